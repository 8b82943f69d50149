/*
 * Decorates a Sink: write, flush and close each call timeout.enter(), forward to the wrapped sink,
 * then always call throwIfTimedOut in finally.
 */
package com.webank.mbank.timeout;

import java.io.IOException;

/**
 * Runs each operation of the wrapped sink inside the timeout; an operation cut off by it throws
 * the timeout's exception.
 */
final class TimeoutSink implements Sink {
    private final AsyncTimeout timeout;
    private final Sink sink;

    TimeoutSink(AsyncTimeout timeout, Sink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    @Override
    public void write(byte[] source, int offset, int byteCount) throws IOException {
        // throwOnTimeout turns true only once the wrapped write has returned. After an IOException
        // it stays false, and the exception from wrapException is thrown unless throwIfTimedOut
        // throws in the finally block, which would replace it.
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            sink.write(source, offset, byteCount);
            throwOnTimeout = true;
        } catch (IOException e) {
            // Only IOException is wrapped; a RuntimeException or Error from the sink passes
            // through unchanged, with throwIfTimedOut(false) still run in finally.
            throw timeout.wrapException(e);
        } finally {
            timeout.throwIfTimedOut(throwOnTimeout);
        }
    }

    @Override
    public void flush() throws IOException {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            sink.flush();
            throwOnTimeout = true;
        } catch (IOException e) {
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
            sink.close();
            throwOnTimeout = true;
        } catch (IOException e) {
            throw timeout.wrapException(e);
        } finally {
            timeout.throwIfTimedOut(throwOnTimeout);
        }
    }

    @Override
    public String toString() {
        return "AsyncTimeout.sink(" + sink + ")";
    }
}
