/*
 * Shows one user's profile page. Types 0 and 1 are another user's profile, and type 1 is used when
 * the opening page id matches 5; type 2 is the signed-in user's own profile. The static open
 * method picks the type. When head-animation info is passed, it posts a ProfileShowTask so the
 * head can grow out of the previous page's card through buildShowAnimation; on pause, the reverse
 * animation is rebuilt from that page's current head info. Profile data comes from ProfileManager
 * for yourself, or from a ContactManager request for others, and moments come from MessageManager.
 * View callbacks push other pages or show dialogs, and flags set during the visit are returned to
 * the previous page in the Bundle from navigateBack.
 */
package com.dorratec.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;

import com.dorratec.R;
import com.dorratec.chat.ChatPage;
import com.dorratec.chat2.ImageUploadWindow;
import com.dorratec.chat2.MessageManager;
import com.dorratec.contact.ContactManager;
import com.dorratec.cover.CoverActivity;
import com.dorratec.db.generated.AccountRecord;
import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.db.generated.ContactRecord;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.db.generated.Message2;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.db.helper.RecommendDaoHelper;
import com.dorratec.feed.CardListWindow;
import com.dorratec.feed2.PageListener;
import com.dorratec.feed2.PromoDialog;
import com.dorratec.feed2.PromoManager;
import com.dorratec.feed2.ShareCardDrawable;
import com.dorratec.main.PageNavigator;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.FunctionPageId;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.main.window.PageWindow;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarView;
import com.dorratec.notification.NotificationHelper;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.settings.DataSyncManager;
import com.dorratec.settings.VipWindow;
import com.dorratec.ui.widget.ImageIndicator;
import com.dorratec.ui.widget.OnCycleStateListener;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DialogUtil;
import com.dorratec.vip.VipPage;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.RequestInfo2;
import com.lorlerex.network.proto.SearchResult;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.FileUtils;
import com.lorlerex.util.MessageHandler;
import com.libs.c.b.g_2;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 用户Profile页面，可以显示其他用户，也可以是自己.
 */
