package com.dorratec.register;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorratec.R;

/**
 * Form row that forwards content, hint, warning and editing calls to a WarningTextView child and
 * toggles an icon. bindViews must run after the children exist and before any forwarding call,
 * because it fills warningView and iconView. Once a click listener is set, the row takes every
 * touch itself and reports a click on each down event.
 */
public class RegisterInfoItem extends RelativeLayout
{

	WarningTextView	warningView;
	private ImageView			iconView;
	/**
	 * This field starts false and is read only in bindViews, so the icon is hidden at bind time;
	 * setIconVisible can change that later.
	 */
	private boolean				showIcon					= false;
	private InfoItemClickListener	itemClickListener	= null;

	public RegisterInfoItem(Context context, AttributeSet attributeset)
	{
		super(context, attributeset);
	}

	public void bindViews()
	{
		warningView = (WarningTextView) findViewById(R.id.ho);
		iconView = (ImageView) findViewById(R.id.hn);
		if (showIcon)
		{
			iconView.setVisibility(View.VISIBLE);
		}
		else
		{
			iconView.setVisibility(View.GONE);
		}
	}

	public String getContent()
	{
		return warningView.getContent();
	}

	public void setContentMaxLength(int l)
	{
		warningView.setContentMaxLength(l);
	}

	public void setContentSelection(int l)
	{
		warningView.setContentSelection(l);
	}

	public void setContentTextSize(int l)
	{
		warningView.setTextSize(l);
	}

	public void setEditable(boolean flag)
	{
		warningView.setEditable(flag);
	}

	public void setHint(String s)
	{
		warningView.setHint(s);
	}

	public void setHintAndWarning(String s)
	{
		setHint(s);
		setWarning(s);
	}

	public void setIconVisible(boolean flag)
	{
		if (flag)
		{
			iconView.setVisibility(View.VISIBLE);
		}
		else
		{
			iconView.setVisibility(View.GONE);
		}
	}

	public void setContent(String s)
	{
		warningView.setContent(s);
	}

	public void setWarning(String s)
	{
		warningView.setWarning(s);
	}

	public void showWarning()
	{
		warningView.showWarning();
	}

	public void showWarningDelayed(long l)
	{
		postDelayed(new InfoItemFocusRunnable(this), l);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent motionevent)
	{
		boolean flag = false;
		if (itemClickListener != null)
		{
			// Action 0 is ACTION_DOWN, so the listener fires once per touch sequence; the move and
			// up events that follow are still consumed and never reach the children.
			if (motionevent.getAction() == 0)
			{
				itemClickListener.onInfoItemClick(this);
			}
			flag = true;
		}
		else
		{
			flag = super.dispatchTouchEvent(motionevent);
		}
		return flag;
	}

	public void setOnInfoItemClick(InfoItemClickListener infoitemclicklistener)
	{
		itemClickListener = infoitemclicklistener;
	}
}
