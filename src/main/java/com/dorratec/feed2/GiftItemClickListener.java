/*
 * Click handler for the panel header's avatar image that passes the captured profile, converted by
 * toContactInfo, to the panel's listener with the code 3; it does nothing without a listener.
 */
package com.dorratec.feed2;

import android.view.View;

import com.dorratec.db.generated.ContactRecord;

class GiftItemClickListener implements View.OnClickListener {
    final ContactRecord profile;
    final GiftPanelView panel;

    GiftItemClickListener(GiftPanelView panel, ContactRecord contactRecord) {
        this.panel = panel;
        this.profile = contactRecord;
    }

    public void onClick(View view) {
        if (this.panel.listener != null) {
            this.panel.listener.onItemSelected(this.profile.toContactInfo(), 3);
        }
    }
}
