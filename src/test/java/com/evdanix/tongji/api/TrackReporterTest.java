/*
 * Sends one login report through TrackReporter with the app version set to 5.0 and looks for it
 * among the StubServer's recorded trackReports. A single server serves the whole class, started
 * and stopped once, while signing is initialised before each test. The report goes out
 * asynchronously, so the test scans the store every 50 ms for up to ten seconds and keeps the last
 * entry whose path is trackLogin/add.
 */
package com.evdanix.tongji.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.evdanix.signature.SignatureUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Statistics through TrackReporter and the tracking service: a login report reaches the stats
 * host with the user and the app version as its source, and an empty address is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackReporterTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer().start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void signRequests() {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @Test
    public void aLoginReportReachesTheStatsHost() throws Exception {
        // Set before the report, since the expected source is built from it.
        TrackConfig.appVersion = "5.0";
        // The second argument is the empty address; the last assertion checks that it is not sent.
        TrackReporter.addLogin(1001, "", "10.0.0.2");

        JsonObject report = null;
        long end = System.currentTimeMillis() + 10_000;
        while (report == null && System.currentTimeMillis() < end) {
            // The list is read while holding the store's monitor, as the server thread may be
            // adding entries at the same time.
            synchronized (server.store()) {
                for (JsonElement e : server.store().list("trackReports")) {
                    if ("trackLogin/add".equals(e.getAsJsonObject().get("path").getAsString())) {
                        report = e.getAsJsonObject();
                    }
                }
            }
            Thread.sleep(50);
        }
        assertNotNull(report);
        assertEquals("1001", report.get("userId").getAsString());
        assertEquals("10.0.0.2", report.get("ip").getAsString());
        // source is SOURCE_PREFIX followed by appVersion, here the prefix plus 5.0.
        assertEquals(TrackConfig.SOURCE_PREFIX + "5.0", report.get("source").getAsString());
        assertFalse(report.has("address"));
    }
}
