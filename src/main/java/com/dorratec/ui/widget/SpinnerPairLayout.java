/*
 * Horizontal pair of spinners filled from two string-array resources. The first entry of each
 * array is the default "invalid" content, and the getters return null for it. Setters select an
 * item by value and fall back to position 0.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dorratec.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpinnerPairLayout extends LinearLayout {
    private Spinner leftSpinner, rightSpinner;

    private ArrayList<String> leftItems = null, rightItems = null;
    /**
     * Content treated as no choice by the getters; it defaults to each array's first item.
     */
    private String leftInvalidContent = null, rightInvalidContent = null;

    public SpinnerPairLayout(Context context, int leftItemStrs, int rightItemStrs) {

        super(context);

        // A value of -1 means no array, so that side's items stay null and its spinner gets no
        // adapter.
        if (leftItemStrs != -1) {
            String[] leftItemsArray = getResources().getStringArray(leftItemStrs);
            leftItems = new ArrayList<>(Arrays.asList(leftItemsArray));
            // get(0) needs a non-empty array, or it throws.
            leftInvalidContent = leftItems.get(0);
        }
        if (rightItemStrs != -1) {
            String[] rightItemsArray = getResources().getStringArray(rightItemStrs);
            rightItems = new ArrayList<>(Arrays.asList(rightItemsArray));
            rightInvalidContent = rightItems.get(0);
        }
        // Runs after the item lists are loaded, because setupSpinner reads them.
        initViews();
    }

    /**
     * Overrides the default taken from the array's first item.
     */
    public void setLeftInvalidContent(String invalidContent) {
        leftInvalidContent = invalidContent;
    }

    public void setRightInvalidContent(String invalidContent) {
        rightInvalidContent = invalidContent;
    }

    private void initViews() {
        // Inflates into this layout, so both spinners must exist in that layout for the lookups
        // below.
        LayoutInflater.from(getContext()).inflate(R.layout.bd, this);
        setOrientation(HORIZONTAL);
        leftSpinner = (Spinner) this.findViewById(R.id.jl);
        rightSpinner = (Spinner) this.findViewById(R.id.jm);

        if (leftItems != null) {
            setupSpinner(leftSpinner, leftItems);
        }
        if (rightItems != null) {
            setupSpinner(rightSpinner, rightItems);
        }
    }

    private void setupSpinner(Spinner spinner, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.b7, items);
        adapter.setDropDownViewResource(R.layout.aa);
        spinner.setAdapter(adapter);
    }

    public void setLeftContent(String leftItem) {
        selectItem(leftItem, leftSpinner, leftItems);
    }

    public void setRightContent(String rightItem) {
        selectItem(rightItem, rightSpinner, rightItems);
    }

    /**
     * Does nothing if any argument is null, for example when that side has no array.
     */
    private void selectItem(String item, Spinner spinner, List<String> items) {
        if (spinner == null || item == null || items == null) {
            return;
        }

        // indexOf uses equals and returns the first match, so duplicate entries always select the
        // earlier one.
        int pos = items.indexOf(item);
        if (-1 == pos) {
            // Unknown values select position 0, which by default is the invalid content, so the
            // getter then returns null.
            pos = 0;
            spinner.setSelection(pos, true);
        } else {
            spinner.setSelection(pos, true);
        }
    }

    /**
     * For example, with items Any, A and B, selecting Any gives null and selecting B gives "B".
     */
    public String getLeftContent() {
        return getChangedSelection(leftSpinner, leftInvalidContent);
    }

    public String getRightContent() {
        return getChangedSelection(rightSpinner, rightInvalidContent);
    }

    /**
     * Returns null when the selection equals the invalid content. A spinner with no adapter has no
     * selected item, so it also returns null.
     */
    private String getChangedSelection(Spinner spinner, String invalidContent) {
        if (spinner != null) {
            Object selected = spinner.getSelectedItem();
            if (selected == null) {
                return null;
            }
            String selectionItem = selected.toString();
            // A null invalidContent means every selection counts as a real value.
            if (invalidContent == null || !invalidContent.equals(selectionItem)) {
                return selectionItem;
            }
        }
        return null;
    }
}
