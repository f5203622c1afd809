/*
 * Page 38, used to write a new entry in a TopicEditLayout. TopicPostTitleStyle supplies the title
 * bar and calls setTitleButtons(false), and PostStateListener rebuilds the buttons as the editor's
 * state changes. On the way back, the page closes its dialogs and returns a Bundle whose
 * is_post_success flag TopicListWindow.onEnter uses to scroll its lists to the top.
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

public class TopicPostWindow extends BasePage
{
	TopicEditLayout editView = null;
	Dialog pendingDialog = null;
	Dialog confirmDialog = null;
	private Dialog discardDialog = null;
	boolean postSucceeded = false;
	TitleBarView titleBar = null;

	public TopicPostWindow()
	{
		super();
		pageId.id = 38;
		editView = new TopicEditLayout(getActivityContext());
		editView.setTopicOnPostStateChangeListener(new PostStateListener(this));
		TopicPostTitleStyle titleStyle = new TopicPostTitleStyle(this, getActivityContext());
		pageData = new PageStack();
		pageData.view = titleStyle;
		pageData.scrollable = false;
		pageData.state = 3;
	}
	
	/**
	 * Builds all three buttons from scratch on each call; only the third button's enabled state
	 * varies. titleBar must already be set by TopicPostTitleStyle.setTitleBarStyle.
	 */
	void setTitleButtons(boolean enabled)
	{
		List<TitleBarButton> titleBtns = new ArrayList<TitleBarButton>();
		TitleBarButton btn = new TitleBarButton(1, 1);
		btn.text = ResourceUtils.getString(R.string.bh);
		titleBtns.add(btn);
		btn = new TitleBarButton(0, 1);
		btn.text = ResourceUtils.getString(R.string.pf);
		titleBtns.add(btn);
		btn = new TitleBarButton(-1, 1);
		btn.text = ResourceUtils.getString(R.string.be);
		btn.enabled = enabled;
		titleBtns.add(btn);
		titleBar.setTitleBtns(titleBtns);
		titleBar.setOnTitleBarClickListener(new EditTopicBarListener(this));
	}
	
	@Override
	public void onOpened()
	{
		super.onOpened();
		editView.focusTitle();
	}

	@Override
	public Bundle navigateBack()
	{
		// The base result is discarded; the caller receives only the bundle built below.
		super.navigateBack();
		if (pendingDialog != null)
		{
			pendingDialog.dismiss();
		}
		if (confirmDialog != null)
		{
			confirmDialog.dismiss();
		}
		if (discardDialog != null)
		{
			discardDialog.dismiss();
		}
		Bundle result = new Bundle();
		result.putBoolean("is_post_success", postSucceeded);
		return result;
	}
	
	@Override
	public boolean isOverlay()
	{
		// confirmDiscard shows the discard dialog as a side effect, so each call made while text
		// is present opens it and reports the page as an overlay.
		return confirmDiscard() ? true : super.isOverlay();
	}
	
	final boolean confirmDiscard()
	{
		// Example: an empty title with a one-letter description still shows the dialog. Only an
		// empty title and an empty description together skip it.
		if (editView.getTopicTitle().isEmpty() && editView.getTopicDescription().isEmpty())
		{
			return false;
		}
		discardDialog = DialogUtil.createDialogWithButton(getActivityContext(),
				R.string.q1, R.string.q2,
				R.string.bh, R.string.c_,
				new PostCancelClickListener(this));
		discardDialog.show();
		return true;
	}

	@Override
	public void refreshPage()
	{
		setParam(2, (byte) 0);
	}
}
