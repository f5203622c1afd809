/*
 * When the animation it listens to ends, dismisses the promo dialog and then, if one is set, the
 * inner dialog it holds.
 */
package com.dorratec.feed2;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class GiftDismissAnimatorListener extends AnimatorListenerAdapter {
    final PromoDialog promoDialog;

    GiftDismissAnimatorListener(PromoDialog promoDialog) {
        this.promoDialog = promoDialog;
    }

    public void onAnimationEnd(Animator animator) {
        this.promoDialog.dismiss();
        if (this.promoDialog.dialog != null) {
            this.promoDialog.dialog.dismiss();
        }
    }
}
