package com.garvavan.woodpersons.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for the push message centre. The user's notices live in
 * Store.table("notices"), one record per notice with the fields MessageBean reads (id, userid,
 * read_sign 1 once read, typename, new_key_name ...); the server adds one ({@link #add}) when something the
 * user follows happens: goods published that match a spec subscription, come from a followed host or carry a
 * subscribed wagon (t_product), a wagon query answered (t_ctm_wagons_request), VIP granted (t_vipuser).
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
        // the home page's hint: whether the user has unread notices, and how many
        s.app("Index/getUnreadMessageHint", r -> {
            int unread = 0;
            for (Map<String, Object> n : notices(r, Endpoints.user(r))) {
                unread += Integer.valueOf(1).equals(n.get("read_sign")) ? 0 : 1;
            }
            Map<String, Object> m = result();
            m.put("result", unread > 0);
            m.put("msg", unread > 0 ? "您有" + unread + "条未读消息" : "");
            m.put("pk", unread);
            return StubServer.ok(m);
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

    /**
     * Adds an unread notice for the user: the page it opens (keyName, keyValue, as
     * ThirdPushPopupActivity.jumpDetailPage reads them), its first line and up to five titled values.
     */
    static Map<String, Object> add(Store store, Object userid, String typename, String keyName, Object keyValue,
                                   String first, String... titlesAndValues) {
        List<Map<String, Object>> table = store.table("notices");
        int id = 0;
        for (Map<String, Object> n : table) {
            id = Math.max(id, msgid(n));
        }
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", id + 1);
        n.put("userid", userid);
        n.put("typename", typename);
        n.put("template_type", "SYSTEMPLATE_NOTIFY");
        n.put("new_key_name", keyName);
        n.put("new_key_value", String.valueOf(keyValue));
        n.put("timetosend", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        n.put("firstvalue", first);
        n.put("firstcolor", COLOR);
        for (int i = 0; i + 1 < titlesAndValues.length; i += 2) {
            n.put("key" + (i / 2 + 1) + "_title", titlesAndValues[i]);
            n.put("keyword" + (i / 2 + 1) + "value", titlesAndValues[i + 1]);
            n.put("keyword" + (i / 2 + 1) + "color", COLOR);
        }
        n.put("remarkvalue", "点击查看详情");
        n.put("remarkcolor", COLOR);
        n.put("read_sign", 0);
        table.add(n);
        return n;
    }

    /**
     * The notices of newly published goods: one to each other user whose spec subscription it matches, whose
     * followed host published it, or whose wagon subscription in force names one of its wagons.
     */
    static void productPublished(Store store, Map<String, Object> p) {
        Map<String, Object> publisher = store.users.get((Integer) p.get("userid"));
        List<String> wagons = java.util.Arrays.asList(String.valueOf(p.get("carnum")).split("[,，\\s]+"));
        String today = java.time.LocalDate.now().toString();
        Map<Object, String> why = new LinkedHashMap<>();
        for (Map<String, Object> sub : store.table("rss")) {
            Object type = sub.get("rssType");
            String reason = Integer.valueOf(2).equals(type) && SpecEndpoints.matchesRule(sub, p) ? "订阅的规格"
                    : Integer.valueOf(1).equals(type) && (sub.get("hostphone").equals(p.get("contactphone"))
                    || sub.get("hostphone").equals(publisher.get("phone"))) ? "关注的货主"
                    : Integer.valueOf(3).equals(type) && wagons.contains(sub.get("carnum"))
                    && today.compareTo((String) sub.get("startDate")) >= 0 && today.compareTo((String) sub.get("endDate")) <= 0
                    ? "订阅的车皮" + sub.get("carnum") : null;
            if (reason != null) {
                why.putIfAbsent(sub.get("userid"), reason);
            }
        }
        for (Map<String, Object> follow : store.table("hostRss")) {
            if (follow.get("hostid").equals(p.get("userid"))) {
                why.putIfAbsent(follow.get("userid"), "关注的货主");
            }
        }
        why.remove(p.get("userid"));
        List<?> specs = (List<?>) p.get("spec");
        Map<?, ?> spec = specs.isEmpty() ? new LinkedHashMap<>() : (Map<?, ?>) specs.get(0);
        String goods = p.get("portname") + " " + spec.get("stuffname") + spec.get("kindname") + " " + spec.get("spec");
        for (Map.Entry<Object, String> e : why.entrySet()) {
            add(store, e.getKey(), "货源通知", "t_product", p.get("productid"), "您关注的货源有新发布",
                    "货源", goods, "关注", e.getValue());
        }
    }

    private static final String COLOR = "#333333";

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
