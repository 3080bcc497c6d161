package com.garvavan.woodpersons.stubserver;

/** The stand-in server's endpoints for measuring sheets, hosts and scale books of the calculators. */
final class CalculatorEndpoints {
    private CalculatorEndpoints() {
    }

    static void register(StubServer s) {
    }
}
