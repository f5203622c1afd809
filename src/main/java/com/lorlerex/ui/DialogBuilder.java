/*
 * Fluent builder that collects a dialog's title, message, two button texts with their listeners,
 * and an optional custom view. It copies all of them into a new BaseDialog in create(). Each
 * setter stores its value and returns this builder for chaining. Each resource-id overload
 * resolves its string through the builder's Context and delegates to the CharSequence version.
 * Nothing is applied before create(), so setter order does not matter, and a repeated call
 * overwrites the earlier value.
 */
package com.lorlerex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogBuilder {

    private CharSequence title = null;
    private CharSequence message = null;
    private String[] items = null;
    private DialogInterface.OnClickListener itemsListener = null;
    private CharSequence positiveText = null;
    private DialogInterface.OnClickListener positiveListener = null;
    private CharSequence negativeText = null;
    private DialogInterface.OnClickListener negativeListener = null;
    private View customView = null;
    private Context context = null;

    /**
     * The int overloads call getResources() on this context, so it must be non-null before any of
     * them runs.
     */
    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setTitle(int resId) {
        return setTitle(context.getResources().getString(resId));
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setMessage(int resId) {
        return setMessage(context.getResources().getString(resId));
    }

    public DialogBuilder setNegativeButton(int textResId,
            DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getResources().getString(textResId),
                listener);
    }

    public DialogBuilder setNegativeButton(CharSequence text,
            DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(int textResId,
            DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getResources().getString(textResId),
                listener);
    }

    public DialogBuilder setPositiveButton(CharSequence text,
            DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setCustomView(View view) {
        this.customView = view;
        return this;
    }

    /**
     * Builds a fresh dialog on each call and passes every collected value even when it is null, so
     * BaseDialog decides how unset parts behave.
     */
    public BaseDialog create() {
        BaseDialog dialog = new BaseDialog(this.context);

        dialog.setTitle(this.title);

        dialog.setMessage(this.message);

        dialog.setItems(this.items, this.itemsListener);

        dialog.setCustomView(this.customView);

        // The positive button goes to the left slot and the negative button to the right slot.
        dialog.setLeftButton(this.positiveText, this.positiveListener);

        dialog.setRightButton(this.negativeText, this.negativeListener);

        return dialog;
    }
}
