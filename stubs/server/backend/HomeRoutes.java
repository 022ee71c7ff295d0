// Part of the back-end stand-in (see BackendServer): the home feed and catalogue lists: books, shorts, insights, collections, genres, banners, authors.
// A reader's library and wishlist are the store's "library" and "wishlist" lists of {user_id, book_id} links.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiPredicate;

final class HomeRoutes {
    private static final int PAGE = 10;

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        // The home rows: which books of the catalogue each shows, in which order.
        row(server, "/api/v1/homepage/featured/books", (b, u) -> type(b) == 1, "rating");
        row(server, "/api/v1/homepage/featured/shorts", (b, u) -> type(b) == 2, "rating");
        row(server, "/api/v1/homepage/freebooks", (b, u) -> type(b) == 1 && b.get("is_free").getAsBoolean(), "created_at");
        row(server, "/api/v1/homepage/discover/books", (b, u) -> type(b) == 1, "created_at");
        row(server, "/api/v1/homepage/discover/shorts", (b, u) -> type(b) == 2, "created_at");
        row(server, "/api/v1/homepage/recommended/books", (b, u) -> type(b) == 1, "interest");
        row(server, "/api/v1/homepage/recommended/shorts", (b, u) -> type(b) == 2, "interest");
        row(server, "/api/v1/homepage/recommended/insights", (b, u) -> type(b) == 3, "interest");
        row(server, "/api/v1/homepage/bestinpoetry", (b, u) -> inGenre(data, b, "Poetry"), "rating");
        row(server, "/api/v1/short/bestinpoetry", (b, u) -> type(b) == 2 && inGenre(data, b, "Poetry"), "rating");
        row(server, "/api/v1/homepage/fictionbooks", (b, u) -> type(b) == 1 && onShelf(b, "fiction"), "rating");
        row(server, "/api/v1/homepage/nonfictionbooks", (b, u) -> type(b) == 1 && onShelf(b, "nonfiction"), "rating");
        row(server, "/api/v1/homepage/cyafictionbooks", (b, u) -> type(b) == 1 && onShelf(b, "young_adult"), "rating");
        row(server, "/api/v1/homepage/leadstart/books", (b, u) -> type(b) == 1 && onShelf(b, "leadstart"), "created_at");
        row(server, "/api/v1/homepage/user/library", (b, u) -> type(b) == 1 && owns(data, "library", u, b), "created_at");
        row(server, "/api/user/books/library/v2", (b, u) -> owns(data, "library", u, b), "created_at");
        row(server, "/api/v1/app/trending", (b, u) -> true, "views");
        server.get("/api/books/discover", r -> {
            String kind = r.str("type");
            if (!Arrays.asList("recommended", "surprise", "trending").contains(kind)) throw new Reply(400, "Unknown list " + kind);
            JsonObject user = r.user();
            return books(server, r, user, b -> true,
                    kind.equals("trending") ? "views" : kind.equals("surprise") ? "id" : "interest", "book_details");
        });
        server.get("/api/v1/homepage/banners", r -> {
            String section = r.str("section");
            JsonArray banners = new JsonArray();
            for (JsonObject b : sorted(data.list("banners"), "order", false)) {
                if (!b.get("section").getAsString().equals(section)) continue;
                JsonObject banner = b.deepCopy();
                banner.addProperty("image", "https://" + server.host() + b.get("image").getAsString());
                banners.add(banner);
            }
            JsonObject out = AccountRoutes.ok();
            out.add("response", banners);
            return out;
        });
        server.get("/api/v1/homepage/languages", r -> {
            JsonArray languages = new JsonArray();
            for (JsonElement e : data.list("languages")) {
                JsonObject l = e.getAsJsonObject(), out = new JsonObject();
                out.add("code", l.get("code"));
                out.add("language", l.get("name"));
                out.add("native_name", l.get("native_name"));
                languages.add(out);
            }
            JsonObject out = AccountRoutes.ok();
            out.add("languages", languages);
            return out;
        });
        server.get("/api/v1/book/popularauthors", r -> authors(server, r, 1));
        server.get("/api/v1/short/popularauthors", r -> authors(server, r, 2));
        server.get("/api/collection/list", r -> {
            r.user();
            int bookType = r.integer("book_type", 0);
            JsonArray matching = new JsonArray();
            for (JsonElement e : data.list("collections")) {
                JsonObject c = e.getAsJsonObject();
                boolean any = false;
                for (JsonElement id : c.getAsJsonArray("book_ids")) any |= ofType(data.byId("books", id.getAsInt()), bookType);
                if (!any) continue;
                JsonObject item = new JsonObject();
                item.add("id", c.get("id"));
                item.add("name", c.get("name"));
                item.add("photo_url", c.get("image"));
                matching.add(item);
            }
            int page = r.integer("page", 1);
            JsonObject collections = Data.page(matching, page, r.integer("limit", PAGE));
            collections.add("next_page_url", page < collections.get("last_page").getAsInt()
                    ? new JsonPrimitive("/api/collection/list?page=" + (page + 1)) : null);
            JsonObject out = AccountRoutes.ok();
            out.add("collections", collections);
            out.addProperty("image_base_url", server.host());
            return out;
        });
        server.get("/api/collection/{id}/book/list", r -> {
            JsonObject user = r.user();
            JsonArray ids = data.byId("collections", r.integer("id", 0)).getAsJsonArray("book_ids");
            int bookType = r.integer("book_type", 0);
            JsonArray cards = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject b = data.byId("books", id.getAsInt());
                if (ofType(b, bookType)) cards.add(card(data, b, user));
            }
            return paged(server, "books", cards, r.integer("page", 1));
        });
        server.get("/api/genre/list", r -> {
            r.user();
            int bookType = r.integer("book_type", 0);
            List<String> langs = langs(r);
            JsonArray genres = new JsonArray();
            for (JsonElement e : data.list("genres")) {
                JsonObject g = e.getAsJsonObject();
                int count = 0;
                for (JsonElement b : data.list("books")) {
                    JsonObject book = b.getAsJsonObject();
                    if (ofType(book, bookType) && inLangs(book, langs) && book.getAsJsonArray("genre_ids").contains(g.get("id"))) count++;
                }
                JsonObject out = new JsonObject();
                out.add("id", g.get("id"));
                out.add("name", g.get("name"));
                out.addProperty("book_count", count);
                out.addProperty("type", bookType);
                genres.add(out);
            }
            // The first load shows the leading chips and a "More" chip for the rest; priority 0 sends the rest.
            int shown = data.root.get("genre_chips").getAsInt();
            JsonArray part = new JsonArray();
            boolean first = r.integer("priority", 1) == 1;
            for (int i = first ? 0 : shown; i < (first ? Math.min(shown, genres.size()) : genres.size()); i++) part.add(genres.get(i));
            if (first && genres.size() > shown) {
                JsonObject more = new JsonObject();
                more.addProperty("id", 0);
                more.addProperty("name", "More");
                more.addProperty("book_count", genres.size() - shown);
                more.addProperty("type", bookType);
                part.add(more);
            }
            JsonObject out = AccountRoutes.ok();
            out.add("genres", part);
            return out;
        });
        server.get("/api/genre/{id}/book/list", r -> {
            JsonObject user = r.user();
            JsonObject genre = data.byId("genres", r.integer("id", 0));
            int bookType = r.integer("book_type", 0);
            List<String> langs = langs(r);
            JsonArray cards = new JsonArray();
            for (JsonObject b : sorted(data.list("books"), "rating", true)) {
                if (ofType(b, bookType) && inLangs(b, langs) && b.getAsJsonArray("genre_ids").contains(genre.get("id"))) cards.add(card(data, b, user));
            }
            return paged(server, "genre_details", cards, r.integer("page", 1), r.integer("limit", PAGE));
        });
        server.get("/api/books/genre/{id}", r -> {
            JsonObject user = r.user();
            JsonObject genre = data.byId("genres", r.integer("id", 0));
            JsonArray cards = new JsonArray();
            for (JsonObject b : sorted(data.list("books"), "rating", true)) {
                if (b.getAsJsonArray("genre_ids").contains(genre.get("id"))) cards.add(card(data, b, user));
            }
            return paged(server, "book_details", cards, r.integer("page", 1));
        });
        server.get("/api/freepick", r -> {
            JsonObject user = r.user();
            List<JsonObject> insights = new ArrayList<>();
            for (JsonObject b : sorted(data.list("books"), "id", false)) if (type(b) == 3 && BookRoutes.freePick(b)) insights.add(b);
            if (insights.isEmpty()) throw new Reply(404, "No free pick today");
            LocalDate today = LocalDate.now();
            JsonObject pick = insights.get(today.getDayOfYear() % insights.size());
            JsonObject out = AccountRoutes.ok();
            out.add("summary", card(data, pick, user));
            out.addProperty("start_time", today + " 00:00:00");
            out.addProperty("cover_base_url", server.host());
            return out;
        });
    }

    /** A home row: the books that pass the filter and the request's language filter, best first, one page. */
    private static void row(BackendServer server, String path, BiPredicate<JsonObject, JsonObject> filter, String order) {
        server.get(path, r -> {
            JsonObject user = r.user();
            int bookType = r.integer("book_type", 0);
            return books(server, r, user, b -> ofType(b, bookType) && filter.test(b, user), order, "book_details");
        });
    }

    private static JsonObject books(BackendServer server, Request r, JsonObject user, java.util.function.Predicate<JsonObject> filter,
                                    String order, String wrapper) {
        List<String> langs = langs(r);
        JsonArray cards = new JsonArray();
        // "interest": the books of the reader's genres first, each part best rated first.
        List<JsonObject> all = sorted(server.data.list("books"), order.equals("interest") ? "rating" : order, !order.equals("id"));
        if (order.equals("interest")) all.sort(Comparator.comparing(b -> !likes(user, b)));
        for (JsonObject b : all) {
            if (filter.test(b) && inLangs(b, langs)) cards.add(card(server.data, b, user));
        }
        return paged(server, wrapper, cards, r.integer("page", 1));
    }

    private static JsonObject paged(BackendServer server, String wrapper, JsonArray cards, int page) {
        return paged(server, wrapper, cards, page, PAGE);
    }

    private static JsonObject paged(BackendServer server, String wrapper, JsonArray cards, int page, int size) {
        JsonObject out = AccountRoutes.ok();
        out.add(wrapper, Data.page(cards, page, size));
        out.addProperty("cover_base_url", server.host());
        return out;
    }

    private static JsonObject authors(BackendServer server, Request r, int bookType) throws Reply {
        r.user();
        Data data = server.data;
        List<JsonObject> authors = new ArrayList<>();
        for (JsonElement e : data.list("users")) {
            JsonObject u = e.getAsJsonObject();
            boolean wrote = false;
            for (JsonElement b : data.list("books")) {
                wrote |= type(b.getAsJsonObject()) == bookType && b.getAsJsonObject().get("author_id").equals(u.get("id"));
            }
            if (wrote) authors.add(u);
        }
        authors.sort(Comparator.comparingInt((JsonObject u) -> followers(data, u)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject u : authors) {
            JsonObject a = new JsonObject();
            a.add("id", u.get("id"));
            a.add("name", u.get("name"));
            a.add("photo_url", u.has("photo_url") ? u.get("photo_url") : null);
            list.add(a);
        }
        JsonObject page = Data.page(list, r.integer("page", 1), PAGE);
        JsonObject popular = new JsonObject();
        popular.add("author_data_list", page.get("data"));
        popular.add("current_page", page.get("current_page"));
        popular.add("last_page", page.get("last_page"));
        JsonObject out = AccountRoutes.ok();
        out.add("popular_authors", popular);
        out.addProperty("user_profile_base_url", server.host());
        return out;
    }

    private static int followers(Data data, JsonObject author) {
        int n = 0;
        for (JsonElement e : data.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("following") && u.getAsJsonArray("following").contains(author.get("id"))) n++;
        }
        return n;
    }

    /** The book card of the lists, as the reader sees it (in their wishlist, in their library). */
    static JsonObject card(Data data, JsonObject b, JsonObject user) {
        JsonObject c = new JsonObject();
        JsonObject author = null;
        try {
            author = data.byId("users", b.get("author_id").getAsInt());
        } catch (Reply ignored) {
        }
        c.add("id", b.get("id"));
        c.add("name", b.get("name"));
        c.addProperty("book_type", type(b));
        c.add("author_name", author == null ? null : author.get("name"));
        JsonObject a = new JsonObject();
        a.add("id", b.get("author_id"));
        a.add("name", author == null ? null : author.get("name"));
        c.add("author", a);
        JsonObject covers = new JsonObject();
        covers.add("front_cover", b.get("cover"));
        c.add("book_covers", covers);
        String genre = "";
        for (JsonElement id : b.getAsJsonArray("genre_ids")) {
            JsonObject g = data.find("genres", "id", id);
            if (g != null) {
                genre = g.get("name").getAsString();
                break;
            }
        }
        JsonObject category = new JsonObject();
        category.addProperty("category", genre);
        c.add("category", category);
        JsonObject g = new JsonObject();
        g.addProperty("name", genre);
        c.add("genre", g);
        if (type(b) == 2) {
            JsonObject shortType = new JsonObject();
            shortType.addProperty("short_type", genre.equals("Poetry") ? "Poem" : "Story");
            c.add("short_type", shortType);
        }
        c.addProperty("est_read_time", Math.max(1, b.get("words").getAsInt() / 250) + " min");
        c.addProperty("price", b.get("price").getAsString());
        boolean owned = owns(data, "library", user, b);
        c.addProperty("purchase_type", b.get("is_free").getAsBoolean() ? 2 : 1);
        c.add("purchasestatus", owned ? new JsonPrimitive(1) : null);
        c.addProperty("in_wishlist", owns(data, "wishlist", user, b) || entry(data, "wishlist_books", user, b) != null);
        c.addProperty("purchased", owned);
        JsonArray ratings = new JsonArray();
        JsonObject rating = new JsonObject();
        rating.addProperty("rating", b.get("rating").getAsString());
        ratings.add(rating);
        c.add("total_rating", ratings);
        return c;
    }

    private static List<JsonObject> sorted(JsonArray list, String field, boolean descending) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) out.add(e.getAsJsonObject());
        Comparator<JsonObject> by = Comparator.comparing(o -> o.has(field) ? o.get(field).getAsString() : "");
        if (!field.equals("created_at")) by = Comparator.comparingDouble(o -> o.has(field) ? o.get(field).getAsDouble() : 0);
        out.sort(descending ? by.reversed() : by);
        return out;
    }

    private static int type(JsonObject b) {
        return b.get("type").getAsInt();
    }

    /** book_type 1-3 picks one kind of book; any other value (none, 0) is every kind. */
    private static boolean ofType(JsonObject b, int bookType) {
        return bookType < 1 || bookType > 3 || type(b) == bookType;
    }

    /** The languages of the request's filter; none when absent, empty or the app's "" placeholder. */
    private static List<String> langs(Request r) {
        List<String> out = new ArrayList<>();
        for (String code : r.params.getOrDefault("lang", "").replace("\"", "").split(",")) {
            if (!code.trim().isEmpty()) out.add(code.trim());
        }
        return out;
    }

    private static boolean inLangs(JsonObject b, List<String> langs) {
        return langs.isEmpty() || langs.contains(b.get("language").getAsString());
    }

    private static boolean likes(JsonObject user, JsonObject b) {
        for (JsonElement g : b.getAsJsonArray("genre_ids")) if (user.getAsJsonArray("genres").contains(g)) return true;
        return false;
    }

    private static boolean inGenre(Data data, JsonObject b, String name) {
        JsonObject g = data.find("genres", "name", new JsonPrimitive(name));
        return g != null && b.getAsJsonArray("genre_ids").contains(g.get("id"));
    }

    private static boolean onShelf(JsonObject b, String shelf) {
        return b.has("shelves") && b.getAsJsonArray("shelves").contains(new JsonPrimitive(shelf));
    }

    /** The user's record of a book in a list of {user_id, book_id} links (library, wishlist), or null. */
    private static JsonObject entry(Data data, String list, JsonObject user, JsonObject b) {
        for (JsonElement e : data.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").equals(user.get("id")) && o.get("book_id").equals(b.get("id"))) return o;
        }
        return null;
    }

    private static boolean owns(Data data, String list, JsonObject user, JsonObject b) {
        return entry(data, list, user, b) != null;
    }

    private static JsonObject link(JsonObject user, JsonObject b) {
        JsonObject e = new JsonObject();
        e.add("user_id", user.get("id"));
        e.add("book_id", b.get("id"));
        return e;
    }

    private static JsonArray listOf(JsonObject user, String name) {
        if (!user.has(name)) user.add(name, new JsonArray());
        return user.getAsJsonArray(name);
    }
}
