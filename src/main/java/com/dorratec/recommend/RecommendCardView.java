/*
 * Extends the card stack with two icons that follow a card while it is dragged and shrink away
 * once it has been dragged far enough. layoutCards and onCardMoved move the icon on the drag side.
 * swipeDirection and currentCard record whether that icon has already left for the current card,
 * and isTopCard puts it back when a different card comes up. dismissTopCard goes through
 * tryShowCard, which can show a confirmation dialog instead of dismissing. An empty-state flag is
 * recomputed on every refill.
 */
package com.dorratec.recommend;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorratec.R;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.main.AppContext;
import com.dorratec.ui.card.CardStackView;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DialogUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 活动卡片式推荐功能
 *
 */
public class RecommendCardView extends CardStackView {
	
	/**
	 * Side length in pixels of both icons, read in initViews. It stays 0 in edit mode.
	 */
	protected int cardSize;
	
	protected ImageView leftCardImage;
	
	protected ImageView rightCardImage;
	
	protected byte swipeDirection = 0;//0无移动，1/2拖动中，3/4图标已移出并在缩小
	
	/**
	 * Card whose icon was last animated out. Together with swipeDirection 3 or 4 it blocks further
	 * icon moves for that card.
	 */
	private View currentCard = null;
	
	AnimatorSet animatorSet = null;
	//recommend页面空状态
	private boolean emptyState = false;
	
	Dialog confirmDialog = null;
	
	SimpleCallback removeListener = null;
	
