package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in server's endpoints for goods: publishing rail and water/land goods, their detail, my goods. */
final class ProductEndpoints {
    private ProductEndpoints() {
    }

    static void register(StubServer s) {
        // what the publish screen fills in first: the user (contact, phone, port), the ports and the port's stores
        s.app("Product/enterAddProductForUser", r -> {
            Map<String, Object> u = Endpoints.user(r);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userdata", u);
            data.put("storedata", stores(r, u.get("portid") == null ? 0 : (Integer) u.get("portid")));
            data.put("citydata", Endpoints.ports(r));
            return ok(data);
        });
        s.app("Product/getStorePositionList", r -> {
            Endpoints.user(r);
            return ok(stores(r, r.getInt("portid", 0)));
        });
        s.app("Product/releaseProduct", r -> ok(release(r, 2, json(r.get("storeData")))));
        s.app("Product/releaseTrainProduct", r -> ok(release(r, 1, json(r.get("trainData")))));
        s.app("Product/getProductDetailByProductid_99", r -> {
            Endpoints.user(r);
            Map<String, Object> p = product(r, r.getInt("productid", 0));
            Map<String, Object> detail = new LinkedHashMap<>();
            for (String k : new String[]{"portid", "portname", "goodtype", "statusid", "content", "carnum", "cdkey", "refreshtimeinfo"}) {
                detail.put(k, p.get(k));
            }
            detail.put("msgid", p.get("productid"));
            detail.put("table_type", "t_product");
            detail.put("productposition", p.get("dumpposition"));
            // a rail product's wagon track (Product/getTrainRecord) is named by the product
            detail.put("trainid", Integer.valueOf(1).equals(p.get("goodtype")) ? p.get("productid") : 0);
            Map<String, Object> host = new LinkedHashMap<>();
            Map<String, Object> owner = r.store.users.get((Integer) p.get("userid"));
            host.put("userid", p.get("userid"));
            host.put("userpic", owner == null ? "" : owner.get("userpic"));
            host.put("username", p.get("contact"));
            host.put("phone", p.get("contactphone"));
            host.put("phone_back", p.get("phone_back"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("detail", detail);
            data.put("hostinfo", host);
            data.put("specdata", p.get("spec"));
            data.put("picvideodata", p.get("picvideodata"));
            // more on sale at the same port, newest first
            List<Map<String, Object>> related = new ArrayList<>();
            for (Map<String, Object> o : r.store.table("products")) {
                if (o != p && o.get("portid").equals(p.get("portid")) && !Integer.valueOf(3).equals(o.get("statusid"))) {
                    related.add(0, item(o));
                }
            }
            data.put("related", related);
            return ok(data);
        });

        // my goods (railway goods are on their own screen) and info messages: tab 0 on sale, tab 1 taken down;
        // newest refresh first, a page after the two cursors the app echoes back
        s.app("UserManageProduct/getMyDumpProductList", r -> {
            Map<String, Object> u = Endpoints.user(r);
            boolean down = r.getInt("status", 0) == 1;
            String cursorTime = r.get("product_refreshtime");
            long after = cursorTime.isEmpty() ? Long.MAX_VALUE : Long.parseLong(cursorTime);
            int afterId = r.getInt("productid", 0);
            String msgTime = r.get("msg_refreshtime");
            int afterMsg = r.getInt("msgid", 0);
            // each row with its refresh time in milliseconds
            Map<Map<String, Object>, Long> mine = new LinkedHashMap<>();
            for (Map<String, Object> p : r.store.table("products")) {
                long t = (Long) p.get("refreshtime");
                int id = (Integer) p.get("productid");
                if (u.get("userid").equals(p.get("userid")) && (Integer.valueOf(3).equals(p.get("statusid")) == down)
                        && !Integer.valueOf(1).equals(p.get("goodtype")) && (t < after || t == after && id < afterId)) {
                    mine.put(p, t);
                }
            }
            SimpleDateFormat exact = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            for (Map<String, Object> m : r.store.table("messages")) {
                String t = (String) m.get("refreshinfo");
                int id = MessageEndpoints.intOf(m.get("msgid"));
                if (u.get("userid").equals(m.get("userid")) && MessageEndpoints.intOf(m.get("statusid")) == (down ? 2 : 1)
                        && (msgTime.isEmpty() || t.compareTo(msgTime) < 0 || t.equals(msgTime) && id < afterMsg)) {
                    mine.put(m, exact.parse(t).getTime());
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>(mine.keySet());
            rows.sort((a, b) -> mine.get(a).equals(mine.get(b)) ? id(b) - id(a) : Long.compare(mine.get(b), mine.get(a)));
            List<Map<String, Object>> page = new ArrayList<>();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rtn_msgid", afterMsg);
            data.put("rtn_msg_refreshtime", msgTime);
            data.put("rtn_productid", afterId);
            data.put("rtn_product_refreshtime", cursorTime);
            for (Map<String, Object> row : rows.subList(0, Math.min(PAGE, rows.size()))) {
                if (row.containsKey("productid")) {
                    page.add(item(row));
                    data.put("rtn_productid", row.get("productid"));
                    data.put("rtn_product_refreshtime", String.valueOf(row.get("refreshtime")));
                } else {
                    page.add(row);
                    data.put("rtn_msgid", row.get("msgid"));
                    data.put("rtn_msg_refreshtime", row.get("refreshinfo"));
                }
            }
            data.put("rowcount", rows.size());
            data.put("data", page);
            return ok(data);
        });
        // a host's card lists the host's goods on sale, newest first, 10 at a time after the last productid shown
        s.app("Product/getUserCard", r -> {
            Endpoints.user(r);
            int host = r.getInt("userid", 0);
            int after = r.getInt("productid", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> all = r.store.table("products");
            int last = 0;
            for (int i = all.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
                Map<String, Object> p = all.get(i);
                int id = (Integer) p.get("productid");
                if (Integer.valueOf(host).equals(p.get("userid")) && Integer.valueOf(1).equals(p.get("statusid"))
                        && (after == 0 || id < after)) {
                    rows.add(item(p));
                    last = id;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pagenum", r.getInt("pagenum", 0) + 1);
            data.put("data", rows);
            data.put("productid", last);
            data.put("msgid", 0);
            data.put("posupdatetime", r.get("posupdatetime"));
            return ok(data);
        });
        s.app("UserManageProduct/outProduct", r -> change(r, p -> p.put("statusid", 3)));
        s.app("UserManageProduct/putProduct", r -> change(r, p -> p.put("statusid", 1)));
        s.app("UserManageProduct/refreshProduct", r -> change(r, p -> {
            p.put("refreshtime", System.currentTimeMillis());
            p.put("refreshtimeinfo", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        }));
        s.app("UserManageProduct/delProduct", r -> change(r, p -> r.store.table("products").remove(p)));
    }

    /** Stores a published product of the signed-in user; goodtype 1 rail (with its wagon), 2 water/land (with its store). */
    private static Map<String, Object> release(StubServer.Request r, int goodtype, JsonObject extend) {
        Map<String, Object> u = Endpoints.user(r);
        JsonObject base = json(r.get("productData"));
        Map<String, Object> result = new LinkedHashMap<>();
        List<Map<String, Object>> specs = new ArrayList<>();
        for (JsonElement group : JsonParser.parseString(r.get("productSpecData").isEmpty() ? "[]" : r.get("productSpecData")).getAsJsonArray()) {
            if ("add".equals(str(group.getAsJsonObject(), "type"))) {
                for (JsonElement e : group.getAsJsonObject().getAsJsonArray("data")) {
                    specs.add(spec(r, e.getAsJsonObject()));
                }
            }
        }
        String contact = str(base, "contact");
        String phone = str(base, "contactphone");
        // the publish screen's own checks, in its order and words
        String missing = specs.isEmpty() ? "请添加规格" : goodtype == 1 && str(extend, "carnum").isEmpty() ? "车皮号不能为空"
                : contact.isEmpty() ? "货主不能为空" : phone.isEmpty() ? "手机号1不能为空" : null;
        if (missing != null) {
            result.put("result", false);
            result.put("msg", missing);
            return result;
        }
        List<Map<String, Object>> products = r.store.table("products");
        int productid = products.isEmpty() ? 1 : (Integer) products.get(products.size() - 1).get("productid") + 1;
        for (Map<String, Object> spec : specs) {
            spec.put("productspecid", productid * 100 + specs.indexOf(spec) + 1);
        }
        int portid = base.has("portid") ? base.get("portid").getAsInt() : 0;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("productid", productid);
        p.put("userid", u.get("userid"));
        p.put("goodtype", goodtype);
        p.put("statusid", 1);
        p.put("portid", portid);
        p.put("portname", Endpoints.portName(r, portid));
        p.put("dumpposition", str(base, "dumpposition"));
        p.put("contact", contact);
        p.put("contactphone", phone);
        p.put("phone_back", str(base, "phone_back"));
        p.put("rsstype", base.has("rsstype") ? base.get("rsstype").getAsInt() : 0);
        p.put("content", str(base, "content"));
        p.put("carnum", str(extend, "carnum"));
        p.put("cdkey", Store.hash("product:" + productid).substring(0, 12));
        int storeid = extend.has("store_position_id") ? extend.get("store_position_id").getAsInt() : 0;
        p.put("store_position_id", storeid);
        p.put("store_name", storeid == 0 ? "" : Endpoints.name(r.store.seed.getAsJsonArray("stores"), "id", storeid, "store_name"));
        p.put("refreshtime", System.currentTimeMillis());
        p.put("refreshtimeinfo", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        p.put("spec", specs);
        // the pictures sent (msgImage[]) and the uploaded videos (picData) with their covers (msgVideo[])
        p.put("picvideodata", MessageEndpoints.media(r, new ArrayList<>(), productid * 100));
        products.add(p);
        NoticeEndpoints.productPublished(r.store, p);
        result.put("result", true);
        result.put("msg", "发布成功");
        result.put("productid", productid);
        return result;
    }

    private static final int PAGE = 10;

    /** A product as a list row (the app's HomeMsgBean). */
    static Map<String, Object> item(Map<String, Object> p) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String k : new String[]{"userid", "portid", "portname", "content", "contactphone", "carnum", "refreshtimeinfo", "picvideodata"}) {
            item.put(k, p.get(k));
        }
        item.put("msgid", p.get("productid"));
        item.put("table_type", "t_product");
        item.put("contacter", p.get("contact"));
        item.put("position", p.get("dumpposition"));
        item.put("specarr", p.get("spec"));
        return item;
    }

    /** The id of a product or a message. */
    private static int id(Map<String, Object> row) {
        return MessageEndpoints.intOf(row.containsKey("productid") ? row.get("productid") : row.get("msgid"));
    }

    /** Changes one of the signed-in user's products; another's is refused. */
    private static Map<String, Object> change(StubServer.Request r, java.util.function.Consumer<Map<String, Object>> action) {
        Map<String, Object> u = Endpoints.user(r);
        Map<String, Object> p = product(r, r.getInt("productid", 0));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("result", u.get("userid").equals(p.get("userid")));
        if (u.get("userid").equals(p.get("userid"))) {
            action.accept(p);
        }
        return ok(result);
    }

    /** One spec row as the app's SpecBean reads it, its names worked out from the ids as the spec screen does. */
    static Map<String, Object> spec(StubServer.Request r, JsonObject in) {
        JsonObject goods = r.store.seed.getAsJsonObject("spec");
        int kindid = in.has("kindid") ? in.get("kindid").getAsInt() : 0;
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("kindid", kindid);
        s.put("kindname", Endpoints.name(goods.getAsJsonArray("kinddata"), "kindid", kindid, "kindname"));
        int stuffid = in.has("stuffid") ? in.get("stuffid").getAsInt() : 0;
        s.put("stuffid", stuffid);
        s.put("stuffname", Endpoints.name(goods.getAsJsonArray("stuffdata"), "stuffid", stuffid, "stuffname"));
        String length = str(in, "productlength");
        s.put("productlength", length);
        s.put("lenname", length.isEmpty() ? "" : length + "米");
        if (kindid == 1) {
            int timberid = in.has("timberid") ? in.get("timberid").getAsInt() : 0;
            String timber = Endpoints.name(goods.getAsJsonArray("timberdata"), "timberid", timberid, "timbername");
            s.put("diameterlen", str(in, "diameterlen"));
            s.put("timberid", timberid);
            s.put("timbername", timber);
            s.put("spec", str(in, "diameterlen") + "φ" + (timber.isEmpty() ? "" : "\u3000" + timber));
        } else {
            String wide = str(in, "wide");
            s.put("thinckness", str(in, "thinckness"));
            s.put("wide", wide);
            s.put("brandname", str(in, "brandname"));
            s.put("gradename", str(in, "gradename"));
            s.put("spec", str(in, "thinckness") + "*" + ("1".equals(wide) ? "自然宽" : wide));
        }
        return s;
    }

    static Map<String, Object> product(StubServer.Request r, int productid) {
        for (Map<String, Object> p : r.store.table("products")) {
            if (Integer.valueOf(productid).equals(p.get("productid"))) {
                return p;
            }
        }
        throw new StubServer.Fail(2, "该货物不存在");
    }

    /** The stores of a port, from the seed. */
    static List<Map<String, Object>> stores(StubServer.Request r, int portid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : r.store.seed.getAsJsonArray("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (st.get("portid").getAsInt() == portid) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", st.get("id").getAsInt());
                m.put("store_name", st.get("store_name").getAsString());
                m.put("children", new ArrayList<>());
                list.add(m);
            }
        }
        return list;
    }

    private static JsonObject json(String s) {
        return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
