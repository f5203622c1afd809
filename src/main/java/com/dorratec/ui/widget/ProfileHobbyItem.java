/*
 * Lays out a list of tags as wrapped rows of single-line text views inside a RelativeLayout. Tags
 * are added to the lists first. layoutTags then rebuilds every child view, chaining each to the
 * previous one with RIGHT_OF and starting a new row with BELOW when the width runs out. Layout
 * needs the width that is cached on the first non-zero measure. A click maps the view's stored
 * index back to its Tag for the listener.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorratec.EditInfoStyleable;
import com.lorlerex.ui.SpaTextView;

import java.util.ArrayList;
import java.util.List;

public class ProfileHobbyItem extends RelativeLayout implements View.OnClickListener{

	private List<Tag> tags = new ArrayList<>();
	private ArrayList<String> tagStrs = new ArrayList<String>();
	private List<SpaTextView> tagViews = new ArrayList<SpaTextView>();
	private float tagTextSize;
	private int tagVerticalGap;
	private int tagHorizontalGap;
	private int tagHeight;
	private int measuredWidth;
	private OnTagSelectedListener clickListener;

	public ProfileHobbyItem(Context context, AttributeSet attrs){
		super(context, attrs);
		readAttributes(context, attrs);
	}

	/** 读取标签属性 */
	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, EditInfoStyleable.ProfileHobbyItem);
			// Styleable indexes 2, 0, 3 and 1 are read as horizontal gap, vertical gap, text size
			// and height, and the defaults are raw pixel values. Without attrs, all four stay 0.
			tagHorizontalGap = ta.getDimensionPixelSize(2, 5);
			tagVerticalGap = ta.getDimensionPixelSize(0, 5);
			tagTextSize = ta.getDimensionPixelSize(3, 14);
			tagHeight = ta.getDimensionPixelSize(1, 100);
			ta.recycle();
		}
	}
	
	public void setTagTextSize(float tagTextSize){
		this.tagTextSize = tagTextSize;
	}
	
	public void setTagVerticalGap(int tagGap){
		this.tagVerticalGap = tagGap;
	}
	
	public void setTagHorizontalGap(int tagGap){
		this.tagHorizontalGap = tagGap;
	}
	
	public void setTagHeight(int tagHeight){
		this.tagHeight = tagHeight;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Only the first non-zero measured width is cached and triggers layout, so later width
		// changes do not lay the tags out again.
		if(measuredWidth == 0 && getMeasuredWidth() > 0){
			measuredWidth = getMeasuredWidth();
			layoutTags();
		}
	}

	/** 添加标签 */
	public void addTag(Tag tag) {
		// Only the lists change here. Views appear after layoutTags runs, or on the first measure.
		tags.add(tag);
		tagStrs.add(tag.getName());
	}

	/** 布局标签 */
	public void layoutTags() {
		// Before the first measure the width is unknown, so nothing is built.
		if(measuredWidth == 0){
			return;
		}
		removeAllViews();
		tagViews.clear();
		float rowSize = getPaddingLeft() + getPaddingRight();
		int tagCount = tags.size();
		// View ids start at 1 and follow list order, so currentId - 1 is the previous tag and
		// aboveId is the first tag of the current row.
		int aboveId = 1, currentId = 1;
		for (int i = 0; i < tagCount; i++) {
			Tag tag = tags.get(i);
			SpaTextView tagView = new SpaTextView(getContext());
			tagView.setGravity(Gravity.CENTER);
			tagView.setSingleLine();
			tagViews.add(tagView);
			tagView.setId(currentId);
			if (clickListener != null) {
				bindTagClick(tagView, i);
			}
			tagView.setPadding(tag.getTextSize(), 0, tag.getTextSize(), 0);
			tagView.setBackgroundDrawable(tag.getDrawable());
			tagView.setText(tag.getName());
			tagView.setTextColor(tag.getColor());
			tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
			LayoutParams tagParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tagParams.height = tagHeight;
			// The text width under the paint's current size, plus the padding set above on both
			// sides.
			float tagWidth = Layout.getDesiredWidth(tag.getName(), tagView.getPaint()) + tag.getTextSize() * 2;
			tagView.setEllipsize(TextUtils.TruncateAt.END);
			// Example with width 300, no padding, gap 5 and tags 120 wide: the first tag fits (125
			// < 300, rowSize 120). The second fits (245 < 300) and gets a left margin, so rowSize
			// becomes 245. The third needs 370, so it wraps below tag 1.
			if (measuredWidth > rowSize + tagWidth + tagHorizontalGap) {
				tagParams.addRule(ALIGN_TOP, aboveId);
				tagParams.addRule(RIGHT_OF, currentId - 1);
				if (currentId > 1) {
					tagParams.leftMargin = tagHorizontalGap;
					rowSize += tagHorizontalGap;
				}
			} else {
				// A lone tag too wide for the row is given the full width and ellipsized at the
				// end.
				if (tagCount == 1) {
					tagParams.width = measuredWidth;
				} else {
					if (currentId != 1) {
						// A wrapping tag gets no RIGHT_OF rule, so it starts at the left edge
						// below the row's first tag and becomes the new row anchor.
						tagParams.addRule(BELOW, aboveId);
						tagParams.topMargin = tagVerticalGap;
					}
					aboveId = currentId;
					rowSize = getPaddingLeft() + getPaddingRight();
				}
			}
			rowSize += tagWidth;
			addView(tagView, tagParams);
			currentId++;
		}
	}

	/**
	 * 设置标签点击监听器
	 */
	public void setOnHobbyTagClickListener(OnTagSelectedListener listener) {
		this.clickListener = listener;
		// Binds the views already laid out by child index. This matches tag order because
		// layoutTags adds views in list order.
		int tagCount = getChildCount();
		for (int i = 0; i < tagCount; i++) {
			bindTagClick(getChildAt(i), i);
		}
	}

	/**
	 * 绑定标签点击效果
	 */
	private void bindTagClick(View v, int index) {
		v.setTag(index);
		v.setOnClickListener(this);
	}

	public List<Tag> getTags() {
		return tags;
	}

	public List<String> getTagStrs() {
		return tagStrs;
	}

	public ArrayList<String> getHobbys() {
		// Returns a copy, unlike getTagStrs, which returns the live list.
		return new ArrayList<String>(tagStrs);
	}

	/**
	 * 清空标签
	 */
	public void clearTags() {
		// Clears the data only; the existing child views stay until layoutTags runs.
		tagStrs.clear();
		tags.clear();
	}

	@Override
	public void onClick(View view) {
		if (clickListener != null) {
			int position = (int) view.getTag();
			clickListener.onTagSelected(view, tags.get(position));
		}
	}
}
