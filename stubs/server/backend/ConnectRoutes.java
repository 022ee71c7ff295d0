// Part of the back-end stand-in (see BackendServer): the social feed: posts, comments, likes and shares.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import static backend.PeopleRoutes.card;
import static backend.PeopleRoutes.hidden;
import static backend.PeopleRoutes.id;
import static backend.PeopleRoutes.ids;
import static backend.PeopleRoutes.ok;
import static backend.PeopleRoutes.userId;

final class ConnectRoutes {
    private static final int PAGE = 10;

    private ConnectRoutes() {
    }

    static void register(BackendServer server) {
        Data data = server.data;
        server.get("/api/feeds", request -> {
            JsonObject viewer = request.user();
            int only = request.integer("userId", 0);
            JsonArray following = ids(viewer, "following");
            return feed(server, viewer, request.integer("page", 1), post -> only != 0 ? post.get("user_id").getAsInt() == only
                    : post.get("user_id").getAsInt() == id(viewer) || following.contains(post.get("user_id")));
        });
        server.get("/api/allfeeds", request -> feed(server, request.user(), request.integer("page", 1), post -> true));
        server.post("/api/post", request -> {
            JsonObject viewer = request.user();
            String type = request.str("type");
            String text = request.params.getOrDefault("post_content", "").trim();
            JsonObject post = new JsonObject();
            post.addProperty("id", data.nextId("posts"));
            post.add("user_id", viewer.get("id"));
            post.addProperty("type", type);
            post.addProperty("text", text);
            post.addProperty("media", "");
            post.addProperty("book_id", 0);
            if (type.equals("book")) {
                post.add("book_id", data.byId("books", userId(request, "book_id")).get("id"));
            } else if (request.files.containsKey("media_file")) {
                byte[] file = request.files.get("media_file");
                String name = "post-" + post.get("id") + (file.length > 8 && new String(file, 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("ftyp") ? ".mp4" : ".jpg");
                if (!data.root.has("post_files")) data.root.add("post_files", new JsonObject());
                data.root.getAsJsonObject("post_files").addProperty(name, Base64.getEncoder().encodeToString(file));
                post.addProperty("media", "/posts/" + name);
            } else if (text.isEmpty()) {
                throw new Reply(400, "Write something or add a photo or video");
            }
            post.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            post.add("likes", new JsonArray());
            post.addProperty("shares", 0);
            post.add("comments", new JsonArray());
            data.list("posts").add(post);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            return out;
        });
        server.get("/posts/{name}", request -> {
            JsonObject files = data.root.getAsJsonObject("post_files");
            String name = request.str("name");
            if (files == null || !files.has(name)) throw new Reply(404, "No such file");
            return Base64.getDecoder().decode(files.get(name).getAsString());
        });
        server.delete("/api/post", request -> {
            JsonObject viewer = request.user();
            JsonObject post = data.byId("posts", userId(request, "id"));
            if (post.get("user_id").getAsInt() != id(viewer)) throw new Reply(403, "You can delete only your own posts");
            data.list("posts").remove(post);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            return out;
        });
        server.post("/api/post/like", request -> like(data, request, true));
        server.post("/api/post/unlike", request -> like(data, request, false));
        server.get("/api/post/likes", request -> {
            JsonObject viewer = request.user();
            JsonObject post = visiblePost(data, viewer, userId(request, "id"));
            JsonArray likes = new JsonArray();
            for (JsonElement id : post.getAsJsonArray("likes")) {
                JsonObject user = data.byId("users", id.getAsInt());
                if (hidden(data, viewer, id.getAsInt())) continue;
                JsonObject like = new JsonObject();
                like.add("id", id);
                like.add("user_id", id);
                like.add("created_at", post.get("created_at"));
                JsonObject card = card(data, user, viewer);
                like.add("following", card.remove("following"));
                like.add("users", card);
                likes.add(like);
            }
            JsonObject out = ok(server);
            out.add("likes", likes);
            return out;
        });
        server.post("/api/posts/share", request -> {
            JsonObject post = visiblePost(data, request.user(), userId(request, "id"));
            post.addProperty("shares", post.get("shares").getAsInt() + 1);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.add("id", post.get("id"));
            out.add("shares_count", post.get("shares"));
            out.addProperty("shared_on", request.str("shared_on"));
            out.addProperty("shared_from", request.str("shared_from"));
            return out;
        });

        server.post("/api/comment", request -> {
            JsonObject viewer = request.user();
            JsonObject post = visiblePost(data, viewer, userId(request, "post_id"));
            JsonObject comment = newComment(data, viewer, request.str("comment").trim(), "comment");
            post.getAsJsonArray("comments").add(comment);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            return out;
        });
        server.get("/api/post/comments", request -> {
            JsonObject viewer = request.user();
            JsonArray list = new JsonArray();
            for (JsonObject c : comments(data, viewer, visiblePost(data, viewer, userId(request, "id")))) {
                JsonObject row = new JsonObject();
                row.add("comment", c.get("text"));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.add("comments", list);
            return out;
        });
        server.get("/api/comment/all", request -> {
            JsonObject viewer = request.user();
            JsonObject post = visiblePost(data, viewer, userId(request, "post_id"));
            List<JsonObject> all = comments(data, viewer, post);
            int page = request.integer("page", 1);
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(all.size(), page * PAGE); i++) {
                JsonObject c = all.get(i);
                JsonObject user = data.byId("users", c.get("user_id").getAsInt());
                JsonObject row = new JsonObject();
                row.add("id", c.get("id"));
                row.add("comment", c.get("text"));
                row.add("user_id", c.get("user_id"));
                row.add("created_at", c.get("created_at"));
                row.addProperty("comment_likes_count", c.getAsJsonArray("likes").size());
                row.addProperty("is_liked", c.getAsJsonArray("likes").contains(viewer.get("id")));
                row.addProperty("owner", c.get("user_id").equals(viewer.get("id")));
                JsonObject by = new JsonObject();
                by.add("name", user.get("name"));
                by.add("photo_url", user.get("photo_url"));
                row.add("comment_user_data", by);
                JsonArray replies = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("replies")) {
                    JsonObject r = e.getAsJsonObject();
                    if (hidden(data, viewer, r.get("user_id").getAsInt())) continue;
                    JsonObject reply = new JsonObject();
                    reply.add("comment_reply_id", r.get("id"));
                    reply.add("comment_reply", r.get("text"));
                    reply.add("user_id", r.get("user_id"));
                    reply.add("created_at", r.get("created_at"));
                    reply.addProperty("comment_reply_likes_count", r.getAsJsonArray("likes").size());
                    reply.addProperty("is_liked", r.getAsJsonArray("likes").contains(viewer.get("id")));
                    JsonObject replier = card(data, data.byId("users", r.get("user_id").getAsInt()), viewer);
                    replier.remove("following");
                    replier.remove("username");
                    reply.add("comment_reply_user", replier);
                    replies.add(reply);
                }
                row.add("comment_replies", replies);
                rows.add(row);
            }
            JsonObject list = new JsonObject();
            list.add("comment_data_array_list", rows);
            JsonObject out = ok(server);
            out.add("comments_on_post", list);
            return out;
        });
        server.delete("/api/comment", request -> {
            JsonObject viewer = request.user();
            JsonObject[] found = comment(data, userId(request, "id"));
            if (!found[1].get("user_id").equals(viewer.get("id")) && !found[0].get("user_id").equals(viewer.get("id"))) {
                throw new Reply(403, "You can delete only your own comments");
            }
            found[0].getAsJsonArray("comments").remove(found[1]);
            return message("Comment deleted");
        });
        server.post("/api/comment/like", request -> likeComment(data, request.user(), comment(data, userId(request, "comment_id"))[1], true));
        server.delete("/api/comment/unlike", request -> likeComment(data, request.user(), comment(data, userId(request, "comment_id"))[1], false));
        server.post("/api/comment/reply", request -> {
            JsonObject viewer = request.user();
            JsonObject[] found = comment(data, userId(request, "comment_id"));
            if (hidden(data, viewer, found[0].get("user_id").getAsInt())) throw new Reply(403, "This post is not available");
            found[1].getAsJsonArray("replies").add(newComment(data, viewer, request.str("comment_reply").trim(), "comment_reply"));
            return message("Reply added");
        });
        server.delete("/api/comment/removereply", request -> {
            JsonObject viewer = request.user();
            JsonObject[] found = reply(data, userId(request, "comment_reply_id"));
            if (!found[2].get("user_id").equals(viewer.get("id")) && !found[0].get("user_id").equals(viewer.get("id"))) {
                throw new Reply(403, "You can delete only your own replies");
            }
            found[1].getAsJsonArray("replies").remove(found[2]);
            return message("Reply deleted");
        });
        server.post("/api/comment/reply/like", request -> likeComment(data, request.user(), reply(data, userId(request, "comment_reply_id"))[2], true));
        server.delete("/api/comment/reply/unlike", request -> likeComment(data, request.user(), reply(data, userId(request, "comment_reply_id"))[2], false));
        server.post("/api/post/comments/report", request -> {
            JsonObject viewer = request.user();
            JsonObject[] found = comment(data, userId(request, "comment_id"));
            JsonObject report = new JsonObject();
            report.addProperty("id", data.nextId("comment_reports"));
            report.add("by", viewer.get("id"));
            report.add("comment_id", found[1].get("id"));
            report.addProperty("report", request.str("report"));
            data.list("comment_reports").add(report);
            return message("Thank you for reporting this comment");
        });

        // After /api/post/likes and /api/post/comments, which this pattern would take too.
        server.get("/api/post/{id}", request -> {
            JsonObject viewer = request.user();
            int id = userId(request, "id");
            if (data.find("posts", "id", new JsonPrimitive(id)) == null) throw new Reply(400, "This post has been deleted");
            JsonObject post = visiblePost(data, viewer, id);
            JsonObject out = ok(server);
            out.addProperty("post_base_url", server.host());
            out.addProperty("cover_base_url", server.host());
            JsonArray details = new JsonArray();
            details.add(postJson(data, post, viewer));
            out.add("post_details", details);
            return out;
        });

        server.get("/api/v1/book/search", request -> {
            request.user();
            String term = request.params.getOrDefault("term", "").toLowerCase(Locale.ROOT);
            int type = request.integer("book_type", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : data.list("books")) {
                JsonObject book = e.getAsJsonObject();
                if (type != 0 && book.get("type").getAsInt() != type) continue;
                if (!book.get("name").getAsString().toLowerCase(Locale.ROOT).contains(term)) continue;
                JsonObject row = new JsonObject();
                row.add("id", book.get("id"));
                row.add("book_name", book.get("name"));
                row.add("author_name", data.byId("users", book.get("author_id").getAsInt()).get("name"));
                JsonObject covers = new JsonObject();
                covers.add("front_cover", book.get("cover"));
                row.add("social_connect_book_covers", covers);
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("cover_base_url", server.host());
            out.add("connect_search_book_details", list);
            return out;
        });
    }

    private interface PostFilter {
        boolean test(JsonObject post);
    }

    /** One page of posts, newest first, leaving out those of users blocked either way. */
    private static JsonObject feed(BackendServer server, JsonObject viewer, int page, PostFilter filter) throws Reply {
        JsonArray all = new JsonArray();
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : server.data.list("posts")) posts.add(e.getAsJsonObject());
        posts.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        for (JsonObject post : posts) {
            if (filter.test(post) && !hidden(server.data, viewer, post.get("user_id").getAsInt())) all.add(postJson(server.data, post, viewer));
        }
        JsonObject out = ok(server);
        out.addProperty("post_base_url", server.host());
        out.addProperty("cover_base_url", server.host());
        out.add("posts", Data.page(all, page, PAGE));
        return out;
    }

