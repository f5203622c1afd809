/*
 * Rebuilds ProfilePage.AnimHeadInfo objects from a Parcel and makes typed arrays of them; the two
 * Creator overrides only delegate to public helpers that can also be called directly.
 */
package com.dorratec.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class AnimHeadInfoCreator implements Parcelable.Creator<ProfilePage.AnimHeadInfo> { 
	@Override  
	public ProfilePage.AnimHeadInfo createFromParcel(Parcel source) { 
		return readFromParcel(source);  
	}  
	@Override 
	public ProfilePage.AnimHeadInfo[] newArray(int size) {  
		return createArray(size);  
	}  
	public ProfilePage.AnimHeadInfo readFromParcel(Parcel source) {  
		// The six ints are read in constructor-argument order, so they must have been written to
		// the parcel in that same order.
		return new ProfilePage.AnimHeadInfo(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt());
	}  
	public ProfilePage.AnimHeadInfo[] createArray(int size) {  
		return new ProfilePage.AnimHeadInfo[size];
	}
}
