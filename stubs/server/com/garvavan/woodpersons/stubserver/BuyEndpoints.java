package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in server's endpoints for buy requests: publish and edit, my requests (1 求购中, 2 已下架), others' by port, the detail. */
final class BuyEndpoints {
    private BuyEndpoints() {
    }

    private static final int PAGE = 10;
    private static final String[] SPEC_KEYS = {"productlength", "wide", "wideMax", "thinckness", "thincknessMax",
            "diameterlen", "diameterlenMax", "brandname", "gradename"};

    static void register(StubServer s) {
        // the form's defaults (the user) and, for an edit, the saved request of that user
        s.app("WoodBuy/enterBuyWithData", r -> {
            Map<String, Object> u = Endpoints.user(r);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userdata", u);
            int buyid = r.getInt("buyid", 0);
            if (buyid > 0) {
                data.put("detail", own(r, u, buyid));
            }
            return ok(data);
        });
        s.app("WoodBuy/addBuyData", r -> {
            Map<String, Object> u = Endpoints.user(r);
            List<Map<String, Object>> buys = r.store.table("buys");
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("buyid", buys.isEmpty() ? 1 : (Integer) buys.get(buys.size() - 1).get("buyid") + 1);
            b.put("userid", u.get("userid"));
            b.put("publishtime", now());
            Map<String, Object> result = fill(r, b, JsonParser.parseString(r.get("buyData")).getAsJsonObject());
            if (Boolean.TRUE.equals(result.get("result"))) {
                status(b, 1);
                buys.add(b);
                result.put("pk", b.get("buyid"));
            }
            return ok(result);
        });
        s.app("WoodBuy/editBuyData", r -> {
            Map<String, Object> u = Endpoints.user(r);
            JsonObject in = JsonParser.parseString(r.get("buyData")).getAsJsonObject();
            Map<String, Object> b = own(r, u, in.has("buyid") ? in.get("buyid").getAsInt() : 0);
            Map<String, Object> copy = new LinkedHashMap<>(b);
            Map<String, Object> result = fill(r, copy, in);
            if (Boolean.TRUE.equals(result.get("result"))) {
                b.putAll(copy);
            }
            return ok(result);
        });
        s.app("WoodBuy/putBuy", r -> ok(change(r, 1)));
        s.app("WoodBuy/outBuy", r -> ok(change(r, 2)));
        // my requests of one status, newest update first, the page after the cursor the app echoes back
        s.app("WoodBuy/getMyWoodBuyList", r -> {
            Map<String, Object> u = Endpoints.user(r);
            int status = r.getInt("buystatus", 1);
            return ok(page(r, b -> u.get("userid").equals(b.get("userid")) && Integer.valueOf(status).equals(b.get("buystatusid"))));
        });
        // requests on offer at a port (0: every port)
        s.app("WoodBuy/getWoodBuyList", r -> {
            Endpoints.user(r);
            int portid = r.getInt("portid", 0);
            return ok(page(r, b -> Integer.valueOf(1).equals(b.get("buystatusid"))
                    && (portid == 0 || Integer.valueOf(portid).equals(b.get("portid")))));
        });
        s.app("WoodBuy/getBuyDetailByBuyid", r -> {
            Endpoints.user(r);
            Map<String, Object> b = buy(r, r.getInt("buyid", 0));
            Map<String, Object> detail = new LinkedHashMap<>();
            for (String k : new String[]{"portid", "portname", "content", "refreshtimeinfo"}) {
                detail.put(k, b.get(k));
            }
            detail.put("msgid", b.get("buyid"));
            detail.put("statusid", b.get("buystatusid"));
            detail.put("table_type", "t_buy");
            detail.put("productposition", b.get("buyposition"));
            Map<String, Object> host = new LinkedHashMap<>();
            Map<String, Object> owner = r.store.users.get((Integer) b.get("userid"));
            host.put("userid", b.get("userid"));
            host.put("userpic", owner == null ? "" : owner.get("userpic"));
            host.put("username", b.get("contact"));
            host.put("phone", b.get("contactphone"));
            host.put("phone_back", "");
            Map<String, Object> spec = new LinkedHashMap<>();
            for (String k : new String[]{"kindid", "kindname", "stuffid", "stuffname", "productlength", "lenname", "timberid",
                    "timbername", "diameterlen", "wide", "thinckness", "brandname", "gradename"}) {
                spec.put(k, b.get(k));
            }
            spec.put("spec", b.get("spec"));
            List<Map<String, Object>> specs = new ArrayList<>();
            specs.add(spec);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("detail", detail);
            data.put("hostinfo", host);
            data.put("specdata", specs);
            data.put("picvideodata", new ArrayList<>());
            data.put("related", new ArrayList<>());
            return ok(data);
        });
    }

