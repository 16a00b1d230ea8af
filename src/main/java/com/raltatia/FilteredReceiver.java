package com.raltatia;

import android.content.IntentFilter;

/**
 * A broadcast receiver that supplies the filter it is registered with.
 */
public interface FilteredReceiver {
    IntentFilter intentFilter();
}
