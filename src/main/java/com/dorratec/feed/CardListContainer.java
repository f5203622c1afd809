/*
 * Title-bar frame for CardListWindow: it lays out three title buttons, puts the owner's sort bar
 * in the middle one, sends title-bar clicks to a TitleBarClickHandler and shows the owner's card
 * view as its content.
 */
package com.dorratec.feed;

import android.content.Context;
import android.view.View;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

import java.util.ArrayList;
import java.util.List;

class CardListContainer extends TitleBarFrame {

    final CardListWindow owner;

    CardListContainer(CardListWindow owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void setTitleBarStyle(TitleBarView titleBarView) {
        List<TitleBarButton> titleBtns = new ArrayList<TitleBarButton>();
        titleBtns.add(new TitleBarButton(1, 7));
        
        TitleBarButton middleBtn = new TitleBarButton(0, 10);
        // sortBar must already exist; CardListWindow's constructor calls setupAdapter and
        // buildSortBar before it creates this container.
        middleBtn.view = owner.sortBar;
        titleBtns.add(middleBtn);
        titleBtns.add(new TitleBarButton(-1, 16));

        titleBarView.setTitleBtns(titleBtns);
        
        titleBarView.setOnTitleBarClickListener(new TitleBarClickHandler(this));
    }

    @Override
    public View createContentView() {
        return owner.cardAdapter;
    }
}
