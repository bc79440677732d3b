package com.honeywell.raesystems.bwultra;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import stubserver.ApiServer;

/** Starts the stand-in API server once for all tests, on the port of the api.base_url setting. */
public class TestServer {
    /**
     * Shared by every test in the JVM. It is null until the first start.
     */
    private static ApiServer server;

    public static synchronized ApiServer ensureStarted() {
        if (server == null) {
            // This path is relative to the working directory the tests run in.
            serve(new File("stubs/data"));
        }
        return server;
    }

    /** Restarts the stand-in on the same port with the data files of the given folder. */
    public static synchronized void serve(File dataDir) {
        // The old server is stopped first so that the port is free for the new one.
        if (server != null) {
            server.stop();
        }
        try {
            // URI.getPort() gives -1 if api.base_url names no explicit port.
            server = ApiServer.start(URI.create(System.getProperty("api.base_url")).getPort(), dataDir);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
