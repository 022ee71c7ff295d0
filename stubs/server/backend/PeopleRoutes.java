// Part of the back-end stand-in (see BackendServer): users' pages: details, follows, followers, blocks and reports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Serves user pages from the shared Data store: profile details, follow and unfollow, follower and
 * following lists, blocking and reports. Follows and blocks are kept as id arrays ("following",
 * "blocked") on each user object, and ids creates them on first use. Blocking removes the follows
 * in both directions, and follow refuses a user when either of the two has blocked the other.
 */
final class PeopleRoutes {
    private PeopleRoutes() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        server.get("/api/user/{userId}", request -> {
            JsonObject viewer = request.user();
            JsonObject user = data.byId("users", userId(request, "userId"));
            int id = id(user);
            JsonObject details = card(data, user, viewer);
            details.addProperty("about_me", user.get("about").getAsString());
            details.add("account_type", user.get("account_type"));
            details.add("phone_number", user.get("phone_number"));
            details.add("dial_code", user.has("dial_code") ? user.get("dial_code") : new JsonPrimitive("+91"));
            int followers = 0;
            for (JsonElement u : data.list("users")) followers += ids(u.getAsJsonObject(), "following").contains(new JsonPrimitive(id)) ? 1 : 0;
            details.addProperty("followers_count", followers);
            details.addProperty("followings_count", ids(user, "following").size());
            int posts = 0;
            for (JsonElement p : data.list("posts")) posts += p.getAsJsonObject().get("user_id").getAsInt() == id ? 1 : 0;
            details.addProperty("posts_count", posts);
            JsonObject genres = new JsonObject();
            genres.add("genres", user.get("genres"));
            details.add("genres", genres);
            boolean iBlocked = blocks(viewer, id), theyBlocked = blocks(user, id(viewer));
            if (iBlocked || theyBlocked) details.addProperty("blocked", iBlocked);
            JsonObject out = ok(server);
            out.addProperty("is_blocked", iBlocked || theyBlocked ? 1 : 0);
            out.add("user_details", details);
            return out;
        });
        server.post("/api/follow", request -> follow(data, request.user(), userId(request, "leader_id"), true));
        server.post("/api/unfollow", request -> follow(data, request.user(), userId(request, "leader_id"), false));
        server.post("/api/removefollower", request -> {
            JsonObject follower = data.byId("users", userId(request, "follower_id"));
            ids(follower, "following").remove(new JsonPrimitive(id(request.user())));
            return ok(server);
        });
        server.get("/api/followers/{userId}", request -> {
            JsonObject viewer = request.user();
            int id = data.byId("users", userId(request, "userId")).get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement u : data.list("users")) {
                if (ids(u.getAsJsonObject(), "following").contains(new JsonPrimitive(id))) list.add(card(data, u.getAsJsonObject(), viewer));
            }
            JsonObject out = ok(server);
            out.add("followers", list);
            return out;
        });
        server.get("/api/followings/{userId}", request -> {
            JsonObject viewer = request.user();
            JsonObject user = data.byId("users", userId(request, "userId"));
            JsonArray list = new JsonArray();
            for (JsonElement id : ids(user, "following")) list.add(card(data, data.byId("users", id.getAsInt()), viewer));
            JsonObject out = ok(server);
            out.add("followings", list);
            return out;
        });
        server.get("/api/blocklist", request -> blockList(server, request.user(), null));
        server.post("/api/block", request -> {
            JsonObject viewer = request.user();
            JsonObject user = data.byId("users", userId(request, "user_id"));
            if (id(user) == id(viewer)) throw new Reply(400, "You can't block yourself");
            if (!blocks(viewer, id(user))) ids(viewer, "blocked").add(id(user));
            ids(viewer, "following").remove(user.get("id"));
            ids(user, "following").remove(viewer.get("id"));
            return blockList(server, viewer, user.get("name").getAsString() + " is blocked");
        });
        server.post("/api/unblock", request -> {
            JsonObject viewer = request.user();
            JsonObject user = data.byId("users", userId(request, "user_id"));
            ids(viewer, "blocked").remove(user.get("id"));
            return blockList(server, viewer, user.get("name").getAsString() + " is unblocked");
        });
        server.post("/api/report", request -> {
            JsonObject viewer = request.user();
            JsonObject user = data.byId("users", userId(request, "user_id"));
            JsonObject report = new JsonObject();
            report.addProperty("id", data.nextId("reports"));
            report.addProperty("by", id(viewer));
            report.addProperty("user_id", id(user));
            report.addProperty("report", request.str("report"));
            report.addProperty("message", request.params.getOrDefault("Additional_message", ""));
            data.list("reports").add(report);
            JsonObject out = ok(server);
            out.addProperty("message", "Thank you, we will look into it");
            return out;
        });
    }

    static int userId(Request request, String name) throws Reply {
        try {
            return Integer.parseInt(request.str(name));
        } catch (NumberFormatException e) {
            throw new Reply(400, name + " must be a number");
        }
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    static JsonArray ids(JsonObject user, String list) {
        if (!user.has(list)) user.add(list, new JsonArray());
        return user.getAsJsonArray(list);
    }

    static boolean blocks(JsonObject user, int other) {
        return ids(user, "blocked").contains(new JsonPrimitive(other));
    }

    /** Whether either user blocked the other: their content is hidden from each other. */
    static boolean hidden(Data data, JsonObject viewer, int other) throws Reply {
        return blocks(viewer, other) || blocks(data.byId("users", other), id(viewer));
    }

    static JsonObject ok(BackendServer server) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("user_profile_base_url", server.host());
        return out;
    }

    /** The user mini-card: id, name, username, photo_url and whether the viewer follows them. */
    static JsonObject card(Data data, JsonObject user, JsonObject viewer) {
        JsonObject card = new JsonObject();
        card.add("id", user.get("id"));
        card.add("name", user.get("name"));
        card.addProperty("username", user.get("email").getAsString().replaceAll("@.*", ""));
        card.add("photo_url", user.has("photo_url") ? user.get("photo_url") : null);
        card.addProperty("following", ids(viewer, "following").contains(user.get("id")));
        return card;
    }

    private static JsonObject follow(Data data, JsonObject viewer, int leader, boolean follow) throws Reply {
        JsonObject user = data.byId("users", leader);
        JsonArray following = ids(viewer, "following");
        if (follow) {
            if (leader == id(viewer)) throw new Reply(400, "You can't follow yourself");
            if (hidden(data, viewer, leader)) throw new Reply(403, "You can't follow this user");
            if (!following.contains(user.get("id"))) following.add(leader);
        } else {
            following.remove(user.get("id"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return out;
    }

    private static JsonObject blockList(BackendServer server, JsonObject viewer, String message) throws Reply {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids(viewer, "blocked")) {
            JsonObject user = server.data.byId("users", id.getAsInt());
            JsonObject row = new JsonObject();
            row.add("id", user.get("id"));
            row.add("name", user.get("name"));
            row.add("photo_url", user.has("photo_url") ? user.get("photo_url") : null);
            list.add(row);
        }
        JsonObject out = ok(server);
        out.addProperty("message", message);
        out.add("blocked_users", list);
        return out;
    }
}
