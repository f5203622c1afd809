/*
 * Page for posting a topic made of a title and options. TopicComposeView holds the form, and
 * TopicWindowContent hands it and the title bar to this page. Posting runs through
 * OptionPostClickListener and OptionPostCallback, which set loadingDialog, errorDialog and posted
 * here, and navigateBack reports posted to the caller. Any input triggers a discard dialog, both
 * from the title bar and from isOverlay.
 */
package com.dorratec.topic;

import android.app.Dialog;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarView;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicPostWindow2 extends BasePage
{
	// 发布主题界面
	TopicComposeView composeView = null;

	// 表示等待的进度框
	Dialog loadingDialog = null;
	// 表示错误的提示框
	Dialog errorDialog = null;
	// 表示丢弃确认的窗口
	private Dialog discardDialog = null;

	// 发布结果
	boolean posted = false;
	// 主界面头
	TitleBarView titleBar = null;

	public TopicPostWindow2()
	{
		super();
		this.pageId.id = 39;
		this.composeView = new TopicComposeView(getActivityContext());
		this.composeView
			.setOnTopicPostStateChangeListener(new PostStateListener2(this));
		final TopicWindowContent content = new TopicWindowContent(this,
			getActivityContext());
		pageData = new PageStack();
		pageData.view = content;
		pageData.scrollable = false;
		pageData.state = 3;
	}

	/**
	 * titleBar must already be set by TopicWindowContent.setTitleBarStyle. Each call rebuilds all
	 * three buttons and registers a new OptionPostClickListener, and only the right button's
	 * enabled state depends on the argument.
	 */
	void setupTitleButtons(boolean postEnabled)
	{
		// 初始化以及设置标题栏
		List<TitleBarButton> buttons = new ArrayList<TitleBarButton>();
		TitleBarButton leftButton = new TitleBarButton(1, 1);
		leftButton.text = ResourceUtils
			.getString(R.string.bh);
		buttons.add(leftButton);
		TitleBarButton middleButton = new TitleBarButton(0, 1);
		middleButton.text = ResourceUtils
			.getString(R.string.pg);
		buttons.add(middleButton);
		TitleBarButton rightButton = new TitleBarButton(-1, 1);
		rightButton.text = ResourceUtils
			.getString(R.string.be);
		rightButton.enabled = postEnabled;
		buttons.add(rightButton);
		this.titleBar.setTitleBtns(buttons);
		this.titleBar
			.setOnTitleBarClickListener(new OptionPostClickListener(this));
	}

	@Override
	public void onOpened()
	{
		// The title gets focus after a delay, when this page is opened.
		super.onOpened();
		// 键盘自动弹出
		composeView.focusTitleDelayed();
	}

	@Override
	public Bundle navigateBack()
	{
		// Each dialog is dismissed only if it was ever created. "is_post_success" is true only
		// after OptionPostCallback.onSuccess has run.
		super.navigateBack();

		if (null != this.loadingDialog)
		{
			this.loadingDialog.dismiss();
		}
		if (null != this.errorDialog)
		{
			this.errorDialog.dismiss();
		}
		if (null != discardDialog)
		{
			discardDialog.dismiss();
		}
		// 返回数据
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_post_success", this.posted);
		return bundle;
	}

	@Override
	public boolean isOverlay()
	{
		// confirmDiscard shows the discard dialog as a side effect, so a true result both keeps
		// the page and puts the dialog up.
		if (confirmDiscard())
		{
			return true;
		}
		return super.isOverlay();
	}

	/**
	 * Returns false without a dialog when the title is empty and no option has text. Otherwise it
	 * creates and shows a new discard dialog on each call and returns true.
	 */
	final boolean confirmDiscard()
	{
		if (composeView.getTopicTitle().isEmpty()
			&& composeView.getTopicOptionList().isEmpty())
		{
			return false;
		}
		discardDialog = DialogUtil.createDialogWithButton(
			getActivityContext(),
			R.string.q1,
			R.string.q3,
			R.string.bh,
			R.string.c_,
			new DiscardClickListener(this));
		discardDialog.show();
		return true;
	}

	@Override
	public void refreshPage()
	{
		setParam(2, (byte) 0);
	}
}
