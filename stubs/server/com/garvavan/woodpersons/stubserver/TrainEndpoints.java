package com.garvavan.woodpersons.stubserver;

/** The stand-in server's endpoints for railway: wagon and container queries and their records. */
final class TrainEndpoints {
    private TrainEndpoints() {
    }

    static void register(StubServer s) {
    }
}
