package com.garvavan.woodpersons.stubserver;

/** The stand-in server's endpoints for the push message centre. */
final class NoticeEndpoints {
    private NoticeEndpoints() {
    }

    static void register(StubServer s) {
    }
}
