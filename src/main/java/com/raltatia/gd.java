package com.raltatia;

public final class gd {
    public static h8 a = new h8();

    /**
     * The initial text of a TUyy field of the given kind: the marker value itself.
     */
    public static String b(int kind, String marker) {
        return marker;
    }
}
