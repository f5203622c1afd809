/*
 * One card in the recommendation stack showing an EventRecord. bindInfo stores the record and
 * decides whether the head image must reload. fillInfo writes name, info line, introduction,
 * occupation, location and badges into views that initViews looked up once. The head image uses
 * the record's source unless a priority path was set for the same record code. onDraw can limit
 * drawing to the area below locationView.
 */
package com.dorratec.recommend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratec.R;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.profile.Profile;
import com.dorratec.ui.imageview.LoadingImageView;
import com.dorratec.utils.FormatUtils;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.CodecUtils;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.UiUtils;
import com.libs.imageloader.core.ImageDownloader;
import com.libs.cardview.CardView;

import java.util.List;

public class RecommendCardViewItem extends CardView implements ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * Computed once when the class loads: screen width minus twice a side margin. The head image
	 * is sized to a square of this width.
	 */
	public static final int cardWidth = DeviceInfo.getScreenWidth()-ResourceUtils.getDimensionPixelSize(R.dimen.fi)*2;
	
	protected LoadingImageView headView;
	protected TextView nameView;
	protected TextView infoView;
	protected TextView signatureView;
	
	TextView occupationView;
	
	TextView locationView;
	
	protected LinearLayout extraInfoLayout;
	
	private View contentView;
	
	private EventRecord recommendInfo;
	/**
	 * 认证标志
	 */
	private ImageView verifiedIcon = null;
	
	private ImageView vipIcon = null;
	
	private ImageView badgeIcon = null;
	
	private boolean initialized = false;
	
	private Profile profile = null;
	/**
	 * 优先使用的头像地址
	 */
	private String prioHeadPath = null;
	//prioHeadPath所属记录的code
	private String headKey = null;
	
	/**
	 * Reused across draws so onDraw does not allocate.
	 */
	private Rect clipRect = null;
	
	private boolean clipEnabled = false;
	
	/**
	 * Passed to the image loader with each head load.
	 */
	private int pageId = 0;

	public RecommendCardViewItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RecommendCardViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LoadingImageView getHeadView() {
		return headView;
	}
	
	/**
	 * Runs only once. It must precede fillInfo and loadHead, which use these views, and bindInfo
	 * calls it for that reason. It also registers onGlobalLayout through
	 * UiUtils.onGlobalLayoutOnce.
	 */
	public void initViews() {
		if (initialized) return;

		contentView = findViewById(R.id.fv);
		headView = (LoadingImageView)findViewById(R.id.fx);
		nameView = (SpaTextView)findViewById(R.id.fz);
		infoView = (SpaTextView)findViewById(R.id.g2);
		verifiedIcon = (ImageView)findViewById(R.id.g1);
		vipIcon = (ImageView)findViewById(R.id.g0);
		extraInfoLayout = (LinearLayout)findViewById(R.id.g5);
		headView.setRadii(getResources().getDimensionPixelSize(R.dimen.fb), 0);
		setHeadViewSize(cardWidth);
		
		signatureView = (SpaTextView)findViewById(R.id.g3);
		occupationView = (SpaTextView)findViewById(R.id.g6);
		locationView = (SpaTextView)findViewById(R.id.g7);
		UiUtils.onGlobalLayoutOnce(this, this);
		initialized = true;
	}

	public void setIsClip(boolean clip) {
		clipEnabled = clip;
	}
	public int getPageId() {
		return pageId;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}
	
	private void setVerifiedIcon(Profile profile) {
		if (profile.isVerified()) {
			verifiedIcon.setVisibility(VISIBLE);
			verifiedIcon.setImageResource(R.drawable.zm);
		} else {
			verifiedIcon.setVisibility(GONE);
		}
	} 
	
	private void setVipIcon(Profile profile) {
		if (profile.isHidden()) {
			vipIcon.setVisibility(VISIBLE);
			vipIcon.setImageResource(R.drawable.a0o);
		} else {
			vipIcon.setVisibility(GONE);
		}
	}
	
	/**
	 * A record must already be bound, since its code is read. Storing the code keeps this path
	 * across rebinds of the same record. The head then reloads at once.
	 */
	public void setPrioHeadPath(String path) {
		prioHeadPath = path;
		headKey = recommendInfo.getCode();
		loadHead();
	}

	/**
	 * 设置了优先头像地址时使用该地址
	 */
	public String getCurrentHeadPath() {
		return TextUtils.isEmpty(prioHeadPath) ? recommendInfo.getSource() : prioHeadPath;
	}

	public void bindInfo(EventRecord recommendInfo, boolean loadHead) {
		initViews();
		if (recommendInfo == null) return;
		// Binding a record with a different code drops the priority path. getCode must be non-null
		// because equals is called on it.
		if (!recommendInfo.getCode().equals(headKey)) { 
			prioHeadPath = null;
			headKey = null;
		}
		
		// A reload is needed only when there is no priority path and there is no previous record,
		// the previous source is null, or the source differs. Rebinding the same code with a
		// priority path keeps the current head. The head stays hidden until fillInfo shows it.
		boolean sourceChanged = TextUtils.isEmpty(prioHeadPath) && 
				(this.recommendInfo == null || this.recommendInfo.getSource() == null || !this.recommendInfo.getSource().equals(recommendInfo.getSource()));
		this.recommendInfo = recommendInfo;
		this.profile = new Profile(this.recommendInfo.getPayload());
		if (sourceChanged) {
			headView.setImageDrawable(null);
			headView.setVisibility(INVISIBLE);
			if (loadHead) loadHead();
		}
	}

	public void fillInfo() {
		contentView.setVisibility(VISIBLE);
		profile = new Profile(recommendInfo.getPayload());
		
		nameView.setText(this.recommendInfo.getLabel());
		
		String valueStr = buildInfoLine(this.recommendInfo);
		if (!TextUtils.isEmpty(valueStr)) {
			// Cut to the card width minus twice an inner padding, with an ellipsis at the end.
			valueStr = TextUtils.ellipsize(valueStr, infoView.getPaint(), cardWidth-ResourceUtils.getDimensionPixelSize(R.dimen.fr)*2, TextUtils.TruncateAt.END).toString();
			infoView.setText(valueStr);
		}
		
		Profile payload = new Profile(this.recommendInfo.getPayload());
		
		// INVISIBLE rather than GONE keeps the introduction's space in the layout.
		if (TextUtils.isEmpty(payload.introduction)) {
			signatureView.setVisibility(INVISIBLE);
		} else {
			signatureView.setVisibility(VISIBLE);
		}
		signatureView.setText(payload.introduction);
		occupationView.setText(payload.type58Value);
		locationView.setText(FormatUtils.formatCount(this.recommendInfo.getOwnerName(), this.recommendInfo.getOffset()));
		
		setVerifiedIcon(payload);
		setVipIcon(payload);
		headView.setVisibility(VISIBLE);
	}
	
	/**
	 * Each present part is prefixed with " / " and the first prefix is cut off. Retry count 3 and
	 * host h give " / 3 / h", which becomes "3 / h". The tag list counts only if it is empty or
	 * starts with a String.
	 */
	private String buildInfoLine(EventRecord e) {
		if (e == null) return "";
		StringBuilder builder = new StringBuilder();
		if (e.getRetryCount() != null) {
			builder.append(" / ").append(e.getRetryCount());
		}
		
		if (!TextUtils.isEmpty(e.getHost())) {
			builder.append(" / ").append(e.getHost());
		}
		
		String locationStr = FormatUtils.formatCount(e.getOwnerName(), e.getOffset());
		if (!TextUtils.isEmpty(locationStr)) {
			builder.append(" / ").append(locationStr);
		}
		
		if (e.getThumbnail() != null) {
			List<?> tags = (List<?>) CodecUtils.deserialize(e.getThumbnail());
			
			if (tags != null && (tags.isEmpty() || tags.get(0) instanceof String)) {
				builder.append(" / ").append(TextUtils.join(", ", tags));
			}
		}
		return builder.substring(builder.length() == 0 ? 0 : " / ".length());
	}
	
	/**
	 * The bitmap is cleared first so the previous image does not show while loading. profile must
	 * already be set, since its hidden flag goes to the loader.
	 */
	public void loadHead() {
		headView.setImageBitmap(null);
		String source = TextUtils.isEmpty(prioHeadPath) ? recommendInfo.getSource() : prioHeadPath;
		ImageLoaderUtil.displayLoadingImage(source, profile.isHidden(), pageId, headView, null);
	}
	
	public void hideContent() {
		contentView.setVisibility(INVISIBLE);
	}
	
	private void setHeadViewSize(int width) {
		ViewGroup.LayoutParams params = headView.getLayoutParams();
		params.width = width;
		params.height = width;
		headView.setLayoutParams(params);
	}

	@Override
	public void onGlobalLayout() {
		// Scales a fixed height by the head's share of the screen width. With a head of 960 on a
		// 1080 screen and a dimension of 90, the height becomes 80.
		ViewGroup.LayoutParams params = findViewById(R.id.fy).getLayoutParams();
		float ratio = (float)headView.getWidth() / DeviceInfo.getScreenWidth();
		params.height = (int) (ratio * ResourceUtils.getDimensionPixelSize(R.dimen.gj));
	}

	public EventRecord getRecommendInfo() {
		return recommendInfo;
	}

	@Override
	protected void onDetachedFromWindow() {
		if (headView != null) {
			// Cancels any pending load into headView once the card leaves the window.
			ImageDownloader.getInstance().cancelDisplayTask(headView);
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// When clipping is on, only the strip from locationView's bottom down is kept for drawing.
		if (clipEnabled) {
			if (clipRect == null) {
				clipRect = new Rect();
			}
			//只绘制locationView下方的区域
			clipRect.set(getLeft(), locationView.getBottom(), getRight(), getBottom());
			canvas.clipRect(clipRect);
		}
		super.onDraw(canvas);
	}
}
