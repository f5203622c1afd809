/*
 * Listener for the type-9 tab, whose rows hold ChatSettingEntity data. A row click opens the
 * profile page built from the row's parsed data, and a type click goes to the window's
 * onTabAction. The extra action does nothing here.
 */
package com.dorratec.feed2;

import com.dorratec.db.generated.ChatSettingEntity;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;

class ProfileClickListener implements ItemListener<ChatSettingEntity> {
    final TabbedListWindow window;

    ProfileClickListener(TabbedListWindow rankWindow) {
        this.window = rankWindow;
    }

    @Override
    public void onItemClicked(UserRow item, ChatSettingEntity gift) {
        ProfilePage.open("" + gift.getParsedData().getId(), null, new Profile(gift.getParsedData()), null);
    }

    @Override
    public void onTypeClicked(int i) {
        window.onTabAction(i);
    }

    @Override
    public void onExtra() {
    }
}
