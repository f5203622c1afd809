/*
 * Square feed card showing a user's head image, a name with icons, a detail line and a signature
 * line, all built from the decoded Profile of a ConversationItem. The constructor builds the view
 * tree once. bindCard then sizes the head to the column width, styles hidden profiles and fills in
 * the text. Head images go through imageLoader and ImageLoadCallback, and loadingPath records the
 * most recently requested path so late results for older paths are ignored. bindCard must run
 * before getCurrentHeadPath or setPrioHeadPath, because profile starts null.
 */
package com.dorratec.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationItem;
import com.dorratec.profile.Profile;
import com.dorratec.ui.imageview.LoadingImageView;
import com.dorratec.utils.FormatUtils;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

public class SquareCardView extends FrameLayout {
	private ImageView vipBadge = null;
	private LinearLayout textContainer = null;
	LoadingImageView headView = null;
	private ImageView primaryIcon = null;
	private ImageView secondaryIcon = null;
	private SpaTextView nameView = null;
	private SpaTextView detailView = null;
	private SpaTextView signatureView = null;
	private FrameLayout backgroundLayer = null;
	/**
	 * Preferred head path set from outside. When non-empty it overrides the profile default in
	 * setPrioHeadPath and getCurrentHeadPath, but not in bindCard.
	 */
	private String prioHeadPath = null;
	private Profile profile = null;
	com.libs.c.b.e.d imageLoader = null;
	String loadingPath = null;
	private ConversationItem squareCard = null;
	/**
	 * Passed unchanged to imageLoader and ImageLoaderUtil.
	 */
	private int type = 0;

	public SquareCardView(int type, Context context) {
		super(context);
		this.type = type;
		initViews();
	}

