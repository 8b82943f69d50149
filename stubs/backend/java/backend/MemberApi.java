// Part of the backend stand-in (see BackendServer): the member's own record (MemberDao).
package backend;

final class MemberApi {
    private final State state;

    MemberApi(State state) {
        this.state = state;
    }

    void register(BackendServer server) {
        server.route("/carshare/member/getMemberInfo", this::memberInfo);
    }

    /** MemberInfoBean of the member whose token came along. */
    private Reply memberInfo(Request req) {
        return Reply.ok(req.member().profile);
    }
}
