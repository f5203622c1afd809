/*
 * Scrolling form with a 140-character title box, a stack of option boxes and an add button. The
 * stack starts with two boxes and grows through AddOptionClickListener to at most five. Boxes and
 * dividers are placed by hand inside a FrameLayout through top margins, and updateOptionLayout
 * resizes the title box so the form fits one screen. A shared ComposeTextWatcher and
 * OptionAnimationEndListener feed notifyPostStateChanged, which passes the current post state to
 * the registered CheckedListener. getTopicTitle and getTopicOptionList supply the posted data.
 */
package com.dorratec.topic;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorratec.R;
import com.dorratec.ui.widget.NumTipsEditText;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.Endpoint;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.MessageHandler;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class TopicComposeView extends ScrollView
{

	/**
	 * May stay null, in which case notifyPostStateChanged does nothing.
	 */
	private CheckedListener listener = null;

	// 主题标题编辑框
	NumTipsEditText titleEdit = null;
	// 选项编辑框
	List<EditText> optionEdits = null;

	// 添加选项按钮
	SpaTextView addButton = null;

	// 用于监听主题编辑框和选项编辑框的内容
	TextWatcher watcher = null;
	// 是否在动画中
	boolean animating = false;

	/**
	 * Holds the option boxes and their dividers as siblings. Each child's vertical place comes
	 * only from its topMargin.
	 */
	FrameLayout optionContainer = null;

	// 用于包裹所有内容的容器
	private LinearLayout contentLayout = null;
	
	public TopicComposeView(Context context)
	{
		super(context);
		this.initViews();
	}

	// 初始化界面
	private void initViews()
	{
		this.contentLayout = new LinearLayout(getContext());
		this.addView(contentLayout);
		this.setBackgroundResource(R.color.i5);
		// This single watcher instance is attached to the title and to every option box, including
		// boxes added later.
		this.watcher = new ComposeTextWatcher(this);

		this.contentLayout.setClipChildren(true);
		// 布局方向
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);
		// 主题标题编辑框
		this.titleEdit = new NumTipsEditText(this.getContext());
		// 背景色不改变
		this.titleEdit.setBackgroundColors(R.color.i4, R.color.i4);
		// 标题提示
		this.titleEdit.setHintStr(ResourceUtils
			.getString(R.string.pj));
		// 标题提示字体颜色
		this.titleEdit.setInputHintTextColor(ResourceUtils
			.getColor(R.color.i7));
		// 标题字体颜色
		this.titleEdit.setInputTextColor(ResourceUtils
			.getColor(R.color.i6));
		// 标题字体大小
		this.titleEdit.setInputTextSize(ResourceUtils
			.getDimensionPixelSize(R.dimen.v4));
		// 字数提示字体颜色
		this.titleEdit.setTipsTextColor(ResourceUtils
			.getColor(R.color.i7));
		// 字数提示字体大小
		this.titleEdit.setTipsTextSize(ResourceUtils
			.getDimensionPixelSize(R.dimen.v7));
		// 最大输入字数 140
		this.titleEdit.setMaxInputNum(140);
		// 设置文本监听
		this.titleEdit.setTextWatcher(this.watcher);
		// 将主题标题编辑框添加
		this.contentLayout.addView(this.titleEdit);

		// 选项性的编辑框容器
		this.optionContainer = new FrameLayout(this.getContext());

		this.optionEdits = new ArrayList<EditText>();
		// 默认两个空白编辑框
		for (int i = 0; i < 2; i++)
		{
			// 创建选项编辑框
			EditText tmp = this.createOptionEdit(ResourceUtils
				.getString(R.string.pk)
				+ (i + 1), i);
			// The initial boxes get positions 0 and 1 and hint suffixes 1 and 2, and each is
			// followed by its own divider.
			tmp.addTextChangedListener(this.watcher);
			this.optionEdits.add(tmp);
			this.optionContainer.addView(tmp);
			this.optionContainer.addView(this.createDivider(i));
		}

		// 更新选项布局
		this.updateOptionLayout();

		this.contentLayout.addView(this.optionContainer,
			new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// The add button is one option row (dimen v8) tall, the same height used for each option
		// box and for the slide distance in animateAddOption.
		this.addButton = new SpaTextView(this.getContext());
		this.addButton.setBackgroundResource(R.drawable.u7);
		this.addButton.setText(ResourceUtils
			.getString(R.string.pl));
		this.addButton.setTextColor(ResourceUtils.getColor(R.color.b0));
		this.addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils
			.getDimensionPixelSize(R.dimen.v4));
		this.addButton.setGravity(Gravity.CENTER);

		this.contentLayout.addView(this.addButton,
			new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ResourceUtils.getDimensionPixelSize(R.dimen.v8)));
		this.addButton.setOnClickListener(new AddOptionClickListener(this));
	}

	/**
	 * Sizes the title box to what is left of the screen. With screen S, row H, divider D, status
	 * bar B and extra C, two options give viewCount 3 and a height of S-3H-D-B-C. Five options
	 * give viewCount 5, since the add button is then hidden, and a height of S-5H-4D-B-C.
	 */
	final void updateOptionLayout()
	{
		// 获取真实的选项个数
		int optionCount = this.optionEdits.size();
		// 最多显示五个选项
		int viewCount = (optionCount + 1 <= 5) ? optionCount + 1 : 5;
		// 标题编辑框高度：屏幕高度减去选项、分隔线、状态栏等的高度
		final int allVisibleOptionHeight = DeviceInfo.getScreenHeight()
			- viewCount
			* ResourceUtils.getDimensionPixelSize(R.dimen.v8)
			- (optionCount - 1)
			* ResourceUtils.getDimensionPixelSize(R.dimen.br)
			- DeviceInfo.getStatusBarHeight()
			- ResourceUtils.getDimensionPixelSize(R.dimen.ct);
		// The first call creates params; later calls change the height on the existing params
		// object.
		if (null == this.titleEdit.getLayoutParams())
		{
			this.titleEdit.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, allVisibleOptionHeight));
		}
		else
		{
			this.titleEdit.getLayoutParams().height = allVisibleOptionHeight;
		}
	}

	// 延时获取焦点
	public void focusTitleDelayed()
	{
		// FocusTopicTitleTask opens the keyboard on the title 300 ms after this call.
		MessageHandler.postDelayed2(new FocusTopicTitleTask(this), 300L);
	}

	void notifyPostStateChanged(boolean isEnabled)
	{
		if (null != this.listener)
		{
			this.listener.onChecked(isEnabled);
		}
	}

	/**
	 * Over 400 ms and at a linear pace, slides the new box and divider down from one row above and
	 * the add button down from its own height above. Posting is reported disabled and animating
	 * stays set until OptionAnimationEndListener re-checks canPost. A call made while animating
	 * does nothing.
	 */
	void animateAddOption(View edit, View divider)
	{
		// 添加选项后，立即将标题栏发布按钮置为不可用
		if (!this.animating)
		{
			this.notifyPostStateChanged(false);
			this.animating = true;
			// 动画
			AnimatorSet set = new AnimatorSet();

			int animationDistance = ResourceUtils
				.getDimensionPixelSize(R.dimen.v8);
			set.playTogether(ObjectAnimator.ofFloat(edit, "translationY",
				-animationDistance, 0),
				ObjectAnimator.ofFloat(divider, "translationY",
					-animationDistance, 0),
				ObjectAnimator.ofFloat(this.addButton, "translationY",
					-this.addButton.getHeight(), 0));
			set.setDuration(400L);
			set.setInterpolator(new LinearInterpolator());
			set.start();
			set.addListener(new OptionAnimationEndListener(this));
		}
	}

	/**
	 * Needs a non-empty title and at least two non-empty options.
	 */
	final boolean canPost()
	{
		if (TextUtils.isEmpty(this.titleEdit.getInputText()))
		{
			return false;
		}
		int filledCount = 0;
		// 至少需要两个非空选项
		for (EditText optionEdit : this.optionEdits)
		{
			if (!TextUtils.isEmpty(optionEdit.getText()))
			{
				filledCount++;
			}
		}
		if (filledCount >= 2)
		{
			return true;
		}
		return false;
	}

	/**
	 * Places a divider of height D right under the box at the same position, at position*D +
	 * (position+1)*H. For position 2 that is 2D+3H, exactly where the box starting at 2H+2D ends.
	 */
	View createDivider(int position)
	{
		View line = new View(this.getContext());
		line.setBackgroundResource(R.color.i8);
		int deviderHeight = ResourceUtils
			.getDimensionPixelSize(R.dimen.br);
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			deviderHeight);
		// 分隔线的位置应该为：底部
		params2.topMargin = position
			* deviderHeight
			+ (position + 1)
			* ResourceUtils.getDimensionPixelSize(R.dimen.v8);
		line.setLayoutParams(params2);
		return line;
	}

	/**
	 * Builds a single-line, centered box of 25 characters at most and one row (H) tall. Its top
	 * margin is position*(H+D), so box n sits below n earlier boxes and their dividers. The caller
	 * attaches the watcher and inserts the box.
	 */
	EditText createOptionEdit(String sHint, int position)
	{
		EditText option = new EditText(this.getContext());
		option.setFilters(new InputFilter[]
			{ new InputFilter.LengthFilter(25) });
		option.setSingleLine();
		option.setBackgroundResource(R.drawable.ob);
		option.setHintTextColor(ResourceUtils.getColor(R.color.i7));
		option.setTextColor(ResourceUtils.getColor(R.color.i6));
		option.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils
			.getDimensionPixelSize(R.dimen.v4));
		option.setHint(sHint);
		option.setGravity(Gravity.CENTER);

		int editHeight = ResourceUtils
			.getDimensionPixelSize(R.dimen.v8);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			editHeight);
		// 编辑框的位置为：在上面分隔线上
		params.topMargin = position
			* (editHeight + ResourceUtils
				.getDimensionPixelSize(R.dimen.br));
		option.setLayoutParams(params);
		// 按下键盘确定按钮时的监听
		option.setOnKeyListener(new EnterSubmitKeyListener(this));
		return option;
	}

	/**
	 * Only one listener is kept, so a later call replaces the earlier one.
	 */
	public void setOnTopicPostStateChangeListener(CheckedListener listener)
	{
		this.listener = listener;
	}

	public String getTopicTitle()
	{
		return this.titleEdit.getInputText();
	}

	/**
	 * Skips empty boxes but keeps each kept box's 1-based slot as its priority. Options "a", "",
	 * "c" yield a with priority 1 and c with priority 3. The list is empty when no option has
	 * text.
	 */
	public List<Endpoint> getTopicOptionList()
	{
		final List<Endpoint> list = new ArrayList<Endpoint>();
		final int count = this.optionEdits.size();
		for (int index = 0; index < count; index++)
		{
			if (!TextUtils.isEmpty(this.optionEdits.get(index).getText()
				.toString()))
			{
				final Endpoint node = new Endpoint();
				node.setName(this.optionEdits.get(index).getText().toString());
				node.setPriority(index + 1);
				list.add(node);
			}
		}
		return list;
	}
}
