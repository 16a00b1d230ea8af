/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package com.raltatia;

public interface Marker3 {
}
