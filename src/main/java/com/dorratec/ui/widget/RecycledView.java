/*
 * Plain holder that pairs a view with its adapter position and item id.
 */
package com.dorratec.ui.widget;

import android.view.View;

class RecycledView {
    public int position;
    public View view;
    public long itemId;
}
