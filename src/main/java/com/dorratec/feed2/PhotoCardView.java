/*
 * Builds a vertical card: a frame that stacks an oval background, a centered spinner, the item
 * image and six small dots, with a title line beneath. bind puts the card back into its loading
 * state, sets the title, alpha and click handling from the item, may start six endlessly repeating
 * fade animators, and requests the image with an ImageLoadListener that later reveals it. Each dot
 * listener makes its dot VISIBLE when its animator starts. stopAnimations cancels the animators
 * and hides the dots again, and it also runs when the card leaves the window. The view fields are
 * package-visible so the listeners can reach them.
 */
package com.dorratec.feed2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorratec.R;
import com.dorratec.db.generated.BookRecord;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.libs.c.b.c.b;
import com.libs.c.b.e.d;
import com.libs.c.b.f_2;
import com.libs.c.b.g_2;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * An animation image view class which implemented the custom animation effect.
 */
class PhotoCardView extends LinearLayout {
	/**
	 * Card views are created and bound by this owner; its hasDescription, listener and uin
	 * drive binding and clicks.
	 */
	final GiftPanelView owner;
	/**
	 * Oval background behind the image. Like every view field, it is built in initViews, so it is
	 * non-null once the constructor returns.
	 */
	private View circleView = null;
	ProgressBar progressBar = null;
	ImageView imageView = null;
	private FrameLayout imageFrame = null;
	ImageView topDot = null;
	ImageView topRightDot = null;
	ImageView bottomRightDot = null;
	ImageView bottomLeftDot = null;
	ImageView leftDot = null;
	ImageView rightDot = null;
	/**
	 * Each animator field stays null until its start method first runs. After that it holds the
	 * latest animator, which is the one stopAnimations cancels.
	 */
	private ObjectAnimator topDotAnimator = null;
	private ObjectAnimator topRightDotAnimator = null;
	private ObjectAnimator bottomRightDotAnimator = null;
	private ObjectAnimator bottomLeftDotAnimator = null;
	private ObjectAnimator leftDotAnimator = null;
	private ObjectAnimator rightDotAnimator = null;
	private SpaTextView titleText = null;
	/**
	 * Side in pixels, used in initViews for the circle and the image. It must be assigned before
	 * initLayout runs, which is why the constructor sets it first.
	 */
	private int size = 0;

	public PhotoCardView(GiftPanelView owner, Context context, int size) {
        super(context);
		this.owner = owner;
		this.size = size;
		initLayout();
	}

	/**
	 * Rewrites the existing layout params of the image and the circle to a square of this side.
	 * Unlike initViews, this gives the image the full height and no top offset.
	 */
	public void setSize(int size){
		imageView.getLayoutParams().width = size;
		imageView.getLayoutParams().height = size;
		circleView.getLayoutParams().width = size;
		circleView.getLayoutParams().height = size;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the infinite animators when the card leaves the window, so they don't keep
		// running for a detached view.
		stopAnimations();
		super.onDetachedFromWindow();
	}

	private void initLayout() {
		// The image frame is added before the title, so the vertical order is the image area and
		// then the text.
		setOrientation(LinearLayout.VERTICAL);
		initViews();
		initText();
	}

