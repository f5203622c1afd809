/*
 * Title bar frame for a RegisterActivity page that shows that activity's inputView as its content.
 * The title bar gets three buttons, the second labelled from a string resource, and its taps go to
 * a BackTitleListener bound to this frame.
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

class SimpleRegisterContentView extends TitleBarFrame
{
    /**
     * createContentView returns this activity's inputView field as it is when that call happens.
     */
    final RegisterActivity needClosePage;

    SimpleRegisterContentView(RegisterActivity register, Context context)
    {
        super(context);
        this.needClosePage = register;
    }

    @Override
    public void setTitleBarStyle(TitleBarView tb)
    {
        tb.setTitleBkg(0);

        List<TitleBarButton> btnList;
        TitleBarButton tbBtn;
        btnList = new ArrayList<TitleBarButton>();
        tbBtn = new TitleBarButton(1, 14);
        btnList.add(tbBtn);
        tbBtn = new TitleBarButton(0, 1);
        tbBtn.text = ResourceUtils.getString(R.string.ho);
        tbBtn.sortKey = ResourceUtils.getColor(R.color.dz);
        btnList.add(tbBtn);
        // RegisterContentView has two buttons; this frame adds a third.
        btnList.add(new TitleBarButton(-1, 0));
        tb.setTitleBtns(btnList);
        tb.setOnTitleBarClickListener(new BackTitleListener(this));
    }

    @Override
    public View createContentView()
    {
        return needClosePage.inputView;
    }
}
