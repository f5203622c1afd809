/*
 * Title-bar frame for the profile detail page. It fills the bar with two resource strings and uses
 * the owning ProfileWindow's profile card as its content. Holding a bar button goes through
 * DetailTitleBarListener, which sends the page back.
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
class DetailTitleBar extends TitleBarFrame {
    /**
     * 容器页对象
     */
    final ProfileWindow owner;

    /**
     * 构造函数
     *
     * @param ctx 从属父容器
     */
    DetailTitleBar(final ProfileWindow owner, final Context ctx) {
        super(ctx);
        this.owner = owner;
    }

    @Override
    public void setTitleBarStyle(TitleBarView titleBar) {
        titleBar.setTitles(null, ResourceUtils
                        .getString(R.string.qq), ResourceUtils
                        .getString(R.string.bg));
        titleBar.setOnTitleBarClickListener(new DetailTitleBarListener(this));
    }

    @Override
    public View createContentView() {
        // ProfileWindow assigns profileCard before it constructs this bar, so the field is already
        // set here.
        View view = owner.profileCard;
        return view;
    }
}
