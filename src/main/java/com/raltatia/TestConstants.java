package com.raltatia;

import com.raltatia.sdk.common.throughput.TTQoSTestSize;

import java.util.ArrayList;

public interface TestConstants {

    TTQoSTestSize defaultTestSize = TTQoSTestSize.MEDIUM_LARGE_TEST;
    /**
     * Interface fields are static and final, but this list itself stays mutable and shared.
     */
    ArrayList pendingTests = new ArrayList();
}
