/*
 * Callback interface for receiving a new profile type value from ProfileTypeHolder.
 */
package com.dorratec.profile;

public interface ProfileTypeListener {
    void onTypeChanged(int type);
}
