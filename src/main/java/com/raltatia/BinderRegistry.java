/*
 * Looks up binders stored by BinderType in a shared concurrent map and returns them typed, giving
 * null when the entry is missing or holds an object of another type.
 */
package com.raltatia;

import com.raltatia.sdk.ui.binder.BinderType;

import java.util.concurrent.ConcurrentHashMap;

public final class BinderRegistry {

    public ConcurrentHashMap binders = new ConcurrentHashMap();

    public final JobResultBinder getJobResult() {
        Object binder = this.binders.get(BinderType.JOB_RESULT);
        if (binder instanceof JobResultBinder) {
            return (JobResultBinder) binder;
        }
        return null;
    }

    public final VideoSession getVideo() {
        Object binder = this.binders.get(BinderType.VIDEO);
        if (binder instanceof VideoSession) {
            return (VideoSession) binder;
        }
        return null;
    }
}
