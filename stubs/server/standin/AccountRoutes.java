// Part of the backend stand-in (see StandInServer): the endpoints of issue 4.
package standin;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StandInServer server) {
    }
}
