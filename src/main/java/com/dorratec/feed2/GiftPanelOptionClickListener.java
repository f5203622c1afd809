/*
 * Click handler for the image at the panel's top right; a tap calls onDismiss on the panel's
 * listener when one is set.
 */
package com.dorratec.feed2;

import android.view.View;

class GiftPanelOptionClickListener implements View.OnClickListener {
    final GiftPanelView panel;

    GiftPanelOptionClickListener(GiftPanelView panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        if (this.panel.listener != null) {
            this.panel.listener.onDismiss();
        }
    }
}
