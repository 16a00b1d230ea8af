package com.calldorado;

import android.content.Context;
import android.view.View;

import com.calldorado.ui.views.custom.CalldoradoCustomView;
import com.calldorado.util.third_party.CalldoradoThirdPartyCleaner;
import com.calldorado.util.third_party.ThirdPartyListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host SDK that hosts this app in part (its after-call screen, statistics and
 * consent), which no registry serves. It keeps what the app tells it where a test can read it,
 * shows the registered after-call view for an ended call, and runs the registered cleaner on a
 * data-deletion request. It reaches no server.
 */
public final class Calldorado {

    public enum ColorElement {
        MainColor, ToolbarColor, FeatureBgColor, MainTextColor, NavigationColor, AccentColor,
        DarkAccentColor, TabIconButtonTextColor, SelectedTabIconColor, TabIconSelectedColor,
        FeatureViewCloseColor, NativeFieldToolbarColor, NativeFieldCloseColor
    }

    public enum Condition { EULA, PRIVACY_POLICY }

    /** Statistics events, in the order the app sent them. */
    public static final List<String> stats = Collections.synchronizedList(new ArrayList<>());
    /** The conditions the user answered in the host's own flow. */
    public static final Map<Condition, Boolean> conditions = new EnumMap<>(Condition.class);
    /** The last personalised-ads consent. */
    public static Boolean personalisedAdsConsent;

    private static Class<? extends CalldoradoCustomView> aftercallView;
    private static CalldoradoThirdPartyCleaner cleaner;

    private Calldorado() {
    }

    /** Sends a statistics event. */
    public static void j(Context context, String event) {
        stats.add(event);
    }

    /** Hands the personalised-ads consent to the host. */
    public static void l(Context context, boolean allowPersonalisedAds) {
        personalisedAdsConsent = allowPersonalisedAds;
    }

    /** Sets whether the user's data may be sold or shared (false limits it); not kept here. */
    public static void c(Context context, boolean value) {
    }

    /** Sets the host screens' colours; not kept here (the host's screens are not shown). */
    public static void n(Context context, Map<ColorElement, Integer> colorMap) {
    }

    /** The conditions the user answered in the host's flow. */
    public static Map<Condition, Boolean> e(Context context) {
        return new EnumMap<>(conditions);
    }

    /** The app's after-call view, shown by the host when a call ends. */
    public static void setAftercallCustomView(Class<? extends CalldoradoCustomView> viewClass) {
        aftercallView = viewClass;
    }

    /** The app's cleaner, run when the user asks the host to delete their data. */
    public static void setThirdPartyCleaner(CalldoradoThirdPartyCleaner thirdPartyCleaner) {
        cleaner = thirdPartyCleaner;
    }

    /**
     * A call with this number has ended: builds the registered after-call view and returns the
     * view the host shows, or null when there is none to show.
     */
    public static View onCallEnded(Context context, String phoneNumber) throws ReflectiveOperationException {
        if (aftercallView == null) {
            return null;
        }
        CalldoradoCustomView view = aftercallView.getConstructor(Context.class).newInstance(context);
        view.setCallData(new CalldoradoCustomView.CallData(phoneNumber));
        return view.shouldShow() ? view.getRootView() : null;
    }

    /** The user asked the host to delete their data: runs the registered cleaner. */
    public static void deleteUserData(Context context, ThirdPartyListener listener) {
        if (cleaner == null) {
            listener.onAllDone();
        } else {
            cleaner.doCleaningWork(context, listener);
        }
    }
}
