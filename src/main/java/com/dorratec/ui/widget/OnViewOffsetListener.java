/*
 * Callback that receives a drawer view and its slide offset as a float.
 */
package com.dorratec.ui.widget;

import android.view.View;

public interface OnViewOffsetListener {
    void onOffsetChanged(View drawerView, float slideOffset);
}
