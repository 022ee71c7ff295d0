// Part of the back-end stand-in (see BackendServer): settings, notifications, FAQ and contact.
package backend;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(BackendServer server) {
    }
}
