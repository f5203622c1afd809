/*
 * Full-screen viewer for a user's moments. A PhotoViewPager pages through the moments' primary
 * names. The text, location line, like button and row of liker head views below it are refilled
 * from whichever record the pager settles on. momentIds and moments are kept parallel, index for
 * index, and removeMoment removes from both. Taps on the like, comment, likes-strip and more
 * controls go to listeners the owning window installs. A like tap also updates the record through
 * MessageManager and animates locally, with the liking flag blocking further taps until the pulse
 * ends.
 */
package com.dorratec.profile;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.chat2.MessageManager;
import com.dorratec.ui.badge.VipHeadView;
import com.dorratec.ui.photo.PhotoParams;
import com.dorratec.ui.widget.MaskHorizontalViews;
import com.dorratec.ui.widget.PhotoViewPager;
import com.dorratec.utils.AnimationUtil;
import com.dorratec.utils.FormatUtils;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.SyncRequest;
import com.lorlerex.ui.SpaTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProfileMomentsView2 extends FrameLayout
  implements ViewPager.OnPageChangeListener, View.OnClickListener
{
  private LikeClickListener likeListener = null;
  private TextView subText = null;
  /**
   * Primary names of the records in the same order as moments; the pager's items are the first
   * showNum of these.
   */
  private ArrayList<String> momentIds = null;
  /**
   * Index used when the view is built and after a removal; later paging is read from the pager
   * itself, not from this field.
   */
  private int currentIndex = 0;
  private MoreClickListener moreListener = null;
  /**
   * Record the labels were last filled from, and the record every click listener receives.
   */
  private com.dorratec.db.generated.ConversationRecord currentMoment = null;
  private CommentClickListener commentListener = null;
  private PhotoViewPager viewPager = null;
  private LikeViewsClickListener likeViewsListener = null;
  private SpaTextView nameText = null;
  private MaskHorizontalViews likesView = null;
  /**
   * The logged-in user's head view in the likes strip, if the current moment has one. It is reset
   * on every setUIData and popped or pushed when the like button toggles.
   */
  private VipHeadView selfHeadView = null;
  private ImageView likeButton = null;
  /**
   * Passed to every VipHeadView and to avatar loading.
   */
  private int pageId = 0;
  /**
   * How many leading ids the pager gets, never more than the id count at construction, and lowered
   * by one on each removal.
   */
  private int showNum = 0;
  private Dialog dialog = null;
  /**
   * True from a like tap until LikeAnimationListener sees the pulse end; package-visible so that
   * listener can clear it.
   */
  boolean liking = false;
  private List<com.dorratec.db.generated.ConversationRecord> moments;

  /**
   * The first int becomes pageId, the third int caps how many moments are paged, and the second
   * int picks the starting moment.
   */
  public ProfileMomentsView2(int paramInt1, Context paramContext, List<com.dorratec.db.generated.ConversationRecord> paramList, int paramInt2, int paramInt3)
  {
    super(paramContext);

    this.pageId = paramInt1;
    this.moments = paramList;
    this.momentIds = new ArrayList<String>();

    // A null or empty list leaves momentIds empty, so showNum ends up at 0 or below.
    if ((this.moments != null) && (!this.moments.isEmpty()))
    {
      Iterator<com.dorratec.db.generated.ConversationRecord> iterator = paramList.iterator();
      while (iterator.hasNext())
      {
        com.dorratec.db.generated.ConversationRecord localRecord = iterator.next();
        this.momentIds.add(localRecord.getPrimaryName());
      }
    }

    // The smaller of the cap and the id count: a cap of 10 with 4 moments gives 4.
    this.showNum = paramInt3 > this.momentIds.size() ? this.momentIds.size() : paramInt3;

    // A start index past the end is clamped to the last moment, so asking for 7 with 4 moments
    // starts at 3.
    if (paramInt2 >= this.momentIds.size())
    {
      this.currentIndex = (-1 + this.momentIds.size());
    }
    else if (paramInt2 < 0)
    {
      this.currentIndex = paramInt2;
    }
    else
    {
      this.currentIndex = paramInt2;
    }
    initViews();
  }

  /**
   * Builds head views in attachment order for attachments whose count is not 3, up to paramInt of
   * them. Each attachment's payload becomes a Profile, and its type is the id compared with the
   * logged-in user. With a limit of 5 and eight qualifying attachments, only the first five
   * appear.
   */
  private List<View> buildMaskViews(Context paramContext, com.dorratec.db.generated.ConversationRecord paramConversationRecord, int paramInt)
  {
    List<View> localArrayList = new ArrayList<View>();
    List<SyncRequest> localList = paramConversationRecord.getDetail().getAttachmentsList();
    if ((localList != null) && (!localList.isEmpty()))
    {
      int i = localList.size();
      for (int j = 0; j < i; j++)
      {
        SyncRequest localAttachment = localList.get(j);

        // entries with count 3 get no head view
        if (localAttachment.getCount() != 3)
        {
          // The limit is checked before adding, so the list never grows past paramInt.
          if (localArrayList.size() >= paramInt)
            return localArrayList;

          Profile localProfile = new Profile(localAttachment.getPayload());
          VipHeadView localVipHeadView = createHeadView(paramContext, localProfile, localAttachment.getType());
          localArrayList.add(localVipHeadView);
        }
      }
    }
    return localArrayList;
  }

  /**
   * Counts the record's attachments whose count equals 1, and a null or empty list gives 0. This
   * number, not the number of head views built, is what the strip's tip shows.
   */
  private int countLikes(com.dorratec.db.generated.ConversationRecord paramConversationRecord)
  {
    int i;
    if ((paramConversationRecord.getDetail().getAttachmentsList() != null) && (!paramConversationRecord.getDetail().getAttachmentsList().isEmpty()))
    {
      i = 0;
      for (SyncRequest localAttachment : paramConversationRecord.getDetail().getAttachmentsList())
      {
        i = localAttachment.getCount() == 1 ? i + 1 : i;
      }
    }
    else
    {
      i = 0;
    }
    return i;
  }

  /**
   * Makes a square head view sized by the oc dimension and loads the profile into it. When the id
   * equals the logged-in user's, the view is also kept as selfHeadView. That is how the like
   * toggle finds the user's own head to pop or push.
   */
  private VipHeadView createHeadView(Context paramContext, Profile paramProfile, int paramInt)
  {
    VipHeadView localVipHeadView = new VipHeadView(this.pageId, paramContext);
    int i = paramContext.getResources().getDimensionPixelSize(R.dimen.oc);
    localVipHeadView.setImageWidth(i);
    localVipHeadView.setImageHeight(i);
    localVipHeadView.loadProfile(paramProfile, paramInt, 1, true);
    if (paramInt == LoginManager.getInstance().getUin())
      this.selfHeadView = localVipHeadView;
    return localVipHeadView;
  }

  /**
   * True when some attachment carries the logged-in user's id as its type and also has count 1.
   * The do-while skips attachments until one matches both or the iterator runs out.
   */
  private boolean isLikedByMe(List<SyncRequest> paramList)
  {
    if ((paramList != null) && (!paramList.isEmpty()))
    {
      Iterator<SyncRequest> localIterator = paramList.iterator();
      SyncRequest localAttachment;
      do
      {
        if (!localIterator.hasNext())
          return false;
        localAttachment = localIterator.next();
      }
      while ((localAttachment.getType() != LoginManager.getInstance().getUin()) || (localAttachment.getCount() != 1));
      return true;
    }
    return false;
  }

  /**
   * Uses the plural tip string nq for more than one like and nr otherwise, each formatted with the
   * count: 3 gives nq, 1 gives nr.
   */
  private void setLikesViewNumber(int paramInt)
  {
    if (paramInt > 1)
    {
      MaskHorizontalViews localMaskHorizontalViews2 = this.likesView;
      String str2 = getResources().getString(R.string.nq, new Object[] { Integer.valueOf(paramInt) });
      localMaskHorizontalViews2.setTipsStr(str2);
      return;
    }

    MaskHorizontalViews localMaskHorizontalViews1 = this.likesView;
    String str1 = getResources().getString(R.string.nr, new Object[] { Integer.valueOf(paramInt) });
    localMaskHorizontalViews1.setTipsStr(str1);
  }

  /**
   * Refills everything below the pager from the moment at paramInt: like icon, description with
   * time, location and step line, and the likes strip. selfHeadView is cleared before the strip is
   * rebuilt, so only a head built for this record can be popped later.
   */
  private void setUIData(int paramInt)
  {
    this.currentMoment = this.moments.get(paramInt);
    this.selfHeadView = null;
    this.likesView.clear();
    // A null record leaves the strip cleared while the text labels keep whatever they showed
    // before.
    if (this.currentMoment == null)
      return;

    // z7 shows liked and zw not liked, the same pair the like tap swaps between.
    if (isLikedByMe(this.currentMoment.getDetail().getAttachmentsList()))
      this.likeButton.setImageResource(R.drawable.z7);
    else
      this.likeButton.setImageResource(R.drawable.zw);

    String str1 = this.currentMoment.getDetail().getDescription();

    String str2;
    // With a description, five spaces separate it from the time text; without one, the time text
    // stands alone.
    if (TextUtils.isEmpty(str1))
      str2 = FormatUtils.formatSecondsAgo(this.currentMoment.getDetail().getPriority());
    else
      str2 = "     " + FormatUtils.formatSecondsAgo(this.currentMoment.getDetail().getPriority());

    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(str1 + str2);
    int i = getResources().getDimensionPixelSize(R.dimen.q2);
    // Every span starts at the end of the description, so only the time part is resized,
    // recoloured and restyled.
    localSpannableStringBuilder.setSpan(new AbsoluteSizeSpan(i), str1.length(), localSpannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    int j = getResources().getColor(R.color.g4);
    int k = str1.length();
    int m = localSpannableStringBuilder.length();
    localSpannableStringBuilder.setSpan(new ForegroundColorSpan(j), k, m, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    int n = str1.length();
    int i1 = localSpannableStringBuilder.length();
    localSpannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), n, i1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    this.nameText.setText(localSpannableStringBuilder);
    // The sub line comes from FormatUtils.formatCount with the location title, or an empty string
    // when there is no location, plus the detail's step number.
    this.subText.setText(FormatUtils.formatCount(this.currentMoment.getDetail().getLocation() == null ? "" : this.currentMoment.getDetail().getLocation().getTitle(), Integer.valueOf(this.currentMoment.getDetail().getStep())));
    // At most five liker heads are built, while the tip shows the full like count.
    List<View> localList = buildMaskViews(getContext(), this.currentMoment, 5);
    int i2 = countLikes(this.currentMoment);
    // With no likes the strip is hidden and the built views are discarded.
    if (i2 == 0)
    {
      this.likesView.setVisibility(View.GONE);
      return;
    }
    this.likesView.setVisibility(View.VISIBLE);
    this.likesView.setMaskViews(localList);
    setLikesViewNumber(i2);
  }

  /**
   * Inflates layout ai into this frame and looks up the labels, like button, pager and likes
   * strip. It wires the clickable views and the pager's page changes to this object, gives the
   * pager its items, then fills the labels for currentIndex. The lookups must come before
   * setUIData, which writes to those views.
   */
  private void initViews()
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(getContext());
    localLayoutInflater.inflate(R.layout.ai, this);
    int i = getResources().getColor(R.color.az);
    setBackgroundColor(i);
    this.nameText = ((SpaTextView)findViewById(R.id.fd));
    this.subText = ((SpaTextView)findViewById(R.id.ff));
    // 127 of 255 sets about half opacity on the sub text's left compound drawable.
    this.subText.getCompoundDrawables()[0].setAlpha(127);
    this.likeButton = ((ImageView)findViewById(R.id.fh));
    this.likeButton.setOnClickListener(this);
    findViewById(R.id.fg).setOnClickListener(this);
    findViewById(R.id.fi).setOnClickListener(this);
    this.viewPager = ((PhotoViewPager)findViewById(R.id.fc));
    this.viewPager.setOnPageChangeListener(this);
    this.likesView = ((MaskHorizontalViews)findViewById(R.id.fe));
    this.likesView.setOnClickListener(this);
    this.viewPager.setData(buildViewerData());
    setUIData(this.currentIndex);
  }

  /**
   * Gives the pager the first showNum ids as its items, with enabled set to false and currentIndex
   * as the start position. With showNum 3 and ids a, b, c, d, the items are a, b, c.
   */
  private PhotoParams buildViewerData()
  {
    PhotoParams localPhotoParams = new PhotoParams();
    ArrayList localArrayList = new ArrayList();

    for (int i = 0; ; i++)
    {
      if (i >= this.showNum)
      {
        localPhotoParams.items = localArrayList;
        localPhotoParams.enabled = false;
        localPhotoParams.position = this.currentIndex;
        return localPhotoParams;
      }

      localArrayList.add(this.momentIds.get(i));
    }
  }

  /**
   * Counts ids, which stays equal to the size of moments because removeMoment drops from both.
   * DeleteMomentClickListener treats 1 here as the signal to close the window.
   */
  public int getMomentsSize()
  {
    return this.momentIds.size();
  }

  @Override
  public void onClick(View paramView)
  {
    // Stays true for a like and turns false for an unlike; this value goes to MessageManager and
    // to the like listener.
    boolean bool = true;
    switch (paramView.getId())
    {
    case R.id.fe:
      if (this.likeViewsListener != null)
        this.likeViewsListener.onLikeViewsClick(this.currentMoment);
      break;
    case R.id.fg:
      if (this.commentListener != null)
        this.commentListener.onCommentClick(this.currentMoment, this.viewPager.getCurrentItem(), this.momentIds.size());
      break;
    case R.id.fh:
      // Ignores the tap while an earlier toggle is still animating, either the button pulse or the
      // strip's own animation.
      if ((!this.liking) && (!this.likesView.isAnimating()))
      {
        this.liking = true;
        // Already liked: the user's head leaves the strip and the icon switches to not-liked.
        if (isLikedByMe(this.currentMoment.getDetail().getAttachmentsList()))
        {
          this.likesView.popMaskView(this.selfHeadView);
          this.likeButton.setImageResource(R.drawable.zw);
          bool = false;
        }
        else
        {
          // own head view is missing when the user had not liked this moment yet
          if (this.selfHeadView == null)
          {
            // The return value is not needed, because the id is the logged-in user's, so
            // createHeadView stores the new view in selfHeadView.
            createHeadView(getContext(), ProfileManager.getInstance().getProfile(), LoginManager.getInstance().getUin());
            ImageLoaderUtil.displayAvatar(this.selfHeadView.getPath(), this.pageId, this.selfHeadView.getImageView(), null);
          }
          this.likesView.pushMaskView(this.selfHeadView);
          this.likeButton.setImageResource(R.drawable.z7);
        }
        MessageManager.getInstance().sendTextMessage(bool, this.currentMoment.getUid());
        // Strip visibility and tip are refreshed from countLikes, the same way setUIData does it.
        int i = countLikes(this.currentMoment);
        if (i == 0)
        {
          this.likesView.setVisibility(View.GONE);
        }
        else
        {
          this.likesView.setVisibility(View.VISIBLE);
          setLikesViewNumber(i);
        }
        // liking is cleared only when this pulse ends, through LikeAnimationListener.
        AnimationUtil.createPulseAnimator(this.likeButton, new LikeAnimationListener(this)).start();
        if (this.likeListener != null)
          this.likeListener.onLikeClick(this.currentMoment, bool, this.viewPager.getCurrentItem(), this.momentIds.size());
      }
      break;
    case R.id.fi:
      if (this.moreListener != null)
        this.moreListener.onMoreClick(this.currentMoment, this.viewPager.getCurrentItem(), this.momentIds.size());
      break;
    default:
      break;
    }
  }

  /**
   * State 2 is ViewPager.SCROLL_STATE_SETTLING. The labels are refilled once, for the page the
   * pager settles on, rather than on every scroll step.
   */
  @Override
  public void onPageScrollStateChanged(int n)
  {
    if (n != 2)
      return;
    setUIData(this.viewPager.getCurrentItem());
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public void onPageSelected(int paramInt)
  {
  }

  /**
   * Removes the moment at index from both parallel lists and from the pager's count, then chooses
   * what to show. It shows the moment that slid into index, or the new last one when the last was
   * removed. With four moments, removing 3 shows 2, and removing 1 shows the former index 2, now
   * at 1. Out-of-range indexes are ignored.
   */
  public void removeMoment(int index)
  {
    if ((index < 0) || (index >= this.momentIds.size()))
      return;

    this.showNum = (-1 + this.showNum);
    this.momentIds.remove(index);
    this.moments.remove(index);

    int i = this.momentIds.size();

    if (i > index)
    {
      this.currentIndex = index;
    }
    else if (i > 0)
    {
      i--;
      this.currentIndex = i;
    }
    this.viewPager.setData(buildViewerData());
    // When the list is now empty, no labels are refilled, so no get is made on an empty list.
    if (!this.moments.isEmpty())
      setUIData(this.currentIndex);
  }

  @Override
  protected void onDetachedFromWindow()
  {
    if (this.dialog != null)
      this.dialog.dismiss();
    super.onDetachedFromWindow();
  }

  /**
   * Finds the slot with indexOf, so matching relies on the record's equals, then stores the new
   * object there. The labels are refilled only when the old entry is the one on screen, judged by
   * identity with currentMoment. A record not in the list is ignored.
   */
  public void replaceMoment(com.dorratec.db.generated.ConversationRecord paramConversationRecord)
  {
    int i = this.moments.indexOf(paramConversationRecord);
    if (i >= 0)
    {
      boolean shown = this.moments.get(i) == this.currentMoment;
      this.moments.set(i, paramConversationRecord);
      if (shown)
        setUIData(i);
    }
  }

  public void setOnImageViewerCommentClickListener(CommentClickListener paramCommentClickListener)
  {
    this.commentListener = paramCommentClickListener;
  }

  /**
   * ProfileMomentsWindow installs the comment, more and likes-strip listeners but not this one, so
   * likeListener can stay null; onClick checks for that.
   */
  public void setOnImageViewerLikeClickListener(LikeClickListener paramLikeClickListener)
  {
    this.likeListener = paramLikeClickListener;
  }

  public void setOnImageViewerLikeViewsClickListener(LikeViewsClickListener paramLikeViewsClickListener)
  {
    this.likeViewsListener = paramLikeViewsClickListener;
  }

  public void setOnImageViewerMoreClickListener(MoreClickListener paramMoreClickListener)
  {
    this.moreListener = paramMoreClickListener;
  }

  public int getShowNum() {
    return showNum;
  }
}
