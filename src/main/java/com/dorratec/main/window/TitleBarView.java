/*
 * Turns a sorted list of TitleBarButton descriptors into views in three containers: positive
 * positions go left, position 0 goes in the centre, and negative positions go right. initViews
 * must run once the child views exist. After that, setters edit titleBtns and updateViews rebuilds
 * the views. A switch starts in prepareTitleBtns, which saves the old buttons and colours, adds
 * the new views at alpha 0 beside the old ones and sets animating. animateTitleBtns or
 * setAnimationProgress then fade between the two sets, and endAnimation either commits or
 * restores. While animating, updates, count changes and clicks are ignored.
 */
package com.dorratec.main.window;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.main.BadgeNumberManager;
import com.dorratec.main.TitleBarObserver;
import com.dorratec.profile.ProfileManager;
import com.dorratec.ui.animation.BackgroundColorAnimation;
import com.dorratec.utils.DebugHelper;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.AutoScaleTextView;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.ui.badge.BadgeImageView;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.util.UiUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Title bar with a left, a center and a right area, built from a list of
 * <code>TitleBarButton</code>s.
 */
public class TitleBarView extends FrameLayout implements View.OnClickListener, TitleBarObserver {

	/**
	 * Static colours read once, when the class loads, through ResourceUtils rather than this
	 * view's resources.
	 */
	public static final int titleBkgColor = ResourceUtils.getColor(R.color.bq);
	public static final int titleBottomLineColor = ResourceUtils.getColor(R.color.br);

	/**
	 * Colour painted by updateViews and used as the target colour of a switch.
	 */
	protected int titleBkg;
	protected int titleBottomLineBkg;
	/**
	 * Snapshots taken in prepareTitleBtns. They are the start colours of a switch and are copied
	 * back when endAnimation(false) rolls back.
	 */
	protected int lastTitleBkg;
	protected int lastTitleBottomLineBkg;

	/** The views currently built from the title buttons */
	protected List<View> middleViews = new ArrayList<View>();
	/**
	 * Null until initViews looks them up, and every add and remove below needs them.
	 */
	protected FrameLayout leftContainer = null;
	protected FrameLayout middleContainer = null;
	protected FrameLayout rightContainer = null;
	protected View bottomLine = null;

	/** The current active button instances */
	protected List<TitleBarButton> titleBtns = new ArrayList<TitleBarButton>();

	/** The icon drawable id for each button type */
	private SparseIntArray iconResIds = new SparseIntArray();
	private TitleBarButtonListener onTitleBarClickListener = null;

	/**
	 * Buttons in effect before the latest switch, kept so endAnimation(false) can restore them.
	 * Cleared whenever the old views are removed.
	 */
	protected List<TitleBarButton> pendingTitleBtns = new ArrayList<TitleBarButton>();;
	/**
	 * Views that were on screen before the last rebuild. rebuildViews fills it from middleViews,
	 * and these views are faded out or removed while middleViews holds their replacements.
	 */
	private ArrayList<View> currentViews = new ArrayList<View>();

	/**
	 * True from prepareTitleBtns until endAnimation. While it is set, updateViews, onCountChanged,
	 * onClick and highlightBtn do nothing, so both view sets stay as prepared.
	 */
	protected boolean animating = false;
	/**
	 * Read from R.dimen.cv. It is the default width argument of the title text view and, divided
	 * by three, the padding for its icon.
	 */
	private int edgeMargin;
	/**
	 * One-shot callback that notifyAnimationEnd clears before firing.
	 */
	private WindowCallback onAnimationEndCallback = null;

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Must be called after the layout's children exist, since it finds the containers and the
	 * bottom line by id.
	 */
	public void initViews() {
		edgeMargin = getResources().getDimensionPixelSize(R.dimen.cv);

		leftContainer = (FrameLayout) findViewById(R.id.j9);
		middleContainer = (FrameLayout) findViewById(R.id.j_);
		rightContainer = (FrameLayout) findViewById(R.id.ja);
		bottomLine = findViewById(R.id.jb);

		// Icon table by button type for badge views. Types left out, such as 0, 1 and 10, read
		// back as 0 from SparseIntArray, and updateBadge treats 0 as no icon.
		iconResIds.put(2, R.drawable.a24);
		iconResIds.put(3, R.drawable.a27);
		iconResIds.put(7, R.drawable.a26);
		iconResIds.put(4, R.drawable.a29);
		iconResIds.put(5, R.drawable.a25);
		iconResIds.put(6, R.drawable.a29);
		iconResIds.put(9, R.drawable.ze);
		iconResIds.put(8, R.drawable.zc);
		iconResIds.put(13, R.drawable.a2l);
		iconResIds.put(12, R.drawable.a2c);
		iconResIds.put(11, R.drawable.a22);
		iconResIds.put(14, R.drawable.a31);
		iconResIds.put(15, R.drawable.wu);
		iconResIds.put(16, R.drawable.wr);
		iconResIds.put(17, R.drawable.a23);
		iconResIds.put(18, R.drawable.a21);
		iconResIds.put(19, R.drawable.a20);
		iconResIds.put(20, R.drawable.a0p);

		updateViews();
	}

