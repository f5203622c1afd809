/*
 * Serves as the content view of a sliding side menu, showing badge counts and routing taps on its
 * entries to pages of the main window. initViews binds the child views, registers this view with
 * BadgeNumberManager and fills the badges; it must run before attachMenu, which reads the shadow
 * width and behind offset that initViews loads and hooks this view into the SlidingMenu's open,
 * close and drag events. Badge counts reach the view in two ways: refreshBadges runs whenever the
 * menu opens, and count changes arriving while the menu is showing are posted as a
 * SlidingMenuUpdater. Detaching from the window removes the observer and the background.
 */
package com.dorratec.main.window;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.chat.ChatWindow;
import com.dorratec.chat2.MomentsPage;
import com.dorratec.feed2.TabbedListWindow;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.main.BadgeNumberManager;
import com.dorratec.main.TitleBarObserver;
import com.dorratec.profile.ProfileManager;
import com.dorratec.profile.ProfileWindow;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.topic.TopicListWindow;
import com.dorratec.ui.widget.ShiningTextView;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.ImageLoaderUtil;
import com.dorratec.vip.VipPage;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.ui.badge.BadgeImageView;
import com.lorlerex.ui.badge.BadgeTextView;
import com.lorlerex.ui.badge.BadgeView;
import com.lorlerex.util.BitmapUtils;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.util.UiUtils;
import com.libs.c.b.g_2;
import com.libs.slidingmenu.SlidingMenu;
import com.libs.slidingmenu.SlidingMenu.OnDragDistanceListener;
import com.libs.slidingmenu.SlidingMenu.OnOpenListener;

/**
 * Content of the sliding menu
 */
