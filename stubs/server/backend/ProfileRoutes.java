// Part of the back-end stand-in (see BackendServer): my profile: published books, insights and posts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Lists the books an author has written, filtered by book type (0 means all) and paged ten to a
 * page. Each book carries an estimated reading time, its first genre, its rating and a copies-sold
 * count made from the library entries for that book.
 */
final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        server.get("/api/user/{id}/books", r -> {
            r.user();
            int authorId = r.integer("id", 0);
            data.byId("users", authorId);
            int type = r.integer("book_type", 0);
            int page = Math.max(1, r.integer("page", 1));
            JsonArray books = new JsonArray();
            for (JsonElement e : data.list("books")) {
                JsonObject book = e.getAsJsonObject();
                if (book.get("author_id").getAsInt() == authorId && (type == 0 || book.get("type").getAsInt() == type)) {
                    books.add(published(data, book, page));
                }
            }
            JsonObject out = AccountRoutes.ok();
            out.addProperty("cover_base_url", server.host());
            out.add("books", Data.page(books, page, 10));
            return out;
        });
    }

    /** A book as its writer's published list shows it, with the copies sold from the store's purchases. */
    private static JsonObject published(Data data, JsonObject book, int page) throws Reply {
        JsonObject d = new JsonObject();
        d.add("id", book.get("id"));
        d.add("name", book.get("name"));
        d.add("book_type", book.get("type"));
        d.addProperty("price", book.get("price").getAsString());
        int minutes = Math.max(1, book.get("words").getAsInt() / 250);
        d.addProperty("est_read_time", minutes < 60 ? minutes + " min" : minutes / 60 + " hr " + minutes % 60 + " min");
        d.addProperty("published_date", book.get("created_at").getAsString().substring(0, 10));
        d.addProperty("current_page_no", page);
        JsonObject covers = new JsonObject();
        covers.add("front_cover", book.get("cover"));
        d.add("book_covers", covers);
        JsonObject genre = new JsonObject();
        genre.add("name", data.byId("genres", book.getAsJsonArray("genre_ids").get(0).getAsInt()).get("name"));
        d.add("genre", genre);
        JsonArray rating = new JsonArray();
        JsonObject total = new JsonObject();
        total.addProperty("rating", book.get("rating").getAsString());
        rating.add(total);
        d.add("total_rating", rating);
        int sold = 0;
        for (JsonElement e : data.list("library")) {
            if (e.getAsJsonObject().get("book_id").equals(book.get("id"))) sold++;
        }
        d.addProperty("copies_sold", String.valueOf(sold));
        return d;
    }
}
