/*
 * Abstract class with no members, usable only as a common supertype.
 */
package com.raltatia;

public abstract class EmptyBase {
}
