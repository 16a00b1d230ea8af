/*
 * Defines a source of connection snapshots, read on demand or pushed to listeners, with scan start
 * and stop controls and cell counting.
 */
package com.raltatia;

import java.util.List;

public interface CellInfoProvider {

    interface CellInfoListener {
        void onSnapshot(ConnectionInfo snapshot);
    }

    ConnectionInfo getLatestSnapshot();

    void startScan();

    void stopScan();

    void addListener(final CellInfoListener listener);

    void removeListener(final CellInfoListener listener);

    List getCellInfos();

    int countCells(final List allCellInfo);
}
