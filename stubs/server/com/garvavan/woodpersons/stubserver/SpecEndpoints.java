package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The stand-in server's endpoints for common specs (HostSpec/*, Product/getBrandGradeList) and
 * subscriptions (Rss/*): a user's specs in table "hostSpecs", subscriptions in table "rss"
 * (rsstype 1 host phone, 2 spec rule, 3 wagon number with start and end dates; also added together from a
 * detail page's follow dialog), matched against
 * the published goods in table "products". Reference data is seed.json's "spec".
 */
final class SpecEndpoints {
    /** Days a wagon-number subscription runs: the app's default end date is today plus 15 days. */
    static final int CARNUM_DAYS = 15;

    private static final Gson GSON = new Gson();
    /** The port of a rule that takes in every port. */
    private static final String ALL_PORTS = "0";

    private SpecEndpoints() {
    }

    static void register(StubServer s) {
        // ---- common specs ----
        s.app("HostSpec/getBaseSpecList", r -> {
            Endpoints.user(r);
            return ok(ref(r));
        });
        s.app("Product/getBrandGradeList", r -> {
            Endpoints.user(r);
            return ok(ref(r).get("branddata"));
        });
        s.app("HostSpec/getUserCommonSpecList", r -> {
            Map<String, Object> u = Endpoints.user(r);
            List<Map<String, Object>> specs = new ArrayList<>();
            TreeSet<Double> lens = new TreeSet<>();
            for (Map<String, Object> spec : r.store.table("hostSpecs")) {
                if (u.get("userid").equals(spec.get("userid"))) {
                    specs.add(spec);
                    lens.add(Double.parseDouble((String) spec.get("productlen")));
                }
            }
            if (specs.isEmpty()) {
                return ok(null); // nothing to list: the screen keeps its empty state
            }
            // by the user's sort number, then in the order added
            specs.sort((a, b) -> Double.compare(sortOf(a), sortOf(b)));
            List<String> lenarray = new ArrayList<>();
            for (Double len : lens) {
                lenarray.add(plain(len));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lenarray", lenarray);
            data.put("specdata", specs);
            return ok(data);
        });
        s.app("HostSpec/addHostSpec", r -> {
            Map<String, Object> u = Endpoints.user(r);
            Map<String, Object> spec = new LinkedHashMap<>();
            spec.put("id", nextId(r.store.table("hostSpecs")));
            spec.put("userid", u.get("userid"));
            String msg = fillSpec(r, spec, r.params);
            if (msg != null) {
                return result(false, msg, 0);
            }
            r.store.table("hostSpecs").add(spec);
            return result(true, "添加成功", (Integer) spec.get("id"));
        });
        s.app("HostSpec/addHostSpecArray", r -> {
            Map<String, Object> u = Endpoints.user(r);
            List<Map<String, Object>> added = new ArrayList<>();
            List<Map<String, Object>> ids = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.get("specdata")).getAsJsonArray()) {
                Map<String, Object> spec = new LinkedHashMap<>();
                spec.put("id", nextId(r.store.table("hostSpecs")) + added.size());
                spec.put("userid", u.get("userid"));
                String msg = fillSpec(r, spec, fields(e.getAsJsonObject()));
                if (msg != null) {
                    return result(false, msg, 0);
                }
                added.add(spec);
                Map<String, Object> id = new LinkedHashMap<>();
                id.put("sortid", e.getAsJsonObject().has("sortid") ? e.getAsJsonObject().get("sortid").getAsInt() : 0);
                id.put("specid", spec.get("id"));
                ids.add(id);
            }
            r.store.table("hostSpecs").addAll(added);
            Map<String, Object> res = resultBean(true, "添加成功", 0);
            res.put("data", ids);
            return ok(res);
        });
        s.app("HostSpec/editHostSpec", r -> {
            Map<String, Object> u = Endpoints.user(r);
            JsonObject in = JsonParser.parseString(r.get("specdata")).getAsJsonObject();
            Map<String, Object> spec = ownSpec(r, u, in.has("id") ? in.get("id").getAsInt() : 0);
            if (spec == null) {
                return result(false, "规格不存在", 0);
            }
            Map<String, Object> edited = new LinkedHashMap<>(spec);
            String msg = fillSpec(r, edited, fields(in));
            if (msg != null) {
                return result(false, msg, 0);
            }
            spec.putAll(edited);
            return result(true, "修改成功", (Integer) spec.get("id"));
        });
        s.app("HostSpec/delHostSpecById", r -> {
            Map<String, Object> spec = ownSpec(r, Endpoints.user(r), r.getInt("id", 0));
            if (spec == null) {
                return result(false, "规格不存在", 0);
            }
            r.store.table("hostSpecs").remove(spec);
            return result(true, "删除成功", (Integer) spec.get("id"));
        });
        s.app("HostSpec/getHostSpecDetailById", r -> {
            Map<String, Object> spec = ownSpec(r, Endpoints.user(r), r.getInt("id", 0));
            if (spec == null) {
                throw new StubServer.Fail(404, "规格不存在");
            }
            return ok(spec);
        });

        // ---- subscriptions ----
        s.app("Rss/getRssMessageList", r -> {
            Map<String, Object> u = Endpoints.user(r);
            int type = r.getInt("rsstype", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> sub : r.store.table("rss")) {
                if (u.get("userid").equals(sub.get("userid")) && Integer.valueOf(type).equals(sub.get("rssType"))) {
                    list.add(0, shown(r, sub));
                }
            }
            return ok(list);
        });
        s.app("Rss/getRssDetail", r -> {
            Map<String, Object> sub = ownSub(r, Endpoints.user(r));
            if (sub == null || !Integer.valueOf(r.getInt("rsstype", 0)).equals(sub.get("rssType"))) {
                throw new StubServer.Fail(404, "订阅不存在");
            }
            return ok(shown(r, sub));
        });
        s.app("Rss/cancelRss", r -> {
            Map<String, Object> sub = ownSub(r, Endpoints.user(r));
            if (sub == null) {
                return result(false, "订阅不存在", 0);
            }
            r.store.table("rss").remove(sub);
            return result(true, "取消成功", (Integer) sub.get("pid"));
        });
        s.app("Rss/renewRss", r -> {
            Map<String, Object> sub = ownSub(r, Endpoints.user(r));
            if (sub == null || sub.get("endDate") == null) {
                return result(false, "订阅不存在", 0);
            }
            // a new period of the app's default length: from today once expired, else after the current end
            LocalDate today = LocalDate.now();
            LocalDate end = LocalDate.parse((String) sub.get("endDate"));
            if (end.isBefore(today)) {
                sub.put("startDate", today.toString());
                end = today;
            }
            sub.put("endDate", end.plusDays(CARNUM_DAYS).toString());
            return result(true, "续订成功", (Integer) sub.get("pid"));
        });
        s.app("Rss/addCarnumRss", r -> {
            Map<String, Object> sub = newSub(r, 3);
            String msg = carnumFields(r, sub);
            if (msg != null) {
                return result(false, msg, 0);
            }
            r.store.table("rss").add(sub);
            return result(true, "订阅成功", (Integer) sub.get("pid"));
        });
        s.app("Rss/updateCarnumRss", r -> {
            Map<String, Object> sub = ownSub(r, Endpoints.user(r));
            if (sub == null || !Integer.valueOf(3).equals(sub.get("rssType"))) {
                return result(false, "订阅不存在", 0);
            }
            Map<String, Object> edited = new LinkedHashMap<>(sub);
            String msg = carnumFields(r, edited);
            if (msg != null) {
                return result(false, msg, 0);
            }
            sub.putAll(edited);
            return result(true, "修改成功", (Integer) sub.get("pid"));
        });
        s.app("Rss/addHostRss", r -> {
            String phone = r.get("hostphone").trim();
            if (!phone.matches("1\\d{10}")) {
                return result(false, "手机号格式不正确", 0);
            }
            Map<String, Object> sub = newSub(r, 1);
            sub.put("hostphone", phone);
            r.store.table("rss").add(sub);
            return result(true, "订阅成功", (Integer) sub.get("pid"));
        });
        s.app("Rss/updateHostRss", r -> {
            Map<String, Object> sub = ownSub(r, Endpoints.user(r));
            String phone = r.get("hostphone").trim();
            if (sub == null || !Integer.valueOf(1).equals(sub.get("rssType"))) {
                return result(false, "订阅不存在", 0);
            }
            if (!phone.matches("1\\d{10}")) {
                return result(false, "手机号格式不正确", 0);
            }
            sub.put("hostphone", phone);
            return result(true, "修改成功", (Integer) sub.get("pid"));
        });
        s.app("Rss/addSpecRss", r -> {
            Map<String, Object> sub = newSub(r, 2);
            sub.put("portid", r.get("portstr"));
            for (String k : new String[]{"stuffid", "kindid"}) {
                sub.put(k, r.getInt(k, 0));
            }
            for (String k : BOUNDS) {
                sub.put(k, r.get(k).trim());
            }
            String msg = checkRule(r, sub);
            if (msg != null) {
                return result(false, msg, 0);
            }
            r.store.table("rss").add(sub);
            return result(true, "订阅成功", (Integer) sub.get("pid"));
        });
        s.app("Rss/updateSpecRss", r -> {
            Map<String, Object> u = Endpoints.user(r);
            // a list of changes to one subscription: add ports, delete ports, update the rule
            for (JsonElement e : JsonParser.parseString(r.get("data")).getAsJsonArray()) {
                JsonObject op = e.getAsJsonObject();
                JsonObject data = op.getAsJsonObject("data");
                Map<String, Object> sub = null;
                for (Map<String, Object> x : r.store.table("rss")) {
                    if (u.get("userid").equals(x.get("userid")) && x.get("pid").equals(data.get("pid").getAsInt())) {
                        sub = x;
                    }
                }
                if (sub == null || !Integer.valueOf(2).equals(sub.get("rssType"))) {
                    return result(false, "订阅不存在", 0);
                }
                Map<String, Object> edited = new LinkedHashMap<>(sub);
                List<String> ports = new ArrayList<>(ports(edited));
                List<String> given = new ArrayList<>();
                if (data.has("portarr")) {
                    for (JsonElement p : data.getAsJsonArray("portarr")) {
                        given.add(p.getAsString());
                    }
                }
                String type = op.get("type").getAsString();
                if ("add".equals(type)) {
                    for (String p : given) {
                        if (!ports.contains(p)) {
                            ports.add(p);
                        }
                    }
                } else if ("del".equals(type)) {
                    ports.removeAll(given);
                } else {
                    if (data.has("portarr")) {
                        ports = given;
                    }
                    if (data.has("stuffid")) {
                        edited.put("stuffid", data.get("stuffid").getAsInt());
                    }
                    if (data.has("kindid")) {
                        // the spec block comes whole: the bounds of the other kind no longer apply
                        edited.put("kindid", data.get("kindid").getAsInt());
                        for (String k : BOUNDS) {
                            edited.put(k, data.has(k) ? data.get(k).getAsString().trim() : "");
                        }
                    }
                }
                edited.put("portid", String.join(",", ports));
                String msg = checkRule(r, edited);
                if (msg != null) {
                    return result(false, msg, 0);
                }
                sub.putAll(edited);
            }
            return result(true, "修改成功", 0);
        });
        s.app("Product/addProductRss", r -> {
            // a detail page's follow dialog: its host, its wagon and its specs at once, all or none
            JsonObject host = JsonParser.parseString(r.get("hostData")).getAsJsonObject();
            JsonObject train = JsonParser.parseString(r.get("trainData")).getAsJsonObject();
            List<Map<String, Object>> added = new ArrayList<>();
            if (host.has("hostphone")) {
                Map<String, Object> sub = newSub(r, 1);
                sub.put("hostphone", host.get("hostphone").getAsString());
                added.add(sub);
            }
            if (train.has("carnum")) {
                Map<String, Object> sub = newSub(r, 3);
                sub.put("carnum", train.get("carnum").getAsString());
                sub.put("startDate", LocalDate.now().toString());
                sub.put("endDate", LocalDate.now().plusDays(CARNUM_DAYS).toString());
                added.add(sub);
            }
            for (JsonElement e : JsonParser.parseString(r.get("specData")).getAsJsonArray()) {
                JsonObject rule = e.getAsJsonObject();
                Map<String, Object> sub = newSub(r, 2);
                sub.put("portid", rule.get("portstr").getAsString());
                sub.put("stuffid", rule.get("stuffid").getAsInt());
                sub.put("kindid", rule.get("kindid").getAsInt());
                for (String k : BOUNDS) {
                    sub.put(k, rule.has(k) ? rule.get(k).getAsString().trim() : "");
                }
                String msg = checkRule(r, sub);
                if (msg != null) {
                    return result(false, msg, 0);
                }
                added.add(sub);
            }
            for (Map<String, Object> sub : added) {
                sub.put("pid", nextId(r.store.table("rss")));
                r.store.table("rss").add(sub);
            }
            return result(true, "关注成功", 0);
        });
        s.app("Rss/rssSpecProductList", r -> {
            Endpoints.user(r);
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("portid", r.get("portid"));
            rule.put("stuffid", r.getInt("stuffid", 0));
            rule.put("kindid", r.getInt("kindid", 0));
            for (String k : BOUNDS) {
                rule.put(k, r.get(k.toLowerCase()).trim());
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : r.store.table("products")) {
                if (matchesRule(rule, p)) {
                    found.add(0, ProductEndpoints.item(p));
                }
            }
            return ok(page(r, found));
        });
        s.app("Rss/rssHostProductList", r -> {
            Endpoints.user(r);
            String phone = r.get("hostphone").trim();
            Map<String, Object> host = phone.isEmpty() ? null : r.store.userByPhone(phone);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : r.store.table("products")) {
                if (!phone.isEmpty() && (phone.equals(String.valueOf(p.get("contactphone")))
                        || host != null && host.get("userid").equals(p.get("userid")))) {
                    found.add(0, ProductEndpoints.item(p));
                }
            }
            return ok(page(r, found));
        });
        s.app("Rss/rssCarnumProductList", r -> {
            Endpoints.user(r);
            String carnum = r.get("carnum").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : r.store.table("products")) {
                Object c = p.get("carnum");
                if (!carnum.isEmpty() && c != null && Arrays.asList(String.valueOf(c).split("[,，\\s]+")).contains(carnum)) {
                    found.add(0, ProductEndpoints.item(p));
                }
            }
            return ok(page(r, found));
        });
    }

    /** The bounds of a spec rule, under the names that addSpecRss and the app's SubBean use. */
    static final String[] BOUNDS = {"lenmin", "lenmax", "widthMin", "widthMax", "thincknessMin", "thincknessMax",
            "diameterMin", "diameterMax"};

    private static JsonObject ref(StubServer.Request r) {
        return r.store.seed.getAsJsonObject("spec");
    }

    /** The name of a reference entry (stuff, kind, timber) with that id, or null. */
    private static String refName(StubServer.Request r, String list, String key, int id) {
        for (JsonElement e : ref(r).getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key + "id").getAsInt() == id) {
                return o.get(key + "name").getAsString();
            }
        }
        return null;
    }

    /** Fills a spec record from the fields that the app sends; the error message, or null. */
    private static String fillSpec(StubServer.Request r, Map<String, Object> spec, Map<String, String> in) {
        int kindid = toInt(in.get("kindid"));
        int stuffid = toInt(in.get("stuffid"));
        int timberid = toInt(in.get("timberid"));
        String kindname = refName(r, "kinddata", "kind", kindid);
        String stuffname = refName(r, "stuffdata", "stuff", stuffid);
        if (kindname == null) {
            return "货种不能为空";
        }
        if (stuffname == null) {
            return "树种不能为空";
        }
        Double len = num(in.get("productlen"));
        if (len == null || len <= 0 || len > 20) {
            return "长度范围0-20";
        }
        String wide = str(in.get("wide"));
        String thinckness = str(in.get("thinckness"));
        String diameterlen = str(in.get("diameterlen"));
        String timbername = timberid == 0 ? "" : refName(r, "timberdata", "timber", timberid);
        String specText;
        if (kindid == 1) {
            if (num(diameterlen) == null) {
                return "径级不能为空";
            }
            specText = diameterlen + "φ" + (timbername == null || timbername.isEmpty() ? "" : "　" + timbername);
            wide = "";
            thinckness = "";
        } else {
            if (num(wide) == null) {
                return "宽度不能为空";
            }
            // width "1" is the app's mark for natural width, which has no thickness check
            if (!"1".equals(wide) && num(thinckness) == null) {
                return "厚度不能为空";
            }
            specText = thinckness + "*" + ("1".equals(wide) ? "自然宽" : wide);
            diameterlen = "";
            timberid = 0;
            timbername = "";
        }
        spec.put("kindid", kindid);
        spec.put("kindname", kindname);
        spec.put("stuffid", stuffid);
        spec.put("stuffname", stuffname);
        spec.put("productlen", plain(len));
        spec.put("lenname", plain(len) + "米");
        spec.put("wide", wide);
        spec.put("thinckness", thinckness);
        spec.put("diameterlen", diameterlen);
        spec.put("timberid", timberid);
        spec.put("timbername", timbername == null ? "" : timbername);
        spec.put("brandname", kindid == 1 ? "" : str(in.get("brandname")));
        spec.put("gradename", kindid == 1 ? "" : str(in.get("gradename")));
        spec.put("display", str(in.get("display")));
        spec.put("spec", specText);
        return null;
    }

    /** A JSON object's fields as the strings a form would carry. */
    private static Map<String, String> fields(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                m.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return m;
    }

    private static Map<String, Object> ownSpec(StubServer.Request r, Map<String, Object> u, int id) {
        for (Map<String, Object> spec : r.store.table("hostSpecs")) {
            if (spec.get("id").equals(id) && u.get("userid").equals(spec.get("userid"))) {
                return spec;
            }
        }
        return null;
    }

    private static double sortOf(Map<String, Object> spec) {
        Double d = num(spec.get("display"));
        return d == null ? Double.MAX_VALUE : d;
    }

    private static Map<String, Object> newSub(StubServer.Request r, int type) {
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("pid", nextId(r.store.table("rss")));
        sub.put("userid", Endpoints.user(r).get("userid"));
        sub.put("rssType", type);
        return sub;
    }

    private static Map<String, Object> ownSub(StubServer.Request r, Map<String, Object> u) {
        for (Map<String, Object> sub : r.store.table("rss")) {
            if (sub.get("pid").equals(r.getInt("pid", 0)) && u.get("userid").equals(sub.get("userid"))) {
                return sub;
            }
        }
        return null;
    }

    /** Sets a wagon subscription's number and dates from the request; a date left out stays. */
    private static String carnumFields(StubServer.Request r, Map<String, Object> sub) {
        String carnum = r.get("carnum").trim();
        if (carnum.length() != 8) {
            return "请输入正确的8位车皮号";
        }
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(r.params.containsKey("startDate") ? r.get("startDate").trim() : String.valueOf(sub.get("startDate")));
            end = LocalDate.parse(r.params.containsKey("endDate") ? r.get("endDate").trim() : String.valueOf(sub.get("endDate")));
        } catch (RuntimeException e) {
            return "日期格式不正确";
        }
        if (end.isBefore(start)) {
            return "截止日期需大等于开始日期";
        }
        sub.put("carnum", carnum);
        sub.put("startDate", start.toString());
        sub.put("endDate", end.toString());
        return null;
    }

    /** Checks a spec rule and fills the names that the lists show; the error message, or null. */
    private static String checkRule(StubServer.Request r, Map<String, Object> sub) {
        List<String> names = new ArrayList<>();
        for (String p : ports(sub)) {
            // port 0 is the app's 全国: every port
            String name = ALL_PORTS.equals(p) ? "全国" : null;
            for (JsonElement e : r.store.seed.getAsJsonArray("ports")) {
                if (e.getAsJsonObject().get("portid").getAsString().equals(p)) {
                    name = e.getAsJsonObject().get("cityname").getAsString();
                }
            }
            if (name == null) {
                return "请选择货站";
            }
            names.add(name);
        }
        if (names.isEmpty()) {
            return "请选择货站";
        }
        if ((Integer) sub.get("stuffid") <= 0) {
            return "请选择树种";
        }
        // the stuff picker of this screen lists Product/getStuffList: a name only where the ids agree
        String stuffname = refName(r, "stuffdata", "stuff", (Integer) sub.get("stuffid"));
        String kindname = refName(r, "kinddata", "kind", (Integer) sub.get("kindid"));
        for (int i = 0; i < BOUNDS.length; i += 2) {
            String lo = (String) sub.get(BOUNDS[i]);
            String hi = (String) sub.get(BOUNDS[i + 1]);
            if (!lo.isEmpty() && num(lo) == null || !hi.isEmpty() && num(hi) == null) {
                return "规格输入格式错误";
            }
            if (num(lo) != null && num(hi) != null && num(lo) > num(hi)) {
                return "最小值不能大于最大值";
            }
        }
        sub.put("portname", String.join(",", names));
        sub.put("stuffname", stuffname == null ? "" : stuffname);
        sub.put("kindname", kindname == null ? "" : kindname);
        sub.put("lens", range(sub, "lenmin", "lenmax", "米"));
        if (Integer.valueOf(1).equals(sub.get("kindid"))) {
            sub.put("thinckness", range(sub, "diameterMin", "diameterMax", "cm"));
            sub.put("width", "");
        } else {
            sub.put("thinckness", range(sub, "thincknessMin", "thincknessMax", "mm"));
            sub.put("width", range(sub, "widthMin", "widthMax", "mm"));
        }
        return null;
    }

    private static String range(Map<String, Object> sub, String lo, String hi, String unit) {
        String a = (String) sub.get(lo);
        String b = (String) sub.get(hi);
        if (a.isEmpty() && b.isEmpty()) {
            return "";
        }
        return (a.isEmpty() ? "" : a) + "-" + (b.isEmpty() ? "" : b) + unit;
    }

    private static List<String> ports(Map<String, Object> sub) {
        List<String> ports = new ArrayList<>();
        for (String p : String.valueOf(sub.get("portid")).split(",")) {
            if (!p.trim().isEmpty()) {
                ports.add(p.trim());
            }
        }
        return ports;
    }

    /**
     * A subscription as the lists show it: a host's with the host's name, a dated one in force
     * until its end date has passed.
     */
    private static Map<String, Object> shown(StubServer.Request r, Map<String, Object> sub) {
        Map<String, Object> m = new LinkedHashMap<>(sub);
        if (sub.get("hostphone") != null) {
            // the host's name as registered, if that phone belongs to a user
            Map<String, Object> host = r.store.userByPhone((String) sub.get("hostphone"));
            m.put("username", host == null ? "" : host.get("nickname"));
        }
        boolean expired = sub.get("endDate") != null && LocalDate.parse((String) sub.get("endDate")).isBefore(LocalDate.now());
        m.put("rsstype_sign", expired ? 0 : 1);
        m.put("rsstype_chs", expired ? "已过期" : "订阅中");
        return m;
    }

    /** Whether a published product has a spec that the rule takes in (an empty bound takes all). */
    static boolean matchesRule(Map<String, Object> rule, Map<String, Object> product) {
        List<String> ports = ports(rule);
        if (!ports.isEmpty() && !ports.contains(ALL_PORTS) && !ports.contains(plainOf(product.get("portid")))) {
            return false;
        }
        List<Map<String, Object>> specs = new ArrayList<>();
        // a stored product keeps its specs under "spec", a feed item under "specarr"
        Object arr = product.get("spec") instanceof List ? product.get("spec") : product.get("specarr");
        if (arr instanceof List) {
            for (Object o : (List<?>) arr) {
                if (o instanceof Map) {
                    specs.add(GSON.fromJson(GSON.toJson(o), LinkedHashMap.class));
                }
            }
        } else {
            specs.add(product);
        }
        for (Map<String, Object> spec : specs) {
            if (idMatches(rule.get("stuffid"), spec.get("stuffid")) && idMatches(rule.get("kindid"), spec.get("kindid"))
                    && within(rule, "lenmin", "lenmax", spec.get("productlen") != null ? spec.get("productlen") : spec.get("productlength"))
                    && within(rule, "widthMin", "widthMax", spec.get("wide"))
                    && within(rule, "thincknessMin", "thincknessMax", spec.get("thinckness"))
                    && within(rule, "diameterMin", "diameterMax", spec.get("diameterlen"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean idMatches(Object wanted, Object value) {
        int w = toInt(String.valueOf(wanted));
        return w == 0 || Integer.valueOf(w).equals(toInt(plainOf(value)));
    }

    private static boolean within(Map<String, Object> rule, String lo, String hi, Object value) {
        Double a = bound(rule.get(lo));
        Double b = bound(rule.get(hi));
        if (a == null && b == null) {
            return true;
        }
        Double v = num(value);
        return v != null && (a == null || v >= a) && (b == null || v <= b);
    }

    /** A rule bound; empty or "0" is no bound, as the app shows it. */
    private static Double bound(Object o) {
        Double d = num(o);
        return d == null || d == 0 ? null : d;
    }

    /** One page of a list: row is the page index (from 0), pagesize its length. */
    private static List<Map<String, Object>> page(StubServer.Request r, List<Map<String, Object>> all) {
        int size = Math.max(1, r.getInt("pagesize", 10));
        int from = Math.max(0, r.getInt("row", 0)) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The app's ResultBean answer: whether it was done, the message, the id it concerns. */
    private static Map<String, Object> result(boolean done, String msg, int id) {
        return ok(resultBean(done, msg, id));
    }

    private static Map<String, Object> resultBean(boolean done, String msg, int id) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", done);
        m.put("msg", msg);
        m.put("pk", id);
        m.put("pid", id);
        return m;
    }

    private static int nextId(List<Map<String, Object>> table) {
        int max = 0;
        for (Map<String, Object> m : table) {
            Object id = m.containsKey("id") ? m.get("id") : m.get("pid");
            max = Math.max(max, id instanceof Integer ? (Integer) id : 0);
        }
        return max + 1;
    }

    private static Double num(Object o) {
        if (o == null) {
            return null;
        }
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int toInt(String s) {
        Double d = num(s);
        return d == null ? 0 : d.intValue();
    }

    private static String str(String s) {
        return s == null ? "" : s.trim();
    }

    /** A number without a trailing ".0", as the app writes lengths ("4", "4.5"). */
    private static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static String plainOf(Object o) {
        Double d = num(o);
        return d == null ? String.valueOf(o) : plain(d);
    }
}
