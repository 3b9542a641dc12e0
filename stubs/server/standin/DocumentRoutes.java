// Part of the backend stand-in (see StandInServer): the endpoints of issue 9.
package standin;

final class DocumentRoutes {
    private DocumentRoutes() {
    }

    static void register(StandInServer server) {
    }
}
