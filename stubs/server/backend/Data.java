// Part of the back-end stand-in (see BackendServer): the in-memory store, seeded from the data file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

import java.util.UUID;

public class Data {
    public final JsonObject root;

    private Data(JsonObject root) {
        this.root = root;
    }

    /**
     * Merges the data files in order: a list extends the list of that name, any other value replaces it,
     * and "patch": {"list": {"id": {fields}}} adds fields to records of earlier files.
     */
    static Data load(List<String> files) {
        JsonObject root = new JsonObject();
        Data data = new Data(root);
        for (String json : files) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                if (e.getKey().equals("patch")) {
                    for (Map.Entry<String, JsonElement> list : e.getValue().getAsJsonObject().entrySet()) {
                        for (Map.Entry<String, JsonElement> rec : list.getValue().getAsJsonObject().entrySet()) {
                            JsonObject target = data.find(list.getKey(), "id", new JsonPrimitive(Integer.parseInt(rec.getKey())));
                            for (Map.Entry<String, JsonElement> field : rec.getValue().getAsJsonObject().entrySet()) {
                                target.add(field.getKey(), field.getValue());
                            }
                        }
                    }
                } else if (e.getValue().isJsonArray()) {
                    data.list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    root.add(e.getKey(), e.getValue());
                }
            }
        }
        return data;
    }

    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public JsonObject find(String list, String field, JsonElement value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(o.get(field))) return o;
        }
        return null;
    }

    public JsonObject byId(String list, int id) throws Reply {
        JsonObject o = find(list, "id", new JsonPrimitive(id));
        if (o == null) throw new Reply(404, "No such " + list + " " + id);
        return o;
    }

    public int nextId(String list) {
        int max = 0;
        for (JsonElement e : list(list)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    public JsonObject userByToken(String token) {
        for (JsonElement e : list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("tokens") && user.getAsJsonArray("tokens").contains(new JsonPrimitive(token))) return user;
        }
        return null;
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        if (!user.has("tokens")) user.add("tokens", new JsonArray());
        user.getAsJsonArray("tokens").add(token);
        return token;
    }

    /** Items of one page (1-based) of the given size, with current_page, last_page, total and data. */
    public static JsonObject page(JsonArray all, int page, int size) {
        JsonObject out = new JsonObject();
        int last = Math.max(1, (all.size() + size - 1) / size);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
        out.addProperty("current_page", page);
        out.addProperty("last_page", last);
        out.addProperty("total", all.size());
        out.add("data", items);
        return out;
    }
}
