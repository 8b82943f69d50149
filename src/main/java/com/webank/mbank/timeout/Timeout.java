/*
 * Holds a relative timeout and an absolute deadline side by side, each set by a chained setter
 * that returns this.
 */
package com.webank.mbank.timeout;

import java.util.concurrent.TimeUnit;

/**
 * How long an I/O operation may wait (timeout) and the latest time it may finish (deadline).
 */
public class Timeout {
    private boolean hasDeadline;
    private long deadlineNanoTime;
    private long timeoutNanos;

    /**
     * 0 means no timeout.
     */
    public Timeout timeout(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        // Stored in nanoseconds: timeout(2, SECONDS) keeps 2000000000, and a negative value throws
        // before anything is stored.
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public long timeoutNanos() {
        return timeoutNanos;
    }

    public boolean hasDeadline() {
        return hasDeadline;
    }

    public long deadlineNanoTime() {
        // Reading a deadline that was never set throws, so check hasDeadline first; once set, no
        // method here clears it.
        if (!hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanoTime;
    }

    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }
}
