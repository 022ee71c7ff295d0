// Part of the back-end stand-in (see BackendServer): the home feed and catalogue lists: books, shorts, insights, collections, genres, banners, authors.
package backend;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(BackendServer server) {
    }
}
