// Part of the back-end stand-in (see BackendServer): book downloads, reading logs and positions, the reader's bookmarks, notes and insights.
package backend;

final class ReadingRoutes {
    private ReadingRoutes() {
    }

    static void register(BackendServer server) {
    }
}
