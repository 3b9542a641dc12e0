// Part of the backend stand-in (see StandInServer): the endpoints of issue 5.
package standin;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StandInServer server) {
    }
}
