/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.raltatia;

public interface Marker2 {
}
