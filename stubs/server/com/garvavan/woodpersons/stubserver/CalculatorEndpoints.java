/*
 * Serves the calculator endpoints from in-memory tables and seed data. Saving a sheet checks its
 * kind, any host, and each row's stuff and brand grade before anything is stored. Edits copy and
 * check every row before merging any of them. List, detail and delete only see sheets whose userid
 * matches the signed-in user. Sheet, spec and host ids come from static counters that every
 * request shares, so they start again at 1 whenever the JVM starts. The scale book is computed
 * from the seed's diameter ranges each time it is asked for.
 */
package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for measuring sheets, hosts and scale books of the calculators.
 * Sheets (table "measureRecords") and hosts (table "scaleHosts") belong to the user who saved
 * them; the stuffs, brands and grades of each kind and the scale book's diameters come from
 * seed.json ("calculator").
 */
final class CalculatorEndpoints {
    /** Sheets a page of the record list holds. */
    static final int PAGE = 10;
    private static int nextScaleid = 1;
    private static int nextSpecid = 1;
    private static int nextHostid = 1;

    private CalculatorEndpoints() {
    }

    static void register(StubServer s) {
        s.app("WoodComputer/getBaseInfoForScale", r -> {
            Endpoints.user(r);
            JsonObject kind = kind(r, r.getInt("kindid", 0));
            if (kind == null) {
                throw new StubServer.Fail(2, "没有该类型");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("stufflist", kind.get("stufflist"));
            data.put("brandgradelist", kind.has("brandgradelist") ? kind.get("brandgradelist") : new JsonArray());
            return ok(data);
        });

        // ---- measuring sheets ----
        s.app("WoodComputer/saveMeasureRecord", r -> {
            Map<String, Object> user = Endpoints.user(r);
            JsonObject total = JsonParser.parseString(r.get("scale_total")).getAsJsonObject();
            JsonArray rows = JsonParser.parseString(r.get("scale_list")).getAsJsonArray();
            int kindid = integer(total, "kindid");
            JsonObject kind = kind(r, kindid);
            if (kind == null) {
                return result(false, "没有该类型", 0);
            }
            if (rows.size() == 0) {
                return result(false, "检尺单没有规格", 0);
            }
            int hostid = integer(total, "hostid");
            if (hostid > 0 && host(r, user, hostid) == null) {
                return result(false, "货主不存在", 0);
            }
            List<Map<String, Object>> specs = new ArrayList<>();
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                Map<String, Object> spec = new LinkedHashMap<>();
                spec.put("scalespecid", nextSpecid++);
                spec.put("kindid", kindid);
                spec.put("kindname", kind.get("kindname").getAsString());
                spec.put("num", integer(row, "num"));
                spec.put("packpernum", integer(row, "packpernum"));
                spec.put("packagenum", integer(row, "packagenum"));
                spec.put("capacity", text(row, "capacity"));
                spec.put("single_price", text(row, "single_price"));
                spec.put("total_price", text(row, "total_price"));
                spec.put("len", text(row, "len"));
                spec.put("diameterlen", integer(row, "diameterlen"));
                spec.put("thinckness", integer(row, "thinckness"));
                spec.put("wide", integer(row, "wide"));
                spec.put("timberid", integer(row, "timberid"));
                if (!setStuff(kind, spec, integer(row, "stuffid"))) {
                    return result(false, "没有该树种", 0);
                }
                if (!setBrandGrade(kind, spec, integer(row, "brandgradeid"))) {
                    return result(false, "没有该品牌等级", 0);
                }
                spec.put("spec", kindid == 1
                        ? spec.get("len") + "m×" + spec.get("diameterlen") + "cm"
                        : spec.get("len") + "m×" + spec.get("thinckness") + "mm×" + spec.get("wide") + "mm");
                specs.add(spec);
            }
            String calcdate = text(total, "calcdate").isEmpty() ? java.time.LocalDate.now().toString() : text(total, "calcdate");
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("scaleid", nextScaleid++);
            record.put("userid", user.get("userid"));
            record.put("kindid", kindid);
            record.put("kindname", kind.get("kindname").getAsString());
            record.put("ordernum", "JC" + calcdate.replace("-", "") + String.format("%05d", (Integer) record.get("scaleid")));
            record.put("capacity", text(total, "capacity"));
            record.put("num", integer(total, "num"));
            record.put("packagenum", integer(total, "packagenum"));
            record.put("avgdiameter", text(total, "avgdiameter"));
            record.put("position", text(total, "position"));
            record.put("hostid", hostid);
            record.put("totalprice", text(total, "totalprice").isEmpty() ? "0" : text(total, "totalprice"));
            record.put("calcdate", calcdate);
            record.put("comments", text(total, "comments"));
            record.put("carnum", text(total, "carnum"));
            record.put("specs", specs);
            r.store.table("measureRecords").add(record);
            return result(true, "保存成功", (Integer) record.get("scaleid"));
        });
        s.app("WoodComputer/getMeasureRecordList", r -> {
            Map<String, Object> user = Endpoints.user(r);
            String from = r.get("start_date").trim();
            String to = r.get("end_date").trim();
            int hostid = r.getInt("hostid", 0);
            int cursor = r.getInt("scaleid", 0);
            List<Map<String, Object>> records = r.store.table("measureRecords");
            List<Map<String, Object>> data = new ArrayList<>();
            int last = cursor;
            for (int i = records.size() - 1; i >= 0 && data.size() < PAGE; i--) {
                Map<String, Object> rec = records.get(i);
                String date = (String) rec.get("calcdate");
                int id = (Integer) rec.get("scaleid");
                if (!user.get("userid").equals(rec.get("userid")) || (cursor > 0 && id >= cursor)
                        || (hostid > 0 && hostid != (Integer) rec.get("hostid"))
                        || (!from.isEmpty() && date.compareTo(from) < 0) || (!to.isEmpty() && date.compareTo(to) > 0)) {
                    continue;
                }
                data.add(shown(r, user, rec));
                last = id;
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("scaleid", last);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("page", page);
            result.put("data", data);
            return ok(result);
        });
        s.app("WoodComputer/getScaleRecordDetail", r -> {
            Map<String, Object> user = Endpoints.user(r);
            Map<String, Object> rec = record(r, user, r.getInt("scaleid", 0));
            if (rec == null) {
                throw new StubServer.Fail(2, "检尺单不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("detail", shown(r, user, rec));
            data.put("list", rec.get("specs"));
            return ok(data);
        });
        s.app("WoodComputer/motifyMeasureRecord", r -> {
            Map<String, Object> user = Endpoints.user(r);
            Map<String, Object> rec = record(r, user, r.getInt("scaleid", 0));
            if (rec == null) {
                return result(false, "检尺单不存在", 0);
            }
            JsonObject total = JsonParser.parseString(r.get("scale_total")).getAsJsonObject();
            JsonArray rows = JsonParser.parseString(r.get("scale_spec")).getAsJsonArray();
            if (total.has("hostid")) {
                int hostid = integer(total, "hostid");
                if (hostid > 0 && host(r, user, hostid) == null) {
                    return result(false, "货主不存在", 0);
                }
            }
            JsonObject kind = kind(r, (Integer) rec.get("kindid"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> specs = (List<Map<String, Object>>) rec.get("specs");
            // the rows are checked first, so a refused edit changes nothing
            List<Map<String, Object>> changed = new ArrayList<>();
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                Map<String, Object> spec = null;
                for (Map<String, Object> sp : specs) {
                    if (sp.get("scalespecid").equals(integer(row, "id"))) {
                        spec = new LinkedHashMap<>(sp);
                    }
                }
                if (spec == null) {
                    return result(false, "规格不存在", 0);
                }
                if ((row.has("stuffid") && !setStuff(kind, spec, integer(row, "stuffid")))
                        || (row.has("brandgradeid") && !setBrandGrade(kind, spec, integer(row, "brandgradeid")))) {
                    return result(false, "没有该树种或品牌等级", 0);
                }
                changed.add(spec);
            }
            for (Map<String, Object> spec : changed) {
                for (Map<String, Object> sp : specs) {
                    if (sp.get("scalespecid").equals(spec.get("scalespecid"))) {
                        sp.putAll(spec);
                    }
                }
            }
            for (String key : new String[]{"carnum", "position", "calcdate", "comments"}) {
                if (total.has(key)) {
                    rec.put(key, text(total, key));
                }
            }
            if (total.has("hostid")) {
                rec.put("hostid", integer(total, "hostid"));
            }
            return result(true, "修改成功", (Integer) rec.get("scaleid"));
        });
        s.app("WoodComputer/delScaleRecord", r -> {
            Map<String, Object> user = Endpoints.user(r);
            Map<String, Object> rec = record(r, user, r.getInt("scaleid", 0));
            if (rec == null) {
                return result(false, "检尺单不存在", 0);
            }
            r.store.table("measureRecords").remove(rec);
            return result(true, "删除成功", (Integer) rec.get("scaleid"));
        });

        // ---- hosts (货主) ----
        s.app("WoodComputer/getScaleHostList", r -> {
            Map<String, Object> user = Endpoints.user(r);
            List<Map<String, Object>> hosts = new ArrayList<>();
            for (Map<String, Object> h : r.store.table("scaleHosts")) {
                if (user.get("userid").equals(h.get("userid"))) {
                    hosts.add(hostShown(h));
                }
            }
            return ok(hosts);
        });
        s.app("WoodComputer/addScaleHost", r -> {
            Map<String, Object> user = Endpoints.user(r);
            String name = r.get("hostname").trim();
            String phone = r.get("contactphone").trim();
            if (name.isEmpty()) {
                return result(false, "货主名称不能为空", 0);
            }
            // an existing host of the same name and phone: success, but no new id
            if (sameHost(r, user, name, phone, 0)) {
                return result(true, "该货主已存在", 0);
            }
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("hostid", nextHostid++);
            h.put("userid", user.get("userid"));
            h.put("hostname", name);
            h.put("contactphone", phone);
            r.store.table("scaleHosts").add(h);
            return result(true, "添加成功", (Integer) h.get("hostid"));
        });
        s.app("WoodComputer/editScaleHost", r -> {
            Map<String, Object> user = Endpoints.user(r);
            int hostid = r.getInt("hostid", 0);
            Map<String, Object> h = host(r, user, hostid);
            String name = r.get("hostname").trim();
            String phone = r.get("contactphone").trim();
            if (h == null) {
                return result(false, "货主不存在", 0);
            }
            if (name.isEmpty()) {
                return result(false, "货主名称不能为空", 0);
            }
            if (sameHost(r, user, name, phone, hostid)) {
                return result(true, "该货主已存在", 0);
            }
            h.put("hostname", name);
            h.put("contactphone", phone);
            return result(true, "修改成功", hostid);
        });
        s.app("WoodComputer/delScaleHost", r -> {
            Map<String, Object> user = Endpoints.user(r);
            Map<String, Object> h = host(r, user, r.getInt("hostid", 0));
            if (h == null) {
                return result(false, "货主不存在", 0);
            }
            r.store.table("scaleHosts").remove(h);
            return result(true, "删除成功", (Integer) h.get("hostid"));
        });

        // ---- scale book (材积表): the national log-volume formula for one length ----
        s.app("WoodComputer/getScaleBook", r -> {
            Endpoints.user(r);
            double len = r.getInt("len", 0);
            if (len < 2 || len > 10) {
                throw new StubServer.Fail(2, "没有该长度的材积表");
            }
            List<Map<String, Object>> book = new ArrayList<>();
            for (JsonElement range : r.store.seed.getAsJsonObject("calculator").getAsJsonArray("scaleBookDiameters")) {
                JsonArray a = range.getAsJsonArray();
                for (int d = a.get(0).getAsInt(); d <= a.get(1).getAsInt(); d += a.get(2).getAsInt()) {
                    double v = d <= 13
                            ? 7.854e-5 * len * Math.pow(d + 0.45 * len + 0.2, 2)
                            : 7.854e-5 * len * Math.pow(d + 0.5 * len + 0.005 * len * len
                            + 0.000125 * len * Math.pow(14 - len, 2) * (d - 10), 2);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("diameterlen", d);
                    row.put("cubage", BigDecimal.valueOf(v).setScale(d <= 7 ? 4 : 3, RoundingMode.HALF_UP).toPlainString());
                    book.add(row);
                }
            }
            return ok(book);
        });
    }

    private static JsonObject kind(StubServer.Request r, int kindid) {
        JsonObject kinds = r.store.seed.getAsJsonObject("calculator").getAsJsonObject("kinds");
        return kinds.has(String.valueOf(kindid)) ? kinds.getAsJsonObject(String.valueOf(kindid)) : null;
    }

    /** Sets the spec's stuff from the kind's list; false when the kind has no such stuff. */
    private static boolean setStuff(JsonObject kind, Map<String, Object> spec, int stuffid) {
        for (JsonElement e : kind.getAsJsonArray("stufflist")) {
            if (e.getAsJsonObject().get("stuffid").getAsInt() == stuffid) {
                spec.put("stuffid", stuffid);
                spec.put("stuffname", e.getAsJsonObject().get("stuffname").getAsString());
                return true;
            }
        }
        return false;
    }

    /** Sets the spec's brand and grade (0: none); false when the kind has no such grade. */
    private static boolean setBrandGrade(JsonObject kind, Map<String, Object> spec, int brandgradeid) {
        spec.put("brandgradeid", 0);
        spec.put("brandname", "");
        spec.put("gradename", "");
        if (brandgradeid == 0) {
            return true;
        }
        if (kind.has("brandgradelist")) {
            for (JsonElement b : kind.getAsJsonArray("brandgradelist")) {
                for (JsonElement g : b.getAsJsonObject().getAsJsonArray("gradedata")) {
                    if (g.getAsJsonObject().get("brandgradeid").getAsInt() == brandgradeid) {
                        spec.put("brandgradeid", brandgradeid);
                        spec.put("brandname", b.getAsJsonObject().get("brandname").getAsString());
                        spec.put("gradename", g.getAsJsonObject().get("gradename").getAsString());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static Map<String, Object> record(StubServer.Request r, Map<String, Object> user, int scaleid) {
        for (Map<String, Object> rec : r.store.table("measureRecords")) {
            if (rec.get("scaleid").equals(scaleid) && user.get("userid").equals(rec.get("userid"))) {
                return rec;
            }
        }
        return null;
    }

    private static Map<String, Object> host(StubServer.Request r, Map<String, Object> user, int hostid) {
        for (Map<String, Object> h : r.store.table("scaleHosts")) {
            if (h.get("hostid").equals(hostid) && user.get("userid").equals(h.get("userid"))) {
                return h;
            }
        }
        return null;
    }

    private static boolean sameHost(StubServer.Request r, Map<String, Object> user, String name, String phone, int except) {
        for (Map<String, Object> h : r.store.table("scaleHosts")) {
            if (user.get("userid").equals(h.get("userid")) && !h.get("hostid").equals(except)
                    && name.equals(h.get("hostname")) && phone.equals(h.get("contactphone"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> hostShown(Map<String, Object> h) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hostid", h.get("hostid"));
        m.put("hostname", h.get("hostname"));
        m.put("contactphone", h.get("contactphone"));
        return m;
    }

    /** A sheet's header as the app reads it: its host's current name and phone, its measurer. */
    private static Map<String, Object> shown(StubServer.Request r, Map<String, Object> user, Map<String, Object> rec) {
        Map<String, Object> m = new LinkedHashMap<>(rec);
        m.remove("specs");
        m.remove("userid");
        Map<String, Object> h = host(r, user, (Integer) rec.get("hostid"));
        m.put("hostname", h == null ? "" : h.get("hostname"));
        m.put("contactphone", h == null ? "" : h.get("contactphone"));
        m.put("username", user.get("nickname"));
        m.put("phone", user.get("phone"));
        return m;
    }

    private static Map<String, Object> result(boolean ok, String msg, int pk) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", ok);
        m.put("msg", msg);
        m.put("pk", pk);
        return ok(m);
    }

    private static int integer(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? (int) Math.round(o.get(key).getAsDouble()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }
}
