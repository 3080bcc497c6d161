package com.garvavan.woodpersons;

import com.garvavan.woodpersons.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;

/** A test class whose tests each run the app against a fresh stand-in server (TestUtil.startServer). */
public abstract class StandInServerTest {
    protected StubServer server;

    @Before
    public void startStandInServer() throws Exception {
        server = TestUtil.startServer();
    }

    @After
    public void stopStandInServer() {
        TestUtil.stopServer(server);
    }
}