	public void registerObserver() {
		BadgeNumberManager.getInstance().addObserver(this);
	}

	public void unregisterObserver() {
		BadgeNumberManager.getInstance().removeObserver(this);
	}

	/**
	 * Updates the views of the title bar with the buttons added by
	 * <code>setTitle(text)</code> / <code>setTitleBtn(btn)</code> before.
	 */
	public void updateViews() {
		// Skipped while animating, so a prepared switch keeps its two view sets.
		if (!animating) {
			if (!currentViews.isEmpty()) {
				removeViews(true);
			}

			// rebuildViews moves the displayed views into currentViews before building new ones.
			// The removeViews(true) that follows therefore takes exactly the old views off screen,
			// and it also empties pendingTitleBtns.
			rebuildViews();

			removeViews(true);
			addViews(true);

			// 背景颜色
			setBackgroundColor(titleBkg);
			bottomLine.setBackgroundColor(titleBottomLineBkg);
		}
	}

	/**
	 * Reconstruct the ordered buttons.
	 */
	private void rebuildViews() {
		// currentViews becomes the set now displayed, so it can later be faded or removed while
		// middleViews holds the new set.
		currentViews.clear();
		currentViews.addAll(middleViews);

		// There always would be buttons on both ends
		if (titleBtns.isEmpty() || !titleBtns.get(0).isPositive()) {
			titleBtns.add(0, new TitleBarButton(1, 0));
		}
		if (titleBtns.isEmpty() || !titleBtns.get(titleBtns.size() - 1).isNegative()) {
			titleBtns.add(new TitleBarButton(-1, 0));
		}

		// There has to be a title as well
		if (TitleBarButton.findByPosition(titleBtns, 0) == null) {
			titleBtns.add(new TitleBarButton(0, 1));
			Collections.sort(titleBtns);
		}

		// Apply default values to all buttons
		for (TitleBarButton titleBtn : titleBtns) {
			// fillButtonDefaults changes each button in place, so its return value is not needed
			// here.
			fillButtonDefaults(titleBtn);
		}

		// Rebuild them with predefined buttons only
		middleViews.clear();

		// Build the left & center button
		int leftPipeLength = 0;
		// Walks from the front until the first negative button. The centre title gets its own
		// view, and each left button is offset by the summed widths of those before it. For
		// example, widths 48 and 40 give left margins 0 and 48.
		for (TitleBarButton btn : titleBtns) {
			if (btn.isNegative()) {
				break;
			}

			// The title is always placed at the center
			if (btn.isNeutral()) {
				middleViews.add(createTitleView(btn));
				continue;
			}

			// Left end buttons
			View view = createButtonView(btn, leftPipeLength);
			if (view != null) {
				// A view that has not been laid out reports width 0, so it is measured
				// unconstrained to get the natural width used for stacking.
				if (view.getMeasuredWidth() == 0) {
					view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				}
				middleViews.add(view);
				leftPipeLength += view.getMeasuredWidth();
			}
		}

		// Build the right button
		int rightPipeLength = 0;
		// Negative buttons, from right to left
		ListIterator<TitleBarButton> lit = titleBtns.listIterator(titleBtns.size());
		while (lit.hasPrevious()) {
			TitleBarButton btn = lit.previous();
			if (!btn.isNegative()) {
				break;
			}

			View view = createButtonView(btn, rightPipeLength);
			if (view != null) {
				if (view.getMeasuredWidth() == 0) {
					view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				}
				middleViews.add(view);
				rightPipeLength += view.getMeasuredWidth();
			}
		}
	}

