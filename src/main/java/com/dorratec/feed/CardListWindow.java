/*
 * Page that shows a pull-to-refresh list of cards with a sort selector in its title bar, and opens
 * a profile page when a card or head is tapped. The constructor restores the saved sort position,
 * builds the card view and sort bar, wraps them in a CardListContainer, prepares show and hide
 * animations and registers with FeedDataManager, which navigateBack undoes. Taps record
 * selectedCard and either selectedPosition or clickedPosition; the head-animation and head-path
 * methods read these back, and onEnter clears them. Refresh callbacks ask FeedDataManager for card
 * lists through PageNavigator, and results come back through onCardsAdded, onCardsRemoved and
 * onDataChanged.
 */
package com.dorratec.feed;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.blacklist.ProfileListWindow;
import com.dorratec.blacklist.VipHeadImageView;
import com.dorratec.db.generated.ConversationItem;
import com.dorratec.db.helper.SquareCardDaoHelper;
import com.dorratec.main.PageNavigator;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfileManager;
import com.dorratec.profile.ProfilePage;
import com.dorratec.recommend.RecommendPage;
import com.dorratec.setting.MainSettingWindow;
import com.dorratec.user.UserPreferences;
import com.dorratec.vip.VipPurchaseManager;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.imageview.RoundCornerImageView;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.util.UiUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.libs.pulltorefresh.PullToRefreshBase;
import com.libs.pulltorefresh.l;
import com.libs.pulltorefresh.p;
import com.libs.recyclerview.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CardListWindow extends BasePage implements OnCardClickListener,
		FeedListener, p<RecyclerView> {

	/**
	 * Card list view, also used as the container's content view and as owner of the mask shown
	 * during dialogs and animations.
	 */
	CardSquareView cardAdapter = null;
	
	SpaTextView sortLabel = null;
	
	private ImageView arrowIcon = null;
	
	/**
	 * Label plus arrow, placed in the middle title-bar button by CardListContainer.
	 */
	LinearLayout sortBar = null;
	
	/**
	 * sortMenu and sortDialog are created together on first use by TitleBarClickHandler and reused
	 * after that.
	 */
	SortMenuView sortMenu = null;
	
	Dialog sortDialog = null;
	
	/**
	 * Menu position 0 to 4, persisted through UserPreferences; mapSortIndex turns it into the
	 * value sent with fetch requests.
	 */
	int sortIndex = 0;
	
	/**
	 * Card last tapped; onEnter may remove it from the list before clearing it.
	 */
	ConversationItem selectedCard = null;
	
	/**
	 * Child index of the tapped card view in the RecyclerView; Integer.MAX_VALUE means no card is
	 * selected.
	 */
	private int selectedPosition = Integer.MAX_VALUE;
	
	/**
	 * Child index of the tapped head in its parent; when set it takes priority over
	 * selectedPosition in the head lookups.
	 */
	int clickedPosition = Integer.MAX_VALUE;
	
	TitleBarFrame contentView = null;
	
	/**
	 * Created lazily by SortItemClickHandler when a locked sort position is picked.
	 */
	VipPurchaseManager vipDialog = null;
	
	public CardListWindow() {
		pageId.id = 43;
		sortIndex = UserPreferences.getInstance().getCardSquareSortIndex();
		
		// Positions 4 and up are reset to 0 and saved when isRestricted() is false; for example a
		// stored 4 becomes 0. SortItemClickHandler applies the same rule to new choices.
		if(!ProfileManager.getInstance().getProfile().isRestricted() &&
				UserPreferences.getInstance().getCardSquareSortIndex() >= 4) {
			sortIndex = 0;
			UserPreferences.getInstance().setCardSquareSortIndex(sortIndex);
		} else {
			sortIndex = UserPreferences.getInstance().getCardSquareSortIndex();
		}
		
		// Both must exist before the container below is built, since the container reads them from
		// this page.
		setupAdapter();
		buildSortBar();
		
		contentView = new CardListContainer(this, getActivityContext());
		contentView.setBackgroundResource(R.color.m);

		pageData = new PageStack();
		pageData.view = contentView;
		pageData.scrollable = false;
		pageData.inAnimator = buildShowAnimation();
		pageData.outAnimator = buildHideAnimation();
		
		FeedDataManager.getInstance().addListener(this);
	}
	
	/**
	 * Acts only when settings flagged a filter change for this list. It then calls j(), switches
	 * the list to PULL_FROM_START, calls k() and clears the flag so the next return does not
	 * repeat it. Returns whether that happened.
	 */
	private boolean refreshIfNeeded() {
		boolean needRefresh = false;
		
		if(UserPreferences.getInstance().hasChangedFilterForCardList()) {
			cardAdapter.getPullToRefreshRecyclerView().j();
			cardAdapter.getPullToRefreshRecyclerView().setCurrentMode(l.PULL_FROM_START);
			cardAdapter.getPullToRefreshRecyclerView().k();
			UserPreferences.getInstance().setChangedFilterForCardList(false);
			
			needRefresh = true;
		}
		
		return needRefresh;
	}
	
	/**
	 * Rotates the arrow about its centre over 300 ms and keeps the end angle; the dialog listeners
	 * turn it 0 to 180 on show and back on dismiss.
	 */
	void rotateArrow(float fromDegrees, float toDegrees) {
	    Animation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    animation.setDuration(300);
	    animation.setFillAfter(true);
	    arrowIcon.startAnimation(animation);
	}

	@Override
	public void onEnter(BasePage lastPage, Bundle data) {
		// Must run before the reset below, because it needs the card that was open.
		if (data != null && data.getBoolean("key_add_to_black_list")) {
			cardAdapter.removeCard(selectedCard);
		}
		
		// Returning from settings refreshes only when a filter changed; returning from
		// ProfileListWindow reloads the cards.
		if(lastPage instanceof MainSettingWindow) {
			refreshIfNeeded();	
		} else if(lastPage instanceof ProfileListWindow) {
			loadCards(true);
		}
		
		clickedPosition = Integer.MAX_VALUE;
		selectedCard = null;
		selectedPosition = Integer.MAX_VALUE;
		super.onEnter(lastPage, data);
	}
	
	/**
	 * Toggles the page menu on each call and always returns true; title-bar clicks call it.
	 */
	@Override
	public boolean isOverlay() {
		if(getPageContext().isMenuOpen()) {
			getPageContext().hideMenu();
		} else {
			getPageContext().openMenu();
		}
		
		return true;
	}

	@Override
	public void onLeave(BasePage nextPage) {
		dismissDialogs();
        super.onLeave(nextPage);
	}

	/**
	 * Shows the title bar again, stops feed updates and closes any sort or VIP dialog before
	 * leaving.
	 */
	@Override
	public Bundle navigateBack() {
		getPageContext().getTitleBar().setVisibility(View.VISIBLE);
		getPageContext().getTopPage();
		FeedDataManager.getInstance().removeListener(this);
		dismissDialogs();
		return super.navigateBack();
	}
	
	private void dismissDialogs() {
		if(sortDialog != null) {
			sortDialog.dismiss();
		}
		
		if(vipDialog != null) {
			vipDialog.dismissDialogs();
		}
	}
	
	private void buildSortBar() {
		sortBar = new LinearLayout(getActivityContext());
		sortBar.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		sortBar.setGravity(Gravity.CENTER);
		
		sortLabel = new SpaTextView(getActivityContext());
		sortLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.w0));
		sortLabel.setTextColor(ResourceUtils.getColorStateList(R.color.b0, R.color.b1));
		sortLabel.setGravity(Gravity.CENTER);
		sortLabel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		sortLabel.setText(ResourceUtils.getStringArray(R.array.s)[sortIndex]);
		sortBar.addView(sortLabel);
		
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.w1);
		arrowIcon = new ImageView(getActivityContext());
		arrowIcon.setImageResource(R.drawable.wv);
		arrowIcon.setScaleType(ScaleType.CENTER);
		
		sortBar.addView(arrowIcon, iconParams);
	}

	private void setupAdapter() {
		cardAdapter = new CardSquareView(pageId.id, getActivityContext(), null, null, new CardClickCallback(this));		
		cardAdapter.setOnCardSquareItemClickListener(this);
		// This page receives the list's refresh callbacks a and b below.
		cardAdapter.getPullToRefreshRecyclerView().setOnRefreshListener(this);
	}
	
	/**
	 * Maps menu position to the fetchCardList sort value: 0 to 10, 1 to 4, 2 to 5, 3 to 6, 4 to 7,
	 * anything else to 10.
	 */
	private int mapSortIndex(int viewIndex) {
		int sortType = 10;
		
		switch (viewIndex) {
		case 0:
			sortType = 10;
			break;

		case 1:
			sortType = 4;
			break;
			
		case 2:
			sortType = 5;
			break;
			
		case 3:
			sortType = 6;
			break;

		case 4:
			sortType = 7;
			break;

		default:
			break;
		}
		
		return sortType;
	}

	private AnimatorSet buildShowAnimation() {
		AnimatorSet animSet = new AnimatorSet();
		
		// start rotated around the left edge, shifted by half the screen width
		ViewHelper.setPivotX(pageData.view, 0);
		ViewHelper.setPivotY(pageData.view, (DeviceInfo.getScreenHeight() - DeviceInfo.getStatusBarHeight())/2);
		ViewHelper.setTranslationX(pageData.view, DeviceInfo.getScreenWidth()/2);
		
		// Holds alpha at 1 while running, which undoes the alpha of 0 that onResume sets.
		Animator opaque = ObjectAnimator.ofFloat(pageData.view, "alpha", 1, 1);
		Animator rotate = ObjectAnimator.ofFloat(pageData.view, "rotationY", 90, 0);
		Animator movex = ObjectAnimator.ofFloat(pageData.view, "translationX", DeviceInfo.getScreenWidth()/2, 0);

		animSet.playTogether(opaque, rotate, movex);
		// On a 1080-pixel-wide screen, the view slides from x 540 to 0 while turning from 90 to 0
		// degrees, after a 300 ms wait.
		animSet.setStartDelay(300);
		animSet.setDuration(300);
		animSet.setInterpolator(new DecelerateInterpolator());
		
		return animSet;
	}
	
	/**
	 * Reverse of the show animation, accelerating. At its end, RecommendRefreshListener asks a
	 * RecommendPage on top of the stack to play its enter animation.
	 */
	private AnimatorSet buildHideAnimation() {
		AnimatorSet animSet = new AnimatorSet();
		
		Animator rotate = ObjectAnimator.ofFloat(pageData.view, "rotationY", 0, 90);
		Animator movex = ObjectAnimator.ofFloat(pageData.view, "translationX", 0, DeviceInfo.getScreenWidth()/2);
		
		animSet.playTogether(rotate, movex);
		animSet.setDuration(300);
		animSet.setInterpolator(new AccelerateInterpolator());
		animSet.addListener(new RecommendRefreshListener(this));
		
		return animSet;
	}
		
	@Override
	public void onResume() {		
		super.onResume();
		
		// If the page at stack index 2 is a RecommendPage, it plays its exit animation while this
		// page's view stays hidden until the show animation restores alpha.
		BasePage basePage = getPageContext().getPageAt(2);
		if (basePage != null && basePage instanceof RecommendPage) {
			((RecommendPage)basePage).animateExit();
		}
		pageData.view.setAlpha(0);
	}

	@Override
	public void onOpened() {
		super.onOpened();
		getPageContext().getTitleBar().setVisibility(View.VISIBLE);
		
		// Cards are reloaded only when the DAO returns a list; k() is called either way.
		List<ConversationItem> unselectedCards = SquareCardDaoHelper.getInstance().getUnselectedCards();
		if(unselectedCards != null) {
			loadCards(false);
			cardAdapter.replaceDataAndReset(unselectedCards, true);
		}
		
		cardAdapter.getPullToRefreshRecyclerView().k();
	}
	
	/**
	 * Hides the shared title bar, which onOpened and navigateBack show again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		getPageContext().getTitleBar().setVisibility(View.GONE);
	}

	@Override
	public void refreshPage() {
		setParam(1, (byte) 0);
	}
	
	// open home page
	@Override
	public void onCardClick(SquareCardView cardView, ConversationItem card) {
		// Index among the RecyclerView's current child views, not a position in the data list.
		selectedPosition = ((RecyclerView)(cardAdapter.getPullToRefreshRecyclerView().getRefreshableView())).indexOfChild(cardView);
		selectedCard = card;
		
		getCurrentHeadAnimInfo(true);
	}
	
	private SquareCardView getCurrentCardView() {
		SquareCardView cardView = (SquareCardView) ((RecyclerView)(cardAdapter.getPullToRefreshRecyclerView().getRefreshableView())).getChildAt(selectedPosition);
		
		return cardView;
	}
	
	/**
	 * Rebuilds the animation info without opening anything. A head tap (clickedPosition) wins over
	 * a card tap, and both colors are 0 on that path.
	 */
	public ProfilePage.AnimHeadInfo getHeadAnimInfo() {
		if(clickedPosition != Integer.MAX_VALUE) {
			VipHeadImageView clickedCard = cardAdapter.getCardViewAt(clickedPosition);
			
			return buildHeadAnimInfo(false, 0, 0, clickedCard.getImageView(), selectedCard);
		} else {
			return getCurrentHeadAnimInfo(false);
		}
	}
		
	/**
	 * Returns null when no card is selected. Otherwise it uses the selected card view's head and
	 * card, and opens the profile when openProfile is true.
	 */
	public ProfilePage.AnimHeadInfo getCurrentHeadAnimInfo(boolean openProfile) {
		if(selectedPosition == Integer.MAX_VALUE) {
			return null;
		}
		
		return buildHeadAnimInfo(openProfile, getResources2().getColor(R.color.b9), getResources2().getColor(R.color.b_), 
				getCurrentCardView().getHeadView(), getCurrentCardView().getSquareCard());
	}
	
	public ProfilePage.AnimHeadInfo buildHeadAnimInfo(boolean openProfile, int fromColor, int toColor, RoundCornerImageView sourceView, ConversationItem card) {
		int[] loc = UiUtils.getViewCenter(sourceView);
		
		Profile profile = new Profile(card.getDecoded());
		ProfilePage.AnimHeadInfo animInfo = new ProfilePage.AnimHeadInfo(sourceView.getWidth(), 
				loc[0], loc[1], fromColor, toColor, 1);
		// Only the opening path starts ProfilePage and shrinks this page; callers passing false
		// just get the info.
		if(openProfile) {
			ProfilePage.open(card.getUserId(), pageId, profile, animInfo);
			playExpandAnimation();
		}
		return animInfo;
	}
	
	/**
	 * Scales the content about its centre from 1 to 0.95 while fading the mask in over 400 ms; for
	 * a 1080 by 1920 view the pivot is 540, 960.
	 */
	public void playExpandAnimation() {
		contentView.setPivotX(contentView.getWidth()/2);
		contentView.setPivotY(contentView.getHeight()/2);
		
		cardAdapter.getMaskView().setVisibility(View.VISIBLE);
		
		AnimatorSet animatorSet = new AnimatorSet();
		Animator scalex = ObjectAnimator.ofFloat(contentView, "scaleX", 1f, 0.95f);
		Animator scaley = ObjectAnimator.ofFloat(contentView, "scaleY", 1f, 0.95f);
		Animator mask = ObjectAnimator.ofFloat(cardAdapter.getMaskView(), "alpha", 0, 1);
		animatorSet.playTogether(scalex, scaley, mask);
		
		animatorSet.setDuration(400);
		// At the end, ScaleResetListener sets the pivot back to 0,0 and the scale back to 1.
		animatorSet.addListener(new ScaleResetListener(this));
		animatorSet.start();
	}
		
	/**
	 * Reverse of playExpandAnimation, starting after delay milliseconds. At the end,
	 * MaskHideListener resets the pivot and hides the mask.
	 */
	public void playCollapseAnimation(long delay) {		
		contentView.setPivotX(contentView.getWidth()/2);
		contentView.setPivotY(contentView.getHeight()/2);
		
		cardAdapter.getMaskView().setVisibility(View.VISIBLE);
		
		AnimatorSet animatorSet = new AnimatorSet();
		Animator scalex = ObjectAnimator.ofFloat(contentView, "scaleX", 0.95f, 1f);
		Animator scaley = ObjectAnimator.ofFloat(contentView, "scaleY", 0.95f, 1f);
		Animator mask = ObjectAnimator.ofFloat(cardAdapter.getMaskView(), "alpha", 1, 0);
		animatorSet.playTogether(scalex, scaley, mask);
		animatorSet.setStartDelay(delay);
		animatorSet.addListener(new MaskHideListener(this));
		
		animatorSet.setDuration(400);
		animatorSet.start();
	}
	
	/**
	 * Reads the head path from the tapped head if there is one, otherwise from the selected card
	 * view.
	 */
	public String getCurrentHeadPath2() {
		if(clickedPosition != Integer.MAX_VALUE) {
			VipHeadImageView clickedCard = cardAdapter.getCardViewAt(clickedPosition);
			return clickedCard.getCurrentHeadPath();
		} else {
			return getCurrentCardView().getCurrentHeadPath();
		}
	}

	/**
	 * Applies path only when userId matches the user shown in the tapped view; userId must not be
	 * null, since equals is called on it.
	 */
	public void updateHeadPath(String userId, String path) {
		if(clickedPosition != Integer.MAX_VALUE) {
			VipHeadImageView clickedCard = cardAdapter.getCardViewAt(clickedPosition);
			if(clickedCard != null && userId.equals(clickedCard.getUin())) {
				clickedCard.setPrioHeadPath(path);
			}
		} else {
			SquareCardView currentCard = getCurrentCardView();
			if(userId.equals(currentCard.getSquareCard().getUserId())) {
				currentCard.setPrioHeadPath(path);
			}
		}
	}

	/**
	 * Sorts in place by ascending visit count, cards with no count first.
	 */
	private void sortCards(List<ConversationItem> cards) {
		Comparator<ConversationItem> cg = new PriorityComparator(this);
		Collections.sort(cards, cg);
	}
	
	/**
	 * Null or empty input only calls j(). Otherwise the cards are sorted; when forAnimator is true
	 * they replace the list's data, else only j() is called.
	 */
	@Override
	public void onCardsAdded(List<ConversationItem> cards, boolean forAnimator) {
		if(cards == null || cards.isEmpty()) {
			cardAdapter.getPullToRefreshRecyclerView().j();
		} else {
			sortCards(cards);
			if(forAnimator) {
				cardAdapter.replaceData(cards);
			} else {
				cardAdapter.getPullToRefreshRecyclerView().j();
			}
		}
	}

	/**
	 * Same shape as onCardsAdded, but a non-empty sorted list is appended to the current data when
	 * forAnimator is true.
	 */
	@Override
	public void onCardsRemoved(List<ConversationItem> cards, boolean forAnimator) {
		if(cards == null || cards.isEmpty()) {
			cardAdapter.getPullToRefreshRecyclerView().j();
		} else {
			sortCards(cards);
			if(forAnimator) {
				cardAdapter.appendData(cards);
			} else {
				cardAdapter.getPullToRefreshRecyclerView().j();
			}
		}
	}

	/**
	 * Requests the list for the current sort with 0 as the second argument.
	 */
	@Override
	public void a(PullToRefreshBase<RecyclerView> refreshView) {
		PageNavigator.getInstance().addRequest(pageId,
				FeedDataManager.getInstance().fetchCardList(mapSortIndex(sortIndex), 0));
	}

	/**
	 * Passes the largest positive age among offline cards, or 0 if there is none; for offline ages
	 * 25 and 31 and an online 40 it sends 31.
	 */
	@Override
	public void b(PullToRefreshBase<RecyclerView> refreshView) {
        int smallestAge = 0;
        List<ConversationItem> items = cardAdapter.getDataList();
        for (ConversationItem item : items) {
            if (item.getAge() != null && item.getAge() > 0) {
                if (item.getAge() > smallestAge && !item.isOnline()) {
                    smallestAge = item.getAge();
                }
            }
        }
        
		PageNavigator.getInstance().addRequest(pageId, 
				FeedDataManager.getInstance().fetchCardList(
						mapSortIndex(sortIndex), smallestAge));
		
	}

	/**
	 * Defers loadCards(true) through MessageHandler.post2 instead of reloading inside the
	 * callback.
	 */
	@Override
	public void onDataChanged() {
        MessageHandler.post2(new RefreshRunnable(this));
	}
	
	/**
	 * Loads view 4 by default, or view 5 when hasFlagBit28() is set. Only view 4 gets the extra
	 * leading item, and a null list is passed on unchanged.
	 */
	void loadCards(boolean showPromotion) {
		int viewIndex = 4;
		if(ProfileManager.getInstance().getProfile().hasFlagBit28()) {
			viewIndex = 5;
		}
		
		List<ConversationItem> cards = FeedDataManager.getInstance().loadCards(viewIndex);
		if(cards != null && viewIndex == 4) {
			// empty entry in front of the loaded cards
			ConversationItem fake = new ConversationItem();
			cards.add(0, fake);
		}
		cardAdapter.setFilteredList(cards, showPromotion);
	}
}
