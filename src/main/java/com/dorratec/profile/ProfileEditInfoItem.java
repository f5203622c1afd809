package com.dorratec.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

/**
 * Profile row with a text value after the title. An empty value, or one equal to the invalid
 * content (the "not set" entry of an option list), shows the hint and reads back as null.
 */
public class ProfileEditInfoItem extends ProfileEditInfoItemBase implements View.OnClickListener {

	/**
	 * Public, so callers can style the text view directly.
	 */
	public SpaTextView contentView = null;
	/**
	 * While null, only empty text reads back as null.
	 */
	private String invalidContent = null;
	private OnInfoItemClickListener contentClickListener = null;

	public ProfileEditInfoItem(Context context) {
		super(context);
		initContent();
	}

	public ProfileEditInfoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContent();
	}

	private void initContent() {
		contentView = new SpaTextView(getContext());
		contentView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		// Text size is taken in pixels from the dimension.
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.iu));
		contentView.setTextColor(ResourceUtils.getColor(R.color.dt));
		contentView.setHintTextColor(ResourceUtils.getColor(R.color.ds));
		contentView.setEllipsize(TextUtils.TruncateAt.END);
		// One line only; a long value is cut at the end with an ellipsis.
		contentView.setSingleLine();
		contentView.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize(R.dimen.m_));
		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.m_);
		// Left padding only: the gap between the title and the value.
		contentView.setPadding(padding, 0, 0, 0);
		addContentView(contentView);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	public String getContent() {
		String content = contentView.getText().toString();
		// Text equal to the invalid content, the list's "not set" entry, reads as null just as
		// empty text does.
		if (TextUtils.isEmpty(content) || content.equals(invalidContent)) {
			return null;
		}
		return content;
	}

	/**
	 * The invalid content also becomes the hint, so an unset row shows it.
	 */
	public void setInvalidContent(String content) {
		invalidContent = content;
		// A later setHintStr replaces the hint, but the invalid content still reads back as null.
		contentView.setHint(content);
	}

	public void setHintStr(String hint) {
		contentView.setHint(hint);
	}

	public void setContentTextColor(int color) {
		contentView.setTextColor(color);
	}

	public void setContentLayoutBkg(int resId) {
		getContentLayout().setBackgroundResource(resId);
	}

	/**
	 * A null id removes the arrow.
	 */
	public void setContentViewDrawableRight(Integer resId) {
		Drawable drawable = null;
		if (resId != null) {
			drawable = ResourceUtils.getDrawable(resId);
			// setCompoundDrawables draws nothing without bounds, so the drawable's own size is set
			// here.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
		// The left, top and bottom drawables are cleared too.
		contentView.setCompoundDrawables(null, null, drawable, null);
	}

	public void setHeight(int height) {
		// Only a minimum; the content can still make the row taller.
		getContentLayout().setMinimumHeight(height);
	}

	/**
	 * Taps on the content layout go to the listener with this row.
	 */
	public void setOnContentClickListener(OnInfoItemClickListener listener) {
		contentClickListener = listener;
		// Only the content layout listens; taps on the title do not reach the listener.
		getContentLayout().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (contentClickListener != null) {
			contentClickListener.onInfoItemClick(this);
		}
	}
}
