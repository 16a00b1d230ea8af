/*
 * Empty abstract base type; it declares no members, so subclasses inherit nothing from it.
 */
package com.raltatia;

public abstract class AbstractBase {
}
