/*
 * Runs timeouts through a class-wide linked queue that starts at a sentinel head and is ordered by
 * time left; all access is under the AsyncTimeout.class lock. enter queues a node and exit removes
 * it; exit reports a timeout when the node is already gone. A daemon Watchdog thread waits on the
 * same lock, takes expired nodes and calls timedOut on them. After 60 idle seconds it stops, and
 * the next scheduleTimeout starts a new one.
 */
package com.webank.mbank.timeout;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class AsyncTimeout extends Timeout {
    private static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    private static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
    /**
     * Sentinel node whose own timing is unused; null means no watchdog is running.
     */
    static AsyncTimeout head;
    private boolean entered;
    private AsyncTimeout next;
    private long timeoutAt;

    private static void scheduleTimeout(AsyncTimeout node, long timeoutNanos, boolean hasDeadline) {
        synchronized (AsyncTimeout.class) {
            if (head == null) {
                head = new AsyncTimeout();
                new Watchdog().start();
            }
            long nowNanos = System.nanoTime();
            if (timeoutNanos != 0 && hasDeadline) {
                // With a timeout and a deadline, the earlier one wins: a 5 s timeout and a
                // deadline 3 s away give a timeoutAt of now + 3 s.
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - nowNanos) + nowNanos;
            } else if (timeoutNanos != 0) {
                node.timeoutAt = nowNanos + timeoutNanos;
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime();
            } else {
                // enter calls this only when a timeout or a deadline is set, so this branch is
                // reached only on other paths.
                throw new AssertionError();
            }
            // Insert into the queue, which is kept ordered by remaining time
            long remainingNanos = node.remainingNanos(nowNanos);
            AsyncTimeout prev = head;
            while (true) {
                if (prev.next == null) {
                    break;
                } else if (remainingNanos < prev.next.remainingNanos(nowNanos)) {
                    break;
                } else {
                    prev = prev.next;
                }
            }
            node.next = prev.next;
            prev.next = node;
            // Only a new front node changes how long the watchdog should wait, so it is woken only
            // then.
            if (prev == head) {
                AsyncTimeout.class.notify();
            }
        }
    }

    /**
     * Returns false when the node was still queued and is now removed; returns true when the
     * watchdog already took it, meaning it timed out.
     */
    private static boolean cancelScheduled(AsyncTimeout node) {
        synchronized (AsyncTimeout.class) {
            for (AsyncTimeout prev = head; prev != null; prev = prev.next) {
                if (prev.next == node) {
                    prev.next = node.next;
                    node.next = null;
                    return false;
                }
            }
            return true;
        }
    }

    private long remainingNanos(long now) {
        return this.timeoutAt - now;
    }

    protected void timedOut() {
    }

    public final Sink sink(Sink sink) {
        return new TimeoutSink(this, sink);
    }

    public final Source source(Source source) {
        return new TimeoutSource(this, source);
    }

    /**
     * Turns the I/O error into a timeout exception, with the original as cause, only when exit
     * reports a timeout.
     */
    final IOException wrapException(IOException cause) {
        if (exit()) {
            return newTimeoutException(cause);
        }
        return cause;
    }

    protected IOException newTimeoutException(IOException cause) {
        InterruptedIOException ioe = new InterruptedIOException("timeout");
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    /**
     * Does nothing when neither a timeout nor a deadline is set, and in that case exit later
     * returns false.
     */
    public final void enter() {
        if (this.entered) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        long timeoutNanos = timeoutNanos();
        boolean hasDeadline = hasDeadline();
        if (timeoutNanos != 0 || hasDeadline) {
            this.entered = true;
            scheduleTimeout(this, timeoutNanos, hasDeadline);
        }
    }

    public final boolean exit() {
        if (!this.entered) {
            return false;
        }
        this.entered = false;
        return cancelScheduled(this);
    }

    final void throwIfTimedOut(boolean throwOnTimeout) throws IOException {
        // exit is evaluated first, so the node is always dequeued even when throwOnTimeout is
        // false.
        if (!exit() || !throwOnTimeout) {
            return;
        }
        throw newTimeoutException(null);
    }

    // Returns head once the queue has stayed idle long enough, telling the watchdog to stop
    static AsyncTimeout takeExpired() throws InterruptedException {
        // Must be called while holding the AsyncTimeout.class lock. It returns null after any wait
        // that expired nothing, and the watchdog loops again.
        AsyncTimeout expired = null;
        AsyncTimeout asyncTimeout = head.next;
        if (asyncTimeout == null) {
            long startNanos = System.nanoTime();
            AsyncTimeout.class.wait(IDLE_TIMEOUT_MILLIS);
            if (head.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                expired = head;
            }
        } else {
            long waitNanos = asyncTimeout.remainingNanos(System.nanoTime());
            if (waitNanos > 0) {
                // The wait is split into milliseconds and leftover nanoseconds: 1,500,000,123 ns
                // becomes 1500 ms plus 123 ns.
                long waitMillis = waitNanos / 1000000;
                AsyncTimeout.class.wait(waitMillis, (int) (waitNanos - (1000000 * waitMillis)));
            } else {
                head.next = asyncTimeout.next;
                asyncTimeout.next = null;
                expired = asyncTimeout;
            }
        }
        return expired;
    }

    private static final class Watchdog extends Thread {
        Watchdog() {
            super("Okio Watchdog");
            setDaemon(true);
        }

        @Override
        public void run() {
            while (true) {
                try {
                    AsyncTimeout timedOut;
                    synchronized (AsyncTimeout.class) {
                        timedOut = AsyncTimeout.takeExpired();
                        if (timedOut == null) {
                            continue;
                        }
                        // Receiving head is the idle signal; nulling it makes the next
                        // scheduleTimeout create a fresh head and watchdog.
                        if (timedOut == AsyncTimeout.head) {
                            AsyncTimeout.head = null;
                            return;
                        }
                    }
                    // Called outside the lock so a slow timedOut does not block enter or exit on
                    // other threads.
                    timedOut.timedOut();
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
