// Part of the back-end stand-in (see BackendServer): my profile: published books, insights and posts.
package backend;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(BackendServer server) {
    }
}
