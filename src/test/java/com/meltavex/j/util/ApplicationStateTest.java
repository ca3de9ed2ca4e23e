package com.meltavex.j.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginChecker;
import unnamed.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStateTest {

    @Test
    public void onCreateSetsUpStorageClientAndUserAgent() {
        // Robolectric has created ApplicationState from the manifest and run its onCreate.
        assertNotNull(ApplicationState.appContext);
        assertNotNull(LoginChecker.httpClient);
        // The agent string must end with the network type and its semicolon, so nothing may be
        // appended after that part.
        assertTrue(LoginChecker.userAgent.endsWith("network_type=" + LoginChecker.networkType + ";"));
        // A first increment giving 1 means onCreate itself must never bump the run count.
        assertEquals(1, ApplicationState.incrementRunCount());
        assertEquals(2, ApplicationState.incrementRunCount());
        // PrefStore writes through to the database, so a fresh load still has the count.
        PrefStore.initStorage(ApplicationState.appContext);
        assertEquals(3, ApplicationState.incrementRunCount());
    }
}
