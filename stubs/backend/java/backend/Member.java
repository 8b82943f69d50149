// Part of the backend stand-in (see BackendServer): one member's record. profile is what getMemberInfo
// answers (the MemberInfoBean shape); the rest is what the member has done or received.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Member {
    final JsonObject profile;
    /** Ids of the agreements the member has accepted (saveProtocol). */
    final Set<String> acceptedAgreements = new LinkedHashSet<>();
    /** The member's messages: id, type (1 order, 2 activity, 3 violation, 4 system), title, content, addTime, readStatus. */
    final List<JsonObject> messages = new ArrayList<>();

    Member(JsonObject profile) {
        this.profile = profile;
    }

    int id() {
        return profile.get("memberId").getAsInt();
    }

    String mobile() {
        return profile.get("mobile").getAsString();
    }
}