    private static JsonObject postJson(Data data, JsonObject post, JsonObject viewer) throws Reply {
        JsonObject out = new JsonObject();
        out.add("id", post.get("id"));
        out.add("user_id", post.get("user_id"));
        out.add("type", post.get("type"));
        out.add("post_content", post.get("text"));
        out.add("created_at", post.get("created_at"));
        String media = post.get("media").getAsString();
        if (post.get("type").getAsString().equals("book")) {
            JsonObject book = data.byId("books", post.get("book_id").getAsInt());
            out.add("book_id", book.get("id"));
            out.add("book_type", book.get("type"));
            media = book.get("cover").getAsString();
        }
        out.add("media_link", media.isEmpty() ? null : new JsonPrimitive(media));
        out.addProperty("media_status", media.endsWith(".mp4") ? 1 : 0);
        JsonArray likes = new JsonArray();
        if (post.getAsJsonArray("likes").contains(viewer.get("id"))) {
            JsonObject like = new JsonObject();
            like.add("id", viewer.get("id"));
            like.add("post_id", post.get("id"));
            likes.add(like);
        }
        out.add("likes", likes);
        out.addProperty("likes_count", post.getAsJsonArray("likes").size());
        out.add("shares_count", post.get("shares"));
        List<JsonObject> comments = comments(data, viewer, post);
        out.addProperty("comments_count", comments.size());
        JsonArray all = new JsonArray();
        JsonArray latest = new JsonArray();
        for (int i = 0; i < comments.size(); i++) {
            JsonObject c = comments.get(i);
            JsonObject by = card(data, data.byId("users", c.get("user_id").getAsInt()), viewer);
            JsonObject row = new JsonObject();
            row.add("comment", c.get("text"));
            row.add("post_id", post.get("id"));
            JsonObject commentUser = new JsonObject();
            commentUser.add("id", by.get("id"));
            commentUser.add("name", by.get("name"));
            commentUser.add("username", by.get("username"));
            row.add("commentuser", commentUser);
            all.add(row);
            if (i >= comments.size() - 2) {
                JsonObject l = new JsonObject();
                l.add("id", c.get("id"));
                l.add("comment", c.get("text"));
                l.addProperty("is_liked", c.getAsJsonArray("likes").contains(viewer.get("id")));
                l.add("photo_url", by.get("photo_url"));
                l.add("user_id", by.get("id"));
                l.add("username", by.get("name"));
                latest.add(l);
            }
        }
        out.add("comments", all);
        out.add("latest_comments", latest);
        out.add("users", card(data, data.byId("users", post.get("user_id").getAsInt()), viewer));
        return out;
    }

