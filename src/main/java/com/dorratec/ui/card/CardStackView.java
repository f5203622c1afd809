/*
 * Keeps up to four adapter-provided cards piled up: the front card can be dragged, and the cards
 * behind are scaled down and moved lower by depth. The cards list runs front to back, while each
 * child is added at index 0, so the front card is drawn last. CardTouchListener writes drags into
 * dragX and dragY and calls layoutCards, which eases the cards behind toward the next layer. A
 * release past swipeThreshold animates the card off the screen, pulls the next adapter item in at
 * the back and pools the dismissed view. Animator listeners report back through onCardSwipeEnd,
 * onCardDismissed and onCardMoved.
 */
package com.dorratec.ui.card;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.dorratec.R;
import com.dorratec.recommend.RecommendCardViewItem;
import com.lorlerex.util.DeviceInfo;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CardStackView extends RelativeLayout implements View.OnClickListener {
	
	// 卡片数据适配器
	private CardStackAdapter<?> adapter;
	
	/**
	 * Receives swipe, click and removal callbacks, and may be null.
	 */
	CardStackListener cardListener;

	/**
	 * Live cards with the front first: peek() is the draggable card, and offer() adds a card
	 * behind the rest.
	 */
	protected LinkedList<View> cards = new LinkedList<View>();
	
	/**
	 * Views dropped after a swipe, offered back to the adapter as convertView when the next item
	 * is bound.
	 */
	protected LinkedList<View> recycledCards = new LinkedList<View>();

	// 支持拖动
	protected boolean dragEnabled = true;

	//动画中
	protected boolean animating = false;

	//动画中按下，忽略本次手势
	protected boolean swiping = false;

	//手指按下位置
	int downX;
	
	//手指按下位置
	int downY;

	/**
	 * The slop part taken off the drag on the move that first claims the card; cleared on release.
	 */
	int carryX = 0;

	int carryY = 0;

	//最左，按下误判
	int edgeWidth;

	//触摸阈值
	int touchSlop;

	/**
	 * Current offset of the dragged card, written by the touch and animation listeners and read by
	 * layoutCards and isSwipedFar.
	 */
	protected int dragX;
	protected int dragY;

	//最后加载的卡片索引
	private int cardIndex;

	//滑动阈值
	private int swipeThreshold;

	/**
	 * The card being dragged, or null. It is set when a move passes touchSlop and cleared when a
	 * swipe starts or a snap-back ends.
	 */
	View topCard;

	//卡片偏移量
	private int cardOffsetY;

	//每层卡片的缩放步长
	private float scaleStep;

	//最大拖动距离
	private int maxTranslation;

	//滑动插值
	private LinearInterpolator interpolator;

	//卡片拖动事件
	private CardTouchListener touchListener;

	//数据监听
	private DataSetObserver dataObserver;

	//初始化
	public CardStackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	//初始化
	public CardStackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	protected void initViews() {
		Resources r = getContext().getResources();
		// In the layout editor these lookups are skipped, so maxTranslation, swipeThreshold and
		// cardOffsetY stay 0.
		if (!isInEditMode()) {
			maxTranslation = r.getDimensionPixelSize(R.dimen.ff);
			// On a 1080 px wide screen, a card must move more than 270 px sideways to count as
			// swiped.
			swipeThreshold = DeviceInfo.getScreenWidth() / 4;
			cardOffsetY = r.getDimensionPixelSize(R.dimen.fe);
		}
		scaleStep = 0.025f;
		interpolator = new LinearInterpolator();
		touchListener = new CardTouchListener(this);
		edgeWidth = r.getDimensionPixelSize(R.dimen.fj);
		touchSlop = r.getDimensionPixelSize(R.dimen.fk);
		dataObserver = new CardStackObserver(this);
		cardIndex = 0;
	}

	//传入对应的数据适配器
	public void setAdapter(CardStackAdapter<?> adapter) {
		// Registering only on a change keeps the observer from being added twice, and the stack is
		// refilled either way; adapter must not be null.
		if (this.adapter != adapter) {
			if (this.adapter != null) {
				this.adapter.unregisterDataSetObserver(this.dataObserver);
			}
			this.adapter = adapter;
			this.adapter.registerDataSetObserver(this.dataObserver);
		}
		refillStack();
	}

	//填充数据
	protected void refillStack() {
		// Views from both lists are pooled, recycled views first, and offered back by position as
		// convertView.
		List<View> oldList = new ArrayList<View>();
		oldList.addAll(recycledCards);
		oldList.addAll(cards);
		recycledCards.clear();
		cards.clear();
		removeAllViews();

		// At most four cards are built. An adapter of 10 items gives positions 0 to 3 and
		// cardIndex 3, and an empty adapter leaves cardIndex at -1.
		int count = Math.min(this.adapter.getCount(), 4);
		for (int i = 0; i < count; i += 1) {
			View bindingView = i < oldList.size() ? oldList.get(i) : null;
			View view = this.adapter.getView(i, bindingView, null);
			this.cards.offer(view);
			// Index 0 puts each later card beneath the earlier ones, so position 0 is on top.
			this.addView(view, 0, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			// Only the two front cards are prepared here; dismissTopCard prepares the next one as
			// the stack moves forward.
			if (i < 2) {
				this.adapter.prepareCard(i, view);
			}
		}
		cardIndex = count - 1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Transforms are reapplied before every measure so they follow the current drag.
		layoutCards();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	//布局所有卡片
	protected void layoutCards() {
		// 拖动进度
		float stackProgress = 0.0f;
		// Progress is the drag distance divided by maxTranslation and capped at 1, so a drag of
		// (300, 400) with maxTranslation 1000 gives 500/1000 = 0.5.
		if (topCard != null) {
			dragX = (int) topCard.getTranslationX();
			dragY = (int) topCard.getTranslationY();

			//距离
			float swipedDist = (float) Math.sqrt(dragX * dragX + dragY * dragY);

			// 控制在 0 到 1 之间
			float progress = Math.min(swipedDist / maxTranslation, 1.0f);

			// 使用插值控制
			stackProgress = interpolator.getInterpolation(progress);
		}

		// The walk goes back to front, so currentIndex starts at the deepest layer and ends at 0
		// for the front card.
		int currentIndex = cards.size() - 1;

		Iterator<View> iterator = cards.descendingIterator();
		while (iterator.hasNext()) {
			View view = iterator.next();
			if (view == null) {
				break;
			}

			// 只有顶层卡片可以拖动
			view.setOnTouchListener(isTopCard(view) ? touchListener : null);
			float index = currentIndex;
			// 第四张卡片固定在第三层的位置
			if (currentIndex == 3) {
				index -= 1;
			} else {
				index -= stackProgress;
			}
			applyStackTransform(index, view);
			currentIndex -= 1;
		}
	}

	// 是否还有更多的卡片
	private boolean hasMoreCards() {
		// 已经是最后一张卡片了
		if (cardIndex >= this.adapter.getCount() - 1) {
			// Reached once cardIndex holds the last adapter position, such as 9 of 10 items.
			return false;
		}
		return true;
	}

	//是否最上层
	boolean isTopCard(View view) {
		// The front of the list, not the drawing order, decides which card takes touches.
		if (view == cards.peek()) {
			return true;
		}
		return false;
	}

	//是否划过取值
	private boolean isSwipedFar() {
		// Only sideways travel counts; a vertical drag never triggers a swipe.
		if (Math.abs(dragX) > swipeThreshold) {
			return true;
		}
		return false;
	}

	//控制卡片的动画
	private void applyStackTransform(float progress, View view) {
		if (view == topCard) {
			// Rotation grows with sideways travel up to 20 degrees at five times swipeThreshold:
			// 270 px with a 270 threshold gives 270/1350 = 0.2, or 4 degrees.
			int translationX = (int) topCard.getTranslationX();
			int direct = translationX < 0 ? -1 : 1;

			float interpolation = Math.min(
					Math.abs(translationX) / (swipeThreshold * 5.0F), 1.0F);
			//按横向位移旋转
			view.setRotation(direct * (20.0F * interpolator.getInterpolation(interpolation)));
		} else {
			// 变化的比例
			float scale = 1.0f - scaleStep * progress;
			//位移的距离纵坐标
			float translationY = cardOffsetY * progress;
			float translationX = 0.0F;

			// Each layer of depth shrinks the card by scaleStep and moves it down by cardOffsetY,
			// so depth 2 gives scale 0.95; rotation and x are reset.
			view.setTranslationY(translationY);
			view.setTranslationX(translationX);
			view.setRotation(0.0F);
			view.setScaleX(scale);
			view.setScaleY(scale);
		}
	}

	public void setCardStackListener(CardStackListener listener) {
		cardListener = listener;
	}

	//点击事件
	@Override
	public void onClick(View v) {
		if (cardListener != null) {
			cardListener.onCardClicked(v);
		}
	}

	//返回卡片队列
	public LinkedList<View> getCards() {
		// Returns the live list itself, so changes made by callers alter the stack.
		return cards;
	}

	//回收卡片
	private void recycleCard(View view) {
		// The view leaves the layout and joins the pool, and its touch listener is cleared so it
		// cannot be dragged while waiting.
		if (view.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.removeView(view);
		}
		recycledCards.offer(view);
		view.setOnTouchListener(null);
	}

	//获取新的卡片，回收池中取
	private View getRecycledOrNew() {
		View view = null;
		// Pre-increment binds the position after the last one loaded, so cardIndex 3 binds item 4;
		// it returns null once the adapter runs out and leaves the pool untouched.
		if (hasMoreCards()) {
			View bindingView = recycledCards.poll();
			view = this.adapter.getView(++cardIndex, bindingView, null);
		}
		return view;
	}

	protected void setTopCard(View view) {
		topCard = view;
	}

	//拖动结束或者取消
	public void onSwipeReleased(boolean cancel) {
		// A cancel, or a drag no wider than swipeThreshold, snaps the card back; otherwise the
		// sign of dragX picks the side.
		if (!cancel && isSwipedFar()) {
			boolean direction = dragX > 0;
			dismissTopCard(direction);
		} else {
			animateBack(topCard);
		}
	}


	//卡片回到原位后重置状态
	protected void onCardDismissed(View view) {
		// Runs when the snap-back ends; with topCard null, layoutCards returns the cards behind to
		// their resting layers.
		topCard = null;
		dragX = 0;
		dragY = 0;
		downX = 0;
		downY = 0;
		animating = false;
		layoutCards();
		if (cardListener != null) {
			cardListener.onCardRemoved(view);
		}
	}

	//移动
	protected void onCardMoved(View view, boolean right) {
		
	}

	//卡片动画结束
	protected void onCardSwipeEnd(View view, boolean liked) {
		// Runs after the swipe-out: the listener hears the result before the view is pooled, and
		// the adapter hook runs after the view has left the layout.
		dragX = 0;
		dragY = 0;
		downX = 0;
		downY = 0;
		if (cardListener != null) {
			cardListener.onCardSwiped(liked, view);
		}
		recycleCard(view);
		adapter.onCardRecycled(view);

		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
			parent.addView(view, 0, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		}

		// Scale and translation go back to identity; layoutCards resets rotation once the view is
		// back in the stack.
		view.setScaleX(1.0F);
		view.setScaleY(1.0F);
		view.setTranslationY(0.0F);
		view.setTranslationX(0.0F);

		animating = false;
	}

	//拖动使能
	public void setEnableDragCard(boolean enable) {
		// A drag in progress snaps back before dragging is turned off.
		if (dragEnabled && topCard != null) {
			onSwipeReleased(true);
		}
		dragEnabled = enable;
	}

	//拖动的距离比
	protected float getStackProgress() {
		//距离比率
		float ratio = 1.0f * Math.abs(dragX) / swipeThreshold;
		// 区间在0~1
		ratio = Math.min(ratio, 1.0f);
		// 应用到插值器上
		return interpolator.getInterpolation(ratio);
	}

	//卡片队列是否为空
	public boolean isStackEmpty() {
		return cards.isEmpty();
	}

	protected void animateBack(View view) {
		// Both translations animate to 0 over 100 ms. Frames of the x animator lay the stack out
		// again through CardTranslationListener, and the end reaches onCardDismissed through
		// CardRemoveListener.
		if (view != null) {
			AnimatorSet localAnimatorSet = new AnimatorSet();
			ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[] { 0.0F });
			localAnimatorSet.playTogether(animator,
					ObjectAnimator.ofFloat(view, "translationY", new float[] { 0.0F }));
			localAnimatorSet.setDuration(100L).start();
			localAnimatorSet.addListener(new CardRemoveListener(this, view));
			animator.addUpdateListener(new CardTranslationListener(this, view));
			localAnimatorSet.start();
			// While this is set, CardTouchListener ignores the gesture until onCardDismissed
			// clears it.
			animating = true;
		}
	}

	//移除顶层的卡片
	public View dismissTopCard(boolean slideRight) {
		// The replacement is fetched before the front card leaves, so the back is refilled while
		// the swipe runs; a stack of four briefly holds five.
		View view = getRecycledOrNew();
		if (view != null) {
			cards.offer(view);
			addView(view, 0, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}

		// List index 2 becomes index 1 after the poll below, so it is prepared and unclipped ahead
		// of time.
		if (cards.size() > 2) {
			adapter.prepareCard(2, cards.get(2));
		}
		setCardNotClipByIndex(2);

		// Clearing topCard makes later layouts treat the stack as at rest while the leaving card
		// animates.
		topCard = null;
		view = cards.poll();

		if (view != null) {
			animateSwipeOut(view, slideRight);
		}
		return view;
	}

	protected void animateSwipeOut(View view, boolean slideRight) {
		// The card moves one full view width toward the chosen side and tilts 20 degrees, both
		// over 300 ms; slideRight later reaches onCardSwipeEnd as the liked flag.
		float width = slideRight ? getWidth() : -getWidth();
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
				new float[] { width }).setDuration(300L);

		int rotation = slideRight ? 20 : -20;
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "rotation",
				new float[] { rotation }).setDuration(300L);

		AnimatorSet localAnimatorSet = new AnimatorSet();
		localAnimatorSet.playTogether(animator, animator2);
		localAnimatorSet.addListener(new CardSwipeEndListener(this, view, slideRight));
		animator.addUpdateListener(new CardSwipeUpdateListener(this, view, slideRight));
		localAnimatorSet.start();
		animating = true;
	}

	//取消指定索引的卡片剪切路径
	private void setCardNotClipByIndex(int index) {
		List<View> cards = getCards();
		// The card at this index must be a RecommendCardViewItem, or the cast throws; an index
		// past the end does nothing.
		if (cards.size() > index) {
			((RecommendCardViewItem) cards.get(index)).setIsClip(false);
			cards.get(index).invalidate();
		}
	}

	//取消第二层卡片的剪切
	public void unclipSecondCard() {
		setCardNotClipByIndex(1);
	}
}