	/**
	 * The flag is this parameter, not the field. When true, each view goes just before the
	 * container's last child; on an empty container the index is -1, which appends. When false,
	 * each view goes to index 0, under the existing children.
	 */
	private void addViews(boolean animating) {
		for (View view : middleViews) {
			TitleBarButton titleBtn = getButtonInfo(view);
			if (titleBtn.isPositive()) {
				leftContainer.addView(view, animating ? leftContainer.getChildCount() - 1 : 0);
			} else if (titleBtn.isNeutral()) {
				middleContainer.addView(view, animating ? middleContainer.getChildCount() - 1 : 0);
			} else {
				rightContainer.addView(view, animating ? rightContainer.getChildCount() - 1 : 0);
			}

			// Apply the enabled state
			view.setEnabled(titleBtn.enabled);
		}
	}

	/**
	 * true commits: the old views in currentViews are removed and the saved buttons dropped. false
	 * rolls back: the new middleViews are removed, the old views become middleViews again (they
	 * were never detached), and the saved buttons and colours return.
	 */
	private void removeViews(boolean current) {
		if (current) {
			// Remove the current views
			for (View view : currentViews) {
				if (getButtonInfo(view).isPositive()) {
					leftContainer.removeView(view);
				} else if (getButtonInfo(view).isNeutral()) {
					middleContainer.removeView(view);
				} else {
					rightContainer.removeView(view);
				}
			}
			currentViews.clear();
			pendingTitleBtns.clear();
		} else {
			// Remove the new views and restore the previous ones
			for (View view : middleViews) {
				if (getButtonInfo(view).isPositive()) {
					leftContainer.removeView(view);
				} else if (getButtonInfo(view).isNeutral()) {
					middleContainer.removeView(view);
				} else {
					rightContainer.removeView(view);
				}
			}
			middleViews.clear();
			middleViews.addAll(currentViews);

			titleBtns.clear();
			titleBtns.addAll(pendingTitleBtns);

			titleBkg = lastTitleBkg;
			titleBottomLineBkg = lastTitleBottomLineBkg;
		}
	}

	/**
	 * Sets the label of the main titleBtn.
	 * 
	 * @param text
	 *            The title text
	 */
	public void setTitle(CharSequence text) {
		// Replaces the centre entry through setTitleBtn. Nothing is drawn until updateViews.
		TitleBarButton titleBtn = new TitleBarButton(0, 1);
		titleBtn.text = text;
		setTitleBtn(titleBtn);
	}

	/**
	 * Sets the main titleBtn to a custom view.
	 * 
	 * @param view
	 *            The view instance to display
	 */
	public void setTitle(View view) {
		// Type 10 makes createTitleView show the given view as is, without new layout params.
		TitleBarButton titleBtn = new TitleBarButton(0, 10);
		titleBtn.view = view;
		setTitleBtn(titleBtn);
	}

	/**
	 * Adds or replaces the given button info
	 * 
	 * @param titleBtn
	 *            The part information
	 */
	public void setTitleBtn(TitleBarButton titleBtn) {
		// addOrReplace followed by a sort keeps the ordering rebuildViews depends on. The display
		// changes only on the next updateViews or switch.
		TitleBarButton.addOrReplace(titleBtns, titleBtn);

		// Sort the buttons before update display
		Collections.sort(titleBtns);
	}

	/**
	 * Clears all the previous title buttons and use in the new list
	 * 
	 * @param titleBtns
	 *            The fully defined title buttons
	 */
	public void setTitleBtns(List<TitleBarButton> titleBtns) {
		// The caller's list is copied, so later changes to it do not reach this view. A default
		// centre title is added when nothing is at position 0.
		this.titleBtns.clear();
		this.titleBtns.addAll(titleBtns);

		if (TitleBarButton.findByPosition(titleBtns, 0) == null) {
			this.titleBtns.add(new TitleBarButton(0, 1));
		}
		Collections.sort(this.titleBtns);
	}

