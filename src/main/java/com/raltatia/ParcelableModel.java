/*
 * Marker interface combining Parcelable with no additional methods of its own.
 */
package com.raltatia;

import android.os.Parcelable;

public interface ParcelableModel extends Parcelable {
}
