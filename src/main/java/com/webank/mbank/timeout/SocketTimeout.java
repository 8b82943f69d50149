/*
 * Times out socket I/O by closing the socket from the watchdog thread, which makes blocked reads
 * and writes fail. Timeouts surface as SocketTimeoutException.
 */
package com.webank.mbank.timeout;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

final class SocketTimeout extends AsyncTimeout {
    final Socket socket;

    SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    protected IOException newTimeoutException(IOException cause) {
        InterruptedIOException ioe = new SocketTimeoutException("timeout");
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    @Override
    protected void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            ErrorUtil.logger.log(Level.WARNING, "Failed from close timed out socket " + this.socket, e);
        } catch (AssertionError e2) {
            if (!ErrorUtil.isSocketAssertion(e2)) {
                throw e2;
            }
            ErrorUtil.logger.log(Level.WARNING, "Failed from close timed out socket " + this.socket, e2);
        }
    }
}
