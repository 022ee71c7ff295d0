// Part of the back-end stand-in (see BackendServer): book downloads, reading logs and positions, the reader's bookmarks, notes and insights.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ReadingRoutes {
    private ReadingRoutes() {
    }

    static void register(BackendServer server) {
        Data data = server.data;

        // With book_id: the user's log of that book (FolioBookEventModel), one datum even before any reading.
        // Without: the user's logs, newest first, optionally of one book_type (ReaderLogModel).
        server.get("/api/readerlog", r -> {
            JsonObject user = r.user();
            JsonObject out = AccountRoutes.ok();
            if (r.params.containsKey("book_id")) {
                int bookId = r.integer("book_id", 0);
                data.byId("books", bookId);
                JsonObject log = log(data, user, bookId, false);
                JsonObject datum = new JsonObject();
                datum.add("read_location", log == null ? null : log.get("read_location"));
                datum.add("book_marks", log == null ? new JsonArray() : log.get("book_marks"));
                JsonArray list = new JsonArray();
                list.add(datum);
                JsonObject page = new JsonObject();
                page.add("data", list);
                out.add("data", page);
                return out;
            }
            int type = r.integer("book_type", 0);
            JsonArray logs = new JsonArray();
            for (JsonElement e : data.list("reader_logs")) {
                JsonObject log = e.getAsJsonObject();
                if (log.get("user_id").getAsInt() != id(user)) continue;
                if (type != 0 && !String.valueOf(type).equals(log.get("book_type").getAsString())) continue;
                JsonObject book = data.byId("books", log.get("book_id").getAsInt());
                JsonObject item = log.deepCopy();
                item.remove("book_marks");
                item.addProperty("book_id", book.get("id").getAsString());
                item.addProperty("cover_image", book.get("cover").getAsString());
                logs.add(item);
            }
            JsonArray newest = new JsonArray();
            for (int i = logs.size() - 1; i >= 0; i--) newest.add(logs.get(i));
            out.addProperty("cover_base_url", server.host());
            out.add("data", Data.page(newest, r.integer("page", 1), 10));
            return out;
        });

        server.post("/api/v1/android/readerlogv2", r -> {
            JsonObject user = r.user();
            JsonObject book = data.byId("books", Integer.parseInt(r.str("book_id")));
            String date = r.str("date");
            try {
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            } catch (ParseException e) {
                throw new Reply(400, "date must be yyyy-MM-dd HH:mm:ss");
            }
            JsonObject log = log(data, user, book.get("id").getAsInt(), true);
            for (String field : new String[]{"read_location", "words_read", "page_number", "action", "chapterNumber", "word_count"}) {
                if (r.params.containsKey(field)) log.addProperty(field, r.params.get(field));
            }
            log.addProperty("book_location", log.get("read_location").isJsonNull() ? null : log.get("read_location").getAsString());
            log.addProperty("date", date);
            log.addProperty("book_name", book.get("name").getAsString());
            log.addProperty("book_type", book.get("type").getAsString());
            data.list("reader_logs").remove(log);
            data.list("reader_logs").add(log);
            return AccountRoutes.ok();
        });

        server.get("/api/v1/android/readsample/log", r -> {
            JsonObject user = r.user();
            int bookId = r.integer("book_id", 0);
            data.byId("books", bookId);
            JsonObject log = null;
            for (JsonElement e : data.list("sample_logs")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("user_id").getAsInt() == id(user) && o.get("book_id").getAsString().equals(String.valueOf(bookId))) log = o;
            }
            JsonObject datum = new JsonObject();
            for (String field : new String[]{"read_location", "last_sample_page", "page_number"}) {
                datum.add(field, log == null ? null : log.get(field));
            }
            JsonObject out = AccountRoutes.ok();
            out.add("data", datum);
            return out;
        });

        server.post("/api/v1/android/readsample/log", r -> {
            JsonObject user = r.user();
            JsonObject body = r.json();
            if (!body.has("book_id")) throw new Reply(400, "book_id is required");
            JsonObject book = data.byId("books", body.get("book_id").getAsInt());
            body.addProperty("user_id", id(user));
            body.addProperty("book_id", book.get("id").getAsString());
            JsonArray logs = data.list("sample_logs");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject o = logs.get(i).getAsJsonObject();
                if (o.get("user_id").getAsInt() == id(user) && o.get("book_id").equals(body.get("book_id"))) logs.remove(i);
            }
            logs.add(body);
            JsonObject out = AccountRoutes.ok();
            out.add("data", body);
            return out;
        });

        server.get("/api/bookdownload", r -> {
            JsonObject user = r.user();
            JsonObject book = data.byId("books", r.integer("book_id", 0));
            if (!owns(data, user, book)) throw new Reply(403, "Please buy this book to read it");
            return epub(data, book);
        });

        // The sample is the whole file; the sample reader stops at the sample's end. The signature
        // header is HMAC-signed with a key that only the real back end holds, so it is not checked here.
        server.get("/api/v1/book/sample/download", r -> {
            r.user();
            return epub(data, data.byId("books", r.integer("book_id", 0)));
        });

        // The part of the book page that delivery and the offline clean-up read (area "book" owns this path).

        server.post("/api/v1/android/reader/session", r -> {
            JsonObject user = r.user();
            data.byId("books", Integer.parseInt(r.str("book_id")));
            JsonObject session = new JsonObject();
            session.addProperty("id", data.nextId("reader_sessions"));
            session.addProperty("user_id", id(user));
            session.addProperty("book_id", Integer.parseInt(r.str("book_id")));
            session.addProperty("start_time", r.str("start_time"));
            session.addProperty("page_count", r.integer("page_count", 0));
            data.list("reader_sessions").add(session);
            JsonObject d = new JsonObject();
            d.addProperty("id", session.get("id").getAsString());
            JsonObject out = AccountRoutes.ok();
            out.add("data", d);
            return out;
        });

        server.post("/api/v1/android/reader/session/update", r -> {
            JsonObject session = mine(data, "reader_sessions", r.user(), r.integer("id", 0));
            session.addProperty("end_time", r.str("end_time"));
            session.addProperty("page_count", r.integer("page_count", 0));
            return AccountRoutes.ok();
        });

        // A highlight is kept by its book and code: sending it again (a new colour, a note) updates it.
        server.post("/api/v1/android/reader/note", r -> {
            JsonObject user = r.user();
            int bookId = Integer.parseInt(r.str("book_id"));
            data.byId("books", bookId);
            JsonObject note = null;
            for (JsonElement e : data.list("reader_notes")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("user_id").getAsInt() == id(user) && o.get("book_id").getAsInt() == bookId
                        && o.get("code").getAsString().equals(r.str("code"))) note = o;
            }
            if (note == null) {
                note = new JsonObject();
                note.addProperty("id", data.nextId("reader_notes"));
                note.addProperty("user_id", id(user));
                note.addProperty("book_id", bookId);
                data.list("reader_notes").add(note);
            }
            for (String field : new String[]{"code", "chapter_index", "start_index", "start_offset", "end_index", "end_offset", "color", "is_note", "style", "status", "type", "source"}) {
                note.addProperty(field, r.integer(field, 0));
            }
            note.addProperty("content", r.params.getOrDefault("content", ""));
            note.addProperty("note", r.params.getOrDefault("note", ""));
            JsonObject out = AccountRoutes.ok();
            out.add("data", note);
            return out;
        });

        server.get("/api/v1/android/reader/notes", r -> {
            JsonObject user = r.user();
            JsonArray notes = new JsonArray();
            for (JsonElement e : data.list("reader_notes")) {
                if (e.getAsJsonObject().get("user_id").getAsInt() == id(user)) notes.add(e);
            }
            JsonObject out = AccountRoutes.ok();
            out.add("notes", notes);
            return out;
        });

        server.delete("/api/v1/android/reader/note", r -> {
            data.list("reader_notes").remove(mine(data, "reader_notes", r.user(), r.integer("id", 0)));
            return AccountRoutes.ok();
        });

        // Bookmarks live in the book's reader log (book_marks), as the reader log answers carry them.
        server.post("/api/v1/android/reader/bookmark", r -> {
            JsonObject user = r.user();
            JsonObject book = data.byId("books", Integer.parseInt(r.str("book_id")));
            JsonObject mark = new JsonObject();
            int next = 1;
            for (JsonElement e : data.list("reader_logs")) {
                for (JsonElement m : e.getAsJsonObject().getAsJsonArray("book_marks")) next = Math.max(next, m.getAsJsonObject().get("_id").getAsInt() + 1);
            }
            mark.addProperty("_id", String.valueOf(next));
            mark.addProperty("book_id", book.get("id").getAsString());
            mark.addProperty("page_number", r.str("page_number"));
            for (String field : new String[]{"chapter_name", "book_mark_location", "code", "pagePositionInChapter", "pagePositionInBook"}) {
                mark.addProperty(field, r.params.getOrDefault(field, ""));
            }
            JsonObject log = log(data, user, book.get("id").getAsInt(), true);
            log.getAsJsonArray("book_marks").add(mark);
            JsonObject d = new JsonObject();
            d.addProperty("id", mark.get("_id").getAsString());
            d.addProperty("code", r.integer("code", 0));
            JsonObject out = AccountRoutes.ok();
            out.add("data", d);
            return out;
        });

        server.delete("/api/v1/android/reader/bookmark", r -> {
            JsonObject user = r.user();
            String markId = r.str("id");
            for (JsonElement e : data.list("reader_logs")) {
                JsonObject log = e.getAsJsonObject();
                if (log.get("user_id").getAsInt() != id(user)) continue;
                JsonArray marks = log.getAsJsonArray("book_marks");
                for (int i = 0; i < marks.size(); i++) {
                    if (marks.get(i).getAsJsonObject().get("_id").getAsString().equals(markId)) {
                        marks.remove(i);
                        return AccountRoutes.ok();
                    }
                }
            }
            throw new Reply(404, "No such bookmark");
        });

        server.post("/api/v1/android/reader/chapter", r -> {
            JsonObject user = r.user();
            int bookId = Integer.parseInt(r.str("book_id"));
            data.byId("books", bookId);
            JsonArray chapters = finished(data, user, bookId);
            JsonPrimitive chapter = new JsonPrimitive(Integer.parseInt(r.str("chapter")));
            if (!chapters.contains(chapter)) chapters.add(chapter);
            return AccountRoutes.ok();
        });

        server.get("/api/v1/android/reader/chapters", r -> {
            JsonObject user = r.user();
            int bookId = r.integer("book_id", 0);
            data.byId("books", bookId);
            JsonObject d = new JsonObject();
            d.add("chapters", finished(data, user, bookId));
            JsonObject out = AccountRoutes.ok();
            out.add("data", d);
            return out;
        });

        server.post("/api/v1/android/reader/corrupted", r -> {
            JsonObject user = r.user();
            JsonObject report = new JsonObject();
            report.addProperty("id", data.nextId("corrupt_reports"));
            report.addProperty("user_id", id(user));
            report.addProperty("book_id", data.byId("books", r.integer("book_id", 0)).get("id").getAsInt());
            report.addProperty("error_code", r.str("error_code"));
            report.addProperty("platform", r.params.getOrDefault("platform", ""));
            report.addProperty("message", r.params.getOrDefault("message", ""));
            data.list("corrupt_reports").add(report);
            return AccountRoutes.ok();
        });
    }

    private static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    /** 1: a book bought on its own; 2: a summary read with a plan; 0: free. */
    private static int purchaseType(JsonObject book) {
        if (book.get("is_free").getAsBoolean()) return 0;
        return book.get("type").getAsInt() == 3 ? 2 : 1;
    }

    /** Free books, summaries with an active plan or the free pick, and books in the user's library (where a purchase puts them). */
    static boolean owns(Data data, JsonObject user, JsonObject book) {
        switch (purchaseType(book)) {
            case 0:
                return true;
            case 2:
                return BookRoutes.freePick(book) || user.has("plan") && !user.get("plan").isJsonNull();
            default:
                return LibraryRoutes.entry(data, "library", user, book) != null;
        }
    }

    private static JsonObject log(Data data, JsonObject user, int bookId, boolean create) {
        for (JsonElement e : data.list("reader_logs")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == id(user) && o.get("book_id").getAsInt() == bookId) return o;
        }
        if (!create) return null;
        JsonObject log = new JsonObject();
        log.addProperty("id", data.nextId("reader_logs"));
        log.addProperty("user_id", id(user));
        log.addProperty("book_id", bookId);
        log.add("read_location", null);
        log.add("book_marks", new JsonArray());
        data.list("reader_logs").add(log);
        return log;
    }

    private static JsonObject mine(Data data, String list, JsonObject user, int recordId) throws Reply {
        JsonObject o = data.byId(list, recordId);
        if (o.get("user_id").getAsInt() != id(user)) throw new Reply(403, "Not yours");
        return o;
    }

    private static JsonArray finished(Data data, JsonObject user, int bookId) {
        for (JsonElement e : data.list("finished_chapters")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == id(user) && o.get("book_id").getAsInt() == bookId) return o.getAsJsonArray("chapters");
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id(user));
        o.addProperty("book_id", bookId);
        o.add("chapters", new JsonArray());
        data.list("finished_chapters").add(o);
        return o.getAsJsonArray("chapters");
    }

    /**
     * The book's EPUB 3 file, written from its record: the title page, then chapters made of its
     * description and keywords (eight for books, three for shorts and summaries), with an NCX and a
     * nav document. A book with "epub_corrupt" set gets a package without a container.
     */
    static byte[] epub(Data data, JsonObject book) throws Reply {
        if (!book.has("epub")) throw new Reply(404, "This book has no file");
        String title = esc(book.get("name").getAsString());
        String author = esc(data.byId("users", book.get("author_id").getAsInt()).get("name").getAsString());
        int count = book.get("type").getAsInt() == 1 ? 8 : 3;
        StringBuilder manifest = new StringBuilder(), spine = new StringBuilder(), ncx = new StringBuilder(), nav = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            stored(zip, "mimetype", "application/epub+zip");
            if (!book.has("epub_corrupt")) {
                zip.putNextEntry(new ZipEntry("META-INF/container.xml"));
                zip.write(("<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                        + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>")
                        .getBytes(StandardCharsets.UTF_8));
            }
            for (int i = 1; i <= count; i++) {
                String name = "Chapter " + i;
                StringBuilder body = new StringBuilder("<h1>" + name + "</h1>");
                for (int p = 0; p < 6; p++) {
                    body.append("<p>").append(esc(book.get("description").getAsString())).append(' ');
                    for (JsonElement k : book.getAsJsonArray("keywords")) body.append(esc(k.getAsString())).append(' ');
                    body.append(title).append(", ").append(name.toLowerCase()).append(", part ").append(p + 1).append(".</p>");
                }
                zip.putNextEntry(new ZipEntry("OEBPS/chapter" + i + ".xhtml"));
                zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + name
                        + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
                manifest.append("<item id=\"c").append(i).append("\" href=\"chapter").append(i).append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"c").append(i).append("\"/>");
                ncx.append("<navPoint id=\"n").append(i).append("\" playOrder=\"").append(i).append("\"><navLabel><text>").append(name)
                        .append("</text></navLabel><content src=\"chapter").append(i).append(".xhtml\"/></navPoint>");
                nav.append("<li><a href=\"chapter").append(i).append(".xhtml\">").append(name).append("</a></li>");
            }
            zip.putNextEntry(new ZipEntry("OEBPS/content.opf"));
            zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"id\">book-" + book.get("id") + "</dc:identifier>"
                    + "<dc:title>" + title + "</dc:title><dc:creator>" + author + "</dc:creator><dc:language>" + book.get("language").getAsString()
                    + "</dc:language><dc:description>" + esc(book.get("description").getAsString()) + "</dc:description></metadata><manifest>"
                    + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + "<item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/>" + manifest
                    + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("OEBPS/toc.ncx"));
            zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head/><docTitle><text>"
                    + title + "</text></docTitle><navMap>" + ncx + "</navMap></ncx>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("OEBPS/nav.xhtml"));
            zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\">"
                    + "<head><title>" + title + "</title></head><body><nav epub:type=\"toc\"><ol>" + nav + "</ol></nav></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void stored(ZipOutputStream zip, String name, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.US_ASCII);
        ZipEntry entry = new ZipEntry(name);
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(b.length);
        CRC32 crc = new CRC32();
        crc.update(b);
        entry.setCrc(crc.getValue());
        zip.putNextEntry(entry);
        zip.write(b);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
