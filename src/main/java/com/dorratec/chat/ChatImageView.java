/*
 * A chat image cell that stacks three children: the picture, a centered progress ring, and a
 * full-size overlay whose drawable depends on whether the message is the user's own. setImageSize
 * sizes the picture and overlay from the message's dimensions or from the image file.
 * setCurrentState maps a numeric state to ring visibility, icon and which clicks are enabled, and
 * the two progress setters feed the ring only in their matching state. Clicks and long presses go
 * to the ChatImageListener together with the stored state.
 */
package com.dorratec.chat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.db.generated.ChatMessageEntity;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.CodecUtils;
import com.nineoldandroids.animation.ObjectAnimator;

public class ChatImageView extends FrameLayout implements View.OnClickListener {
	// 图片视图
	private ImageView imageView = null;
	// 遮罩视图
	private ImageView overlayView = null;
	// 进度环
	ProgressRingView progressView = null;
	// 当前状态
	int state = 0;
	// 回调监听器
	ChatImageListener listener = null;
	/**
	 * Chooses the overlay drawable and which sizing arithmetic setImageSize uses.
	 */
	private boolean mine = false;

	public ChatImageView(Context context, boolean mine,
			ChatImageListener listener) {
		super(context);
		this.mine = mine;
		this.listener = listener;
		// 图片
		imageView = new ImageView(context);
		addView(
				imageView,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT
								| Gravity.TOP));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// 进度显示
		progressView = new ProgressRingView(this, context);
		addView(
				progressView,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Stays hidden until setCurrentState picks a state that shows the ring.
		progressView.setVisibility(View.GONE);
		progressView.setOnClickListener(this);

		// 遮罩
		overlayView = new ImageView(context);
		overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Added last, so the overlay is drawn above both the picture and the ring.
		addView(
				overlayView,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT
								| Gravity.TOP));

		if (mine) {
			overlayView.setImageResource(R.drawable.xa);
		} else {
			overlayView.setImageResource(R.drawable.x_);
		}
	}

	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * 根据消息中的尺寸或本地图片设置图片视图尺寸
	 * 
	 * @param message
	 */
	public void setImageSize(ChatMessageEntity message) {
		// The decrypted payload deserializes to the local image path, which is read only when the
		// message carries no usable size.
		String path = (String) CodecUtils.deserialize(message.getDecryptedPayload());
		if (!mine) {
			int width = 0, height = 0;
			if (message.getLevel() != null)
				height = message.getLevel().intValue();
			if (message.getPriority() != null)
				width = message.getPriority().intValue();
			int maxLength = ResourceUtils
					.getDimensionPixelSize(R.dimen.lm);
			// A missing size falls back to the file's raw pixel bounds, read without decoding
			// pixels and, in this branch, not scaled to maxLength.
			if (width == 0 || height == 0) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				width = options.outWidth;
				height = options.outHeight;
			} else if (height > width) {
				width = maxLength * width / height;
				height = maxLength;
			} else {
				height = maxLength * height / width;
				width = maxLength;
			}
			imageView.getLayoutParams().width = width;
			imageView.getLayoutParams().height = height;
		} else {
			// As in the other branch, a missing level or priority counts as 0.
			float height = message.getLevel() != null ? message.getLevel().intValue() : 0;
			float width = message.getPriority() != null ? message.getPriority().intValue() : 0;
			float squareSize = ResourceUtils
					.getDimensionPixelSize(R.dimen.lm);
			// Unlike the other branch, decoded bounds are also scaled below, so the longer side
			// becomes squareSize in every case.
			if (width == 0 || height == 0) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				width = options.outWidth;
				height = options.outHeight;
			}
			// Float math keeps fractions until the cast; for example, 800 wide by 400 high with
			// squareSize 200 gives 200 by 100.
			if (height > width) {
				width = squareSize * width / height;
				height = squareSize;
			} else {
				height = squareSize * height / width;
				width = squareSize;
			}
			imageView.getLayoutParams().width =  (int)width;
			imageView.getLayoutParams().height = (int)height;

		}
		// The overlay copies the picture's size so that its frame covers exactly the image.
		overlayView.getLayoutParams().width = imageView.getLayoutParams().width;
		overlayView.getLayoutParams().height = imageView.getLayoutParams().height;
	}

	/**
	 * 设置当前状态
	 * 
	 * @param current
	 */
	public void setCurrentState(int current) {
		// Each call first clears the image click and reinstalls a long-click listener, so only
		// states 2 to 5 re-enable image clicks; the ring shows in states 1, 2, 3 and 6, and draws
		// its arc only in 2 and 6.
		state = current;
		imageView.setOnClickListener(null);
		imageView.setOnLongClickListener(new ChatImageLongClickListener(this));
		switch (state) {
		case 0:
			progressView.setVisibility(View.GONE);
			break;
		case 1:
			progressView.setVisibility(View.VISIBLE);
			progressView.setImageResource(R.drawable.wz);
			progressView.setDrawEnabled(false);
			break;
		case 2:
			imageView.setOnClickListener(this);
			progressView.setVisibility(View.VISIBLE);
			progressView.setImageResource(R.drawable.wy);
			progressView.setDrawEnabled(true);
			break;
		case 3:
			imageView.setOnClickListener(this);
			progressView.setVisibility(View.VISIBLE);
			progressView.setImageResource(R.drawable.x0);
			progressView.setDrawEnabled(false);
			break;
		case 4:
			imageView.setOnClickListener(this);
			progressView.setVisibility(View.GONE);
			break;
		case 5:
			imageView.setOnClickListener(this);
			progressView.setVisibility(View.GONE);
			break;
		case 6:
			progressView.setVisibility(View.VISIBLE);
			progressView.setImageResource(R.drawable.wy);
			progressView.setDrawEnabled(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Takes a fraction from 0 to 1 and applies it only in state 6; every other state ignores it.
	 */
	public void setLoadProgress(final float progress) {
		if (state == 6) {
			progressView.setProgress(progress);
		}
	}

	/**
	 * 上传进度
	 * 
	 * @param progress
	 */
	public void setUploadProgress(final int progress) {
		// 如果正在上传

		if (state == 2) {
			progressView.setVisibility(View.VISIBLE);
			// The percentage is converted to the ring's 0 to 1 fraction, so 45 becomes 0.45.
			progressView.setProgress(progress / 100f);

			// 如果上传完成，隐藏进度视图
			if (progress == 100) {
				progressView.setVisibility(View.VISIBLE);
				progressView.setDrawEnabled(false);
				progressView.setImageResource(R.drawable.x1);

				// Fades the ring from opaque to transparent over one second; ProgressFadeListener
				// then hides it and restores its alpha.
				ObjectAnimator progressFade = ObjectAnimator.ofFloat(progressView,
						"alpha", new float[] { 1, 0 });
				progressFade.setDuration(1000);
				progressFade.addListener(new ProgressFadeListener(this));
				progressFade.start();
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Ring clicks reach the listener only in states 1, 2, 3 and 6; image clicks arrive only
		// after setCurrentState has attached this handler.
		if (view == progressView) {
			switch (state) {
			case 1:
			case 2:
			case 3:
			case 6:
				if (listener != null) {
					listener.onProgressClick(this, state);
				}
				break;
			default:
				break;
			}
		} else if (view == imageView) {
			if (listener != null) {
				listener.onImageClick(this, state);
			}
		}
	}

}