	private void initText() {
		titleText = new SpaTextView(getContext());
		// The size comes from a dimension resource already in pixels, hence COMPLEX_UNIT_PX rather
		// than scaled units.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ResourceUtils.getDimensionPixelSize(R.dimen.x3));
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(ResourceUtils.getColor(R.color.ix));
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.x5);
		addView(titleText, lp);
	}

	private void initViews(){
		imageFrame = new FrameLayout(getContext());
		// Children added below are drawn in insertion order, so the later views (image, then the
		// dots) sit above the circle and the spinner.
		addView(imageFrame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		circleView = new View(getContext());
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.OVAL);
		drawable.setColor(ResourceUtils.getColor(R.color.iw));
		GradientDrawable grayDrawable = new GradientDrawable();
		grayDrawable.setShape(GradientDrawable.OVAL);
		grayDrawable.setColor(ResourceUtils.getColor(R.color.iw));
		circleView.setBackgroundDrawable(ResourceUtils.getStateDrawable(grayDrawable, drawable));
		imageFrame.addView(circleView, new FrameLayout.LayoutParams(size, size));

		progressBar = new ProgressBar(getContext());
		progressBar.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.tk));
		progressBar.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.v5));
		// The spinner is centered in the frame and stays visible until ImageLoadListener hides it.
		imageFrame.addView(progressBar, new FrameLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.c6),
						ResourceUtils.getDimensionPixelSize(R.dimen.c6), Gravity.CENTER));

		imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The image is moved down by the ws dimension and made shorter by the same amount, so its
		// bottom lines up with the circle's. For example, size 100 and ws 10 give a 100×90 image
		// that starts 10 px down and ends at 100.
		FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(size, size - ResourceUtils.getDimensionPixelSize(R.dimen.ws), Gravity.CENTER_HORIZONTAL);
		imageParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.ws);
		imageFrame.addView(imageView, imageParams);
		// Hidden until an image callback arrives; bind hides it again on every rebind.
		imageView.setVisibility(View.GONE);

		// All six dots use the same drawable and differ only in gravity and margins. Each starts
		// GONE until its animator's start callback shows it.
		topDot = new ImageView(getContext());
		topDot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		topDot.setImageResource(R.drawable.xx);
		FrameLayout.LayoutParams topDotParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		imageFrame.addView(topDot, topDotParams);
		topDot.setVisibility(View.GONE);

		topRightDot = new ImageView(getContext());
		topRightDot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		topRightDot.setImageResource(R.drawable.xx);
		FrameLayout.LayoutParams topRightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		topRightParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wu);
		topRightParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wt);
		imageFrame.addView(topRightDot, topRightParams);
		topRightDot.setVisibility(View.GONE);

		bottomRightDot = new ImageView(getContext());
		bottomRightDot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		bottomRightDot.setImageResource(R.drawable.xx);
		FrameLayout.LayoutParams bottomRightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
		bottomRightParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.ww);
		bottomRightParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wv);
		imageFrame.addView(bottomRightDot, bottomRightParams);
		bottomRightDot.setVisibility(View.GONE);

		bottomLeftDot = new ImageView(getContext());
		bottomLeftDot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		bottomLeftDot.setImageResource(R.drawable.xx);
		FrameLayout.LayoutParams bottomLeftParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		bottomLeftParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wx);
		bottomLeftParams.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wy);
		imageFrame.addView(bottomLeftDot, bottomLeftParams);
		bottomLeftDot.setVisibility(View.GONE);

		leftDot = new ImageView(getContext());
		leftDot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		leftDot.setImageResource(R.drawable.xx);
		FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		leftParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wz);
		leftParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.x0);
		imageFrame.addView(leftDot, leftParams);
		leftDot.setVisibility(View.GONE);

		rightDot = new ImageView(getContext());
		rightDot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		rightDot.setImageResource(R.drawable.xx);
		FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		rightParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.x1);
		rightParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.x2);
		imageFrame.addView(rightDot, rightParams);
		rightDot.setVisibility(View.GONE);
	}

	private void startTopDotAnimation() {
		// Four evenly spaced keyframes over 2000 ms: the dot fades in by about 667 ms, holds full
		// alpha until about 1333 ms and fades out by 2000. The other dots use three keyframes and
		// peak at half their duration.
		topDotAnimator = ObjectAnimator.ofFloat(topDot, "alpha", 0f, 1.0f, 1.0f, 0f).setDuration(2000);
		topDotAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		// The listener is attached before start so that its start callback makes the dot visible.
		topDotAnimator.addListener(new TopDotListener(this));
		topDotAnimator.start();
	}

	private void startTopRightDotAnimation() {
		// Durations differ per dot, from 1700 to 2100 ms, so with infinite repeats the dots drift
		// out of step and blink at different moments.
		topRightDotAnimator = ObjectAnimator.ofFloat(topRightDot, "alpha", 0f, 1.0f, 0f).setDuration(2100);
		topRightDotAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		topRightDotAnimator.addListener(new TopRightDotListener(this));
		topRightDotAnimator.start();
	}

	private void startBottomRightDotAnimation() {
		bottomRightDotAnimator = ObjectAnimator.ofFloat(bottomRightDot, "alpha", 0f, 1.0f, 0f).setDuration(1900);
		bottomRightDotAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		bottomRightDotAnimator.addListener(new BottomRightDotListener(this));
		bottomRightDotAnimator.start();
	}

	private void startBottomLeftDotAnimation() {
		bottomLeftDotAnimator = ObjectAnimator.ofFloat(bottomLeftDot, "alpha", 0f, 1.0f, 0f).setDuration(1700);
		bottomLeftDotAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		bottomLeftDotAnimator.addListener(new BottomLeftDotListener(this));
		bottomLeftDotAnimator.start();
	}

	private void startLeftDotAnimation() {
		leftDotAnimator = ObjectAnimator.ofFloat(leftDot, "alpha", 0f, 1.0f, 0f).setDuration(2000);
		leftDotAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		leftDotAnimator.addListener(new LeftDotListener(this));
		leftDotAnimator.start();
	}

	private void startRightDotAnimation() {
		rightDotAnimator = ObjectAnimator.ofFloat(rightDot, "alpha", 0f, 1.0f, 0f).setDuration(1800);
		rightDotAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		rightDotAnimator.addListener(new RightDotListener(this));
		rightDotAnimator.start();
	}

	//start the animations.
	public void startAnimations() {
		// Each call creates fresh animators and overwrites the fields. Callers must stop the
		// previous set first, as bind does; otherwise the older infinite animators are no longer
		// referenced by stopAnimations and keep running.
		startTopDotAnimation();
		startTopRightDotAnimation();
		startBottomRightDotAnimation();
		startBottomLeftDotAnimation();
		startLeftDotAnimation();
		startRightDotAnimation();
	}

	//stop the animations.
	public void stopAnimations() {
		// The null checks cover the case where startAnimations never ran, such as a card whose
		// bound items never had a total count of 999.
		if (null != topDotAnimator) {
			topDotAnimator.cancel();
		}

		if (null != topRightDotAnimator) {
			topRightDotAnimator.cancel();
		}

		if (null != bottomRightDotAnimator) {
			bottomRightDotAnimator.cancel();
		}

		if (null != bottomLeftDotAnimator) {
			bottomLeftDotAnimator.cancel();
		}

		if (null != leftDotAnimator) {
			leftDotAnimator.cancel();
		}

		if (null != rightDotAnimator) {
			rightDotAnimator.cancel();
		}

		// Also clears any view-level Animation; the property animators were already cancelled
		// above.
		topDot.clearAnimation();
		topRightDot.clearAnimation();
		bottomRightDot.clearAnimation();
		bottomLeftDot.clearAnimation();
		leftDot.clearAnimation();
		rightDot.clearAnimation();

		// Every dot is hidden because a cancelled animator leaves its alpha wherever it stopped.
		topDot.setVisibility(View.GONE);
		topRightDot.setVisibility(View.GONE);
		bottomRightDot.setVisibility(View.GONE);
		bottomLeftDot.setVisibility(View.GONE);
		leftDot.setVisibility(View.GONE);
		rightDot.setVisibility(View.GONE);
	}

	void bind(BookRecord item){
		// Resets to the loading state first, because a recycled card may still show the previous
		// item's image.
		imageView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// Items without a description get only the reset above, and no image is requested for
		// them.
		if(owner.hasDescription(item)){
			// Only a total count of exactly 999 runs the dots. Stopping first cancels any set left
			// from an earlier bind.
			if(item.getTotalCount() == 999){
				stopAnimations();
				startAnimations();
			} else {
				stopAnimations();
			}
			// click decides both the alpha and whether a new click listener is attached.
			boolean click = true;
			if(item.isStatusZero()){
				titleText.setText(R.string.rl);
				// Items with status zero are clickable only while no gift to this uin is pending;
				// other items are always clickable.
				click = !PromoManager.getInstance().isPending(owner.uin);
			} else {
				titleText.setText(ResourceUtils.getFormattedString(R.string.rk, item.getStatusCode()));
			}
			// A card that can't be clicked is dimmed to 0.4 alpha and gets no new listener.
			if(!click){
				setAlpha(0.4f);
			} else {
				setAlpha(1f);
				setOnClickListener(new ItemClickListener2(this, item));
			}
			// setOnClickListener makes the view clickable, so clicks are switched off here.
			// ImageLoadListener turns them back on once an image callback fires and the alpha is
			// exactly 1.
			setClickable(false);
			d imageAware = new d(0, imageView);
			// The item's description is passed in the position that ImageLoadListener receives as
			// imageUri, and imageView is the target the result is shown in.
			g_2.a().a(item.getDescription(), imageAware,
					new f_2().a(Bitmap.Config.RGB_565)
					.a((Drawable) null).b(null).a(new b(300))
					.c(R.drawable.wk).a(true).b(true).a(), new ImageLoadListener(this));
		}
	}
}
