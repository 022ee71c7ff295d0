// Part of the back-end stand-in (see BackendServer): search. The site search (search.php on the search
// host) matches the term against the catalogue (book names, authors and keywords), the genres and the
// authors' names (an empty term, the screen's opening list, matches all); "in" picks one kind (genres, books, shorts, summaries, authors), paged by page_no and
// page_size. Ids, types and flags come as strings there. Also follow and unfollow, which its author list uses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;
import java.util.Map;

final class SearchRoutes {
    private static final Map<String, Integer> KINDS = Map.of("books", 1, "shorts", 2, "summaries", 3);

    private SearchRoutes() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        server.get("/site-search/search.php", r -> {
            String term = r.params.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
            String in = r.params.getOrDefault("in", "");
            JsonObject user = data.find("users", "id", new JsonPrimitive(r.integer("uid", 0)));
            int page = Math.max(1, r.integer("page_no", 1));
            int size = Math.max(1, r.integer("page_size", 10));
            JsonObject out = AccountRoutes.ok();
            out.addProperty("cover_base_url", server.host());
            out.addProperty("user_profile_base_url", server.host());
            for (String kind : new String[]{"genres", "books", "shorts", "summaries", "authors"}) {
                JsonArray found = new JsonArray();
                if (in.isEmpty() || in.equals(kind)) {
                    if (kind.equals("genres")) {
                        for (JsonElement e : data.list("genres")) {
                            JsonObject g = e.getAsJsonObject();
                            if (matches(term, g.get("name"))) found.add(stringed(g, "id", "name"));
                        }
                    } else if (kind.equals("authors")) {
                        for (JsonElement e : data.list("users")) {
                            JsonObject a = e.getAsJsonObject();
                            if (a.get("account_type").getAsInt() == 2 && matches(term, a.get("name"))) found.add(author(a, user));
                        }
                    } else {
                        for (JsonElement e : data.list("books")) {
                            JsonObject b = e.getAsJsonObject();
                            if (b.get("type").getAsInt() == KINDS.get(kind) && matchesBook(data, term, b)) {
                                found.add(book(data, user, b, kind.equals("summaries")));
                            }
                        }
                    }
                }
                out.add(kind, Data.page(found, page, size).get("data"));
            }
            return out;
        });
    }

    private static boolean matches(String term, JsonElement text) {
        return text != null && text.getAsString().toLowerCase(Locale.ROOT).contains(term);
    }

    private static boolean matchesBook(Data data, String term, JsonObject book) throws Reply {
        if (matches(term, book.get("name")) || matches(term, data.byId("users", book.get("author_id").getAsInt()).get("name"))) return true;
        for (JsonElement k : book.getAsJsonArray("keywords")) {
            if (matches(term, k)) return true;
        }
        return false;
    }

    private static JsonObject author(JsonObject a, JsonObject user) {
        JsonObject o = stringed(a, "id", "name");
        o.addProperty("photo_url", a.has("photo") ? a.get("photo").getAsString() : "");
        o.addProperty("following", user != null && user.getAsJsonArray("following").contains(a.get("id")));
        return o;
    }

    /** The library's form of the book with ids, types and flags as strings (summaries keep theirs typed). */
    private static JsonObject book(Data data, JsonObject user, JsonObject b, boolean summary) throws Reply {
        JsonObject o = LibraryRoutes.bookJson(data, user == null ? new JsonObject() : user, b);
        o.add("total_rating", o.getAsJsonArray("total_rating").get(0));
        o.getAsJsonObject("author").addProperty("id", o.getAsJsonObject("author").get("id").getAsString());
        for (String field : new String[]{"id", "book_type", "in_wishlist", "purchase_type", "purchased"}) {
            if (summary && !field.equals("id") && !field.equals("book_type")) continue;
            JsonElement v = o.get(field);
            o.addProperty(field, v.getAsJsonPrimitive().isBoolean() ? (v.getAsBoolean() ? "1" : "0") : v.getAsString());
        }
        return o;
    }

    private static JsonObject stringed(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.addProperty(f, from.get(f).getAsString());
        return o;
    }

    private static JsonObject followed(String message) {
        JsonObject out = AccountRoutes.ok();
        out.addProperty("message", message);
        return out;
    }
}
