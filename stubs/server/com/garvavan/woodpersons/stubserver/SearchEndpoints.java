package com.garvavan.woodpersons.stubserver;

/** The stand-in server's endpoints for searching and filtering the published goods. */
final class SearchEndpoints {
    private SearchEndpoints() {
    }

    static void register(StubServer s) {
    }
}
