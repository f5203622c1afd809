/*
 * Callback interface with one method that receives a boolean checked state.
 */
package com.dorratec.topic;

public interface CheckedListener
{

    public abstract void onChecked(boolean flag);
}
