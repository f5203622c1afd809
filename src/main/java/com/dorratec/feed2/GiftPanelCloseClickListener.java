/*
 * Click handler set on the panel's dimmed mask; a tap calls onDataReady on the panel's listener
 * when one is set.
 */
package com.dorratec.feed2;

import android.view.View;

class GiftPanelCloseClickListener implements View.OnClickListener {
    final GiftPanelView panel;

    GiftPanelCloseClickListener(GiftPanelView panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        if (this.panel.listener != null) {
            this.panel.listener.onDataReady();
        }
    }
}
