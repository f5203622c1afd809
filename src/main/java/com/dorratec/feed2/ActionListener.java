/*
 * Handles clicks from the non-type-9 tabs, whose rows hold SyncRecord entries, for a
 * TabbedListWindow. A row click opens a profile page and a type click goes to the window's
 * onTabAction. The extra action pushes an info page showing the latest synced profile's detail
 * url.
 */
package com.dorratec.feed2;

import com.dorratec.R;
import com.dorratec.settings.DataSyncManager;
import com.dorratec.db.generated.ContactRecord;
import com.dorratec.db.generated.SyncRecord;
import com.dorratec.info.InfoPage;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;
import com.lorlerex.app.ResourceUtils;

class ActionListener implements ItemListener<SyncRecord> {
    final TabbedListWindow window;

    ActionListener(TabbedListWindow rankWindow) {
        this.window = rankWindow;
    }

    @Override
    public void onItemClicked(UserRow item, SyncRecord entry) {
        // Concatenating with an empty string turns the payload id into the String the page
        // expects, and the same parsed payload also seeds the Profile.
        ProfilePage.open("" + entry.getParsedPayload().getId(), null, new Profile(entry.getParsedPayload()), null);
    }

    @Override
    public void onTypeClicked(int i) {
        window.onTabAction(i);
    }

    @Override
    public void onExtra() {
        ContactRecord data = DataSyncManager.getInstance().getLatestProfile();
        // Both checks are needed because the page loads the detail's url.
        if (data != null && data.getDetail() != null) {
            window.getPageContext().pushPage(new InfoPage(ResourceUtils.getString(R.string.rv), data.getDetail().getUrl()));
        }
    }
}
