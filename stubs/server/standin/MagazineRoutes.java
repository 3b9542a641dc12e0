// Part of the backend stand-in (see StandInServer): the endpoints of issue 10.
package standin;

final class MagazineRoutes {
    private MagazineRoutes() {
    }

    static void register(StandInServer server) {
    }
}
