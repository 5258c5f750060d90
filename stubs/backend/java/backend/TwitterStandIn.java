/*
 * Stand-in for Twitter's OAuth 1.0a sign-in and its users/show call (api.twitter.com), which can't
 * be had here: a plain stand-in, not a rebuild. twitter4j reaches it through the URLs of
 * src/test/resources/twitter4j.properties (host twitter.example, stubs/hosts); Backend serves it on
 * the same port. One account is signed in at this stand-in, so its authenticate page approves
 * the app at once and sends the browser to the app's callback with a verifier. Signatures are not
 * checked; a request token is exchanged once, and only with the verifier handed out for it.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class TwitterStandIn {

    static final long USER_ID = 7001;
    static final String NAME = "Dana Fox";
    static final String SCREEN_NAME = "danafox";

    /** Request token → the callback the app gave for it. */
    private final Map<String, String> callbacks = new HashMap<>();
    /** Request token → the verifier handed to the app's callback. */
    private final Map<String, String> verifiers = new HashMap<>();

    synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        read(ex.getRequestURI().getRawQuery(), "&", p);
        read(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&", p);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("OAuth "))
            read(auth.substring(6).replace("\"", ""), ",", p);
        String path = ex.getRequestURI().getPath();
        String token = p.get("oauth_token");
        int code = 200;
        String out;
        if (path.equals("/oauth/request_token")) {
            token = random();
            callbacks.put(token, p.get("oauth_callback"));
            out = "oauth_token=" + token + "&oauth_token_secret=" + random() + "&oauth_callback_confirmed=true";
        } else if (path.equals("/oauth/authenticate") && callbacks.containsKey(token)) {
            String verifier = random();
            verifiers.put(token, verifier);
            ex.getResponseHeaders().set("Location", callbacks.remove(token) + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
            code = 302;
            out = "";
        } else if (path.equals("/oauth/access_token") && token != null && verifiers.containsKey(token)
                && verifiers.get(token).equals(p.get("oauth_verifier"))) {
            verifiers.remove(token);
            out = "oauth_token=" + USER_ID + "-" + random() + "&oauth_token_secret=" + random()
                    + "&user_id=" + USER_ID + "&screen_name=" + SCREEN_NAME;
        } else if (path.equals("/1.1/users/show.json") && String.valueOf(USER_ID).equals(p.get("user_id"))) {
            JsonObject user = new JsonObject();
            user.addProperty("id", USER_ID);
            user.addProperty("id_str", String.valueOf(USER_ID));
            user.addProperty("name", NAME);
            user.addProperty("screen_name", SCREEN_NAME);
            out = user.toString();
        } else {
            code = path.startsWith("/oauth/") ? 401 : 404;
            out = "{\"errors\":[{\"code\":" + (code == 401 ? 89 : 50) + ",\"message\":\"" + (code == 401 ? "Invalid or expired token." : "User not found.") + "\"}]}";
        }
        byte[] data = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0)
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        ex.close();
    }

    private static void read(String raw, String separator, Map<String, String> into) throws IOException {
        if (raw == null)
            return;
        for (String pair : raw.split(separator)) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                into.put(pair.substring(0, eq).trim(), URLDecoder.decode(pair.substring(eq + 1).trim(), "UTF-8"));
        }
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
