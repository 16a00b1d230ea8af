/*
 * Wraps one third party's name so that it can be parcelled. The name is the only state; it is
 * written as one string and read back by the protected Parcel constructor.
 */
package com.calldorado.optin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A third party the user's consent covers, as handed back in the opt-in result.
 */
public class ThirdParty implements Parcelable {
    private final String name;

    public ThirdParty(String name) {
        this.name = name;
    }

    protected ThirdParty(Parcel in) {
        // Reads the single string that writeToParcel writes; a null name comes back as null.
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThirdParty> CREATOR = new Creator<ThirdParty>() {
        @Override
        public ThirdParty createFromParcel(Parcel in) {
            return new ThirdParty(in);
        }

        @Override
        public ThirdParty[] newArray(int size) {
            return new ThirdParty[size];
        }
    };
}
