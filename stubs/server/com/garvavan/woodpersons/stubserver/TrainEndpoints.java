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
import java.util.UUID;

/**
 * The stand-in server's endpoints for railway: wagon and container queries and their records.
 * A wagon's track comes from the railway's service, which can't be reached here: a paid query is
 * stored as asked and stays "querying" (querystatus 0, rest_days -1: no data yet). The price list
 * is LoadQueryWagons in Endpoints.
 */
final class TrainEndpoints {
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The WeChat app and merchant that the stand-in's pay orders are made out for. */
    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String WX_PARTNER_ID = "stand-in-merchant";

    private TrainEndpoints() {
    }

    static void register(StubServer s) {
        s.app("QueryWagons/QueryWagons", r -> {
            Map<String, Object> u = user(r);
            String wagons = r.get("wagons").trim();
            if (wagons.isEmpty()) {
                throw new StubServer.Fail(2, "车号不能为空");
            }
            com.google.gson.JsonObject prices = r.store.seed.getAsJsonObject("wagonQuery");
            double price = prices.get("price").getAsDouble();
            int perYuan = prices.get("scorePerYuan").getAsInt();
            int fullScore = (int) Math.round(price * perYuan);
            int score = (Integer) u.get("score");
            // the points the user offers, no more than they hold and the price takes
            int useScore = Math.min(Math.max(r.getInt("score", 0), 0), Math.min(score, fullScore));
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("result", true);
            if (useScore == fullScore) {
                u.put("score", score - useScore);
                addQuery(r.store, u, wagons, r.getInt("wagon_sign", 1));
                pay.put("paytype", "score");
            } else {
                // the rest is owed by WeChat Pay: nothing is stored until a payment is confirmed
                double owed = price - (double) useScore / perYuan;
                pay.put("paytype", "money");
                pay.put("data", payParams(Math.round(owed * 100)));
            }
            return ok(pay);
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

    /** A WeChat Pay order of that many fen: the fields the app's PayReq is built from, signed. */
    static Map<String, Object> payParams(long fen) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("appid", WX_APP_ID);
        p.put("partnerid", WX_PARTNER_ID);
        p.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        p.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : p.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        p.put("sign", Store.hash(signed.append("total_fee=").append(fen).toString()).toUpperCase());
        return p;
    }
}
