package com.raltatia;

/**
 * The default TUyy results start from.
 */
public final class h8 {
}
