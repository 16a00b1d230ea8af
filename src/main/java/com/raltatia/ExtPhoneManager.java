/*
 * Keeps one shared binding to the extended telephony service and reads 5G-related state from it.
 * Callers go through getInstance, which reuses the instance while it is bound and otherwise builds
 * and binds a new one. When the service connects, a callback client is registered and every state
 * query is issued for the current subscription. The availability, bearer and restriction getters
 * derive their answers only from the integer fields of the ExtPhoneState, each of which starts at
 * -16384. The binding callbacks clear bound, so the next getInstance call builds a fresh instance.
 */
package com.raltatia;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import org.codeaurora.internal.Client;
import org.codeaurora.internal.IExtTelephony;
import org.codeaurora.internal.NetworkCallbackBase;
import org.codeaurora.internal.ServiceUtil;

/**
 * Manager class to interact with the low level extended telephony apis implemented by QC
 */
public final class ExtPhoneManager implements ServiceConnection {

    /**
     * Filled from the first context passed to getInstance and never replaced; onServiceConnected
     * registers the callback under this name.
     */
    public static String packageName;
    /**
     * Shared instance returned by getInstance. It stays null after a failed bind or a failed
     * construction, so callers must handle null.
     */
    public static ExtPhoneManager instance;
    public int subscriptionId;
    public int slotIndex;
    public Context context;

    public IExtTelephony telephony = null;
    public Client client = null;
    public boolean bound = false;

    public ExtPhoneState state;
    private static final String TAG = "ExtPhone";

    public ExtPhoneManager(Context context, int subscriptionId, int slotId) {
        this.context = context;
        this.slotIndex = slotId;
        this.subscriptionId = subscriptionId;
        this.state = new ExtPhoneState();
    }

    /**
     * A bound instance is reused, and only its subscription is refreshed when the current
     * subscription id differs. Otherwise a new instance is created and kept only if bind returns
     * true. Any exception is logged and leaves instance as null.
     */
    public static ExtPhoneManager getInstance(Context context) {
        int currentSubscriptionId = NetworkUtils.getState(context).networkInfo.subscriptionId;
        int currentSlotId = NetworkUtils.getState(context).slotIndex;
        if (instance != null && instance.bound) {
            if (instance.subscriptionId != currentSubscriptionId) {
                instance.updateSubscription(currentSubscriptionId);
            }
        } else {
            try {
                if (packageName == null) {
                    packageName = context.getPackageName();
                }
                ExtPhoneManager tempInstance =
                        new ExtPhoneManager(context, currentSubscriptionId, currentSlotId);
                // bind sets bound as soon as the bind request is accepted, before
                // onServiceConnected runs, so the next call already treats this instance as
                // reusable.
                instance = tempInstance.bind() ? tempInstance : null;
            } catch (Exception ex) {
                instance = null;
                Logger.log(LogLevel.ERROR.low, TAG,
                        "Ex creating ExtPhone manager.", ex);
            }
        }
        return instance;
    }

    /**
     * The id is stored even when not bound, so the queries run later for it from
     * onServiceConnected. The first query that throws stops the rest of the queries, and the
     * exception is only logged.
     */
    public final void updateSubscription(int subscriptionId) {
        this.subscriptionId = subscriptionId;
        if (this.bound && this.telephony != null) {
            try {
                // query all states for this subscription
                this.telephony.query5gConfigInfo(subscriptionId, client);
                this.telephony.queryNrBearerAllocation(this.subscriptionId, client);
                this.telephony.queryNrIconType(this.subscriptionId, client);
                this.telephony.queryNrDcParam(this.subscriptionId, client);
                this.telephony.queryNrSignalStrength(this.subscriptionId, client);
            } catch (Exception ex) {
                Logger.log(LogLevel.ERROR.low, TAG,
                        "Ex while initializing default state.", ex);
            }
        }
    }

    /**
     * bound reflects only whether the bind request was accepted; the connection itself arrives
     * later in onServiceConnected.
     */
    public final boolean bind() {
        bound = ServiceUtil.bindService(context, this);
        Logger.log(LogLevel.INFO.low, TAG,
                "Binding ExtPhone Service: " + bound, null);
        return bound;
    }

    /**
     * Any negative iconType, including the initial -16384, gives UNKNOWN; exactly 0 gives
     * NOT_AVAILABLE; any positive value gives AVAILABLE. For example, iconType 2 gives AVAILABLE.
     */
    public final Availability getAvailability() {
        return state.iconType < 0 ? Availability.UNKNOWN
                : state.iconType == 0 ? Availability.NOT_AVAILABLE
                : Availability.AVAILABLE;
    }

