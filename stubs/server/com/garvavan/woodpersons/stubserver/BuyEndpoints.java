package com.garvavan.woodpersons.stubserver;

/** The stand-in server's endpoints for buy requests. */
final class BuyEndpoints {
    private BuyEndpoints() {
    }

    static void register(StubServer s) {
    }
}
