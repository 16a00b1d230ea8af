/*
 * Callbacks of a ping session: each echoed packet, send failures, then all results and finish.
 */
package com.raltatia;

import java.util.List;

public interface PingListener {
    void onFinished();

    void onResults(List list);

    void onPingResult(PingResult pingResult);

    void onFailure(Exception exc);
}
