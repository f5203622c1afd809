/*
 * Callback fired when a BadgeImageView's badge is clicked; it receives that container.
 */
package com.lorlerex.ui.badge;

public interface OnBadgeTextClickListener {

    public void onBadgeTextClick(BadgeImageView imageView);

}
