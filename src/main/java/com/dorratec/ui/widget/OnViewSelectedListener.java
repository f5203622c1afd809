/*
 * Callback interface that receives the view that was selected.
 */
package com.dorratec.ui.widget;

import android.view.View;

public interface OnViewSelectedListener {
    void onViewSelected(View view);
}
