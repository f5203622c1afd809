/*
 * Callbacks ProfileInfoView fires for taps on photos, gifts, the edit controls, the location item
 * and the photos-more control.
 */
package com.dorratec.profile;

import com.dorratec.db.generated.AccountRecord;

public interface ProfileInfoListener {
    public void onPhotoClicked(int position);
    public void onGiftClicked(AccountRecord record);
    public void onEditIconClicked();
    public void onBasicInfoClicked();
    public void onPhotosMoreClicked();
}
