/*
 * Declares an abstract class with no fields or methods, so subclasses inherit nothing from it.
 */
package com.calldorado.optin.pages;

public abstract class AbstractEmptyPage {
}