    /** Copies the form into a request record, its names worked out from the seed's ids; the form's own check (a phone) first. */
    private static Map<String, Object> fill(StubServer.Request r, Map<String, Object> b, JsonObject in) {
        Map<String, Object> result = new LinkedHashMap<>();
        String phone = str(in, "contactphone");
        if (phone.isEmpty()) {
            result.put("result", false);
            result.put("msg", "请输入手机号");
            return result;
        }
        JsonObject goods = r.store.seed.getAsJsonObject("spec");
        int portid = num(in, "portid");
        int kindid = num(in, "kindid");
        int stuffid = num(in, "stuffid");
        int timberid = num(in, "timberid");
        b.put("portid", portid);
        b.put("portname", Endpoints.portName(r, portid));
        b.put("kindid", kindid);
        b.put("kindname", Endpoints.name(goods.getAsJsonArray("kinddata"), "kindid", kindid, "kindname"));
        b.put("stuffid", stuffid);
        b.put("stuffname", Endpoints.name(goods.getAsJsonArray("stuffdata"), "stuffid", stuffid, "stuffname"));
        b.put("timberid", timberid);
        b.put("timbername", timberid == 0 ? "" : Endpoints.name(goods.getAsJsonArray("timberdata"), "timberid", timberid, "timbername"));
        for (String k : SPEC_KEYS) {
            b.put(k, str(in, k));
        }
        String length = str(in, "productlength");
        b.put("lenname", length.isEmpty() ? "" : length + "米");
        b.put("diameterlenstr", range(str(in, "diameterlen"), str(in, "diameterlenMax")));
        b.put("widestr", range(str(in, "wide"), str(in, "wideMax")));
        b.put("thincknessstr", range(str(in, "thinckness"), str(in, "thincknessMax")));
        String spec = kindid == 1 ? b.get("diameterlenstr") + "φ" : b.get("thincknessstr") + "*" + b.get("widestr");
        b.put("spec", spec);
        for (String k : new String[]{"buyposition", "refcapacity", "price", "contact"}) {
            b.put(k, str(in, k));
        }
        b.put("contactphone", phone);
        b.put("rsstype", num(in, "rsstype"));
        b.put("remark", str(in, "content"));
        // the row's text: what is wanted, then the buyer's own words
        b.put("content", ("求购 " + b.get("stuffname") + b.get("kindname") + " " + b.get("lenname") + " " + spec
                + (str(in, "content").isEmpty() ? "" : " " + str(in, "content"))).trim());
        touch(b);
        result.put("result", true);
        result.put("msg", "成功");
        return result;
    }

    /** Puts up (1) or takes off (2) one of the signed-in user's requests. */
    private static Map<String, Object> change(StubServer.Request r, int status) {
        Map<String, Object> b = own(r, Endpoints.user(r), r.getInt("buyid", 0));
        status(b, status);
        touch(b);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("result", true);
        result.put("msg", status == 1 ? "上架成功" : "下架成功");
        return result;
    }

    private static Map<String, Object> page(StubServer.Request r, java.util.function.Predicate<Map<String, Object>> keep) {
        String cursorTime = r.get("updatetime");
        long after = cursorTime.isEmpty() ? Long.MAX_VALUE : Long.parseLong(cursorTime);
        int afterId = r.getInt("buyid", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : r.store.table("buys")) {
            long t = (Long) b.get("updatetime");
            if (keep.test(b) && (t < after || t == after && (Integer) b.get("buyid") < afterId)) {
                rows.add(b);
            }
        }
        rows.sort((a, c) -> a.get("updatetime").equals(c.get("updatetime"))
                ? (Integer) c.get("buyid") - (Integer) a.get("buyid")
                : Long.compare((Long) c.get("updatetime"), (Long) a.get("updatetime")));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> b : rows.subList(0, Math.min(PAGE, rows.size()))) {
            Map<String, Object> item = new LinkedHashMap<>(b);
            item.put("updatetime", String.valueOf(b.get("updatetime")));
            item.put("msgid", b.get("buyid"));
            item.put("table_type", "t_buy");
            items.add(item);
        }
        Map<String, Object> last = items.isEmpty() ? null : items.get(items.size() - 1);
        Map<String, Object> pageBean = new LinkedHashMap<>();
        pageBean.put("buyid", last == null ? afterId : last.get("buyid"));
        pageBean.put("updatetime", last == null ? cursorTime : last.get("updatetime"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", pageBean);
        data.put("data", items);
        return data;
    }

    private static Map<String, Object> own(StubServer.Request r, Map<String, Object> u, int buyid) {
        Map<String, Object> b = buy(r, buyid);
        if (!u.get("userid").equals(b.get("userid"))) {
            throw new StubServer.Fail(2, "不是您的求购信息");
        }
        return b;
    }

    private static Map<String, Object> buy(StubServer.Request r, int buyid) {
        for (Map<String, Object> b : r.store.table("buys")) {
            if (Integer.valueOf(buyid).equals(b.get("buyid"))) {
                return b;
            }
        }
        throw new StubServer.Fail(2, "该求购信息不存在");
    }

    private static void status(Map<String, Object> b, int status) {
        b.put("buystatusid", status);
        b.put("buystatus", status == 1 ? "求购中" : "已下架");
    }

    private static void touch(Map<String, Object> b) {
        b.put("updatetime", System.currentTimeMillis());
        b.put("refreshtimeinfo", now());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String range(String min, String max) {
        return max.isEmpty() || "0".equals(max) || max.equals(min) ? min : min + "-" + max;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** A field as text; the app sends an unset one as "null". */
    private static String str(JsonObject o, String key) {
        String v = o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
        return "null".equals(v) ? "" : v;
    }
}
