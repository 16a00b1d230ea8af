/*
 * Parcelable carrier for an int type, a map of string lists and a byte payload, written field by
 * field.
 */
package com.raltatia;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ParcelablePayload implements ParcelableModel {

    public final int type;
    public final Map<String, List<String>> bundleData;
    public final byte[] payload;
    public long timestamp;

    public ParcelablePayload(int type, Map<String, List<String>> bundleData, byte[] payload, long
            timestamp) {
        this.type = type;
        this.bundleData = bundleData;
        // The payload is cloned, so later changes to the caller's array do not reach this object.
        // A null payload throws here.
        this.payload = payload.clone();
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is type, bundle, payload length, then payload bytes, and a reader must
        // follow the same order. timestamp is not written.
        parcel.writeInt(this.type);

        Bundle bundle = new Bundle();
        Set<Map.Entry<String, List<String>>> set = bundleData.entrySet();
        for (Map.Entry<String, List<String>> entry : set) {
            // Each list is copied into an ArrayList because putStringArrayList takes only an
            // ArrayList.
            bundle.putStringArrayList(entry.getKey(), new ArrayList<String>(entry.getValue()));
        }
        parcel.writeBundle(bundle);
        parcel.writeInt(this.payload.length);
        parcel.writeByteArray(this.payload);
    }
}
