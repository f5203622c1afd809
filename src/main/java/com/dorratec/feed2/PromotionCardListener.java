/*
 * Receives the promotion card's button taps, primary or secondary by button type.
 */
package com.dorratec.feed2;

public interface PromotionCardListener {
    void onPrimaryClick();

    void onSecondaryClick();
}
