// Part of the backend stand-in (see StandInServer): the endpoints of issue 6.
package standin;

final class PaymentRoutes {
    private PaymentRoutes() {
    }

    static void register(StandInServer server) {
    }
}
