/*
 * Callback for an action on a badge, given the badge and its slot number.
 */
package com.dorratec.ui.widget;

import com.lorlerex.ui.badge.BadgeImageView;

public interface OnBadgeActionListener {
    void onBadgeAction(BadgeImageView badge, int slot);
}
