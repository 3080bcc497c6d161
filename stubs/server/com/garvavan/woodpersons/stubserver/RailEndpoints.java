package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in server's endpoints for railway arrivals: the arrival lists by train, by position and
 * by store down to the wagons, the arrival plans that operators enter and their 24-hour statistics,
 * a wagon's arrival track, and my railway products. Arrivals are the rail products (goodtype 1) in
 * table "products"; a product's train (train, traindate) and position (spotpositionid) are those an
 * operator recorded for its wagon. The plan's columns are reference data (seed "rail"); the positions are
 * seed.json's positions.
 */
final class RailEndpoints {
    private static final long DAY = 24 * 3600 * 1000L;

    private RailEndpoints() {
    }

    static void register(StubServer s) {
        // ---- arrival lists ----
        s.app("ArrivalList/getArrivalListByLie", r -> {
            Endpoints.user(r);
            int portid = r.getInt("portid", 0);
            Map<String, List<Map<String, Object>>> trains = new TreeMap<>(java.util.Collections.reverseOrder());
            for (Map<String, Object> p : rail(r, portid)) {
                if (!str(p, "train").isEmpty()) {
                    trains.computeIfAbsent(str(p, "traindate") + "\t" + str(p, "train"), k -> new ArrayList<>()).add(p);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (List<Map<String, Object>> wagons : trains.values()) {
                Map<String, Object> p = wagons.get(0);
                Map<String, Object> row = row(r, "TRAINVIDEO", wagons);
                row.put("train", p.get("train"));
                row.put("traindate", p.get("traindate"));
                row.put("arrivetime", arriveTime(p));
                row.put("train_display", "第" + p.get("train") + "列");
                row.put("trainsign", 1);
                rows.add(row);
            }
            return ok(rows);
        });
        s.app("ArrivalList/getArrivalListByPosition", r -> {
            Endpoints.user(r);
            return ok(positions(r, r.getInt("portid", 0), 0));
        });
        s.app("ArrivalList/getArrivalListBySubPosition", r -> {
            Endpoints.user(r);
            JsonObject parent = position(r, r.getInt("spotpositionid", 0));
            return ok(parent == null ? new ArrayList<>() : positions(r, parent.get("portid").getAsInt(), parent.get("spotpositionid").getAsInt()));
        });
        s.app("ArrivalList/getArrivalDetailList_99", r -> {
            vip(r);
            int portid = r.getInt("portid", 0);
            boolean byTrain = r.getInt("trainsign", 0) == 1;
            List<Map<String, Object>> wagons = new ArrayList<>();
            for (Map<String, Object> p : rail(r, portid)) {
                if (byTrain ? r.get("train").equals(str(p, "train")) && r.get("traindate").equals(str(p, "traindate"))
                        : under(r, p, r.getInt("spotpositionid", 0))) {
                    wagons.add(p);
                }
            }
            return ok(wagonRows(wagons));
        });
        s.app("StoreList/getStoreTotalList", r -> {
            Endpoints.user(r);
            int portid = r.getInt("portid", 0);
            int parent = r.getInt("store_position_id", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : r.store.seed.getAsJsonArray("stores")) {
                JsonObject st = e.getAsJsonObject();
                JsonArray children = st.getAsJsonArray("children");
                if (parent == 0 && st.get("portid").getAsInt() == portid) {
                    rows.add(storeRow(r, portid, st, children.size() > 0));
                } else if (st.get("id").getAsInt() == parent) {
                    for (JsonElement c : children) {
                        rows.add(storeRow(r, portid, c.getAsJsonObject(), false));
                    }
                }
            }
            return ok(rows);
        });
        s.app("StoreList/getStoreProductList", r -> {
            Endpoints.user(r);
            return ok(wagonRows(stored(r, r.getInt("portid", 0), r.getInt("store_position_id", 0))));
        });

        // ---- entering arrival plans, their statistics ----
        s.app("ArrivePlans/loadArrivePlanInfo", r -> {
            Endpoints.user(r);
            int portid = r.getInt("portid", 0);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            Map<String, Object> plan = plan(r, portid, today);
            List<Map<String, Object>> columns = new ArrayList<>();
            for (int i = 1; i <= rail(r).get("planColumns").getAsInt(); i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", String.valueOf(i));
                c.put("active", plan != null && planned(plan, String.valueOf(i)) ? 1 : 0);
                columns.add(c);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("plantime", today);
            data.put("colums", columns);
            data.put("plandata", plan);
            return ok(data);
        });
        s.app("ArrivePlans/addArrivePlan", r -> {
            Map<String, Object> u = Endpoints.user(r);
            int portid = r.getInt("portid", 0);
            String right = portid == 1 ? "SENDMZLDHJH" : portid == 2 ? "SENDELHTDHJH" : "";
            List<Map<String, Object>> details = new ArrayList<>();
            String refused = ((List<?>) u.get("rights")).contains(right) ? null : "没有发布该口岸到货计划的权限";
            for (JsonElement e : JsonParser.parseString(r.get("detaildata").isEmpty() ? "[]" : r.get("detaildata")).getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                String total = d.has("totalcount") ? d.get("totalcount").getAsString() : "";
                String board = d.has("boardcount") ? d.get("boardcount").getAsString() : "";
                if (refused == null && (!total.matches("\\d+") || !board.matches("\\d*")
                        || !board.isEmpty() && Integer.parseInt(board) > Integer.parseInt(total))) {
                    refused = "第" + d.get("plannum").getAsString() + "列车数有误";
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("plannum", d.get("plannum").getAsString());
                row.put("totalcount", total);
                row.put("boardcount", board);
                row.put("logcount", refused == null ? String.valueOf(Integer.parseInt(total) - (board.isEmpty() ? 0 : Integer.parseInt(board))) : "");
                details.add(row);
            }
            if (refused == null && !r.get("plantime").matches("\\d{4}-\\d{2}-\\d{2}")) {
                refused = "计划日期有误";
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", refused == null);
            result.put("msg", refused == null ? "发布成功" : refused);
            if (refused != null) {
                return ok(result);
            }
            List<Map<String, Object>> plans = r.store.table("arrivePlans");
            Map<String, Object> plan = plan(r, portid, r.get("plantime"));
            if (plan == null) {
                plan = new LinkedHashMap<>();
                plan.put("planid", plans.size() + 1);
                plan.put("portid", portid);
                plan.put("portname", Endpoints.portName(r, portid));
                plan.put("plandate", r.get("plantime"));
                plans.add(plan);
            }
            // entering the day's plan again replaces it
            plan.put("plantime", r.get("plantime"));
            plan.put("plantwo", r.get("plantwo"));
            plan.put("stockcount", r.get("stockcount"));
            plan.put("details", details);
            plan.put("userid", u.get("userid"));
            plan.put("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return ok(result);
        });
        s.app("ArrivePlans/showArrivePlanList_99", r -> {
            vip(r);
            int portid = r.getInt("portid", 0);
            Map<String, Object> latest = null;
            for (Map<String, Object> p : r.store.table("arrivePlans")) {
                if (Integer.valueOf(portid).equals(p.get("portid"))
                        && (latest == null || ((String) p.get("plandate")).compareTo((String) latest.get("plandate")) >= 0)) {
                    latest = p;
                }
            }
            Map<String, Object> plandata = null;
            if (latest != null) {
                plandata = new LinkedHashMap<>(latest);
                int cars = 0;
                for (Object d : (List<?>) latest.get("details")) {
                    cars += Integer.parseInt((String) ((Map<?, ?>) d).get("totalcount"));
                }
                plandata.put("planonestr", ((List<?>) latest.get("details")).size() + "列" + cars + "车");
                plandata.put("timeone", ((String) latest.get("updatetime")).substring(5, 16));
            }
            // the last 24 hours' wagons by stuff, then by kind and length
            Map<Integer, Map<String, Object>> stuffs = new TreeMap<>();
            for (Map<String, Object> p : recent(r, portid)) {
                for (Map<String, Object> spec : specs(p)) {
                    Map<String, Object> stuff = stuffs.computeIfAbsent((Integer) spec.get("stuffid"), k -> {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("stuffname", spec.get("stuffname"));
                        m.put("data", new ArrayList<Map<String, Object>>());
                        m.put("wagons", new LinkedHashMap<String, List<Object>>());
                        return m;
                    });
                    @SuppressWarnings("unchecked")
                    Map<String, List<Object>> wagons = (Map<String, List<Object>>) stuff.get("wagons");
                    List<Object> ids = wagons.computeIfAbsent(spec.get("kindid") + "/" + length(spec), k -> {
                        Map<String, Object> d = new LinkedHashMap<>();
                        for (String key : new String[]{"kindid", "kindname", "stuffid", "stuffname", "lenname"}) {
                            d.put(key, spec.get(key));
                        }
                        d.put("productlen", length(spec));
                        @SuppressWarnings("unchecked")
                        List<Object> data = (List<Object>) stuff.get("data");
                        data.add(d);
                        return new ArrayList<>();
                    });
                    if (!ids.contains(p.get("productid"))) {
                        ids.add(p.get("productid"));
                    }
                }
            }
            List<Map<String, Object>> arrive = new ArrayList<>();
            for (Map<String, Object> stuff : stuffs.values()) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> data = (List<Map<String, Object>>) stuff.get("data");
                @SuppressWarnings("unchecked")
                Map<String, List<Object>> wagons = (Map<String, List<Object>>) stuff.remove("wagons");
                for (Map<String, Object> d : data) {
                    d.put("carsnum", wagons.get(d.get("kindid") + "/" + d.get("productlen")).size() + "车");
                }
                arrive.add(stuff);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("plandata", plandata);
            data.put("arrive", arrive);
            return ok(data);
        });
        s.app("ArrivePlans/showArrivePlanDetail", r -> {
            Endpoints.user(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : recent(r, r.getInt("portid", 0))) {
                for (Map<String, Object> spec : specs(p)) {
                    if (spec.get("stuffid").equals(r.getInt("stuffid", 0)) && spec.get("kindid").equals(r.getInt("kindid", 0))
                            && length(spec) == r.getInt("lenid", 0)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("carnum", p.get("carnum"));
                        for (String key : new String[]{"stuffname", "kindname", "lenname"}) {
                            row.put(key, spec.get(key));
                        }
                        row.put("arrivetime", p.get("refreshtimeinfo"));
                        rows.add(row);
                        break;
                    }
                }
            }
            return ok(rows);
        });

        // ---- a wagon's arrival track: where its manifests put it, newest first ----
        s.app("Product/getTrainRecord", r -> {
            Endpoints.user(r);
            Map<String, Object> train = null;
            for (Map<String, Object> p : r.store.table("products")) {
                if (Integer.valueOf(1).equals(p.get("goodtype")) && Integer.valueOf(r.getInt("trainid", 0)).equals(p.get("productid"))) {
                    train = p;
                }
            }
            if (train == null) {
                throw new StubServer.Fail(2, "该车皮不存在");
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> p : r.store.table("products")) {
                if (Integer.valueOf(1).equals(p.get("goodtype")) && train.get("carnum").equals(p.get("carnum"))) {
                    JsonObject pos = position(r, spotposition(p));
                    Map<String, Object> rec = new LinkedHashMap<>();
                    rec.put("spotpositionid", spotposition(p));
                    rec.put("position", p.get("portname") + (pos == null ? "" : " " + pos.get("position").getAsString()));
                    rec.put("updatetime", p.get("refreshtimeinfo"));
                    rec.put("distance", "0");
                    records.add(0, rec);
                }
            }
            return ok(records);
        });

        // ---- my railway products: 0 waiting for sale, 1 pushed to market and on sale, 2 taken down ----
        s.app("UserManageProduct/getMyTrainProductList", r -> {
            Map<String, Object> u = Endpoints.user(r);
            int status = r.getInt("rgstatus", 0);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> p : r.store.table("products")) {
                boolean down = Integer.valueOf(3).equals(p.get("statusid"));
                boolean market = Integer.valueOf(1).equals(p.get("marketsign"));
                if (u.get("userid").equals(p.get("userid")) && Integer.valueOf(1).equals(p.get("goodtype"))
                        && status == (down ? 2 : market ? 1 : 0)) {
                    mine.add(p);
                }
            }
            mine.sort((a, b) -> Long.compare((Long) b.get("refreshtime"), (Long) a.get("refreshtime")));
            int size = Math.max(r.getInt("pagesize", 10), 1);
            int from = Math.min(Math.max(r.getInt("row", 0), 0) * size, mine.size());
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> p : mine.subList(from, Math.min(from + size, mine.size()))) {
                page.add(trainItem(r, p));
            }
            return ok(page);
        });
        s.app("UserManageProduct/presellProduct", r -> {
            Map<String, Object> u = Endpoints.user(r);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", false);
            for (Map<String, Object> p : r.store.table("products")) {
                if (Integer.valueOf(r.getInt("productid", 0)).equals(p.get("productid")) && u.get("userid").equals(p.get("userid"))
                        && Integer.valueOf(1).equals(p.get("statusid"))) {
                    p.put("marketsign", 1);
                    result.put("result", true);
                }
            }
            return ok(result);
        });
    }

    /** The signed-in user if they are a VIP; else the app's "not VIP" answer. */
    private static void vip(StubServer.Request r) {
        if (!Integer.valueOf(1).equals(Endpoints.user(r).get("isvip"))) {
            throw new StubServer.Fail(3, "开通会员后可查看");
        }
    }

    private static JsonObject rail(StubServer.Request r) {
        return r.store.seed.getAsJsonObject("rail");
    }

    /** The rail products (wagons) at a port, newest first. */
    private static List<Map<String, Object>> rail(StubServer.Request r, int portid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : r.store.table("products")) {
            if (Integer.valueOf(1).equals(p.get("goodtype")) && Integer.valueOf(portid).equals(p.get("portid"))) {
                list.add(p);
            }
        }
        list.sort((a, b) -> Long.compare((Long) b.get("refreshtime"), (Long) a.get("refreshtime")));
        return list;
    }

    /** The wagons that a port's arrival lists show: those with a train or at one of the positions. */
    static List<Map<String, Object>> arrivals(StubServer.Request r, int portid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : rail(r, portid)) {
            if (!str(p, "train").isEmpty() || position(r, spotposition(p)) != null) {
                list.add(p);
            }
        }
        return list;
    }

    /** The rail products at a port in the last 24 hours. */
    private static List<Map<String, Object>> recent(StubServer.Request r, int portid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : rail(r, portid)) {
            if (System.currentTimeMillis() - (Long) p.get("refreshtime") < DAY) {
                list.add(p);
            }
        }
        return list;
    }

    /** The goods (goodtype 2) stored at a store of a port, or at one of its sub-stores. */
    private static List<Map<String, Object>> stored(StubServer.Request r, int portid, int storeid) {
        List<Integer> ids = new ArrayList<>();
        ids.add(storeid);
        for (JsonElement e : r.store.seed.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("id").getAsInt() == storeid) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("children")) {
                    ids.add(c.getAsJsonObject().get("id").getAsInt());
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : r.store.table("products")) {
            if (Integer.valueOf(2).equals(p.get("goodtype")) && Integer.valueOf(portid).equals(p.get("portid"))
                    && ids.contains(p.get("store_position_id")) && !Integer.valueOf(3).equals(p.get("statusid"))) {
                list.add(0, p);
            }
        }
        return list;
    }

