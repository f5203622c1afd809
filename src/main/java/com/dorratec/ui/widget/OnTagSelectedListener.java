/*
 * Callback that receives a view and the Tag selected through it.
 */
package com.dorratec.ui.widget;

import android.view.View;

public interface OnTagSelectedListener {
    void onTagSelected(View view, Tag tag);
}
