/*
 * Lets the user pick tags from a given list and returns the picks to the previous page. The
 * constructor builds a HobbyTagLayout from all names and the chosen ones, framed by
 * TagChooseTitleStyle; navigateBack puts the current chosen list and the caller's chooseType into
 * the bundle.
 */
package com.dorratec.register;

import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarFrame;
import com.lorlerex.util.BitmapUtils;

import java.util.ArrayList;

public class TagChooseWindow extends BasePage {

    HobbyTagLayout tagLayout = null;

    /**
     * Not read here except to be returned under bundle_tag_choose_type.
     */
    private int chooseType = -1;

    public TagChooseWindow(String title, int chooseType, String[] all, ArrayList<String> choose) {

        this.chooseType = chooseType;
        pageId.id = 50;
        tagLayout = new HobbyTagLayout(getActivityContext(), all, choose);
        TitleBarFrame tbf = new TagChooseTitleStyle(this, getActivityContext(), title);
        pageData = new PageStack();
        pageData.view = tbf;
        pageData.scrollable = false;
        pageData.state = 3;
    }

    @Override
    public void onResume() {
        // Paired with the recycle in navigateBack, so each resume sets the background again.
        BitmapUtils.setBackgroundImage(pageData.view, R.drawable.a1d);
        super.onResume();
    }

    @Override
    public Bundle navigateBack() {
        BitmapUtils.recycleBackground(pageData.view);
        Bundle bundle = new Bundle();
        // This is the list the layout changes in place, so it holds every toggle made on the page.
        bundle.putStringArrayList("bundle_tag_choose_list", tagLayout.getChooseTags());
        bundle.putInt("bundle_tag_choose_type", chooseType);
        return bundle;
    }

    @Override
    public void refreshPage() {
        setParam(2, (byte) 0);
    }
}