    private static Map<String, Object> storeRow(StubServer.Request r, int portid, JsonObject st, boolean haschild) {
        int id = st.get("id").getAsInt();
        Map<String, Object> row = row(r, "STOREVIDEO", stored(r, portid, id));
        row.put("store_position_id", id);
        row.put("store_name", st.get("store_name").getAsString());
        row.put("haschild", haschild ? 1 : 0);
        return row;
    }

    /** The positions of a port under a parent (0: the top), each with the wagons at it or below it. */
    private static List<Map<String, Object>> positions(StubServer.Request r, int portid, int parent) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : r.store.seed.getAsJsonArray("positions")) {
            JsonObject pos = e.getAsJsonObject();
            if (pos.get("portid").getAsInt() != portid || pos.get("parentid").getAsInt() != parent) {
                continue;
            }
            int id = pos.get("spotpositionid").getAsInt();
            List<Map<String, Object>> wagons = new ArrayList<>();
            for (Map<String, Object> p : rail(r, portid)) {
                if (under(r, p, id)) {
                    wagons.add(p);
                }
            }
            boolean children = false;
            for (JsonElement c : r.store.seed.getAsJsonArray("positions")) {
                children |= c.getAsJsonObject().get("parentid").getAsInt() == id;
            }
            Map<String, Object> row = row(r, "POSITIONVIDEO", wagons);
            row.put("spotpositionid", id);
            row.put("positionname", pos.get("position").getAsString());
            row.put("displaysign", pos.get("displaysign").getAsInt());
            row.put("showsubnode", children ? 1 : 0);
            row.put("trainsign", 1);
            rows.add(row);
        }
        return rows;
    }

    /** Whether the product's wagon stands at the position or at one below it. */
    private static boolean under(StubServer.Request r, Map<String, Object> p, int positionid) {
        JsonObject pos = position(r, spotposition(p));
        while (pos != null) {
            if (pos.get("spotpositionid").getAsInt() == positionid) {
                return true;
            }
            pos = position(r, pos.get("parentid").getAsInt());
        }
        return false;
    }

    private static JsonObject position(StubServer.Request r, int id) {
        for (JsonElement e : r.store.seed.getAsJsonArray("positions")) {
            if (e.getAsJsonObject().get("spotpositionid").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int spotposition(Map<String, Object> p) {
        Object id = p.get("spotpositionid");
        return id instanceof Number ? ((Number) id).intValue() : 0;
    }

    /** An arrival list row of a group of wagons: their counts by kind, whether one is new, a video of theirs. */
    private static Map<String, Object> row(StubServer.Request r, String type, List<Map<String, Object>> wagons) {
        int logs = 0;
        int boards = 0;
        boolean updated = false;
        Map<String, Object> video = VideoEndpoints.videoOf(r, wagons);
        for (Map<String, Object> p : wagons) {
            boolean log = false;
            boolean board = false;
            for (Map<String, Object> spec : specs(p)) {
                log |= Integer.valueOf(1).equals(spec.get("kindid"));
                board |= Integer.valueOf(2).equals(spec.get("kindid"));
            }
            logs += log ? 1 : 0;
            boards += board ? 1 : 0;
            updated |= System.currentTimeMillis() - (Long) p.get("refreshtime") < DAY;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", type);
        row.put("log", "原木" + logs + "车");
        row.put("board", "板材" + boards + "车");
        row.put("capacity", wagons.size() + "车");
        row.put("updatesign", updated ? 1 : 0);
        row.put("videotype", video == null ? "NOVIDEO" : "VIDEO");
        row.put("thumbnailpic", video == null ? "" : video.get("coverUrl"));
        return row;
    }

    /** The wagon list's rows (the app's CarnumBean): one a spec line, newest first. */
    private static List<Map<String, Object>> wagonRows(List<Map<String, Object>> wagons) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : wagons) {
            String phone = str(p, "contactphone");
            for (Map<String, Object> spec : specs(p)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("productid", p.get("productid"));
                row.put("carnum", p.get("carnum"));
                for (String key : new String[]{"kindname", "stuffname", "lenname", "spec", "brandname"}) {
                    row.put(key, spec.get(key));
                }
                row.put("shortphone", phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
                row.put("refreshtime", p.get("refreshtimeinfo"));
                row.put("posupdatesign", System.currentTimeMillis() - (Long) p.get("refreshtime") < DAY ? 1 : 0);
                row.put("visible", 1);
                rows.add(row);
            }
        }
        return rows;
    }

    /** One of my railway products as the app's TrainBean reads it. */
    private static Map<String, Object> trainItem(StubServer.Request r, Map<String, Object> p) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String k : new String[]{"productid", "userid", "goodtype", "statusid", "portid", "portname", "cdkey", "carnum",
                "contactphone", "phone_back", "refreshtimeinfo", "picvideodata"}) {
            item.put(k, p.get(k));
        }
        item.put("trainid", p.get("productid"));
        item.put("carnumfull", p.get("carnum"));
        item.put("marketsign", Integer.valueOf(1).equals(p.get("marketsign")) ? 1 : 0);
        JsonObject pos = position(r, spotposition(p));
        item.put("position", pos == null ? "" : pos.get("position").getAsString());
        List<String> codes = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (Map<String, Object> spec : specs(p)) {
            codes.add(spec.get("kindid") + "-" + spec.get("stuffid") + "-" + spec.get("productlength"));
            texts.add(spec.get("stuffname") + "\u3000" + spec.get("lenname") + "\u3000" + spec.get("kindname") + "\u3000" + spec.get("spec"));
        }
        Map<String, Object> specarr = new LinkedHashMap<>();
        specarr.put("spec", String.join("#,", codes));
        specarr.put("spectxt", String.join("；", texts));
        item.put("specarr", specarr);
        return item;
    }

    /** A plan entered for a port and day, or null. */
    private static Map<String, Object> plan(StubServer.Request r, int portid, String day) {
        for (Map<String, Object> p : r.store.table("arrivePlans")) {
            if (Integer.valueOf(portid).equals(p.get("portid")) && day.equals(p.get("plandate"))) {
                return p;
            }
        }
        return null;
    }

    private static boolean planned(Map<String, Object> plan, String column) {
        for (Object d : (List<?>) plan.get("details")) {
            if (column.equals(((Map<?, ?>) d).get("plannum"))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> specs(Map<String, Object> p) {
        Object specs = p.get("spec");
        return specs instanceof List ? (List<Map<String, Object>>) specs : new ArrayList<>();
    }

    /** A spec's length in whole metres, the id the statistics group by. */
    private static int length(Map<String, Object> spec) {
        try {
            return (int) Math.round(Double.parseDouble(String.valueOf(spec.get("productlength"))));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The time of day the wagon arrived: the operator's record, else when it was published. */
    private static String arriveTime(Map<String, Object> p) {
        String t = str(p, "arrivetime");
        String info = str(p, "refreshtimeinfo");
        return !t.isEmpty() ? t : info.length() >= 16 ? info.substring(11, 16) : info;
    }

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? "" : String.valueOf(v);
    }
}
