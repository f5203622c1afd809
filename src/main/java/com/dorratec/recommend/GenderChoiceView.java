package com.dorratec.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorratec.R;

/**
 * 性别选择试图
 */
public class GenderChoiceView extends LinearLayout implements ChoiceItemListener {

	/**
	 * 男性选择项
	 */
	private ChoiceItem manItem = null;

	/**
	 * 女性选择项
	 */
	private ChoiceItem womanItem = null;

	/**
	 * Instantiates a new gender choice view.
	 * 
	 * @param context the context
	 */
	public GenderChoiceView(Context context) {
		super(context);
		init();
	}

	/**
	 * Inits the.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.b3, this);
		setOrientation(LinearLayout.VERTICAL);

		// The layout must hold ChoiceItem views with these ids, or the casts fail.
		manItem = (ChoiceItem) findViewById(R.id.id);
		womanItem = (ChoiceItem) findViewById(R.id.ie);

		manItem.setOnChoiceClickListener(this);
		womanItem.setOnChoiceClickListener(this);
	}

	/**
	 * Sets the man checked.
	 * 
	 * @param checked the new man checked
	 */
	public void setManChecked(boolean checked) {
		manItem.setChecked(checked);
	}

	/**
	 * Sets the woman checked.
	 * 
	 * @param checked the new woman checked
	 */
	public void setWomanChecked(boolean checked) {
		womanItem.setChecked(checked);
	}

	/**
	 * Checks if is man checked.
	 * 
	 * @return true, if is man checked
	 */
	public boolean isManChecked() {
		return manItem.isChecked();
	}

	/**
	 * Checks if is woman checked.
	 * 
	 * @return true, if is woman checked
	 */
	public boolean isWomanChecked() {
		return womanItem.isChecked();
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorratec.recommend.ChoiceItemListener#onChoiceSelected(com.dorratec.recommend.ChoiceItem)
	 * 选择条目状态改变，保证至少有一个选中
	 */
	@Override
	public void onChoiceSelected(ChoiceItem item) {
		// If a click leaves both unchecked, the other option is checked, so one choice always
		// remains.
		if (!manItem.isChecked() && !womanItem.isChecked()) {
			// Compared by reference; an item that is neither leaves both unchecked.
			if (item == manItem) {
				womanItem.setChecked(true);
			} else if (item == womanItem) {
				manItem.setChecked(true);
			}
		}
	}
}
