package com.garvavan.woodpersons.stubserver;

/** The stand-in server's endpoints for the user centre: profile, card, points, VIP, notification switches. */
final class UserEndpoints {
    private UserEndpoints() {
    }

    static void register(StubServer s) {
    }
}
