package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for info messages (table "messages"): publishing, the home feed
 * (with the cards of its port's arrivals over the first page), the detail, and the owner's edit,
 * shelf, refresh and delete. A message is stored with the field names that HomeMsgBean,
 * DetailnfoRsp and MsgInfoRsp read; statusid 1 is on shelf, 2 taken off, -1 deleted.
 */
final class MessageEndpoints {
    /** Messages per page of the home feed. */
    static final int PAGE_SIZE = 10;
    static final String MEDIA = "https://media.example/";
    /** The home feed's row kinds, each with its own cursor (kind + "id", kind + "_refreshtime"). */
    private static final String[] FEED_KINDS = {"msg", "product", "train", "buy"};
    /** The statusid of a deleted message. */
    static final int DELETED = -1;
    /** The one port whose arrivals the app lists by store (RailwayArriveFragment); the others' by position. */
    static final int STORE_PORT = 352;

    private MessageEndpoints() {
    }

    static void register(StubServer s) {
        s.app("Message/addMessage", r -> {
            Map<String, Object> u = Endpoints.user(r);
            Map<String, Object> m = new LinkedHashMap<>();
            String refused = fill(r, m);
            if (refused == null && intOf(u.get("freeze")) == 1) {
                refused = "账号已冻结，不能发布";
            }
            if (refused != null) {
                return ok(result(false, refused));
            }
            List<Map<String, Object>> table = r.store.table("messages");
            int msgid = table.isEmpty() ? 1 : intOf(table.get(table.size() - 1).get("msgid")) + 1;
            m.put("msgid", msgid);
            m.put("userid", u.get("userid"));
            m.put("table_type", "t_msgrelease");
            m.put("statusid", 1);
            m.put("viewcount", "0");
            m.put("msgcount", "0");
            m.put("mypraise", 0);
            m.put("picvideodata", media(r, new ArrayList<>(), messagePicids(r)));
            stamp(r, m);
            table.add(m);
            Map<String, Object> res = result(true, "发布成功");
            res.put("pk", msgid);
            return ok(res);
        });
        // the home feed: the port's messages on shelf, goods and rail goods on sale and buy requests
        // on offer, newest first; each kind goes on after its own cursor (the time and id of its last
        // row shown, as the app sends them back); the first page opens with the topic rows
        s.app("Index/getIndexMsgList_v1_97", r -> {
            Endpoints.user(r);
            int portid = r.getInt("portid", 0);
            List<Object[]> all = new ArrayList<>(); // {kind, time, id, row}
            for (Map<String, Object> m : r.store.table("messages")) {
                if (intOf(m.get("statusid")) == 1 && inPort(portid, m)) {
                    all.add(new Object[]{"msg", millis(m.get("refreshinfo")), intOf(m.get("msgid")), m});
                }
            }
            for (Map<String, Object> p : r.store.table("products")) {
                if (intOf(p.get("statusid")) == 1 && inPort(portid, p)) {
                    boolean rail = intOf(p.get("goodtype")) == 1;
                    Map<String, Object> row = ProductEndpoints.item(p);
                    row.put("table_type", rail ? "t_train" : "t_product");
                    all.add(new Object[]{rail ? "train" : "product", ((Number) p.get("refreshtime")).longValue(), intOf(p.get("productid")), row});
                }
            }
            for (Map<String, Object> b : r.store.table("buys")) {
                if (intOf(b.get("buystatusid")) == 1 && inPort(portid, b)) {
                    Map<String, Object> row = new LinkedHashMap<>(b);
                    row.put("msgid", b.get("buyid"));
                    row.put("table_type", "t_buy");
                    all.add(new Object[]{"buy", ((Number) b.get("updatetime")).longValue(), intOf(b.get("buyid")), row});
                }
            }
            all.sort((a, b) -> a[1].equals(b[1]) ? (Integer) b[2] - (Integer) a[2] : Long.compare((Long) b[1], (Long) a[1]));
            boolean first = true;
            List<Map<String, Object>> feed = new ArrayList<>();
            Map<String, Object> page = new LinkedHashMap<>();
            for (String kind : FEED_KINDS) {
                first &= r.getInt(kind + "id", 0) == 0;
                page.put(kind + "id", r.getInt(kind + "id", 0));
                page.put(kind + "_refreshtime", r.get(kind + "_refreshtime"));
            }
            for (Object[] row : all) {
                String kind = (String) row[0];
                String time = r.get(kind + "_refreshtime");
                int afterId = r.getInt(kind + "id", 0);
                boolean after = afterId == 0 || (Long) row[1] < Long.parseLong(time)
                        || (Long) row[1] == Long.parseLong(time) && (Integer) row[2] < afterId;
                if (after && feed.size() < PAGE_SIZE) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> shown = (Map<String, Object>) row[3];
                    feed.add(shown);
                    page.put(kind + "id", row[2]);
                    page.put(kind + "_refreshtime", String.valueOf(row[1]));
                }
            }
            if (first) {
                feed.addAll(0, topics(r, portid));
            }
            Map<String, Object> msgdata = new LinkedHashMap<>();
            msgdata.put("page", page);
            msgdata.put("data", feed);
            Map<String, Object> slidedata = new LinkedHashMap<>();
            slidedata.put("pictxtmsg", first && portid != 0 ? slides(r, portid) : new ArrayList<>());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("msgdata", msgdata);
            data.put("slidedata", slidedata);
            return ok(data);
        });
        s.app("Message/getMessageDetailByMsgid", r -> {
            Endpoints.user(r);
            Map<String, Object> m = find(r);
            m.put("viewcount", String.valueOf(intOf(m.get("viewcount")) + 1));
            Map<String, Object> host = r.store.users.get(intOf(m.get("userid")));
            Map<String, Object> hostinfo = new LinkedHashMap<>();
            hostinfo.put("userid", m.get("userid"));
            hostinfo.put("userpic", host == null ? "" : host.get("userpic"));
            hostinfo.put("username", m.get("contacter"));
            hostinfo.put("phone", m.get("contactphone"));
            hostinfo.put("phone_back", host == null ? "" : host.get("phone"));
            // the host's other messages on shelf
            List<Map<String, Object>> related = new ArrayList<>();
            for (Map<String, Object> o : r.store.table("messages")) {
                if (o != m && o.get("userid").equals(m.get("userid")) && intOf(o.get("statusid")) == 1) {
                    related.add(o);
                }
            }
            related.sort((a, b) -> newestFirst(a, b));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("detail", m);
            data.put("picvideodata", m.get("picvideodata"));
            data.put("hostinfo", hostinfo);
            data.put("related", related);
            return ok(data);
        });

        // ---- the owner's own messages ----
        s.app("UserManageProduct/enterModifyMsg", r -> {
            Map<String, Object> m = own(r);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("msgid", m.get("msgid"));
            data.put("portid", m.get("portid"));
            data.put("portname", m.get("portname"));
            data.put("phone", m.get("contactphone"));
            data.put("content", m.get("content"));
            data.put("picvideodata", m.get("picvideodata"));
            return ok(data);
        });
        s.app("UserManageProduct/modifyMsg", r -> {
            Map<String, Object> m = own(r);
            Map<String, Object> changed = new LinkedHashMap<>();
            String refused = fill(r, changed);
            if (refused != null) {
                return ok(result(false, refused));
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> pics = (List<Map<String, Object>>) m.get("picvideodata");
            m.putAll(changed);
            media(r, pics, messagePicids(r));
            return ok(result(true, "修改成功"));
        });
        s.app("UserManageProduct/putMsg", r -> {
            own(r).put("statusid", 1);
            return ok(result(true, "上架成功"));
        });
        s.app("UserManageProduct/outMsg", r -> {
            own(r).put("statusid", 2);
            return ok(result(true, "下架成功"));
        });
        s.app("UserManageProduct/refreshMsg", r -> {
            stamp(r, own(r));
            return ok(result(true, "刷新成功"));
        });
        s.app("UserManageProduct/delMsg", r -> {
            own(r).put("statusid", DELETED); // kept, so that its msgid is not given again
            return ok(result(true, "删除成功"));
        });
    }

    /**
     * Reads msgData ({portid, portname, content, contactphone}) into the message; the port's name is
     * the seeded one. Returns why it is refused, or null.
     */
    private static String fill(StubServer.Request r, Map<String, Object> m) {
        JsonObject d;
        try {
            d = JsonParser.parseString(r.get("msgData")).getAsJsonObject();
        } catch (RuntimeException e) {
            return "数据格式错误";
        }
        String content = d.has("content") ? d.get("content").getAsString().trim() : "";
        if (content.isEmpty()) {
            return "文字内容不能为空";
        }
        int portid = d.has("portid") ? d.get("portid").getAsInt() : 0;
        String portname = null;
        for (JsonElement e : r.store.seed.getAsJsonArray("ports")) {
            if (e.getAsJsonObject().get("portid").getAsInt() == portid) {
                portname = e.getAsJsonObject().get("cityname").getAsString();
            }
        }
        if (portname == null) {
            return "请选择所在港口";
        }
        Map<String, Object> u = r.user();
        m.put("contacter", u.get("username"));
        m.put("userpic", u.get("userpic"));
        m.put("portid", portid);
        m.put("portname", portname);
        m.put("content", content);
        m.put("contactphone", d.has("contactphone") ? d.get("contactphone").getAsString() : "");
        return null;
    }

    /**
     * Applies picData ([{type: add, data: [videoId]}, {type: del, data: [picid]}]) and the uploaded
     * msgImage[] pictures and msgVideo[] covers to a message's or a product's media list, new ones
     * numbered above floor and above every id in the list; the videos come first, as the detail's
     * preview reads them (DetailFragment), then the photos, each in their order.
     */
    static List<Map<String, Object>> media(StubServer.Request r, List<Map<String, Object>> pics, int floor) {
        List<String> videos = new ArrayList<>();
        String picData = r.get("picData");
        if (!picData.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(picData).getAsJsonArray()) {
                JsonObject op = e.getAsJsonObject();
                for (JsonElement id : op.getAsJsonArray("data")) {
                    if ("del".equals(op.get("type").getAsString())) {
                        pics.removeIf(p -> intOf(p.get("picid")) == id.getAsInt());
                    } else {
                        videos.add(id.getAsString());
                    }
                }
            }
        }
        int picid = maxPicid(floor, pics);
        Iterator<String> video = videos.iterator();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            // a video is played by its id, its cover shown
            String url = mediaUrl(f.getValue());
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("picid", ++picid);
            if (f.getKey().startsWith("msgImage")) {
                p.put("imgsign", 2);
                p.put("picfilename", url);
            } else if (f.getKey().startsWith("msgVideo") && video.hasNext()) {
                p.put("imgsign", 1);
                p.put("picfilename", "video/" + video.next() + ".mp4");
            } else {
                continue;
            }
            p.put("thumbsname", url);
            pics.add(p);
        }
        pics.sort(java.util.Comparator.comparingInt(p -> intOf(p.get("imgsign"))));
        return pics;
    }

    /** The address of an uploaded picture under the media base, named for its content. */
    static String mediaUrl(byte[] content) {
        return MEDIA + "msg/" + Store.hash(new String(content, java.nio.charset.StandardCharsets.ISO_8859_1)).substring(0, 20) + ".jpg";
    }

    /** The highest of floor and the picture ids in the list. */
    private static int maxPicid(int floor, List<?> pics) {
        for (Object p : pics) {
            floor = Math.max(floor, intOf(((Map<?, ?>) p).get("picid")));
        }
        return floor;
    }

    /** The highest picture id of the stored messages. */
    private static int messagePicids(StubServer.Request r) {
        int max = 0;
        for (Map<String, Object> m : r.store.table("messages")) {
            max = maxPicid(max, (List<?>) m.get("picvideodata"));
        }
        return max;
    }

    /** The message that msgid names, or the answer that it is gone. */
    private static Map<String, Object> find(StubServer.Request r) {
        int msgid = r.getInt("msgid", 0);
        for (Map<String, Object> m : r.store.table("messages")) {
            if (intOf(m.get("msgid")) == msgid && intOf(m.get("statusid")) != DELETED) {
                return m;
            }
        }
        throw new StubServer.Fail(2, "信息不存在或已删除");
    }

    /** The signed-in user's own message that msgid names; another user's is refused. */
    private static Map<String, Object> own(StubServer.Request r) {
        Map<String, Object> u = Endpoints.user(r);
        Map<String, Object> m = find(r);
        if (!u.get("userid").equals(m.get("userid"))) {
            throw new StubServer.Fail(2, "只能管理自己发布的信息");
        }
        return m;
    }

    /**
     * Publishing, editing and refreshing put the message at the top: its refresh time is now, to the
     * millisecond and after every other message's, so the feed's order and cursor are exact.
     */
    private static void stamp(StubServer.Request r, Map<String, Object> m) {
        long now = System.currentTimeMillis();
        SimpleDateFormat exact = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        for (Map<String, Object> o : r.store.table("messages")) {
            try {
                now = Math.max(now, exact.parse(String.valueOf(o.get("refreshinfo"))).getTime() + 1);
            } catch (java.text.ParseException e) {
                // not stamped yet
            }
        }
        m.put("refreshinfo", exact.format(new Date(now)));
        m.put("refreshtimeinfo", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
    }

    private static boolean inPort(int portid, Map<String, Object> row) {
        return portid == 0 || portid == intOf(row.get("portid"));
    }

    /** A message's exact refresh time in milliseconds. */
    private static long millis(Object refreshinfo) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(String.valueOf(refreshinfo)).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * The pinned rows over the first feed page (the app opens them by msgtype): of 满洲里 ("mzl") and
     * 二连浩特 ("elht") when asked for, the wagons of their arrival lists, the day's latest arrival plan and
     * the arrivals' videos; and the newest wood news.
     */
    private static List<Map<String, Object>> topics(StubServer.Request r, int portid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int port = 1; port <= 2; port++) {
            if (portid != 0 && portid != port) {
                continue;
            }
            String name = Endpoints.portName(r, port);
            String code = port == 1 ? "mzl" : "elht";
            List<Map<String, Object>> wagons = new ArrayList<>();
            for (Map<String, Object> p : r.store.table("products")) {
                if (intOf(p.get("goodtype")) == 1 && intOf(p.get("statusid")) == 1 && intOf(p.get("portid")) == port) {
                    wagons.add(p);
                }
            }
            Map<String, Object> plan = null;
            for (Map<String, Object> p : r.store.table("arrivePlans")) {
                if (intOf(p.get("portid")) == port && (plan == null || String.valueOf(p.get("plandate")).compareTo(String.valueOf(plan.get("plandate"))) > 0)) {
                    plan = p;
                }
            }
            int arrivals = RailEndpoints.arrivals(r, port).size();
            if (arrivals > 0) {
                rows.add(topic(port, name, code + "dhxx", name + "铁路到货" + arrivals + "车", 0));
            }
            if (plan != null) {
                rows.add(topic(port, name, code + "dhjh", name + plan.get("plandate") + "到货计划" + ((List<?>) plan.get("details")).size() + "列", 0));
            }
            if (VideoEndpoints.videoOf(r, wagons) != null) {
                rows.add(topic(port, name, code + "tldhsp", name + "铁路到货视频", 0));
            }
        }
        JsonObject newest = null;
        for (JsonElement e : r.store.seed.getAsJsonObject("place").getAsJsonArray("news")) {
            if (newest == null || e.getAsJsonObject().get("newsid").getAsInt() > newest.get("newsid").getAsInt()) {
                newest = e.getAsJsonObject();
            }
        }
        if (newest != null) {
            rows.add(topic(portid, Endpoints.portName(r, portid), "mucaizixun", newest.get("news_title").getAsString(), newest.get("newsid").getAsInt()));
        }
        return rows;
    }

    private static Map<String, Object> topic(int portid, String portname, String msgtype, String content, int topkeyid) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("istop", 1);
        row.put("msgtype", msgtype);
        row.put("content", content);
        row.put("topkeyid", topkeyid);
        row.put("portid", portid);
        row.put("portname", portname);
        return row;
    }

    /** Orders messages newest refresh first, the later published first within one second. */
    private static int newestFirst(Map<String, Object> a, Map<String, Object> b) {
        int t = String.valueOf(b.get("refreshinfo")).compareTo(String.valueOf(a.get("refreshinfo")));
        return t != 0 ? t : Integer.compare(intOf(b.get("msgid")), intOf(a.get("msgid")));
    }

    private static Map<String, Object> result(boolean ok, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", ok);
        m.put("msg", msg);
        return m;
    }

    /**
     * The cards over a port's first feed page: its arrivals by train, by position and, at the port
     * whose arrivals the app shows by store, in stores where its warehouse goods on sale have them,
     * and the choice of another port.
     */
    private static List<Map<String, Object>> slides(StubServer.Request r, int portid) {
        boolean train = false;
        boolean position = false;
        boolean store = false;
        for (Map<String, Object> p : r.store.table("products")) {
            if (intOf(p.get("portid")) == portid && intOf(p.get("statusid")) != 3) {
                train |= intOf(p.get("goodtype")) == 1 && p.get("train") != null && !"".equals(p.get("train"));
                position |= intOf(p.get("goodtype")) == 1 && intOf(p.get("spotpositionid")) != 0;
                store |= portid == STORE_PORT && intOf(p.get("goodtype")) == 2 && intOf(p.get("store_position_id")) != 0;
            }
        }
        List<Map<String, Object>> cards = new ArrayList<>();
        for (String type : new String[]{train ? "TRAINLIST" : null, position ? "POSITIONLIST" : null,
                store ? "STORELIST" : null, "PORTLIST"}) {
            if (type != null) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("type", type);
                card.put("portid", portid);
                cards.add(card);
            }
        }
        return cards;
    }

    static int intOf(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        try {
            return o == null ? 0 : Integer.parseInt(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
