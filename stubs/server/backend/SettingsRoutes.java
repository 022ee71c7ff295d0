// Part of the back-end stand-in (see BackendServer): settings, notifications, FAQ and contact.
// Also the account routes the settings screens call that the account area has not written yet:
// change password, log out and a user's details.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class SettingsRoutes {
    /** The notification preferences a user can switch, each 1 (on) unless switched off. */
    static final List<String> PREFERENCES = List.of("notification", "rating", "review", "comment", "like", "follow",
            "app_updates", "pencil_offer");

    private SettingsRoutes() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        server.post("/api/changeuserpassword", r -> {
            JsonObject user = r.user();
            if (!user.get("password").getAsString().equals(r.str("old_password"))) {
                throw new Reply(400, "The old password is incorrect.");
            }
            String password = r.str("new_password");
            if (password.length() < 8) throw new Reply(400, "The new password must be at least 8 characters.");
            user.addProperty("password", password);
            return AccountRoutes.ok();
        });
        server.get("/api/logout", r -> {
            r.user().add("tokens", new JsonArray());
            return AccountRoutes.ok();
        });
        server.get("/api/notification/settings", r -> {
            JsonObject out = AccountRoutes.ok();
            out.add("settings", preferences(r.user()));
            return out;
        });
        server.post("/api/notification/update", r -> {
            String type = r.str("type");
            int value = r.integer("value", -1);
            if (!PREFERENCES.contains(type)) throw new Reply(400, "Unknown notification type " + type);
            if (value != 0 && value != 1) throw new Reply(400, "The value must be 0 or 1.");
            preferences(r.user()).addProperty(type, value);
            return AccountRoutes.ok();
        });
        server.get("/api/notifications/count", r -> count(data, r.user()));
        server.get("/api/notifications/read", r -> {
            JsonObject user = r.user();
            for (JsonElement n : data.list("notifications")) {
                if (n.getAsJsonObject().get("user_id").equals(user.get("id"))) n.getAsJsonObject().addProperty("read", true);
            }
            return count(data, user);
        });
        server.get("/api/v2/notifications", r -> {
            JsonObject user = r.user();
            JsonArray mine = new JsonArray();
            for (JsonElement e : data.list("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("user_id").equals(user.get("id"))) mine.add(alert(data, n));
            }
            JsonArray newest = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) newest.add(mine.get(i));
            JsonObject out = AccountRoutes.ok();
            out.add("notifications", Data.page(newest, Math.max(1, r.integer("page", 1)), 10));
            out.addProperty("cover_base_url", server.host());
            out.addProperty("user_profile_base_url", server.host());
            return out;
        });
    }

    /** The user's notification preferences, created with every preference on. */
    static JsonObject preferences(JsonObject user) {
        if (!user.has("notification_settings")) {
            JsonObject settings = new JsonObject();
            for (String key : PREFERENCES) settings.addProperty(key, 1);
            user.add("notification_settings", settings);
        }
        return user.getAsJsonObject("notification_settings");
    }

    private static JsonObject count(Data data, JsonObject user) {
        int unread = 0;
        for (JsonElement e : data.list("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("user_id").equals(user.get("id")) && !(n.has("read") && n.get("read").getAsBoolean())) unread++;
        }
        JsonObject out = AccountRoutes.ok();
        out.addProperty("count", unread);
        return out;
    }

    private static boolean contains(JsonObject user, String list, JsonElement id) {
        return user.has(list) && user.getAsJsonArray(list).contains(id);
    }

    /** One stored notification as the inbox lists it, with the book, user, post or rating it is about. */
    private static JsonObject alert(Data data, JsonObject n) throws Reply {
        JsonObject out = new JsonObject();
        out.add("type", n.get("type"));
        out.add("message", n.get("message"));
        out.add("notification_at", n.get("notification_at"));
        out.add("book_id", n.get("book_id"));
        out.add("post_id", n.get("post_id"));
        if (n.has("by_user_id")) {
            JsonObject by = data.byId("users", n.get("by_user_id").getAsInt());
            JsonObject user = new JsonObject();
            user.add("id", by.get("id"));
            user.add("photo_url", by.has("photo_url") ? by.get("photo_url") : null);
            out.add("by_user", user);
        }
        if (n.has("book_id")) {
            JsonObject book = data.byId("books", n.get("book_id").getAsInt());
            JsonObject covers = new JsonObject();
            covers.add("front_cover", book.get("cover"));
            JsonObject about = new JsonObject();
            about.add("book_covers", covers);
            about.add("book_type", book.get("type"));
            out.add("book", about);
            JsonObject rating = new JsonObject();
            rating.add("book_id", n.get("book_id"));
            out.add("rating", rating);
        }
        if (n.has("post_id")) {
            JsonObject post = new JsonObject();
            post.add("post_id", n.get("post_id"));
            JsonObject comment = post.deepCopy();
            comment.add("comment", n.get("comment"));
            out.add("comment", comment);
            out.add("comment_reply", post);
        }
        return out;
    }
}
