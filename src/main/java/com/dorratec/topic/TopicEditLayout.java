/*
 * Vertical form with a title box above a description box, both styled alike. The title takes at
 * least three lines and up to 100 characters. The description takes at least ten lines and up to
 * 200 characters. Only the title reports changes, through a TitleTextWatcher that can reach
 * postStateListener.
 */
package com.dorratec.topic;

import android.content.Context;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.ui.widget.NumTipsEditText;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.MessageHandler;

public class TopicEditLayout extends LinearLayout
{

	// 主题标题编辑框
	NumTipsEditText titleEdit = null;
	// 主题描述输入框
	private NumTipsEditText descriptionEdit = null;
	/**
	 * Read by TitleTextWatcher and set only through setTopicOnPostStateChangeListener.
	 */
	CheckedListener postStateListener = null;

	public TopicEditLayout(Context context)
	{
		super(context);
		this.setBackgroundResource(R.color.i5);

		this.setOrientation(LinearLayout.VERTICAL);

		// 标题编辑
		this.titleEdit = new NumTipsEditText(this.getContext());
		this.titleEdit.setBackgroundColors(R.color.i4, R.color.i5);
		this.titleEdit.setHintStr(ResourceUtils
			.getString(R.string.ph));
		this.titleEdit.setInputHintTextColor(ResourceUtils
			.getColor(R.color.i7));
		this.titleEdit.setInputTextColor(ResourceUtils
			.getColor(R.color.i6));
		this.titleEdit.setInputTextSize(ResourceUtils
			.getDimensionPixelSize(R.dimen.v4));
		this.titleEdit.setTipsTextColor(ResourceUtils
			.getColor(R.color.i7));
		this.titleEdit.setTipsTextSize(ResourceUtils
			.getDimensionPixelSize(R.dimen.v7));
		this.titleEdit.setInputMinLines(3);
		this.titleEdit.setMaxInputNum(100);

		// 描述编辑
		this.descriptionEdit = new NumTipsEditText(this.getContext());
		this.descriptionEdit.setBackgroundColors(R.color.i4, R.color.i5);
		this.descriptionEdit.setHintStr(ResourceUtils
			.getString(R.string.pi));
		this.descriptionEdit.setInputHintTextColor(ResourceUtils
			.getColor(R.color.i7));
		this.descriptionEdit.setInputTextColor(ResourceUtils
			.getColor(R.color.i6));
		this.descriptionEdit.setInputTextSize(ResourceUtils
			.getDimensionPixelSize(R.dimen.v4));
		this.descriptionEdit.setTipsTextColor(ResourceUtils
			.getColor(R.color.i7));
		this.descriptionEdit.setTipsTextSize(ResourceUtils
			.getDimensionPixelSize(R.dimen.v7));
		this.descriptionEdit.setInputMinLines(10);
		this.descriptionEdit.setMaxInputNum(200);

		this.addView(this.titleEdit);
		this.addView(this.descriptionEdit);
	}

	public void focusTitle()
	{
		// FocusTitleTask opens the keyboard on the title 100 ms after this call.
		MessageHandler.postDelayed2(new FocusTitleTask(this), 100L);
	}

	/**
	 * A null listener is ignored, leaving any earlier listener and watcher in place. A non-null
	 * one also installs a fresh TitleTextWatcher on the title box only, so edits to the
	 * description never reach it.
	 */
	public void setTopicOnPostStateChangeListener(CheckedListener listener)
	{
		if (null != listener)
		{
			this.postStateListener = listener;
			this.titleEdit.setTextWatcher(new TitleTextWatcher(this));
		}
	}

	public String getTopicTitle()
	{
		return this.titleEdit.getInputText();
	}

	public String getTopicDescription()
	{
		return this.descriptionEdit.getInputText();
	}

}
