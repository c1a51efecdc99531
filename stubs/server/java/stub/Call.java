package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request as the stand-in sees it: the method, the path, the headers the app's interceptors
 * add and the JSON body (every interface method sends @Body JSON or nothing).
 */
public final class Call {

    public final String method;
    public final String path;
    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final JsonObject body;

    Call(String method, String path, Map<String, java.util.List<String>> rawHeaders, String rawBody) {
        this.method = method;
        this.path = path;
        rawHeaders.forEach((name, values) -> {
            if (name != null && values != null && !values.isEmpty()) {
                // OkHttp's addHeader may send a name twice; the first value is the one the app meant
                headers.put(name, values.get(0));
            }
        });
        JsonObject parsed = new JsonObject();
        if (rawBody != null && !rawBody.isBlank()) {
            try {
                JsonElement element = JsonParser.parseString(rawBody);
                if (element.isJsonObject()) {
                    parsed = element.getAsJsonObject();
                }
            } catch (RuntimeException notJson) {
                // not JSON: treated as an empty body, so required fields read as missing
            }
        }
        this.body = parsed;
    }

    /** A header value, or "" when absent. */
    public String header(String name) {
        String value = headers.get(name);
        return value == null ? "" : value.trim();
    }

    public boolean has(String key) {
        return body.has(key) && !body.get(key).isJsonNull();
    }

    /** The body field as text ("" when absent); numbers come back in their JSON form. */
    public String str(String... keys) {
        for (String key : keys) {
            if (has(key)) {
                JsonElement e = body.get(key);
                if (e.isJsonPrimitive()) {
                    return e.getAsString().trim();
                }
                return e.toString();
            }
        }
        return "";
    }

    /** The body field as a number, or the fallback when absent or not a number. */
    public long num(long fallback, String... keys) {
        String text = str(keys);
        if (text.isEmpty()) {
            return fallback;
        }
        try {
            return new java.math.BigDecimal(text).longValue();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public double dec(double fallback, String... keys) {
        String text = str(keys);
        try {
            return text.isEmpty() ? fallback : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public boolean bool(String... keys) {
        String text = str(keys).toLowerCase(Locale.ROOT);
        return text.equals("true") || text.equals("1") || text.equals("y") || text.equals("yes");
    }

    /** The language the interceptors send ("en", "my", "my-MM" or ""). */
    public String lang() {
        return header("langCode");
    }

    @Override
    public String toString() {
        return method + " " + path + " " + body;
    }
}
