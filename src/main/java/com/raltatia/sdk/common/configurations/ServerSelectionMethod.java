package com.raltatia.sdk.common.configurations;

/**
 * How a test server is chosen. No constant is named anywhere in the SDK here.
 */
public enum ServerSelectionMethod {
}
