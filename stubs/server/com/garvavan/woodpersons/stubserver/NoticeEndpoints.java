package com.garvavan.woodpersons.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for the push message centre. The user's notices live in
 * Store.table("notices"), one record per notice with the fields MessageBean reads (id, userid,
 * read_sign 1 once read, typename, new_key_name ...); the server adds one when something the user
 * follows happens.
 */
final class NoticeEndpoints {
    /** Notices in one page of the list. */
    static final int PAGE = 10;

    private NoticeEndpoints() {
    }

    static void register(StubServer s) {
        // newest first; msgid is the cursor: 0 for the first page, else the last id already shown
        s.app("NotifyMessage/getNotifyMessageList", r -> {
            Map<String, Object> u = Endpoints.user(r);
            int cursor = r.getInt("msgid", 0);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> n : notices(r, u)) {
                if (cursor <= 0 || msgid(n) < cursor) {
                    mine.add(new LinkedHashMap<>(n));
                }
            }
            mine.sort((a, b) -> Integer.compare(msgid(b), msgid(a)));
            return StubServer.ok(mine.subList(0, Math.min(PAGE, mine.size())));
        });
        s.app("Index/getNotifyMessageDetailByAPP", r -> StubServer.ok(notice(r, Endpoints.user(r), r.getInt("msgid", 0))));
        s.app("NotifyMessage/setSingleNotifyMessageRead", r -> {
            Map<String, Object> n = notice(r, Endpoints.user(r), r.getInt("msgid", 0));
            n.put("read_sign", r.getInt("value", 1) == 1 ? 1 : 0);
            return StubServer.ok(result());
        });
        // every notice of the user up to msgid (the newest that the list showed) is read
        s.app("NotifyMessage/setAllNotifyMessageRead", r -> {
            int upTo = r.getInt("msgid", 0);
            for (Map<String, Object> n : notices(r, Endpoints.user(r))) {
                if (msgid(n) <= upTo) {
                    n.put("read_sign", 1);
                }
            }
            return StubServer.ok(result());
        });
    }

    private static List<Map<String, Object>> notices(StubServer.Request r, Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> n : r.store.table("notices")) {
            if (user.get("userid").equals(n.get("userid"))) {
                mine.add(n);
            }
        }
        return mine;
    }

    private static Map<String, Object> notice(StubServer.Request r, Map<String, Object> user, int msgid) {
        for (Map<String, Object> n : notices(r, user)) {
            if (msgid(n) == msgid) {
                return n;
            }
        }
        throw new StubServer.Fail(2, "消息不存在");
    }

    private static int msgid(Map<String, Object> n) {
        return ((Number) n.get("id")).intValue();
    }

    private static Map<String, Object> result() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", true);
        return m;
    }
}
