/*
 * Vertical layout with a pull-to-refresh RecyclerView on top and an optional SpaEditText input box
 * below, backed by a ChatAdapter. setupRefresh builds the list and, when asked, the input row; the
 * constructor then attaches the adapter. setData passes items and an ItemClickListener to the
 * adapter. The send button's SendClickListener reads the adapter's items and the input text and
 * reports a new message to the MessageActionListener. A touch outside the input box drops its
 * focus and hides its panels and keyboard.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.ui.widget.SpaEditText;
import com.lorlerex.util.UiUtils;
import com.libs.pulltorefresh.PullToRefreshBase;
import com.libs.pulltorefresh.PullToRefreshRecyclerView;
import com.libs.recyclerview.LinearLayoutManager;

import java.util.List;

public class MessageListView extends LinearLayout {
    private PullToRefreshRecyclerView pullRefreshView = null;
    ChatAdapter adapter;

    SpaEditText inputView = null;        
    MessageActionListener listener = null;
    private int maxItems = 0;
    
    
    public MessageListView(int maxItems, Context context, boolean showInputBox, int pageId, MessageActionListener listener) {
        super(context);
        this.maxItems = maxItems;
        this.listener = listener;
        
        setBackgroundResource(R.color.fx);
    	// Must run before the adapter is attached, because it creates pullRefreshView, which is
    	// still null until then.
    	setupRefresh(showInputBox);
        
        adapter = new ChatAdapter<>(maxItems, pageId);        
        pullRefreshView.getRefreshableView().setAdapter(adapter);
    }

    /**
     * Convenience constructor that always shows the input box.
     */
    public MessageListView(int maxItems, Context context, int pageId, MessageActionListener listener) {
    	this(maxItems, context, true, pageId, listener);
    }

    /**
     * Sets the adapter's footer flag. MessageListWindow turns it on when it opens and when a
     * history fetch starts; RefreshDoneTask and StopRefreshTask turn it off.
     */
    public void setShowSpaceItem(boolean show) {
    	adapter.setShowFooter(show);
    }
    
    public void scrollToTop() {
    	pullRefreshView.getRefreshableView().scrollToPosition(0);
    }
    
    /**
     * Target position is one less than the adapter's a() value; smooth animates the scroll,
     * otherwise the list jumps there.
     */
    public void scrollToLast(boolean smooth) {
    	if (smooth) {
    		pullRefreshView.getRefreshableView().smoothScrollToPosition(adapter.a() - 1);
    	} else {
    		pullRefreshView.getRefreshableView().scrollToPosition(adapter.a() - 1);
    	}
    }
    
    public PullToRefreshRecyclerView getContentRecyclerView() {
    	return pullRefreshView;
    }
    
    /**
     * Each call builds a new ItemClickListener along with the items, then calls the adapter's d().
     */
    public <T> void setData(List<T> data) {
    	adapter.setItems(data, new ItemClickListener(this));
    	adapter.d();
    }
    
    private void setupRefresh(boolean showInputBox) {
        setOrientation(LinearLayout.VERTICAL);
    	
        pullRefreshView = new PullToRefreshRecyclerView(getContext());
        // All three labels are empty, so the header shows only the loading drawable and no text.
        pullRefreshView.getLoadingLayoutProxy().setPullLabel("");
        pullRefreshView.getLoadingLayoutProxy().setReleaseLabel("");
        pullRefreshView.getLoadingLayoutProxy().setRefreshingLabel("");
        pullRefreshView.setScrollingWhileRefreshingEnabled(true);
        // PULL_FROM_START lets a pull from the top trigger the refresh listener; ChatListWindow
        // changes this to DISABLED after construction.
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshView.setLoadingDrawable(getResources().getDrawable(R.drawable.z8));
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.b(LinearLayoutManager.VERTICAL);
        pullRefreshView.getRefreshableView().setLayoutManager(layoutManager);
        
        // Weight 1.0 lets the list take all the height the input box leaves, since the box is
        // added below it with no weight.
        LayoutParams param1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        addView(pullRefreshView, param1);
        
    	// Without an input box, inputView stays null; dispatchTouchEvent checks for that, and no
    	// send listener is created.
    	if (showInputBox) setupInput();
    }
    
    private void setupInput() {
        inputView = new SpaEditText(getContext());
        inputView.editText.setOnClickListener(new InputFocusListener(this));
        inputView.editText.setHint(R.string.po);
        inputView.photoButton.setVisibility(View.GONE);
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputView.sendButton.setOnClickListener(new SendClickListener(this));        
    }
        
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no input box there is nothing to unfocus, so every touch passes straight through.
        if (null == inputView) {
            return super.dispatchTouchEvent(ev);
        }

        // Focus is taken from the edit text and panels and keyboard are hidden, but the event is
        // still dispatched below so the tapped view receives it.
        if (UiUtils.isTouchOutside(ev, inputView)) {
        	inputView.editText.setFocusableInTouchMode(false);
        	inputView.editText.setFocusable(false);
        	inputView.hidePanels();
        	inputView.hideKeyboard();
        }
        
        return super.dispatchTouchEvent(ev);
	}
}
