/*
 * Title-bar frame for the record list page. It fills the bar with two resource strings and uses
 * the owning ProfileListWindow's listView as its content. Holding a bar button goes through
 * ListTitleBarListener, which sends the page back.
 */
package com.dorratec.blacklist;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

/**
 * 标题条视图
 */
class ListTitleBar extends TitleBarFrame {
    /**
     * 容器页对象
     */
    final ProfileListWindow owner;

    /**
     * 构造函数
     *
     * @param ctx 从属父容器
     */
    ListTitleBar(final ProfileListWindow owner, final Context ctx) {
        super(ctx);
        this.owner = owner;
    }

    @Override
    public void setTitleBarStyle(TitleBarView titleBar) {
        titleBar.setTitles(null, ResourceUtils
                        .getString(R.string.qq), ResourceUtils
                        .getString(R.string.bg));
        titleBar.setOnTitleBarClickListener(new ListTitleBarListener(this));
    }

    @Override
    public View createContentView() {
        // ProfileListWindow creates listView before it constructs this bar, so the field is
        // already set here.
        View view = owner.listView;
        return view;
    }
}
