// Part of the backend stand-in (see StandInServer): the endpoints of issue 2.
package standin;

final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register(StandInServer server) {
    }
}
