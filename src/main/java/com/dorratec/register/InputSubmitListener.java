/*
 * Handles the submit click of a TextInputView: text of 40 to 299 characters goes to the view's
 * OnInputSubmitListener, if one is set; any other length plays a warning animation instead. The
 * hint fades in over 900 ms and then out again, while the button view fades out over 900 ms with a
 * fade-in handed to its listener.
 */
package com.dorratec.register;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.lorlerex.ui.SpaTextView;

class InputSubmitListener implements View.OnClickListener {

    final TextInputView owner;
    final SpaTextView hintView;
    final SpaTextView buttonView;

    InputSubmitListener(TextInputView inputView, SpaTextView hint, SpaTextView button) {

        owner = inputView;
        hintView = hint;
        buttonView = button;
    }

    @Override
    public void onClick(View arg0) {
        // Example: 39 or 300 characters take the animation path; 40 and 299 submit.
        if (TextUtils.isEmpty(owner.input.getText())
                || owner.input.getText().length() >= 300
                || owner.input.getText().length() < 40) {
            // This fade-out is not started here; FadeInAnimationListener starts it when the hint's
            // fade-in ends.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,
                    0.0f);
            // Fill-after keeps each animation's last alpha once it ends, so the hint stays hidden
            // after fading out.
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setInterpolator(new DecelerateInterpolator());
            alphaAnimation.setDuration(900);
            alphaAnimation.setAnimationListener(new HintFadeOutListener(this));
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f,
                    1.0f);
            alphaAnimation2.setDuration(900);
            alphaAnimation2.setInterpolator(new DecelerateInterpolator());
            alphaAnimation2.setFillAfter(true);
            // Built after the fade-out so this listener can hold it as the next step.
            alphaAnimation2.setAnimationListener(new FadeInAnimationListener(this, alphaAnimation));
            hintView.startAnimation(alphaAnimation2);
            AlphaAnimation alphaAnimation3 = new AlphaAnimation(0.0f,
                    1.0f);
            alphaAnimation3.setDuration(900);
            alphaAnimation3.setInterpolator(new DecelerateInterpolator());
            alphaAnimation3.setFillAfter(true);
            AlphaAnimation alphaAnimation4 = new AlphaAnimation(1.0f,
                    0.0f);
            alphaAnimation4.setFillAfter(true);
            alphaAnimation4.setDuration(900);
            alphaAnimation4.setInterpolator(new DecelerateInterpolator());
            // alphaAnimation3 is not started here but handed to ButtonFadeOutListener together
            // with this listener.
            alphaAnimation4.setAnimationListener(new ButtonFadeOutListener(this, alphaAnimation3));
            buttonView.startAnimation(alphaAnimation4);
        } else if (owner.listener != null) {
            owner.listener.onInputSubmit(owner);
        }
    }

}
