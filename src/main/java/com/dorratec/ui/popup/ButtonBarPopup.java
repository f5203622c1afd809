/*
 * Shows a horizontal bar of white text buttons, separated by thin white dividers, in a PopupWindow
 * anchored below a view, and reports each tap as the tapped button's index. buildButtons fills one
 * reusable LinearLayout, which the constructor hands to the PopupWindow. It also recomputes
 * contentWidth from measured text, padding and dividers, so callers can position the bar before
 * showing it. setButtonTexts rebuilds the same container, so the window picks up new labels
 * without being recreated. onClick maps the clicked view back to its index in the buttons list for
 * the registered listener.
 */
package com.dorratec.ui.popup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ButtonBarPopup implements View.OnClickListener {
    private LinearLayout buttonContainer;
    private OnButtonClickListener listener = null;
    private List<View> buttons = null;
    private PopupWindow popupWindow;
    /**
     * Estimated width of the bar in pixels, recalculated by every buildButtons call; the window
     * itself is WRAP_CONTENT.
     */
    private int contentWidth = 0;
    private Context context;
    private int popupHeight = 0;

    public ButtonBarPopup(String[] btnStrs, Context context){
        this.context = context;
        buildButtons(btnStrs);
        popupHeight = context.getResources().getDimensionPixelSize(R.dimen.mp);
        // Width wraps the buttons and height is the fixed R.dimen.mp size; the container must
        // already exist, so buildButtons runs first.
        popupWindow = new PopupWindow(buttonContainer, LayoutParams.WRAP_CONTENT, popupHeight);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that setOutsideTouchable can dismiss the window on
        // platform versions that only handle outside touches for windows with a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }
    
    public void show(View anchor, int offsetX, int offsetY){
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }
    
    public int getContentWidth(){
        return contentWidth;
    }
    
    public int getPopupHeight(){
        return popupHeight;
    }
    
    public void dismiss(){
        popupWindow.dismiss();
    }
    
    public boolean isShowing(){
        return popupWindow.isShowing();
    }
    
    public void setListener(OnButtonClickListener listener) {
        // A null listener is ignored, so once set, a listener cannot be cleared through this
        // method.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setButtonTexts(String[] btnStrs){
        buildButtons(btnStrs);
    }
    
    private void buildButtons(String[] btnStrs) {
        if (btnStrs == null || btnStrs.length == 0) {
            // A null or empty array throws NullPointerException before any view is touched,
            // leaving an existing bar unchanged.
            throw new NullPointerException("btnStrs can not null or empty");
        }

        // The container is created once and afterwards only emptied, so the PopupWindow keeps
        // showing the same view across rebuilds.
        if(buttonContainer == null){
            buttonContainer = new LinearLayout(context);
            LayoutParams oLP = new FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
            buttonContainer.setLayoutParams(oLP);
            buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
            buttonContainer.setBackgroundResource(R.drawable.wd);
        }else{
            buttonContainer.removeAllViews();
        }

        // A fresh list keeps onClick indices aligned with the current labels; dividers are never
        // added to it, so the index counts buttons only.
        buttons = new ArrayList<View>();
        contentWidth = 0;
        for (String text : btnStrs) {
            SpaTextView button = new SpaTextView(context);
            button.setText(text);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.mq));
            button.setTextColor(Color.WHITE);
            button.setOnClickListener(this);
            button.setGravity(Gravity.CENTER);
            
            LinearLayout.LayoutParams oLP = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
            int offSet = context.getResources().getDimensionPixelSize(R.dimen.mo);
            button.setPadding(offSet, 0, offSet, 0);
            buttonContainer.addView(button,oLP);
            
            buttons.add(button);
            // Adds text width plus left and right padding. Two labels measuring 40 and 60 with
            // 10-pixel padding give 60 + 80 = 140, plus R.dimen.mr for each divider left after the
            // trim below.
            contentWidth += UiUtils.measureTextWidth(text, button.getPaint(), (int)button.getTextSize()) + offSet*2;

            View divder = new View(context);
            divder.setBackgroundColor(Color.WHITE);
            buttonContainer.addView(divder, new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.bq), context.getResources().getDimensionPixelSize(R.dimen.mr)));
            contentWidth += context.getResources().getDimensionPixelSize(R.dimen.mr);
        }
        
        // Every label appends a trailing divider, so the last child is always a divider; removing
        // it and subtracting its width leaves n buttons with n - 1 dividers between them.
        buttonContainer.removeViewAt(buttonContainer.getChildCount() - 1);
        contentWidth -= context.getResources().getDimensionPixelSize(R.dimen.mr);
    }

    public void setBackgroundRes(int res){
        buttonContainer.setBackgroundResource(res);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // indexOf returns -1 only for a view that is not in the current list.
            listener.onButtonClick(buttons.indexOf(v));
        }
    }
}
