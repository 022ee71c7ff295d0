// Part of the back-end stand-in (see BackendServer): users' pages: details, follows, followers, blocks and reports.
package backend;

final class PeopleRoutes {
    private PeopleRoutes() {
    }

    static void register(BackendServer server) {
    }
}
