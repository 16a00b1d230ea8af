/*
 * Declares one no-argument callback, onPageChanged, for page-change notifications.
 */
package com.calldorado.optin.pages;

public interface PagesCommunicator {
	void onPageChanged();
}
