/*
 * Stand-in for the Qualcomm extended telephony interface (org.codeaurora.internal), a device part
 * that is not on this machine and that no registry serves. Only the members ExtPhoneManager calls.
 */
package org.codeaurora.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IExtTelephony extends IInterface {
    String DESCRIPTOR = "org.codeaurora.internal.IExtTelephony";

    Token query5gConfigInfo(int slotId, Client client) throws RemoteException;

    Token queryNrBearerAllocation(int slotId, Client client) throws RemoteException;

    Token queryNrIconType(int slotId, Client client) throws RemoteException;

    Token queryNrDcParam(int slotId, Client client) throws RemoteException;

    Token queryNrSignalStrength(int slotId, Client client) throws RemoteException;

    Client registerCallback(String packageName, NetworkCallbackBase callback) throws RemoteException;

    /**
     * The service side; asInterface gives the local implementation behind a binder, or null for
     * any other binder (no remote proxy exists here).
     */
    abstract class Stub extends Binder implements IExtTelephony {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IExtTelephony asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IExtTelephony ? (IExtTelephony) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
