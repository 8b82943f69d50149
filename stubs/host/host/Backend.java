/*
 * Part of the host (see AppDriver): starts the backend stand-in (stubs/backend) once per JVM on a
 * free loopback port, unless -Dserver.port names one, and points the app's server setting at it.
 */
package host;

import backend.BackendServer;

public final class Backend {
    public static final BackendServer SERVER = BackendServer.start(Integer.getInteger("server.port", 0));

    static {
        System.setProperty("server.url", SERVER.url());
    }

    private Backend() {
    }
}
