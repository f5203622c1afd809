/*
 * Email and password form used for both sign-in and reset mode, driving its sign button from an
 * integer state and the field contents. Each email edit passes through FormEmailWatcher, which
 * sets state 0. In reset mode, leaving the email field runs checkEmailAvailable, which sets state
 * 1 and sends an account request with an AccountCheckCallback. postStatusUpdate later shows the
 * result on the main thread. A sign tap checks the password length, calls loginByEmail and sets
 * loading until MainEventTask reports a failure or moves on. The span links, the status icon and
 * the password toggle all share onClick or their own small listener classes.
 */
package com.dorratec.register;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorratec.R;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.profile.Profile;
import com.dorratec.main.AppBootManager;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.UiUtils;

import java.util.regex.Pattern;

public class RegisterFormView extends LinearLayout implements View.OnClickListener
{
	ProgressBar statusProgress;
	ImageView passwordToggle;

	ImageView statusIcon;
	View signButton;

	/**
	 * State 0 follows any email edit and state 1 means an account request is pending. States 2 and
	 * 3 are what updateSignButton, onClick and UpdateSignStateTask test, with their roles swapped:
	 * normal mode enables on 2 and refuses to submit on 3, while reset mode enables on 3 and
	 * refuses on 2.
	 */
	int state = 0;
	StepListener listener = null;

	/**
	 * Reset mode hides the link line, uses other title and hint strings, and runs the account
	 * check when the email field loses focus.
	 */
	boolean resetMode;

	EditText passwordEdit;

    private EditText emailEdit;
	private ProgressBar signProgress;
	private boolean passwordVisible = false;
	/**
	 * Set by PasswordFocusListener; once true, PasswordKeyListener clears the whole password on
	 * delete.
	 */
	boolean passwordFocusLost;

	/**
	 * Compared with == against the toggle's drawable, so it matches only when this same instance
	 * is on the toggle.
	 */
	Drawable hiddenIcon = ResourceUtils.getDrawable(R.drawable.a1s);

	public RegisterFormView(Context context, boolean resetMode, StepListener listener)
	{
		super(context);
		this.listener = listener;
		this.resetMode = resetMode;
		initViews();
	}

