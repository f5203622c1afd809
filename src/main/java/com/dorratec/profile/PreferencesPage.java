/*
 * Title bar frame for the discovery-preferences window. It builds three title buttons and wires
 * them to SavePreferencesListener, whose hold callback starts the save. The content view is the
 * window's preferences view.
 */
package com.dorratec.profile;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

import java.util.ArrayList;
import java.util.List;

class PreferencesPage extends TitleBarFrame {

    final DiscoveryPreferencesWindow owner;

    PreferencesPage(DiscoveryPreferencesWindow window, Context context) {
        super(context);
        owner = window;
    }

    @Override
    public void setTitleBarStyle(TitleBarView titleBar) {
        List<TitleBarButton> btnList = new ArrayList<TitleBarButton>();
        // The buttons are added in a fixed order, and the button number arguments are passed as
        // they stand.
        TitleBarButton btn = new TitleBarButton(1, 0);
        btnList.add(btn);
        btn = new TitleBarButton(0, 1);
        btn.text = getResources().getString(R.string.se);
        btnList.add(btn);
        btn = new TitleBarButton(-1, 1);
        btn.text = getResources().getString(R.string.bg);
        btnList.add(btn);
        titleBar.setTitleBtns(btnList);
        // Only a hold on a title button triggers a save; the plain click and long-click handlers
        // do nothing.
        titleBar.setOnTitleBarClickListener(new SavePreferencesListener(this));
    }

    @Override
    public View createContentView() {
        // The window builds this view in its constructor before it creates the frame.
        return owner.preferencesView;
    }
}
