// Part of the back-end stand-in (see BackendServer): book pages, author pages, reviews and ratings.
// A user's library is the "library" list of book ids on the user's record; a rating with its review,
// likes, replies and reports is one record of "ratings".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class BookRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private BookRoutes() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        server.get("/api/book/{id}", r -> {
            JsonObject user = r.user();
            JsonObject book = data.byId("books", r.integer("id", 0));
            book.addProperty("views", AccountRoutes.intOf(book, "views") + 1);
            JsonObject out = AccountRoutes.ok();
            out.addProperty("cover_base_url", server.host());
            out.addProperty("read_time", readTime(book));
            out.add("book_details", details(data, book, user));
            return out;
        });
        server.get("/api/v1/book/user/alsoreads", r -> {
            JsonObject user = r.user();
            JsonObject book = data.byId("books", r.integer("book_id", 0));
            int type = r.integer("book_type", book.get("type").getAsInt());
            JsonArray cards = new JsonArray();
            for (JsonElement e : data.list("books")) {
                JsonObject other = e.getAsJsonObject();
                if (other != book && other.get("type").getAsInt() == type) cards.add(card(data, other, user));
            }
            return cards(server, cards, r.integer("page", 1));
        });
        server.get("/api/v1/book/author/moresamples", r -> {
            JsonObject user = r.user();
            JsonObject book = data.byId("books", r.integer("book_id", 0));
            JsonArray cards = new JsonArray();
            for (JsonElement e : data.list("books")) {
                JsonObject other = e.getAsJsonObject();
                if (other != book && other.get("author_id").equals(book.get("author_id"))) cards.add(card(data, other, user));
            }
            return cards(server, cards, 1);
        });
        server.get("/api/v1/book/reviews", r -> {
            JsonObject user = r.user();
            JsonObject book = data.byId("books", r.integer("book_id", 0));
            JsonArray reviews = new JsonArray();
            for (JsonElement e : data.list("ratings")) {
                JsonObject rating = e.getAsJsonObject();
                if (rating.get("book_id").equals(book.get("id")) && !text(rating, "review").isEmpty()) {
                    reviews.add(review(data, rating, user));
                }
            }
            int limit = r.integer("limit", 10);
            JsonObject ratings = new JsonObject();
            ratings.add("rating_data", Data.page(reviews, r.integer("page", 1), limit).get("data"));
            JsonObject out = reviewAnswer(book, user);
            out.add("ratings", ratings);
            return out;
        });
        server.get("/api/v1/book/reviewbyid", r -> {
            JsonObject user = r.user();
            JsonObject rating = data.byId("ratings", r.integer("review_id", 0));
            JsonObject out = reviewAnswer(data.byId("books", rating.get("book_id").getAsInt()), user);
            out.add("ratings", review(data, rating, user));
            return out;
        });
        server.post("/api/v1/book/reviews/like", r -> {
            JsonArray likes = data.byId("ratings", Integer.parseInt(r.str("review_id"))).getAsJsonArray("likes");
            JsonElement id = r.user().get("id");
            if (!likes.contains(id)) likes.add(id);
            return message("Liked");
        });
        server.post("/api/v1/book/reviews/unlike", r -> {
            JsonArray likes = data.byId("ratings", Integer.parseInt(r.str("review_id"))).getAsJsonArray("likes");
            likes.remove(r.user().get("id"));
            return message("Unliked");
        });
        server.post("/api/v1/book/reviews/reply", r -> {
            JsonObject user = r.user();
            JsonObject rating = data.byId("ratings", Integer.parseInt(r.str("review_id")));
            if (!data.byId("books", rating.get("book_id").getAsInt()).get("author_id").equals(user.get("id"))) {
                throw new Reply(403, "Only the author of this book can reply");
            }
            int max = 0;
            for (JsonElement e : data.list("ratings")) {
                for (JsonElement reply : e.getAsJsonObject().getAsJsonArray("replies")) {
                    max = Math.max(max, reply.getAsJsonObject().get("id").getAsInt());
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", max + 1);
            reply.add("user_id", user.get("id"));
            reply.addProperty("reply", r.str("reply"));
            reply.addProperty("created_at", LocalDateTime.now().format(TIME));
            rating.getAsJsonArray("replies").add(reply);
            return message("Reply posted");
        });
        server.delete("/api/v1/book/reviews/reply", r -> {
            JsonObject user = r.user();
            int id = Integer.parseInt(r.str("review_reply_id"));
            for (JsonElement e : data.list("ratings")) {
                JsonArray replies = e.getAsJsonObject().getAsJsonArray("replies");
                for (JsonElement reply : replies) {
                    if (reply.getAsJsonObject().get("id").getAsInt() != id) continue;
                    if (!reply.getAsJsonObject().get("user_id").equals(user.get("id"))) {
                        throw new Reply(403, "You can only delete your own reply");
                    }
                    replies.remove(reply);
                    return message("Reply deleted");
                }
            }
            throw new Reply(404, "No such reply " + id);
        });
        server.post("/api/v1/book/reviews/report", r -> {
            JsonObject user = r.user();
            JsonObject rating = data.byId("ratings", Integer.parseInt(r.str("review_id")));
            String reason = r.str("report");
            if (!reason.equals("spam") && !reason.equals("inappropriate")) throw new Reply(400, "Unknown reason " + reason);
            for (JsonElement e : rating.getAsJsonArray("reports")) {
                if (e.getAsJsonObject().get("user_id").equals(user.get("id"))) throw new Reply(400, "You have already reported this review");
            }
            JsonObject report = new JsonObject();
            report.add("user_id", user.get("id"));
            report.addProperty("report", reason);
            rating.getAsJsonArray("reports").add(report);
            return message("Thanks, the review has been reported");
        });
        server.get("/api/user/book/rating", r -> {
            JsonObject user = r.user();
            JsonArray found = new JsonArray();
            int bookId = r.integer("book_id", 0);
            int userId = r.params.containsKey("book_id") ? r.integer("user_id", 0) : user.get("id").getAsInt();
            for (JsonElement e : data.list("ratings")) {
                JsonObject rating = e.getAsJsonObject();
                if ((bookId == 0 || rating.get("book_id").getAsInt() == bookId)
                        && (userId == 0 || rating.get("user_id").getAsInt() == userId)) {
                    found.add(ratingRow(data, rating));
                }
            }
            JsonObject out = AccountRoutes.ok();
            out.add("ratings", Data.page(found, r.integer("page", 1), 20));
            return out;
        });
        server.post("/api/rating", r -> {
            JsonObject user = r.user();
            JsonObject book = data.byId("books", Integer.parseInt(r.str("book_id")));
            for (JsonElement e : data.list("ratings")) {
                JsonObject rating = e.getAsJsonObject();
                if (rating.get("book_id").equals(book.get("id")) && rating.get("user_id").equals(user.get("id"))) {
                    throw new Reply(400, "You have already rated this book");
                }
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("id", data.nextId("ratings"));
            rating.add("book_id", book.get("id"));
            rating.add("user_id", user.get("id"));
            rating.addProperty("created_at", LocalDateTime.now().format(TIME));
            rating.add("likes", new JsonArray());
            rating.add("replies", new JsonArray());
            rating.add("reports", new JsonArray());
            rate(r, rating);
            data.list("ratings").add(rating);
            return AccountRoutes.ok();
        });
        server.post("/api/rating/update", r -> {
            JsonObject user = r.user();
            JsonObject rating = data.byId("ratings", Integer.parseInt(r.str("id")));
            if (!rating.get("user_id").equals(user.get("id"))) throw new Reply(403, "This rating is not yours");
            rate(r, rating);
            return AccountRoutes.ok();
        });
    }

    private static void rate(Request r, JsonObject rating) throws Reply {
        float stars;
        try {
            stars = Float.parseFloat(r.str("rating"));
        } catch (NumberFormatException e) {
            throw new Reply(400, "The rating must be a number");
        }
        if (stars < 1 || stars > 5) throw new Reply(400, "The rating must be between 1 and 5");
        rating.addProperty("rating", stars);
        rating.addProperty("review", r.params.getOrDefault("review", "").trim());
        rating.addProperty("updated_at", LocalDateTime.now().format(TIME));
    }

    private static JsonObject message(String text) {
        JsonObject out = AccountRoutes.ok();
        out.addProperty("message", text);
        return out;
    }

    private static int price(JsonObject book) {
        return book.get("price").getAsInt();
    }

    /** Whether an insight may be read without a plan; the daily free pick is one of these. */
    static boolean freePick(JsonObject book) {
        return book.has("free_pick") && book.get("free_pick").getAsBoolean();
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static JsonElement orNull(JsonObject o, String field) {
        return o.has(field) ? o.get(field) : JsonNull.INSTANCE;
    }

    private static String readTime(JsonObject book) {
        int minutes = Math.max(1, book.get("words").getAsInt() / 250);
        return minutes < 60 ? minutes + " min" : minutes / 60 + " hr " + minutes % 60 + " min";
    }

    private static JsonObject named(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(field, value);
        return o;
    }

    private static JsonObject genre(Data data, JsonObject book) {
        JsonArray ids = book.getAsJsonArray("genre_ids");
        if (ids.size() == 0) return null;
        JsonObject genre = data.find("genres", "id", ids.get(0));
        return genre == null ? null : named("name", genre.get("name"));
    }

    /** Ratings of a book: how many, the average (or the catalogue's figure while none exist), and how many of 4 stars or more. */
    private static float[] ratingStats(Data data, JsonObject book) {
        float sum = 0;
        int count = 0;
        int high = 0;
        for (JsonElement e : data.list("ratings")) {
            JsonObject rating = e.getAsJsonObject();
            if (!rating.get("book_id").equals(book.get("id"))) continue;
            float stars = rating.get("rating").getAsFloat();
            sum += stars;
            count++;
            if (stars >= 4) high++;
        }
        float average = count == 0 ? book.get("rating").getAsFloat() : Math.round(sum / count * 10) / 10f;
        return new float[]{count, average, high};
    }

    private static JsonObject details(Data data, JsonObject book, JsonObject user) throws Reply {
        JsonObject author = data.byId("users", book.get("author_id").getAsInt());
        float[] stats = ratingStats(data, book);
        JsonObject d = new JsonObject();
        d.add("id", book.get("id"));
        d.add("name", book.get("name"));
        d.add("book_type", book.get("type"));
        JsonObject authorOut = new JsonObject();
        authorOut.add("id", author.get("id"));
        authorOut.add("name", author.get("name"));
        authorOut.add("about_me", author.get("about"));
        d.add("author", authorOut);
        d.add("author_name", author.get("name"));
        d.add("about_author", author.get("about"));
        d.add("additional_author", new JsonArray());
        d.add("book_covers", named("front_cover", book.get("cover")));
        d.add("book_in_wishlist", new JsonPrimitive(user.has("wishlist") && user.getAsJsonArray("wishlist").contains(book.get("id"))));
        d.add("category", JsonNull.INSTANCE);
        d.add("genre", genre(data, book));
        d.add("description", book.get("description"));
        d.add("whats_it_about", book.has("whats_it_about") ? book.get("whats_it_about") : book.get("description"));
        d.add("who_is_it_for", orNull(book, "who_is_it_for"));
        d.addProperty("est_read_time", readTime(book));
        d.addProperty("following_author", user.has("following") && user.getAsJsonArray("following").contains(author.get("id")));
        d.addProperty("free_pick", freePick(book));
        d.add("ISBN", book.get("isbn"));
        d.addProperty("is_adult_content", 0);
        d.add("keywords", book.get("keywords"));
        JsonObject language = data.find("languages", "code", book.get("language"));
        d.add("language", language == null ? book.get("language") : language.get("name"));
        d.add("pages_count", book.get("pages"));
        d.add("word_count", book.get("words"));
        d.addProperty("price", String.valueOf(price(book)));
        d.addProperty("purchase_type", price(book) > 0 ? 1 : 2);
        d.addProperty("purchased", LibraryRoutes.entry(data, "library", user, book) != null);
        d.add("promoted_about_author", JsonNull.INSTANCE);
        d.addProperty("promotion", false);
        d.add("publisher", named("publisher_name", book.get("publisher")));
        d.add("short_type", book.has("short_type") ? named("short_type", book.get("short_type")) : null);
        d.addProperty("rating_count", (int) stats[0]);
        JsonArray total = new JsonArray();
        total.add(named("rating", new JsonPrimitive(String.valueOf(stats[1]))));
        d.add("total_rating", total);
        d.addProperty("recommends", (int) stats[2]);
        d.add("views", book.get("views"));
        d.add("written_type", orNull(book, "written_type"));
        return d;
    }

    private static JsonObject card(Data data, JsonObject book, JsonObject user) throws Reply {
        JsonObject d = details(data, book, user);
        JsonObject card = new JsonObject();
        for (String field : new String[]{"id", "name", "book_type", "author", "author_name", "book_covers", "category", "genre",
                "est_read_time", "price", "purchase_type", "purchased", "short_type", "total_rating"}) {
            card.add(field, d.get(field));
        }
        card.add("in_wishlist", d.get("book_in_wishlist"));
        card.add("purchasestatus", d.get("purchased").getAsBoolean() ? new JsonPrimitive(1) : JsonNull.INSTANCE);
        return card;
    }

    private static JsonObject cards(BackendServer server, JsonArray cards, int page) {
        JsonObject out = AccountRoutes.ok();
        out.addProperty("cover_base_url", server.host());
        out.add("book_details", Data.page(cards, page, 10));
        return out;
    }

    private static JsonObject reviewAnswer(JsonObject book, JsonObject user) {
        JsonObject out = AccountRoutes.ok();
        out.addProperty("is_author", book.get("author_id").equals(user.get("id")) ? 1 : 0);
        out.addProperty("user_profile_base_url", "");
        return out;
    }

    private static JsonObject review(Data data, JsonObject rating, JsonObject viewer) throws Reply {
        JsonObject writer = data.byId("users", rating.get("user_id").getAsInt());
        JsonObject out = new JsonObject();
        out.add("id", rating.get("id"));
        out.add("rating", rating.get("rating"));
        out.add("review", rating.get("review"));
        out.add("review_date", rating.get("updated_at"));
        out.addProperty("no_of_likes", rating.getAsJsonArray("likes").size());
        out.addProperty("is_liked", rating.getAsJsonArray("likes").contains(viewer.get("id")));
        JsonObject users = new JsonObject();
        users.add("id", writer.get("id"));
        users.add("name", writer.get("name"));
        users.add("photo_url", orNull(writer, "photo_url"));
        out.add("users", users);
        JsonArray replies = new JsonArray();
        for (JsonElement e : rating.getAsJsonArray("replies")) {
            JsonObject reply = e.getAsJsonObject();
            JsonObject replier = data.byId("users", reply.get("user_id").getAsInt());
            JsonObject o = new JsonObject();
            o.add("review_reply_id", reply.get("id"));
            o.add("user_id", replier.get("id"));
            o.add("name", replier.get("name"));
            o.add("user_photo", orNull(replier, "photo_url"));
            o.add("reply", reply.get("reply"));
            o.add("author_reply_date", reply.get("created_at"));
            replies.add(o);
        }
        out.add("review_replies", replies);
        return out;
    }

    private static JsonObject ratingRow(Data data, JsonObject rating) throws Reply {
        JsonObject out = new JsonObject();
        out.add("id", rating.get("id"));
        out.addProperty("rating", (int) rating.get("rating").getAsFloat());
        out.add("review", rating.get("review"));
        out.add("updated_at", rating.get("updated_at"));
        out.add("books", named("name", data.byId("books", rating.get("book_id").getAsInt()).get("name")));
        out.add("users", named("username", data.byId("users", rating.get("user_id").getAsInt()).get("name")));
        return out;
    }
}
