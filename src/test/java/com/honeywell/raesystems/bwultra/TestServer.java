package com.honeywell.raesystems.bwultra;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import stubserver.ApiServer;

/** Starts the stand-in API server once for all tests, on the port of the api.base_url setting. */
public class TestServer {
    private static ApiServer server;

    public static synchronized ApiServer ensureStarted() {
        if (server == null) {
            try {
                server = ApiServer.start(URI.create(System.getProperty("api.base_url")).getPort(), new File("stubs/data"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
