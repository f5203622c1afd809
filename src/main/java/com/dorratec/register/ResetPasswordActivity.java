package com.dorratec.register;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.util.BitmapUtils;

/**
 * Page that asks for an email address and sends an account update request to reset the password. A
 * click on next runs sendResetEmail: an empty email shows an error dialog; otherwise the request
 * is built with a ResetRequestCallback and, if a packet was built, sent. After sending, the input
 * is put into reset state 2 and its next button is refreshed.
 */
public class ResetPasswordActivity extends BasePage implements EmailInputListener 
{

	EmailInputView	emailInput = null;

	public ResetPasswordActivity() 
	{
		pageId.id = 54;
		emailInput = new EmailInputView(getActivityContext(), this);
		ResetTitleBarStyle resettitlebarstyle = new ResetTitleBarStyle(this,getActivityContext());
		pageData = new PageStack();
		pageData.view = resettitlebarstyle;
		pageData.scrollable = false;
		pageData.state = 1;
	}

	@Override
	public Bundle navigateBack()
	{
		BitmapUtils.recycleBackground(pageData.view);
		return super.navigateBack();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		BitmapUtils.setBackgroundImage(pageData.view, R.drawable.a1d);
	}

	@Override
	public void onNextClick(EmailInputView emailinputview)
	{
		sendResetEmail();
	}

	@Override
	public void refreshPage()
	{
		setParam(2, (byte) 2);
	}

	private void sendResetEmail()
	{
		if (TextUtils.isEmpty(emailInput.getEmail()))
		{
			DialogUtil.createOneButtonDialog(getActivityContext(), R.string.dl, R.string.da, null).show();
		}
		else
		{
			MsgPacket msgpacket = RequestSender.sendAccountUpdate(new ResetRequestCallback(this), emailInput.getEmail());
			// A null packet sends nothing and leaves the input's reset state as it was.
			if (msgpacket != null)
			{
				NetworkManager.getInstance().sendRequest(msgpacket);
				emailInput.setResetState(2);
				emailInput.updateNextButton();
			}
		}
	}

}
