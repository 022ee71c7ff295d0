// Part of the back-end stand-in (see BackendServer): book pages, author pages, reviews and ratings.
package backend;

final class BookRoutes {
    private BookRoutes() {
    }

    static void register(BackendServer server) {
    }
}
