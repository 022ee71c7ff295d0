// Part of the back-end stand-in (see BackendServer): the social feed: posts, comments, likes and shares.
package backend;

final class ConnectRoutes {
    private ConnectRoutes() {
    }

    static void register(BackendServer server) {
    }
}
