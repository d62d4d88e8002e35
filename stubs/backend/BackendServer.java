// Stand-in for the app's backend (the server behind Api.java and TransferApi.java), which can't be
// had here: a small in-memory HTTP server on 127.0.0.1 that serves every endpoint the app calls,
// computed from state it holds, starting from catalogue.json, plus the small media files it names.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {

    private static final String PREFIX = "/api/v1/";
    private static final int PAGE = 15;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> tvPairs = new HashMap<>();
    private final Map<Integer, JsonObject> lessons = new HashMap<>();
    private JsonObject db;
    private int nextId = 1000;

    // State of the request being handled; handle() is synchronized, so one request at a time.
    private String method;
    private List<String> args;
    private String[] segs;
    private Map<String, String> query;
    private JsonObject body;
    private Map<String, Object[]> parts;
    private JsonObject me;
    /** The token the current request came with; the signed-in user's own record carries it, as a login's does. */
    private String myToken;

    /** An HTTP error answered as {"message": ...}. */
    private static final class Err extends RuntimeException {
        final int code;

        Err(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        load();
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Switches the app off with a message, as the backend's admin does (the configs' app_disabled). */
    public synchronized void disableApp(String message) {
        db.getAsJsonObject("configs").add("app_disabled", obj("disabled", true, "disabledMsg", message));
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    //region Loading
    private void load() throws IOException {
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/catalogue.json")) {
            text = in != null ? new String(in.readAllBytes(), UTF_8)
                    : Files.readString(Paths.get("stubs/backend/catalogue.json"));
        }
        db = JsonParser.parseString(text.replace("{base}", baseUrl())).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (String list : new String[]{"posts", "comments", "stories", "notifications"}) {
            for (JsonElement e : db.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("_created", now - 60_000L * (o.has("_age_min") ? o.get("_age_min").getAsLong() : 0));
            }
        }
        for (JsonElement p : db.getAsJsonArray("products")) {
            for (JsonElement m : p.getAsJsonObject().getAsJsonArray("modules")) {
                for (JsonElement l : m.getAsJsonObject().getAsJsonArray("lessons")) {
                    l.getAsJsonObject().addProperty("_product", p.getAsJsonObject().get("id").getAsInt());
                    l.getAsJsonObject().addProperty("_module", m.getAsJsonObject().get("id").getAsInt());
                    l.getAsJsonObject().add("_module_name", m.getAsJsonObject().get("name"));
                    lessons.put(l.getAsJsonObject().get("id").getAsInt(), l.getAsJsonObject());
                }
            }
        }
    }
    //endregion

    //region HTTP plumbing
    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!path.startsWith(PREFIX)) throw new Err(404, "Not found");
            String[] raw = path.substring(PREFIX.length()).split("/");
            segs = new String[raw.length];
            for (int i = 0; i < raw.length; i++) segs[i] = URLDecoder.decode(raw[i], UTF_8);
            method = ex.getRequestMethod();
            query = new HashMap<>();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
                }
            }
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            parts = contentType.startsWith("multipart/") ? multipart(bytes, contentType) : new HashMap<>();
            body = new JsonObject();
            if (parts.isEmpty() && bytes.length > 0) {
                try {
                    JsonElement parsed = JsonParser.parseString(new String(bytes, UTF_8));
                    if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // A body that is not JSON (e.g. raw bytes) carries no fields.
                }
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            myToken = auth == null ? null : auth.replaceFirst("(?i)^Bearer\\s+", "").trim();
            Integer uid = myToken == null ? null : tokens.get(myToken);
            me = uid == null ? null : user(uid);
            if (segs[0].equals("files") && segs.length > 1) {
                String name = path.substring(PREFIX.length() + "files/".length());
                out = file(URLDecoder.decode(name, UTF_8));
                type = mime(name);
            } else {
                out = gson.toJson(clean(route())).getBytes(UTF_8);
            }
        } catch (Err e) {
            status = e.code;
            out = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = error(String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return gson.toJson(o).getBytes(UTF_8);
    }

    /** Parts of a multipart body: name -> {filename or null, bytes}. */
    private static Map<String, Object[]> multipart(byte[] bytes, String contentType) {
        Map<String, Object[]> result = new HashMap<>();
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(bytes, ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headers.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            String filename = headers.contains("filename=\"") ? headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            result.put(name, new Object[]{filename, content.getBytes(ISO_8859_1)});
        }
        return result;
    }

    /** True when the request is METHOD and its path matches; each * is captured into args. */
    private boolean is(String pattern) {
        String[] p = pattern.split(" ");
        String[] want = p[1].split("/");
        if (!p[0].equals(method) || want.length != segs.length) return false;
        List<String> captured = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) captured.add(segs[i]);
            else if (!want[i].equals(segs[i])) return false;
        }
        args = captured;
        return true;
    }

    private int arg(int i) {
        try {
            return Integer.parseInt(args.get(i));
        } catch (NumberFormatException e) {
            throw new Err(404, "Not found: " + args.get(i));
        }
    }

    /** The first of the keys present in the body, as a string. */
    private String str(String... keys) {
        for (String k : keys) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                return body.get(k).isJsonPrimitive() ? body.get(k).getAsString() : body.get(k).toString();
            }
        }
        return null;
    }

    private Integer num(String... keys) {
        String s = str(keys);
        try {
            return s == null ? null : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Integer queryInt(String key, Integer fallback) {
        String v = query.get(key);
        return v == null || v.isEmpty() || v.equals("null") ? fallback : Integer.valueOf(v);
    }

    /** A copy without the server-side keys (those starting with _). */
    private static JsonElement clean(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) o.add(en.getKey(), clean(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(clean(x));
            return a;
        }
        return e;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonObject sub(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    private static boolean contains(JsonArray a, int id) {
        return a.contains(new JsonPrimitive(id));
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private JsonObject find(String list, int id) {
        for (JsonElement e : db.getAsJsonArray(list)) if (id(e.getAsJsonObject()) == id) return e.getAsJsonObject();
        throw new Err(404, list + " " + id + " not found");
    }

    private JsonObject user(int id) {
        for (JsonElement e : db.getAsJsonArray("users")) if (id(e.getAsJsonObject()) == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject me() {
        if (me == null) throw new Err(401, "Unauthenticated.");
        return me;
    }

    private static String ago(JsonObject o) {
        long min = (System.currentTimeMillis() - o.get("_created").getAsLong()) / 60_000;
        return min < 1 ? "agora" : min < 60 ? "há " + min + " min" : min < 1440 ? "há " + min / 60 + " h" : "há " + min / 1440 + " d";
    }
    //endregion

    //region Routes
    private JsonElement route() {
        // Accounts
        if (is("POST app/user")) return register();
        if (is("POST app/login")) return login();
        if (is("POST app/resetpassword")) return resetPassword();
        if (is("GET app/user")) return userOut(me());
        if (is("PUT app/user")) return editUser();
        if (is("DELETE app/user")) {
            db.getAsJsonArray("users").remove(me());
            tokens.values().removeIf(v -> v == id(me));
            return obj("deleted", true);
        }
        if (is("POST app/user/terms")) {
            me().addProperty("terms_accepted", true);
            return obj("status", "accepted");
        }
        if (is("DELETE app/user/flags/facebookpixel")) {
            sub(me(), "flags").remove("facebookpixel");
            return userOut(me);
        }
        if (is("POST app/user/resend")) {
            me().addProperty("_confirmation_sent", System.currentTimeMillis());
            return userOut(me);
        }
        // Catalogue
        if (is("GET app/home")) return db.get("configs");
        // The /auth variants require a signed-in caller; the others show the caller's state if any.
        if (is("GET app/timeline")) return home();
        if (is("GET app/timeline/auth") && me() != null) return home();
        if (is("GET app/products/*")) return productOut(find("products", arg(0)), true);
        if (is("GET app/products/*/auth") && me() != null) return productOut(find("products", arg(0)), true);
        if (is("POST app/products/*/favorite")) return favorite("_fav_products", find("products", arg(0)), true);
        if (is("DELETE app/products/*/favorite")) return favorite("_fav_products", find("products", arg(0)), false);
        if (is("GET app/purchases/auth")) return products(p -> contains(arr(me(), "_purchases"), id(p)));
        if (is("GET app/subscriptions/auth")) return subscriptions();
        if (is("GET app/certificates")) return certificates(me());
        if (is("GET app/lessons/favorites")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(me(), "_fav_lessons")) out.add(lessonOut(lesson(e.getAsInt())));
            return out;
        }
        if (is("GET app/lessons/*")) return lessonOut(lesson(arg(0)));
        if (is("GET app/lessons/*/auth") && me() != null) return lessonOut(lesson(arg(0)));
        if (is("POST app/lessons/*/favorite")) return favorite("_fav_lessons", lesson(arg(0)), true);
        if (is("DELETE app/lessons/*/favorite")) return favorite("_fav_lessons", lesson(arg(0)), false);
        if (is("POST app/lessons/*/seen")) return seen(lesson(arg(0)));
        if (is("POST app/lessons/*/rating")) return rate(lesson(arg(0)));
        if (is("POST app/lessons/*/annotation")) return saveNote(lesson(arg(0)));
        if (is("GET app/annotation")) return notes();
        if (is("GET app/pspdfkits")) {
            JsonElement saved = sub(me(), "_pdf").get(String.valueOf(query.get("pdf_id")));
            return saved != null ? saved : obj("pdf_id", query.get("pdf_id"), "annotations", new JsonArray());
        }
        if (is("POST app/pspdfkits/*")) {
            JsonObject saved = body.deepCopy();
            saved.addProperty("pdf_id", args.get(0));
            saved.addProperty("updated_at", System.currentTimeMillis());
            sub(me(), "_pdf").add(args.get(0), saved);
            return saved;
        }
        if (is("GET app/search") || is("GET app/search/auth")) return search();
        if (is("POST app/search/update") || is("POST app/search/update/auth")) {
            JsonObject search = sub(db, "_searches").getAsJsonObject(String.valueOf(str("search_id")));
            if (search == null) throw new Err(404, "Search not found");
            search.addProperty("type", str("type"));
            return search;
        }
        if (is("GET app/notifications")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("_to").getAsInt() == id(me())) out.add(withAgo(n));
            }
            return reverse(out);
        }
        if (is("POST app/notifications/allread")) {
            int count = 0;
            for (JsonElement e : db.getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("_to").getAsInt() == id(me()) && !flag(n, "read")) {
                    n.addProperty("read", true);
                    count++;
                }
            }
            return obj("read", count);
        }
        // Lesson comments and post comments share one store, keyed by target.
        if (is("GET app/lessons/*/comment") || is("GET app/posts/*/comment")) return comments(target());
        if (is("POST app/lessons/*/comment") || is("POST app/posts/*/comment")) return addComment(target());
        if (is("GET app/lessons/*/comment/*") || is("GET app/posts/*/comment/*")) return commentOut(comment(target(), arg(1)));
        if (is("PUT app/lessons/*/comment/*") || is("PUT app/posts/*/comment/*")) return editComment(comment(target(), arg(1)));
        if (is("DELETE app/lessons/*/comment/*") || is("DELETE app/posts/*/comment/*")) return deleteComment(target(), comment(target(), arg(1)));
        // Community
        if (is("GET app/social")) return social();
        if (is("GET app/posts/timeline/userscanusetags")) return tags(t -> visible(t) && (flag(t, "can_users_use") || flag(me(), "is_producer")));
        if (is("GET app/posts/timeline/segmentedtags")) return tags(this::visible);
        if (is("POST app/posts")) return createPost();
        if (is("GET app/posts/*")) return postOut(post(arg(0)));
        if (is("DELETE app/posts/*")) {
            JsonObject post = post(arg(0));
            if (post.get("appuser_id").getAsInt() != id(me()) && !flag(me, "is_producer")) throw new Err(403, "Not allowed");
            db.getAsJsonArray("posts").remove(post);
            return postOut(post);
        }
        if (is("POST app/posts/*/like")) return like(post(arg(0)), true);
        if (is("DELETE app/posts/*/like")) return like(post(arg(0)), false);
        if (is("POST app/posts/*/view")) return new JsonPrimitive(String.valueOf(view(post(arg(0)))));
        if (is("POST app/viewposts")) {
            int viewed = 0;
            for (JsonElement e : arr(body, "posts")) {
                for (JsonElement p : db.getAsJsonArray("posts")) if (id(p.getAsJsonObject()) == e.getAsInt()) viewed += view(p.getAsJsonObject()) > 0 ? 1 : 0;
            }
            return new JsonPrimitive(String.valueOf(viewed));
        }
        if (is("POST app/posts/*/sharecount")) {
            JsonObject post = post(arg(0));
            post.addProperty("share_count", (post.has("share_count") ? post.get("share_count").getAsInt() : 0) + 1);
            return postOut(post);
        }
        if (is("POST app/posts/*/report")) {
            JsonObject post = post(arg(0));
            if (!contains(arr(post, "_reporters"), id(me()))) arr(post, "_reporters").add(id(me));
            return postOut(post);
        }
        if (is("POST app/posts/*/vote")) return vote(post(arg(0)));
        if (is("POST app/posts/*/commentshow") || is("POST app/posts/*/commenthide")) {
            JsonObject post = post(arg(0));
            me();
            post.addProperty("show_comments", segs[3].equals("commentshow"));
            return obj("post_id", id(post), "show_comments", post.get("show_comments"));
        }
        if (is("GET app/posts/*/live")) {
            JsonObject post = post(arg(0));
            return obj("post_id", id(post), "show_comments", !post.has("show_comments") || flag(post, "show_comments"),
                    "comments", comments("post:" + id(post)));
        }
        if (is("POST app/posts/*/live")) return addComment("post:" + id(post(arg(0))));
        // Stories
        if (is("POST app/stories")) return createStory();
        if (is("POST app/stories/view")) {
            int viewed = 0;
            for (JsonElement e : arr(body, "stories")) {
                for (JsonElement s : db.getAsJsonArray("stories")) {
                    JsonObject story = s.getAsJsonObject();
                    if (id(story) == e.getAsInt() && !contains(arr(story, "_viewers"), id(me()))) {
                        arr(story, "_viewers").add(id(me));
                        viewed++;
                    }
                }
            }
            return obj("viewed", viewed);
        }
        if (is("DELETE app/stories/*")) {
            JsonObject story = find("stories", arg(0));
            if (story.get("appuser_id").getAsInt() != id(me()) && !flag(me, "is_producer")) throw new Err(403, "Not allowed");
            db.getAsJsonArray("stories").remove(story);
            return storyItemOut(story);
        }
        if (is("GET app/stories/*/details")) return storyDetails(arg(0));
        // Gamification
        if (is("GET app/gamifications")) return db.get("rules");
        if (is("GET app/gamifications/ranking")) return ranking();
        // Cast: a TV paired by its key plays what the app sends it.
        if (is("POST cast/connect")) {
            String key = query.get("key");
            if (key == null || key.isEmpty()) throw new Err(422, "key is required");
            tvPairs.put(key, String.valueOf(query.get("uid")));
            return obj("con", true, "key", key);
        }
        if (is("POST cast/playvideo")) {
            boolean paired = tvPairs.containsKey(String.valueOf(query.get("key")));
            if (paired) sub(db, "_playing").add(query.get("key"), gson.toJsonTree(query));
            return obj("con", paired, "video_id", query.get("video_id"));
        }
        // Files
        if (is("POST app/file/*")) return upload(args.get(0));
        throw new Err(404, "No endpoint " + method + " " + String.join("/", segs));
    }
    //endregion

    //region Accounts
    private JsonElement register() {
        String email = str("email");
        if (email == null || email.isBlank() || str("password") == null) throw new Err(422, "E-mail e senha são obrigatórios");
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (email.equalsIgnoreCase(e.getAsJsonObject().get("email").getAsString())) throw new Err(422, "E-mail já cadastrado");
        }
        JsonObject u = obj("id", nextId++, "name", str("name"), "email", email, "_password", str("password"),
                "image", str("image"), "localPhoneNumber", str("phone", "localPhoneNumber"), "is_producer", false,
                "verified", false, "terms_accepted", Boolean.parseBoolean(str("terms_check_accepted", "termsAccepted", "terms_accepted")),
                "flags", new JsonObject(), "_score", 0);
        db.getAsJsonArray("users").add(u);
        return session(u);
    }

    private JsonElement login() {
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("email").getAsString().equalsIgnoreCase(String.valueOf(str("email")))
                    && u.get("_password").getAsString().equals(str("password"))) return session(u);
        }
        throw new Err(401, "E-mail ou senha inválidos");
    }

    private JsonObject session(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(u));
        JsonObject out = userOut(u);
        out.addProperty("api_token", token);
        return out;
    }

    private JsonElement resetPassword() {
        String email = str("email"), cpf = str("cpf", "doc_number"), phone = str("phone");
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if ((email != null && email.equalsIgnoreCase(u.get("email").getAsString()))
                    || (cpf != null && u.has("doc_number") && cpf.equals(u.get("doc_number").getAsString()))
                    || (phone != null && u.has("localPhoneNumber") && phone.endsWith(u.get("localPhoneNumber").getAsString()))) {
                u.addProperty("_reset_requested", System.currentTimeMillis());
                String mail = u.get("email").getAsString();
                return obj("appuser", obj("name", u.get("name"), "email", mail.charAt(0) + "***" + mail.substring(mail.indexOf('@'))),
                        "msg", "Enviamos as instruções para " + mail.charAt(0) + "***" + mail.substring(mail.indexOf('@')));
            }
        }
        throw new Err(404, "Usuário não encontrado");
    }

    private JsonElement editUser() {
        for (Map.Entry<String, JsonElement> en : body.entrySet()) {
            String k = en.getKey();
            if (en.getValue().isJsonNull() || k.startsWith("_") || k.equals("id") || k.equals("api_token")) continue;
            if (k.equals("password")) me().add("_password", en.getValue());
            else if (!k.equals("email") || !en.getValue().getAsString().isBlank()) me().add(k, en.getValue());
        }
        return userOut(me());
    }

    /** The user as the app sees it, with its computed fields. */
    private JsonObject userOut(JsonObject u) {
        JsonObject o = u.deepCopy();
        int unread = 0, notes = sub(u, "_notes").size();
        for (JsonElement e : db.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("_to").getAsInt() == id(u) && !flag(n, "read")) unread++;
        }
        o.addProperty("notifications_count", unread);
        o.addProperty("hasAnnotations", notes > 0);
        o.addProperty("hasCertificates", certificates(u).size() > 0);
        o.addProperty("purchased", arr(u, "_purchases").size() > 0);
        o.addProperty("subscribed", arr(u, "_subscriptions").size() > 0);
        o.add("features", obj("can_post", true));
        o.add("gamification", gamification(u));
        JsonArray tags = new JsonArray();
        for (JsonElement p : arr(u, "_purchases")) tags.add(obj("key", "product_" + p.getAsInt(), "value", "1"));
        o.add("tags", tags);
        if (u == me) o.addProperty("api_token", myToken);
        return o;
    }

    /** Summary of a user shown on posts, comments and stories. */
    private JsonObject person(int uid) {
        JsonObject u = user(uid);
        if (u == null) return obj("id", uid, "name", "Usuário removido");
        JsonObject g = gamification(u);
        return obj("id", uid, "name", u.get("name"), "image", u.get("image"), "stamp", u.get("stamp"),
                "is_producer", u.get("is_producer"), "verified", u.get("verified"),
                "gamification", obj("level", g.get("level"), "level_image", g.get("level_image")));
    }
    //endregion

    //region Gamification
    private void award(JsonObject u, String action) {
        for (JsonElement e : db.getAsJsonArray("rules")) {
            JsonObject rule = e.getAsJsonObject();
            if (!rule.get("_action").getAsString().equals(action)) continue;
            JsonObject last = sub(u, "_awards");
            long now = System.currentTimeMillis();
            if (last.has(action) && now - last.get(action).getAsLong() < rule.get("timeRateInMin").getAsLong() * 60_000) return;
            last.addProperty(action, now);
            u.addProperty("_score", (u.has("_score") ? u.get("_score").getAsInt() : 0) + rule.get("score").getAsInt());
        }
    }

    private JsonObject gamification(JsonObject u) {
        int score = u.has("_score") ? u.get("_score").getAsInt() : 0;
        JsonArray levels = db.getAsJsonArray("levels");
        int at = 0;
        for (int i = 0; i < levels.size(); i++) if (score >= levels.get(i).getAsJsonObject().get("min").getAsInt()) at = i;
        JsonObject level = levels.get(at).getAsJsonObject(), next = at + 1 < levels.size() ? levels.get(at + 1).getAsJsonObject() : null;
        int from = level.get("min").getAsInt(), to = next == null ? score : next.get("min").getAsInt();
        return obj("score", String.valueOf(score), "scoreLabel", "pontos", "level", level.get("level"),
                "level_image", baseUrl() + "files/nivel-" + (at + 1) + ".png", "position_str", position(u) + "º",
                "next_level", next == null ? null : next.get("level"), "next_level_score", next == null ? null : String.valueOf(to),
                "score_to_next_level", String.valueOf(to - score), "percent_to_next_level", to == from ? 100 : (score - from) * 100 / (to - from));
    }

    private List<JsonObject> byScore() {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("users")) users.add(e.getAsJsonObject());
        users.sort((a, b) -> (b.has("_score") ? b.get("_score").getAsInt() : 0) - (a.has("_score") ? a.get("_score").getAsInt() : 0));
        return users;
    }

    private int position(JsonObject u) {
        return byScore().indexOf(u) + 1;
    }

    private JsonElement ranking() {
        me();
        JsonArray ranking = new JsonArray();
        JsonObject top = new JsonObject();
        List<JsonObject> users = byScore();
        for (int i = 0; i < users.size(); i++) {
            JsonObject u = users.get(i), g = gamification(u);
            JsonObject row = obj("position", i + 1, "loggedUser", u == me, "image", u.get("image"), "name", u.get("name"),
                    "level", g.get("level"), "level_image", g.get("level_image"), "score_str", g.get("score").getAsString());
            ranking.add(row);
            if (i < 3) top.add("position" + (i + 1), row);
        }
        return obj("title", "Ranking", "description", "Ganhe pontos participando", "rankingImage", baseUrl() + "files/ranking.png",
                "scoreLabel", "pontos", "topThree", top, "ranking", ranking);
    }
    //endregion

    //region Catalogue
    private JsonObject lesson(int id) {
        JsonObject l = lessons.get(id);
        if (l == null) throw new Err(404, "Lesson " + id + " not found");
        return l;
    }

    private boolean canAccess(JsonObject product, JsonObject u) {
        return flag(product, "free") || (u != null && contains(arr(u, "_purchases"), id(product)));
    }

    private JsonObject progress(JsonObject u, int lessonId) {
        return u == null ? new JsonObject() : sub(sub(u, "_progress"), String.valueOf(lessonId));
    }

    private JsonObject lessonOut(JsonObject l) {
        JsonObject u = me, o = l.deepCopy(), product = find("products", l.get("_product").getAsInt());
        boolean access = flag(l, "free") || canAccess(product, u);
        String url = l.has("url") ? l.get("url").getAsString() : l.has("file") ? l.get("file").getAsString()
                : l.has("htmlUrl") ? l.get("htmlUrl").getAsString() : null;
        String type = access ? l.get("type").getAsString() : u == null ? "REGISTER" : "PAYWALL";
        o.add("action", obj("can_access", access, "type", type, "url", access ? url : product.get("_sales_url")));
        if (!access) {
            o.remove("questions");
            o.remove("attachments");
            o.remove("file");
            o.remove("htmlUrl");
        }
        if (l.has("questions")) o.addProperty("questions_count", l.getAsJsonArray("questions").size());
        o.add("product", obj("id", id(product), "name", product.get("name")));
        o.add("module", obj("id", l.get("_module"), "name", l.get("_module_name")));
        JsonObject seen = progress(u, id(l));
        o.addProperty("lesson_seen", flag(seen, "seen"));
        o.addProperty("percent_seen", seen.has("percent") ? seen.get("percent").getAsInt() : 0);
        o.addProperty("last_time_seconds", seen.has("time_seconds") ? seen.get("time_seconds").getAsInt() : 0);
        o.addProperty("favorite", u != null && contains(arr(u, "_fav_lessons"), id(l)));
        if (u != null && sub(u, "_ratings").has(String.valueOf(id(l)))) o.add("rating", sub(u, "_ratings").get(String.valueOf(id(l))));
        if (u != null && sub(u, "_notes").has(String.valueOf(id(l)))) o.add("annotation", sub(u, "_notes").get(String.valueOf(id(l))));
        int sum = 0, count = 0;
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonElement r = sub(e.getAsJsonObject(), "_ratings").get(String.valueOf(id(l)));
            if (r != null) {
                sum += r.getAsJsonObject().get("rating").getAsInt();
                count++;
            }
        }
        o.addProperty("ratingAvg", count == 0 ? 0 : (double) sum / count);
        List<JsonObject> all = productLessons(product);
        int index = all.indexOf(l);
        if (index + 1 < all.size()) o.addProperty("next_lesson_id", id(all.get(index + 1)));
        o.addProperty("comments_count", count("lesson:" + id(l)));
        return o;
    }

    private static List<JsonObject> productLessons(JsonObject product) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement m : product.getAsJsonArray("modules")) {
            for (JsonElement l : m.getAsJsonObject().getAsJsonArray("lessons")) all.add(l.getAsJsonObject());
        }
        return all;
    }

    private JsonObject productOut(JsonObject p, boolean full) {
        JsonObject u = me, o = p.deepCopy();
        List<JsonObject> all = productLessons(p);
        int seen = 0;
        JsonObject next = null;
        for (JsonObject l : all) {
            if (flag(progress(u, id(l)), "seen")) seen++;
            else if (next == null) next = l;
        }
        o.addProperty("can_access", canAccess(p, u));
        o.addProperty("favorite", u != null && contains(arr(u, "_fav_products"), id(p)));
        o.addProperty("percent", all.isEmpty() ? 0f : seen * 100f / all.size());
        o.addProperty("progress_str", seen + " de " + all.size() + " aulas");
        o.add("action", obj("can_access", canAccess(p, u), "type", "INTERNAL_URL", "url", "garreno://product/" + id(p)));
        if (next != null) o.add("next_lesson", obj("button_title", seen == 0 ? "Começar" : "Continuar", "lesson", lessonOut(next)));
        for (JsonElement c : certificates(u)) {
            if (c.getAsJsonObject().get("_product").getAsInt() == id(p)) o.add("certificateUrl", c.getAsJsonObject().get("url"));
        }
        double rated = 0;
        int count = 0;
        if (full) {
            JsonArray modules = new JsonArray();
            for (JsonElement m : p.getAsJsonArray("modules")) {
                JsonObject mo = m.getAsJsonObject().deepCopy();
                JsonArray ls = new JsonArray();
                int done = 0;
                for (JsonElement l : m.getAsJsonObject().getAsJsonArray("lessons")) {
                    JsonObject lo = lessonOut(l.getAsJsonObject());
                    done += lo.get("lesson_seen").getAsBoolean() ? 1 : 0;
                    if (lo.get("ratingAvg").getAsDouble() > 0) {
                        rated += lo.get("ratingAvg").getAsDouble();
                        count++;
                    }
                    ls.add(lo);
                }
                mo.add("lessons", ls);
                mo.addProperty("tasks", done + "/" + ls.size());
                mo.addProperty("all_tasks_closed", done == ls.size());
                modules.add(mo);
            }
            o.add("modules", modules);
            o.addProperty("ratingAvg", count == 0 ? 0 : rated / count);
        } else {
            o.remove("modules");
        }
        return o;
    }

    private JsonArray products(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("products")) if (filter.test(e.getAsJsonObject())) out.add(productOut(e.getAsJsonObject(), false));
        return out;
    }

    private JsonElement home() {
        JsonObject u = me, o = db.getAsJsonObject("home").deepCopy();
        JsonArray categories = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("homeCategories")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray ps = new JsonArray(), ls = new JsonArray();
            for (JsonElement id : arr(c, "_products")) ps.add(productOut(find("products", id.getAsInt()), false));
            for (JsonElement id : arr(c, "_lessons")) ls.add(lessonOut(lesson(id.getAsInt())));
            c.add("products", ps);
            c.add("lessons", ls);
            categories.add(c);
        }
        if (u != null && arr(u, "_fav_products").size() > 0) {
            categories.add(obj("id", 90, "title", "Meus favoritos", "order", 90, "isLessonType", false, "lessons", new JsonArray(),
                    "products", products(p -> contains(arr(u, "_fav_products"), id(p)))));
            o.getAsJsonArray("tags").get(1).getAsJsonObject().getAsJsonArray("categories").add(obj("id", 90, "order", 1));
        }
        if (u != null && arr(u, "_purchases").size() > 0) {
            categories.add(obj("id", 91, "title", "Meus cursos", "order", 91, "isLessonType", false, "lessons", new JsonArray(),
                    "products", products(p -> contains(arr(u, "_purchases"), id(p)))));
            o.getAsJsonArray("tags").get(2).getAsJsonObject().getAsJsonArray("categories").add(obj("id", 91, "order", 1));
        }
        o.add("homeCategories", categories);
        JsonObject main = o.getAsJsonObject("main");
        main.add("product", productOut(find("products", main.get("_product").getAsInt()), false));
        main.add("lesson", lessonOut(lesson(main.get("_lesson").getAsInt())));
        return o;
    }

    private JsonElement favorite(String key, JsonObject item, boolean add) {
        JsonArray list = arr(me(), key);
        list.remove(new JsonPrimitive(id(item)));
        if (add) list.add(id(item));
        return obj("id", id(item), "favorite", add);
    }

    private JsonElement seen(JsonObject l) {
        JsonObject p = progress(me(), id(l));
        Integer given = num("percent", "progress");
        int percent = given == null ? 100 : Math.min(100, Math.max(0, given));
        p.addProperty("percent", percent);
        if (num("time_seconds") != null) p.addProperty("time_seconds", num("time_seconds"));
        if (percent >= 100 && !flag(p, "seen")) {
            p.addProperty("seen", true);
            p.addProperty("at", System.currentTimeMillis());
            award(me, "lesson");
        }
        return obj("lesson_id", id(l), "percent", percent, "lesson_seen", flag(p, "seen"), "time_seconds", p.get("time_seconds"));
    }

    private JsonElement rate(JsonObject l) {
        Integer value = num("rating");
        if (value == null || value < 1 || value > 5) throw new Err(422, "rating must be 1..5");
        JsonObject ratings = sub(me(), "_ratings");
        JsonObject r = ratings.has(String.valueOf(id(l))) ? ratings.getAsJsonObject(String.valueOf(id(l))) : obj("id", nextId++);
        r.addProperty("rating", value);
        ratings.add(String.valueOf(id(l)), r);
        return r;
    }

    private JsonElement saveNote(JsonObject l) {
        JsonObject note = obj("lesson_id", id(l), "annotation", str("annotation"), "lesson_name", l.get("name"),
                "product_name", find("products", l.get("_product").getAsInt()).get("name"));
        if (note.get("annotation").isJsonNull() || note.get("annotation").getAsString().isBlank()) sub(me(), "_notes").remove(String.valueOf(id(l)));
        else sub(me(), "_notes").add(String.valueOf(id(l)), note);
        return note;
    }

    private JsonElement notes() {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : sub(me(), "_notes").entrySet()) out.add(e.getValue());
        return out;
    }

    private JsonArray certificates(JsonObject u) {
        JsonArray out = new JsonArray();
        if (u == null) return out;
        for (JsonElement e : db.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            long last = 0;
            boolean done = flag(p, "product_with_certificate") && canAccess(p, u);
            for (JsonObject l : productLessons(p)) {
                JsonObject seen = progress(u, id(l));
                done &= flag(seen, "seen");
                if (seen.has("at")) last = Math.max(last, seen.get("at").getAsLong());
            }
            if (!done) continue;
            String uuid = UUID.nameUUIDFromBytes((id(u) + "/" + id(p)).getBytes(UTF_8)).toString();
            String date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(last));
            out.add(obj("uuid", uuid, "product_name", p.get("name"), "product_image", p.get("image"), "date", date,
                    "conclusion_at", date, "url", baseUrl() + "files/certificado-" + uuid + ".pdf", "_product", id(p)));
        }
        return out;
    }

    private JsonElement subscriptions() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(me(), "_subscriptions")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            JsonArray names = new JsonArray();
            for (JsonElement id : arr(s, "_products")) names.add(find("products", id.getAsInt()).get("name"));
            s.add("products", names);
            out.add(s);
        }
        return out;
    }

    private JsonElement search() {
        String q = String.valueOf(query.getOrDefault("q", "")).toLowerCase();
        if (segs.length > 2) me();
        JsonArray ps = products(p -> !q.isEmpty() && (p.get("name").getAsString() + " " + p.get("short_desc").getAsString()).toLowerCase().contains(q));
        JsonArray ls = new JsonArray();
        for (JsonObject l : lessons.values()) {
            if (!q.isEmpty() && (l.get("name").getAsString() + " " + l.get("description").getAsString()).toLowerCase().contains(q)) {
                ls.add(lessonOut(l));
            }
        }
        String searchId = String.valueOf(nextId++);
        sub(db, "_searches").add(searchId, obj("search_id", searchId, "q", q, "results", ps.size() + ls.size()));
        JsonArray result = new JsonArray();
        result.add(obj("id", 1, "title", "Cursos", "isLessonType", false, "products", ps, "lessons", new JsonArray()));
        result.add(obj("id", 2, "title", "Aulas", "isLessonType", true, "products", new JsonArray(), "lessons", ls));
        return obj("search_id", searchId, "searchResult", result);
    }
    //endregion

    //region Comments
    private String target() {
        return (segs[1].equals("posts") ? "post:" + id(post(arg(0))) : "lesson:" + id(lesson(arg(0))));
    }

    private int count(String target) {
        int n = 0;
        for (JsonElement e : db.getAsJsonArray("comments")) if (e.getAsJsonObject().get("_target").getAsString().equals(target)) n++;
        return n;
    }

    private JsonObject comment(String target, int id) {
        JsonObject c = find("comments", id);
        if (!c.get("_target").getAsString().equals(target)) throw new Err(404, "comment " + id + " not found");
        return c;
    }

    private JsonObject commentOut(JsonObject c) {
        JsonObject o = withAgo(c);
        String[] target = c.get("_target").getAsString().split(":");
        o.add("appuser", person(c.get("appuser_id").getAsInt()));
        o.addProperty("post_or_lesson_id", Integer.parseInt(target[1]));
        o.addProperty(target[0].equals("post") ? "post_id" : "lesson_id", Integer.parseInt(target[1]));
        JsonArray replies = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("comments")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("parent_comment_id") && !r.get("parent_comment_id").isJsonNull() && r.get("parent_comment_id").getAsInt() == id(c)) {
                replies.add(commentOut(r));
            }
        }
        o.add("reply", replies);
        return o;
    }

    /** Top-level comments, newest first; last_id pages past that comment, else offset does. */
    private JsonElement comments(String target) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            boolean isTop = !c.has("parent_comment_id") || c.get("parent_comment_id").isJsonNull();
            if (isTop && c.get("_target").getAsString().equals(target)) top.add(0, c);
        }
        Integer lastId = queryInt("last_id", null);
        int offset = lastId != null ? 0 : queryInt("offset", 0), limit = queryInt("limit", 40);
        if (lastId != null) top.removeIf(c -> id(c) >= lastId);
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(top.size(), offset + limit); i++) out.add(commentOut(top.get(i)));
        return out;
    }

    private JsonElement addComment(String target) {
        String text = str("comment");
        if (text == null || text.isBlank()) throw new Err(422, "comment is required");
        Integer parent = num("parent_comment_id", "comment_reply_id");
        if (parent != null && parent > 0) comment(target, parent);
        JsonObject c = obj("id", nextId++, "_target", target, "appuser_id", id(me()), "comment", text,
                "parent_comment_id", parent != null && parent > 0 ? parent : null, "_created", System.currentTimeMillis());
        db.getAsJsonArray("comments").add(c);
        award(me, "comment");
        if (target.startsWith("post:")) {
            JsonObject post = post(Integer.parseInt(target.substring(5)));
            notify(post.get("appuser_id").getAsInt(), "Novo comentário", me.get("name").getAsString() + " comentou: " + text,
                    "garreno://timeline/" + id(post) + "?comment_id=" + id(c));
        }
        if (parent != null && parent > 0) {
            notify(find("comments", parent).get("appuser_id").getAsInt(), "Nova resposta",
                    me.get("name").getAsString() + " respondeu seu comentário", "garreno://comment/" + id(c));
        }
        return commentOut(c);
    }

    private JsonElement editComment(JsonObject c) {
        if (c.get("appuser_id").getAsInt() != id(me())) throw new Err(403, "Not allowed");
        String text = str("comment");
        if (text == null || text.isBlank()) throw new Err(422, "comment is required");
        c.addProperty("comment", text);
        c.addProperty("edited", true);
        return commentOut(c);
    }

    private JsonElement deleteComment(String target, JsonObject c) {
        boolean owner = c.get("appuser_id").getAsInt() == id(me());
        boolean postOwner = target.startsWith("post:") && post(Integer.parseInt(target.substring(5))).get("appuser_id").getAsInt() == id(me);
        if (!owner && !postOwner && !flag(me, "is_producer")) throw new Err(403, "Not allowed");
        JsonObject out = commentOut(c);
        db.getAsJsonArray("comments").remove(c);
        db.getAsJsonArray("comments").asList().removeIf(e -> e.getAsJsonObject().has("parent_comment_id")
                && !e.getAsJsonObject().get("parent_comment_id").isJsonNull() && e.getAsJsonObject().get("parent_comment_id").getAsInt() == id(c));
        return out;
    }

    private void notify(int to, String title, String message, String url) {
        if (me != null && to == id(me)) return;
        db.getAsJsonArray("notifications").add(obj("id", nextId++, "_to", to, "title", title, "message", message, "url", url,
                "read", false, "_created", System.currentTimeMillis()));
    }

    private JsonObject withAgo(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("ago", ago(o));
        return c;
    }

    private static JsonArray reverse(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i));
        return out;
    }
    //endregion

    //region Community
    private JsonObject post(int id) {
        JsonObject p = find("posts", id);
        JsonObject tag = p.has("tag_id") ? find("tags", p.get("tag_id").getAsInt()) : null;
        if (tag != null && !visible(tag)) throw new Err(403, "Post of a private group");
        return p;
    }

    private boolean visible(JsonObject tag) {
        return !flag(tag, "private") || (me != null && contains(arr(me, "_tags"), id(tag)));
    }

    private JsonElement tags(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("tags")) if (filter.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private JsonObject postOut(JsonObject p) {
        JsonObject o = withAgo(p);
        int uid = me == null ? -1 : id(me);
        boolean anonymous = flag(p, "_anonymous");
        o.add("appuser", anonymous ? obj("id", 0, "name", "Anônimo") : person(p.get("appuser_id").getAsInt()));
        if (anonymous) o.remove("appuser_id");
        o.addProperty("likes_count", arr(p, "_likers").size());
        o.addProperty("has_like", contains(arr(p, "_likers"), uid));
        o.addProperty("views_count", arr(p, "_viewers").size());
        o.addProperty("has_view", contains(arr(p, "_viewers"), uid));
        o.addProperty("comments_count", count("post:" + id(p)));
        boolean commented = false;
        JsonObject last = null;
        for (JsonElement e : db.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("_target").getAsString().equals("post:" + id(p))) continue;
            commented |= c.get("appuser_id").getAsInt() == uid;
            last = c;
        }
        o.addProperty("has_comment", commented);
        if (last != null) o.add("last_comment", commentOut(last));
        o.addProperty("url_share", baseUrl() + "files/post-" + id(p) + ".html");
        o.addProperty("live_comments_url", baseUrl() + "app/posts/" + id(p) + "/live");
        o.add("action", obj("can_access", true, "type", "INTERNAL_URL", "url", "garreno://timeline/" + id(p)));
        if (p.has("tag_id")) o.add("tag", find("tags", p.get("tag_id").getAsInt()));
        if (p.has("poll")) {
            JsonObject poll = o.getAsJsonObject("poll");
            int total = 0;
            for (JsonElement r : p.getAsJsonObject("poll").getAsJsonArray("result")) total += arr(r.getAsJsonObject(), "_votes").size();
            for (JsonElement r : poll.getAsJsonArray("result")) {
                JsonObject choice = r.getAsJsonObject();
                int votes = arr(choice, "_votes").size();
                choice.addProperty("votes", votes);
                choice.addProperty("percent", total == 0 ? 0 : votes * 100 / total);
                if (contains(arr(choice, "_votes"), uid)) o.addProperty("hasVote", id(choice));
            }
            poll.addProperty("votesCount", total);
        }
        return o;
    }

    private JsonElement social() {
        Integer tagId = queryInt("tag", null);
        if (tagId != null && tagId <= 0) tagId = null;
        if (tagId != null && !visible(find("tags", tagId))) throw new Err(403, "Private group");
        int uid = me == null ? -1 : id(me);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject tag = p.has("tag_id") ? find("tags", p.get("tag_id").getAsInt()) : null;
            boolean inFeed = tagId != null ? tag != null && id(tag) == tagId : tag == null || !flag(tag, "private");
            if (inFeed && !contains(arr(p, "_reporters"), uid)) posts.add(p);
        }
        posts.sort((a, b) -> flag(a, "fixed") != flag(b, "fixed") ? (flag(a, "fixed") ? -1 : 1)
                : Long.compare(b.get("_created").getAsLong(), a.get("_created").getAsLong()));
        int offset = queryInt("offset", 0), limit = queryInt("limit", PAGE);
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(posts.size(), offset + limit); i++) page.add(postOut(posts.get(i)));
        return obj("posts", page, "stories", offset == 0 ? storyGroups(tagId) : new JsonArray());
    }

    private JsonElement createPost() {
        String desc = str("desc", "description", "descriptionValue");
        String image = str("image", "imageUrl", "image_url");
        Integer tagId = num("tag", "tag_id");
        if ((desc == null || desc.isBlank()) && image == null) throw new Err(422, "desc or image is required");
        JsonObject tag = tagId == null ? null : find("tags", tagId);
        if (tag != null && (!visible(tag) || (!flag(tag, "can_users_use") && !flag(me(), "is_producer")))) throw new Err(403, "Group not allowed");
        JsonObject post = obj("id", nextId++, "type", image != null ? "IMAGE" : String.valueOf(str("type") == null ? "TEXT" : str("type")),
                "desc", desc, "image", image, "thumb", image, "appuser_id", id(me()), "tag_id", tagId,
                "_anonymous", Boolean.parseBoolean(str("isAnonymous", "is_anonymous", "anonymous")), "_created", System.currentTimeMillis());
        if (tagId == null) post.remove("tag_id");
        db.getAsJsonArray("posts").add(post);
        award(me, "post");
        return postOut(post);
    }

    private JsonElement like(JsonObject post, boolean like) {
        JsonArray likers = arr(post, "_likers");
        boolean had = contains(likers, id(me()));
        likers.remove(new JsonPrimitive(id(me)));
        if (like) likers.add(id(me));
        if (like && !had) {
            award(me, "like");
            notify(post.get("appuser_id").getAsInt(), "Nova curtida", me.get("name").getAsString() + " curtiu seu post",
                    "garreno://timeline/" + id(post));
        }
        return postOut(post);
    }

    /** Counts a view of the post by the caller (or an anonymous one); returns the new total. */
    private int view(JsonObject post) {
        JsonArray viewers = arr(post, "_viewers");
        int uid = me == null ? -(nextId++) : id(me);
        if (!contains(viewers, uid)) viewers.add(uid);
        return viewers.size();
    }

    private JsonElement vote(JsonObject post) {
        if (!post.has("poll")) throw new Err(422, "Post has no poll");
        Integer choice = num("poll_choice_id", "choice", "choice_id", "option", "id");
        if (choice == null) {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) if (choice == null && e.getValue().isJsonPrimitive()) choice = num(e.getKey());
        }
        JsonObject chosen = null;
        for (JsonElement r : post.getAsJsonObject("poll").getAsJsonArray("result")) {
            arr(r.getAsJsonObject(), "_votes").remove(new JsonPrimitive(id(me())));
            if (choice != null && id(r.getAsJsonObject()) == choice) chosen = r.getAsJsonObject();
        }
        if (chosen == null) throw new Err(422, "Unknown poll choice " + choice);
        arr(chosen, "_votes").add(id(me));
        return postOut(post);
    }
    //endregion

    //region Stories
    private boolean live(JsonObject story) {
        long hours = story.has("duration") ? story.get("duration").getAsLong() : 24;
        return System.currentTimeMillis() - story.get("_created").getAsLong() < hours * 3_600_000;
    }

    private JsonObject storyItemOut(JsonObject s) {
        JsonObject o = withAgo(s);
        o.addProperty("viewed", me != null && contains(arr(s, "_viewers"), id(me)));
        o.addProperty("views_count", arr(s, "_viewers").size());
        return o;
    }

    /** Story groups by author; with a tag only that tag's stories, else those of no private tag. */
    private JsonArray storyGroups(Integer tagId) {
        Map<Integer, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonElement e : db.getAsJsonArray("stories")) {
            JsonObject s = e.getAsJsonObject();
            boolean privateTag = false;
            for (JsonElement t : arr(s, "tags")) privateTag |= flag(find("tags", t.getAsInt()), "private");
            if (!live(s) || (tagId != null ? !contains(arr(s, "tags"), tagId) : privateTag)) continue;
            int uid = s.get("appuser_id").getAsInt();
            JsonObject group = groups.computeIfAbsent(uid, k -> {
                JsonObject g = person(k);
                JsonObject u = user(k);
                g.add("email", u == null ? null : u.get("email"));
                g.addProperty("viewed", true);
                g.add("stories_last_72h", new JsonArray());
                return g;
            });
            JsonObject item = storyItemOut(s);
            group.getAsJsonArray("stories_last_72h").add(item);
            if (!item.get("viewed").getAsBoolean()) group.addProperty("viewed", false);
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    private JsonElement createStory() {
        String url = str("url");
        if (url == null || url.isBlank()) throw new Err(422, "url is required");
        if (!url.startsWith("http")) url = baseUrl() + "files/" + url;
        String type = String.valueOf(str("type") == null ? "IMAGE" : str("type")).toUpperCase();
        // The backend streams an uploaded video as HLS: the story's hls is the upload's playlist.
        if (type.equals("VIDEO")) url = url.replaceAll("\\.[A-Za-z0-9]+$", ".m3u8");
        JsonArray tags = new JsonArray();
        for (JsonElement t : arr(body, "tags")) if (t.getAsInt() > 0) tags.add(find("tags", t.getAsInt()).get("id"));
        JsonObject story = obj("id", nextId++, "appuser_id", id(me()), "type", type, type.equals("VIDEO") ? "hls" : "image", url,
                "uuid", str("uuid"), "duration", num("duration") == null ? 24 : num("duration"), "tags", tags,
                "_created", System.currentTimeMillis());
        db.getAsJsonArray("stories").add(story);
        award(me, "story");
        return storyItemOut(story);
    }

    private JsonElement storyDetails(int id) {
        for (JsonElement e : db.getAsJsonArray("stories")) {
            JsonObject s = e.getAsJsonObject();
            if (id(s) != id || !live(s)) continue;
            JsonObject tag = arr(s, "tags").size() > 0 ? find("tags", arr(s, "tags").get(0).getAsInt()) : null;
            if (tag != null && !visible(tag)) throw new Err(403, "Story of a private group");
            return obj("tag", tag, "currentStory", storyItemOut(s));
        }
        return obj("tag", null, "currentStory", null);
    }
    //endregion

    //region Files
    private JsonElement upload(String uploadType) {
        // The register form uploads its avatar before there is an account.
        if (!"profile".equals(uploadType)) me();
        Object[] file = parts.get("file");
        if (file == null) {
            for (Object[] part : parts.values()) if (part[0] != null) file = part;
        }
        if (file == null) throw new Err(422, "No file part");
        String name = String.valueOf(file[0] == null ? "upload" : file[0]).replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "uploads/" + uploadType + "/" + (nextId++) + "-" + name;
        uploads.put(key, (byte[]) file[1]);
        return obj("file", key, "url", baseUrl() + "files/" + key, "type", part("type"), "desc", part("desc"));
    }

    private String part(String name) {
        return parts.containsKey(name) ? new String((byte[]) parts.get(name)[1], UTF_8) : null;
    }

    /** An uploaded file, else a small file made from its name. */
    private byte[] file(String name) {
        if (uploads.containsKey(name)) return uploads.get(name);
        if (name.startsWith("uploads/")) throw new Err(404, "No file " + name);
        String title = name.replaceAll("\\.[a-z0-9]+$", "").replace('-', ' ');
        if (name.endsWith(".pdf")) return pdf(title);
        if (name.endsWith(".html")) return ("<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>Conteúdo de exemplo.</p></body></html>").getBytes(UTF_8);
        if (name.endsWith(".wav")) return wav(8000);
        if (name.endsWith(".png")) return png(name);
        if (name.endsWith(".m3u8")) return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nsegment.ts\n#EXT-X-ENDLIST\n".getBytes(UTF_8);
        if (name.endsWith(".ts")) return ts();
        return (title + "\n").getBytes(UTF_8);
    }

    private static String mime(String name) {
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        String guessed = URLConnection.guessContentTypeFromName(name);
        return guessed != null ? guessed : name.endsWith(".pdf") ? "application/pdf" : "text/plain; charset=utf-8";
    }

    /** A one-page PDF showing the text. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 24 Tf 72 700 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) b.append(String.format("%010d 00000 n \n", offset));
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(ISO_8859_1);
    }

    /** Silence: 8-bit mono PCM at 8 kHz. */
    private static byte[] wav(int samples) {
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(ISO_8859_1)).putInt(36 + samples).put("WAVEfmt ".getBytes(ISO_8859_1)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(ISO_8859_1)).putInt(samples);
        while (b.hasRemaining()) b.put((byte) 128);
        return b.array();
    }

    /** A second of nothing: an MPEG-TS segment holding only its program tables (PAT, PMT), with no streams. */
    private static byte[] ts() {
        ByteBuffer b = ByteBuffer.allocate(2 * 188);
        // PAT: program 1's table on PID 0x100. PMT: no clock reference, no streams.
        tsSection(b, 0, new byte[] {0, (byte) 0xB0, 13, 0, 1, (byte) 0xC1, 0, 0, 0, 1, (byte) 0xE1, 0});
        tsSection(b, 0x100, new byte[] {2, (byte) 0xB0, 13, 0, 1, (byte) 0xC1, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xF0, 0});
        return b.array();
    }

    /** One 188-byte packet on the PID holding the section and its CRC-32 (MPEG-2), padded with 0xFF. */
    private static void tsSection(ByteBuffer b, int pid, byte[] section) {
        int end = b.position() + 188;
        b.put((byte) 0x47).put((byte) (0x40 | pid >> 8)).put((byte) pid).put((byte) 0x10).put((byte) 0).put(section);
        int crc = -1;
        for (byte x : section) {
            crc ^= (x & 0xff) << 24;
            for (int k = 0; k < 8; k++) crc = crc << 1 ^ (crc < 0 ? 0x04C11DB7 : 0);
        }
        b.putInt(crc);
        while (b.position() < end) b.put((byte) 0xFF);
    }

    /** A solid square whose colour follows the name, so different images tell apart. */
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
    //endregion
}
