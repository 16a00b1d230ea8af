package com.raltatia;

import java.util.List;

/**
 * A test event and the jobs it runs (DependencyChecker checks their dependencies).
 */
public final class NetworkEvent2 {
    public final List<BaseJob> jobs;

    public NetworkEvent2(List<BaseJob> jobs) {
        this.jobs = jobs;
    }
}
