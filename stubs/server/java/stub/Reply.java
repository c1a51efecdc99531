package stub;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** What a handler answers: the HTTP status, the JSON body and any extra response headers. */
public final class Reply {

    public final int status;
    public final JsonObject body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, JsonObject body) {
        this.status = status;
        this.body = body;
    }

    public static Reply ok(JsonObject body) {
        return new Reply(200, body);
    }

    public static Reply of(int status, JsonObject body) {
        return new Reply(status, body);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
