/*
 * Title-bar page for the photo list. Its content is the window's shared image grid, and title-bar
 * button events go to TitleBarClickListener2, which reaches the window through owner.
 */
package com.dorratec.photofilter;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

// 图片列表页面标题栏
class FilterWindowPage extends TitleBarFrame {

    /** 操作执行者 */
    final PhotoFilterWindow owner;

    FilterWindowPage(PhotoFilterWindow owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void setTitleBarStyle(TitleBarView titleBar) {
        titleBar.setTitles(R.string.bh, R.string.cb, R.string.bg);
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener2(this));
    }

    @Override
    public View createContentView() {
        // Returns the grid created in PhotoFilterWindow's constructor rather than a new view.
        return owner.imageGrid;
    }
}
