// Part of the back-end stand-in (see BackendServer): my library, recently viewed books and wishlists.
package backend;

final class LibraryRoutes {
    private LibraryRoutes() {
    }

    static void register(BackendServer server) {
    }
}