	private void initViews()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.b4, this);
		this.setOrientation(VERTICAL);
		SpaTextView title = (SpaTextView) this.findViewById(2131231058);
		SpaTextView hint = (SpaTextView) this.findViewById(R.id.in);
		String text = ResourceUtils.getString(R.string.de);
		String link1 = ResourceUtils.getString(R.string.df);
		String link2 = ResourceUtils.getString(R.string.dg);
		SpaTextView agreement = (SpaTextView) this.findViewById(R.id.io);

		// A zero highlight color keeps a tapped link from being tinted.
		agreement.setHighlightColor(0);

		UiUtils.setDualClickableSpans(agreement, text, link1, link2,
				ResourceUtils.getColor(R.color.ax), new ServiceLinkClickListener(this),
				new PrivacyLinkClickListener(this));

		passwordToggle = (ImageView) findViewById(R.id.ik);
        passwordToggle.setOnClickListener(this);

		statusIcon = (ImageView) findViewById(R.id.ii);
		statusIcon.setOnClickListener(this);
		statusProgress = (ProgressBar) findViewById(R.id.ih);

		signButton = findViewById(R.id.im);
		signProgress = (ProgressBar) findViewById(R.id.d3);
        // Starts dimmed with no listener; because it stays clickable, taps are taken but do
        // nothing until a listener is attached.
        signButton.setOnClickListener(null);
		signButton.setClickable(true);
		signButton.setAlpha(0.4f);

        emailEdit = (EditText) this.findViewById(R.id.ig);

        emailEdit.setSingleLine();
		emailEdit.setOnEditorActionListener(new EmailEditorActionListener(this));
        emailEdit.addTextChangedListener(new FormEmailWatcher(this));
        emailEdit.setTypeface(UiUtils.getGloberBoldFont());
		emailEdit.setOnFocusChangeListener(new EmailFocusListener(this));
		
		passwordEdit = (EditText) this.findViewById(R.id.ij);
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		passwordEdit.setOnEditorActionListener(new PasswordEditorActionListener(this));
		passwordEdit.setOnKeyListener(new PasswordKeyListener(this));
		passwordEdit.setTypeface(UiUtils.getGloberBoldFont());
        passwordEdit.addTextChangedListener(new InputLengthWatcher(this));

        SpaTextView fotgetPwd = (SpaTextView)this.findViewById(R.id.il);

        if (resetMode) {
            fotgetPwd.setVisibility(View.GONE);
            title.setText(ResourceUtils.getText(R.string.dh));
            hint.setText(ResourceUtils.getText(R.string.di));
        }
        else {
            fotgetPwd.setVisibility(View.VISIBLE);
            // The login span and the white color cover only the text after the first string, so
            // only the second string reacts to taps.
            SpannableStringBuilder ss = new SpannableStringBuilder(ResourceUtils.getString(R.string.d6) + ResourceUtils.getString(R.string.d7));
            ss.setSpan(new LoginLinkSpan(this), ResourceUtils.getString(R.string.d6).length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.WHITE), ResourceUtils.getString(R.string.d6).length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fotgetPwd.setText(ss);
            fotgetPwd.setHighlightColor(0);
            // The ClickableSpan only receives taps when LinkMovementMethod is set.
            fotgetPwd.setMovementMethod(LinkMovementMethod.getInstance());

            title.setText(ResourceUtils.getText(R.string.dj));
            hint.setText(ResourceUtils.getText(R.string.dk));
        }
	}

    /**
     * Enables or disables by attaching or detaching the listener and changing the alpha, not by
     * changing clickable.
     */
    public void setSignButtonCanClick(boolean clickable) {
        if (clickable)
        {
            signButton.setOnClickListener(this);
            signButton.setAlpha(1.0f);
        }
        else
        {
            signButton.setOnClickListener(null);
            signButton.setAlpha(0.4f);
        }
    }

    /**
     * In reset mode the length check runs last and wins. For example, with state 3, the hidden
     * icon and a 3-character or 17-character password, the button is enabled and then disabled
     * again. In normal mode this method can only enable the button, never disable it.
     */
    public void updateSignButton()
	{
        if (resetMode)
        {
            if (state == 3 && passwordToggle.getDrawable() == hiddenIcon)
            {
                signButton.setOnClickListener(this);
                signButton.setAlpha(1.0f);
            }
            if (TextUtils.isEmpty(passwordEdit.getText()) || passwordEdit.getText().length() < 6 || passwordEdit.getText().length() > 16)
            {
                signButton.setOnClickListener(null);
                signButton.setAlpha(0.4f);
            }
        }
		else
        {
            if (state == 2 && passwordToggle.getDrawable() == hiddenIcon)
            {
                signButton.setOnClickListener(this);
                signButton.setAlpha(1.0f);
            }
        }
	}

    /**
     * Only in normal mode: the button is enabled when both fields have text, whatever the state or
     * password length.
     */
    final void updateSignButtonState()
    {
        if (!resetMode)
        {
            if (!TextUtils.isEmpty(emailEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString()))
            {
                setSignButtonCanClick(true);
            }
            else
            {
                setSignButtonCanClick(false);
            }
        }
    }

    final void checkEmailAvailable()
	{
		if (TextUtils.isEmpty(emailEdit.getText()))
		{
			return;
		}
		Pattern p =
                Pattern.compile("^([a-zA-Z0-9_\\-]+\\.?)+@([a-zA-Z0-9_\\-]+\\.)+[a-zA-Z0-9]{2,4}$");
        if(!p.matcher(emailEdit.getText().toString()).matches())
        {
            statusIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.a1u));
        }
		else
        {
            MsgPacket loginPack = RequestSender.sendAccountPacket(new AccountCheckCallback(this), emailEdit.getText().toString());

            // If the packet is null, nothing is sent, but state, icon and spinner still change
            // below.
            if (loginPack != null)
            {
                NetworkManager.getInstance().sendRequest(loginPack);
            }
            // State 1 marks a pending check; the spinner stands in for the icon until
            // UpdateSignStateTask swaps them back.
            state = 1;
            statusIcon.setVisibility(View.GONE);
            statusProgress.setVisibility(View.VISIBLE);

        }

	}

	/**
	 * Uses a main-looper Handler, so network callbacks on other threads can call this method.
	 */
	final void postStatusUpdate()
	{
		new Handler(Looper.getMainLooper()).post(new UpdateSignStateTask(this));	
	}

	public void hideKeyboard()
	{
		InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
            // Each tap reports an event first. In reset mode submit runs only in state 3; in
            // normal mode it runs in every state except 3.
            case R.id.im:
                hideKeyboard();
                if (this.resetMode)
                {
                    ReportLogger.report(53, 10603, 20005);
                    if (state == 2)
                    {
                        break;
                    }
                    else if (state == 3)
                    {
                        submit();
                    }
                }
                else
                {
                    ReportLogger.report(53, 10603, 20004);
                    if (state == 3)
                    {

                        break;
                    }
                    else
                    {
                        submit();
                    }
                }
                break;
            case R.id.ik:
                // With the hidden icon, the toggle switches the password between masked and plain
                // text; with any other drawable, it clears the password.
                if (passwordToggle.getDrawable() == hiddenIcon)
                {
                    if (passwordVisible)
                    {
                        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passwordVisible = false;
                    }
                    else
                    {
                        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passwordVisible = true;
                    }
                    Editable etext = passwordEdit.getText();
                    // Puts the cursor after the last character again after the transformation
                    // changes.
                    Selection.setSelection(etext, etext.length());
                }
                else
                {
                    passwordEdit.setText("");
                }
                break;
            case R.id.ii:
                emailEdit.setText("");
                break;
		}
	}

    public void submit()
    {
        // Only the minimum length is checked here. Example: a 5-character password shows the input
        // error dialog and sends nothing, while 6 characters goes on to login.
        if (TextUtils.isEmpty(passwordEdit.getText().toString()) || passwordEdit.getText().toString().length() < 6)
        {
            showInputError();
        }
        else
        {
            Profile profile = new Profile(false);
            profile.type7Value = emailEdit.getText().toString();
            // The outcome comes back as an AppState event to the window's MainEventListener;
            // failure events call setLoading(false).
            AppBootManager.getInstance().loginByEmail(emailEdit.getText().toString(), passwordEdit.getText().toString(), profile.buildRequest(false), resetMode);
            setLoading(true);
        }
    }

    public void showInputError()
    {
        DialogUtil.createOneButtonDialog(this.getContext(), R.string.dl,
                R.string.dm, null).show();
    }

	/**
	 * Ending loading always attaches the listener again, whatever the state or field contents; the
	 * alpha is left as it is.
	 */
	public void setLoading(boolean loading)
	{
        if (loading)
        {
            signButton.setOnClickListener(null);
        }
        else
        {
            signButton.setOnClickListener(this);
        }
        signProgress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * The spinner's visibility is the loading flag that the link listeners check before acting.
	 */
	final boolean isLoading()
	{
		return signProgress.getVisibility() == View.VISIBLE;
	}

    public String getEmail() {
        return emailEdit.getText().toString();
    }
}
