/*
 * Title-bar listener for the preferences page. A hold on a title button saves the discovery
 * preferences, and click and long-click do nothing.
 */
package com.dorratec.profile;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class SavePreferencesListener implements TitleBarButtonListener {
    final PreferencesPage owner;

    SavePreferencesListener(PreferencesPage preferencesPage) {
        owner = preferencesPage;
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton titleBarButton) {
        // Because the save runs on hold, the same save path is used as for the discard dialog's
        // retry button.
        owner.owner.saveDiscoveryPreferences();
        return true;
    }

    @Override
    public boolean onTitleBtnLongClick(TitleBarButton titleBarButton) {
        // Long-clicks are not handled and return false.
        return false;
    }

    @Override
    public boolean onTitleBtnClick(TitleBarButton titleBarButton) {
        return false;
    }
}
