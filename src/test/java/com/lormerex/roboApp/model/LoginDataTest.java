/*
 * Maps two admin login answers onto LoginData with a plain Gson. An accepted answer gives status
 * 1, its message and the app list with ids, titles and header colours. A refused one gives status
 * 0, its message and no list.
 */
package com.lormerex.roboApp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The admin login answer, read as ServerControl.doLogin reads it. */
public class LoginDataTest {

    @Test
    public void loginAnswerGivesStatusMessageAndApps() {
        // The second app has no Header_2, to show that a missing field does not stop the list from
        // parsing.
        String response = """
                {"Stat": 1, "Msg": "Welcome Demo Admin",
                 "Application": [{"ID": "502", "Title": "Demo Shop", "Header_2": "#1976D2"},
                                 {"ID": "398", "Title": "News"}]}
                """;
        JsonObject j = (JsonObject) new JsonParser().parse(response).getAsJsonObject();
        // Gson fills LoginData's fields from the matching JSON keys.
        LoginData data = new GsonBuilder().create().fromJson(j, LoginData.class);

        assertEquals(1, data.getStat());
        assertEquals("Welcome Demo Admin", data.getMsg());
        assertEquals(2, data.getApplication().size());
        assertEquals("502", data.getApplication().get(0).getID());
        assertEquals("Demo Shop", data.getApplication().get(0).getTitle());
        // Header_2 is the field getHeader returns.
        assertEquals("#1976D2", data.getApplication().get(0).getHeader());
        assertEquals("398", data.getApplication().get(1).getID());
    }

    @Test
    public void refusedLoginGivesItsMessageAndNoApps() {
        JsonObject j = (JsonObject) new JsonParser().parse("{\"Stat\": 0, \"Msg\": \"Wrong user or password\"}")
                .getAsJsonObject();
        LoginData data = new GsonBuilder().create().fromJson(j, LoginData.class);

        assertEquals(0, data.getStat());
        assertEquals("Wrong user or password", data.getMsg());
        // With no Application key, Gson leaves the list null rather than empty, so callers must
        // check for null.
        assertNull(data.getApplication());
    }
}
