// Part of the backend stand-in (see BackendServer): a refused request, answered as
// {"success": false, "code": code, "text": message}.
package backend;

final class ApiException extends RuntimeException {
    /** The app logs the member out on this code. */
    static final String TOKEN_EXPIRED = "100";
    static final String FAILED = "1";

    final String code;

    ApiException(String code, String text) {
        super(text);
        this.code = code;
    }

    static ApiException failed(String text) {
        return new ApiException(FAILED, text);
    }
}
