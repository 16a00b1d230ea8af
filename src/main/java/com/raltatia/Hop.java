/*
 * Declares an empty class; TracerouteJob keeps one instance as its hopTracker.
 */
package com.raltatia;

public final class Hop {

}
