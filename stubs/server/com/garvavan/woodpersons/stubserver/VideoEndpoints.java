package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for short videos (the video lists by feed, train, position and
 * store, and the detail that only a VIP may open), the followed feed (Rss/getRssProductMsg: the
 * goods that match the user's subscriptions in table "rss") and the owner's edit of a published
 * product (UserManageProduct/enter*ModifyProduct, modify*Product). Videos are the records of table
 * "videos" (an operator's video of a product, in the video list bean's fields), the products' own
 * videos and the videos of the info messages on shelf in table "messages"; a video of a product
 * takes what it lacks from that product in table "products". The arrival rows (RailEndpoints) take
 * their videos from here too.
 */
final class VideoEndpoints {
    /** Videos and goods per page. */
    static final int PAGE = 10;
    /** The answer code by which the app knows a user who is not a VIP. */
    static final int NOT_VIP = 3;

    private VideoEndpoints() {
    }

    static void register(StubServer s) {
        // the video grid and the player's list: newest first; the cursor (sent back as picid) is the last
        // video shown counted from the oldest, a place that later videos don't move
        s.app("Message/getVideoList", r -> {
            Endpoints.user(r);
            int before = r.getInt("picid", 0);
            List<Video> all = new ArrayList<>();
            for (Video v : videos(r)) {
                if (inPort(r, v)) {
                    all.add(v);
                }
            }
            all.sort(VideoEndpoints::newestFirst);
            int from = before == 0 ? 0 : Math.min(all.size(), Math.max(0, all.size() - before + 1));
            List<Video> page = all.subList(from, Math.min(all.size(), from + PAGE));
            return ok(info(page, page.isEmpty() ? before : all.size() - from - page.size() + 1, ""));
        });
        StubServer.Handler byTrain = r -> paged(r, v -> r.get("train").trim().equals(v.link("train").trim())
                && sameDay(r.get("traindate"), v.link("traindate")));
        s.app("Index/getVideoListByTrainNum", byTrain);
        s.app("ArrivalList/getVideoListByTrainNum", byTrain);
        StubServer.Handler byPosition = r -> paged(r, v -> r.getInt("spotpositionid", 0) > 0
                && r.getInt("spotpositionid", 0) == MessageEndpoints.intOf(v.link("spotpositionid")));
        s.app("Index/getVideoListByPosition", byPosition);
        s.app("ArrivalList/getVideoListByPosition", byPosition);
        // a store's videos: no page number is sent, the time of the last video shown is the cursor
        s.app("StoreList/getVideoListBystore", r -> {
            Endpoints.user(r);
            int store = r.getInt("store_position_id", 0);
            String before = r.get("updatetime");
            List<Video> found = new ArrayList<>();
            for (Video v : videos(r)) {
                if (store > 0 && store == MessageEndpoints.intOf(v.link("store_position_id")) && inPort(r, v)
                        && (before.isEmpty() || v.time.compareTo(before) < 0)) {
                    found.add(v);
                }
            }
            found.sort(VideoEndpoints::newestFirst);
            List<Video> page = firstPage(found, v -> v.time);
            return ok(info(page, 0, page.isEmpty() ? before : page.get(page.size() - 1).time));
        });
        // the VIP probe of the player: a VIP opens the video's detail, any other user is told so
        s.app("Index/getVideoDetail_99", r -> {
            Map<String, Object> u = Endpoints.user(r);
            Video found = null;
            for (Video v : videos(r)) {
                if (r.get("table_type").equals(v.bean.get("type")) && v.picid() == r.getInt("picid", 0)
                        && v.msgid() == r.getInt("msgid", 0)) {
                    found = v;
                }
            }
            boolean probeOnly = !r.params.containsKey("picid");
            if (found == null && !probeOnly) {
                throw new StubServer.Fail(2, "视频不存在或已删除");
            }
            if (MessageEndpoints.intOf(u.get("isvip")) != 1) {
                throw new StubServer.Fail(NOT_VIP, "开通VIP会员后可查看视频详情");
            }
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("result", true);
            res.put("msg", "");
            res.put("pk", found == null ? 0 : found.picid());
            return ok(res);
        });

        // ---- the followed feed ----
        s.app("Rss/getRssProductMsg", r -> {
            Map<String, Object> u = Endpoints.user(r);
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Map<String, Object> sub : r.store.table("rss")) {
                if (u.get("userid").equals(sub.get("userid"))) {
                    subs.add(sub);
                }
            }
            // pages of one snapshot: the goods refreshed up to the time the first page was asked
            String snapshot = r.get("product_refreshtime");
            long upTo = snapshot.isEmpty() ? Long.MAX_VALUE : Long.parseLong(snapshot);
            List<Map<String, Object>> found = new ArrayList<>();
            long newest = 0;
            for (Map<String, Object> p : r.store.table("products")) {
                long t = refreshtime(p);
                if (Integer.valueOf(1).equals(p.get("statusid")) && t <= upTo && followed(r, subs, p)) {
                    found.add(p);
                    newest = Math.max(newest, t);
                }
            }
            found.sort((a, b) -> refreshtime(a) == refreshtime(b)
                    ? MessageEndpoints.intOf(b.get("productid")) - MessageEndpoints.intOf(a.get("productid"))
                    : Long.compare(refreshtime(b), refreshtime(a)));
            int from = Math.max(0, r.getInt("pagenum", 0)) * PAGE;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : found.subList(Math.min(from, found.size()), Math.min(from + PAGE, found.size()))) {
                rows.add(row(p));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pagenum", r.getInt("pagenum", 0) + 1);
            data.put("rtn_product_refreshtime", snapshot.isEmpty() ? String.valueOf(newest) : snapshot);
            data.put("rtn_train_refreshtime", r.get("train_refreshtime"));
            data.put("data", rows);
            return ok(data);
        });

        // ---- the owner's edit of a published product ----
        s.app("UserManageProduct/enterTrainModifyProduct", r -> ok(editable(r, own(r), false)));
        s.app("UserManageProduct/enterModifyProduct", r -> ok(editable(r, own(r), true)));
        s.app("UserManageProduct/modifyTrainProduct", VideoEndpoints::modify);
        s.app("UserManageProduct/modifyProduct", VideoEndpoints::modify);
    }

    /** One video as the list bean reads it, with the fields of what it belongs to that the lists filter on. */
    private static final class Video {
        final Map<String, Object> bean;
        final Map<String, Object> owner;
        /** When it was published or last refreshed ("yyyy-MM-dd HH:mm:ss.SSS"), to order the lists. */
        final String time;

        Video(Map<String, Object> bean, Map<String, Object> owner, String time) {
            this.bean = bean;
            this.owner = owner;
            this.time = time;
        }

        int picid() {
            return MessageEndpoints.intOf(bean.get("picid"));
        }

        /** The id the app sends back for it: the product's when it has one, else the message's. */
        int msgid() {
            int productid = MessageEndpoints.intOf(bean.get("productid"));
            return productid > 0 ? productid : MessageEndpoints.intOf(bean.get("msgid"));
        }

        /** A field of the video, or of what it belongs to when the video has none. */
        String link(String key) {
            Object v = bean.get(key);
            if ((v == null || v.toString().isEmpty()) && owner != null) {
                v = owner.get(key);
            }
            return v == null ? "" : v.toString();
        }
    }

    /** The first video of any of these goods, as the video lists show it, or null: what their arrival row plays. */
    static Map<String, Object> videoOf(StubServer.Request r, List<Map<String, Object>> goods) {
        for (Video v : videos(r)) {
            if (goods.stream().anyMatch(g -> g == v.owner)) {
                return v.bean;
            }
        }
        return null;
    }

    /**
     * Every video that may be shown, the one source of the video lists and the arrival rows: the
     * videos of goods on sale, an operator's and the goods' own, and the videos of messages on shelf.
     */
    private static List<Video> videos(StubServer.Request r) {
        SimpleDateFormat exact = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        List<Video> all = new ArrayList<>();
        List<Map<String, Object>> records = new ArrayList<>(r.store.table("videos"));
        for (Map<String, Object> p : r.store.table("products")) {
            Object media = p.get("picvideodata");
            for (Object o : media instanceof List ? (List<?>) media : new ArrayList<>()) {
                Map<?, ?> pic = (Map<?, ?>) o;
                if (MessageEndpoints.intOf(pic.get("imgsign")) == 1) {
                    Map<String, Object> rec = new LinkedHashMap<>();
                    rec.put("picid", pic.get("picid"));
                    rec.put("productid", p.get("productid"));
                    rec.put("videoId", pic.get("picfilename"));
                    rec.put("coverUrl", pic.get("thumbsname"));
                    records.add(rec);
                }
            }
        }
        for (Map<String, Object> rec : records) {
            Map<String, Object> p = null;
            int productid = MessageEndpoints.intOf(rec.get("productid"));
            for (Map<String, Object> o : r.store.table("products")) {
                if (Integer.valueOf(productid).equals(o.get("productid"))) {
                    p = o;
                }
            }
            if (productid > 0 && (p == null || Integer.valueOf(3).equals(p.get("statusid")))) {
                continue; // its goods are gone or taken off sale
            }
            Map<String, Object> v = new LinkedHashMap<>(rec);
            if (p != null) {
                v.putIfAbsent("spec", specText(p));
                v.putIfAbsent("msg", p.get("content"));
                v.putIfAbsent("position", "".equals(p.get("store_name")) ? p.get("dumpposition") : p.get("store_name"));
                for (String k : new String[]{"userid", "portname", "carnum", "cdkey", "contactphone", "phone_back", "refreshtimeinfo"}) {
                    v.putIfAbsent(k, p.get(k));
                }
            }
            v.putIfAbsent("type", "t_product");
            v.putIfAbsent("spec", "");
            v.putIfAbsent("isshowphone", 1);
            String time = rec.get("updatetime") != null ? String.valueOf(rec.get("updatetime"))
                    : p != null ? exact.format(new Date(refreshtime(p))) : "";
            all.add(new Video(v, p, time));
        }
        for (Map<String, Object> m : r.store.table("messages")) {
            if (MessageEndpoints.intOf(m.get("statusid")) != 1) {
                continue;
            }
            for (Object o : (List<?>) m.get("picvideodata")) {
                Map<?, ?> pic = (Map<?, ?>) o;
                if (MessageEndpoints.intOf(pic.get("imgsign")) != 1) {
                    continue;
                }
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("videoId", pic.get("picfilename"));
                v.put("coverUrl", pic.get("thumbsname"));
                v.put("picid", pic.get("picid"));
                v.put("msgid", m.get("msgid"));
                v.put("type", "t_msgrelease");
                v.put("msg", m.get("content"));
                for (String k : new String[]{"userid", "portname", "contactphone", "refreshtimeinfo"}) {
                    v.put(k, m.get(k));
                }
                v.put("isshowphone", 1);
                all.add(new Video(v, m, String.valueOf(m.get("refreshinfo"))));
            }
        }
        return all;
    }

    /**
     * A list by train or by position: the videos that the filter takes in, of the port asked for,
     * newest first; pagenum counts pages from 0 and updatetime keeps the pages to the videos there
     * were when the first page was asked.
     */
    private static Object paged(StubServer.Request r, java.util.function.Predicate<Video> filter) {
        Endpoints.user(r);
        String upTo = r.get("updatetime");
        List<Video> found = new ArrayList<>();
        for (Video v : videos(r)) {
            if (filter.test(v) && inPort(r, v) && (upTo.isEmpty() || v.time.compareTo(upTo) <= 0)) {
                found.add(v);
            }
        }
        found.sort(VideoEndpoints::newestFirst);
        int from = Math.min(found.size(), Math.max(0, r.getInt("pagenum", 0)) * PAGE);
        List<Video> page = found.subList(from, Math.min(found.size(), from + PAGE));
        return ok(info(page, 0, !upTo.isEmpty() ? upTo : found.isEmpty() ? "" : found.get(0).time));
    }

    /**
     * The first page of a sorted list whose next page is asked for by the cursor key of its last
     * video: a page runs on over the videos that share that key (two videos may share a time), so
     * that none is skipped.
     */
    private static List<Video> firstPage(List<Video> sorted, java.util.function.Function<Video, Object> key) {
        int end = Math.min(PAGE, sorted.size());
        while (end > 0 && end < sorted.size() && key.apply(sorted.get(end)).equals(key.apply(sorted.get(end - 1)))) {
            end++;
        }
        return sorted.subList(0, end);
    }

    private static boolean inPort(StubServer.Request r, Video v) {
        int portid = r.getInt("portid", 0);
        return portid == 0 || portid == MessageEndpoints.intOf(v.link("portid"));
    }

    /** Whether two dates are the same day (only the date part counts); an empty date asked takes all. */
    private static boolean sameDay(String asked, String value) {
        String a = asked.trim();
        return a.isEmpty() || value.length() >= 10 && a.length() >= 10 && a.substring(0, 10).equals(value.substring(0, 10));
    }

    private static int newestFirst(Video a, Video b) {
        int t = b.time.compareTo(a.time);
        return t != 0 ? t : Integer.compare(b.picid(), a.picid());
    }

    /** When goods were published or last refreshed, in milliseconds. */
    private static long refreshtime(Map<String, Object> p) {
        Object t = p.get("refreshtime");
        return t instanceof Number ? ((Number) t).longValue() : 0;
    }

    /** A page as LittleMineVideoInfo reads it. */
    private static Map<String, Object> info(List<Video> page, int picid, String updatetime) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Video v : page) {
            data.add(v.bean);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", data.size());
        m.put("picid", picid);
        m.put("updatetime", updatetime);
        m.put("data", data);
        return m;
    }

    /** A product's specs as the video page shows them: one line each, "|" between lines. */
    private static String specText(Map<String, Object> p) {
        StringBuilder sb = new StringBuilder();
        for (Object o : (List<?>) p.get("spec")) {
            Map<?, ?> spec = (Map<?, ?>) o;
            List<String> words = new ArrayList<>();
            for (String k : new String[]{"stuffname", "lenname", "kindname", "spec", "brandname", "gradename"}) {
                Object w = spec.get(k);
                if (w != null && !w.toString().isEmpty()) {
                    words.add(w.toString());
                }
            }
            sb.append(String.join(" ", words)).append('|');
        }
        return sb.toString();
    }

    /** Whether the goods match one of the subscriptions: its host's phone, a spec rule, or its wagon in the dates subscribed. */
    private static boolean followed(StubServer.Request r, List<Map<String, Object>> subs, Map<String, Object> p) {
        Map<String, Object> owner = r.store.users.get(MessageEndpoints.intOf(p.get("userid")));
        Map<String, Object> withSpecs = new LinkedHashMap<>(p);
        withSpecs.put("specarr", p.get("spec"));
        String published = new SimpleDateFormat("yyyy-MM-dd").format(new Date(refreshtime(p)));
        for (Map<String, Object> sub : subs) {
            int type = MessageEndpoints.intOf(sub.get("rssType"));
            Object phone = sub.get("hostphone");
            if (type == 1 && phone != null && (phone.equals(p.get("contactphone")) || owner != null && phone.equals(owner.get("phone")))) {
                return true;
            }
            if (type == 2 && SpecEndpoints.matchesRule(sub, withSpecs)) {
                return true;
            }
            if (type == 3 && p.get("carnum") != null
                    && Arrays.asList(p.get("carnum").toString().split("[,，\\s]+")).contains(String.valueOf(sub.get("carnum")))
                    && !LocalDate.parse(published).isBefore(LocalDate.parse((String) sub.get("startDate")))
                    && !LocalDate.parse(published).isAfter(LocalDate.parse((String) sub.get("endDate")))) {
                return true;
            }
        }
        return false;
    }

    /** Goods as a row of the followed feed: a goods list row whose place is its store, if any. */
    private static Map<String, Object> row(Map<String, Object> p) {
        Map<String, Object> m = ProductEndpoints.item(p);
        m.remove("position");
        m.put("productposition", "".equals(p.get("store_name")) ? p.get("dumpposition") : p.get("store_name"));
        return m;
    }

    /** The signed-in user's product that productid names; another's is refused. */
    private static Map<String, Object> own(StubServer.Request r) {
        Map<String, Object> u = Endpoints.user(r);
        Map<String, Object> p = ProductEndpoints.product(r, r.getInt("productid", 0));
        if (!u.get("userid").equals(p.get("userid"))) {
            throw new StubServer.Fail(2, "只能修改自己发布的货物");
        }
        return p;
    }

    /** A product as the edit screen loads it (the app's ProductInfoRsp); goods off the rail with their port's stores. */
    private static Map<String, Object> editable(StubServer.Request r, Map<String, Object> p, boolean withStores) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"productid", "contact", "contactphone", "phone_back", "rsstype", "content", "carnum",
                "portid", "portname", "dumpposition", "spec", "cdkey", "picvideodata", "store_name", "store_position_id"}) {
            m.put(k, p.get(k));
        }
        m.put("storelist", withStores ? ProductEndpoints.stores(r, (Integer) p.get("portid")) : new ArrayList<>());
        return m;
    }

    /**
     * Applies an edit: productData [{type: update, data: {changed fields}}], productSpecData (add,
     * update by productspecid with the changed fields, del by productspecid), picData (del by picid,
     * add of uploaded video ids with their covers in msgVideo[], new pictures in msgImage[]) and
     * storeData (add/update/del of the store).
     */
    @SuppressWarnings("unchecked")
    private static Object modify(StubServer.Request r) {
        Map<String, Object> p = own(r);
        Map<String, Object> edited = new LinkedHashMap<>(p);
        for (JsonElement e : array(r.get("productData"))) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().getAsJsonObject("data").entrySet()) {
                edited.put(f.getKey(), "rsstype".equals(f.getKey()) || "portid".equals(f.getKey())
                        ? (Object) f.getValue().getAsInt() : f.getValue().getAsString());
            }
        }
        edited.put("portname", Endpoints.portName(r, (Integer) edited.get("portid")));
        List<Map<String, Object>> specs = new ArrayList<>();
        for (Object o : (List<?>) p.get("spec")) {
            specs.add(new LinkedHashMap<>((Map<String, Object>) o));
        }
        int nextSpec = (Integer) p.get("productid") * 100;
        for (Map<String, Object> spec : specs) {
            nextSpec = Math.max(nextSpec, (Integer) spec.get("productspecid"));
        }
        for (JsonElement e : array(r.get("productSpecData"))) {
            String type = e.getAsJsonObject().get("type").getAsString();
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject in = d.getAsJsonObject();
                int id = in.has("productspecid") ? in.get("productspecid").getAsInt() : 0;
                int at = -1;
                for (int i = 0; i < specs.size(); i++) {
                    if (specs.get(i).get("productspecid").equals(id)) {
                        at = i;
                    }
                }
                if ("add".equals(type)) {
                    Map<String, Object> spec = ProductEndpoints.spec(r, in);
                    spec.put("productspecid", ++nextSpec);
                    specs.add(spec);
                } else if (at < 0) {
                    return ok(result(false, "规格不存在"));
                } else if ("del".equals(type)) {
                    specs.remove(at);
                } else {
                    // the changed fields over the spec as it was sent when published
                    JsonObject whole = new JsonObject();
                    for (String k : new String[]{"kindid", "stuffid", "productlength", "diameterlen", "timberid", "thinckness", "wide", "brandname", "gradename"}) {
                        Object v = specs.get(at).get(k);
                        if (v != null) {
                            whole.addProperty(k, v.toString());
                        }
                    }
                    for (Map.Entry<String, JsonElement> f : in.entrySet()) {
                        whole.add(f.getKey(), f.getValue());
                    }
                    Map<String, Object> spec = ProductEndpoints.spec(r, whole);
                    spec.put("productspecid", id);
                    specs.set(at, spec);
                }
            }
        }
        if (specs.isEmpty()) {
            return ok(result(false, "请添加规格"));
        }
        edited.put("spec", specs);
        List<Map<String, Object>> media = new ArrayList<>();
        for (Object o : (List<?>) p.get("picvideodata")) {
            media.add((Map<String, Object>) o);
        }
        MessageEndpoints.media(r, media, (Integer) p.get("productid") * 100);
        edited.put("picvideodata", media);
        for (JsonElement e : array(r.get("storeData"))) {
            JsonObject op = e.getAsJsonObject();
            int storeid = "del".equals(op.get("type").getAsString()) ? 0 : op.getAsJsonObject("data").get("store_position_id").getAsInt();
            edited.put("store_position_id", storeid);
            edited.put("store_name", storeid == 0 ? "" : Endpoints.name(r.store.seed.getAsJsonArray("stores"), "id", storeid, "store_name"));
        }
        if (String.valueOf(edited.get("contact")).trim().isEmpty()) {
            return ok(result(false, "货主不能为空"));
        }
        if (String.valueOf(edited.get("contactphone")).trim().isEmpty()) {
            return ok(result(false, "手机号1不能为空"));
        }
        p.putAll(edited);
        return ok(result(true, "修改成功"));
    }

    private static Iterable<JsonElement> array(String json) {
        return json.trim().isEmpty() ? new com.google.gson.JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private static Map<String, Object> result(boolean done, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", done);
        m.put("msg", msg);
        return m;
    }
}