    /**
     * Returns {frequency range, bearer}. Any activeCount below 1, including the initial -16384,
     * gives {-16384, -16384}. Otherwise a frequencyRange rejected by LocationInfo.isValid is
     * replaced by -32768; for example, activeCount 1 with an invalid range and bearer 3 gives
     * {-32768, 3}.
     */
    public final int[] getBearerAllocation() {
        if (state.activeCount < 1) {
            DataParser parser = DefaultValues.dataParser;
            return new int[] { -16384, -16384 };
        } else {
            int frequencyRange;
            if (!LocationInfo.isValid(state.frequencyRange)) {
                DataParser parser = DefaultValues.dataParser;
                frequencyRange = -32768;
            } else {
                frequencyRange = state.frequencyRange;
            }
            // return connection status and bearer details
            return new int[] { frequencyRange, state.bearer };
        }
    }

    /**
     * Only connectionStatus 0 or 1 moves the result past NONE. CONNECTED is chosen if activeCount
     * is 1 or 2, if restrictionFlags is 1 or 2, or if the frequency range is valid. Otherwise
     * NOT_RESTRICTED needs both iconType 1 and dcParam 1. For example, status 0, activeCount 0,
     * flags 0, an invalid range, iconType 1 and dcParam 2 give RESTRICTED.
     */
    public final RestrictionStatus getRestrictionStatus() {
        RestrictionStatus result = RestrictionStatus.NONE;
        if (state.connectionStatus == 0 || state.connectionStatus == 1) {
            if (state.activeCount == 1 || state.activeCount == 2
                    || state.restrictionFlags == 1
                    || state.restrictionFlags == 2
                    || LocationInfo.isValid(state.frequencyRange)) {
                result = RestrictionStatus.CONNECTED;
            } else {
                result = state.iconType == 1
                        && state.dcParam == 1 ? RestrictionStatus.NOT_RESTRICTED
                        : RestrictionStatus.RESTRICTED;

            }
        }
        return result;
    }

    /**
     * Unbinds only when bound was set, then drops the service and client, so getInstance builds a
     * new instance next time.
     */
    @Override
    public void onBindingDied(ComponentName name) {
        if (this.bound) {
            context.unbindService(this);
        }
        this.bound = false;
        this.telephony = null;
        this.client = null;
        Logger.log(LogLevel.INFO.low, TAG,
                "onBindingDied", null);
    }

    /**
     * Unlike onBindingDied, this makes no unbindService call; it only clears the connection state.
     */
    @Override
    public void onNullBinding(ComponentName name) {
        this.bound = false;
        this.telephony = null;
        this.client = null;
        Logger.log(LogLevel.INFO.low, TAG,
                "onNullBinding", null);
    }

    /**
     * Returns early if the binder cannot be converted or does not answer pingBinder, leaving bound
     * as bind set it. Otherwise it registers the callback client before setting bound, and only
     * after both runs updateSubscription, which needs bound and telephony to issue its queries.
     * Exceptions are logged.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.telephony = IExtTelephony.Stub.asInterface(service);
            if (telephony == null || !((IInterface) telephony).asBinder().pingBinder()) {
                Logger.log(LogLevel.WARNING.high, TAG,
                        "Returning cause Binder process is dead", null);
                return;
            }
            this.client =
                    this.telephony.registerCallback(packageName, new NetworkCallbackBase(){});
            this.bound = true;
            updateSubscription(this.subscriptionId);
            Logger.log(LogLevel.INFO.low, TAG,
                    "onServiceConnected", null);
        } catch (Exception ex) {
            Logger.log(LogLevel.ERROR.low, TAG,
                    "Ex while registering callbacks from extTelManager", ex);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The connection is unbound and bound is cleared, which makes getInstance build a new
        // instance on its next call.
        if (this.bound) {
            context.unbindService(this);
        }
        this.bound = false;
        Logger.log(LogLevel.INFO.low, TAG,
                "onServiceDisconnected", null);
    }

    /**
     * Each field starts at -16384, so until it changes the getters report UNKNOWN availability,
     * the {-16384, -16384} bearer allocation and a NONE restriction status.
     */
    public static final class ExtPhoneState {
        public int frequencyRange;
        public int bearer;
        public int iconType;
        public int dcParam;
        public int connectionStatus;
        public int activeCount;
        public int restrictionFlags;

        public ExtPhoneState() {
            DataParser parser = DefaultValues.dataParser;
            this.frequencyRange = -16384;
            this.bearer = -16384;
            this.iconType = -16384;
            this.dcParam = -16384;
            this.connectionStatus = -16384;
            this.activeCount = -16384;
            this.restrictionFlags = -16384;
        }
    }
}
