// Part of the backend stand-in (see StandInServer): the endpoints of issue 7.
package standin;

final class FieldRoutes {
    private FieldRoutes() {
    }

    static void register(StandInServer server) {
    }
}
