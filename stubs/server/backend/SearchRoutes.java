// Part of the back-end stand-in (see BackendServer): search.
package backend;

final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(BackendServer server) {
    }
}
