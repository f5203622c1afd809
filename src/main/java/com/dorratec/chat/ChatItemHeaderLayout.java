/*
 * Builds a header row in code for the chat history list: a title pinned to the top left, a
 * subtitle to its right sharing its bottom edge, a full-width content text below it with web links
 * made clickable, and a thin divider along the bottom. The three text views are public so callers
 * set their text directly, and the title's id 1 is the anchor that the other children's rules
 * point to.
 */
package com.dorratec.chat;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

class ChatItemHeaderLayout
  extends RelativeLayout
{
  public SpaTextView contentView = null;
  final ChatHistoryList parent;
  public SpaTextView subtitleView = null;
  public SpaTextView titleView = null;

  public ChatItemHeaderLayout(ChatHistoryList paramChatHistoryList, Context paramContext)
  {
    super(paramContext);
    this.parent = paramChatHistoryList;
    initViews();
  }

  private void initContentView()
  {
    this.contentView = new SpaTextView(getContext());
    // Mask 1 is Linkify.WEB_URLS, so only web addresses become links.
    this.contentView.setAutoLinkMask(1);
    // The first argument adds extra pixels between lines; the multiplier 1.0 leaves the base
    // spacing unscaled.
    this.contentView.setLineSpacing(ResourceUtils.getDimensionPixelSize(R.dimen.zw), 1.0F);
    this.contentView.setTextColor(getResources().getColor(R.color.cb));
    // The pixel unit is needed because getDimensionPixelSize has already converted to pixels; the
    // default sp unit would scale the size a second time.
    this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.zp));
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
    localLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.zu);
    localLayoutParams.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.zv);
    // Rules 3 and 5 are BELOW and ALIGN_LEFT, both against the title's id 1.
    localLayoutParams.addRule(3, 1);
    localLayoutParams.addRule(5, 1);
    addView(this.contentView, localLayoutParams);
  }

  private void initDivider()
  {
    View localView = new View(getContext());
    localView.setBackgroundResource(R.color.c9);
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, ResourceUtils.getDimensionPixelSize(R.dimen.br));
    // Rule 12 is ALIGN_PARENT_BOTTOM, and rule 5 lines the divider's left edge up with the title.
    localLayoutParams.addRule(12);
    localLayoutParams.addRule(5, 1);
    addView(localView, localLayoutParams);
  }

  private void initSubtitleView()
  {
    this.subtitleView = new SpaTextView(getContext());
    this.subtitleView.setTextColor(getResources().getColor(R.color.cb));
    this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.zo));
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.zs);
    localLayoutParams.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.zt);
    // Rules 1 and 8 are RIGHT_OF and ALIGN_BOTTOM against the title.
    localLayoutParams.addRule(1, 1);
    localLayoutParams.addRule(8, 1);
    addView(this.subtitleView, localLayoutParams);
  }

  private void initTitleView()
  {
    this.titleView = new SpaTextView(getContext());
    // Changing this id breaks the rules in the other three views that refer to 1.
    this.titleView.setId(1);
    this.titleView.setTextColor(getResources().getColor(R.color.ca));
    this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.zn));
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.zr);
    localLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.zq);
    // Rules 9 and 10 are ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP.
    localLayoutParams.addRule(9);
    localLayoutParams.addRule(10);
    addView(this.titleView, localLayoutParams);
  }

  private void initViews()
  {
    initTitleView();
    initSubtitleView();
    initContentView();
    initDivider();
  }
}
