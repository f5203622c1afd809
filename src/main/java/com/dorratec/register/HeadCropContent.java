/*
 * Builds the title bar for the HeadCropWindow page with three buttons and uses the window's crop
 * view as its content.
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

class HeadCropContent extends TitleBarFrame {
    final HeadCropWindow owner;

    HeadCropContent(HeadCropWindow headcropwindow, Context context) {
        super(context);
        owner = headcropwindow;
    }

    @Override
    public void setTitleBarStyle(TitleBarView titlebarview) {
        titlebarview.setTitleBkg(0);
        List<TitleBarButton> btnList = new ArrayList<>();
        btnList.add(new TitleBarButton(1, 14));
        TitleBarButton tb = new TitleBarButton(0, 1);
        // The middle button carries the text of string hn, and color dz is stored in its sortKey
        // field.
        tb.text = ResourceUtils.getString(R.string.hn);
        tb.sortKey = ResourceUtils.getColor(R.color.dz);
        btnList.add(tb);
        btnList.add(new TitleBarButton(-1, 0));
        titlebarview.setTitleBtns(btnList);
        // Clicks on any title button go to a RegisterNextListener built around this frame.
        titlebarview.setOnTitleBarClickListener(new RegisterNextListener(this));
    }

    @Override
    public View createContentView() {
        // Returns the same HeadPhotoView the window created in its constructor, so the window's
        // later changes to cropView show on this page.
        return owner.cropView;
    }
}
