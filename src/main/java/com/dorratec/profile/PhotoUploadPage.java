/*
 * Title bar frame for the photo-upload window. It builds two or three title buttons, depending on
 * whether this is the first visit. A TitleBarClickListener handles their clicks: a click opens the
 * tips page and a hold goes back. The content view is the tips view that the window created
 * earlier.
 */
package com.dorratec.profile;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

class PhotoUploadPage extends TitleBarFrame {

    final PhotoUploadWindow owner;

    PhotoUploadPage(PhotoUploadWindow window, Context context) {
        super(context);
        owner = window;
    }

    @Override
    public void setTitleBarStyle(TitleBarView titleBar) {
        List<TitleBarButton> btnList = new ArrayList<TitleBarButton>();
        TitleBarButton btn = new TitleBarButton(1, 20);
        btnList.add(btn);
        btn = new TitleBarButton(0, 1);
        btn.text = ResourceUtils.getString(R.string.sm);
        btnList.add(btn);
        // The third button, labelled with string bg, is left out on the first visit.
        if (!owner.isFirstTime) {
	        btn = new TitleBarButton(-1, 1);
	        btn.text = ResourceUtils.getString(R.string.bg);
	        btnList.add(btn);
        }
        titleBar.setTitleBtns(btnList);
        // A click pushes TipsWindow(0) and a hold goes back.
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener(this));
    }

    @Override
    public View createContentView() {
        // PhotoUploadWindow creates photoTipView before it constructs this frame, so this returns
        // a built view.
        return owner.photoTipView;
    }
}
