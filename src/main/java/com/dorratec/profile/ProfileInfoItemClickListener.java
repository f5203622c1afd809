/*
 * Receives numeric codes naming which profile field the user tapped.
 */
package com.dorratec.profile;

public interface ProfileInfoItemClickListener
{

    public abstract void onInfoItemClick(int i);
}
