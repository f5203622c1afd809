/*
 * Shows a list of tag names as toggleable tags inside a ProfileHobbyItem and tracks which are
 * chosen. The constructor takes all names plus the names already chosen, draws each tag in
 * selected or unselected style, and registers itself as the tag listener. Each tap flips that name
 * in or out of the chosen list and restyles the tapped view; getChooseTags returns that same live
 * list.
 */
package com.dorratec.register;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.ui.widget.OnTagSelectedListener;
import com.dorratec.ui.widget.ProfileHobbyItem;
import com.dorratec.ui.widget.Tag;
import com.lorlerex.ui.SpaTextView;

import java.util.ArrayList;

public class HobbyTagLayout extends LinearLayout implements OnTagSelectedListener {

    private ProfileHobbyItem hobbyItem = null;

    /**
     * Held by reference: the caller's list is changed in place by taps, and getChooseTags returns
     * it rather than a copy.
     */
    private ArrayList<String> chosenTags = null;

    private String[] allTags = null;

    public HobbyTagLayout(Context context, String[] all, ArrayList<String> choose) {
        super(context);
        // Null inputs become empty so initViews can loop and call contains without checks; a null
        // all gives a layout with no tags.
        all = all == null ? new String[0] : all;
        choose = choose == null ? new ArrayList<String>() : choose;
        this.allTags = all;
        this.chosenTags = choose;
        initViews();
    }

    private void initViews() {
        this.setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.b9, this);
        hobbyItem = (ProfileHobbyItem)findViewById(R.id.j6);
        for (String str : allTags) {
            Tag tag = new Tag(str);
            // Matching is by exact name, the same test onTagSelected uses.
            if (chosenTags.contains(tag.getName())) {
                tag.setColor(getResources().getColor(R.color.e_));
                tag.setDrawable(selectedBackground());
            } else {
                tag.setColor(getResources().getColor(R.color.e9));
                tag.setDrawable(unselectedBackground());
            }
            hobbyItem.addTag(tag);
        }
        hobbyItem.setOnHobbyTagClickListener(this);
    }

    /**
     * A new drawable is built on each call, so no two tag views share one background object.
     */
    private GradientDrawable selectedBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(getResources().getColor(R.color.ax));
        return background;
    }

    /**
     * Unselected tags get only an outline of color ax with width bo, while selected ones are
     * filled with ax.
     */
    private GradientDrawable unselectedBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setStroke(getResources().getDimensionPixelSize(R.dimen.bo), getResources()
                .getColor(R.color.ax));
        return background;
    }

    public ArrayList<String> getChooseTags() {
        return chosenTags;
    }

    @Override
    public void onTagSelected(View tagView, Tag tag) {
        if (chosenTags == null) {
            chosenTags = new ArrayList<String>();
        }
        String name = tag.getName();
        // A tap on a chosen name removes it; otherwise the name is added at the end, so the list
        // keeps selection order, with initially chosen names first.
        if (chosenTags.contains(name)) {
            updateTagStyle((SpaTextView)tagView, false, tag);
            chosenTags.remove(name);
        } else {
            updateTagStyle((SpaTextView)tagView, true, tag);
            chosenTags.add(name);
        }
    }

    /**
     * Text colors e_ and e9 match the ones initViews uses, so a toggled tag looks like one drawn
     * at start.
     */
    private void updateTagStyle(SpaTextView tagView, boolean isSelected, Tag tag) {
        if (isSelected) {
            tagView.setBackgroundDrawable(selectedBackground());
            tagView.setTextColor(getResources().getColor(R.color.e_));
        } else {
            tagView.setBackgroundDrawable(unselectedBackground());
            tagView.setTextColor(getResources().getColor(R.color.e9));
        }
    }

}
