/*
 * An envelope animation. bindEnvelope looks up the child views, fills the message and two avatars
 * from a Notice3 and the current profile, and puts the flaps at their start offsets with hint and
 * bubble hidden. animateFlap, pulseHeart and showEnvelope each animate a later step, and the
 * listener classes are handed this view when an animation ends. bindEnvelope must run before any
 * of them, since it assigns the views they animate.
 */
package com.dorratec.recommend;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.profile.ProfileManager;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.imageview.RoundCornerImageView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class RecommendEnvelopView extends FrameLayout {
	
	private int envelopIndex;
	
	private Notice3 envelopData;
	
	private View topFlap;
	
	private View bottomFlap;
	
	private ImageView flapHint;
	
	private View messageBubble;
	
	private RoundCornerImageView leftAvatar;
	
	private RoundCornerImageView rightAvatar;
	
	private View heartIcon;
	
	private int flapOffset;
	
	private int flapGap;
	
	private int flapRest;
	
	private int bubbleMargin;
	
	public RecommendEnvelopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readDimens();
	}

	public RecommendEnvelopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readDimens();
	}
	
	/**
	 * In edit mode no resources are read, and all four offsets stay 0.
	 */
	public void readDimens() {
		if (isInEditMode()) return;
		Resources res = getResources();
		flapOffset = res.getDimensionPixelSize(R.dimen.dx);
		flapGap = res.getDimensionPixelSize(R.dimen.e7);
		flapRest = res.getDimensionPixelSize(R.dimen.eg);
		bubbleMargin = res.getDimensionPixelSize(R.dimen.eh);
	}
	
	public void bindEnvelope(int i, Notice3 m) {
		this.envelopIndex = i;
		this.envelopData = m;
		topFlap = findViewById(R.id.g8);
		bottomFlap = findViewById(R.id.g9);
		flapHint = (ImageView)findViewById(R.id.g_);
		messageBubble = findViewById(R.id.ga);
		leftAvatar = (RoundCornerImageView)findViewById(R.id.gc);
		rightAvatar = (RoundCornerImageView)findViewById(R.id.gd);
		
		heartIcon = findViewById(R.id.gi);
		SpaTextView messageView = (SpaTextView)messageBubble.findViewById(R.id.gb);
		messageView.setText(envelopData.getTitle());
		
		ImageLoaderUtil.displayThumbnail(m.getBody(), 0, leftAvatar, null);
		// The right avatar uses the second head path only when a profile exists; otherwise null is
		// passed to the loader.
		ImageLoaderUtil.displayThumbnail(ProfileManager.getInstance().getProfile() == null ? null : ProfileManager.getInstance().getSecondHeadPath(), 0, rightAvatar, null);
		// With offset 40, gap 10 and rest 30, the top flap starts at -50 and the bottom flap at
		// -20.
		topFlap.setTranslationY(-flapOffset - flapGap);
		bottomFlap.setTranslationY(flapGap - flapRest);
		flapHint.setAlpha(0f);
		messageBubble.setAlpha(0f);
	}
	
	/**
	 * The target is -(flapOffset+flapGap-index+bubbleMargin), so a larger index raises the target
	 * value. With 40, 10, index 5 and margin 20, the flap moves to -65 over 660 ms with overshoot.
	 */
	public void animateFlap(final int index) {
		int originalY = (int) topFlap.getTranslationY();
		int finalY = -(flapOffset+flapGap-index+bubbleMargin);
		
		ObjectAnimator animator = ObjectAnimator.ofFloat(topFlap, "translationY", originalY, finalY).setDuration(660);
		animator.setInterpolator(new OvershootInterpolator());
		animator.addListener(new ShowAnimEndListener(this));
		animator.start();
	}

	/**
	 * A repeat count of 1 plays each scale twice. With the set's 800 ms duration applied to both
	 * animators, the pulse lasts about 1600 ms.
	 */
	public void pulseHeart() {
		final int pulseCount = 1;
		EnvelopInterpolator advInterpolator = new EnvelopInterpolator(this);
		ObjectAnimator outScaleX = ObjectAnimator.ofFloat(heartIcon, "scaleX", 1.0f, 1.1f);
		ObjectAnimator outScaleY = ObjectAnimator.ofFloat(heartIcon, "scaleY", 1.0f, 1.1f);
		outScaleX.setRepeatCount(pulseCount);
		outScaleY.setRepeatCount(pulseCount);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(outScaleX, outScaleY);
		animatorSet.setInterpolator(advInterpolator);
		animatorSet.setDuration(800);
		animatorSet.addListener(new HideAnimEndListener(this));
		animatorSet.start();
	}
	
	/**
	 * All animations start together. The flaps return to 0 over 800 ms and the fades take 160 ms
	 * (800*0.2). The avatars wait 400 ms, then slide outward by half an avatar width each.
	 */
	public void showEnvelope() {
		//上方信封盖回到原位
		ObjectAnimator.ofFloat(topFlap, "translationY", topFlap.getTranslationY(), 0).setDuration(800).start();
		ObjectAnimator.ofFloat(findViewById(R.id.gh), "alpha", 1.0f, 0.0f).setDuration((long) (800*0.2)).start();
		ObjectAnimator.ofFloat(flapHint, "alpha", 0f, 1f).setDuration((long) (800*0.2)).start();
		//配文渐显
		ObjectAnimator.ofFloat(messageBubble, "alpha", 0f, 1f).setDuration((long) (800*0.2)).start();
		
		int avatarWidth = getResources().getDimensionPixelSize(R.dimen.ei);
		ObjectAnimator animator = ObjectAnimator.ofFloat(leftAvatar, "translationX", 0, -avatarWidth/2).setDuration((long) (800*0.2));
		animator.setStartDelay((long) (800*0.5));
		animator.start();
		animator = ObjectAnimator.ofFloat(rightAvatar, "translationX", 0, avatarWidth/2).setDuration((long) (800*0.2));
		animator.setStartDelay((long) (800*0.5));
		animator.start();
		//下方信封盖回到原位
		ObjectAnimator.ofFloat(bottomFlap, "translationY", bottomFlap.getTranslationY(), 0).setDuration(800).start();
	}
}
