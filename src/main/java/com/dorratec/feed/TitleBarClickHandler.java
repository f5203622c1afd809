/*
 * Handles the CardListWindow title bar for the container that created it. A click on any title
 * button toggles the page menu, and a long click shows the sort dialog. A hold on the button whose
 * position is -1 plays the card list's exit animation, then goes back once it ends. The sort
 * dialog and its menu are built on the first long click, stored on the window and reused after
 * that.
 */
package com.dorratec.feed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;
import com.lorlerex.app.ResourceUtils;
import com.nineoldandroids.animation.AnimatorSet;

class TitleBarClickHandler implements TitleBarButtonListener {

    final CardListContainer owner;

    TitleBarClickHandler(CardListContainer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTitleBtnClick(TitleBarButton btn) {
        owner.owner.isOverlay();
        return true;
    }

    @Override
    public boolean onTitleBtnLongClick(TitleBarButton btn) {
        // Built once, so later long clicks reopen the same dialog with its previous menu
        // selection.
        if(owner.owner.sortDialog == null) {
            owner.owner.sortDialog = new Dialog(owner.getContext(), R.style.d);

            owner.owner.sortMenu = new SortMenuView(owner.getContext(), owner.owner.sortIndex);
            owner.owner.sortMenu.setOnItemClickListener(new SortItemClickHandler(this));
            owner.owner.sortDialog.setContentView(owner.owner.sortMenu);

            Window wnd = owner.owner.sortDialog.getWindow();
            // Full-width panel at the top, pushed down by dimen ct, without dimming the page
            // behind.
            wnd.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams wndParam = wnd.getAttributes();
            wndParam.width = WindowManager.LayoutParams.MATCH_PARENT;
            wndParam.gravity = Gravity.TOP;
            wndParam.x = 0;
            wndParam.y = ResourceUtils.getDimensionPixelSize(R.dimen.ct);

            wnd.setAttributes(wndParam);

            owner.owner.sortDialog.setOnShowListener(new DialogShowListener(this));
            owner.owner.sortDialog.setOnDismissListener(new DialogDismissListener(this));
        }

        owner.owner.sortDialog.show();
        return true;
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton btn) {
        if(btn.position == -1) {
            AnimatorSet aniSet = owner.owner.cardAdapter.createExitAnimation();
            aniSet.addListener(new ReturnAnimListener(this));
            aniSet.start();
        }

        return true;
    }
}
