/*
 * Holds a set of public, mutable fields that start at fixed marker values. The no-argument
 * constructor puts -16384 into most numeric fields and the text "-16384" into most string fields.
 * It sets k and l to the NOT_PERFORMED code, z and A to "[]", and C and D to 0. The three-argument
 * constructor runs the same defaults, then writes its arguments into k, l, c and d and moves most
 * other markers to -32768. TUw4 is an immutable pair of longs that prints as a bracketed list.
 */
package com.raltatia.sdk.framework;

import com.raltatia.gd;
import com.raltatia.h8;
import com.raltatia.TestState;

import java.util.Locale;

public final class TUyy {
    public boolean a = false;
    public boolean b = false;
    public long c;
    public long d;
    public double e;
    public double f;
    public String g;
    public String h;
    public String i;
    public String j;
    public int k;
    public int l;
    public int m;
    public int n;
    public int o;
    public int p;
    public int q;
    public String r;
    public String s;
    public String t;
    public double u;
    public double v;
    public long w;
    public String x;
    public String y;
    public String z;
    public String A;
    public String B;
    public int C;
    public int D;
    public String E;

    /**
     * The same default sequence opens the other constructor, so a change to any default has to be
     * made in both places.
     */
    public TUyy() {
        h8 initialDefault = gd.a;
        // -16384 marks values that have not been set
        long unsetLong = -16384;
        this.c = unsetLong;
        this.d = unsetLong;
        double unsetDouble = -16384;
        this.e = unsetDouble;
        this.f = unsetDouble;
        // String fields hold the marker as the text "-16384", so a reader compares text rather
        // than a number.
        this.g = "-16384";
        this.h = "-16384";
        this.i = "-16384";
        this.j = "-16384";
        TestState notPerformed = TestState.NOT_PERFORMED;
        // k and l start from the NOT_PERFORMED code, not the numeric marker.
        this.k = notPerformed.getCode();
        this.l = notPerformed.getCode();
        this.m = -16384;
        this.n = -16384;
        this.o = -16384;
        this.p = -16384;
        this.q = -16384;
        this.r = "-16384";
        this.s = "-16384";
        this.t = "-16384";
        this.u = unsetDouble;
        this.v = unsetDouble;
        this.w = unsetLong;
        this.x = gd.b(1, "-16384");
        this.y = gd.b(3, "-16384");
        this.z = "[]";
        this.A = "[]";
        this.B = gd.b(2, "-16384");
        // C and D start at 0, not at the marker.
        this.C = 0;
        this.D = 0;
        this.E = "-16384";
    }

    /**
     * Repeats the full defaulting first because the assignments below overwrite only some fields.
     * g, h, i, j, z, A, B, C and D keep their no-argument defaults.
     */
    public TUyy(int state, long firstValue, long secondValue) {
        h8 initialDefault = gd.a;
        long unsetLong = -16384;
        this.c = unsetLong;
        this.d = unsetLong;
        double unsetDouble = -16384;
        this.e = unsetDouble;
        this.f = unsetDouble;
        this.g = "-16384";
        this.h = "-16384";
        this.i = "-16384";
        this.j = "-16384";
        TestState notPerformed = TestState.NOT_PERFORMED;
        this.k = notPerformed.getCode();
        this.l = notPerformed.getCode();
        this.m = -16384;
        this.n = -16384;
        this.o = -16384;
        this.p = -16384;
        this.q = -16384;
        this.r = "-16384";
        this.s = "-16384";
        this.t = "-16384";
        this.u = unsetDouble;
        this.v = unsetDouble;
        this.w = unsetLong;
        this.x = gd.b(1, "-16384");
        this.y = gd.b(3, "-16384");
        this.z = "[]";
        this.A = "[]";
        this.B = gd.b(2, "-16384");
        this.C = 0;
        this.D = 0;
        this.E = "-16384";
        // Both k and l take the same state, replacing the NOT_PERFORMED code, and c and d take the
        // two longs in argument order.
        this.k = state;
        this.l = state;
        this.c = firstValue;
        this.d = secondValue;
        // -32768 replaces the unset marker once a state is given
        double pendingDouble = -32768;
        this.e = pendingDouble;
        this.f = pendingDouble;
        this.m = -32768;
        this.n = -32768;
        this.o = -32768;
        this.p = -32768;
        this.q = -32768;
        this.r = "-32768";
        this.s = "-32768";
        this.t = "-32768";
        this.u = pendingDouble;
        this.v = pendingDouble;
        this.w = -32768;
        this.x = gd.b(1, "-32768");
        this.y = gd.b(3, "-32768");
        this.E = "-32768";
    }

    /**
     * Both fields are final and set once, so an instance never changes after construction.
     */
    public static final class TUw4 {
        public final long a;
        public final long b;

        public TUw4(long a, long b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public String toString() {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so a=3, b=-7
            // always gives "[3,-7]".
            return String.format(Locale.ENGLISH, "[%d,%d]", Long.valueOf(this.a), Long.valueOf(this.b));
        }
    }
}
