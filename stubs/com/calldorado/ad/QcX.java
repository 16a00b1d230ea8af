package com.calldorado.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.calldorado.Calldorado;
import com.calldorado.ad.data_models.AdProfileModel;

import unnamed.AdEventData;

/**
 * Stand-in for the host SDK's base of an ad loader (the SDK is not served): the host builds a loader
 * for an ad profile, calls q() to load, and hears the outcome through its listener. The statistics
 * a loader sends go to the Calldorado stand-in.
 */
public abstract class QcX {

    /** What the host hears from a loader. */
    public interface Listener {
        void a();

        void b(String error);
    }

    protected final Context n;
    protected final AdProfileModel m;
    protected Listener f;

    public QcX(Context context, AdProfileModel adProfileModel) {
        this.n = context;
        this.m = adProfileModel;
    }

    public void setListener(Listener listener) {
        this.f = listener;
    }

    /** Starts loading. */
    public abstract void q(Context context);

    /** The loaded ad's view. */
    public abstract ViewGroup s();

    /** Whether a view was made. */
    public abstract boolean l();

    /** A load statistic: event, provider, ad unit and zone. */
    protected void g(Context context, AdProfileModel profile, String event, String provider, String adUnit, String zone) {
        Calldorado.j(context, event + "_" + provider);
    }

    /** A click statistic. */
    protected void f(Context context, AdProfileModel profile, String provider, String adUnit, String zone) {
        Calldorado.j(context, "ad_clicked_" + provider);
    }

    /** The host's own record of a click. */
    protected void m(Context context, String provider) {
        Log.d("QcX", "clicked " + provider);
    }

    /** Marks the ad clicked. */
    protected void a() {
        Log.d("QcX", "click");
    }

    /** An ad event for the host's event log (not kept here). */
    protected void p(AdEventData event) {
    }

    /** The ad unit id of the profile, or "" without one. */
    protected String t() {
        return m == null ? "" : m.c();
    }
}
