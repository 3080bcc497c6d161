package com.garvavan.woodpersons.stubserver;

/** The stand-in server's endpoints for goods: publishing rail and water/land goods, their detail, my goods. */
final class ProductEndpoints {
    private ProductEndpoints() {
    }

    static void register(StubServer s) {
    }
}