	public RecommendCardView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public RecommendCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		if (!isInEditMode()) {
			cardSize = getResources().getDimensionPixelSize(R.dimen.fg);
		}
	}
	
	@Override
	protected void refillStack() {
		super.refillStack();
		// The icons are recreated on every refill, after super has rebuilt the stack. Negative
		// margins push each one half outside the parent; with cardSize 200 the left icon starts
		// 100 px beyond the left edge.
		leftCardImage = new ImageView(getContext());
		rightCardImage = new ImageView(getContext());
		
		leftCardImage.setAlpha(0.0f);
		rightCardImage.setAlpha(0.0f);
		
		leftCardImage.setImageResource(R.drawable.a0s);
		rightCardImage.setImageResource(R.drawable.a0u);
		
		leftCardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		rightCardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(cardSize, cardSize);
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(cardSize, cardSize);
		
		leftParams.topMargin = rightParams.topMargin = getResources().getDimensionPixelSize(R.dimen.fh);
		leftParams.leftMargin = -cardSize/2;
		rightParams.rightMargin = -cardSize/2;
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		leftCardImage.setLayoutParams(leftParams);
		rightCardImage.setLayoutParams(rightParams);
		
		addView(leftCardImage);
		addView(rightCardImage);
		// The stack counts as empty only when no cards were loaded and the manager reports no
		// error message.
		emptyState = cards.isEmpty() && (RecommendManager.getInstance().getErrorMessage() == null);
	}
	
	/**
	 * Null data and out-of-range indexes are ignored. The bind is posted to the view's message
	 * queue through RecommendItemRunnable, not run at once.
	 */
	public void updateCardAt(int index, EventRecord recommendInfo) {
		if (recommendInfo == null) return;
		
		if (index >= 0 && index < cards.size()) {
			RecommendCardViewItem card = (RecommendCardViewItem)cards.get(index);
			
			post(new RecommendItemRunnable(this, card, recommendInfo));
		}
	}
	
	/**
	 * After a card leaves, both icons go back to hidden and untranslated, so the next drag starts
	 * from rest.
	 */
	@Override
	protected void onCardDismissed(View view) {
		super.onCardDismissed(view);
		leftCardImage.setAlpha(0f);
		leftCardImage.setTranslationX(0f);
		leftCardImage.setTranslationY(0f);
		rightCardImage.setAlpha(0f);
		rightCardImage.setTranslationX(0f);
		rightCardImage.setTranslationY(0f);
	}

	@Override
	protected void layoutCards() {
		super.layoutCards();
		
		// isTopCard(null) first restores any icon left over from an earlier card. A positive dragX
		// moves the left icon and hides the right one, and a negative dragX does the reverse. The
		// moving icon fades in with getStackProgress.
		if (dragX != 0) {
			isTopCard(null);
			boolean swipePositive = dragX > 0;
			//计算出该移动哪个图片
			ImageView targetView = swipePositive ? leftCardImage : rightCardImage;
			if (targetView != null) {
				targetView.setTranslationX(dragX);
				targetView.setTranslationY(dragY);
				targetView.setScaleX(1f);
				targetView.setScaleY(1f);
				targetView.setAlpha(getStackProgress());
			}
			targetView = swipePositive ? rightCardImage : leftCardImage;
			if (targetView != null) {
				targetView.setAlpha(0.0f);
			}
		}
	}
	
	@Override
	public View dismissTopCard(boolean isSwipeLeft) {
		// Dismissals through this method pass reverseImage true, so they can be turned into the
		// confirmation dialog.
		return tryShowCard(isSwipeLeft, true, false);
	}
	
	/**
	 * 主要是针对是否弹出确认框的“方式”对父类进行重构，其它功能不变
	 */
	public View tryShowCard(boolean isSwipeLeft, boolean reverseImage, boolean reverse) {
		// When the user preference returns true for this direction, a confirmation dialog is shown
		// instead and null is returned. ConfirmDialogClick receives the direction for the
		// follow-up.
		if (reverseImage && UserPreferences.getInstance().isNeverSlideCard(isSwipeLeft)) {
			showConfirmDialog(isSwipeLeft);
			return null;
		}
		
		// With reverse, the icon on the swipe side is reset to its home position at full opacity
		// before super dismisses the card.
		if (reverse)  {
			resetCardImage(!isSwipeLeft, true);
		}
		return super.dismissTopCard(isSwipeLeft);
	}
	
	private void showConfirmDialog(boolean isSwipeLeft) {
		int titleResId = isSwipeLeft ? R.string.ex : R.string.ez;
		int msgResId = isSwipeLeft ? R.string.ey : R.string.f0;
		int okBtnResId = isSwipeLeft ? R.string.f6 : R.string.f7;
		confirmDialog = DialogUtil.createResourceConfirmDialog(AppContext.getInstance().getActivity(), titleResId, msgResId, R.string.bh, okBtnResId,
				new CancelDialogClick(this), new ConfirmDialogClick(this, isSwipeLeft));
		// Back and outside touches are disabled, so only the two dialog buttons close it.
		confirmDialog.setCancelable(false);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.show();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The dialog is dismissed on detach so it does not stay up after the view leaves its
		// window.
		if (confirmDialog != null) confirmDialog.dismiss();
		confirmDialog = null;
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onCardMoved(View cardView, boolean isSwipeLeft) {
		// Once this card's icon has left (state 3 or 4), further moves of the same card are
		// ignored until isTopCard resets the state.
		if (cardView == currentCard) {
			if (swipeDirection == 3 || swipeDirection == 4) return;
		}
		isTopCard(cardView);
		
		ImageView targetView = isSwipeLeft ? leftCardImage : rightCardImage;
		
		swipeDirection = isSwipeLeft ? (byte)2 : (byte)1;
		
		if (targetView != null) {
			// Exit test. For a left swipe the icon must reach width plus right padding minus its
			// own width; with width 1080, padding 0 and icon 200 that is a translation of at least
			// 880. A right swipe uses the mirrored negative bound.
			if ((isSwipeLeft && targetView.getTranslationX() >= getWidth()+getPaddingRight() - targetView.getWidth()) 
					|| (!isSwipeLeft &&targetView.getTranslationX() <= -getWidth() - getPaddingLeft() + targetView.getWidth())) {
				animateRemove(isSwipeLeft);
				//图标已经移出屏幕
				swipeDirection = (isSwipeLeft) ? (byte)3 : (byte)4;
				currentCard = cardView;
			} else {
				targetView.setTranslationX(cardView.getTranslationX());
				targetView.setTranslationY(dragY);
				targetView.invalidate();
			}
		}
	}

	/**
	 * Scales the chosen icon from 1 to 0 on both axes over 300 ms. The set is kept in animatorSet
	 * so resetCardImage can end it early, and RecommendAnimatorListener receives the direction.
	 */
	public void animateRemove(boolean isSwipeLeft) {
		ImageView targetView = isSwipeLeft ? leftCardImage : rightCardImage;
		
		animatorSet = new AnimatorSet();
		ObjectAnimator outX = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, 0);
		ObjectAnimator outY = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 0);
		animatorSet.playTogether(outX, outY);
		animatorSet.setDuration(300).addListener(new RecommendAnimatorListener(this, isSwipeLeft));
		animatorSet.start();
	}
	
	public void setOnOneCardRemoveListener(SimpleCallback callback) {
		this.removeListener = callback;
	}
	
	/**
	 * Acts only when a different card, or null, is passed while an icon is out. State 3 hides the
	 * left icon again and state 4 the right one; both clear swipeDirection and currentCard.
	 */
	public void isTopCard(View cardView) {//换了卡片时，复位已移出的图标
		if (cardView != currentCard) {
			if (swipeDirection == 3) {
				resetCardImage(false, false);
				swipeDirection = 0;
				currentCard = null;
			} else if (swipeDirection == 4) {
				resetCardImage(true, false);
				swipeDirection = 0;
				currentCard = null;
			}
		}
	}
	
	public View getTopCard() {
		return cards.peek();
	}

	/**
	 * Drops the cards on screen; the adapter's next change fills the stack again.
	 */
	public void clearCards() {
		cards.clear();
		recycledCards.clear();
		removeAllViews();
	}

	/**
	 * Sets the empty-state flag, so isSwipedFar returns false until refillStack recomputes it.
	 */
	public void hasMoreCards() {
		emptyState = true;
	}
	
	public boolean isSwipedFar() {
		return !emptyState;
	}

	/**
	 * Ends any running shrink first; end() jumps to the final zero scale, which the lines below
	 * then override. A true isSwipeLeft picks the right icon and false picks the left. isTrue
	 * chooses opacity 1 or 0.
	 */
	public void resetCardImage(boolean isSwipeLeft, boolean isTrue) {
		if (animatorSet != null) animatorSet.end();
		ImageView targetView = isSwipeLeft ? rightCardImage : leftCardImage;
		targetView.setAlpha(isTrue ? 1.0f : 0.0f);
		targetView.setTranslationX(0.0f);
		targetView.setTranslationY(0.0f);
		targetView.setScaleX(1f);
		targetView.setScaleY(1f);
	}
}