public class SlidingMenuView extends FrameLayout implements View.OnClickListener,
  TitleBarObserver, OnDragDistanceListener, OnOpenListener {

  /**
   * Stays null until attachMenu runs; onClick and showContent dereference it without a check, so
   * the menu must be attached before any entry can be tapped.
   */
  protected SlidingMenu slidingMenu = null;
  protected View menuContent;
  protected BadgeImageView avatarBadge;// my photo
  /**
   * Shown in place of the avatar badge number when the profile's premium check in refreshBadges
   * fails.
   */
  private ImageView emptyIcon;
  protected BadgeView profileBadge;
  protected BadgeTextView messageBadge;
  protected BadgeTextView friendBadge;
  protected BadgeTextView noticeBadge;
  protected ImageView settingsIcon;
  protected BadgeTextView vipBadge;
  protected ImageView vipIcon;
  protected ShiningTextView shiningText;
  protected BadgeTextView recommendBadge;

  /**
   * Read from resources in initViews and consumed by attachMenu; both are still 0 if attachMenu is
   * called first.
   */
  protected int shadowWidth;
  protected int behindOffset;
  /**
   * onDrag compares against this with a strict greater-than, so a drag at 0.3 runs onRefreshHook
   * while exactly 0.25 does not.
   */
  private float dragThreshold = 0.25f;

  /**
   * Optional; onOpen checks for null before calling it.
   */
  SlidingMenuListener stateChangeListener = null;

  public SlidingMenuView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SlidingMenuView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Needs the layout already inflated, since every child comes from findViewById and the casts and
   * setup calls below fail if an id is absent.
   */
  public void initViews() {
    shadowWidth = getResources().getDimensionPixelSize(R.dimen.dq);
    behindOffset = getResources().getDimensionPixelSize(R.dimen.dr);

    BitmapUtils.setBackgroundImage(this, R.drawable.a1d);

    menuContent = findViewById(R.id.iq);
    avatarBadge = (BadgeImageView) findViewById(R.id.it);
    emptyIcon = (ImageView) findViewById(R.id.iu);
    avatarBadge.setBadgeTextGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    avatarBadge.setBadgeTextLeftMargin(ResourceUtils.getDimensionPixelSize(R.dimen.da));
    avatarBadge.setBadgeTextBottomMargin(ResourceUtils.getDimensionPixelSize(R.dimen.db));
    messageBadge = (BadgeTextView) findViewById(R.id.iw);
    setBadgeIcon(messageBadge, R.drawable.yo);
    friendBadge = (BadgeTextView) findViewById(R.id.ix);
    setBadgeIcon(friendBadge, R.drawable.ym);
    noticeBadge = (BadgeTextView) findViewById(R.id.iy);
    setBadgeIcon(noticeBadge, R.drawable.yp);
    settingsIcon = (ImageView) findViewById(R.id.ir);
    profileBadge = (BadgeView) findViewById(R.id.is);
    profileBadge.setSquareSize();
    vipBadge = (BadgeTextView) findViewById(R.id.j0);
    setBadgeIcon(vipBadge, R.drawable.yq);
    vipIcon = (ImageView) findViewById(R.id.j1);
    shiningText = (ShiningTextView) findViewById(R.id.j2);
    recommendBadge = (BadgeTextView) findViewById(R.id.iz);
    setBadgeIcon(recommendBadge, R.drawable.yn);

    menuContent.setOnClickListener(this);
    messageBadge.setOnClickListener(this);
    friendBadge.setOnClickListener(this);
    noticeBadge.setOnClickListener(this);
    settingsIcon.setOnClickListener(this);
    profileBadge.setOnClickListener(this);
    vipBadge.setOnClickListener(this);
    vipIcon.setOnClickListener(this);
    shiningText.setOnClickListener(this);
    recommendBadge.setOnClickListener(this);

    UiUtils.onGlobalLayoutOnce(this, new LayoutListener(this));

    registerListener();

    // Has no effect until app boot has finished and a profile exists, so early calls leave the
    // badges untouched.
    refreshBadges();
  }

  /**
   * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to its
   * intrinsic size first.
   */
  private void setBadgeIcon(BadgeTextView badge, int id) {
    Drawable drawable = ResourceUtils.getDrawable(id);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    badge.getContentView().setCompoundDrawables(drawable, null, null, null);
    badge.getContentView().setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize(R.dimen.du));
    badge.getContentView().setGravity(Gravity.LEFT);
  }

  /**
   * register the listeners
   */
  public void registerListener() {
    // Paired with the removeObserver in onDetachedFromWindow.
    BadgeNumberManager.getInstance().addObserver(this);
  }

  /**
   * set the menu
   * @param slidingMenu
   */
  public void attachMenu(SlidingMenu slidingMenu) {
    // Relies on shadowWidth and behindOffset already loaded by initViews.
    this.slidingMenu = slidingMenu;
    this.slidingMenu.setShadowWidth(shadowWidth);
    this.slidingMenu.setShadowDrawable(R.drawable.u1);
    this.slidingMenu.setBehindOffset(behindOffset);
    this.slidingMenu.setFadeDegree(0.35f);
    this.slidingMenu.setTouchModeBehind(SlidingMenu.TOUCHMODE_MARGIN);
    this.slidingMenu.setOnDragDistanceListener(this);
    this.slidingMenu.setOnOpenListener(this);
    this.slidingMenu.setOnOpenedListener(new OpenedListener(this));
    this.slidingMenu.setOnClosedListener(new ClosedListener(this));
    this.slidingMenu.setOnDragDistanceListener(new DragListener(this));
    this.slidingMenu.setOnCloseListener(new CloseListener(this));
  }

  /**
   * Whether the boost badge should be shown in the menu
   * @return
   */
  public static boolean isLoggedIn() {
    // Returns the stored flag for showing the boost badge in the menu; refreshBadges uses it for
    // profileBadge, and tapping the settings or profile entry clears it.
    return UserPreferences.getInstance().isShowBoostBadgeInMenu();
  }

  /**
   * load the avatar
   */
  public void loadAvatar() {
    String headPath = ProfileManager.getInstance().getSecondHeadPath();
    ImageLoaderUtil.displayAvatar(headPath, 0, avatarBadge.getImageView(), null);
  }

  /**
   * Update badges
   */
  public void refreshBadges() {
    // Both conditions must hold, otherwise every badge keeps its previous value.
    if (AppState.FINISH == AppBootManager.getInstance().getState()
      && ProfileManager.getInstance().getProfile() != null) {
      // boost
      if (isLoggedIn()) {
        profileBadge.setBadgeVisible(true);
      } else {
        profileBadge.setBadgeVisible(false);
      }
      // Me
      loadAvatar();
      // The avatar badge is hidden first; it gets a number only when hasNoPremiumFlag is true,
      // otherwise it stays hidden and the empty icon is shown instead.
      avatarBadge.setBadgeVisible(false);
      // Badge slot 0 feeds the avatar; the settings and profile click clears this same slot.
      int meBadgeNumber = BadgeNumberManager.getInstance().getBadgeNumber(0);
      if (!ProfileManager.getInstance().hasNoPremiumFlag()) {
        avatarBadge.setBadgeVisible(false);
        emptyIcon.setVisibility(VISIBLE);
        emptyIcon.setImageResource(R.drawable.a00);
      } else {
        avatarBadge.setBadgeNumber(meBadgeNumber);
        emptyIcon.setVisibility(GONE);
      }
      // friends
      friendBadge.setBadgeNumber(BadgeNumberManager.getInstance().getBadgeNumber(3));
      noticeBadge.setBadgeNumber(BadgeNumberManager.getInstance().getBadgeNumber(4));
      recommendBadge.setBadgeNumber(BadgeNumberManager.getInstance().getBadgeNumber(1));
      // vip
      int vipBadgeNumber = BadgeNumberManager.getInstance().getBadgeNumber(2);
      vipBadge.setBadgeNumber(vipBadgeNumber);
      // A ready profile gets the static icon and the shine stopped; otherwise the shine restarts
      // on each refresh, and a VIP tap pushes VipPage only in that not-ready state.
      if (ProfileManager.getInstance().isProfileReady()) {
        vipIcon.setImageResource(R.drawable.yu);
        shiningText.stopShine();
        shiningText.setVisibility(View.GONE);
      } else {
        vipIcon.setImageResource(R.drawable.yt);
        shiningText.setVisibility(View.VISIBLE);
        shiningText.restartShine();
      }

      invalidate();
    }
  }

  @Override
  public void onDrag(float percent) {
    // Fires on every drag callback above the threshold, so onRefreshHook can run many times during
    // one drag.
    if (percent > dragThreshold) {
      onRefreshHook();
    }
  }

  // Events
  // =======================================================================
  @Override
  public void onOpen() {
    // The listener is told first, then the hook runs and the badges are refreshed, so counts that
    // changed while the menu was hidden are caught up here.
    if (stateChangeListener != null)
      stateChangeListener.onSlideOpened();
    g_2.a().g();
    onRefreshHook();
    refreshBadges();
  }

  /**
   * Hook called when drag percentage reaches a threshold Or menu opens.
   * Subclasses may override it.
   */
  public void onRefreshHook() {
  }

  /**
   * Empty hook, subclasses may override it.
   */
  public void onOpenedHook() {
  }

  @Override
  public void onClick(View view) {
    // Each page case skips the push when the matching FunctionPageId is already on top, so
    // repeated taps do not stack the same page; goBackAfterInput(false) runs before each push.
    switch (view.getId()) {
      case R.id.iq:
      case R.id.it: {
        if (!MainWindowManager.getInstance().getMainWindow().isTopPage(new FunctionPageId(1, LoginManager.getInstance().getUin()))) {
          MainWindowManager.getInstance().getMainWindow().goBackAfterInput(false);
          MainWindowManager.getInstance().getMainWindow().pushPage(new ProfileWindow());
        }
        break;
      }
      case R.id.ir:
      case R.id.is: {
        // Clearing the preference and badge slot 0 hides both the profile badge and the avatar
        // number on the next refreshBadges.
        UserPreferences.getInstance().setShowBoostBadgeInMenu(false); // clear
        // badge
        BadgeNumberManager.getInstance().clearBadge(0);
        showContent();
        WindowNavigator.openPageById(42);
        break;
      }

      case R.id.iw: {
        // The push is skipped when either of the two page ids is on top.
        if (!MainWindowManager.getInstance().getMainWindow().isTopPage(new FunctionPageId(5, 0)) &&
          !MainWindowManager.getInstance().getMainWindow().isTopPage(new FunctionPageId(43, 0))) {
          MainWindowManager.getInstance().getMainWindow().goBackAfterInput(false);
          MainWindowManager.getInstance().getMainWindow().pushPage(new RecommendPage());
        }
        break;
      }
      case R.id.ix: {
        if (!MainWindowManager.getInstance().getMainWindow().isTopPage(new FunctionPageId(10, 0))) {
          MainWindowManager.getInstance().getMainWindow().goBackAfterInput(false);
          MainWindowManager.getInstance().getMainWindow().pushPage(new ChatWindow(false, 10));
        }
        break;
      }
      case R.id.iy: {
        if (!MainWindowManager.getInstance().getMainWindow().isTopPage(new FunctionPageId(57, 0))) {
          MainWindowManager.getInstance().getMainWindow().goBackAfterInput(false);
          MainWindowManager.getInstance().getMainWindow().pushPage(new TabbedListWindow());
        }
        break;
      }
      case R.id.iz: {
        if (!MainWindowManager.getInstance().getMainWindow().isTopPage(new FunctionPageId(13, 0))) {
          MainWindowManager.getInstance().getMainWindow().goBackAfterInput(false);
          MainWindowManager.getInstance().getMainWindow().pushPage(new MomentsPage());
        }
        break;
      }
      case R.id.j0: {
        if (!MainWindowManager.getInstance().getMainWindow().isTopPage(new FunctionPageId(33, 0))) {
          MainWindowManager.getInstance().getMainWindow().goBackAfterInput(false);
          MainWindowManager.getInstance().getMainWindow().pushPage(new TopicListWindow(false));
        }
        break;
      }
      case R.id.j1:
      case R.id.j2: {
        if (!MainWindowManager.getInstance().getMainWindow().isTopPage(new FunctionPageId(20, 0))) {
          // With a ready profile nothing is pushed, yet the menu still closes below.
          if (!ProfileManager.getInstance().isProfileReady()) {
            MainWindowManager.getInstance().getMainWindow().pushPage(new VipPage(0, null));
          }
        }
        break;
      }
    }

    // Runs for every click, including ids not matched above, and always closes the menu
    // afterwards.
    g_2.a().g();
    slidingMenu.showContent();
  }

  @Override
  protected void onDetachedFromWindow() {
    // Unregistering before the view goes away keeps onCountChanged from reaching a detached view.
    BadgeNumberManager.getInstance().removeObserver(this);
    BitmapUtils.recycleBackground(this);
    super.onDetachedFromWindow();
  }

  public void showContent() {
    slidingMenu.showContent();
  }

  /**
   * Register a callback to be invoked when menu's state changed
   *
   * @param listener The callback that will run
   */
  public void setOnSlidingMenuStateChangeListener(SlidingMenuListener listener) {
    stateChangeListener = listener;
  }

  @Override
  public void onCountChanged(int type, int count) {
    // Changes while the menu is hidden are ignored here because onOpen refreshes all badges
    // anyway; the null check covers counts that arrive before attachMenu.
    if (slidingMenu != null && slidingMenu.isMenuShowing()) {
      MessageHandler.post2(new SlidingMenuUpdater(this));
    }
  }

}
