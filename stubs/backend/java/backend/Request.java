// Part of the backend stand-in (see BackendServer): one request's path and parameters (query string
// overlaid by the JSON or form body), with the calling member looked up from access_token.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Request {
    final String method;
    final String path;
    final JsonObject params;
    /** The request body as sent (a multipart upload's bytes). */
    byte[] body = new byte[0];
    private final State state;

    Request(String method, String path, JsonObject params, State state) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.state = state;
    }

    /** The parameter as text, or null when absent or JSON null. */
    String str(String name) {
        JsonElement e = params.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** The parameter as an int (numbers and numeric text, e.g. 1, 1.0, "1"), or null. */
    Integer intVal(String name) {
        String s = str(name);
        if (s == null || s.isEmpty()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw ApiException.failed("参数" + name + "格式不正确");
        }
    }

    /** The parameter as a double (numbers and numeric text), or null. */
    Double dblVal(String name) {
        String s = str(name);
        if (s == null || s.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw ApiException.failed("参数" + name + "格式不正确");
        }
    }

    String token() {
        return str("access_token");
    }

    /** The member whose token came with the request; refuses with code 100 when there is none. */
    Member member() {
        Member member = memberOrNull();
        if (member == null) {
            throw new ApiException(ApiException.TOKEN_EXPIRED, "登录失效，请重新登录");
        }
        return member;
    }

    /** The member whose token came with the request, or null (for endpoints open to guests). */
    Member memberOrNull() {
        return state.memberByToken(token());
    }
}