	public void setTitles(String title, String subTitle, String summary) {
		setTitles(title, subTitle, summary, true);
	}

	public void setTitles(String title, String subTitle, String summary, boolean summaryEnabled) {
		List<TitleBarButton> titleBtns = new ArrayList<TitleBarButton>();

		// Builds three text parts: the title on the left (position 1), the subtitle in the centre
		// and the summary on the right. A disabled summary gets the f6 colour in createButtonView.
		TitleBarButton titlePart = new TitleBarButton(1, 1);
		titlePart.text = title;
		titleBtns.add(titlePart);

		titlePart = new TitleBarButton(0, 1);
		titlePart.text = subTitle;
		titleBtns.add(titlePart);

		titlePart = new TitleBarButton(-1, 1);
		titlePart.text = summary;
		titlePart.enabled = summaryEnabled;
		titleBtns.add(titlePart);

		setTitleBtns(titleBtns);
	}
	
	public void setTitles(int titleId, int subTitleId, int summaryId, boolean summaryEnabled){
		setTitles(ResourceUtils.getString(titleId), ResourceUtils.getString(subTitleId), ResourceUtils.getString(summaryId), summaryEnabled);
	}
	
	public void setTitles(int titleId, int subTitleId, int summaryId){
		setTitles(ResourceUtils.getString(titleId), ResourceUtils.getString(subTitleId), ResourceUtils.getString(summaryId));
	}

	/**
	 * Sets the background color of the title bar.<br>
	 * <i>Applied when you called the <code>updateViews()</code> subsequently.</i>
	 * 
	 * @param color
	 *            The color value
	 */
	public void setTitleBkg(int color) {
		titleBkg = color;
	}

	public void setTitleBottomLineBkg(int color) {
		titleBottomLineBkg = color;
	}

	/**
	 * Fills in the default text color and size; a null button becomes a blank
	 * right end button.
	 * 
	 * @param titleBtn
	 *            The part information
	 */
	public TitleBarButton fillButtonDefaults(TitleBarButton titleBtn) {
		// Wrap them as blank buttons.
		if (titleBtn == null)
			titleBtn = new TitleBarButton(-1, 0);

		// Set defaults when it's not specified
		if (titleBtn.type == 1) {
			// The text color
			if (titleBtn.sortKey == Integer.MAX_VALUE)
				titleBtn.sortKey = getResources().getColor(R.color.b0);

			// The text size
			if (titleBtn.width == -1.0F)
				titleBtn.width = getResources().getDimensionPixelSize(
						titleBtn.isNeutral() ? R.dimen.cv : R.dimen.cx);
		}

		// Returns the given button, now filled in, or a new blank right button when null was
		// passed. A sortKey of Integer.MAX_VALUE and a width of -1 mean unset; they are replaced
		// by a text colour and a pixel text size.
		return titleBtn;
	}

