/*
 * Called through ProfileManager.notifyListeners, on the notifying thread, after profile data
 * changes.
 */
package com.dorratec.profile;

/**
 * 资料发生变化
 * */
public interface ProfileChangeListener {

    void onProfileChanged();

}
