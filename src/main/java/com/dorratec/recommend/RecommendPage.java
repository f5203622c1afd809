/*
 * Drives a swipeable recommendation card screen, where dealing cards is gated by quotas held in
 * the shared RecommendManager instance. The constructor inflates and wires the views, registers
 * the page as a manager listener and calls loadInitialCards; showCards then fills the stack
 * through RecommendCardAdapter and hands timed steps to a RecommendHandler as messages.
 * updateGameState turns the manager's quota counts into the gameStatus code, and setGameStatus
 * passes that code to the play button and the status text. Swipes are reported back to the
 * manager, and small listener classes in this package read and write the page's package-private
 * fields when animations end.
 */
package com.dorratec.recommend;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.db.helper.RecommendDaoHelper;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfileManager;
import com.dorratec.profile.ProfilePage;
import com.dorratec.profile.ProfilePage.AnimHeadInfo;
import com.dorratec.setting.MainSettingWindow;
import com.dorratec.ui.card.CardStackListener;
import com.dorratec.user.UserPreferences;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.request.NetworkUtils;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.badge.BadgeImageView;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.util.UiUtils;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.LinkedList;

/**
 * Acts as its own click, manager and card stack listener; the constructor registers it with the
 * manager and onPause removes it.
 */
public class RecommendPage extends BasePage implements View.OnClickListener, RecommendListener2, CardStackListener {
    FrameLayout rootView;
    FrameLayout bottomPanel = null;
    RecommendCardView cardStack = null;
    private BadgeImageView messageBadge = null;
    private ImageView genderIcon = null;
    FrameLayout hiddenPanel = null;
    View overlayView = null;
    /**
     * Set only through setGameStatus: 0 when updateGameState finds the quota waiting, 1 by
     * default, 2 during a countdown, 3 when both quota counts are zero, 4 while the stack holds
     * cards. showCards does nothing in states 2 and 3.
     */
    int gameStatus = 1;
    private RecommendPlayButton playButton;
    SpaTextView statusText;
    /**
     * Static, so it is shared by every instance. The value 1 means no wait has begun yet, 0 means
     * cleared, and any other value is the millisecond time updateGameState recorded when the wait
     * began; checkCardReady clears it three seconds later.
     */
    private static long resetTimestamp = 1;
    /**
     * Caches the stored countdown start time in milliseconds; 0 or less makes getCountdownSeconds
     * read it again from preferences.
     */
    private long countdownEnd = 0;
    private MessageHandler handler = null;
    /**
     * Mirrors the icon chosen by updateGenderIcon: 0 or 1.
     */
    int genderState = 0;
    /**
     * Set to true when showCards schedules a delayed display, or when onDataChanged sees the
     * status drop to 0.
     */
    boolean pendingRefresh = false;
    private RecommendCardAdapter cardAdapter;
    private Dialog dialog = null;
    /**
     * Makes the body of loadInitialCards run once; onEnter and onLeave post or remove handler
     * messages only while it is false.
     */
    private boolean initialized = false;
    ImageView headerImage;

    /**
     * True while a button press animation runs; it blocks onClick and playClickAnimation until
     * ScaleRestoreListener clears it.
     */
    boolean animating = false;

    TitleBarFrame contentContainer = null;
    TitleBarView titleBar = null;

