package com.dorratec.main.window;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds FunctionPageId from a parcel.
 */
final class FunctionPageIdCreator implements Parcelable.Creator<FunctionPageId> {
    FunctionPageIdCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public FunctionPageId createFromParcel(Parcel parcel) {
        return readFunctionPageId(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public FunctionPageId[] newArray(int size) {
        return newFunctionPageIdArray(size);
    }

    public FunctionPageId readFunctionPageId(Parcel parcel) {
        FunctionPageId functionPageId = new FunctionPageId();
        // The fields are read in the order id, then sub id; the writer must use the same order.
        functionPageId.id = parcel.readInt();
        functionPageId.subId = parcel.readInt();
        return functionPageId;
    }

    /**
     * Returns an array of nulls of the given size, as the Parcelable contract requires.
     */
    public FunctionPageId[] newFunctionPageIdArray(int size) {
        return new FunctionPageId[size];
    }
}
