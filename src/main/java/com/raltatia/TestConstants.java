/*
 * Interface constants; pendingTests is one shared, mutable raw list.
 */
package com.raltatia;


import java.util.ArrayList;

public interface TestConstants {

    SdkLogLevel defaultTestSize = SdkLogLevel.MEDIUM_LARGE_TEST;
    ArrayList pendingTests = new ArrayList();
}
