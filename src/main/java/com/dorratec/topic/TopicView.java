/*
 * Detail screen body for one topic: a pull-to-refresh list stacked above a reply editor. It keeps
 * the reply list shown by TopicAdapter3, and the methods that change that list call adapter.d()
 * afterwards. User actions are passed outward: avatar and span taps and reply submission go
 * through discussListener and itemClickListener, which the owning page sets, while the more button
 * opens a dialog with moreListener. Touches outside the editor drop its focus, panels and keyboard
 * before normal dispatch.
 */
package com.dorratec.topic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.ui.badge.VipHeadView;
import com.dorratec.ui.widget.SpaEditText;
import com.dorratec.utils.RecordActionCallback;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.UiUtils;
import com.libs.pulltorefresh.PullToRefreshBase;
import com.libs.pulltorefresh.PullToRefreshRecyclerView;
import com.libs.recyclerview.LinearLayoutManager;
import com.libs.recyclerview.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TopicView extends LinearLayout implements PullToRefreshBase.OnPullEventListener<RecyclerView> {

    private SpaTextView topBadge = null;
    private SpaTextView essenceBadge = null;
    private ImageView moreButton = null;
    private SpaTextView titleView = null;
    private SpaTextView summaryView = null;
    private VipHeadView avatarView = null;
    private SpaTextView infoView = null;
    /**
     * Shared with the click listeners in this package, which read it when clicked.
     */
    FeedEntry topic = null;
    /**
     * Never null, because the constructor swaps null for an empty list; addReply inserts at the
     * front and appendReplies adds at the end.
     */
    List<ActivityEntry> replies = null;
    private PullToRefreshRecyclerView contentList = null;
    SpaEditText replyEditor = null;
    /**
     * Dialog from MoreClickListener, kept so that detaching the view can dismiss it.
     */
    Dialog moreDialog = null;
    TopicEventListener discussListener = null;
    private TopicAdapter3 adapter = null;
    RecordActionCallback moreListener = null;
    TopicActionListener itemClickListener = null;
    /**
     * Stored from the constructor's first argument; TopicDetailWindow passes its page id.
     */
    int listType = 0;

    public TopicView(int listType, Context context, FeedEntry topic, List<ActivityEntry> replies) {
        super(context);
        this.listType= listType;
        setBackgroundColor(Color.WHITE);
        this.topic = topic;
        this.replies  = replies;
        // Swapping null for an empty list lets later methods add and clear without null checks.
        if(this.replies==null) this.replies = new ArrayList<ActivityEntry>();
        // The list must exist before the adapter is attached to it.
        initContentList();
        adapter  = new TopicAdapter3(this);
        contentList.getRefreshableView().setAdapter(adapter);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses and drops any open more dialog when the view leaves the window.
        if(moreDialog!=null){
            moreDialog.dismiss();
            moreDialog = null;
        }
    }
    /**
     * Returns the live list rather than a copy, so TopicDetailWindow.b reads the replies exactly
     * as shown.
     */
    public List<ActivityEntry> getTopicReplayList() {
        return replies;
    }
    /**
     * A new reply goes to index 0, which is where TopicDetailEventHandler then scrolls.
     */
    public void addReply(ActivityEntry entry) {
        replies.add(0, entry);
        adapter.d();
    }

    /**
     * When smooth is true the list scrolls with animation through smoothScrollToPosition;
     * otherwise it jumps.
     */
    public void scrollTo(boolean smooth,int position){
        if(smooth){
            contentList.getRefreshableView().smoothScrollToPosition(position);
        }
        else{
            contentList.getRefreshableView().scrollToPosition(position);
        }
    }
    /**
     * A null batch counts as empty, so the list changes only for real entries, but adapter.d() and
     * contentList.j() still run.
     */
    public void appendReplies(List<ActivityEntry> entries){
        List<ActivityEntry> replies = entries;
        if(replies==null){
            replies = new ArrayList<ActivityEntry>();
        }
        this.replies.addAll(replies);
        adapter.d();
        contentList.j();
    }
    /**
     * Clears in place and reuses appendReplies, so a refresh with null results leaves an empty
     * list.
     */
    public void replaceReplies(List<ActivityEntry> entries){
        replies.clear();
        appendReplies(entries);
    }
    public PullToRefreshRecyclerView getContentRecyclerView() {
        return contentList;
    }
    private void initContentList() {
        setOrientation(LinearLayout.VERTICAL);
        contentList = new PullToRefreshRecyclerView(getContext());
        setBackgroundColor(Color.WHITE);
        contentList.getLoadingLayoutProxy().setPullLabel("");
        contentList.getLoadingLayoutProxy().setReleaseLabel("");
        contentList.getLoadingLayoutProxy().setRefreshingLabel("");
        contentList.setScrollingWhileRefreshingEnabled(true);
        // Both pull directions are enabled; TopicDetailWindow registers itself as the refresh
        // listener.
        contentList.setMode(PullToRefreshBase.Mode.BOTH);
        contentList.setLoadingDrawable(getResources().getDrawable(R.drawable.z8));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.b(LinearLayoutManager.VERTICAL);
        ((RecyclerView) contentList.getRefreshableView()).setLayoutManager(layoutManager);
        contentList.setOnPullEventListener(this);

        // Weight 1 gives the list whatever height is left after the reply editor.
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        addView(contentList, params);
    }
    /**
     * replyEditor stays null until this runs, and dispatchTouchEvent, dismissReplyEditor and
     * ReplySendClickListener all use it; TopicDetailWindow calls this in its constructor.
     */
    public void initReplyEditor() {
        replyEditor = new SpaEditText(getContext());
        replyEditor.editText.setHint(R.string.po);
        // The photo button is hidden; the send handler passes only the text.
        replyEditor.photoButton.setVisibility(View.GONE);
        addView(replyEditor, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        replyEditor.sendButton.setOnClickListener(new ReplySendClickListener(this));
    }


    /**
     * Centres the empty-state hint inside the frame the caller supplies.
     */
    void addEmptyHint(FrameLayout emptyView) {
        SpaTextView textView = new SpaTextView(getContext());
        textView.setText(R.string.pm);
        textView.setTextColor(ResourceUtils.getColor(R.color.hl));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.u5));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        emptyView.addView(textView, layoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch outside the editor turns off its focusability and closes its panels and
        // keyboard; the event is still dispatched as usual.
        if (UiUtils.isTouchOutside(ev, replyEditor)) {
            replyEditor.editText.setFocusableInTouchMode(false);
            replyEditor.editText.setFocusable(false);
            replyEditor.hidePanels();
            replyEditor.hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Looks up the header's child views by id and fills them from topic; each id must exist with
     * the cast type, or findViewById returns null and the calls that follow throw.
     */
    void bindHeader(ViewGroup rootView) {
        rootView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        topBadge = (SpaTextView) rootView.findViewById(R.id.je);
        essenceBadge = (SpaTextView) rootView.findViewById(R.id.jf);
        moreButton = (ImageView) rootView.findViewById(R.id.jj);
        titleView = (SpaTextView) rootView.findViewById(R.id.jg);
        summaryView = (SpaTextView) rootView.findViewById(R.id.jh);
        avatarView = (VipHeadView) rootView.findViewById(R.id.jk);
        avatarView.setOnClickListener(new DiscussClickListener(this));
        infoView = (SpaTextView) rootView.findViewById(R.id.ji);


        // The badges show only for pinned or verified topics.
        if (topic.isPinned()) {
            topBadge.setVisibility(View.VISIBLE);
        } else {
            topBadge.setVisibility(View.GONE);
        }
        if (topic.isVerified()) {
            essenceBadge.setVisibility(View.VISIBLE);
        } else {
            essenceBadge.setVisibility(View.GONE);
        }
        titleView.setText(topic.getDetail());
        summaryView.setText(topic.getNote());
        // The summary line is hidden when the note is empty or null.
        if(TextUtils.isEmpty(topic.getNote())){
        	summaryView.setVisibility(View.GONE);
        }else{
        	summaryView.setVisibility(View.VISIBLE);
        }
        bindTopicInfo(infoView, topic);
        avatarView.loadUserHead(topic.parseContactInfo(),0);

        // The listener is attached first, then the button is hidden, so the more dialog cannot be
        // opened from it here.
        moreButton.setOnClickListener(new MoreClickListener(this));
        moreButton.setVisibility(View.GONE);

    }

    /**
     * Builds one text with two clickable spans from the summary line, author and like label,
     * tinted with R.color.hl; clicks go to ReplyClickListener and ItemActionClickListener, both
     * holding entry.
     */
    public void bindTopicInfo(SpaTextView view,FeedEntry entry){
        UiUtils.setDualClickableSpans(view, entry.buildSummaryLine(), entry.getAuthor(), entry.buildLikeLabel(), ResourceUtils.getColor(R.color.hl),
                new ReplyClickListener(this, entry),
                new ItemActionClickListener(this, entry));
    }
    public void setOnTopicItemClickListener(TopicActionListener listener) {
        itemClickListener = listener;
    }

    public void setOnClickTopicMoreDialogListener(RecordActionCallback dialogListener) {
        moreListener = dialogListener;
    }

    /**
     * Returns true only when the editor exists and had panels open, which it then hides;
     * TopicDetailWindow.isOverlay returns this result.
     */
    public boolean dismissReplyEditor() {
        if (replyEditor != null && replyEditor.isPanelShowing()) {
            replyEditor.hidePanels();
            return true;
        }
        return false;
    }

    public void setOnTopicDiscussDetailClickListener(TopicEventListener listener) {
        discussListener = listener;
    }
    @Override
    public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        // Each pull state reapplies the loading drawable set in initContentList.
        if (state == PullToRefreshBase.State.PULL_TO_REFRESH || state == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
            refreshView.setLoadingDrawable(getResources().getDrawable(R.drawable.z8));
        } else if (state == PullToRefreshBase.State.REFRESHING || state == PullToRefreshBase.State.RESET) {
            refreshView.setLoadingDrawable(getResources().getDrawable(R.drawable.z8));
        }
    }
}
