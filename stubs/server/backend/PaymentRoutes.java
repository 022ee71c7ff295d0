// Part of the back-end stand-in (see BackendServer): orders, payments, coupons and subscription plans.
package backend;

final class PaymentRoutes {
    private PaymentRoutes() {
    }

    static void register(BackendServer server) {
    }
}
