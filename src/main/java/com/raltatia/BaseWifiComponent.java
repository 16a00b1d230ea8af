/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.raltatia;

public abstract class BaseWifiComponent {
}
