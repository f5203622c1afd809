/*
 * Watches the password field of a RegisterFormView: after each edit it clears the owner's
 * passwordFocusLost flag, picks the toggle icon by length, then refreshes the sign button. Empty
 * text hides the toggle; under 8 or over 16 characters shows icon a1u, or the owner's hiddenIcon
 * when resetMode is off; 8 to 16 shows hiddenIcon.
 */
package com.dorratec.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

/**
 * 用于检测是否大于8位的watcher
 * 
 *
 */
class InputLengthWatcher implements TextWatcher {

    final RegisterFormView owner;

    InputLengthWatcher(RegisterFormView formView) {
        owner = formView;
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The flag is cleared on every edit, before any length check.
        owner.passwordFocusLost = false;
        if (TextUtils.isEmpty(editable)) {
            owner.passwordToggle.setVisibility(View.GONE);
        } else if (editable.length() < 8) {
            owner.passwordToggle.setVisibility(View.VISIBLE);
            owner.passwordToggle.setImageDrawable(ResourceUtils.getDrawable(R.drawable.a1u));
            // Outside reset mode the a1u icon just set is replaced by hiddenIcon, so a1u only
            // stays when resetMode is true.
            if (!owner.resetMode) {
                owner.passwordToggle.setVisibility(View.VISIBLE);
                owner.passwordToggle.setImageDrawable(owner.hiddenIcon);
            }
        } else if (editable.length() <= 16) {
            // Both ends count: 8 and 16 characters land in this branch.
            owner.updateSignButton();
            owner.passwordToggle.setVisibility(View.VISIBLE);
            owner.passwordToggle.setImageDrawable(owner.hiddenIcon);
        } else {
            owner.passwordToggle.setVisibility(View.VISIBLE);
            owner.passwordToggle.setImageDrawable(ResourceUtils.getDrawable(R.drawable.a1u));
            if (!owner.resetMode) {
                owner.passwordToggle.setVisibility(View.VISIBLE);
                owner.passwordToggle.setImageDrawable(owner.hiddenIcon);
            }
        }
        // These two calls run for every length, empty included.
        owner.updateSignButton();
        owner.updateSignButtonState();
    }
}