    public RecommendPage() {
        super();
        // The same id is handed to the card adapter in showCards.
        pageId.id = 5;
        rootView = (FrameLayout) inflateView(R.layout.au);

        bottomPanel = (FrameLayout) rootView.findViewById(R.id.h4);

        cardStack = (RecommendCardView) rootView.findViewById(R.id.h_);
        // Reduces the left and right padding by dimen b each to widen the stack; for example,
        // padding 40 with dimen 12 leaves 28 on each side.
        cardStack.setPadding(cardStack.getPaddingLeft() - getResources2().getDimensionPixelSize(R.dimen.b),
                cardStack.getPaddingTop(), cardStack.getPaddingRight()
                        - getResources2().getDimensionPixelSize(R.dimen.b), cardStack.getPaddingBottom());

        cardStack.setOnOneCardRemoveListener(new CardRemoveListener(this));

        messageBadge = (BadgeImageView) rootView.findViewById(R.id.h6);
        messageBadge.setOnClickListener(this);
        messageBadge.setBadgeTextLeftMargin(ResourceUtils.getDimensionPixelSize(R.dimen.ge));

        // Both buttons report to onClick, which tells them apart by id; the same two views are
        // looked up again below from bottomPanel.
        rootView.findViewById(R.id.h7).setOnClickListener(this);
        rootView.findViewById(R.id.h8).setOnClickListener(this);

        playButton = (RecommendPlayButton) bottomPanel.findViewById(R.id.h7);
        genderIcon = (ImageView) bottomPanel.findViewById(R.id.h8);
        hiddenPanel = (FrameLayout) bottomPanel.findViewById(R.id.h5);
        statusText = (SpaTextView) bottomPanel.findViewById(R.id.h9);
        overlayView = rootView.findViewById(R.id.ha);

        headerImage = (ImageView) rootView.findViewById(R.id.h3);
        headerImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.yv));
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The badge starts from the manager's current stat count.
        messageBadge.setBadgeNumber(RecommendManager.getInstance().getStatCount());
        // Must exist before loadInitialCards runs, because updateGameState and showCards post
        // messages through it.
        handler = new RecommendHandler(this);
        updateGenderIcon();
        // This frame is the view that animateEnter, animateExit and the overlay methods scale and
        // rotate, and it is handed to pageData below.
        contentContainer = new RecommendTitleBar(this, getActivityContext());
        contentContainer.setBackgroundColor(ResourceUtils.getColor(R.color.ax));

        this.pageData = new PageStack();
        pageData.enabled = false;
        pageData.view = contentContainer;
        pageData.scrollable = false;
        pageData.state = 0;

        // Registered before the records are synced, so the page is already a listener when the
        // sync runs.
        RecommendManager.getInstance().addListener(this);
        RecommendManager.getInstance().syncRecords();

        // The return value is ignored here; the call only clears stored recommendations if the
        // filter changed.
        resetAfterLogin();

        // Start display cards
        loadInitialCards();
    }

    /**
     * Flips the container in from rotationY -90° and half a screen to the left (−540 on a
     * 1080-pixel-wide screen) to its rest position over 300 ms, decelerating. The pivot is the
     * right edge and the vertical middle of the area below the status bar, and all cards but the
     * first are hidden while it runs.
     */
    public void animateEnter() {
        setCardsVisible(false);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(contentContainer, "rotationY", -90.0f, 0.0f),
                ObjectAnimator.ofFloat(contentContainer, "translationX", -DeviceInfo.getScreenWidth()/2, 0f)
        );
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        ViewHelper.setPivotX(contentContainer, DeviceInfo.getScreenWidth());
        ViewHelper.setPivotY(contentContainer, (DeviceInfo.getScreenHeight() - DeviceInfo.getStatusBarHeight()) / 2);
        set.addListener(new FlipInAnimListener(this));
        set.start();
    }

    /**
     * Mirror of animateEnter: it accelerates from rest to -90° and half a screen to the left, then
     * hands the end to FlipOutAnimListener.
     */
    public void animateExit() {
        setCardsVisible(false);
        ViewHelper.setPivotX(contentContainer, DeviceInfo.getScreenWidth());
        ViewHelper.setPivotY(contentContainer, (DeviceInfo.getScreenHeight() - DeviceInfo.getStatusBarHeight()) / 2);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(contentContainer, "rotationY", 0.0f, -90.0f),
                ObjectAnimator.ofFloat(contentContainer, "translationX", 0f, -DeviceInfo.getScreenWidth()/2)
        );
        set.setDuration(300);
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new FlipOutAnimListener(this));
        set.start();
    }
    /**
     * Index 0 is left untouched and only the cards behind it are shown or hidden; a null list or
     * one with fewer than two cards does nothing.
     */
    void setCardsVisible(boolean visible) {
        LinkedList<View> cards = cardStack.getCards();
        int count;
        if (cards != null && (count = cards.size()) > 1) {
            for (int i = 1; i < count; i ++) {
                cards.get(i).setVisibility(visible? View.VISIBLE:View.GONE);
            }
        }
    }
    /**
     * Shrinks the container to 95% and fades the overlay in over 400 ms. It is called when the top
     * card's profile is opened.
     */
    public void showOverlay() {
        overlayView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(contentContainer, "scaleX", 1.0f, 0.95f),
                ObjectAnimator.ofFloat(contentContainer, "scaleY", 1.0f, 0.95f),
                ObjectAnimator.ofFloat(overlayView, "alpha", 0.0f, 1.0f)
        );
        set.setDuration(400);
        set.addListener(new ScaleResetAnimListener(this));
        set.start();
    }
    /**
     * Reverses showOverlay and also scales the card stack back from 95%, after waiting the given
     * delay in milliseconds.
     */
    public void hideOverlay(long delay) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(cardStack, "scaleX", 0.95f, 1.0f),
                ObjectAnimator.ofFloat(cardStack, "scaleY", 0.95f, 1.0f),
                ObjectAnimator.ofFloat(contentContainer, "scaleX", 0.95f, 1.0f),
                ObjectAnimator.ofFloat(contentContainer, "scaleY", 0.95f, 1.0f),
                ObjectAnimator.ofFloat(overlayView, "alpha", 1.0f, 0.0f)
        );
        set.setStartDelay(delay);
        set.addListener(new HideViewAnimListener(this));
        set.setDuration(400);
        set.start();
    }

    /**
     * Runs only when the preference says the recommend filter changed. It then wipes the stored
     * recommendations and the error message, and clears the flag so the wipe happens once per
     * change. Returns true only in that case.
     */
    private boolean resetAfterLogin() {
        boolean needToSync = false;
        if (UserPreferences.getInstance().hasChangedFilterForRecommend()) {
            RecommendManager.getInstance().clearDb();
            RecommendManager.getInstance().clearErrorMessage();
            UserPreferences.getInstance().setChangedFilterForRecommend(false);
            needToSync = true;
        }
        return needToSync;
    }

    /**
     * The gender icon is refreshed on every call, but the quota setup runs only once. If the
     * remaining quota is zero while the extra quota equals the daily limit (for example 0, 20 and
     * 20), the quota is refilled and read again. Cards are then shown after 500 ms only if some
     * quota remains, with the match animation unless the manager is pending.
     */
    public void loadInitialCards() {
        updateGenderIcon();
        if (!initialized) {
            initialized = true;
            if (RecommendManager.getInstance().getState() != 1) {
                RecommendManager.getInstance().checkQuota();
            }
            int resetTimes = RecommendManager.getInstance().getRemainingQuota();
            if (resetTimes == 0
                    && RecommendManager.getInstance().getExtraQuota() == RecommendManager.getInstance().getDailyLimit()) {
                RecommendManager.getInstance().refillQuota();
                resetTimes = RecommendManager.getInstance().getRemainingQuota();
            }
            updateGameState();
            if (resetTimes > 0) {
            	showCards(!RecommendManager.getInstance().isPending(), 500L);
            }

        }
    }

    @Override
    public void onOpened() {
        super.onOpened();
        // Posts message 302 after 1.5 s and re-enables card dragging whenever the page opens.
        handler.sendMessageDelayed(handler.obtainMessage(302), 1500);
        resetCardStack();
    }
    
    /**
     * Lets the cards be dragged again, the reverse of lockCards.
     */
    final void resetCardStack() {
        cardStack.setEnableDragCard(true);
    }
    
    private void lockCards() {
        cardStack.setEnableDragCard(false);
    }
    
    @Override
    public void onPause() {
        // Stops manager callbacks and pending handler messages, and locks dragging so the stack
        // cannot change while the page is paused.
        super.onPause();
        RecommendManager.getInstance().removeListener(this);
        lockCards();
        if (handler != null) handler.unregister();
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored during a page transition, while the page is inactive, or while a
        // press animation is running. Each button plays its press animation first, and its action
        // runs as that animation's end listener.
        if (!getPageContext().isTransitioning()) {
            if (isActive()) {
                if (!animating) {
                    switch (v.getId()) {
                        case R.id.h6:
                            playClickAnimation(v, new OpenVipAnimListener(this));
                            break;
                        case R.id.h7:
                            playClickAnimation(v, new RecommendNextAnimListener(this));
                            break;
                        case R.id.h8:
                            playClickAnimation(v, new RecommendEndAnimListener(this));
                            break;
                    }
                }
            }
        }
    }
    /**
     * Slides the hidden panel down by the root view's bottom coordinate with an anticipating
     * wind-up over 500 ms; BottomHideListener then sets it to GONE.
     */
    private void hideBottomPanel() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(hiddenPanel, "translationY", rootView.getBottom())
        );
        set.setInterpolator(new AnticipateInterpolator());
        set.setDuration(500);
        set.addListener(new BottomHideListener(this));
        set.start();
    }
    private void showBottomPanel() {
        AnimatorSet set = new AnimatorSet();
        // Made visible before the slide starts, since BottomHideListener left it GONE.
        hiddenPanel.setVisibility(View.VISIBLE);
        set.playTogether(
                ObjectAnimator.ofFloat(hiddenPanel, "translationY", rootView.getBottom(), 0)
        );
        set.setInterpolator(new OvershootInterpolator());
        set.setDuration(500);
        set.start();
    }
    /**
     * The press scales the view to 70% linearly over 150 ms, then bounces it back to 100% over 400
     * ms, 550 ms in total. ScaleRestoreListener then restores the scale, clears animating and
     * forwards the end event to endListener.
     */
    private void playClickAnimation(View v, final AnimatorListenerAdapter endListener) {
        if (!animating) {
            setParam(2, (byte) 0);
            animating = true;
            AnimatorSet animator1 = new AnimatorSet();
            animator1.playTogether(
                    ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 0.7f)
            );
            animator1.playTogether(
                    ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 0.7f)
            );
            animator1.setDuration(150);
            animator1.setInterpolator(new LinearInterpolator());
            AnimatorSet animator2 = new AnimatorSet();
            animator2.playTogether(
                    ObjectAnimator.ofFloat(v, "scaleX", 0.7f, 1.0f)
            );
            animator2.playTogether(
                    ObjectAnimator.ofFloat(v, "scaleY", 0.7f, 1.0f)
            );
            animator2.setInterpolator(new BounceInterpolator());
            animator2.setDuration(400);
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(animator1, animator2);
            set.start();
            set.addListener(new ScaleRestoreListener(this, v, endListener));
        }
    }

    /**
     * A non-empty head path only reloads the card heads; a null or empty one makes the adapter
     * refresh all its data.
     */
    @Override
    public void onSearchDone(String headPath) {
        if (cardAdapter != null) {
            if (!TextUtils.isEmpty(headPath)) {
                cardAdapter.loadHeads();
            } else {
                cardAdapter.refreshData(true);
            }
        }
    }

    /**
     * Rebuilds the stack from fresh adapter data. If the page is active and not in state 0, it
     * re-checks the quota, and a drop to state 0 marks a refresh as pending.
     */
    @Override
    public void onDataChanged() {
        if (cardAdapter != null && cardStack != null) {
            this.cardStack.clearCards();
            this.cardAdapter.refreshData(true);
        }
        if (isActive() && gameStatus != 0) {
            RecommendManager.getInstance().checkQuota();
            updateGameState();
            if (gameStatus == 0) {
                pendingRefresh = true;
            }
        }
    }

    /**
     * Skipped in states 2 and 3. Dragging is locked on both paths here and is unlocked later by
     * resetCardStack. Without the match animation, state 4 shows the stack at once; every other
     * case sets pendingRefresh and posts message 300 after delay milliseconds.
     */
    public void showCards(boolean showMatchAnim, long delay) {
        if (gameStatus == 3 || gameStatus == 2);
        else {
            cardStack.setVisibility(View.INVISIBLE);
            // The values of these two reads are not used here.
            UserPreferences.getInstance().getRestMatch();
            UserPreferences.getInstance().getRestRound();
            RecommendManager.getInstance().refillQuota();
            if (RecommendManager.getInstance().getState() != 1) {
                RecommendManager.getInstance().checkQuota();
            }
            updateGameState();
            // The first call creates the adapter and binds it to the stack; later calls clear the
            // stack and refresh the existing adapter.
            if (cardAdapter == null) {
                cardAdapter = new RecommendCardAdapter(pageId.id, getActivityContext());
                lockCards();
                cardAdapter.setCardView(cardStack);
                cardStack.setAdapter(cardAdapter);
                cardStack.setCardStackListener(this);
            } else {
                this.cardStack.clearCards();
                lockCards();
                cardAdapter.refreshData(true);
            }
            if (!showMatchAnim) {
                updateGameState();
                if (gameStatus == 4) {
                    cardStack.setVisibility(View.VISIBLE);
                    if (isActive()) {
                        refreshPage();
                    }
                    return;
                }
            }
            pendingRefresh = true;
            handler.sendMessageDelayed(handler.obtainMessage(300), delay);
        }
    }

    /**
     * With no cards, it only reports the database count, status and quota counts under code 10400.
     * Otherwise it hides the bottom panel, marks the manager pending, raises the stack by the
     * panel's height and then drops the cards in.
     */
    final void animateCardsIn() {
        LinkedList<View> cards = cardStack.getCards();
        if (cards == null || cards.isEmpty()) {
            ReportLogger.report(
                    10400,
                    "card size in db:" + RecommendDaoHelper.getInstance().countPending()
                            + "\nmGameStatus:" + gameStatus
                            + "\nresetTimes:" + RecommendManager.getInstance().getRemainingQuota()
                            + "\nresetRound:" + RecommendManager.getInstance().getExtraQuota());

        } else {
            hideBottomPanel();
            RecommendManager.getInstance().setPending(true);
            cardStack.setTranslationY(-bottomPanel.getHeight());
            cardStack.setVisibility(View.VISIBLE);

            AnimatorSet set = new AnimatorSet();
            int index = 0;
            AnimatorSet cardSet = new AnimatorSet();
            // Walks from the last card to the first, so the last card starts first. With three
            // cards, indexes 2, 1 and 0 start at 400, 450 and 500 ms. Views that are not card
            // items are skipped and use no delay slot.
            for (int i = cards.size() - 1; i >= 0; --i) {
                View view = cards.get(i);
                if (view instanceof RecommendCardViewItem) {
                    cardSet.playTogether(createCardAnimator(view, 400L + index * 50L));
                    ++index;
                }
            }
            
            // The bottom panel slides down by its own height over 500 ms, starting 500 ms in.
            ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomPanel, "translationY",
            		(float) bottomPanel.getHeight()).setDuration(500);
            bottomAnim.setStartDelay(500);
            // The listener is on the card set alone, so the reset runs when the last card
            // finishes, whatever the panel animation is doing.
            cardSet.addListener(new CardsResetListener(this));
            set.playTogether(cardSet, bottomAnim);
            set.start();
        }
    }

    /**
     * Moves a card from 0 to the stack's full height over 800 ms, after the given delay, with an
     * overshoot tension of 1.0.
     */
    private ObjectAnimator createCardAnimator(View view, final long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0.0f,
                (float) (cardStack.getHeight()));
        animator.setDuration(800);
        animator.setStartDelay(delay);
        animator.setInterpolator(new OvershootInterpolator(1.0f));
        return animator;
    }

    @Override
    public void onCardRemoved(View view) {
    }

    @Override
    public void onCardSwiped(boolean like, View view) {
    	if (view instanceof RecommendCardViewItem) {
    		EventRecord rec = ((RecommendCardViewItem) view).getRecommendInfo();
    		RecommendDaoHelper.parseRecommendExtras(rec);
            if (like) {
                RecommendManager.getInstance().markRecommendation(rec, true, null);
            } else {
                RecommendManager.getInstance().rejectRecommendation(rec, null);
            }
        }
        if (cardStack.isStackEmpty()) {
            onMatchSuccess();
        }
        updateGameState();
    }

    /**
     * When the extra quota is exactly 1, it stores the current time as the countdown start, which
     * getCountdownSeconds turns into a 60-second wait.
     */
    public void onMatchSuccess() {
        showBottomPanel();
        messageBadge.setBadgeNumber(RecommendManager.getInstance().getStatCount());
        setParam(1, (byte) 0);
        if (RecommendManager.getInstance().getExtraQuota() == 1) {
            UserPreferences.getInstance().setRecommendCountdownStart(System.currentTimeMillis());
        }
    }

    @Override
    public void onCardClicked(View view) {
        if (view instanceof RecommendCardViewItem && isActive()) {
            buildAnimHeadInfo(true);
        }
    }

    public AnimHeadInfo getAnimHeadInfo() {
        return buildAnimHeadInfo(false);
    }
    
    /**
     * Returns null when there is no top card. Otherwise it builds the head's size and center point
     * for the profile transition. With openProfile true, it opens ProfilePage with the rank as a
     * string and shrinks this page under the overlay.
     */
    public AnimHeadInfo buildAnimHeadInfo(boolean openProfile) {
    	AnimHeadInfo result = null;
        RecommendCardViewItem topCard = (RecommendCardViewItem) cardStack.getTopCard();
        if (topCard != null) {
            EventRecord rec = topCard.getRecommendInfo();
            int[] center = UiUtils.getViewCenter(topCard.getHeadView());
            Profile profile = new Profile(rec.getPayload());
            result = new AnimHeadInfo(topCard.getHeadView().getWidth(), center[0], center[1], 0, 0, 0);
            if (openProfile) {
                ProfilePage.open(String.valueOf(rec.getDetail().getRank()), pageId, profile, result);
                showOverlay();
            }
        }
        return result;
    }

    /**
     * Removes messages 302 and 303 only while initialized is false, the same condition under which
     * onEnter posts them.
     */
    @Override
    public void onLeave(BasePage new_page) {
        if (!initialized) {
            handler.removeMessages(302);
            handler.removeMessages(303);
        }
        super.onLeave(new_page);
    }

    @Override
    public void onEnter(BasePage last_page, Bundle data) {
        super.onEnter(last_page, data);
        if (!initialized) {
            handler.sendEmptyMessage(303);
            handler.sendMessageDelayed(handler.obtainMessage(302),1500);
        }
        if (last_page instanceof RecommendWindow) {
            RecommendManager.getInstance().resetStatCount();
            messageBadge.setBadgeNumber(0);
        } else if (last_page instanceof MainSettingWindow) {
            boolean changed = resetAfterLogin();
            if (changed) {
                showBottomPanel();
                if (RecommendManager.getInstance().getRemainingQuota() > 0) {
                    showCards(true, 0);
                }
            }
        } else if (last_page != null && last_page.getPageId().matches(2)) {
            if (data != null) {
                // getInt returns 0 for a missing key, so only 1 (like) or -1 (dislike) replay a
                // swipe; any other value returns early.
                int result = data.getInt("key_recommend_accept_result");
                boolean like;
                if (result == 1) {
                    like = true;
                } else if (result == -1) {
                    like = false;
                } else {
                    return;
                }
                boolean preventGuide = data.getBoolean("key_recommend_prevent_guide_dlg");
                // The guide dialog is shown unless the caller set the prevent flag.
                cardStack.tryShowCard(like, !preventGuide, true);
            }
        } else if (last_page != null) {
            if (last_page.getPageId().matches(21)) {
                updateGenderIcon();
            }
        }
    }

    /**
     * Checks run in order and the first match wins. For example, with quota available, 0
     * remaining, 2 extra and resetTimestamp still 1, the current time is recorded, the status
     * becomes 0 and message 300 is posted. Later calls keep that time until checkCardReady zeroes
     * it, and then the same counts fall through to status 1.
     */
    public void updateGameState() {
        if (rootView != null) {
            int resetTimes = RecommendManager.getInstance().getRemainingQuota();
            int resetRound = RecommendManager.getInstance().getExtraQuota();
            if (!RecommendManager.getInstance().hasQuota()
                    && (RecommendManager.getInstance().getState() == 1 || RecommendManager
                            .getInstance().getState() == 3)) {
                setGameStatus(0);
                resetTimestamp = 0;
                handler.obtainMessage(300).sendToTarget();

            } else if (resetTimes == 0 && resetRound > 0 && resetTimestamp != 0) {
                if (resetTimestamp == 1) {
                    resetTimestamp = System.currentTimeMillis();
                }
                setGameStatus(0);
                handler.obtainMessage(300).sendToTarget();

            } else if (resetTimes == 0 && resetRound == 0) {
                setGameStatus(3);
            } else if (cardStack != null && !cardStack.isStackEmpty()) {
                setGameStatus(4);
            } else if (resetRound == 1 && !ProfileManager.getInstance().isProfileReady()) {
                int seconds = getCountdownSeconds();
                if (seconds > 0) {
                    setGameStatus(2);
                    startCountdown(seconds);
                } else {
                    setGameStatus(1);
                }
            } else {
                setGameStatus(1);
            }
        }
    }

    /**
     * The status text is shown when the network is up and the manager state is not 2, or when
     * quota remains; otherwise text 0 is shown. An error with an empty database overrides the
     * status with text 1. Status 4 maps to text 6, which clears the text.
     */
    public void setGameStatus(int status) {
        gameStatus = status;
        playButton.setStatus(gameStatus);
        if ((RecommendManager.getInstance().getState() != 2 && NetworkUtils.isNetworkAvailable())
                || RecommendManager.getInstance().hasQuota()) {
            if (RecommendManager.getInstance().getErrorMessage() != null
                    && RecommendManager.getInstance().getDbCount() == 0) {
                setStatusText((byte) 1);
            } else {
                switch (status) {
                    case 0:
                        setStatusText((byte) 2);
                        break;
                    case 1:
                        setStatusText((byte) 3);
                        break;
                    case 2:
                        setStatusText((byte) 4);
                        break;
                    case 3:
                        setStatusText((byte) 5);
                        break;
                    default:
                        setStatusText((byte) 6);
                        break;
                }
            }
        } else {
            setStatusText((byte) 0);
        }
    }

    /**
     * Text codes run from 0 to 6, and any other code clears the text. Code 1 shows the manager's
     * error, code 4 links the word "Moments", and code 5 formats the daily limit into one of two
     * strings depending on profile readiness. A null statusText makes every code a no-op.
     */
    public void setStatusText(byte status) {
        if (statusText != null) {
            switch (status) {
                case 1: {
                    String warning = RecommendManager.getInstance().getErrorMessage();
                    // The warning gets links only when it contains the ee string; ef is looked up
                    // in the same warning and gets a span only when present.
                    if (warning != null && warning.indexOf(ResourceUtils.getString(R.string.ee)) >= 0) {
                        Drawable drawable = getResources2().getDrawable(R.drawable.a19);
                        // ImageSpan draws a drawable within its bounds, so they are set to the
                        // intrinsic size.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        SpannableStringBuilder style = new SpannableStringBuilder(warning);
                        int keywdIndex = warning.indexOf(ResourceUtils.getString(R.string.ee));
                        style.setSpan(new ActionSpan(this), keywdIndex,
                                keywdIndex + ResourceUtils.getString(R.string.ee).length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Covers the same range as the ActionSpan: the icon is drawn in place of
                        // the keyword, and the same range stays clickable.
                        style.setSpan(new ImageSpan(drawable), keywdIndex,
                                keywdIndex + ResourceUtils.getString(R.string.ee).length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // The index from the plain warning is valid in the builder, because the
                        // builder holds the same text.
                        keywdIndex = warning.indexOf(ResourceUtils.getString(R.string.ef));
                        if (keywdIndex >= 0) {
                            style.setSpan(new StyledActionSpan(this), keywdIndex,
                                    keywdIndex + ResourceUtils.getString(R.string.ef).length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // ClickableSpan taps fire only when the text view uses a link movement
                        // method.
                        statusText.setMovementMethod(LinkMovementMethod.getInstance());
                        statusText.setText(style);

                    } else {
                        statusText.setText(warning);
                    }
                    break;
                }
                case 2:
                    statusText.setText(R.string.e8);
                    break;
                case 3:
                    statusText.setText(R.string.ea);
                    break;
                case 4:
                    UiUtils.setClickableSpan(statusText, ResourceUtils.getString(R.string.e_),
                            "Moments",
                            getResources2().getColor(R.color.b0), new RecommendDismissClick(this));

                    break;
                case 5:
                    int rid2 = ProfileManager.getInstance().isProfileReady() ? R.string.e6
                            : R.string.e4;
                    String str = getResources2().getString(rid2,
                            RecommendManager.getInstance().getDailyLimit());
                    UiUtils.setClickableSpan(statusText, str, ResourceUtils.getString(R.string.e5),
                            getResources2().getColor(R.color.b0), new RecommendVipClick(this));
                    break;
                case 0:
                    statusText.setText(R.string.e9);
                    break;
                default:
                    statusText.setText("");
                    break;
            }
        }
    }

    /**
     * Returns the whole seconds left until one minute after the stored start. For example, a start
     * at 10,000 ms and a current time of 25,500 ms give (70,000 − 25,500) / 1000 = 44 after
     * truncation. On expiry it clears both the stored start and the cache and returns 0; with no
     * stored start it also returns 0.
     */
    public int getCountdownSeconds() {
        int seconds = 0;
        if (countdownEnd <= 0) {
            countdownEnd = UserPreferences.getInstance().getRecommendCountdownStart();
        }
        if (countdownEnd > 0) {
            // one minute after the stored start time
            seconds = (int) ((countdownEnd + 60000L - System
                        .currentTimeMillis()) / 1000);
            if (seconds <= 0) {
                UserPreferences.getInstance().setRecommendCountdownStart(0);
                countdownEnd = 0;
                seconds = 0;
            }
        }
        return seconds;
    }

    /**
     * With no time left, it re-checks the quota and recomputes the status. Otherwise it shows the
     * seconds on the button and posts message 301, carrying one second less in arg1, after 1 s.
     */
    public void startCountdown(int seconds) {
        if (seconds <= 0) {
            RecommendManager.getInstance().checkQuota();
            updateGameState();
        } else {
            playButton.setCountdownTime(seconds);
            handler.sendMessageDelayed(
                    handler.obtainMessage(301,
                            seconds - 1, 0), 1000);
        }
    }

    /**
     * Returns false only while paused: once for the first check 3 s after the reset wait began, or
     * while the panel is laid out and the quota is empty or the stack holds cards (or an error).
     */
    public boolean checkCardReady() {
        boolean paused = false;
        // While the database is not ready, nothing is checked and the method returns true.
        if (BaseDatabase.getInstance().isReady(false)) {
            if (!RecommendManager.getInstance().hasQuota()) {
                if (RecommendManager.getInstance().getErrorMessage() != null) {
                    setStatusText((byte) 1);
                } else if (RecommendManager.getInstance().getState() != 1) {
                    RecommendManager.getInstance().checkQuota();
                }
            } else if (resetTimestamp != 0) {
                // While resetTimestamp still holds its starting value of 1, the test 3001 <= now
                // is already true, so the first call also pauses once and zeroes it.
                if (resetTimestamp + 3000 <= System.currentTimeMillis()) {
                    resetTimestamp = 0;
                    paused = true;
                }
            } else {
                // A bottom panel height of 0 means it has not been laid out yet, which never
                // pauses.
                paused = bottomPanel.getHeight() > 0
                        && (RecommendManager.getInstance().getRemainingQuota() == 0 || cardStack
                                .isSwipedFar());
            }
        }
        return !paused;
    }

    @Override
    public void refreshPage() {

        if (cardStack.isStackEmpty()) {
            setParam(1, (byte) 0);
        } else {
            setParam(0, (byte) 0);
        }

    }

    /**
     * Treats index 0 as the top card and casts it, so that position is expected to hold a card
     * item; a null or empty list does nothing.
     */
    public void setTopCardHeadPath(String headPath) {
        LinkedList<View> cards = cardStack.getCards();
        if (cards != null && !cards.isEmpty()) {
            RecommendCardViewItem topCard = (RecommendCardViewItem) cards.get(0);
            topCard.setPrioHeadPath(headPath);
        }
    }

    /**
     * Returns null when there are no cards.
     */
    public String getTopCardHeadPath() {
        String headPath = null;
        LinkedList<View> cards = cardStack.getCards();
        if (cards != null && !cards.isEmpty()) {
            RecommendCardViewItem topCard = (RecommendCardViewItem) cards.get(0);
            headPath = topCard.getCurrentHeadPath();
        }
        return headPath;
    }

    /**
     * Keeps genderState in step with the icon: 0 when the profile check is false, 1 when it is
     * true.
     */
    public void updateGenderIcon() {
        if (!ProfileManager.getInstance().getProfile().isMemberOrLevelOne()) {
            genderIcon.setImageResource(R.drawable.a1b);
            genderState = 0;
        } else {
            genderIcon.setImageResource(R.drawable.yw);
            genderState = 1;
        }
    }
}
