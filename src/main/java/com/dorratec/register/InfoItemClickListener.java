/*
 * Implemented by RegisterInfoView, which passes itself to each info item's setOnInfoItemClick and
 * switches on the tapped view's id.
 */
package com.dorratec.register;

import android.view.View;

public interface InfoItemClickListener
{

    public abstract void onInfoItemClick(View view);
}
