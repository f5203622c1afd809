/*
 * Frames VerifyCodeWindow's content: no title bar styling is applied, and the window's contentView
 * is shown; the boolean goes to the superclass constructor.
 */
package com.dorratec.register;

import android.content.Context;
import android.view.View;

import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class VerifyCodeContent extends TitleBarFrame {
    final VerifyCodeWindow owner;

    VerifyCodeContent(VerifyCodeWindow window, Context context, boolean hasKeyboard) {
        super(context, hasKeyboard);
        owner = window;
    }

    @Override
    public void setTitleBarStyle(TitleBarView titlebarview) {
    }

    @Override
    public View createContentView() {
        return owner.contentView;
    }

}
