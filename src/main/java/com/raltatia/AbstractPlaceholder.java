/*
 * Empty abstract base class; subclasses inherit nothing beyond Object.
 */
package com.raltatia;

public abstract class AbstractPlaceholder {
}