    private static List<JsonObject> comments(Data data, JsonObject viewer, JsonObject post) throws Reply {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : post.getAsJsonArray("comments")) {
            if (!hidden(data, viewer, e.getAsJsonObject().get("user_id").getAsInt())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject visiblePost(Data data, JsonObject viewer, int id) throws Reply {
        JsonObject post = data.byId("posts", id);
        if (hidden(data, viewer, post.get("user_id").getAsInt())) throw new Reply(403, "This post is not available");
        return post;
    }

    private static JsonObject like(Data data, Request request, boolean like) throws Reply {
        JsonObject viewer = request.user();
        JsonObject post = visiblePost(data, viewer, userId(request, "id"));
        JsonArray likes = post.getAsJsonArray("likes");
        likes.remove(viewer.get("id"));
        if (like) likes.add(viewer.get("id"));
        JsonObject details = new JsonObject();
        details.add("like_id", viewer.get("id"));
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("details", details);
        return out;
    }

    private static JsonObject newComment(Data data, JsonObject viewer, String text, String field) throws Reply {
        if (text.isEmpty()) throw new Reply(400, field + " is required");
        int max = 0;
        for (JsonElement p : data.list("posts")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("comments")) {
                max = Math.max(max, c.getAsJsonObject().get("id").getAsInt());
                for (JsonElement r : c.getAsJsonObject().getAsJsonArray("replies")) max = Math.max(max, r.getAsJsonObject().get("id").getAsInt());
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", max + 1);
        comment.add("user_id", viewer.get("id"));
        comment.addProperty("text", text);
        comment.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        comment.add("likes", new JsonArray());
        if (field.equals("comment")) comment.add("replies", new JsonArray());
        return comment;
    }

    /** The post and the comment with that id. */
    private static JsonObject[] comment(Data data, int id) throws Reply {
        for (JsonElement p : data.list("posts")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("comments")) {
                if (c.getAsJsonObject().get("id").getAsInt() == id) return new JsonObject[]{p.getAsJsonObject(), c.getAsJsonObject()};
            }
        }
        throw new Reply(404, "No such comment " + id);
    }

    /** The post, the comment and the reply with that id. */
    private static JsonObject[] reply(Data data, int id) throws Reply {
        for (JsonElement p : data.list("posts")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("comments")) {
                for (JsonElement r : c.getAsJsonObject().getAsJsonArray("replies")) {
                    if (r.getAsJsonObject().get("id").getAsInt() == id) {
                        return new JsonObject[]{p.getAsJsonObject(), c.getAsJsonObject(), r.getAsJsonObject()};
                    }
                }
            }
        }
        throw new Reply(404, "No such reply " + id);
    }

    private static JsonObject likeComment(Data data, JsonObject viewer, JsonObject comment, boolean like) {
        JsonArray likes = comment.getAsJsonArray("likes");
        likes.remove(viewer.get("id"));
        if (like) likes.add(viewer.get("id"));
        return message(like ? "Liked" : "Unliked");
    }

    private static JsonObject message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("message", text);
        return out;
    }
}
