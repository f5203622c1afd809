/*
 * Title-bar frame for CropWindow. It shows the window's CropView as content and sets three title
 * strings and a TitleBarClickListener, whose click backs out of the page and whose hold saves the
 * crop.
 */
package com.dorratec.photofilter;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class CropBarView extends TitleBarFrame {
    final CropWindow window;

    CropBarView(CropWindow window, Context context) {
        super(context);
        this.window = window;
    }

    @Override
    public void setTitleBarStyle(TitleBarView titleBar) {
        titleBar.setTitles(R.string.bh, R.string.cr, R.string.bg);
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener(this));
    }

    @Override
    public View createContentView() {
        return window.cropView;
    }
}
