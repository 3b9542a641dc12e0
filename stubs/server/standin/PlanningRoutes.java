// Part of the backend stand-in (see StandInServer): the endpoints of issue 8.
package standin;

final class PlanningRoutes {
    private PlanningRoutes() {
    }

    static void register(StandInServer server) {
    }
}
