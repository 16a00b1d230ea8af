/*
 * Builds a list of ThirdParty entries from the names stored as a JSON array in the opt-in
 * preferences, and carries that list as a Parcelable. restoreListFromPref is the only public way
 * to build one from code. CREATOR rebuilds one from a parcel, reading the entries back in the
 * typed-list form that writeToParcel wrote.
 */
package com.calldorado.optin.lists;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.model.ThirdParty;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The third parties stored in the opt-in preferences (third_party_list, a JSON array of names),
 * parcelled into the opt-in result.
 */
public class ThirdPartyList implements Parcelable {
    private static final String TAG = "ThirdPartyList";

    private final ArrayList<ThirdParty> thirdParties;

    private ThirdPartyList(ArrayList<ThirdParty> thirdParties) {
        this.thirdParties = thirdParties;
    }

    public static ThirdPartyList restoreListFromPref(Context context) {
        ArrayList<ThirdParty> thirdParties = new ArrayList<>();
        String stored = PreferencesManager.getInstance(context).getThirdPartyList();
        // When nothing is stored, the result is an empty list rather than null.
        if (stored != null) {
            try {
                JSONArray names = new JSONArray(stored);
                for (int i = 0; i < names.length(); i++) {
                    // Example: a stored value of ["a","b"] gives two entries, named a and b, in
                    // array order.
                    thirdParties.add(new ThirdParty(names.getString(i)));
                }
            } catch (JSONException e) {
                // A parse error is only logged. Entries added before the failure stay in the list,
                // so a bad value gives an empty or partial list.
                Log.e(TAG, "restoreListFromPref: " + e.getMessage());
            }
        }
        return new ThirdPartyList(thirdParties);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a typed list, so createFromParcel must read it with createTypedArrayList and
        // ThirdParty.CREATOR.
        dest.writeTypedList(thirdParties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThirdPartyList> CREATOR = new Creator<ThirdPartyList>() {
        @Override
        public ThirdPartyList createFromParcel(Parcel in) {
            return new ThirdPartyList(in.createTypedArrayList(ThirdParty.CREATOR));
        }

        @Override
        public ThirdPartyList[] newArray(int size) {
            return new ThirdPartyList[size];
        }
    };
}
