package com.dorratec.main.window;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names a page: its page id and a sub id (for example the uin of a chat partner; 0 when the page
 * has only one instance).
 */
public class FunctionPageId implements Parcelable {
    /**
     * Reads the fields back in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<FunctionPageId> CREATOR = new FunctionPageIdCreator();

    public int id = 0;
    public int subId = 0;

    public FunctionPageId() {
    }

    public FunctionPageId(int id, int subId) {
        this.id = id;
        this.subId = subId;
    }

    /**
     * Compares only the page id, so every sub id of that page matches.
     */
    public boolean matches(int pageId) {
        return this.id == pageId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FunctionPageId)) {
            return false;
        }
        FunctionPageId other = (FunctionPageId) o;
        return id == other.id && subId == other.subId;
    }

    @Override
    public int hashCode() {
        // Example: (2, 5) gives 67. (1, 31) and (2, 0) both give 62, so equal hashes do not mean
        // equal ids.
        return id * 31 + subId;
    }

    @Override
    public String toString() {
        // Example: page 12 with sub id 0 prints 12:0.
        return id + ":" + subId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order FunctionPageIdCreator reads: id, then sub id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(subId);
    }
}
