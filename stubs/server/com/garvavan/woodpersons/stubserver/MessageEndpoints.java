package com.garvavan.woodpersons.stubserver;

/** The stand-in server's endpoints for info messages: publishing, the home feed, the detail. */
final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(StubServer s) {
    }
}
