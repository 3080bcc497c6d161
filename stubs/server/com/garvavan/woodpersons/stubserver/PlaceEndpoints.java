package com.garvavan.woodpersons.stubserver;

/** The stand-in server's endpoints for cities and ports, finding hosts, and the wood news. */
final class PlaceEndpoints {
    private PlaceEndpoints() {
    }

    static void register(StubServer s) {
    }
}
