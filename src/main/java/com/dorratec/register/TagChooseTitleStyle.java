/*
 * Builds the title bar for TagChooseWindow, showing the page title in the middle and a text button
 * of string bg beside it, with the window's HobbyTagLayout as content.
 */
package com.dorratec.register;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

class TagChooseTitleStyle extends TitleBarFrame {
    final TagChooseWindow window;
    final String title;

    TagChooseTitleStyle(TagChooseWindow window, Context context, String title) {
        super(context);
        this.window = window;
        this.title = title;
    }

    @Override
    public void setTitleBarStyle(TitleBarView titlebarview) {
        titlebarview.setTitleBkg(0);
        List<TitleBarButton> btnList = new ArrayList<>();
        btnList.add(new TitleBarButton(1, 0));
        TitleBarButton tb = new TitleBarButton(0, 1);
        // The title passed to the constructor becomes the middle button's text, with color dz
        // stored in sortKey.
        tb.text = title;
        tb.sortKey = ResourceUtils.getColor(R.color.dz);
        btnList.add(tb);
        // The variable is reused, but the third button is a new object, so the middle one keeps
        // its settings.
        tb = new TitleBarButton(-1, 1);
        tb.text = ResourceUtils.getString(R.string.bg);
        tb.sortKey = ResourceUtils.getColor(R.color.dz);
        btnList.add(tb);
        titlebarview.setTitleBtns(btnList);
        // Every button event goes to TagChooseTitleListener, which acts only on a hold.
        titlebarview.setOnTitleBarClickListener(new TagChooseTitleListener(this));
    }

    @Override
    public View createContentView() {
        // Returns the layout the window built, so the tags toggled here are the ones navigateBack
        // reads.
        return window.tagLayout;
    }
}