	/**
	 * Builds backgroundLayer with the badge pinned to the bottom-right and a vertical
	 * textContainer. The init calls below must follow textContainer's creation, and their order
	 * sets the rows from the top: head, name row, detail, signature.
	 */
	private void initViews() {
		backgroundLayer = new FrameLayout(getContext());
		backgroundLayer.setBackgroundResource(R.drawable.ri);
		FrameLayout.LayoutParams numParams = null;

		addView(backgroundLayer);

		vipBadge = new ImageView(getContext());
		vipBadge.setScaleType(ImageView.ScaleType.FIT_XY);
		numParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.RIGHT);
		numParams.rightMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.w2) / 2;
		backgroundLayer.addView(vipBadge,numParams);


		textContainer = new LinearLayout(getContext());
		textContainer.setOrientation(LinearLayout.VERTICAL);
		backgroundLayer.addView(textContainer);

		initHeadView();
		initNameRow();
		initDetailRow();
		initSignatureRow();
	}

	/**
	 * backgroundLayer was added to this FrameLayout, so its params are FrameLayout.LayoutParams,
	 * which extend MarginLayoutParams and let this cast hold. The margins are changed in place.
	 */
	public void setContainerMargins(int left, int top, int right, int bottom) {
		ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) backgroundLayer.getLayoutParams();
		marginParams.topMargin = top;
		marginParams.leftMargin = left;
		marginParams.rightMargin = right;
		marginParams.bottomMargin = bottom;
	}

	private void initHeadView() {
		// 头像
		headView = new LoadingImageView(getContext());
		imageLoader = new com.libs.c.b.e.d(type, headView);
		headView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		headView.setRadii(getResources().getDimensionPixelSize(R.dimen.vq), 0);
		textContainer.addView(headView);
	}

	public LoadingImageView getHeadView() {
		return headView;
	}

	/**
	 * Name row: the name text, then secondaryIcon directly after it, then primaryIcon with a left
	 * margin, all on one horizontal line under the head.
	 */
	private void initNameRow() {
		LinearLayout rowContainer = new LinearLayout(this.getContext());
		rowContainer.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rowParams.topMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.vt);
		rowParams.leftMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.vu);
		rowParams.rightMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.vu);
		textContainer.addView(rowContainer, rowParams);

		// 名字
		nameView = new SpaTextView(this.getContext());
		nameView.setTextColor(ResourceUtils.getColor(R.color.ih));
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils
				.getDimensionPixelSize(R.dimen.vr));
		nameView.setSingleLine();
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		nameParams.gravity = Gravity.BOTTOM;
		rowContainer.addView(nameView, nameParams);

		// icon
		secondaryIcon = new ImageView(getContext());
		LinearLayout.LayoutParams iconParams1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		iconParams1.gravity = Gravity.CENTER_VERTICAL;
		rowContainer.addView(secondaryIcon,iconParams1);

		primaryIcon = new ImageView(getContext());
		LinearLayout.LayoutParams sexParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		sexParams.leftMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.vs);
		sexParams.gravity = Gravity.CENTER_VERTICAL;

		rowContainer.addView(primaryIcon, sexParams);
	}

	private void initDetailRow(){
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rowParams.topMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.vv);
		rowParams.leftMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.vu);
		rowParams.rightMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.vu);
		detailView = new SpaTextView(this.getContext());
		detailView.setTextColor(ResourceUtils.getColor(R.color.ii));
		detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils
				.getDimensionPixelSize(R.dimen.vw));
		detailView.setSingleLine();
		detailView.setEllipsize(TextUtils.TruncateAt.END);
		textContainer.addView(detailView, rowParams);
	}

	private void initSignatureRow(){
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rowParams.topMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.vx);
		rowParams.leftMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.vu);
		rowParams.rightMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.vu);
		rowParams.bottomMargin = ResourceUtils
				.getDimensionPixelSize(R.dimen.vu);
		signatureView = new SpaTextView(this.getContext());
		signatureView.setTextColor(ResourceUtils.getColor(R.color.ii));
		signatureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils
				.getDimensionPixelSize(R.dimen.vy));
		signatureView.setSingleLine();
		signatureView.setEllipsize(TextUtils.TruncateAt.END);
		textContainer.addView(signatureView,rowParams);
	}

	/**
	 * Falls back to the profile's defaultSignature when no preferred path is set.
	 */
	public String getCurrentHeadPath() {
		return TextUtils.isEmpty(prioHeadPath) ? profile.defaultSignature : prioHeadPath;
	}

	public void setPrioHeadPath(String prioHeadPath) {
		this.prioHeadPath = prioHeadPath;
		loadHead(true);
	}

	/**
	 * flag true prefers prioHeadPath and falls back to defaultSignature; flag false always uses
	 * defaultSignature, as bindCard does.
	 */
	private void loadHead(boolean flag){
		String imgPath = null;
		if(flag){
			if(!TextUtils.isEmpty(prioHeadPath)){
				imgPath = prioHeadPath;
			}else{
				imgPath = profile.defaultSignature;
			}
		}else{
			imgPath = profile.defaultSignature;
		}
		imageLoader.a((Bitmap) null, imgPath);
		// Recorded before the request, so a result for this path is recognized and results for
		// earlier paths are dropped.
		loadingPath = imgPath;

		// Cached images are shown without a fade; all others fade in over 500 ms through
		// ImageLoadCallback.
		if (ImageLoaderUtil.isImageCached(440, imgPath)) {
			ImageLoaderUtil.displayMediumImage(imgPath, profile.isHidden(),
					type, imageLoader, new ImageLoadCallback(this, false));
		} else {
			ImageLoaderUtil.displayMediumImage(imgPath, profile.isHidden(),
					type, imageLoader, new ImageLoadCallback(this, true));
		}
	}

	public ConversationItem getSquareCard() {
		return squareCard;
	}

	/**
	 * A null card returns early and leaves the previous binding on screen. width is the column
	 * width from FeedAdapter, and the head becomes a width-by-width square.
	 */
	public void bindCard(ConversationItem card,int width){
		if (card == null) {
			return;
		}

		this.squareCard = card;
		// A new head view has no params yet, so the first bind creates them; later binds resize
		// them in place.
		if (headView.getLayoutParams() == null) {
			headView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
		} else {
			headView.getLayoutParams().height = width;
			headView.getLayoutParams().width = width;
		}

		profile = new Profile(card.getDecoded());
		// 显示隐身图标
		if (profile.isHidden()) {
			nameView.setTextColor(ResourceUtils.getColor(R.color.b0));
			backgroundLayer.getBackground().setColorFilter(ResourceUtils.getColor(R.color.ax), PorterDuff.Mode.SRC_ATOP);
			vipBadge.setVisibility(View.VISIBLE);
			// The badge scales with the card; e.g. width 495 gives 247 by 445 px.
			vipBadge.getLayoutParams().width = (int) (width * 0.5);
			vipBadge.getLayoutParams().height = (int) (width * 0.9);
		} else {
			vipBadge.setVisibility(View.GONE);
			nameView.setTextColor(ResourceUtils.getColor(R.color.ih));
			backgroundLayer.getBackground().setColorFilter(
					ResourceUtils.getColor(R.color.ax),
					PorterDuff.Mode.SRC_ATOP);
		}

		nameView.setText(profile.nickname);
		// Uses defaultSignature even if a preferred path was set earlier.
		loadHead(false);
		setIconImage(profile);
		detailView.setText(buildDetailText(profile, card.getRank()));
		signatureView.setText(profile.type12Value);
	}

	/**
	 * Prefixes each non-empty part with " / ", then cuts the first three characters. E.g. age 25,
	 * gender F and no count give " / 25 / F", which becomes "25 / F"; with no parts the result is
	 * empty. The count part comes from formatCount with the card's rank.
	 */
	private String buildDetailText(Profile profile,Integer num){
		StringBuilder sb = new StringBuilder();

		if (!TextUtils.isEmpty(profile.age)) {
			sb.append(" / ").append(profile.age);
		}
		if (!TextUtils.isEmpty(profile.gender)) {
			sb.append(" / ").append(profile.gender);
		}
		String locStr = FormatUtils.formatCount(profile.type9Value,num);
		if (!TextUtils.isEmpty(locStr)) {
			sb.append(" / ").append(locStr);
		}

		return sb.substring(sb.length() == 0 ? 0 : " / ".length());
	}

	/**
	 * Verified profiles show primaryIcon and hidden profiles show secondaryIcon; otherwise each is
	 * set to GONE, so re-bound cards drop icons left from an earlier bind.
	 */
	private void setIconImage(Profile profile){
		// set primary icon
		if (profile.isVerified()) {
			primaryIcon.setVisibility(View.VISIBLE);
			primaryIcon.setImageResource(R.drawable.zm);
		} else {
			primaryIcon.setVisibility(View.GONE);
		}

		// set secondary icon
		if (profile.isHidden()) {
			secondaryIcon.setVisibility(View.VISIBLE);
			secondaryIcon.setImageResource(R.drawable.a0o);
		} else {
			secondaryIcon.setVisibility(View.GONE);
		}
	}
}
