/*
 * Title-bar frame for CameraWindow whose content is the window's camera presenter; it applies no
 * title bar styling of its own.
 */
package com.dorratec.photofilter;

import android.content.Context;
import android.view.View;

import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class ContentView extends TitleBarFrame {
    final CameraWindow owner;

    ContentView(CameraWindow owner, Context context, boolean enableDefaultTitle) {
        super(context, enableDefaultTitle);
        this.owner = owner;
    }

    @Override
    public void setTitleBarStyle(TitleBarView titleBar) {

    }

    @Override
    public View createContentView() {
        return owner.presenter;
    }
}
