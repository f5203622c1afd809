/*
 * Single email entry widget that checks the address as it is typed and enables its next button
 * only for a well-formed address. The attached EmailInputWatcher calls validateEmail after each
 * edit unless state is 2. validateEmail sets state and calls updateNextButton, which turns state
 * into spinner visibility and the button's look and clickability. Tapping the clear icon empties
 * the text, which re-runs validation through the watcher. Tapping an enabled next button forwards
 * the view to the EmailInputListener.
 */
package com.dorratec.register;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.UiUtils;

import java.util.regex.Pattern;

public class EmailInputView extends LinearLayout implements View.OnClickListener
{
    ImageView clearButton;
    private EditText emailEdit;
    private ProgressBar progressBar;
    private View nextButton;

    /**
     * 0 means empty or invalid, 1 means a valid address and 2 shows the spinner; the watcher skips
     * validation while it is 2.
     */
    int state = 0;

    private EmailInputListener listener = null;

    public EmailInputView(Context context, EmailInputListener listener)
    {
        super(context);
        this.listener = listener;
        initView();
    }

    private void initView()
    {
        setClickable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.az, this);
        this.setOrientation(VERTICAL);

        clearButton = (ImageView) findViewById(R.id.i0);
        clearButton.setOnClickListener(this);
        nextButton = findViewById(R.id.i1);
        progressBar = (ProgressBar) findViewById(R.id.i2);

        emailEdit = (EditText) this.findViewById(R.id.hz);

        emailEdit.setSingleLine();
        emailEdit.addTextChangedListener(new EmailInputWatcher(this));
        emailEdit.setTypeface(UiUtils.getGloberBoldFont());
        // Starting at 0 means the next button is dimmed and not clickable until a valid address is
        // typed.
        state = 0;
        updateNextButton();
    }

    /**
     * Empty text disables the next button and returns early, leaving the icon as it was.
     */
    public void validateEmail()
    {
        if (TextUtils.isEmpty(emailEdit.getText()))
        {
            state = 0;
            updateNextButton();
            return;
        }
        Pattern p =
                Pattern.compile("^[a-zA-Z0-9_\\-]+(\\.[a-zA-Z0-9_\\-]+)*\\.?@([a-zA-Z0-9_\\-]+\\.)+[a-zA-Z0-9]{2,4}$");
        if (!p.matcher(emailEdit.getText().toString()).matches())
        {
            clearButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.a1u));
            state = 0;
        }
        else
        {
            clearButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.a1t));
            state = 1;
        }
        updateNextButton();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.i0:
                // Emptying the text fires EmailInputWatcher, which hides this icon and validates
                // back to state 0 unless state is 2.
                emailEdit.setText("");
                break;
            case R.id.i1:
                if (listener != null)
                {
                    listener.onNextClick(this);
                }
                break;
        }
    }

    public void updateNextButton()
    {
        switch (state)
        {
            case 0:
                progressBar.setVisibility(View.INVISIBLE);
                nextButton.setClickable(false);
                nextButton.setAlpha(0.4f);
                break;
            case 1:
                progressBar.setVisibility(View.INVISIBLE);
                // This is the only place the listener is attached; setOnClickListener also makes
                // the view clickable again after cases 0 and 2 turned that off.
                nextButton.setOnClickListener(this);
                nextButton.setAlpha(1.0f);
                break;
            case 2:
                progressBar.setVisibility(View.VISIBLE);
                nextButton.setClickable(false);
                nextButton.setAlpha(1.0f);
                break;
        }
    }

    public String getEmail()
    {
        return emailEdit.getText().toString();
    }

    /**
     * Sets state without calling updateNextButton, so the button keeps its look until the next
     * validation or update; setting 2 also stops the watcher from validating.
     */
    public void setResetState(int state)
    {
        this.state = state;
    }
}
