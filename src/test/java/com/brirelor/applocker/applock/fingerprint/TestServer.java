package com.brirelor.applocker.applock.fingerprint;

import java.io.File;
import java.io.IOException;

import stubs.server.StandInServer;

/**
 * The server stand-in, started once per test sandbox: the app's Retrofit clients keep the first
 * base URL they are built with.
 */
public final class TestServer {
    public static final File OUTBOX = new File("target/outbox.txt");
    private static StandInServer sServer;

    public static synchronized StandInServer get() throws IOException {
        if (sServer == null) {
            sServer = StandInServer.start(0, OUTBOX);
            sServer.useForApp();
        }
        return sServer;
    }
}
