package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.Endpoints.user;
import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for railway: wagon and container queries and their records.
 * The railway's tracking service can't be reached here: a paid wagon query is answered from what the
 * server stores of that wagon (its rail goods and the operators' picture records); a container, or a
 * wagon the server knows nothing of, stays "querying" (querystatus 0, rest_days -1: no data yet). The
 * price list is LoadQueryWagons in Endpoints.
 */
final class TrainEndpoints {
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private TrainEndpoints() {
    }

    static void register(StubServer s) {
        s.app("QueryWagons/QueryWagons", r -> {
            Map<String, Object> u = user(r);
            String wagons = r.get("wagons").trim();
            int wagonSign = r.getInt("wagon_sign", 1);
            if (wagons.isEmpty()) {
                throw new StubServer.Fail(2, "车号不能为空");
            }
            // a wagon number is 8 digits: another is refused before anything is spent
            if (wagonSign == 1 && !wagons.matches("\\d{8}")) {
                throw new StubServer.Fail(2, "请输入正确的8位车皮号");
            }
            com.google.gson.JsonObject prices = r.store.seed.getAsJsonObject("wagonQuery");
            int fullScore = priceInPoints(r.store);
            // the points the user offers, no more than they hold and the price takes
            int useScore = Math.min(Math.max(r.getInt("score", 0), 0), Math.min((Integer) u.get("score"), fullScore));
            if (useScore == fullScore) {
                UserEndpoints.spend(r, u, useScore, "车皮查询" + wagons);
                answer(r.store, addQuery(r.store, u, wagons, wagonSign));
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("result", true);
                pay.put("paytype", "score");
                return ok(pay);
            }
            // the rest is owed by WeChat Pay: nothing is stored until a payment is confirmed
            double owed = prices.get("price").getAsDouble() - (double) useScore / prices.get("scorePerYuan").getAsInt();
            Map<String, Object> order = UserEndpoints.order(r, u, "wagons", java.math.BigDecimal.valueOf(owed).setScale(2, java.math.RoundingMode.HALF_UP));
            order.put("wagons", wagons);
            order.put("wagon_sign", wagonSign);
            order.put("score", useScore);
            return ok(UserEndpoints.wxPay(r, order));
        });
        s.app("QueryWagons/todayQueryCount", r -> {
            Map<String, Object> u = user(r);
            String wagons = r.get("wagons").trim();
            String today = LocalDate.now().toString();
            int count = 0;
            for (Map<String, Object> q : r.store.table("wagonQueries")) {
                if (u.get("userid").equals(q.get("userid")) && wagons.equals(q.get("wagons"))
                        && ((String) q.get("query_datetime")).startsWith(today)) {
                    count++;
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", count > 0);
            result.put("msg", "今日已查询" + count + "次");
            return ok(result);
        });
        s.app("QueryWagons/getWagonsRequestDetail", r -> {
            Map<String, Object> u = user(r);
            int id = r.getInt("requestid", 0);
            for (Map<String, Object> q : r.store.table("wagonQueries")) {
                if (Integer.valueOf(id).equals(q.get("requestid"))) {
                    if (!u.get("userid").equals(q.get("userid")) && !canManage(u)) {
                        throw new StubServer.Fail(2, "无权查看此查询记录");
                    }
                    return ok(q);
                }
            }
            throw new StubServer.Fail(2, "查询记录不存在");
        });
        s.app("QueryWagons/getWagonsQueryList", r -> {
            Map<String, Object> u = user(r);
            if (!canManage(u)) {
                throw new StubServer.Fail(2, "没有查看查询记录的权限");
            }
            String from = r.get("startdate").trim();
            String to = r.get("enddate").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : r.store.table("wagonQueries")) {
                String day = ((String) q.get("query_datetime")).substring(0, 10);
                if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    list.add(0, q);
                }
            }
            return ok(list);
        });
    }

    /** Whether the user holds the right to see every user's wagon queries. */
    private static boolean canManage(Map<String, Object> u) {
        return ((List<?>) u.get("manage")).contains("WAGONSQUERY");
    }

    /** Stores a paid query of the user's: asked now, no track yet. */
    static Map<String, Object> addQuery(Store store, Map<String, Object> u, String wagons, int wagonSign) {
        List<Map<String, Object>> table = store.table("wagonQueries");
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("requestid", table.size() + 1);
        q.put("userid", u.get("userid"));
        q.put("username", u.get("username"));
        q.put("phone", u.get("phone"));
        q.put("wagons", wagons);
        q.put("query_datetime", LocalDateTime.now().format(DATETIME));
        q.put("querystatus", 0);
        q.put("wagon_sign", wagonSign);
        q.put("curstation", "");
        q.put("fromstation", "");
        q.put("tostation", "");
        q.put("cargo_weight", "");
        q.put("approx_date_of_arrival", "");
        q.put("operation_date", "");
        q.put("rest_days", -1);
        q.put("distance", 0);
        table.add(q);
        return q;
    }

    /** The price of a query in points. */
    static int priceInPoints(Store store) {
        com.google.gson.JsonObject prices = store.seed.getAsJsonObject("wagonQuery");
        return (int) Math.round(prices.get("price").getAsDouble() * prices.get("scorePerYuan").getAsInt());
    }

    /**
     * Answers a wagon query from where the server last saw that wagon: the rail goods that carry it (their port,
     * position and train date) and the operators' picture records of a port's positions; the user is told.
     * A container query (wagon_sign 2) is not answered.
     */
    static void answer(Store store, Map<String, Object> q) {
        if (!Integer.valueOf(1).equals(q.get("wagon_sign"))) {
            return;
        }
        String wagon = (String) q.get("wagons");
        String seen = "";
        String port = "";
        String place = "";
        String arrived = "";
        for (Map<String, Object> p : store.table("products")) {
            String time = String.valueOf(p.get("refreshtimeinfo"));
            if (Integer.valueOf(1).equals(p.get("goodtype")) && time.compareTo(seen) >= 0
                    && java.util.Arrays.asList(String.valueOf(p.get("carnum")).split("[,，\\s]+")).contains(wagon)) {
                seen = time;
                port = String.valueOf(p.get("portname"));
                place = (port + " " + p.get("dumpposition")).trim();
                arrived = p.get("traindate") == null ? "" : String.valueOf(p.get("traindate"));
            }
        }
        for (Map<String, Object> rec : store.table("ocrRecords")) {
            for (Object row : (List<?>) rec.get("rows")) {
                if (wagon.equals(((Map<?, ?>) row).get("carnum")) && ((String) rec.get("instime")).compareTo(seen) >= 0) {
                    seen = (String) rec.get("instime");
                    port = String.valueOf(rec.get("portname"));
                    place = port + " " + rec.get("position");
                    arrived = "";
                }
            }
        }
        if (seen.isEmpty()) {
            return;
        }
        q.put("querystatus", 1);
        q.put("curstation", place);
        q.put("tostation", port);
        q.put("operation_date", seen);
        q.put("approx_date_of_arrival", arrived.isEmpty() ? seen.substring(0, 10) : arrived);
        q.put("rest_days", 0);
        q.put("distance", 0);
        NoticeEndpoints.add(store, q.get("userid"), "车皮查询", "t_ctm_wagons_request", q.get("requestid"),
                "您查询的车皮已有结果", "车号", wagon, "位置", place, "时间", seen);
    }
}
