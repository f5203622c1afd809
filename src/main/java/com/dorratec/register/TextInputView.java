/*
 * Inflates layout aw and wires its text field, hint view, button view and submit Button. Text
 * changes go to an InputCountWatcher; submit clicks go to InputSubmitListener, which applies the
 * length check and then calls the listener given here.
 */
package com.dorratec.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;

public class TextInputView extends RelativeLayout {

    /**
     * May be null; InputSubmitListener then skips the call.
     */
    OnInputSubmitListener listener = null;

    EditText input = null;

    public TextInputView(Context context, OnInputSubmitListener listener) {
        super(context);
        this.listener = listener;
        LayoutInflater.from(context).inflate(R.layout.aw, this);
        SpaTextView button = (SpaTextView)findViewById(R.id.hk);
        SpaTextView hint = (SpaTextView)findViewById(R.id.hl);
        // Set once in the constructor; getText, setText and both listeners rely on it.
        input = (EditText)findViewById(R.id.hm);
        input.addTextChangedListener(new InputCountWatcher(this, button));
        ((Button)findViewById(R.id.hj)).setOnClickListener(new InputSubmitListener(this, hint, button));
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
    }

}
