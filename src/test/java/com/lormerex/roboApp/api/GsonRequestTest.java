/*
 * Tests the parse step of a GsonRequest typed to ResponseModel. Each test builds an HTTP 200
 * NetworkResponse from a body string and headers, passes it straight to parseNetworkResponse, and
 * checks the Volley Response that comes back. No request is queued, so the two listeners given to
 * the request never run and every check is synchronous.
 */
package com.lormerex.roboApp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.lormerex.roboApp.model.ResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/** The shop rating answer goes through Volley's parse step into a ResponseModel. */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

    /**
     * The status is always 200 and notModified is false, so only the body and headers change
     * between tests; the body bytes are always UTF-8, whatever charset the header names.
     */
    private static Response<ResponseModel> parse(String body, Map<String, String> headers) {
        GsonRequest<ResponseModel> request = new GsonRequest<>("http://shop-api.example/engine/api/?Action_ID=119",
                ResponseModel.class, null, response -> { }, error -> { });
        return request.parseNetworkResponse(
                new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8), headers, false));
    }

    @Test
    public void ratingAnswerGivesStatusAndMessage() {
        Response<ResponseModel> response = parse("{\"Status\": 1, \"Msg\": \"امتیاز شما ثبت شد\"}",
                Collections.singletonMap("Content-Type", "application/json; charset=utf-8"));

        assertTrue(response.isSuccess());
        assertEquals(1, response.result.getStatus());
        assertEquals("امتیاز شما ثبت شد", response.result.getMsg());
    }

    @Test
    public void jsonWithoutACharsetIsReadAsUtf8() {
        // JSON text is UTF-8 (RFC 8259); "application/json" names no charset
        Response<ResponseModel> response = parse("{\"Status\": 1, \"Msg\": \"امتیاز شما ثبت شد\"}",
                Collections.singletonMap("Content-Type", "application/json"));

        // A Latin-1 reading of these UTF-8 bytes would give different characters, so equality
        // shows the body was decoded as UTF-8.
        assertEquals("امتیاز شما ثبت شد", response.result.getMsg());
    }

    @Test
    public void bodyThatIsNotJsonIsAParseError() {
        Response<ResponseModel> html = parse("<html>Server error</html>",
                Collections.singletonMap("Content-Type", "text/html; charset=utf-8"));
        // A markup body has to come back as a failed Response holding a ParseError, not as an
        // exception thrown out of the parse step.
        assertFalse(html.isSuccess());
        assertTrue(html.error instanceof ParseError);

        // an empty answer must reach the error listener too: the screen's listener reads getMsg()
        Response<ResponseModel> empty = parse("", Collections.<String, String>emptyMap());
        assertFalse(empty.isSuccess());
        assertTrue(empty.error instanceof ParseError);
    }
}