@SuppressLint("UseSparseArrays")
public class ProfilePage extends BasePage implements PageListener, ProfileInfoListener, ProfileChangeListener,
        OnVerifyClickListener, OnVipCrownClickListener, OnBottomBtnClickListener, OnCycleStateListener {

    /**
     * Where the head sat on the page that opens the profile: its width and centre, the size of
     * its image, and whether a mask fades in with it (maskType 1).
     */
    public static class AnimHeadInfo implements Parcelable {

        /**
         * Reading is delegated to AnimHeadInfoCreator, which must read the six ints in exactly the
         * order writeToParcel writes them, or the fields would be shifted.
         */
        public static final Parcelable.Creator<AnimHeadInfo> CREATOR = new AnimHeadInfoCreator();

        /**
         * Width of the head on the opening page, in pixels. Dividing it by the screen width gives
         * the head's starting scale; for example 270 on a 1080-wide screen gives 0.25.
         */
        public int width;
        /**
         * Screen centre of the head on the opening page. It is compared with the full-size head's
         * resting centre to get the starting translation.
         */
        public int centerX;
        public int centerY;
        public int imageWidth;
        public int imageHeight;
        /**
         * Only the value 1 is acted on: the head's mask view then fades in on show and out on
         * hide.
         */
        public int maskType;

        public AnimHeadInfo(int width, int centerX, int centerY, int imageWidth, int imageHeight, int maskType) {
            this.width = width;
            this.centerX = centerX;
            this.centerY = centerY;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.maskType = maskType;
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The same order AnimHeadInfoCreator reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(width);
            dest.writeInt(centerX);
            dest.writeInt(centerY);
            dest.writeInt(imageWidth);
            dest.writeInt(imageHeight);
            dest.writeInt(maskType);
        }
    }

    /**
     * 头像图片指示器.
     */
    private ImageIndicator headIndicator = null;

    /**
     * 当前页面Id.
     */
    private FunctionPageId functionPageId = null;

    /**
     * 标题栏View.
     */
    TitleBarView titleBar = null;

    /**
     * 头像动画信息.
     */
    private AnimHeadInfo animHeadInfo = null;

    /**
     * 动态集合
     */
    List<ConversationRecord> moments = null;

    /**
     * 是否需要关闭页面。如果是被动关闭的，Bundle里面你应该返回一个表示需要关闭页面的值。
     */
    boolean needClosePage = false;
    /**
     * 是否添加到黑名单。
     */
    boolean addedToBlackList = false;

    /**
     * 当前页面View.
     */
    ProfileContainerView profileView = null;

    /**
     * Dialog引用.
     */
    Dialog dialog = null;

    /**
     * 页面类型，2 表示自己的主页.
     */
    int pageType;

    /**
     * 用户uin.
     */
    int userId;

    /**
     * 标识是否拒绝推荐.
     */
    private boolean recommendRejected = false;
    /**
     * 标识是否接受推荐.
     */
    private boolean recommendAccepted = false;

    /**
     * 分享提示框.
     */
    private PromoDialog sharePopup = null;
    /**
     * Gift card remembered by onGiftClicked while the cover activity is showing. onActivityResult
     * reads it to build the share image and sets it back to null once a type 6 result is handled.
     */
    private AccountRecord pendingCover = null;

    /**
     * Called from onOpened rather than from the constructor. This page receives the verify, crown,
     * image-change, bottom-button and info-view callbacks, and a separate ProfilePageCallback
     * handles touch scrolling of the info view's items.
     */
    private void bindListeners() {
        profileView.setOnClickVerifyListener(this);
        // 设置皇冠点击监听
        profileView.setOnClickVipCrownListener(this);

        profileView.setOnImageChangeListener(this);
        profileView.setBottomBtnClickListener(this);
        profileView.setOnProfileInfoViewClickListener(this);

        profileView.getProfileInfoView().setOnItemViewTouchScrollListener(new ProfilePageCallback(this));
    }

    /**
     * 初始化Page的框架.
     */
    private void initHeadPage() {
        // Used instead of PageWindow.createPageState when head-animation info is present. The head
        // click goes to ProfileTitleCallback, and the view is refreshed before pageData is built.
        profileView.setOnClickHeadListener(new ProfileTitleCallback(this));

        profileView.refresh();

        // pageData is a bare PageStack here, so no title-bar buttons are added on this path. State
        // 4, the ProfileTitleStyle view and the disabled horizontal scrolling are set only in this
        // branch.
        pageData = new PageStack();
        pageData.state = 4;

        ProfileTitleStyle titleStyle = new ProfileTitleStyle(this, getActivityContext());
        pageData.view = titleStyle;
        // 禁止左右滑动.
        pageData.scrollable = false;

        // 5. 获取Head的图片路径 用来展示 动画图片.
        BasePage otherPage = getPageContext().getPageAt(1);
        // Stays null unless the page at index 1 of the page context is a RecommendPage or a
        // CardListWindow. In that case the head view is given null as its current path.
        String headPath = null;

        // 5.1获取头像图片 路径
        if (otherPage instanceof RecommendPage) {
            RecommendPage recommendPage = (RecommendPage) otherPage;
            headPath = recommendPage.getTopCardHeadPath();
        } else if (otherPage instanceof CardListWindow) {
            CardListWindow cardPage = (CardListWindow) otherPage;
            headPath = cardPage.getCurrentHeadPath2();
        }

        // 5.2 设置 默认头像的图片路径
        profileView.getHeadView().setCurrentHeadPath(headPath);
    }

    /**
     * 构建显示动画.
     *
     * @return Animator 动画
     */
    final Animator buildShowAnimation() {
        AnimatorSet animSet = null;

        // Without head info there is nothing to animate from, so callers get null and the page
        // opens without this animation.
        if (animHeadInfo == null) {
            return null;
        }

        // 1：调节底部的高度
        profileView.getBottomBtns().getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.h_);

        // All child animations are added with playTogether, so they start at once. The head set
        // runs for 400 ms and the rest for 600 ms with overshoot.
        animSet = new AnimatorSet();

        // animate Title
        ObjectAnimator oa = ObjectAnimator.ofFloat(titleBar, "translationY",
                -ResourceUtils.getDimensionPixelSize(R.dimen.ha),
                ResourceUtils.getDimensionPixelSize(R.dimen.ct) - ResourceUtils.getDimensionPixelSize(R.dimen.ha));

        // The title bar moves down by exactly the amount the hide animation moves it back up, so
        // show and hide leave it in matching places.
        oa.setInterpolator(new OvershootInterpolator());
        oa.setDuration(600);
        animSet.playTogether(oa);

        // The head view is scaled from sx up to 1. It is translated from the offset between the
        // opening page's centre and its resting centre, which is taken as half the screen width
        // below the status bar plus one dimension resource. Example: centerY 800, screen width
        // 1080, status bar 60 and dimension 150 give 800 − 750 = 50, so the head starts 50 px
        // lower and settles at 0.
        float sx = ((float) animHeadInfo.width) / DeviceInfo.getScreenWidth();
        AnimatorSet headSet = new AnimatorSet();
        headSet.playTogether(ObjectAnimator.ofFloat(profileView.getHeadView().getHeadView(), "scaleX", sx, 1),
                ObjectAnimator.ofFloat(profileView.getHeadView().getHeadView(), "scaleY", sx, 1),
                ObjectAnimator.ofFloat(profileView.getHeadView().getHeadView(), "translationY",
                        animHeadInfo.centerY - (DeviceInfo.getScreenWidth() / 2
                                + DeviceInfo.getStatusBarHeight()
                                + ResourceUtils.getDimensionPixelSize(R.dimen.ct)), 0),
                ObjectAnimator.ofFloat(profileView.getHeadView().getHeadView(), "translationX",
                        animHeadInfo.centerX - DeviceInfo.getScreenWidth() / 2, 0)
        );

        if (animHeadInfo.imageWidth != 0 && animHeadInfo.imageHeight != 0) {
        }

        // Only maskType 1 fades the mask view in, from alpha 0 to 1, alongside the head.
        if (animHeadInfo.maskType == 1) {
            headSet.playTogether(ObjectAnimator.ofFloat(profileView.getHeadView().getMaskView(), "alpha", 0, 1));
        }
        // The 400 ms duration set on the head set applies to all of its children, including the
        // mask fade.
        headSet.setDuration(400);
        animSet.playTogether(headSet);

        // bottom
        int screenWidth = DeviceInfo.getScreenWidth();
        int screenHeight = DeviceInfo.getScreenHeight();
        int statusBarHeight = DeviceInfo.getStatusBarHeight();
        int ct = ResourceUtils.getDimensionPixelSize(R.dimen.ct);
        int hc = ResourceUtils.getDimensionPixelSize(R.dimen.hc);
        int h_ = ResourceUtils.getDimensionPixelSize(R.dimen.h_);

        // Height left under a head that is one screen width tall, below the status bar and one
        // dimension resource. Example: 1920 − 1080 − 60 − 150 = 630. The info view, name and
        // description start this far down and rise to 0.
        int distance = screenHeight - screenWidth - statusBarHeight - ct;

        // The bottom buttons start distance pixels below their resting offset of h_ − hc and
        // overshoot into place.
        oa = ObjectAnimator.ofFloat(profileView.getBottomBtns(), "translationY", h_ + distance - hc, h_ - hc);
        oa.setInterpolator(new OvershootInterpolator((float) 1));
        oa.setDuration(600);
        animSet.playTogether(oa);

        AnimatorSet infoAnimSet = new AnimatorSet();
        infoAnimSet.playTogether(ObjectAnimator.ofFloat(profileView.getProfileInfoView(), "translationY", distance, 0));
        infoAnimSet.setInterpolator(new OvershootInterpolator((float) 1));
        infoAnimSet.setDuration(600);
        animSet.playTogether(infoAnimSet);

        AnimatorSet userNameSet = new AnimatorSet();
        userNameSet.playTogether(ObjectAnimator.ofFloat(profileView.getHeadView().getUserNameLayout(), "translationY", distance, 0),
                ObjectAnimator.ofFloat(profileView.getHeadView().getDescriptionLayout(), "translationY", distance, 0)
        );
        userNameSet.setInterpolator(new OvershootInterpolator((float) 1));
        userNameSet.setDuration(600);
        animSet.playTogether(userNameSet);

        // The listener is attached to the outer set, so it reports on the combined animation
        // rather than on each child.
        animSet.addListener(new ProfileHeadAnimListener(this));

        return animSet;
    }

    private Animator buildHideAnimation() {
        AnimatorSet animatorSet = null;
        // Mirror of buildShowAnimation: every from/to pair is reversed and AnticipateOvershoot
        // interpolators replace Overshoot. playHeadReturn calls it after refreshing animHeadInfo
        // from the previous page, so the head shrinks back to where that card is now.
        if (animHeadInfo == null) {
            return animatorSet;
        }

        animatorSet = new AnimatorSet();
        ObjectAnimator oa = ObjectAnimator.ofFloat(titleBar, "translationY",
                ResourceUtils.getDimensionPixelSize(R.dimen.ct) - ResourceUtils.getDimensionPixelSize(R.dimen.ha),
                -ResourceUtils.getDimensionPixelSize(R.dimen.ha));
        oa.setInterpolator(new AnticipateOvershootInterpolator());
        oa.setDuration(600);
        animatorSet.playTogether(oa);

        float sx = ((float) animHeadInfo.width) / DeviceInfo.getScreenWidth();
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(ObjectAnimator.ofFloat(profileView.getHeadView().getHeadView(), "scaleX", 1, sx),
                ObjectAnimator.ofFloat(profileView.getHeadView().getHeadView(), "scaleY", 1, sx),
                ObjectAnimator.ofFloat(profileView.getHeadView().getHeadView(), "translationY",
                        0, animHeadInfo.centerY - (DeviceInfo.getScreenWidth() / 2
                                + DeviceInfo.getStatusBarHeight()
                                + ResourceUtils.getDimensionPixelSize(R.dimen.ct))),
                ObjectAnimator.ofFloat(profileView.getHeadView().getHeadView(), "translationX",
                        0, animHeadInfo.centerX - DeviceInfo.getScreenWidth() / 2)
        );

        if (animHeadInfo.imageWidth != 0 && animHeadInfo.imageHeight != 0) {
        }

        if (animHeadInfo.maskType == 1) {
            animSet.playTogether(ObjectAnimator.ofFloat(profileView.getHeadView().getMaskView(), "alpha", 1, 0));
        }
        animSet.setDuration(400);
        animatorSet.playTogether(animSet);

        // bottom
        int screenWidth = DeviceInfo.getScreenWidth();
        int screenHeight = DeviceInfo.getScreenHeight();
        int statusBarHeight = DeviceInfo.getStatusBarHeight();
        int ct = ResourceUtils.getDimensionPixelSize(R.dimen.ct);
        int hc = ResourceUtils.getDimensionPixelSize(R.dimen.hc);
        int h_ = ResourceUtils.getDimensionPixelSize(R.dimen.h_);
        // Same formula as in buildShowAnimation, so the content slides back down to exactly where
        // the show animation started it.
        int distance = screenHeight - screenWidth - statusBarHeight - ct;

        oa = ObjectAnimator.ofFloat(profileView.getBottomBtns(), "translationY", h_ - hc, h_ + distance - hc);
        oa.setInterpolator(new AnticipateOvershootInterpolator((float) 1));
        oa.setDuration(600);
        animatorSet.playTogether(oa);

        AnimatorSet infoAnimSet = new AnimatorSet();
        infoAnimSet.playTogether(ObjectAnimator.ofFloat(profileView.getProfileInfoView(), "translationY", 0, distance));
        infoAnimSet.setInterpolator(new AnticipateOvershootInterpolator((float) 1));
        infoAnimSet.setDuration(600);
        animatorSet.playTogether(infoAnimSet);

        AnimatorSet userNameAnimSet = new AnimatorSet();
        userNameAnimSet.playTogether(ObjectAnimator.ofFloat(profileView.getHeadView().getUserNameLayout(), "translationY", 0, distance)
                , ObjectAnimator.ofFloat(profileView.getHeadView().getDescriptionLayout(), "translationY", 0, distance)
        );

        userNameAnimSet.setInterpolator(new AnticipateOvershootInterpolator((float) 1));
        userNameAnimSet.setDuration(600);
        animatorSet.playTogether(userNameAnimSet);

        // As on the show side, this listener is attached to the whole combined set.
        animatorSet.addListener(new ProfileBottomAnimListener(this));

        return animatorSet;
    }

    /**
     * 构造方法.
     *
     * @param type           页面类型
     * @param profile        个人Profile
     * @param uin            用户uin
     * @param functionPageId 页面id
     * @param animHeadInfo   头像信息
     */
    public ProfilePage(int type, Profile profile, int uin, FunctionPageId functionPageId,
                       AnimHeadInfo animHeadInfo) {
        this.animHeadInfo = animHeadInfo;
        this.functionPageId = functionPageId;
        this.userId = uin;
        this.pageType = type;

        // subId ties the page id to the user. loadProfileData and loadMoments register their
        // requests with PageNavigator under this pageId.
        pageId.subId = uin;

        // 切换类型
        switch (type) {
            // Other users' pages use page id 2 and your own uses 1. When animation info is
            // present, initHeadPage builds pageData; otherwise PageWindow.createPageState does.
            case 0:
                pageId.id = 2;
                // 构造 profileView
                profileView = new ProfileContainerView(pageId.id,
                        getActivityContext(), resolveProfile(profile),
                        pageType, userId);
                // 底部按钮显示
                profileView.setBottomBtnsVisible(true);
                if (animHeadInfo != null) {
                    initHeadPage();
                } else {
                    // The fourth argument is 0 for uin 100000 and 6 for every other uin.
                    pageData = PageWindow.createPageState(profileView,
                            2, getResources2().getString(R.string.bp),
                            ((100000 == uin) ? 0 : 6), true);
                    profileView.refresh();
                    // The view is refreshed first, then the head image count is read to choose
                    // between an indicator button and a plain title button.
                    TitleBarButton firstBtn = createIndicatorButton(profileView.getHeadImageCount());
                    TitleBarButton.addOrReplace(pageData.pages, firstBtn);
                }
                break;
            case 1:
                pageId.id = 2;
                // 构造profileView
                profileView = new ProfileContainerView(pageId.id, getActivityContext(), resolveProfile(profile),
                        pageType, userId);
                // 底部按钮显示
                profileView.setBottomBtnsVisible(true);
                if (animHeadInfo != null) {
                    initHeadPage();
                } else {
                    pageData = PageWindow.createPageState(profileView,
                            2, getResources2().getString(R.string.bp), 19, true);
                    // An extra button is added for recommended profiles. onTitleBtnHold rejects
                    // the recommendation for a button whose position is −2 and accepts it for
                    // position −1.
                    TitleBarButton button = new TitleBarButton(-2, 18);
                    pageData.pages.add(button);

                    profileView.refresh();
                    TitleBarButton firstBtn = createIndicatorButton(profileView.getHeadImageCount());
                    TitleBarButton.addOrReplace(pageData.pages, firstBtn);
                }
                break;
            case 2: // 自己
                // Your own profile drops the animation info. Because of this, onPause never plays
                // the head return and refreshPage takes its non-animated branch.
                this.animHeadInfo = null;
                pageId.id = 1;
                profileView = new ProfileContainerView(pageId.id, getActivityContext(), resolveProfile(profile),
                        pageType, userId);
                // 底部按钮隐藏
                profileView.setBottomBtnsVisible(false);

                pageData = PageWindow.createPageState(profileView,
                        2, getResources2().getString(R.string.bp), 1, true);
                // The text of the last title button is replaced for your own page.
                pageData.last().text = getResources2().getString(R.string.f5);
                // Opening your own profile cancels notifications of kind 4.
                NotificationHelper.getInstance().cancelNotifications(getActivityContext(), 4);

                profileView.refresh();
                TitleBarButton firstBtn = createIndicatorButton(profileView.getHeadImageCount());
                TitleBarButton.addOrReplace(pageData.pages, firstBtn);
                break;
            default:
                break;
        }

    }

    /**
     * 上面构造方法公用一些数据的初始化
     */
    private Profile resolveProfile(Profile profile) {
        // A non-null profile is returned unchanged. For null: uin 0 gives an empty Profile(false);
        // your own uin gives a copy from ProfileManager; any other uin gives a Profile built from
        // the cached contact info, or an empty one when none is cached. It reads this.userId, so
        // it must run after the constructor has set that field.
        if (null == profile) {
            if (userId == 0) {
                profile = new Profile(false);
            } else {
                if (this.userId == LoginManager.getInstance().getUin()) {
                    profile = ProfileManager.getInstance().getProfileCopy();
                } else {
                    Notice3 contact = ContactHandler.getInstance()
                            .getContactInfo(String.valueOf(this.userId));
                    if (contact == null) {
                        profile = new Profile(false);
                    } else {
                        profile = new Profile(contact);
                    }
                }
            }
        }
        return profile;
    }

    /**
     * 加载资料数据
     */
    private void loadProfileData() {
        // For your own uin, the fetch passes no callback. Updates reach this page through
        // onProfileChanged, which is registered in onOpened only for page type 2. For other users,
        // the request is registered under pageId and its result goes to ProfileLoadCallback.
        if (userId == LoginManager.getInstance().getUin()) {
            ProfileManager.getInstance().fetchProfileWithCallback((ProfileCallback) null);
        } else {
            PageNavigator.getInstance().addRequest(pageId,
                    ContactManager.getInstance().requestProfile(String.valueOf(userId),
                            new ProfileLoadCallback(this)));
        }
    }

    void applyProfile(Profile profile) {
        // Sets the view's profile, then copies the head path now shown back to the previous page.
        // Last, it rebuilds the indicator button, which only takes effect while this page is on
        // top.
        profileView.setProfile(profile);
        setHeadPath(profileView.getHeadView().getCurrentHeadPath());
        // 刷新页面
        refreshTopButtons();
    }

    @Override
    public void onOpened() {
        // Listeners are bound before the profile load starts, and ProfileManager is listened to
        // only for your own page; onPause undoes both registrations.
        super.onOpened();
        bindListeners();

        PromoManager.getInstance().addListener(this);

        loadProfileData();

        if (pageType == 2) {
            ProfileManager.getInstance().addListener(this);
        }

        // 设置头像图片路径
        if (animHeadInfo != null) {
            setHeadPath(profileView.getHeadView().getCurrentHeadPath());
        }

        // 检测是否显示封面
        checkShowCover();

        // ProfileRefreshTask3 runs 50 ms later on the view's queue instead of at once.
        profileView.postDelayed(new ProfileRefreshTask3(this), 50);
    }

    /**
     * 检测是否显示活动封面.
     */
    private void checkShowCover() {
        // The cover is considered only for another user's profile, while no cover is already
        // showing, and while the first-entry flag is still set. The flag is cleared only after a
        // cover has actually been shown.
        if (userId != LoginManager.getInstance().getUin()
                && (!CoverActivity.isCoverShowing())
                && UserPreferences.getInstance().isFirstEnterOtherProfileOrMessage()) {
            ContactRecord defaultProfile = DataSyncManager.getInstance().getLatestProfile();
            if (defaultProfile != null) {
                RequestInfo2 detail = defaultProfile.getDetail();
                if (detail != null) {
                    // The cover needs a latest synced profile with detail, and this call on the
                    // detail's locale must return true.
                    if (g_2.a().
                            a(null, detail.getLocale())) {
                        // 显示活动提示.
                        CoverActivity.showDefaultPromotionCover(this, detail.getLocale(), 0);
                        UserPreferences.getInstance().setFirstEnterOtherProfileOrMessage(false);
                    }
                }
            }
        }
    }

    /**
     * 当点击 验证时，回调给我们
     */
    @Override
    public void onVerifyClick() {
        // Only resolved types 0 and 5 lead anywhere. The type holder is then updated from
        // ProfileManager's own profile flags, not from the profile shown, before the upload window
        // opens under this page id.
        int resolveType = ProfileTypeHolder.resolveType(profileView.getProfile().flags, true);
        if (resolveType == 0 || resolveType == 5) {
            UserPreferences.getInstance().setEnteredPageFromBrief(true);
            ProfileTypeHolder.getInstance().updateTypeFromFlags(ProfileManager.getInstance().getProfile().flags,
                    true);
            PhotoUploadWindow window = new PhotoUploadWindow(false, pageId.id);
            getPageContext().pushPage(window);
        }
    }

    /**
     * 自动滚动状态变化的回调.
     *
     * @param pause 是否暂停
     */
    @Override
    public void onAutoScrollChanged(boolean pause) {
        // With one head image or none, the slide state never changes. Otherwise a pause disables
        // sliding and a resume enables it.
        if (profileView.getHeadImageCount() > 1) {
            updateSlideState(!pause);
        }
    }

    @Override
    public void onPageIndexChanged(int position) {
        // 设置图片路径，调整别人的显示
        setHeadPath(profileView.getHeadView().getCurrentHeadPath());
    }

    /**
     * 更新侧滑状态.
     */
    void updateSlideState(boolean slidable) {
        // Your own page toggles sliding for the whole page context. Other pages set state flag 2
        // to the opposite value.
        if (2 == pageType) {
            getPageContext().setSlidingEnabled2(slidable);
        } else {
            setState(2L, !slidable);
        }
    }

    /**
     * 设置头像图片路径.
     *
     * @param headPath 头像路径
     */
    private void setHeadPath(String headPath) {
        // 获取上一个名片页面，更新头像图片
        BasePage otherPage = this.getPageContext().getPreviousPage();
        // A previous RecommendPage gets the new top-card path; a CardListWindow updates the entry
        // keyed by this userId as a string. Any other previous page is left alone.
        if (otherPage instanceof RecommendPage) {
            RecommendPage recommendPage = (RecommendPage) otherPage;
            recommendPage.setTopCardHeadPath(headPath);
        } else if (otherPage instanceof CardListWindow) {
            CardListWindow cardListPage = (CardListWindow) otherPage;
            cardListPage.updateHeadPath("" + userId, headPath);
        }
    }

    /**
     * 根据图片数量构建标题按钮.
     *
     * @param size 图片数量
     * @return TitleBarButton 按钮
     */
    TitleBarButton createIndicatorButton(int size) {
        // Size 0 or 1 gives a text button with the profile title string and removes the indicator
        // from the head view. Any other size, for example 3, gives a button carrying the indicator
        // view. The indicator is created once and reused on later calls.
        TitleBarButton btn = null;

        if (size != 1 && size != 0) {// 多张头像
            if (this.headIndicator == null) {
                this.headIndicator = new ImageIndicator(getActivityContext());
            }
            // head View
            profileView.setUserHeadIndicator(headIndicator);
            btn = new TitleBarButton(0, 10);
            btn.view = headIndicator;
        } else {
            // 单张头像
            btn = new TitleBarButton(0, 1);
            btn.text = getActivityContext().getResources().getString(
                    R.string.bp);
            // headView
            profileView.setUserHeadIndicator((ImageIndicator) null);
        }
        return btn;
    }

    /**
     * 拒绝推荐.
     */
    final void rejectRecommend(boolean goBack) {
        // navigateBack reads the flag. When goBack is true, the page is closed with a forced back
        // navigation.
        recommendRejected = true;
        if (goBack) {
            // 强制回退
            getPageContext().goBack(true);
        }
    }

    /**
     * 接受推荐.
     */
    private void acceptRecommend(boolean goBack) {
        // Works like rejectRecommend, but navigateBack lets acceptance win when both flags are
        // set.
        recommendAccepted = true;
        // 关闭
        if (goBack) {
            getPageContext().goBack(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors the registration in onOpened.
        PromoManager.getInstance().removeListener(this);
        // This mirrors onOpened: only your own profile registered with ProfileManager.
        if (pageType == 2) {
            ProfileManager.getInstance().removeListener(this);
        }
        // Only pages opened with head info play the return animation, so type 2 never does.
        if (animHeadInfo != null) {
            playHeadReturn();
        }
    }

    private void playHeadReturn() {
        // If the profile is scrolled down, it first jumps to the top, and the hide animation and
        // the previous page's own animation are delayed by 250 ms.
        long delay = 0;
        // 返回页面，将滑动的距离复位
        if (profileView.getProfileScrollView().getScrollY() > 0 && animHeadInfo != null) {
            profileView.getProfileScrollView().fullScroll(View.FOCUS_UP);
            delay = 250;
        }

        BasePage otherPage = getPageContext().getPreviousPage();
        if (otherPage instanceof RecommendPage) {
            RecommendPage recommendPage = (RecommendPage) otherPage;
            // The head info is taken from the previous page as it is now, not kept from when this
            // page opened, and the hide animation is built from it.
            animHeadInfo = recommendPage.getAnimHeadInfo();
            pageData.outAnimator = buildHideAnimation();
            recommendPage.hideOverlay(delay);
        } else if (otherPage instanceof CardListWindow) {
            CardListWindow cardListPage = (CardListWindow) otherPage;
            animHeadInfo = cardListPage.getHeadAnimInfo();
            pageData.outAnimator = buildHideAnimation();
            cardListPage.playCollapseAnimation(delay);
        }

        // If the previous page is of neither type, outAnimator keeps whatever value pageData
        // already had.
        if (pageData.outAnimator != null) {
            pageData.outAnimator.setStartDelay(delay);
        }
    }

    /**
     * Called from navigateBack. Only the most recent dialog and share popup are held, so only
     * those two are dismissed.
     */
    private void dismissDialogs() {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    @Override
    public void refreshPage() {
        // Animated pages set param 2 to 0, and types 0, 1 and 2 set it to 1. Any other type leaves
        // it unset.
        if (animHeadInfo != null) {
            setParam(2, (byte) 0);
        } else {
            switch (pageType) {
                case 0:
                    setParam(2, (byte) 1);
                    break;
                case 1:
                    setParam(2, (byte) 1);
                    break;
                case 2:
                    setParam(2, (byte) 1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton btn) {
        // Your own page opens the profile editor. A recommended page accepts or rejects by button
        // position, and a plain other-user page shows the more-options dialog. The hold is always
        // reported as consumed.
        if (pageType == 2) {
            EditProfileWindow editProfilePage = new EditProfileWindow();
            getPageContext().pushPage(editProfilePage);
        } else if (pageType == 1) {
            if (btn.position == -1) {
                acceptRecommend(true);
            } else if (btn.position == -2) {
                rejectRecommend(true);
            }
        } else if (pageType == 0) {
            onEditIconClicked();
        }
        return true;
    }

    /**
     * 显示列表操作 dialog
     */
    private void showMoreOptions() {
        // Ordinary contacts get the action dialog handled by ProfileActionCallback. Special
        // contacts get a four-item list handled by ProfileOptionsClickListener. Either dialog is
        // kept in the dialog field so dismissDialogs can close it.
        if(!ContactHandler.getInstance().isSpecial(String.valueOf(userId))){
            dialog = DialogUtil.showActionDialog(
                    getActivityContext(), getPageContext(), userId,
                    profileView.getProfile().nickname, null, 3, new ProfileActionCallback(this));
        }else {
            String[] cancels = new String[] {
                    getResources2().getString(R.string.bm),
                    getResources2().getString(R.string.c1),
                    getResources2().getString(R.string.by),
                    getResources2().getString(R.string.bh),
            };
            dialog=DialogUtil.createListDialog(getActivityContext(), -1, cancels,new ProfileOptionsClickListener(this));
        }

        dialog.show();
    }

    /**
     * 显示 弹出 举报点击 时的 弹出dialog
     */
    final void showSettingsDialog() {
        // The dialog is built from the shown nickname and the uin string, and stored in the same
        // dialog field.
        dialog = DialogUtil.showConfirmDialog(getActivityContext(),
                profileView.getProfile().nickname, String.valueOf(userId), new ProfilePageConfirmClickListener(this));
        dialog.show();
    }

    @Override
    public void onEnter(BasePage prevPage, Bundle bundle) {
        // For type 1, a stored recommendation with priority 1 or 3 marks the profile as accepted
        // without leaving the page.
        super.onEnter(prevPage, bundle);

        // 配置titleBar
        switch (pageType) {
            case 2:
                applyProfile(ProfileManager.getInstance().getProfile());
                break;
            case 0:
                refreshTopButtons();
                break;
            case 1:
                EventRecord matchInfo = RecommendDaoHelper
                        .getInstance().findByUin(String.valueOf(userId));
                if ((matchInfo != null)
                        && ((matchInfo.getPriority().intValue() == 1)
                        || (matchInfo.getPriority().intValue() == 3))) {
                    acceptRecommend(false);
                }
                break;
            default:
                break;
        }
        // 在page跳转过程中恢复回来的数据，需要时刷新动态并通知ProfileInfoView
        if (bundle != null) {
            //需要刷新动态的情况下考虑
            if (bundle.getBoolean("key_need_refresh_moments")) {
                // true reloads only the local moments, without a new network request, before
                // handing them to the info view.
                loadMoments(true);
                profileView.getProfileInfoView().updatePhotos(moments);
            }
            //需要加入黑名单的情况下考虑
            if (bundle.getBoolean("key_add_to_black_list")) {
                // A blacklist result from a later page marks the flag and closes this page.
                // navigateBack then reports the flag together with this uin.
                addedToBlackList = true;
                rejectRecommend(true);
            }
        }
    }

    private void refreshTopButtons() {
        BasePage topPage = getPageContext().getTopPage();
        // The buttons are rebuilt only while this page is the top page. The indicator button is
        // passed as the second argument, with null for the other two.
        if (null != topPage && topPage == this) {
            TitleBarButton firstBtn = createIndicatorButton(profileView.getHeadImageCount());
            topPage.setTitleButtons(null, firstBtn, null);
        }
    }

    /**
     * 页面回退
     *
     * @return 返回给上一个页面的数据
     */
    @Override
    public Bundle navigateBack() {
        // Dialogs are dismissed before the result is built. The accept key is +1 when accepted, −1
        // when only rejected, and absent otherwise. The blacklisted uin is added only when the
        // blacklist flag is set.
        super.navigateBack();
        dismissDialogs();

        Bundle resultBundle = new Bundle();
        if (recommendAccepted) {
            resultBundle.putInt("key_recommend_accept_result", +1);
        }
        // 不感兴趣
        else if (recommendRejected) {
            resultBundle.putInt("key_recommend_accept_result", -1);
        }

        resultBundle.putBoolean("key_need_close_page", needClosePage);
        resultBundle.putBoolean("key_add_to_black_list", addedToBlackList);
        if (addedToBlackList) {
            resultBundle.putString("key_add_to_black_list_uin", String.valueOf(userId));
        }

        return resultBundle;
    }

    /**
     * 底部左侧按钮点击：提示封禁状态或进入聊天.
     */
    @Override
    public void onLeftClick() {
        // gender starts from a string resource and is replaced by the label from the contact's
        // payload when it has one. Status five shows a warning dialog and status eight a notice
        // dialog; both delete by contact name on confirm. A caller page matching 12 just goes back
        // instead of opening a chat.
        Message2 contact = ContactHandler.getInstance().findContact(String.valueOf(userId));
        String gender=ResourceUtils.getString(R.string.cw);
        if (contact!=null){
            Notice3 notice3 = contact.getPayloadMessage();
            if (notice3 != null) {
                Profile profile = new Profile(notice3);
                gender = profile.getGenderLabel();
            }
            if (contact != null && contact.isStatusFive()) {
                dialog = DialogUtil.createWarningDialog(getActivityContext(), contact.getDescription(), gender, new DeleteRecordClickListener(this, contact.getName()));
                dialog.show();
            } else if (contact != null && contact.isStatusEight()) {
                dialog = DialogUtil.createNoticeDialog(getActivityContext(), contact.getDescription(), gender, new DeleteRecordClickListener(this, contact.getName()));
                dialog.show();
            } else if (functionPageId != null && functionPageId.matches(12)) {
                needClosePage = false;
                getPageContext().goBack(true);
            } else {
                // A group that still needs its prompt opens ChatPage directly. Otherwise a ready
                // profile opens the chat. A super VIP who has used fewer than 3 temporary chats
                // today sees the remaining count; for example 1 used gives 2. Anyone else is sent
                // to VipPage type 1.
                ReadingStateRecord group = ChatDaoHelper.getInstance()
                        .getGroupByChatId(this.userId + "");
                boolean reshowDisclaimer = group != null && group.needsPrompt();
                if (reshowDisclaimer) {
                    getPageContext().pushPage(new ChatPage(group, false));
                } else {
                    if (ProfileManager.getInstance().isProfileReady()) {
                        openChat();
                    } else if (ProfileManager.getInstance().getProfile().isSuperVip()
                            && UserPreferences.getInstance().getTodayTempChatTimes() < 3) {
                        showRoseRemainingDialog(3 - UserPreferences.getInstance().getTodayTempChatTimes());
                    } else {
                        getPageContext().pushPage(new VipPage(1, null));
                    }
                }
            }
        }else {
            // With no contact record, the status and caller-page checks are skipped and the same
            // chat path is followed.
            ReadingStateRecord group = ChatDaoHelper.getInstance()
                    .getGroupByChatId(this.userId + "");
            boolean reshowDisclaimer = group != null && group.needsPrompt();
            if (reshowDisclaimer) {
                getPageContext().pushPage(new ChatPage(group, false));
            } else {
                if (ProfileManager.getInstance().isProfileReady()) {
                    openChat();
                } else if (ProfileManager.getInstance().getProfile().isSuperVip()
                        && UserPreferences.getInstance().getTodayTempChatTimes() < 3) {
                    showRoseRemainingDialog(3 - UserPreferences.getInstance().getTodayTempChatTimes());
                } else {
                    getPageContext().pushPage(new VipPage(1, null));
                }
            }
        }
    }

    /**
     * 意象分享时候的返回值.
     *
     * @param requestCode 返回请求码
     * @param resultCode  返回结果码
     * @param data        返回包含的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 5 with extras is handled, and within that only type 6.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            Bundle b = data.getExtras();
            if (b != null) {
                int type = b.getInt("type");
                switch (type) {
                    case 6:
                        // Choosing to send a rose opens the promo dialog and drops the pending
                        // card without building a share image.
                        if (b.getBoolean("promotion_card_is_click_send_rose", false)) {
                            showPromoDialog();
                            pendingCover = null;
                        } else {
                            if (pendingCover != null) {
                                if (b.getBoolean("is_click_share", false)) {
                                    // 创建意象分享图片
                                    SearchResult card = pendingCover.getProfile();
                                    String title = null;
                                    String description = null;
                                    String button = null;

                                    // When the card has meta, its title, description and status
                                    // message are used. Otherwise the title comes from
                                    // PromoManager, the description stays null, and the button
                                    // text is built from the share count and the nickname.
                                    if (card.getMeta() != null) {
                                        title = card.getMeta().getTitle();
                                        description = card.getMeta().getDescription();
                                        button = card.getStatus().getMessage();
                                    } else {
                                        int count = getShareCount();
                                        title = PromoManager.getInstance().findSpecialTitle();
                                        // The plural string is used when count is above 1. The
                                        // nickname goes on a second line.
                                        button = ResourceUtils.getFormattedString(count > 1 ? R.string.sj : R.string.sk, count) + "\n" + profileView.getProfile().nickname;
                                    }
                                    // The share image is rendered and saved before the result
                                    // bundle is built. A failed save yields a null path, which
                                    // handleShareResult reports with a dialog.
                                    String imagePath = buildShareImagePath(description, title, button);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("is_click_share", true);
                                    bundle.putString("share_bmp_path", imagePath);
                                    handleShareResult(bundle);
                                }
                                pendingCover = null;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 处理意象分享时候返回的数据.
     *
     * @param args 意象分享返回的数据
     */
    private void handleShareResult(Bundle args) {
        // An empty or null path shows a one-button dialog instead of the upload window; a
        // non-empty path is passed to ImageUploadWindow.
        if (args.getBoolean("is_click_share")) {
            String bmpPath = args.getString("share_bmp_path");
            if (TextUtils.isEmpty(bmpPath)) {
                dialog = DialogUtil.createOneButtonDialog(getActivityContext(), R.string.bd, R.string.sl, null);
                dialog.show();
            } else {
                ImageUploadWindow uploadImage = new ImageUploadWindow(bmpPath);
                getPageContext().pushPage(uploadImage);
            }
        }
    }

    /**
     * 创建可分享图片
     *
     * @param title  标题
     * @param text   内容
     * @param button 底部
     * @return 图片路径
     */
    private String buildShareImagePath(String title, String text, String button) {
        // Draws the card into a square bitmap one screen width on each side in ARGB_8888; at 1080
        // px that is about 4.7 MB. It is saved as a temp file keyed by your own uin. Null is
        // returned if the file cannot be saved.
        Drawable cardDrawable = new ShareCardDrawable(getActivityContext(), title, text, button);
        cardDrawable.setBounds(0, 0, DeviceInfo.getScreenWidth(), DeviceInfo.getScreenWidth());

        Bitmap bitmap = Bitmap.createBitmap(DeviceInfo.getScreenWidth(), DeviceInfo.getScreenWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        cardDrawable.draw(canvas);

        String path = null;
        if (bitmap != null) {
            File file = FileUtils.saveBitmapToTemp(bitmap, LoginManager.getInstance().getUin());
            if (file != null) {
                path = file.getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * 显示送玫瑰提醒对话框.
     *
     * @param count 剩余次数
     */
    private void showRoseRemainingDialog(int count) {
        // count above 1 picks the plural message, and 1 picks the singular. Cancelling goes to
        // ProfilePageCancelClickListener.
        dialog = DialogUtil.createStringConfirmDialog(getActivityContext(), getResources2().getString(R.string.ls),
                getResources2().getString(count > 1 ? R.string.lq : R.string.lr, count),
                R.string.bh, R.string.c5,
                null, new ProfilePageCancelClickListener(this));

        dialog.show();
    }

    /**
     * 点击跳转至Chat页
     */
    final void openChat() {
        // The chat group is fetched or created with the current time. If none comes back, nothing
        // is opened.
        long currentTime = System.currentTimeMillis();
        ReadingStateRecord groupInfo =
                ChatDaoHelper.getInstance().getOrCreateGroup(userId, currentTime, 1, true);
        if (groupInfo != null) {
            // 进入聊天界面
            getPageContext().pushPage(new ChatPage(groupInfo, false));
        }
    }


    /**
     * 点击头像旁边的皇冠VIP标志
     */
    @Override
    public void onVipCrownClick(boolean respLabel, String label) {
        // The label is ignored; only respLabel decides whether a page opens.
        showVipPage(respLabel);
    }

    /**
     * vip 界面
     *
     * @param respLable 为 false 时打开vip页面
     */
    private void showVipPage(boolean respLable) {
        // Only false opens VipPage with type 7; true does nothing.
        if (!respLable) {
            getPageContext().pushPage(new VipPage(7, null));
        }
    }

    /**
     * Page离开时的回调.
     *
     * @param nextPage 下一个页面
     */
    @Override
    public void onLeave(BasePage nextPage) {
        // Only the share popup is dismissed here; the dialog field is closed in navigateBack.
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
        super.onLeave(nextPage);
    }

    @Override
    public void onPhotoClicked(int index) {
        // Collections.copy needs a destination at least as long as the source, so the list is
        // first filled with moments.size() nulls. The window gets its own list, and moments must
        // have been loaded before a photo can be clicked.
        List<ConversationRecord> list = new ArrayList<>();

        list.addAll(Arrays.asList(new ConversationRecord[moments.size()]));
        Collections.copy(list, moments);

        ProfileMomentsWindow window =
                new ProfileMomentsWindow(list, index, userId, profileView.getProfile(), list.size());
        getPageContext().pushPage(window);
    }

    @Override
    public void onPhotosMoreClicked() {
    }

    @Override
    public void onEditIconClicked() {
        // Nothing happens for uin 0, for uin 100000, or on your own page; only types 0 and 1 show
        // the options.
        if (userId != 0 && 100000 != userId) {
            if (pageType == 0 || 1 == pageType) {
                showMoreOptions();
            }
        }
    }

    /**
     * 弹出分享提示框.
     */
    @Override
    public void onRightClick() {
        showPromoDialog();
    }

    /**
     * 显示Promo对话框.
     */
    private void showPromoDialog() {
        // A new popup is obtained on every call and replaces the stored reference, so later
        // dismissals reach only the latest one.
        sharePopup = PromoDialog.obtain(userId, null, pageId.id);
        sharePopup.show();
    }

    /**
     * 加载动态数据，needRefresh 为 false 时同时发起请求.
     */
    public void loadMoments(boolean needRefresh) {
        // Local moments are read synchronously into the field. Passing false also sends a network
        // request, whose result goes to ProfileDataListener.
        moments = MessageManager.getInstance().loadConversation("" + userId);
        if (!needRefresh) {
            PageNavigator.getInstance().addRequest(pageId,
                    MessageManager.getInstance().requestMessages(userId, new ProfileDataListener(this)));
        }
    }

    /**
     * 获取分享数量.
     *
     * @return 数量
     */
    final int getShareCount() {
        // Your own page uses the profile's weight value; other pages use the contact state stored
        // for this uin.
        return (pageType == 2)
                ? profileView.getProfile().getWeightValue()
                : ContactHandler.getInstance().getContactState("" + userId);
    }

    @Override
    public void onBasicInfoClicked() {
        // The VIP window opens under this page's id.
        getPageContext().pushPage(new VipWindow(pageId.id));
    }

    @Override
    public void onStateChanged(boolean start) {

    }

    @Override
    public void onReset() {

    }

    /**
     * 打开用户Profile页面.
     *
     * @param uin          用户id
     * @param id           页面id
     * @param profile      个人资料
     * @param headAnimInfo 头像动画信息
     */
    public static void open(String uin, FunctionPageId id, Profile profile,
                            AnimHeadInfo headAnimInfo) {
        // An empty or null uin does nothing. Integer.valueOf throws NumberFormatException for a
        // non-numeric uin. Your own uin always opens as type 2 with ProfileManager's copy,
        // replacing the profile passed in; a page id matching 5 opens as type 1, and anything else
        // as type 0.
        if (!TextUtils.isEmpty(uin)) {
            int type;
            Profile replace = profile;
            if (uin.equals("" + LoginManager.getInstance().getUin())) {
                type = 2;
                replace = ProfileManager.getInstance().getProfileCopy();
            } else if (null != id && id.matches(5)) {
                type = 1;
            } else {
                type = 0;
            }

            ProfilePage page = new ProfilePage(type, replace, Integer.valueOf(uin), id, headAnimInfo);
            // With head info, the page is handed to ProfileShowTask and posted 10 ms later instead
            // of being pushed at once.
            if (headAnimInfo != null) {//点击头像
                ProfileShowTask runnable = new ProfileShowTask(page);
                MessageHandler.postDelayed2(runnable, 10);
            } else {
                MainWindowManager.getInstance().getMainWindow().pushPage(page);
            }
        }
    }

    public static boolean tryOpenSelfProfile(boolean closeCurrentPage) {
        boolean success = false;
        int uin = LoginManager.getInstance().getUin();
        // Returns false and does nothing while the login uin is 0. Otherwise it can first go back
        // from the current page, then opens your own profile without animation.
        if (uin != 0) {
            if (closeCurrentPage) {
                MainWindowManager.getInstance().getMainWindow().goBackAfterInput(false);
            }
            ProfilePage.open("" + uin, null, null, null);
            success = true;
        }
        return success;
    }

    @Override
    public void onLoaded(List<AccountRecord> photos) {
        // The loaded photos are handed to ProfileInfoRefreshTask through the message handler
        // instead of being applied inside this callback.
        MessageHandler.post2(new ProfileInfoRefreshTask(this, photos));
    }

    @Override
    public void onGiftClicked(AccountRecord card) {
        // Type 1 is sent for your own profile and 2 for anyone else's. The card is kept so
        // onActivityResult can build the share image when the cover returns.
        int type = (userId == LoginManager.getInstance().getUin()) ? 1 : 2;
        CoverActivity.showDefaultPromotionCover(ProfilePage.this, card.getProfile().getTitle(), type);
        pendingCover = card;
    }

    @Override
    public void onProfileChanged() {
        // Only your own page reacts; the reload is posted to the view's queue as a
        // ProfileLoadTask.
        if (pageType == 2) {
            profileView.post(new ProfileLoadTask(this));
        }
    }
}
