// Part of the back-end stand-in (see BackendServer): app version, sign-up, sign-in, social sign-in
// (the tokens the data file lists stand for what Google or Facebook would vouch for), password reset,
// interests, profile updates and their photos, the daily free summary and the active plan.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        Map<String, byte[]> photos = new HashMap<>();
        server.get("/api/app/version", r -> {
            JsonObject out = ok();
            JsonArray versions = new JsonArray();
            versions.add(data.root.get("app_version"));
            out.add("version", versions);
            return out;
        });
        server.post("/api/login", r -> {
            JsonObject user = data.find("users", "email", new JsonPrimitive(r.str("email").trim().toLowerCase()));
            if (user == null || !user.get("password").getAsString().equals(r.str("password"))) {
                throw new Reply(400, "Invalid email or password");
            }
            if (!user.get("verified").getAsBoolean()) throw new Reply(403, "Please verify your email address first.");
            return signedIn(data, user);
        });
        server.post("/api/user/v2", r -> {
            String email = r.str("email").trim().toLowerCase();
            if (data.find("users", "email", new JsonPrimitive(email)) != null) {
                throw new Reply(400, "The email has already been taken.");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", data.nextId("users"));
            user.addProperty("email", email);
            user.addProperty("password", r.str("password"));
            user.addProperty("name", (r.str("first_name") + " " + r.params.getOrDefault("last_name", "")).trim());
            user.addProperty("phone_number", r.params.getOrDefault("phone_number", ""));
            user.addProperty("dial_code", r.params.getOrDefault("dial_code", ""));
            user.addProperty("account_type", 1);
            user.addProperty("verified", false);
            user.addProperty("about", "");
            user.add("following", new JsonArray());
            user.add("genres", new JsonArray());
            user.add("languages", new JsonArray());
            data.list("users").add(user);
            return ok();
        });
        server.post("/api/user/resendverification", r -> {
            JsonObject user = data.find("users", "email", new JsonPrimitive(r.str("email").trim().toLowerCase()));
            if (user == null) throw new Reply(404, "No account with this email");
            user.addProperty("verification_mails", intOf(user, "verification_mails") + 1);
            return ok();
        });
        server.post("/api/forgetpassword", r -> {
            JsonObject user = data.find("users", "email", new JsonPrimitive(r.str("email").trim().toLowerCase()));
            if (user == null) throw new Reply(404, "We can't find a user with that email address.");
            user.addProperty("reset_mails", intOf(user, "reset_mails") + 1);
            return ok();
        });
        server.post("/api/sociallogin", r -> {
            JsonObject social = data.find("social_logins", "token", new JsonPrimitive(r.str("token")));
            if (social == null || !social.get("type").getAsString().equalsIgnoreCase(r.str("type"))) {
                throw new Reply(400, "This sign-in could not be verified");
            }
            return signedIn(data, data.byId("users", social.get("user_id").getAsInt()));
        });
        server.get("/api/genre", r -> {
            JsonObject out = ok();
            out.add("genre_details", data.list("genres"));
            return out;
        });
        server.post("/api/user/update", r -> {
            JsonObject user = r.user();
            if (r.params.containsKey("account_type")) {
                user.addProperty("account_type", r.integer("account_type", 1));
                user.addProperty("private", r.integer("account_type", 1) == 1);
            }
            if (r.params.containsKey("genres")) user.add("genres", ids(r.params.get("genres")));
            if (r.params.containsKey("languages")) user.add("languages", words(r.params.get("languages")));
            for (String field : new String[]{"name", "about_me", "phone_number", "dial_code", "fcm_token"}) {
                if (r.params.containsKey(field)) user.addProperty(field.equals("about_me") ? "about" : field, r.params.get(field));
            }
            if (r.params.containsKey("country_code")) user.addProperty("dial_code", r.params.get("country_code"));
            if (r.params.containsKey("profile_photo_deleted")) user.remove("photo_url");
            if (r.files.containsKey("photo_url")) {
                String file = "user-" + user.get("id").getAsInt() + "-" + (photos.size() + 1) + ".jpg";
                photos.put(file, r.files.get("photo_url"));
                user.addProperty("photo_url", "/images/users/" + file);
            }
            JsonObject details = details(user);
            JsonArray tokens = user.getAsJsonArray("tokens");
            details.add("auth_token", tokens.get(tokens.size() - 1));
            JsonObject out = ok();
            out.add("user_details", details);
            return out;
        });
        server.get("/images/users/{file}", r -> {
            byte[] photo = photos.get(r.str("file"));
            if (photo == null) throw new Reply(404, "No such photo");
            return photo;
        });
        server.get("/api/activeplan", r -> {
            JsonObject user = r.user();
            if (!user.has("plan")) throw new Reply(404, "No plan yet");
            JsonObject out = new JsonObject();
            out.add("plans", user.get("plan"));
            out.add("expired_at", user.getAsJsonObject("plan").get("end_at"));
            out.addProperty("summaries_read", intOf(user, "summaries_read"));
            return out;
        });
    }

    static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return out;
    }

    static int intOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    /** The answer to a sign-in: the user's details with a new token. */
    private static JsonObject signedIn(Data data, JsonObject user) {
        JsonObject details = details(user);
        details.addProperty("auth_token", data.issueToken(user));
        JsonObject out = ok();
        out.add("user_details", details);
        return out;
    }

    static JsonObject details(JsonObject user) {
        JsonObject details = new JsonObject();
        details.add("id", user.get("id"));
        details.add("name", user.get("name"));
        details.add("email", user.get("email"));
        details.add("account_type", user.get("account_type"));
        JsonObject genres = new JsonObject();
        genres.add("genres", user.get("genres"));
        details.add("genres", genres);
        JsonObject languages = new JsonObject();
        languages.add("languages", user.get("languages"));
        details.add("languages", languages);
        return details;
    }

    private static JsonArray ids(String list) {
        JsonArray out = new JsonArray();
        for (String id : list.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!id.isEmpty()) out.add(Integer.parseInt(id));
        }
        return out;
    }

    private static JsonArray words(String list) {
        JsonArray out = new JsonArray();
        for (String word : list.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!word.isEmpty()) out.add(word);
        }
        return out;
    }
}
