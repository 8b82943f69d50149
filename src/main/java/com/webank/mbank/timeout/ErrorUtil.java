package com.webank.mbank.timeout;

import java.util.logging.Logger;

/**
 * Logger of the timeout package, and the check for the AssertionError some Android versions throw
 * from Socket.close() ("getsockname failed") instead of an IOException.
 */
final class ErrorUtil {
    static final Logger logger = Logger.getLogger(ErrorUtil.class.getName());

    private ErrorUtil() {
    }

    static boolean isSocketAssertion(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null
                && e.getMessage().contains("getsockname failed");
    }
}
