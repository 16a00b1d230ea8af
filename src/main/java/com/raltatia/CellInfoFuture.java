package com.raltatia;

import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * FutureTask used to wait for the result of an asynchronous cell info update.
 *
 * In case that the CellInfo refresh takes too long, null is returned.
 */
public final class CellInfoFuture extends FutureTask<Void> {
    /**
     * Stays null until the callback fires, so a timeout leaves it null.
     */
    public List cellInfos = null;

    // The dummy inner callable is because FutureTask has a constraint that its instances cannot be
    // created without one, it has no effect in this particular case
    public CellInfoFuture() {
        super(new Callable() {
            @Override
            public Void call() {
                return null;
            }
        });
    }

    /**
     * Implemented as a blocking/waiting procedure of up to one second for the latest information of
     * CellInfo to be retrieved and returned.
     * The underlying call is asynchronous, therefore the FutureTask instance is used to wait for
     * the callback before returning to the caller. Returns null on timeout, on error or below
     * API level 29.
     */
    public static List requestCellInfos(final TelephonyManager telephonyManager) {
        // requestCellInfoUpdate exists only from API 29 (Q). Older devices always get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                final CellInfoFuture future = new CellInfoFuture();

                // The executor runs the callback inline on whichever thread delivers it, without
                // any handoff.
                telephonyManager.requestCellInfoUpdate(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        command.run();
                    }
                }, new TelephonyManager.CellInfoCallback() {
                    @Override
                    public void onCellInfo(List cellInfo) {
                        // The list is assigned before run() completes the task. That guarantees
                        // get() returns only after the field is set and sees the written value.
                        future.cellInfos = cellInfo;
                        future.run();
                    }
                });
                // Wait up to one second for the callback
                future.get(1, TimeUnit.SECONDS);

                return future.cellInfos;
            } catch (TimeoutException ex) {
                Logger.log(LogLevel.WARNING.low, "TUFutureCellInfo",
                        StringBuilderFactory.create("TimeoutEx thrown in get cell: ")
                                .append(ex.getMessage()).toString(),
                        ex);
                return null;
            } catch (Exception ex) {
                ExceptionLogger.log(ex, StringBuilderFactory.create("Ex thrown in get cell infos #2: "),
                        LogLevel.ERROR.low, "TUFutureCellInfo", ex);
                return null;
            }
        }
        return null;
    }
}