	protected View createButtonView(TitleBarButton titleBtn, int pipeLength) {
		View view = null;
		// Type 0 gives null, which rebuildViews skips without adding width. Type 1 gives a text
		// view, and every other type gives a badge icon view.
		switch (titleBtn.type) {
		case 0:
			break;
		case 1:
			SpaTextView text = new SpaTextView(getContext());
			text.setText(titleBtn.text);
			// For text buttons, sortKey is the colour and width is the size in pixels, as filled
			// in by fillButtonDefaults.
			text.setTextColor(titleBtn.sortKey);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleBtn.width);
			text.setGravity(Gravity.CENTER_VERTICAL | (titleBtn.isPositive() ? Gravity.LEFT : Gravity.RIGHT));

			// A disabled text button uses the f6 colour instead of sortKey, while icon buttons
			// show the disabled state through alpha.
			if (!titleBtn.enabled) {
				text.setTextColor(getResources().getColor(R.color.f6));
			} else {
				text.setTextColor(titleBtn.sortKey);
			}
			view = text;
			break;
		default:
			BadgeImageView badgeImage = new BadgeImageView(getContext());
			view = badgeImage;
			badgeImage.setImageWidth(LayoutParams.WRAP_CONTENT);
			badgeImage.setImageHeight(LayoutParams.WRAP_CONTENT);
			badgeImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
			badgeImage.getImageView().setRoundRadius(0);
			badgeImage.setAlpha(getButtonAlpha(titleBtn));
			updateBadge(badgeImage, titleBtn.type);
			break;
		}
		if (view != null) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			// Left buttons are offset by pipeLength from the left edge and padded by buttonHeight
			// on the left. Right buttons mirror this on the right.
			params.gravity = titleBtn.isPositive() ? Gravity.LEFT : Gravity.RIGHT;
			if (titleBtn.isPositive()) {
				params.leftMargin = pipeLength;
				view.setPadding(TitleBarButton.buttonHeight, view.getPaddingTop(), view.getPaddingRight(),
						view.getPaddingBottom());
			} else {
				params.rightMargin = pipeLength;
				view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), TitleBarButton.buttonHeight,
						view.getPaddingBottom());
			}
			view.setLayoutParams(params);

			// The tag carries the descriptor that getButtonInfo hands to addViews, removeViews and
			// onClick.
			view.setTag(titleBtn);
			view.setOnClickListener(this);
		}

		return view;
	}

	/**
	 * Returns null for a view without a TitleBarButton tag. Only onClick checks for that; the
	 * other callers rely on every built view being tagged.
	 */
	protected TitleBarButton getButtonInfo(View button) {
		return (button.getTag() instanceof TitleBarButton) ? (TitleBarButton) button.getTag() : null;
	}

	/**
	 * 0.4 for disabled buttons. It is also the fade-in target in animateTitleBtns, so a disabled
	 * button ends partly transparent.
	 */
	private float getButtonAlpha(TitleBarButton titleBtn) {
		return titleBtn.enabled ? 1.0f : 0.4f;
	}

	/**
	 * Only badge image views of type 7 or 9 are updated; text views and other icons keep what they
	 * were built with.
	 */
	public void refreshBadges() {
		for (View btnView : middleViews) {
			TitleBarButton info = getButtonInfo(btnView);
			if (btnView instanceof BadgeImageView && isBadgeType(info.type)) {
				updateBadge((BadgeImageView) btnView, info.type);
			}
		}
	}

	private void updateBadge(BadgeImageView badgeImageView, int type) {
		// An unmapped type gives 0 and leaves the current drawable in place.
		int resId = iconResIds.get(type);
		if (resId != 0) {
			Drawable image = getResources().getDrawable(resId);
			badgeImageView.getImageView().setImageDrawable(image);
		}

		switch (type) {
		case 7: {
			boolean isPremium = ProfileManager.getInstance().hasNoPremiumFlag();
			int totalCount = BadgeNumberManager.getInstance().getTotalCount();
			badgeImageView.setImageGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			// When hasNoPremiumFlag() returns false, an empty badge on the a00 background is
			// shown. When it returns true, the total count is shown if above 0; otherwise the
			// badge is hidden and the icon becomes the one mapped to type 3.
			if (!isPremium) {
				badgeImageView.setBadgeText("");
				badgeImageView.setBadgeVisible(true);
				badgeImageView.setBadgeTextViewBkg(R.drawable.a00);
				badgeImageView.setBadgeTextTopMargin(getResources().getDimensionPixelSize(R.dimen.d0));
				badgeImageView.setBadgeTextLeftMargin(getResources().getDimensionPixelSize(R.dimen.d1));

			} else {
				if (totalCount > 0) {
					badgeImageView.setBadgeNumber(totalCount);
					badgeImageView.setBadgeTextTopMargin(getResources().getDimensionPixelSize(R.dimen.d0));
					badgeImageView.setBadgeTextLeftMargin(getResources().getDimensionPixelSize(R.dimen.d1));
					badgeImageView.setBadgeTextColor(getResources().getColor(R.color.bf));
					badgeImageView.setBadgeTextViewBkg(ResourceUtils.getDrawable(R.drawable.wb));
				} else {
					badgeImageView.setBadgeVisible(false);
					badgeImageView.getImageView().setImageResource(R.drawable.a27);

				}
			}
			badgeImageView.getBadgeView().getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			break;
		}
			
		case 9: {
			// Reads badge number 1 from BadgeNumberManager. A positive count styles the badge
			// text, and 0 switches the icon to zd; the count is set in both cases.
			int msgCount = BadgeNumberManager.getInstance().getBadgeNumber(1);
			if (msgCount > 0) {
				badgeImageView.setBadgeTextBottomMargin(getResources().getDimensionPixelSize(R.dimen.d2));
				badgeImageView.setBadgeTextGravity(Gravity.BOTTOM | Gravity.LEFT);
				badgeImageView.setBadgeTextSize(getResources().getDimensionPixelSize(R.dimen.d4));
				badgeImageView.setBadgeTextLeftMargin(getResources().getDimensionPixelSize(R.dimen.d3));
				badgeImageView.setBadgeTextColor(getResources().getColor(R.color.bf));
				badgeImageView.setBadgeFakeBoldText(true);
				badgeImageView.setSingleLine(true);

				badgeImageView.setBadgeTextViewBkg(ResourceUtils.getDrawable(R.drawable.zi));
				

			} else {
				badgeImageView.getImageView().setImageResource(R.drawable.zd);
			}
			badgeImageView.getBadgeView().getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			badgeImageView.setBadgeNumber(msgCount);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Creates the view of the center title.
	 * 
	 * @param titleBtn
	 *            The titleBtn descriptor with common values
	 */
	public View createTitleView(TitleBarButton titleBtn) {
		View view;
		// Type 10 returns the caller's view, adding only the listener and tag. Any other type
		// builds an auto-scaling text view whose second argument is the button width, or
		// edgeMargin when the width is -1.
		if (titleBtn.type == 10) {
			// Use the custom view as is
			view = titleBtn.view;
		} else {
			AutoScaleTextView textView = new AutoScaleTextView(getContext(),
					titleBtn.width != -1.0F ? titleBtn.width : edgeMargin);
			// set min text size
			textView.setMinTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.cw));
			textView.setText(titleBtn.text);
			textView.setTextColor(titleBtn.sortKey);
			textView.setGravity(Gravity.CENTER);

			// selected forces a single line with an end ellipsis.
			if (titleBtn.selected) {
				textView.setSingleLine();
				textView.setEllipsize(TextUtils.TruncateAt.END);
			}

			// Let's see if the icon has been set
			if (titleBtn.icon != null) {
				// setCompoundDrawables draws only drawables that have bounds, so the icon is first
				// sized to its minimum width and height.
				titleBtn.icon.setBounds(0, 0, titleBtn.icon.getMinimumWidth(), titleBtn.icon.getMinimumHeight());
				textView.setCompoundDrawables(titleBtn.icon, null, null, null);
				textView.setCompoundDrawablePadding(edgeMargin / 3);
			} else {
				textView.setCompoundDrawables(null, null, null, null);
			}

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			textView.setLayoutParams(params);
			view = textView;
		}
		view.setOnClickListener(this);
		DebugHelper.hideView(view);
		view.setTag(titleBtn);

		return view;
	}

	public void setOnTitleBarClickListener(TitleBarButtonListener listener) {
		onTitleBarClickListener = listener;
	}

	/**
	 * Count changes are posted through MessageHandler as a TitleBarUpdater rather than handled
	 * inline. Changes that arrive while animating are dropped, not queued.
	 */
	@Override
	public void onCountChanged(final int type, final int count) {
		if (!animating) {
			MessageHandler.post2(new TitleBarUpdater(this));
		}
	}

	private boolean isBadgeType(int type) {
		return type == 7 || type == 9;
	}

	protected boolean prepareTitleBtns(boolean animation, List<TitleBarButton> titleBtns, int bkg,
			int bottomLineBkg) {
		boolean applied = false;

		// When the incoming centre carries the same custom view as the current one, nothing
		// changes and false is returned.
		final TitleBarButton titleBtn = TitleBarButton.findByPosition(titleBtns, 0);
		final TitleBarButton oldTitleBtn = TitleBarButton.findByPosition(this.titleBtns, 0);
		if (titleBtn != null && titleBtn.view != null && oldTitleBtn.view == titleBtn.view) {
			// The same custom title view is kept, nothing to switch
		} else {
			// Keep the previous buttons and colors to animate from or restore
			pendingTitleBtns.clear();
			pendingTitleBtns.addAll(this.titleBtns);

			lastTitleBkg = this.titleBkg;
			lastTitleBottomLineBkg = this.titleBottomLineBkg;

			// Use the new collection directly for further data manipulation
			this.titleBtns.clear();
			this.titleBtns.addAll(titleBtns);
			// Sort the buttons before update display
			Collections.sort(this.titleBtns);

			this.titleBkg = bkg;
			this.titleBottomLineBkg = bottomLineBkg;

			// rebuildViews moves the views on screen into currentViews and builds the new set in
			// middleViews. The old views stay attached, so both sets are in the containers until
			// endAnimation.
			rebuildViews();

			// New views start invisible
			for (View view : middleViews) {
				view.setAlpha(0);
			}

			addViews(animation);

			// From here the switch has to be closed by endAnimation; until then updates and clicks
			// are ignored.
			animating = true;
			applied = true;
		}
		return applied;
	}

	public void animateTitleBtns(boolean animation, List<TitleBarButton> titleBtns, int type, int bkg,
			int bottomLineBkg, long duration) {
		// Type 0 returns before any state is touched. Type 1 slides the centre and type 2 only
		// cross-fades it.
		if (type == 0)
			return;

		// This function will add needed new views before perform animation.
		if (!prepareTitleBtns(animation, titleBtns, bkg, bottomLineBkg)) {
			// Skip when the custom title view is unchanged
			return;
		}

		// Animate the title background color
		if (lastTitleBkg != titleBkg) {
			Animation animTitleBkg = new BackgroundColorAnimation(this, lastTitleBkg, titleBkg);
			animTitleBkg.setDuration(duration);
			startAnimation(animTitleBkg);
		}
		if (lastTitleBottomLineBkg != titleBottomLineBkg) {
			Animation animTitleBkg = new BackgroundColorAnimation(bottomLine, lastTitleBottomLineBkg,
					titleBottomLineBkg);
			animTitleBkg.setDuration(duration);
			bottomLine.startAnimation(animTitleBkg);
		}

		// Half the bar width, e.g. 360 px on a 720 px bar. With animation true, the old title
		// leaves to the left and the new one enters from the right; false mirrors this.
		int lengthToLeft = getMiddleViewAnimationShiftDistance();

		AnimatorSet set = new AnimatorSet();
		ArrayList<Animator> animators = new ArrayList<Animator>();
		// remove all current views
		for (View view : currentViews) {
			if (getButtonInfo(view).isNeutral()) {
				switch (type) {
				case 1:
					animators.add(ObjectAnimator
							.ofFloat(view, "translationX", 0.0f, animation ? -lengthToLeft : lengthToLeft)
							.setDuration(duration));
					animators.add(ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f).setDuration(
							(long) (duration * 0.6)));
					break;
				case 2:
					animators.add(ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f).setDuration(duration));
					break;
				}
			} else {
				// With a single value, the animator starts from the view's current alpha, so side
				// buttons fade out over the first 60% of the duration.
				animators.add(ObjectAnimator.ofFloat(view, "alpha", 0.0f).setDuration(
						(long) (duration * 0.6)));
			}
		}

		// add new views
		for (View view : middleViews) {
			if (getButtonInfo(view).isNeutral()) {
				switch (type) {
				case 1:
					animators.add(ObjectAnimator
							.ofFloat(view, "translationX", animation ? lengthToLeft : -lengthToLeft, 0.0f)
							.setDuration(duration));
					ObjectAnimator vanim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(
							(long) (duration * 0.6));
					// New views fade in over the last 60% of the duration. With 300 ms, the old
					// views fade during 0–180 ms and the new ones during 120–300 ms, overlapping
					// in the middle.
					vanim.setStartDelay((long) (duration * 0.4));
					animators.add(vanim);
					break;
				case 2:
					animators.add(ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(duration));
					break;
				}
			} else {
				ObjectAnimator vanim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, getButtonAlpha(getButtonInfo(view)))
						.setDuration((long) (duration * 0.6));
				vanim.setStartDelay((long) (duration * 0.4));
				animators.add(vanim);
			}
		}

		set.playTogether(animators);
		// Completion is left to TitleBarAnimationListener, and the switch stays animating until
		// endAnimation is called.
		set.addListener(new TitleBarAnimationListener(this));
		set.start();
	}

	/**
	 * The distance the center title slides during the animation
	 */
	protected int getMiddleViewAnimationShiftDistance() {
		// Zero before the view is laid out, in which case the centre does not slide.
		return getWidth() / 2;
	}

	/**
	 * Drives a prepared switch by hand, with progress running from 0 to 1. Does nothing unless
	 * prepareTitleBtns has set animating.
	 */
	public void setAnimationProgress(float progress) {
		if (!animating) {
			return;
		}

		// fade out the previous views
		float toAlpha = Math.max(0f, 1f - progress / 0.6f);
		for (View view : currentViews) {
			if (getButtonInfo(view).isNeutral()) {
				view.setTranslationX(getMiddleViewAnimationShiftDistance() * progress);
				view.setAlpha(toAlpha);
			} else {
				view.setAlpha(toAlpha);
			}
		}

		// New views stay hidden until p = 0.4 and then rise as p/0.4 - 1: p = 0.6 gives 0.5 and p
		// = 0.8 gives 1. The new centre moves from -shift to 0.
		toAlpha = Math.max(0f, progress / 0.4f - 1f);

		// add new views
		for (View view : middleViews) {
			if (getButtonInfo(view).isNeutral()) {
				view.setTranslationX(getMiddleViewAnimationShiftDistance() * (progress - 1f));
				view.setAlpha(toAlpha);
			} else {
				view.setAlpha(toAlpha);
			}
		}

		// Colours are blended by progress only where they differ.
		if (lastTitleBkg != titleBkg) {
			setBackgroundColor(UiUtils.blendColor(lastTitleBkg, titleBkg, progress));
		}
		if (lastTitleBottomLineBkg != titleBottomLineBkg) {
			bottomLine.setBackgroundColor(UiUtils.blendColor(lastTitleBottomLineBkg, titleBottomLineBkg, progress));
		}
	}

	public void setTitleBtnsWithBkg(List<TitleBarButton> titleBtns, int bkg, int bottomLineBkg) {
		// Passes false, so the new views go in at index 0 under the old ones and stay transparent
		// until setAnimationProgress moves them. The caller closes the switch with endAnimation.
		prepareTitleBtns(false, titleBtns, bkg, bottomLineBkg);
	}

	/**
	 * No-op unless a switch is in progress. true keeps the new buttons and drops the old views;
	 * false removes the new views and restores the saved buttons and colours.
	 */
	public void endAnimation(boolean commit) {
		if (animating) {
			// true commits the new buttons; false restores the previous ones.
			removeViews(commit);

			animating = false;
		}
	}

	@Override
	public void onClick(View button) {
		if (!animating) {
			if (onTitleBarClickListener != null) {
				TitleBarButton btnInfo = getButtonInfo(button);
				if (btnInfo != null) {
					// Dispatch goes by position, not by how the view was pressed. Left buttons
					// reach onTitleBtnClick, the centre reaches onTitleBtnLongClick, and right
					// buttons reach onTitleBtnHold.
					if (btnInfo.isPositive()) {
						onTitleBarClickListener.onTitleBtnClick(btnInfo);
					} else if (btnInfo.isNeutral()) {
						onTitleBarClickListener.onTitleBtnLongClick(btnInfo);
					} else {
						onTitleBarClickListener.onTitleBtnHold(btnInfo);
					}
				}
			}
		}
	}

	public void highlightBtn(int index) {
		if (animating)
			return;
		// Stops at the first view whose button position equals index.
		for (View view : middleViews) {
			if (getButtonInfo(view).position == index) {
				if (view instanceof BadgeImageView) {
					((BadgeImageView) view).getImageView();
				}
				return;
			}
		}
	}

	public boolean isAnimating() {
		return animating;
	}

	public void setOnTitleBarAnimationEndCallback(WindowCallback callback) {
		onAnimationEndCallback = callback;
	}

	final void notifyAnimationEnd() {
		if (onAnimationEndCallback != null) {
			// The callback is cleared before it runs, so it fires at most once, and a callback
			// registered from inside it is kept.
			WindowCallback callback = onAnimationEndCallback;
			onAnimationEndCallback = null;
			callback.onTrigger();
		}
	}
}
