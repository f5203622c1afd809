package com.dorratec.register;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Input field paired with a warning label that fades out: an EditText and a SpaTextView are
 * inflated from one layout, share a typeface and text size, and start read-only. showWarning makes
 * the label visible and runs a two-second alpha fade from 1 to 0, with HideOnAnimationEnd attached
 * to that fade. setOnWarningClickListener turns the field into a click target that forwards clicks
 * from both the field and the frame to one listener.
 */
public class WarningTextView extends FrameLayout implements
		android.view.View.OnClickListener
{

	private EditText				editText;
	SpaTextView					warningText;
	private Animator				warningAnimator	= null;
	private OnViewClickListener	clickListener		= null;

	public WarningTextView(Context context)
	{
		this(context, null);
	}

	public WarningTextView(Context context, AttributeSet attributeset)
	{
		super(context, attributeset);
		initView();
	}

	private void initView()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.bm, this);
		editText = (EditText) findViewById(R.id.ka);
		warningText = (SpaTextView) findViewById(R.id.kb);
		editText.setTypeface(warningText.getTypeface());
		// The field starts disabled with input type TYPE_NULL, so a caller must call
		// setEditable(true) before the user can type.
		setEditable(false);
		editText.setHintTextColor(getResources().getColor(R.color.e0));
		editText.setTextColor(getResources().getColor(R.color.dz));
		setTextSize(getResources().getDimensionPixelSize(R.dimen.jw));
	}

	public String getContent()
	{
		return editText.getText().toString();
	}

	public void setContentMaxLength(int l)
	{
		// Replaces any existing input filters with a single length limit of l characters.
		editText
				.setFilters(new InputFilter[] { new android.text.InputFilter.LengthFilter(
						l) });
	}

	EditText getEditTextView()
	{
		return editText;
	}

	public void setContentGravity(int l)
	{
		editText.setGravity(l);
		warningText.setGravity(l);
	}

	public void setContentSelection(int l)
	{
		editText.setSelection(l);
	}

	public void setContentTextColor(int l)
	{
		editText.setTextColor(l);
	}

	public void setEditable(boolean flag)
	{
		if (flag)
		{
			editText.setEnabled(true);
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		else
		{
			editText.setEnabled(false);
			editText.setInputType(InputType.TYPE_NULL);
		}
	}

	public void setHint(String s)
	{
		editText.setHint(s);
	}

	public void setContent(String s)
	{
		editText.setText(s);
	}

	public void setWarning(String s)
	{
		warningText.setText(s);
	}

	public void setTextSize(int l)
	{
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, l);
		warningText.setTextSize(TypedValue.COMPLEX_UNIT_PX, l);
	}

	public void showWarning()
	{
		// A fade that is already running is left alone, so repeated calls do not restart it; the
		// animator is built on the first call and reused after that.
		if (warningAnimator == null || !warningAnimator.isRunning())
		{
			warningText.setVisibility(View.VISIBLE);
			if (warningAnimator == null)
			{
				warningAnimator = ObjectAnimator.ofFloat(warningText, "alpha", new float[]
				{ 1.0F, 0.0F });
				warningAnimator.setDuration(2000L).addListener(
						new HideOnAnimationEnd(this));
			}
			warningAnimator.start();
		}
	}

	@Override
	public void onClick(View view)
	{
		if (clickListener != null)
		{
			clickListener.onViewClick(view);
		}
	}

	public void setOnWarningClickListener(
			OnViewClickListener onviewclicklistener)
	{
		clickListener = onviewclicklistener;
		editText.setOnClickListener(this);
		// Making the field unfocusable keeps it from taking input focus, so a tap goes to onClick
		// instead of starting an edit.
		editText.setFocusable(false);
		setOnClickListener(this);
	}
}
