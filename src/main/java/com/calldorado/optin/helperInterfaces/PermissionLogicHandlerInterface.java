package com.calldorado.optin.helperInterfaces;

/**
 * Implemented by the activity that hosts the opt-in pages and moves on after their permission
 * results.
 */
public interface PermissionLogicHandlerInterface {
}
