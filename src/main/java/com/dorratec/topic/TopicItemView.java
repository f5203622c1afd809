/*
 * Row view for one feed topic, built in code as a RelativeLayout: an optional avatar, a tag box, a
 * title row with two labels and a more icon, a summary line, a divider and a vertical container of
 * option rows. The constructor builds these children once; bindTopic then shows, hides and fills
 * them for a given entry and list position, and for kind 2 entries outside position 2 it builds
 * option rows through addOptions. updateTopic and resetOptions later work on those same option
 * rows, so they only act when addOptions has run. The click listeners on the row and its children
 * are all given this view.
 */
package com.dorratec.topic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorratec.R;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.ui.badge.VipHeadView;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.Endpoint;
import com.lorlerex.network.proto.Notice2;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TopicItemView extends RelativeLayout
{
  private SpaTextView badgeText = null;
  private View divider = null;

  private ImageView moreIcon = null;

  private LinearLayout optionContainer = null;
  /**
   * Option rows in the order addOptions added them; updateTopic rebinds them by index and
   * hideOptions and resetOptions walk them.
   */
  private List<OptionItemView> optionViews = null;
  private SpaTextView descText = null;
  private LinearLayout titleRow = null;
  private SpaTextView titleText = null;
  private LinearLayout tagLayout = null;
  private ImageView tagIcon = null;
  private SpaTextView tagText = null;
  private SpaTextView statusText = null;
  /**
   * Entry last bound; set by bindTopic and updateTopic.
   */
  FeedEntry topic = null;
  /**
   * Dialog tied to this row; dismissed and cleared when the view leaves the window.
   */
  Dialog dialog = null;
  TopicActionListener topicClickListener = null;
  private boolean loading = false;
  private VipHeadView avatarHeadView=null;
  private int gender=0;

  public TopicItemView(int gender, Context context)
  {
    super(context);
    setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.ts), 0, 0);
    // Stored before initLayout because initAvatar reads it when building the avatar view.
    this.gender=gender;
    initLayout();
    this.optionViews = new ArrayList<OptionItemView>();
  }

  private void initLayout()
  {
    LayoutParams containerParams;

    // Children are added in this order; the title row takes id 1 and the summary id 2, and the
    // later relative rules refer to those ids.
    initAvatar();

    // Tag view
    initTagView();
    initTitleRow();

    initDescView();
    
    // Divider
    initDivider();

    optionContainer = new LinearLayout(getContext());
    optionContainer.setOrientation(LinearLayout.VERTICAL);
    containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Placed below id 2, the summary text.
    containerParams.addRule(RelativeLayout.BELOW, 2);
    addView(optionContainer, containerParams);
    
    // A tap on the row itself goes to a listener that is given this view.
    setOnClickListener(new TopicDeleteClickListener(this));
    
  }

  private void initAvatar() {
      LayoutParams lp;
      avatarHeadView=new VipHeadView(gender,getContext());
      avatarHeadView.setOnClickListener(new TopicAvatarClickListener(this));
      // One dimension serves as both width and height, so the avatar is square.
      lp=new LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.u1),
              ResourceUtils.getDimensionPixelSize(R.dimen.u1));
      lp.leftMargin=ResourceUtils.getDimensionPixelSize(R.dimen.tu);
      addView(avatarHeadView,lp);
  }
  
  private void initTagView(){
      LayoutParams tagLP;
      tagLayout = new LinearLayout(getContext());
      tagLayout.setOnClickListener(new TopicTagClickListener(this));
      // Fixed-size box holding an icon over a short text, both centered.
      tagLP = new LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.tw),
              ResourceUtils.getDimensionPixelSize(R.dimen.tx));
      tagLP.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tu);
      tagLayout.setOrientation(LinearLayout.VERTICAL);
      tagLayout.setBackgroundResource(R.drawable.ux);
      tagLayout.setGravity(Gravity.CENTER);
      tagIcon = new ImageView(getContext());
      tagLayout.addView(tagIcon);
      tagText = new SpaTextView(getContext());
      tagText.setGravity(Gravity.CENTER);
      tagText.setTextColor(ResourceUtils.getColor(R.color.hj));
      tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              ResourceUtils.getDimensionPixelSize(R.dimen.ty));
      tagLayout.addView(tagText);
      addView(tagLayout, tagLP);
  }

  private void initTitleRow() {
      LayoutParams titleLp;

      titleRow = new LinearLayout(getContext());
      titleRow.setOrientation(LinearLayout.HORIZONTAL);
      // Id 1 is the anchor the summary text aligns to and sits below.
      titleRow.setId(1);
      titleLp = new LayoutParams(LayoutParams.MATCH_PARENT,
              LayoutParams.WRAP_CONTENT);
      titleLp.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.u0);
      titleLp.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tv);

      addView(titleRow, titleLp);

      titleText = new SpaTextView(getContext());
      titleText.setTextColor(ResourceUtils.getColor(R.color.hk));
      titleText
      .setTextSize(TypedValue.COMPLEX_UNIT_PX,
              ResourceUtils.getDimensionPixelSize(R.dimen.tz));
      // Zero width with weight 1 lets the title take whatever width the two labels and the more
      // icon leave.
      LinearLayout.LayoutParams titleTextLP = new LinearLayout.LayoutParams(
              0, LayoutParams.WRAP_CONTENT, 1.0F);

      titleTextLP.rightMargin = ResourceUtils
              .getDimensionPixelSize(R.dimen.ui);
      titleTextLP.gravity = Gravity.CENTER_VERTICAL;

      titleRow.addView(titleText, titleTextLP);

      badgeText = new SpaTextView(getContext());
      LinearLayout.LayoutParams badgeLP = new LinearLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      badgeLP.gravity = Gravity.CENTER_VERTICAL;
      badgeText.setBackgroundResource(R.drawable.uy);
      badgeText.setTextColor(ResourceUtils.getColor(R.color.hn));
      badgeText.setGravity(Gravity.RIGHT);
      badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              ResourceUtils.getDimensionPixelSize(R.dimen.u8));
      titleRow.addView(badgeText, badgeLP);

      statusText = new SpaTextView(getContext());
      statusText.setBackgroundResource(R.drawable.uw);
      statusText.setGravity(Gravity.RIGHT);
      statusText.setTextColor(ResourceUtils.getColor(R.color.hm));
      statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              ResourceUtils.getDimensionPixelSize(R.dimen.u8));
      LinearLayout.LayoutParams statusLP = new LinearLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      statusLP.gravity = Gravity.CENTER_VERTICAL;
      statusLP.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.u7);
      titleRow.addView(statusText, statusLP);

      moreIcon = new ImageView(getContext());
      moreIcon.setOnClickListener(new TopicShowDialogClickListener(this));
      moreIcon.setImageResource(R.drawable.a2h);
      moreIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // Fixed width from a dimension; the height wraps the image.
      LinearLayout.LayoutParams moreIconLP = new LinearLayout.LayoutParams(
              ResourceUtils.getDimensionPixelSize(R.dimen.u6),
              LayoutParams.WRAP_CONTENT);

      moreIconLP.gravity = Gravity.CENTER_VERTICAL;
      titleRow.addView(moreIcon, moreIconLP);

  }

  private void initDescView()
  {
      LayoutParams descLP;

      descText = new SpaTextView(getContext());
      // Id 2 is the anchor for both the divider and the option container, which sit below it.
      descText.setId(2);
      descText.setTextColor(ResourceUtils.getColor(R.color.hl));
      descText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              ResourceUtils.getDimensionPixelSize(R.dimen.u5));
      descLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
              LayoutParams.WRAP_CONTENT);
      descLP.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.ts);

      descLP.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.u4);

      // Rule 5 is ALIGN_LEFT and rule 3 is BELOW, both against id 1, so the summary starts under
      // the title row at its left edge.
      descLP.addRule(5, 1);
      descLP.addRule(3, 1);
      addView(descText, descLP);

  }

  private void initDivider() {
      divider = new View(getContext());
      LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT,
              ResourceUtils.getDimensionPixelSize(R.dimen.bq));

      // Below the summary, indented by the same tu margin used for the avatar and tag box.
      lineParams.addRule(RelativeLayout.BELOW, 2);
      lineParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tu);
      divider.setBackgroundColor(ResourceUtils.getColor(R.color.hp));
      addView(divider, lineParams);
  }



  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Dismisses a shown dialog together with its row, and drops the reference so it is not
    // dismissed a second time.
    if (this.dialog != null)
    {
      this.dialog.dismiss();
      this.dialog = null;
    }
  }

  public void bindTopic(FeedEntry paramFeedsEntry, int position,boolean paramBoolean)
  {

    // Background, divider, more icon and options are reset first, so a reused row does not keep
    // the previous entry's state.
    setBackgroundResource(R.drawable.u7);


    this.topic = paramFeedsEntry;
    this.divider.setVisibility(View.VISIBLE);

    this.moreIcon.setVisibility(View.GONE);

    String extraCount = "";
    this.descText.setText(this.topic.buildSummaryLine());

    this.optionContainer.removeAllViews();
    this.optionViews.clear();

    // A null kind is treated as kind 1. Only kind 2 at a position other than 2 gets the dp
    // background, the more icon, no divider, option rows, and the summary rebound through
    // bindText.
    if(this.topic.getKind()==null || this.topic.getKind()==1){
      this.tagIcon.setImageResource(R.drawable.a2i);
    }else if(this.topic.getKind()==2){
      this.tagIcon.setImageResource(R.drawable.a2j);
      if(position!=2){
        setBackgroundResource(R.color.dp);
        this.divider.setVisibility(View.GONE);
        this.moreIcon.setVisibility(View.VISIBLE);
            addOptions(paramFeedsEntry, paramBoolean);
            bindText(this.descText, this.topic);
      }
    }

    extraCount = paramFeedsEntry.formatExtraCount();
    // The tag box shows only at position 1 with a non-empty extra count; in every other case it is
    // hidden and the title row's left margin becomes tu instead of u2.
    if ((TextUtils.isEmpty(extraCount)) || (position != 1))
    {
      this.tagLayout.setVisibility(View.GONE);
      ((ViewGroup.MarginLayoutParams)this.titleRow.getLayoutParams()).leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.tu);
    }
    else
    {
      ((ViewGroup.MarginLayoutParams)this.titleRow.getLayoutParams()).leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.u2);
      this.tagLayout.setVisibility(View.VISIBLE);
    }


    // Position 2 shows the avatar loaded from the entry's contact info and sets the title margin
    // to u2, overriding the choice made above.
    if(position==2){
      avatarHeadView.setVisibility(View.VISIBLE);
      ((ViewGroup.MarginLayoutParams)this.titleRow
              .getLayoutParams()).leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.u2);
      Notice2 info=this.topic.parseContactInfo();
      avatarHeadView.loadUserHead(info,0);
    }
    else{
      avatarHeadView.setVisibility(GONE);
    }





    this.tagText.setText(extraCount);

    String detailtext=null;
    // For kind 2 at position 2, an icon follows the detail text: an ImageSpan covers the
    // placeholder word after the two spaces. Example: detail "Tea" gives "Tea  OPTION_ICON", and
    // the span runs from 5 to 16.
    if(position==2 && paramFeedsEntry.getKind()!=null && paramFeedsEntry.getKind()==2) {
      detailtext = paramFeedsEntry.getDetail() + "  OPTION_ICON";
      Drawable drawable= getResources().getDrawable(R.drawable.a2k);
      // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size
      // first.
      drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
      SpannableString spanStr = new SpannableString(detailtext);
      ImageSpan span=new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
      String text=paramFeedsEntry.getDetail()+"  ";
      spanStr.setSpan(span,text.length(), detailtext.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      this.titleText.setText(spanStr);
    }
    else
      this.titleText.setText(paramFeedsEntry.getDetail());


    // Each label is set or hidden on every bind, so a reused row never shows a stale one.
    if (paramFeedsEntry.isVerified())
    {
      this.statusText.setVisibility(View.VISIBLE);
      this.statusText.setText(ResourceUtils.getString(R.string.p9));
    }
    else{
      this.statusText.setVisibility(View.GONE);
    }


    if (paramFeedsEntry.isPinned())
    {
      this.badgeText.setVisibility(View.VISIBLE);
      this.badgeText.setText(ResourceUtils.getString(R.string.p8));
    }
    else{
      this.badgeText.setVisibility(View.GONE);
    }


  }

  private void addOptions(FeedEntry topic, boolean paramBoolean)
  {
    // Clears both the list and the container first, so calling this again does not stack duplicate
    // rows.
    this.optionViews.clear();
    this.optionContainer.removeAllViews();
    List<Endpoint> tags = topic.parseTags();
    if (tags != null)
    {
      // Colors are assigned before the display sort: assignProgressColors orders the list by its
      // own comparator, and the map keeps each endpoint's color through the second sort.
      Map<Endpoint, Integer> bkg = assignProgressColors(tags);
      Collections.sort(tags, new TopicIndexComparator(this));
      Iterator<Endpoint> itr = tags.iterator();
      while (itr.hasNext())
      {
        Endpoint option = (Endpoint)itr.next();
        // Each option is preceded by a between-rows divider, and the list ends with the closing
        // divider; 3 options give 7 children.
        this.optionContainer.addView(createDivider(false));

        OptionItemView curView = new OptionItemView(getContext());
        curView.bind(option, paramBoolean, topic.likeCountOrZero());
        // Every option has a color, since the map was filled from this same list.
        curView.setProgressBkg(bkg.get(option).intValue());

        this.optionContainer.addView(curView, new LinearLayout.LayoutParams(-1, ResourceUtils.getDimensionPixelSize(R.dimen.ue)));

        curView.setOnClickListener(new OptionItemClickListener(this));
        this.optionViews.add(curView);
      }
      this.optionContainer.addView(createDivider(true));
    }

  }

  private View createDivider(boolean paramBoolean)
  {
    // false gives the between-rows line (color ew, height bq); true gives the closing line (color
    // hq, height u_).
    if(!paramBoolean){
        View line = new View(getContext());
        line.setBackgroundColor(ResourceUtils.getColor(R.color.ew));
        line.setLayoutParams(new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.bq)));
        return line;
    }
    else {
        View line = new View(getContext());
        line.setBackgroundColor(ResourceUtils.getColor(R.color.hq));
        line.setLayoutParams(new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.u_)));
        return line;
    }
  }

  public void updateTopic(FeedEntry paramFeedsEntry, boolean paramBoolean)
  {
    // Rebinds title, summary and existing option rows in place instead of rebuilding them.
    this.topic = paramFeedsEntry;
    this.titleText.setText(paramFeedsEntry.getDetail());
    bindText(this.descText, this.topic);
    List<Endpoint> tags = paramFeedsEntry.parseTags();
    if (tags != null)
    {
      Map<Endpoint, Integer> bkg = assignProgressColors(tags);
      Collections.sort(tags, new TopicOrderComparator(this));
      // The loop runs over the existing rows, not the tag count, so row i gets tag i of this
      // comparator's order; with no rows built, only the title and summary change.
      int optionCount=this.optionViews.size();
      for (int i = 0; i < optionCount; i++)
    {
        Endpoint option = (Endpoint)tags.get(i);
        OptionItemView optionView = (OptionItemView)this.optionViews.get(i);
        optionView.bind(option, paramBoolean, paramFeedsEntry.likeCountOrZero());
        optionView.setProgressBkg(bkg.get(option).intValue());
    }
    }
  }

  public void resetOptions()
  {
    // Starts each option row's progress animation; with no rows built it does nothing.
    Iterator<OptionItemView> itr = this.optionViews.iterator();
    while (itr.hasNext())
    {
    OptionItemView option = (OptionItemView)itr.next();
      option.animateProgress();
    }
  }

  private Map<Endpoint, Integer> assignProgressColors(List<Endpoint> endpoints)
  {
    // Sorts the caller's list in place. The first five endpoints in that order take the five
    // colors in turn, and each later one takes the last color, so with 7 endpoints the 6th and 7th
    // both get hx.
    Collections.sort(endpoints, new TopicCountComparator(this));
    Map<Endpoint, Integer> localHashMap = new HashMap<Endpoint, Integer>();
    List<Integer> colors= new ArrayList<Integer>();
    colors.add(ResourceUtils.getColor(R.color.ht));
    colors.add(ResourceUtils.getColor(R.color.hu));
    colors.add(ResourceUtils.getColor(R.color.hv));
    colors.add(ResourceUtils.getColor(R.color.hw));
    colors.add(ResourceUtils.getColor(R.color.hx));
    int endpointsize=endpoints.size();
    int colorsize=colors.size();
    for (int i = 0; i < endpointsize; i++)
    {
      int color;
      if (i < colorsize)
        color = ((Integer)colors.get(i)).intValue();
      else
        color = ((Integer)colors.get(colorsize - 1)).intValue();
      localHashMap.put(endpoints.get(i), color);
    }
    return localHashMap;
  }

  public void bindText(SpaTextView view, final FeedEntry topic){
    // Hands the summary, author, like label, a color and two listeners bound to this view and
    // topic to a shared helper that sets the text on the view.
    UiUtils.setDualClickableSpans(view,topic.buildSummaryLine(),
            topic.getAuthor(),topic.buildLikeLabel(),ResourceUtils.getColor(R.color.hl),
            new TopicOpenClickListener(this,topic),
            new TopicEditClickListener(this,topic));
  }

  public void hideMoreIcon()
  {
    this.moreIcon.setVisibility(View.GONE);
  }

  public void replaceLastDivider(boolean paramBoolean)
  {
    // After addOptions the last child is the closing divider; it is swapped for the chosen style,
    // and an empty container is left untouched.
    if ((this.optionContainer != null) && (this.optionContainer.getChildCount() != 0))
    {
      this.optionContainer.removeViewAt(-1 + this.optionContainer.getChildCount());
      this.optionContainer.addView(createDivider(paramBoolean));
    }
  }

  public void hideOptions()
  {
    // Hides only the option rows; their dividers stay visible.
    Iterator<OptionItemView> localIterator = this.optionViews.iterator();
    while (localIterator.hasNext())
      ((OptionItemView)localIterator.next()).setVisibility(View.GONE);
  }

  public void setOnTopicItemClickListener(TopicActionListener paramFeedsActionListener)
  {
    this.topicClickListener = paramFeedsActionListener;
  }
}
