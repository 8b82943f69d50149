/*
 * Decorates a Source the way TimeoutSink decorates a Sink: read and close run between
 * timeout.enter() and throwIfTimedOut in finally.
 */
package com.webank.mbank.timeout;

import java.io.IOException;

/**
 * Runs each operation of the wrapped source inside the timeout; an operation cut off by it
 * throws the timeout's exception.
 */
final class TimeoutSource implements Source {
    private final AsyncTimeout timeout;
    private final Source source;

    TimeoutSource(AsyncTimeout timeout, Source source) {
        this.timeout = timeout;
        this.source = source;
    }

    @Override
    public int read(byte[] sink, int offset, int byteCount) throws IOException {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            int result = source.read(sink, offset, byteCount);
            // Set only after read returns, so any result, including -1 at the end, counts as
            // success. The value is returned after the finally's throwIfTimedOut(true), which can
            // still throw instead.
            throwOnTimeout = true;
            return result;
        } catch (IOException e) {
            // Only IOException goes through wrapException; other throwables pass through
            // unchanged.
            throw timeout.wrapException(e);
        } finally {
            timeout.throwIfTimedOut(throwOnTimeout);
        }
    }

    @Override
    public void close() throws IOException {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            source.close();
            throwOnTimeout = true;
        } catch (IOException e) {
            throw timeout.wrapException(e);
        } finally {
            timeout.throwIfTimedOut(throwOnTimeout);
        }
    }

    @Override
    public String toString() {
        return "AsyncTimeout.source(" + source + ")";
    }
}
