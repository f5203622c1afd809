/*
 * Runnable that saves a profile, then fills its location fields from a cached place when that
 * place has both an author and a subtitle. It then handles the second head image with mode 2: a
 * local path is submitted as an upload task to the file task manager; otherwise a retry is tried,
 * and if that returns false, updateHead is called with a null path.
 */
package com.dorratec.profile;

import android.text.TextUtils;

import com.lorlerex.app.LocationHelper;
import com.lorlerex.network.proto.Details;
import com.lorlerex.util.FileTaskManager;
import com.lorlerex.util.FileUtils;
import com.dorratec.user.UserPreferences;

class ProfileRefreshTask2 implements Runnable
{
	final EditProfileWindow owner;
	private Profile profile = null;
	
	public ProfileRefreshTask2(EditProfileWindow editprofilewindow, Profile profile1)
    {
        super();
        owner = editprofilewindow;
        profile = profile1;
    }

	@Override
	public void run()
	{
		ProfileManager.getInstance().saveProfile(profile, true);
		Details place = LocationHelper.getInstance().getCachedPlace(false);
		// A place missing either value leaves the profile's location fields unchanged.
		if(place != null && !TextUtils.isEmpty(place.getAuthor()) && !TextUtils.isEmpty(place.getSubtitle()))
		{
			profile.type9Value = place.getAuthor();
			profile.type8Value = place.getSubtitle();
			profile.displayName = place.getLabel();
			profile.setLocation(place);
		}
		if(FileUtils.isLocalPath(UserPreferences.getInstance().getLocalSecondHeadPath()))
		{
        	FileTaskManager.getInstance().submit(new HeadImageUploadTask(profile, UserPreferences.getInstance().getLocalSecondHeadPath(), 2));
        } else if(! ProfileManager.getInstance().retryHeadUpload(profile, 2))
        {
        	ProfileManager.getInstance().updateHead(profile, null, 2);
        }
	}
}
