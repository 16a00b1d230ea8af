/*
 * On every broadcast it receives, calls ThirdParties.INSTANCE.startAllTracking with the context,
 * then passes Calldorado.c the negation of OptinApi.Legality.isEulaAccepted.
 */
package info.myapp.allemailaccess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calldorado.Calldorado;
import com.calldorado.optin.OptinApi;

import info.myapp.allemailaccess.helper.ThirdParties;

public class CCPABroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ThirdParties.INSTANCE.startAllTracking(context);
        Calldorado.c(context, !OptinApi.Legality.isEulaAccepted(context));
    }
}
