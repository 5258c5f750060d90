/*
 * Stand-in for the app creator's backend: the HTTP API at api-host.example, store-host.example and
 * the other .example hosts the app names (api.example, backend.example, shop.example,
 * shop-api.example, store.example, appserver.example, app-host.example, media.example), which
 * can't be had here. The host names resolve to 127.0.0.1 through stubs/hosts
 * (-Djdk.net.hosts.file=stubs/hosts); this server answers on 127.0.0.1 port 80 for all of them.
 *
 * Its data are the JSON files of stubs/backend/data (written by stubs/backend/make_data.py),
 * loaded at start and by reset(); every answer is computed from them and from the request, and a
 * write changes the data in memory, so the next read shows it. Keys that start with "_" belong
 * to the stand-in and are never sent.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    private static final String API = "http://api-host.example/engine/api/?";
    private static final String NO_PHOTO = "http://media.example/user_img/noprofile.jpg";
    private static final String COOKIE = "BSID";
    private static final int PAGE_SIZE = 10;
    /** Actions that answer one item (DataServer object); any other module action answers a list. */
    private static final Set<Integer> SINGLE = new HashSet<>(Arrays.asList(6, 9, 16, 17, 18, 24, 25, 26, 27, 28, 29, 30, 43, 54));

    private static Backend running;

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private JsonArray admins;
    private JsonArray store;
    private JsonObject choices;
    private final Map<String, App> apps = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** The latest logins, for requests that carry no session cookie (other hosts, other clients). */
    private Session device = new Session();
    private String lastAppId;

    /** One app's data: the files of data/apps/<ID>/. */
    private static final class App {
        String id;
        JsonObject app, creator, menu, ads, settings, reference, items, forms, report, activity;
        JsonArray users, intro;
        int version = 1;
    }

    /** Who is logged in: the admin (app creator) and, per app, the app user. */
    private static final class Session {
        String admin;
        final Map<String, String> users = new HashMap<>();
    }

    /** One request: its parameters (query, then form or multipart body) and its session. */
    private final class Call {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> body = new LinkedHashMap<>();
        final boolean post;
        Session session;
        String newCookie;

        Call(boolean post) {
            this.post = post;
        }

        String get(String name) {
            for (Map.Entry<String, String> e : params.entrySet())
                if (e.getKey().equalsIgnoreCase(name))
                    return e.getValue();
            return "";
        }

        boolean has(String name) {
            for (String k : params.keySet())
                if (k.equalsIgnoreCase(name))
                    return true;
            return false;
        }

        int num(String name) {
            return toInt(get(name));
        }

        Session reading() {
            return session != null ? session : device;
        }

        Session writing() {
            if (session == null) {
                session = new Session();
                newCookie = UUID.randomUUID().toString();
                sessions.put(newCookie, session);
            }
            return session;
        }

        String admin() {
            return reading().admin;
        }

        String user(App app) {
            return reading().users.get(app.id);
        }

        void loginAdmin(String user) {
            writing().admin = user;
            device.admin = user;
        }

        void loginUser(App app, String userId) {
            writing().users.put(app.id, userId);
            device.users.put(app.id, userId);
        }

        void logoutUser(App app) {
            if (session != null)
                session.users.remove(app.id);
            device.users.remove(app.id);
        }
    }

    private Backend(File dataDir) throws IOException {
        this.dataDir = dataDir;
        load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
        pool = Executors.newFixedThreadPool(8);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        TwitterStandIn twitter = new TwitterStandIn();
        server.createContext("/oauth/", twitter::handle);
        server.createContext("/1.1/", twitter::handle);
        server.start();
    }

    /** Binds 127.0.0.1:80 and loads the data; a second call in the same JVM returns the running one. */
    public static synchronized Backend start(File dataDir) throws IOException {
        if (running == null)
            running = new Backend(dataDir);
        return running;
    }

    /** Reloads the sample data and forgets every login, so the next caller starts afresh. */
    public synchronized void reset() throws IOException {
        load();
    }

    public void stop() {
        synchronized (Backend.class) {
            server.stop(0);
            pool.shutdownNow();
            if (running == this)
                running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/backend/data");
        final Backend backend = start(dir);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Backend stand-in on http://127.0.0.1:80, data " + dir.getAbsolutePath());
    }

    // ------------------------------------------------------------------ data

    private void load() throws IOException {
        if (!new File(dataDir, "admins.json").isFile())
            throw new IOException("No backend data in " + dataDir.getAbsolutePath());
        admins = arr(obj(read("admins.json")).get("Admins"));
        store = arr(obj(read("store.json")).get("Departments"));
        choices = obj(read("choices.json"));
        apps.clear();
        File[] dirs = new File(dataDir, "apps").listFiles(File::isDirectory);
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File d : dirs) {
                App a = new App();
                a.id = d.getName();
                a.app = obj(read("apps/" + a.id + "/app.json"));
                a.creator = obj(read("apps/" + a.id + "/creator.json"));
                a.menu = obj(read("apps/" + a.id + "/menu.json"));
                a.ads = obj(read("apps/" + a.id + "/ads.json"));
                a.settings = obj(read("apps/" + a.id + "/settings.json"));
                a.reference = obj(read("apps/" + a.id + "/reference.json"));
                a.items = obj(read("apps/" + a.id + "/items.json"));
                a.forms = obj(read("apps/" + a.id + "/forms.json"));
                a.report = obj(read("apps/" + a.id + "/report.json"));
                a.activity = obj(read("apps/" + a.id + "/activity.json"));
                a.users = arr(obj(read("apps/" + a.id + "/users.json")).get("Users"));
                a.intro = arr(obj(read("apps/" + a.id + "/intro.json")).get("Slides"));
                for (String k : new String[]{"Comments", "Talks", "Messages", "Carts", "Submissions"})
                    if (!a.activity.has(k))
                        a.activity.add(k, new JsonArray());
                if (!a.creator.has("module"))
                    a.creator.add("module", new JsonArray());
                apps.put(a.id, a);
            }
        }
        sessions.clear();
        device = new Session();
        lastAppId = null;
    }

    private JsonElement read(String name) throws IOException {
        File f = new File(dataDir, name);
        if (!f.isFile())
            return JsonNull.INSTANCE;
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    private static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Call c = new Call("POST".equalsIgnoreCase(ex.getRequestMethod()));
            parseQuery(ex.getRequestURI().getRawQuery(), c.params);
            readBody(ex, c);
            String cookie = cookie(ex.getRequestHeaders());
            byte[] out;
            String type = "application/json; charset=utf-8";
            int code = 200;
            synchronized (this) {
                if (cookie != null)
                    c.session = sessions.get(cookie);
                Object answer = route(path, c);
                if (answer instanceof byte[]) {
                    out = (byte[]) answer;
                    type = contentType(path, out);
                } else if (answer == null) {
                    out = "Not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain; charset=utf-8";
                    code = 404;
                } else if (answer instanceof String) {
                    out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                    if (((String) answer).startsWith("<"))
                        type = "text/html; charset=utf-8";
                } else {
                    out = gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
                }
            }
            if (c.newCookie != null)
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + c.newCookie + "; Path=/");
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            if (out.length > 0)
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] msg = ("Server error: " + e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, msg.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(msg);
            }
        } finally {
            ex.close();
        }
    }

    private static String cookie(Headers h) {
        List<String> all = h.get("Cookie");
        if (all == null)
            return null;
        for (String line : all)
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(COOKIE + "="))
                    return p.substring(COOKIE.length() + 1);
            }
        return null;
    }

    /**
     * The app's URLs repeat keys, leave empty pairs ("?&Module_ID", "&&") and, where a null path is
     * concatenated, glue "null" to a key ("nullModule_ID"): the first value of a key wins, empty
     * pairs are skipped and a leading "null" is dropped from a key.
     */
    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null)
            return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (k.startsWith("null") && k.length() > 4)
                k = k.substring(4);
            if (k.isEmpty() || containsKey(into, k))
                continue;
            into.put(k, v);
        }
    }

    private static boolean containsKey(Map<String, String> m, String k) {
        for (String key : m.keySet())
            if (key.equalsIgnoreCase(k))
                return true;
        return false;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void readBody(HttpExchange ex, Call c) throws IOException {
        byte[] data;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                bo.write(buf, 0, n);
            data = bo.toByteArray();
        }
        if (data.length == 0)
            return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            int b = type.indexOf("boundary=");
            if (b >= 0)
                parseMultipart(data, type.substring(b + 9).split(";")[0].replace("\"", "").trim(), c.body);
        } else {
            parseQuery(new String(data, StandardCharsets.UTF_8), c.body);
        }
        for (Map.Entry<String, String> e : c.body.entrySet())
            if (!containsKey(c.params, e.getKey()))
                c.params.put(e.getKey(), e.getValue());
    }

    /** Text parts by name; a file part by name gives its file name. */
    private static void parseMultipart(byte[] data, String boundary, Map<String, String> into) {
        String all = new String(data, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start))
                break;
            int next = all.indexOf(delim, start);
            if (next < 0)
                break;
            String part = all.substring(start, next);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0) {
                String head = part.substring(0, headEnd);
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n"))
                    value = value.substring(0, value.length() - 2);
                String name = headerParam(head, "name");
                String file = headerParam(head, "filename");
                if (name != null && !containsKey(into, name))
                    into.put(name, file != null ? file
                            : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition"))
                continue;
            for (String p : line.split(";")) {
                String t = p.trim();
                if (t.startsWith(key + "=")) {
                    String v = t.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static String contentType(String path, byte[] data) {
        if (data.length > 4 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G')
            return "image/png";
        if (path.endsWith(".pdf"))
            return "application/pdf";
        if (path.endsWith(".html"))
            return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private Object route(String path, Call c) throws IOException {
        if (path.startsWith("/engine/api"))
            return api(c);
        if (path.startsWith("/store/mobile_purchase"))
            return purchase(c);
        if (path.startsWith("/web_creator/mini/report.php"))
            return report();
        if (path.equals("/instagram"))
            return instagramStart();
        if (path.equals("/instagram/authorize"))
            return "<html><body><a id=\"allow\" href=\"http://api-host.example/instagram/callback?code="
                    + UUID.randomUUID().toString().substring(0, 8) + "\">Allow</a></body></html>";
        if (path.equals("/instagram/callback"))
            return instagramToken(c);
        return file(path);
    }

    private byte[] file(String path) throws IOException {
        File root = new File(dataDir, "files").getCanonicalFile();
        File f = new File(root, path).getCanonicalFile();
        if (!f.toPath().startsWith(root.toPath()) || !f.isFile())
            return null;
        return Files.readAllBytes(f.toPath());
    }

    // ------------------------------------------------------------------ helpers

    private static int toInt(String s) {
        if (s == null)
            return 0;
        s = s.trim();
        int i = 0;
        int sign = 1;
        if (s.startsWith("-")) {
            sign = -1;
            i = 1;
        }
        long v = 0;
        int start = i;
        while (i < s.length() && i - start < 9 && Character.isDigit(s.charAt(i)))
            v = v * 10 + (s.charAt(i++) - '0');
        return (int) (sign * v);
    }

    private static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull())
            return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int n(JsonObject o, String k) {
        return toInt(s(o, k));
    }

    private static JsonObject stat(int stat, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Stat", stat);
        o.addProperty("Msg", msg);
        return o;
    }

    /** A copy without the stand-in's own keys (those starting with "_"). */
    private static JsonElement out(JsonElement e) {
        if (e == null)
            return JsonNull.INSTANCE;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                if (!en.getKey().startsWith("_"))
                    o.add(en.getKey(), out(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray())
                a.add(out(x));
            return a;
        }
        return e;
    }

    private static JsonObject outObj(JsonElement e) {
        return out(e).getAsJsonObject();
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null)
            for (JsonElement e : a)
                if (e.isJsonObject())
                    l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonObject o : objects(a))
            if (s(o, key).equals(value))
                return o;
        return null;
    }

    private static int nextId(JsonArray a) {
        int max = 0;
        for (JsonObject o : objects(a))
            max = Math.max(max, n(o, "ID"));
        return max + 1;
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        int p = Math.max(page, 1);
        JsonArray a = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < all.size() && i < p * PAGE_SIZE; i++)
            a.add(all.get(i));
        return a;
    }

    private App appOf(Call c) {
        return apps.get(String.valueOf(c.num("Application_ID")));
    }

    /** The app named by Application_ID, else the app whose creator definition holds the module. */
    private App appOfModule(Call c, String moduleId) {
        App a = appOf(c);
        if (a != null && module(a, moduleId) != null)
            return a;
        for (App x : apps.values())
            if (module(x, moduleId) != null)
                return x;
        return a;
    }

    private static JsonObject module(App a, String moduleId) {
        for (JsonObject m : objects(a.creator.getAsJsonArray("module")))
            if (s(m, "Module_ID").equals(moduleId))
                return m;
        return null;
    }

    private static JsonObject action(JsonObject module, String actionId) {
        for (JsonObject ac : objects(module.getAsJsonArray("Actions")))
            if (s(ac, "Actions_ID").equals(actionId))
                return ac;
        return null;
    }

    private static JsonArray items(App a, String moduleId) {
        return a.items.has(moduleId) && a.items.get(moduleId).isJsonArray() ? a.items.getAsJsonArray(moduleId) : new JsonArray();
    }

    /** An item by ID in the module only, or null. */
    private static JsonObject moduleItem(App a, String moduleId, int id) {
        for (JsonObject it : objects(items(a, moduleId)))
            if (n(it.getAsJsonObject("Basc_Data"), "ID") == id)
                return it;
        return null;
    }

    /** An item by ID in the module, else anywhere in the app (screens may send another module's ID). */
    private static JsonObject item(App a, String moduleId, int id) {
        JsonObject found = moduleItem(a, moduleId, id);
        if (found != null)
            return found;
        for (Map.Entry<String, JsonElement> e : a.items.entrySet())
            for (JsonObject it : objects(e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : null))
                if (n(it.getAsJsonObject("Basc_Data"), "ID") == id)
                    return it;
        return null;
    }

    private JsonObject user(App a, String id) {
        return id == null ? null : find(a.users, "ID", id);
    }

    private JsonObject appData(App a) {
        return outObj(a.app);
    }

    private static JsonArray list(App a, String kind) {
        return a.activity.getAsJsonArray(kind);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ API

    private Object api(Call c) {
        int moduleId = c.num("Module_ID");
        int actionId = c.num("Action_ID");
        if (moduleId == 8)
            return creatorApi(actionId, c);
        String mod = String.valueOf(moduleId);
        App a = appOfModule(c, mod);
        if (a == null)
            return stat(0, "Application not found");
        // the cart screens send whichever module was open before them
        if (actionId == 68)
            return cartChange(a, c);
        if (actionId == 69)
            return cart(a, c);
        JsonObject m = module(a, mod);
        if (m == null && !(SINGLE.contains(actionId) && c.num("ID") > 0))
            return stat(0, "Module not found");
        switch (actionId) {
            case 20: return userLogin(a, c);
            case 31: return register(a, c);
            case 22: return profile(a, c);
            case 12: return logout(a, c);
            case 8: return c.has("Talk_ID") ? talkPost(a, m, c) : sendMessage(a, m, c);
            case 63: return comments(a, mod, c);
            case 64: return addComment(a, m, c);
            case 51: return messages(a, mod, c);
            case 33: return c.post ? submitForm(a, c) : form(a, mod, c);
            case 108: return bulk(a, c, true);
            case 109: return bulk(a, c, false);
            case 118: return rate(a, mod, c.num("Product_ID"), c.num("Rate"));
            case 119: return rate(a, mod, c.num("Shop_ID"), c.num("Rate"));
            default:
                break;
        }
        if (c.has("Question_ID"))
            return vote(a, mod, c);
        if (m != null && m.has("_Members_Only") && m.get("_Members_Only").getAsBoolean() && c.user(a) == null)
            return stat(0, "Please log in to see this section");
        if (SINGLE.contains(actionId))
            return single(a, mod, actionId, c);
        return list(a, mod, actionId, c);
    }

    private Object creatorApi(int actionId, Call c) {
        switch (actionId) {
            case 40: return adminLogin(c);
            case 31: return signUp(c);
            case 22: return adminProfile(c);
            case 42: return forgotPassword(c);
            case 203: return storeApps(c);
            case 207: return storeDepts();
            default:
                break;
        }
        App a = appOf(c);
        if (a == null)
            return stat(0, "Application not found");
        switch (actionId) {
            case 20:
                lastAppId = a.id;
                return out(a.creator);
            case 13: return menu(a, c);
            case 60: return out(a.ads);
            case 30: return out(a.settings);
            case 166: return out(a.reference);
            case 41: {
                JsonObject r = stat(1, "Done");
                JsonArray l = new JsonArray();
                l.add(appData(a));
                r.add("Application", l);
                return r;
            }
            case 21: {
                JsonObject u = new JsonObject();
                u.addProperty("Setting_Cache", String.valueOf(a.version));
                JsonObject r = new JsonObject();
                r.add("Update", u);
                return r;
            }
            case 105: return out(a.intro);
            case 1: return layouts(a, c);
            case 111: return changeLayout(a, c);
            case 100: return themes(a);
            case 101: return changeTheme(a, c);
            case 112: return keyValueGroups(a, c);
            case 113: return changeKeyValue(a, c);
            case 2: return out(choices.getAsJsonArray("Animations"));
            case 3: return changeAnimation(a, c);
            case 221: return changeAds(a, c);
            default:
                return stat(0, "Unknown action " + actionId);
        }
    }

    // ---- admin, store

    private JsonArray appsOf(JsonObject admin) {
        JsonArray l = new JsonArray();
        for (JsonElement id : admin.getAsJsonArray("Application"))
            if (apps.containsKey(id.getAsString()))
                l.add(appData(apps.get(id.getAsString())));
        return l;
    }

    private Object adminLogin(Call c) {
        String social = c.get("Social_ID");
        if (!social.isEmpty() || c.has("Social_Type")) {
            if (social.isEmpty() || c.get("Access_Token").isEmpty())
                return withLoginApp(stat(0, "Social login failed"));
            JsonObject admin = find(admins, "_Social_ID", social);
            if (admin == null) {
                admin = new JsonObject();
                admin.addProperty("ID", String.valueOf(nextId(admins)));
                admin.addProperty("User", c.get("Social_Type") + ":" + social);
                admin.addProperty("_Pass", "");
                admin.addProperty("Title", c.get("Title").isEmpty() ? social : c.get("Title"));
                admin.addProperty("_Social_ID", social);
                admin.add("Application", new JsonArray());
                admins.add(admin);
            }
            c.loginAdmin(s(admin, "User"));
            JsonObject r = withLoginApp(stat(1, "Welcome " + s(admin, "Title")));
            r.add("Application", appsOf(admin));
            return r;
        }
        String user = c.get("User");
        JsonObject admin = find(admins, "User", user);
        if (user.isEmpty() || admin == null || s(admin, "_Pass").isEmpty() || !s(admin, "_Pass").equals(c.get("Pass"))) {
            JsonObject r = stat(0, user.isEmpty() ? "Enter your user name and password" : "Wrong user name or password");
            r.add("Application", new JsonArray());
            return r;
        }
        c.loginAdmin(user);
        JsonObject r = stat(1, "Welcome " + s(admin, "Title"));
        r.add("Application", appsOf(admin));
        return r;
    }

    /** Action 31 with no application: the creator's own account sign-up (RegisterActivity's form). */
    private Object signUp(Call c) {
        String user = c.get("User").trim();
        if (user.isEmpty() || c.get("Pass").isEmpty())
            return stat(0, "User name and password are required");
        if (find(admins, "User", user) != null)
            return stat(0, "This user name is taken");
        JsonObject admin = new JsonObject();
        admin.addProperty("ID", String.valueOf(nextId(admins)));
        admin.addProperty("User", user);
        admin.addProperty("_Pass", c.get("Pass"));
        admin.addProperty("Title", c.get("Title").isEmpty() ? user : c.get("Title"));
        admin.addProperty("Mail", c.get("Mail"));
        admin.addProperty("_Social_ID", "");
        admin.add("Application", new JsonArray());
        admins.add(admin);
        c.loginAdmin(user);
        JsonObject r = stat(1, "Welcome " + s(admin, "Title"));
        r.add("paramters", params(admin));
        return r;
    }

    /** Action 22 with no application: a creator account's profile (ProfileFragment after the sign-up). */
    private Object adminProfile(Call c) {
        JsonObject admin = find(admins, "ID", String.valueOf(c.num("User_ID")));
        if (admin == null)
            return stat(0, "User not found");
        JsonObject others = new JsonObject();
        others.addProperty("Mail", s(admin, "Mail"));
        return record(basic(n(admin, "ID"), s(admin, "Title"), "", 0, NO_PHOTO), person(s(admin, "ID"), s(admin, "Title"), NO_PHOTO), "", others);
    }

    /**
     * Action 42, "forgot password?" (ForgetPasswordFragment; the app names no constant for it, 42
     * follows the admin login 40 and 41): sends a reset link to the admin account with this Mail,
     * and records the request in the account's _Reset_Sent.
     */
    private Object forgotPassword(Call c) {
        String mail = c.get("Mail").trim();
        JsonObject admin = mail.isEmpty() ? null : find(admins, "Mail", mail);
        if (admin == null)
            return stat(0, "No account has this e-mail");
        admin.addProperty("_Reset_Sent", now());
        return stat(1, "A link to reset your password was sent to " + mail);
    }

    private static JsonObject withLoginApp(JsonObject r) {
        r.add("Login_App", stat(r.get("Stat").getAsInt(), r.get("Msg").getAsString()));
        return r;
    }

    private Object storeDepts() {
        return out(store);
    }

    private Object storeApps(Call c) {
        int dept = c.num("Depts_ID");
        JsonArray l = new JsonArray();
        for (JsonObject d : objects(store))
            if (dept == 0 || n(d, "ID") == dept)
                for (JsonElement id : d.getAsJsonArray("_Apps"))
                    if (apps.containsKey(id.getAsString()))
                        l.add(appData(apps.get(id.getAsString())));
        return l;
    }

    private Object purchase(Call c) {
        String id = String.valueOf(c.num("id"));
        if (!apps.containsKey(id))
            return stat(0, "Application not found");
        JsonObject admin = c.admin() == null ? null : find(admins, "User", c.admin());
        if (admin == null)
            return stat(0, "Please log in first");
        JsonArray owned = admin.getAsJsonArray("Application");
        if (!owned.contains(new JsonPrimitive(id)))
            owned.add(id);
        return stat(1, "Success");
    }

    // ---- app definition: menu and the creator's editors

    private Object menu(App a, Call c) {
        lastAppId = a.id;
        JsonObject menu = outObj(a.menu.get("Menu"));
        menu.addProperty("Header", s(a.app, "Header_2"));
        menu.addProperty("StatsBar", s(a.app, "StatsBar_1"));
        menu.addProperty("FColor", s(a.app, "fColor"));
        menu.addProperty("Title_Color", s(a.app, "Title_Color_3"));
        menu.addProperty("Logo", s(a.app, "logo"));
        boolean login = "1".equals(c.get("Login"));
        int parent = subMenu(a, c);
        JsonArray items = new JsonArray();
        for (JsonObject it : objects(a.menu.getAsJsonArray("Items"))) {
            if (n(it, "_Parent") != parent)
                continue;
            if (it.has("_Login") && !s(it, "_Login").equals(login ? "1" : "0"))
                continue;
            items.add(out(it));
        }
        JsonObject r = new JsonObject();
        r.add("Menu", menu);
        r.add("Items", items);
        return r;
    }

    /**
     * The sub-menu asked for by a sub-menu item's Var=Key_ID, or 0.
     */
    private static int subMenu(App a, Call c) {
        Set<String> vars = new HashSet<>();
        for (JsonObject it : objects(a.menu.getAsJsonArray("Items"))) {
            if (n(it, "ISMenu") != 0)
                vars.add(s(it, "Var"));
        }
        for (String v : vars) {
            if (c.has(v))
                return c.num(v);
        }
        return 0;
    }

    private Object layouts(App a, Call c) {
        String actionId = c.get("Action_KEY_ID");
        JsonObject m = module(a, String.valueOf(c.num("Module_Layout_ID")));
        JsonObject ac = m == null ? null : action(m, actionId);
        JsonArray l = new JsonArray();
        for (JsonObject lay : objects(choices.getAsJsonArray("Layout"))) {
            if (!lay.getAsJsonArray("_Actions").contains(new JsonPrimitive(actionId)))
                continue;
            JsonObject o = outObj(lay);
            boolean selected = ac != null && s(ac, "First_Cell").equals(s(lay, "_First_Cell"))
                    && s(ac, "Remaining_Cell").equals(s(lay, "_Remaining_Cell"));
            o.addProperty("Selected", selected ? "1" : "0");
            l.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("Depts", out(choices.getAsJsonArray("Depts")));
        r.add("Layout", l);
        return r;
    }

    private Object changeLayout(App a, Call c) {
        JsonObject m = module(a, String.valueOf(c.num("Module_KEY_ID")));
        JsonObject lay = find(choices.getAsJsonArray("Layout"), "ID", String.valueOf(c.num("Layout_ID")));
        JsonObject target = null;
        if (m != null && c.num("Layout_Template_ID") > 0 && m.has("Layout"))
            target = find(m.getAsJsonArray("Layout"), "Layout_ID", String.valueOf(c.num("Layout_Template_ID")));
        if (m != null && target == null)
            target = action(m, String.valueOf(c.num("Action_KEY_ID")));
        JsonObject r = new JsonObject();
        if (target == null || lay == null) {
            r.addProperty("Done", 0);
            return r;
        }
        target.addProperty("First_Cell", s(lay, "_First_Cell"));
        target.addProperty("Remaining_Cell", s(lay, "_Remaining_Cell"));
        a.version++;
        r.addProperty("Done", 1);
        return r;
    }

    private Object themes(App a) {
        JsonArray menus = new JsonArray();
        String version = s(a.menu.getAsJsonObject("Menu"), "Menu_Version_ID");
        for (JsonObject mv : objects(choices.getAsJsonArray("Menu"))) {
            JsonObject o = outObj(mv);
            o.addProperty("Selected", s(mv, "ID").equals(version) ? 1 : 0);
            menus.add(o);
        }
        JsonArray colors = new JsonArray();
        for (JsonObject col : objects(choices.getAsJsonArray("Color"))) {
            JsonObject o = outObj(col);
            o.addProperty("Selected", s(col, "ID").equals(s(a.app, "_Theme_ID")) ? 1 : 0);
            colors.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("Menu", menus);
        r.add("Color", colors);
        r.add("Menu_Depts", out(choices.getAsJsonArray("Menu_Depts")));
        return r;
    }

    private Object changeTheme(App a, Call c) {
        String menuId = c.get("Menu_ID");
        String themeId = c.get("Theme_ID");
        boolean changed = false;
        if (!menuId.isEmpty() && find(choices.getAsJsonArray("Menu"), "ID", String.valueOf(toInt(menuId))) != null) {
            a.menu.getAsJsonObject("Menu").addProperty("Menu_Version_ID", String.valueOf(toInt(menuId)));
            changed = true;
        }
        JsonObject col = themeId.isEmpty() ? null : find(choices.getAsJsonArray("Color"), "ID", String.valueOf(toInt(themeId)));
        if (col != null) {
            a.app.addProperty("_Theme_ID", s(col, "ID"));
            a.app.addProperty("fColor", s(col, "FColor"));
            a.app.addProperty("StatsBar_1", s(col, "StatsBar_1"));
            a.app.addProperty("Header_2", s(col, "Header_2"));
            a.app.addProperty("Title_Color_3", s(col, "Title_Color_3"));
            a.app.addProperty("Bar_Color_Selected", s(col, "Header_2"));
            changed = true;
        }
        if (!changed)
            return stat(0, "Nothing to change");
        a.version++;
        return stat(1, "Success");
    }

    private Object keyValueGroups(App a, Call c) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject it : objects(items(a, String.valueOf(c.num("Module_KEY_ID")))))
            for (JsonObject kv : objects(it.getAsJsonArray("Key_Value")))
                if (!groups.containsKey(s(kv, "ID"))) {
                    JsonObject g = new JsonObject();
                    g.addProperty("ID", n(kv, "ID"));
                    g.addProperty("Title", s(kv, "Title"));
                    g.addProperty("Selected", s(kv, "Layout_Key_Value_ID"));
                    groups.put(s(kv, "ID"), g);
                }
        JsonArray g = new JsonArray();
        for (JsonObject o : groups.values())
            g.add(o);
        JsonObject r = new JsonObject();
        r.add("Group", g);
        r.add("Layout", out(choices.getAsJsonArray("KeyValueLayouts")));
        return r;
    }

    private Object changeKeyValue(App a, Call c) {
        String mod = String.valueOf(c.num("Module_Key_ID"));
        int group = c.num("Group_ID");
        int layout = c.num("Layout_ID");
        if (find(choices.getAsJsonArray("KeyValueLayouts"), "ID", String.valueOf(layout)) == null)
            return stat(0, "Layout not found");
        JsonObject one = c.num("ID") > 0 ? item(a, mod, c.num("ID")) : null;
        List<JsonObject> targets = one != null ? java.util.Collections.singletonList(one) : objects(items(a, mod));
        int changed = 0;
        for (JsonObject it : targets)
            for (JsonObject kv : objects(it.getAsJsonArray("Key_Value")))
                if (n(kv, "ID") == group) {
                    kv.addProperty("Layout_Key_Value_ID", layout);
                    changed++;
                }
        if (changed == 0)
            return stat(0, "Group not found");
        a.version++;
        return stat(1, "Success");
    }

    private Object changeAnimation(App a, Call c) {
        JsonObject menu = a.menu.getAsJsonObject("Menu");
        JsonObject anim = find(choices.getAsJsonArray("Animations"), "ID", String.valueOf(c.num("ID")));
        JsonObject r = new JsonObject();
        if (anim == null || !s(menu, "Menu_Navigate_ID").equals(c.get("Menu_Navigate_ID"))) {
            r.addProperty("Done", "0");
            return r;
        }
        menu.addProperty("Animation_ID", s(anim, "ID"));
        a.version++;
        r.addProperty("Done", "1");
        return r;
    }

    private Object changeAds(App a, Call c) {
        String pos = c.get("Position");
        if (!pos.equals("top") && !pos.equals("bottom"))
            return stat(0, "Position must be top or bottom");
        JsonObject set = a.ads.getAsJsonObject("Setting_Ads");
        set.addProperty("Type", c.num("Type"));
        set.addProperty("Position", pos);
        a.version++;
        return stat(1, "Success");
    }

    // ---- module screens: lists and items

    /** An item as sent: its counters (visits, comments) and ratings computed. */
    private JsonObject itemOut(App a, String mod, JsonObject it) {
        JsonObject o = outObj(it);
        int id = n(it.getAsJsonObject("Basc_Data"), "ID");
        int comments = 0;
        for (JsonObject cm : objects(list(a, "Comments")))
            if (s(cm, "Module_ID").equals(mod) && n(cm, "Item_ID") == id)
                comments++;
        JsonObject st = new JsonObject();
        st.addProperty("Num_Visit", s(it, "_Visits").isEmpty() ? "0" : s(it, "_Visits"));
        st.addProperty("Comment_Num", String.valueOf(comments));
        o.add("Stat_Data", st);
        if (it.has("_Rates")) {
            JsonArray rates = it.getAsJsonArray("_Rates");
            int sum = 0;
            for (JsonElement r : rates)
                sum += r.getAsInt();
            int avg = rates.size() == 0 ? 0 : Math.round((float) sum / rates.size());
            JsonObject others = o.getAsJsonObject("Others_Data");
            if (others != null && others.has("Shop")) {
                others.getAsJsonObject("Shop").addProperty("Shop_Rating", avg);
                others.getAsJsonObject("Shop").addProperty("Number_Of_Rate", rates.size());
            }
            if (others != null && others.has("Product_Display"))
                others.getAsJsonObject("Product_Display").addProperty("Rate", avg);
        }
        return o;
    }

    private Object list(App a, String mod, int actionId, Call c) {
        String act = String.valueOf(actionId);
        List<JsonObject> all = objects(items(a, mod));
        Set<String> keys = new HashSet<>();
        for (JsonObject it : all)
            if (it.has("_Keys"))
                keys.addAll(it.getAsJsonObject("_Keys").keySet());
        String q = c.get("Q").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject it : all) {
            if (!s(it, "_Action").equals(act))
                continue;
            JsonObject k = it.has("_Keys") ? it.getAsJsonObject("_Keys") : new JsonObject();
            boolean keep = true;
            if (actionId == 3) {
                keep = n(k, "Parent_ID") == Math.max(c.num("Depts_ID"), 0);
            } else {
                for (String key : keys)
                    if (c.num(key) > 0 && n(k, key) != c.num(key))
                        keep = false;
            }
            if (keep && !q.isEmpty()) {
                JsonObject b = it.getAsJsonObject("Basc_Data");
                keep = (s(b, "Title") + " " + s(b, "Des")).toLowerCase(Locale.ROOT).contains(q);
            }
            if (keep)
                hits.add(itemOut(a, mod, it));
        }
        return page(hits, c.num("Page"));
    }

    /** The item asked for by ID (or the screen's var), else the first item of the action. */
    private JsonObject pick(App a, String mod, int actionId, Call c) {
        int id = c.num("ID");
        if (id > 0)
            return item(a, mod, id);
        for (JsonObject it : objects(items(a, mod)))
            if (s(it, "_Action").equals(String.valueOf(actionId)))
                return it;
        return null;
    }

    private Object single(App a, String mod, int actionId, Call c) {
        JsonObject it = pick(a, mod, actionId, c);
        if (it == null)
            return stat(0, "Item not found");
        if (actionId == 9)
            return voteResult(a, mod, it);
        it.addProperty("_Visits", n(it, "_Visits") + 1);
        JsonObject o = itemOut(a, mod, it);
        JsonObject others = o.has("Others_Data") ? o.getAsJsonObject("Others_Data") : new JsonObject();
        o.add("Others_Data", others);
        int id = n(it.getAsJsonObject("Basc_Data"), "ID");
        if (actionId == 18)
            others.add("Talk", talks(a, mod, id, c.num("Page")));
        if (others.has("Shop")) {
            JsonArray products = new JsonArray();
            for (JsonObject p : objects(items(a, mod))) {
                if (!p.has("_Keys") || n(p.getAsJsonObject("_Keys"), "Shop_ID") != id)
                    continue;
                JsonObject b = p.getAsJsonObject("Basc_Data");
                JsonObject pl = new JsonObject();
                pl.addProperty("ID", s(b, "ID"));
                pl.addProperty("Title", s(b, "Title"));
                pl.addProperty("Price", s(b, "Key"));
                pl.addProperty("Pic", s(b, "Pic"));
                pl.addProperty("Img", s(b, "Pic"));
                pl.addProperty("Description", s(b, "Des"));
                products.add(pl);
            }
            others.getAsJsonObject("Shop").add("Product_List", products);
        }
        return o;
    }

    // ---- votes

    private Object vote(App a, String mod, Call c) {
        JsonObject q = item(a, mod, c.num("Question_ID"));
        if (q == null)
            return stat(0, "Question not found");
        JsonObject others = q.getAsJsonObject("Others_Data");
        JsonObject ans = others == null ? null : find(others.getAsJsonArray("Answers"), "ID", String.valueOf(c.num("Answer_ID")));
        if (ans == null)
            return stat(0, "Answer not found");
        ans.addProperty("_Votes", n(ans, "_Votes") + 1);
        return stat(1, "Your vote was counted");
    }

    private JsonObject voteResult(App a, String mod, JsonObject q) {
        JsonObject o = itemOut(a, mod, q);
        JsonObject others = q.getAsJsonObject("Others_Data");
        List<JsonObject> answers = objects(others == null ? null : others.getAsJsonArray("Answers"));
        int total = 0;
        for (JsonObject an : answers)
            total += n(an, "_Votes");
        JsonArray res = new JsonArray();
        for (JsonObject an : answers) {
            JsonObject r = new JsonObject();
            r.addProperty("ID", n(an, "ID"));
            r.addProperty("Answer", s(an, "Answer"));
            r.addProperty("Votes", n(an, "_Votes"));
            r.addProperty("Percentage", total == 0 ? 0 : Math.round(n(an, "_Votes") * 100f / total));
            res.add(r);
        }
        JsonObject out = o.has("Others_Data") ? o.getAsJsonObject("Others_Data") : new JsonObject();
        o.add("Others_Data", out);
        out.addProperty("Question", others != null && others.has("Question") ? s(others, "Question")
                : s(q.getAsJsonObject("Basc_Data"), "Title"));
        out.addProperty("Total", total);
        out.add("Vote_Answers", res);
        return o;
    }

    // ---- ratings

    /** A rate counts only for an item of the module it names. */
    private Object rate(App a, String mod, int id, int rate) {
        JsonObject it = moduleItem(a, mod, id);
        JsonObject r;
        if (it == null)
            r = stat(0, "Item not found");
        else if (rate < 1 || rate > 5)
            r = stat(0, "Rate from 1 to 5");
        else {
            if (!it.has("_Rates"))
                it.add("_Rates", new JsonArray());
            it.getAsJsonArray("_Rates").add(rate);
            r = stat(1, "Thanks for rating");
        }
        r.addProperty("Status", r.get("Stat").getAsInt());
        return r;
    }

    // ---- comments

    private JsonObject basic(int id, String title, String des, long time, String pic) {
        JsonObject b = new JsonObject();
        b.addProperty("ID", id);
        b.addProperty("Title", title);
        b.addProperty("Des", des);
        b.addProperty("DateTime", time);
        b.addProperty("Key", "");
        b.addProperty("Links", "");
        b.addProperty("Link_Share", "");
        b.addProperty("Pic", pic);
        b.add("Images", new JsonArray());
        b.add("Videos", new JsonArray());
        return b;
    }

    /** A DataServer record built by the stand-in (comments, messages, cart lines, profiles). */
    private JsonObject record(JsonObject basic, JsonObject user, String key, JsonObject others) {
        JsonObject o = new JsonObject();
        o.add("Basc_Data", basic);
        JsonObject adv = new JsonObject();
        if (user != null)
            adv.add("User", user);
        o.add("Advanced_Data", adv);
        JsonObject set = new JsonObject();
        for (String k : new String[]{"Target_Action_ID", "Target_Layout_ID", "Target_Module_ID", "Havesub", "Dialog"})
            set.addProperty(k, "0");
        set.addProperty("Api", "");
        set.addProperty("Color", "");
        set.addProperty("Key", key);
        o.add("Setting_Data", set);
        JsonObject st = new JsonObject();
        st.addProperty("Num_Visit", "0");
        st.addProperty("Comment_Num", "0");
        o.add("Stat_Data", st);
        o.add("Key_Value", new JsonArray());
        o.add("Others_Data", others == null ? new JsonObject() : others);
        return o;
    }

    private static JsonObject person(String id, String title, String img) {
        JsonObject u = new JsonObject();
        u.addProperty("ID", id);
        u.addProperty("Title", title);
        u.addProperty("Des", "");
        u.addProperty("Img", img);
        u.addProperty("Link", "");
        return u;
    }

    /** The item a comment list or post is about: the ID parameter, else the screen's var key. */
    private static int subject(Call c) {
        if (c.num("ID") > 0)
            return c.num("ID");
        Set<String> fixed = new HashSet<>(Arrays.asList("module_id", "action_id", "application_id", "str", "page", "lang", "q", "depts_id"));
        for (Map.Entry<String, String> e : c.params.entrySet())
            if (!fixed.contains(e.getKey().toLowerCase(Locale.ROOT)) && toInt(e.getValue()) > 0)
                return toInt(e.getValue());
        return 0;
    }

    private Object comments(App a, String mod, Call c) {
        int id = subject(c);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject cm : objects(list(a, "Comments")))
            if (s(cm, "Module_ID").equals(mod) && n(cm, "Item_ID") == id)
                l.add(record(basic(n(cm, "ID"), s(cm, "UTitle"), s(cm, "Content"), cm.get("Time").getAsLong(), s(cm, "Img")),
                        person(s(cm, "User_ID"), s(cm, "UTitle"), s(cm, "Img")), "", null));
        return page(l, c.num("Page"));
    }

    private Object addComment(App a, JsonObject m, Call c) {
        String mod = s(m, "Module_ID");
        int id = c.num("ID");
        if (item(a, mod, id) == null)
            return stat(0, "Item not found");
        String text = c.get("Comment").trim();
        if (text.isEmpty())
            return stat(0, "Write your comment first");
        JsonObject u = user(a, c.user(a));
        if (u == null && "1".equals(s(m, "Login")))
            return stat(0, "Please log in first");
        JsonArray all = list(a, "Comments");
        JsonObject cm = new JsonObject();
        cm.addProperty("ID", nextId(all));
        cm.addProperty("Module_ID", mod);
        cm.addProperty("Item_ID", id);
        cm.addProperty("User_ID", u == null ? "0" : s(u, "ID"));
        cm.addProperty("UTitle", u == null ? "Visitor" : s(u, "Title"));
        cm.addProperty("Img", u == null ? NO_PHOTO : s(u, "Img"));
        cm.addProperty("Content", text);
        cm.addProperty("Time", now());
        all.add(cm);
        return stat(1, "Your comment was added");
    }

    // ---- talks (discussions)

    private JsonObject talk(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", n(t, "ID"));
        o.addProperty("Time", t.get("Time").getAsLong());
        o.addProperty("Content", s(t, "Content"));
        o.addProperty("UTitle", s(t, "UTitle"));
        o.addProperty("User_ID", n(t, "User_ID"));
        o.addProperty("Manger", n(t, "Manger"));
        o.addProperty("Link_Share", "");
        return o;
    }

    private JsonArray talks(App a, String mod, int topic, int page) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject t : objects(list(a, "Talks"))) {
            if (!s(t, "Module_ID").equals(mod) || n(t, "Topic_ID") != topic || n(t, "Parent_ID") != 0)
                continue;
            JsonObject o = talk(t);
            JsonArray sub = new JsonArray();
            for (JsonObject r : objects(list(a, "Talks")))
                if (n(r, "Parent_ID") == n(t, "ID")) {
                    JsonObject so = new JsonObject();
                    so.addProperty("Talk_ID", n(r, "ID"));
                    so.addProperty("Time", r.get("Time").getAsLong());
                    so.addProperty("Content", s(r, "Content"));
                    so.addProperty("UTitle", s(r, "UTitle"));
                    so.addProperty("Manger", n(r, "Manger"));
                    sub.add(so);
                }
            o.add("Sub", sub);
            top.add(o);
        }
        return page(top, page);
    }

    private Object talkPost(App a, JsonObject m, Call c) {
        String mod = s(m, "Module_ID");
        int topic = c.num("Talk_ID");
        if (item(a, mod, topic) == null)
            return stat(0, "Topic not found");
        String text = c.get("Content").trim();
        if (text.isEmpty())
            return stat(0, "Write something first");
        JsonObject u = user(a, c.user(a));
        if (u == null && "1".equals(s(m, "Login")))
            return stat(0, "Please log in first");
        JsonArray all = list(a, "Talks");
        int parent = c.num("Talk_Comment_ID");
        if (parent > 0 && find(all, "ID", String.valueOf(parent)) == null)
            return stat(0, "Post not found");
        JsonObject t = new JsonObject();
        t.addProperty("ID", nextId(all));
        t.addProperty("Module_ID", mod);
        t.addProperty("Topic_ID", topic);
        t.addProperty("Parent_ID", Math.max(parent, 0));
        t.addProperty("User_ID", u == null ? "0" : s(u, "ID"));
        t.addProperty("UTitle", u == null ? "Visitor" : s(u, "Title"));
        t.addProperty("Manger", u != null && u.has("_Manager") && u.get("_Manager").getAsBoolean() ? 1 : 0);
        t.addProperty("Content", text);
        t.addProperty("Time", now());
        all.add(t);
        JsonObject r = talk(t);
        r.addProperty("Stat", 1);
        r.addProperty("Msg", "Posted");
        r.add("Talk", talk(t));
        return r;
    }

    // ---- messages

    private Object sendMessage(App a, JsonObject m, Call c) {
        String to = String.valueOf(c.num("To_ID"));
        String text = c.get("Content").trim();
        if (text.isEmpty())
            return stat(0, "Write a message first");
        if (!to.equals("0") && user(a, to) == null)
            return stat(0, "User not found");
        String me = c.user(a);
        if (me == null && "1".equals(s(m, "Login")))
            return stat(0, "Please log in first");
        JsonArray all = list(a, "Messages");
        JsonObject msg = new JsonObject();
        msg.addProperty("ID", nextId(all));
        msg.addProperty("Module_ID", s(m, "Module_ID"));
        msg.addProperty("From_User_ID", me == null ? "0" : me);
        msg.addProperty("To_User_ID", to);
        msg.addProperty("Content", text);
        msg.addProperty("Time", now());
        msg.addProperty("Read", 0);
        all.add(msg);
        return stat(1, "Sent");
    }

    private Object messages(App a, String mod, Call c) {
        String me = c.user(a) == null ? "0" : c.user(a);
        String other = String.valueOf(subject(c));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject msg : objects(list(a, "Messages"))) {
            String from = s(msg, "From_User_ID");
            String to = s(msg, "To_User_ID");
            boolean mine = (from.equals(me) && (other.equals("0") || to.equals(other)))
                    || (to.equals(me) && (other.equals("0") || from.equals(other)));
            if (!s(msg, "Module_ID").equals(mod) || !mine)
                continue;
            JsonObject fu = user(a, from);
            JsonObject tu = user(a, to);
            String fromName = fu == null ? "Visitor" : s(fu, "Title");
            String fromImg = fu == null ? NO_PHOTO : s(fu, "Img");
            JsonObject mm = new JsonObject();
            mm.addProperty("Read", n(msg, "Read"));
            mm.addProperty("Parent_ID", 0);
            mm.addProperty("To_User_ID", toInt(to));
            mm.addProperty("User_Send", fromName);
            mm.addProperty("Img", fromImg);
            mm.addProperty("Img2", tu == null ? NO_PHOTO : s(tu, "Img"));
            mm.addProperty("From_User", fromName);
            mm.addProperty("From_User_ID", toInt(from));
            mm.addProperty("Type", from.equals(me) ? 1 : 2);
            JsonObject others = new JsonObject();
            others.add("Message", mm);
            l.add(record(basic(n(msg, "ID"), s(msg, "Content"), s(msg, "Content"), msg.get("Time").getAsLong(), fromImg),
                    person(from, fromName, fromImg), "", others));
            if (to.equals(me))
                msg.addProperty("Read", 1);
        }
        return page(l, c.num("Page"));
    }

    // ---- cart

    private JsonObject cartLine(App a, JsonObject line) {
        JsonObject p = item(a, "", n(line, "Product_ID"));
        JsonObject b = p == null ? basic(n(line, "Product_ID"), "", "", 0, "") : outObj(p.getAsJsonObject("Basc_Data"));
        int price = p == null ? 0 : toInt(s(p.getAsJsonObject("Basc_Data"), "Key"));
        JsonObject others = new JsonObject();
        others.addProperty("Count", String.valueOf(n(line, "Count")));
        others.addProperty("Product_ID", s(line, "Product_ID"));
        for (String k : new String[]{"Color", "size", "Weight"})
            others.addProperty(k, s(line, k));
        return record(b, null, String.valueOf(price * n(line, "Count")), others);
    }

    private Object cart(App a, Call c) {
        String me = c.user(a);
        if (me == null)
            return "";
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject line : objects(list(a, "Carts")))
            if (s(line, "User_ID").equals(me))
                l.add(cartLine(a, line));
        JsonArray r = new JsonArray();
        for (JsonObject o : l)
            r.add(o);
        return r;
    }

    private Object cartChange(App a, Call c) {
        String me = c.user(a);
        if (me == null)
            return "";
        int product = c.num("ID");
        if (item(a, "", product) == null)
            return stat(0, "Product not found");
        JsonArray all = list(a, "Carts");
        JsonObject line = null;
        boolean plusMinus = c.has("Add");
        for (JsonObject l : objects(all))
            if (s(l, "User_ID").equals(me) && n(l, "Product_ID") == product && (plusMinus
                    || (s(l, "Color").equals(c.get("Color")) && s(l, "size").equals(c.get("size")) && s(l, "Weight").equals(c.get("Weight")))))
                line = l;
        int delta = plusMinus ? (c.num("Add") == 1 ? 1 : -1) : Math.max(c.num("Quntity"), 1);
        if (line == null) {
            if (delta < 0)
                return stat(0, "Not in the cart");
            line = new JsonObject();
            line.addProperty("User_ID", me);
            line.addProperty("Product_ID", product);
            line.addProperty("Count", 0);
            line.addProperty("Color", c.get("Color"));
            line.addProperty("size", c.get("size"));
            line.addProperty("Weight", c.get("Weight"));
            all.add(line);
        }
        int count = n(line, "Count") + delta;
        if (count <= 0)
            all.remove(line);
        else
            line.addProperty("Count", count);
        JsonObject r = stat(1, "Success");
        r.addProperty("Count", Math.max(count, 0));
        return r;
    }

    // ---- app users

    private JsonObject params(JsonObject u) {
        JsonObject p = new JsonObject();
        p.addProperty("userID", s(u, "ID"));
        p.addProperty("Img", s(u, "Img"));
        p.addProperty("Title", s(u, "Title"));
        p.addProperty("Mail", s(u, "Mail"));
        return p;
    }

    private Object userLogin(App a, Call c) {
        String name = c.get("User");
        JsonObject u = name.isEmpty() ? null : find(a.users, "User", name);
        if (u == null || s(u, "_Pass").isEmpty() || !s(u, "_Pass").equals(c.get("Pass")))
            return stat(0, name.isEmpty() ? "Enter your user name and password" : "Wrong user name or password");
        c.loginUser(a, s(u, "ID"));
        JsonObject r = stat(1, "Welcome " + s(u, "Title"));
        r.add("paramters", params(u));
        return r;
    }

    private Object register(App a, Call c) {
        String social = c.get("Social_ID");
        if (!social.isEmpty() || c.has("Social_Type")) {
            JsonObject r;
            if (social.isEmpty() || c.get("Access_Token").isEmpty())
                r = stat(0, "Social login failed");
            else {
                JsonObject u = find(a.users, "_Social_ID", social);
                if (u == null) {
                    u = newUser(a, c.get("Social_Type") + ":" + social, "", c.get("Title"), "", "0");
                    u.addProperty("_Social_ID", social);
                }
                c.loginUser(a, s(u, "ID"));
                r = stat(1, "Welcome " + s(u, "Title"));
                r.addProperty("User_Img", s(u, "Img"));
                r.add("paramters", params(u));
            }
            if (!r.has("User_Img"))
                r.addProperty("User_Img", "");
            JsonObject err = stat(r.get("Stat").getAsInt(), r.get("Msg").getAsString());
            err.addProperty("User_Img", s(r, "User_Img"));
            r.add("Err", err);
            return r;
        }
        String name = c.get("User").trim();
        if (name.isEmpty() || c.get("Pass").isEmpty())
            return stat(0, "User name and password are required");
        if (find(a.users, "User", name) != null)
            return stat(0, "This user name is taken");
        JsonObject u = newUser(a, name, c.get("Pass"), c.get("Title").isEmpty() ? name : c.get("Title"), c.get("Mail"), c.get("Gender"));
        c.loginUser(a, s(u, "ID"));
        JsonObject r = stat(1, "Welcome " + s(u, "Title"));
        r.add("paramters", params(u));
        return r;
    }

    private JsonObject newUser(App a, String name, String pass, String title, String mail, String gender) {
        JsonObject u = new JsonObject();
        u.addProperty("ID", String.valueOf(nextId(a.users)));
        u.addProperty("User", name);
        u.addProperty("_Pass", pass);
        u.addProperty("Title", title.isEmpty() ? name : title);
        u.addProperty("Mail", mail);
        u.addProperty("Gender", gender);
        u.addProperty("Img", NO_PHOTO);
        u.addProperty("_Manager", false);
        u.addProperty("_Social_ID", "");
        a.users.add(u);
        return u;
    }

    private Object profile(App a, Call c) {
        JsonObject u = user(a, String.valueOf(c.num("User_ID")));
        if (u == null)
            return stat(0, "User not found");
        JsonObject others = new JsonObject();
        others.addProperty("Mail", s(u, "Mail"));
        String des = "2".equals(s(u, "Gender")) ? "Female" : "1".equals(s(u, "Gender")) ? "Male" : "";
        return record(basic(n(u, "ID"), s(u, "Title"), des, 0, s(u, "Img")), person(s(u, "ID"), s(u, "Title"), s(u, "Img")), "", others);
    }

    private Object logout(App a, Call c) {
        if (c.user(a) == null)
            return stat(0, "You are not logged in");
        c.logoutUser(a);
        return stat(1, "Logged out");
    }

    private Object instagramStart() {
        JsonObject r = stat(1, "Done");
        JsonObject p = new JsonObject();
        p.addProperty("Login_Url", "http://api-host.example/instagram/authorize");
        p.addProperty("Client_ID", "demo-client");
        p.addProperty("Client_Secret", "demo-secret");
        r.add("paramters", p);
        return r;
    }

    private Object instagramToken(Call c) {
        String code = c.get("code");
        if (code.isEmpty())
            return stat(0, "No code");
        JsonObject r = stat(1, "Done");
        JsonObject p = new JsonObject();
        p.addProperty("Instagram_AccessToken", "token-" + code);
        p.addProperty("userID", String.valueOf(Math.abs(code.hashCode())));
        r.add("paramters", p);
        return r;
    }

    // ---- forms and reports

    private Object form(App a, String mod, Call c) {
        int id = c.num("Form_ID") > 0 ? c.num("Form_ID") : c.num("FormID") > 0 ? c.num("FormID") : c.num("ID");
        JsonObject f = null;
        for (Map.Entry<String, JsonElement> e : a.forms.entrySet())
            if (f == null && e.getValue().isJsonObject() && (id > 0 ? e.getKey().equals(String.valueOf(id))
                    : s(e.getValue().getAsJsonObject(), "_Module_ID").equals(mod)))
                f = e.getValue().getAsJsonObject();
        return f == null ? stat(0, "Form not found") : out(f);
    }

    private Object submitForm(App a, Call c) {
        String id = String.valueOf(c.num("FormID") > 0 ? c.num("FormID") : c.num("Form_ID"));
        JsonObject f = a.forms.has(id) && a.forms.get(id).isJsonObject() ? a.forms.getAsJsonObject(id) : null;
        if (f == null)
            return stat(0, "Form not found");
        JsonObject fields = new JsonObject();
        for (JsonObject fd : objects(f.getAsJsonArray("Box").get(0).getAsJsonObject().getAsJsonArray("Fd"))) {
            String param = s(fd, "Paramter");
            if (param.isEmpty() || s(fd, "Type").equals("send"))
                continue;
            String v = c.body.containsKey(param) ? c.body.get(param) : "";
            if ("1".equals(s(fd, "Require")) && v.trim().isEmpty())
                return stat(0, s(fd, "Title") + " is required");
            fields.addProperty(param, v);
        }
        for (Map.Entry<String, String> e : c.body.entrySet())
            if (!fields.has(e.getKey()))
                fields.addProperty(e.getKey(), e.getValue());
        JsonArray all = list(a, "Submissions");
        JsonObject sub = new JsonObject();
        sub.addProperty("ID", nextId(all));
        sub.addProperty("Form_ID", id);
        sub.addProperty("Status", "New");
        sub.addProperty("Time", now());
        sub.add("Fields", fields);
        all.add(sub);
        JsonObject r = stat(1, "Thank you, we received your request");
        r.addProperty("ID", n(sub, "ID"));
        return r;
    }

    private Object report() {
        App a = lastAppId != null && apps.get(lastAppId).report.has("List") ? apps.get(lastAppId) : null;
        if (a == null)
            for (App x : apps.values())
                if (a == null && x.report.has("List"))
                    a = x;
        if (a == null)
            return stat(0, "No report");
        JsonObject rep = a.report;
        JsonObject listDef = rep.getAsJsonObject("List");
        JsonObject setting = listDef.has("_Field_Setting") ? outObj(listDef.get("_Field_Setting")) : new JsonObject();
        JsonArray data = new JsonArray();
        for (JsonObject sub : objects(list(a, "Submissions"))) {
            if (!s(sub, "Form_ID").equals(s(rep, "_Form_ID")))
                continue;
            JsonObject basicRow = new JsonObject();
            for (JsonObject label : objects(listDef.getAsJsonArray("Label"))) {
                String key = s(label, "Key");
                JsonObject fv = new JsonObject();
                fv.addProperty("Value", key.equals("Status") ? s(sub, "Status") : s(sub.getAsJsonObject("Fields"), key));
                fv.add("Setting", setting.deepCopy());
                basicRow.add(key, fv);
            }
            JsonObject row = new JsonObject();
            row.add("Basic", basicRow);
            row.add("Basic_Button", new JsonArray());
            row.addProperty("Value", s(sub, "ID"));
            data.add(row);
        }
        JsonObject list = outObj(listDef);
        list.add("Data", data);
        JsonObject r = new JsonObject();
        r.add("List", list);
        return r;
    }

    private Object bulk(App a, Call c, boolean delete) {
        Set<String> ids = new HashSet<>();
        for (String v : c.get("Bulk_Value").split(","))
            if (toInt(v) > 0)
                ids.add(String.valueOf(toInt(v)));
        if (ids.isEmpty())
            return stat(0, "Choose at least one row");
        JsonArray all = list(a, "Submissions");
        int done = 0;
        for (JsonObject sub : objects(all))
            if (ids.contains(s(sub, "ID"))) {
                if (delete)
                    all.remove(sub);
                else
                    sub.addProperty("Status", "Done");
                done++;
            }
        return done == 0 ? stat(0, "No such rows") : stat(1, "Success");
    }
}
