/*
 * Rebuilds a Profile from a parcel by reading a byte count, then that many bytes, and parsing them
 * as a Notice3 message. newArray only allocates an empty Profile array.
 */
package com.dorratec.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorratec.main.AppContext;
import com.lorlerex.network.proto.Notice3;

final class ProfileCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return createProfile(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newProfileArray(size);
	}

	// the parcel holds a length-prefixed serialized profile message
	public Profile createProfile(Parcel source) {
		// Every failure returns null: a negative size or bad bytes throw into the Exception catch,
		// and a size too large to allocate goes to the OutOfMemoryError handler first.
		try {
			int size = source.readInt();
			byte[] bytes = new byte[size];
			source.readByteArray(bytes);
			Notice3 notice3 = Notice3.parseFrom(bytes);
			return new Profile(notice3);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
			AppContext.getInstance().handleOutOfMemory(e);
		}
		return null;
	}

	public Profile[] newProfileArray(int size) {
		return new Profile[size];
	}
}
