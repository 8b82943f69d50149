/*
 * Byte sink interface that TimeoutSink both implements and wraps, adding a ranged write to flush
 * and close.
 */
package com.webank.mbank.timeout;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Receives bytes.
 */
public interface Sink extends Closeable, Flushable {
    void write(byte[] source, int offset, int byteCount) throws IOException;
}
