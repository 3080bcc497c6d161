package com.garvavan.woodpersons.stubserver;

/** The stand-in server's endpoints for common specs and subscriptions. */
final class SpecEndpoints {
    private SpecEndpoints() {
    }

    static void register(StubServer s) {
    }
}
