// Part of the back-end stand-in (see BackendServer): my library, recently viewed books and wishlists.
// Store lists (data file 60-library.json): library {user_id, book_id, added_at, finished}, recent_views
// {user_id, book_id, viewed_at}, reading_sessions {user_id, book_id, date, minutes, words}, wishlist
// {user_id, book_id} (the flat wishlist), wishlist_categories {id, user_id, name, type} and wishlist_books
// {id, user_id, wishlist_category_id, book_id}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LibraryRoutes {
    private static final String[] CATEGORY = {"", "Book", "Short", "Summary"};

    private LibraryRoutes() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        server.get("/api/library/session", r -> stats(data, r.user()));
        server.get("/api/user/books/recent", r -> {
            JsonObject user = r.user();
            JsonArray books = userBooks(data, server, user, "recent_views", "viewed_at", r.integer("book_type", 0));
            JsonObject out = AccountRoutes.ok();
            out.addProperty("cover_base_url", server.host());
            out.add("recent_books", Data.page(books, r.integer("page", 1), 10));
            return out;
        });
        server.get("/api/user/books/library", r -> {
            JsonObject user = r.user();
            JsonArray books = userBooks(data, server, user, "library", "added_at", r.integer("book_type", 0));
            JsonObject wrap = new JsonObject();
            wrap.add("data", Data.page(books, r.integer("page", 1), 10));
            JsonObject out = AccountRoutes.ok();
            out.addProperty("cover_base_url", server.host());
            out.add("books", wrap);
            return out;
        });
        server.post("/api/book/purchase", r -> {
            JsonObject user = r.user();
            JsonObject book = data.byId("books", bookId(r, "book_id"));
            if (price(book) > 0) throw new Reply(402, "Buy this book to add it to your library");
            if (entry(data, "library", user, book) == null) {
                JsonObject e = link(user, book);
                e.addProperty("added_at", now());
                e.addProperty("finished", false);
                data.list("library").add(e);
            }
            return message("Added to your library");
        });
        server.post("/api/short/remove", r -> {
            JsonObject user = r.user();
            JsonObject e = entry(data, "library", user, data.byId("books", bookId(r, "id")));
            if (e == null) throw new Reply(404, "This book is not in your library");
            data.list("library").remove(e);
            return message("Removed from your library");
        });
        server.post("/api/user/wishlist", r -> {
            JsonObject user = r.user();
            JsonObject book = data.byId("books", bookId(r, "book_id"));
            if (entry(data, "wishlist", user, book) == null) data.list("wishlist").add(link(user, book));
            return message("Added to your wishlist");
        });
        server.delete("/api/user/wishlist", r -> {
            JsonObject user = r.user();
            JsonObject book = data.byId("books", bookId(r, "book_id"));
            if (!inWishlist(data, user, book)) throw new Reply(404, "This book is not in your wishlist");
            data.list("wishlist").remove(entry(data, "wishlist", user, book));
            for (JsonObject b : mine(data, "wishlist_books", user)) {
                if (b.get("book_id").equals(book.get("id"))) data.list("wishlist_books").remove(b);
            }
            return message("Removed from your wishlists");
        });
        server.get("/api/v1/book/wishlist/category", r -> {
            JsonObject user = r.user();
            int bookId = r.integer("book_id", 0);
            JsonArray categories = new JsonArray();
            for (JsonObject c : mine(data, "wishlist_categories", user)) {
                int count = 0;
                boolean hasBook = false;
                for (JsonObject b : mine(data, "wishlist_books", user)) {
                    if (b.get("wishlist_category_id").equals(c.get("id"))) {
                        count++;
                        hasBook |= b.get("book_id").getAsInt() == bookId;
                    }
                }
                JsonObject o = new JsonObject();
                o.add("category_id", c.get("id"));
                o.add("name", c.get("name"));
                o.add("type", c.get("type"));
                o.addProperty("books_count", count);
                o.addProperty("book_in_category", hasBook);
                categories.add(o);
            }
            JsonObject out = AccountRoutes.ok();
            out.add("categories", categories);
            return out;
        });
        server.post("/api/v1/book/wishlist/category", r -> {
            JsonObject user = r.user();
            String name = r.str("name").trim();
            if (name.isEmpty()) throw new Reply(400, "name is required");
            for (JsonObject c : mine(data, "wishlist_categories", user)) {
                if (c.get("name").getAsString().equalsIgnoreCase(name)) throw new Reply(400, "You already have a list with this name");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", data.nextId("wishlist_categories"));
            c.add("user_id", user.get("id"));
            c.addProperty("name", name);
            c.addProperty("type", "custom");
            data.list("wishlist_categories").add(c);
            return message("Wishlist created");
        });
        server.delete("/api/v1/book/wishlist/category", r -> {
            JsonObject c = category(data, r.user(), r.integer("wishlist_category_id", 0));
            if (!"custom".equals(c.get("type").getAsString())) throw new Reply(403, "This list can't be deleted");
            data.list("wishlist_categories").remove(c);
            for (JsonObject b : mine(data, "wishlist_books", r.user())) {
                if (b.get("wishlist_category_id").equals(c.get("id"))) data.list("wishlist_books").remove(b);
            }
            return message("Wishlist deleted");
        });
        server.post("/api/v1/wishlist/category/book", r -> {
            JsonObject user = r.user();
            JsonObject c = category(data, user, r.integer("wishlist_category_id", 0));
            JsonObject book = data.byId("books", bookId(r, "book_id"));
            for (JsonObject b : mine(data, "wishlist_books", user)) {
                if (b.get("wishlist_category_id").equals(c.get("id")) && b.get("book_id").equals(book.get("id"))) {
                    throw new Reply(400, "This book is already in " + c.get("name").getAsString());
                }
            }
            JsonObject b = link(user, book);
            b.addProperty("id", data.nextId("wishlist_books"));
            b.add("wishlist_category_id", c.get("id"));
            data.list("wishlist_books").add(b);
            return message("Added to " + c.get("name").getAsString());
        });
        server.get("/api/v1/wishlist/category/book", r -> {
            JsonObject user = r.user();
            JsonObject c = category(data, user, r.integer("wishlist_category_id", 0));
            JsonArray books = new JsonArray();
            for (JsonObject b : mine(data, "wishlist_books", user)) {
                if (!b.get("wishlist_category_id").equals(c.get("id"))) continue;
                JsonObject book = bookJson(data, user, data.byId("books", b.get("book_id").getAsInt()));
                book.add("user_wishlist_id", b.get("id"));
                books.add(book);
            }
            JsonObject details = new JsonObject();
            details.add("wishlist_book_data", Data.page(books, r.integer("page", 1), 10).get("data"));
            JsonObject out = AccountRoutes.ok();
            out.addProperty("cover_base_url", server.host());
            out.add("wish_list_book_details", details);
            return out;
        });
        server.delete("/api/v1/wishlist/category/book", r -> {
            JsonObject user = r.user();
            JsonObject b = data.find("wishlist_books", "id", new JsonPrimitive(r.integer("user_wishlist_id", 0)));
            if (b == null || !b.get("user_id").equals(user.get("id"))) throw new Reply(404, "This book is not in the list");
            data.list("wishlist_books").remove(b);
            return message("Removed from the list");
        });
    }

    /** A book as the library, recent and wishlist answers carry it, seen by the given user. */
    static JsonObject bookJson(Data data, JsonObject user, JsonObject book) throws Reply {
        int type = book.get("type").getAsInt();
        JsonObject author = data.byId("users", book.get("author_id").getAsInt());
        JsonObject o = new JsonObject();
        o.add("id", book.get("id"));
        o.add("name", book.get("name"));
        o.add("description", book.get("description"));
        o.addProperty("book_type", type);
        JsonObject a = new JsonObject();
        a.add("id", author.get("id"));
        a.add("name", author.get("name"));
        o.add("author", a);
        o.add("author_name", author.get("name"));
        o.add("book_covers", single("front_cover", book.get("cover")));
        o.add("category", single("category", new JsonPrimitive(CATEGORY[type])));
        o.add("short_type", single("short_type", new JsonPrimitive(CATEGORY[type])));
        JsonArray genreIds = book.getAsJsonArray("genre_ids");
        o.add("genre", genreIds.isEmpty() ? JsonNull.INSTANCE
                : single("name", data.byId("genres", genreIds.get(0).getAsInt()).get("name")));
        o.addProperty("est_read_time", Math.max(1, book.get("words").getAsInt() / 250) + " min");
        o.addProperty("price", String.valueOf(price(book)));
        o.addProperty("purchase_type", price(book) > 0 ? 1 : 2);
        boolean owned = entry(data, "library", user, book) != null;
        o.addProperty("purchased", owned);
        o.add("purchasestatus", owned ? new JsonPrimitive(1) : JsonNull.INSTANCE);
        o.addProperty("in_wishlist", inWishlist(data, user, book));
        JsonArray rating = new JsonArray();
        rating.add(single("rating", new JsonPrimitive(book.get("rating").getAsString())));
        o.add("total_rating", rating);
        o.addProperty("rating_count", 0);
        return o;
    }

    static boolean inWishlist(Data data, JsonObject user, JsonObject book) {
        if (entry(data, "wishlist", user, book) != null) return true;
        for (JsonObject b : mine(data, "wishlist_books", user)) {
            if (b.get("book_id").equals(book.get("id"))) return true;
        }
        return false;
    }

    static int price(JsonObject book) {
        return book.get("is_free").getAsBoolean() ? 0 : book.get("price").getAsInt();
    }

    /** The user's records of a list (those whose user_id is the user's id). */
    static List<JsonObject> mine(Data data, String list, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.list(list)) {
            if (e.getAsJsonObject().get("user_id").equals(user.get("id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The user's books of one list of links, newest first, of one book type (0: all). */
    private static JsonArray userBooks(Data data, BackendServer server, JsonObject user, String list, String time, int type) throws Reply {
        List<JsonObject> links = mine(data, list, user);
        links.sort(Comparator.comparing((JsonObject e) -> e.get(time).getAsString()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject e : links) {
            JsonObject book = data.byId("books", e.get("book_id").getAsInt());
            if (type == 0 || book.get("type").getAsInt() == type) out.add(bookJson(data, user, book));
        }
        return out;
    }

    /** Reading stats: books in the library and finished, sessions, hours, today's minutes, reading speed. */
    private static JsonObject stats(Data data, JsonObject user) throws Reply {
        int[] read = new int[4];
        List<JsonObject> library = mine(data, "library", user);
        int finished = 0;
        for (JsonObject e : library) {
            if (e.has("finished") && e.get("finished").getAsBoolean()) {
                finished++;
                read[data.byId("books", e.get("book_id").getAsInt()).get("type").getAsInt()]++;
            }
        }
        int minutes = 0, words = 0, today = 0;
        List<JsonObject> sessions = mine(data, "reading_sessions", user);
        String date = LocalDate.now().toString();
        for (JsonObject s : sessions) {
            minutes += s.get("minutes").getAsInt();
            words += s.get("words").getAsInt();
            if (s.get("date").getAsString().equals(date)) today += s.get("minutes").getAsInt();
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("books_read", read[1]);
        counts.addProperty("shorts_read", read[2]);
        counts.addProperty("summary_read", read[3]);
        JsonObject out = AccountRoutes.ok();
        out.addProperty("total_books", library.size());
        out.addProperty("finished", finished);
        out.addProperty("session", sessions.size());
        out.addProperty("hours_spent", Math.round(minutes / 6.0) / 10.0);
        out.addProperty("daily_mins", today);
        out.addProperty("words_per_min", minutes == 0 ? 0 : words / minutes);
        out.add("read_counts", counts);
        return out;
    }

    private static JsonObject category(Data data, JsonObject user, int id) throws Reply {
        JsonObject c = data.find("wishlist_categories", "id", new JsonPrimitive(id));
        if (c == null || !c.get("user_id").equals(user.get("id"))) throw new Reply(404, "No such wishlist");
        return c;
    }

    static JsonObject entry(Data data, String list, JsonObject user, JsonObject book) {
        for (JsonObject e : mine(data, list, user)) {
            if (e.get("book_id").equals(book.get("id"))) return e;
        }
        return null;
    }

    private static int bookId(Request r, String name) throws Reply {
        try {
            return Integer.parseInt(r.str(name).trim());
        } catch (NumberFormatException e) {
            throw new Reply(400, name + " must be a number");
        }
    }

    private static JsonObject link(JsonObject user, JsonObject book) {
        JsonObject e = new JsonObject();
        e.add("user_id", user.get("id"));
        e.add("book_id", book.get("id"));
        return e;
    }

    private static JsonObject single(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonObject message(String text) {
        JsonObject out = AccountRoutes.ok();
        out.addProperty("message", text);
        return out;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
