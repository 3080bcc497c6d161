package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for operators (part of the stand-in server): train goods by
 * wagon number, bulk and warehouse goods, the videos queued for them, and the Manzhouli train
 * notices. Each is open only to a user with the operator right that its publish menu entry needs
 * (Operator/getReleaselist). Goods go into Store.table("products") as ProductEndpoints stores them,
 * videos into Store.table("videos") as the video list reads them, notices into "trainNotices".
 */
final class OperatorEndpoints {
    private OperatorEndpoints() {
    }

    static void register(StubServer s) {
        // what the operator screens fill in first: stuffs, kinds, the operator's port and its
        // unloading positions, the contacts of the goods the operator published before
        s.app("Operator/getBaseInfoForOperator", r -> ok(baseInfo(r, operator(r, "OPERATOR", "OPERATORPRODUCT"))));
        s.app("Operator/getBaseInfoForStoreOperator", r -> {
            Map<String, Object> u = operator(r, "OPERATORSTOREPRODUCT");
            Map<String, Object> data = baseInfo(r, u);
            List<Map<String, Object>> stores = new ArrayList<>();
            for (JsonElement e : r.store.seed.getAsJsonArray("stores")) {
                JsonObject st = e.getAsJsonObject();
                if (st.get("portid").getAsInt() == portid(u)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", st.get("id").getAsInt());
                    m.put("store_name", st.get("store_name").getAsString());
                    m.put("children", new ArrayList<>());
                    stores.add(m);
                }
            }
            data.put("position_list", stores);
            return ok(data);
        });
        // a wagon already on a rail product fills its spec and contact; an unknown one only echoes its number
        s.app("Operator/getSpecBytrain", r -> {
            operator(r, "OPERATOR");
            String carnum = r.get("carnum").trim();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("carnum", carnum);
            List<Map<String, Object>> products = r.store.table("products");
            for (int i = products.size() - 1; i >= 0; i--) {
                Map<String, Object> p = products.get(i);
                List<?> specs = (List<?>) p.get("spec");
                if (!carnum.isEmpty() && carnum.equals(p.get("carnum")) && specs != null && !specs.isEmpty()) {
                    Map<?, ?> spec = (Map<?, ?>) specs.get(0);
                    data.put("productid", p.get("productid"));
                    data.put("stuffid", spec.get("stuffid"));
                    data.put("stuffname", spec.get("stuffname"));
                    data.put("kindid", spec.get("kindid"));
                    data.put("kindname", spec.get("kindname"));
                    data.put("productlen", spec.get("productlength"));
                    data.put("contactphone", p.get("contactphone"));
                    break;
                }
            }
            return ok(data);
        });
        s.app("Operator/operatorUploadProduct", r -> {
            Map<String, Object> u = operator(r, "OPERATOR");
            String carnum = r.get("carnum").trim();
            Map<String, Object> p = goods(r, u, 1, carnum.isEmpty() ? "车皮号不能为空" : null);
            if (p.containsKey("productid")) {
                p.put("carnum", carnum);
                p.put("train", r.get("train"));
                p.put("traindate", r.get("traindate"));
                int position = r.getInt("spotpositionid", 0);
                p.put("spotpositionid", position);
                p.put("dumpposition", Endpoints.name(r.store.seed.getAsJsonArray("positions"), "spotpositionid", position, "position"));
            }
            return ok(result(r, p));
        });
        s.app("Operator/operatorUploadStockProduct", r -> {
            Map<String, Object> p = goods(r, operator(r, "OPERATORPRODUCT"), 2, null);
            if (p.containsKey("productid")) {
                p.put("dumpposition", r.get("dumpposition"));
            }
            return ok(result(r, p));
        });
        s.app("Operator/operatorUploadStoreProduct", r -> {
            Map<String, Object> u = operator(r, "OPERATORSTOREPRODUCT");
            int storeid = r.getInt("store_position_id", 0);
            String store = "";
            for (JsonElement e : r.store.seed.getAsJsonArray("stores")) {
                JsonObject st = e.getAsJsonObject();
                if (st.get("id").getAsInt() == storeid && st.get("portid").getAsInt() == r.getInt("portid", 0)) {
                    store = st.get("store_name").getAsString();
                }
            }
            Map<String, Object> p = goods(r, u, 2, store.isEmpty() ? "仓库不能为空" : null);
            if (p.containsKey("productid")) {
                p.put("store_position_id", storeid);
                p.put("store_name", store);
            }
            return ok(result(r, p));
        });
        // a video uploaded from the operator's queue joins the goods it was recorded for
        s.app("Operator/submitVideoByOperator", r -> {
            Map<String, Object> u = operator(r, "UPLOADVIDEO");
            Map<String, Object> p = null;
            for (Map<String, Object> o : r.store.table("products")) {
                if (Integer.valueOf(r.getInt("productid", 0)).equals(o.get("productid"))) {
                    p = o;
                }
            }
            String videoId = r.get("video").trim();
            String missing = p == null ? "该货物不存在" : videoId.isEmpty() ? "视频不能为空" : null;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", missing == null);
            result.put("msg", missing == null ? "上传成功" : missing);
            if (missing != null) {
                return ok(result);
            }
            List<Map<String, Object>> videos = r.store.table("videos");
            int id = videos.isEmpty() ? 1 : (Integer) videos.get(videos.size() - 1).get("picid") + 1;
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("picid", id);
            v.put("videoId", videoId);
            String carnum = (String) p.get("carnum");
            v.put("title", carnum.isEmpty() ? "散货" : "车皮号:" + carnum);
            v.put("coverUrl", r.files.containsKey("msgVideo") ? "upload/video/" + id + ".jpg" : "");
            v.put("videourl", "");
            v.put("creationTime", now());
            v.put("censorStatus", "success");
            List<String> specs = new ArrayList<>();
            for (Object o : (List<?>) p.get("spec")) {
                Map<?, ?> spec = (Map<?, ?>) o;
                specs.add(spec.get("stuffname") + "\u3000" + spec.get("lenname") + "\u3000" + spec.get("kindname"));
            }
            v.put("spec", String.join("\n", specs).replace("\u3000\u3000", "\u3000"));
            v.put("msg", p.get("content"));
            for (String k : new String[]{"productid", "userid", "carnum", "train", "traindate", "portid", "portname",
                    "spotpositionid", "store_position_id", "store_name", "contactphone", "phone_back", "cdkey", "refreshtimeinfo"}) {
                v.put(k, p.get(k));
            }
            v.put("position", p.get("dumpposition"));
            v.put("type", "t_product");
            v.put("isshowphone", 1);
            v.put("operatorid", u.get("userid"));
            videos.add(v);
            result.put("productid", p.get("productid"));
            return ok(result);
        });
        // the Manzhouli train notices: 2 marshalling, 3 arrival, 4 unloading starts (on a track), 5 fault, 6 free text
        s.app("Operator/sendTrainMsgMZL", r -> {
            Map<String, Object> u = operator(r, "SENDMZLMESSAGE");
            int type = r.getInt("type", 0);
            String track = r.get("train_way").trim();
            String[] texts = {"编组信息", "到货信息", (track.isEmpty() ? "" : track + "道") + "开始卸车", "故障通知", r.get("msg_str").trim()};
            String content = type >= 2 && type <= 6 ? texts[type - 2] : null;
            Map<String, Object> result = new LinkedHashMap<>();
            if (content == null || content.isEmpty()) {
                result.put("result", false);
                result.put("msg", content == null ? "没有该类型" : "通知内容不能为空");
                return ok(result);
            }
            List<Map<String, Object>> notices = r.store.table("trainNotices");
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", notices.size() + 1);
            n.put("userid", u.get("userid"));
            n.put("type", type);
            n.put("train_way", track);
            n.put("content", content);
            n.put("sendtime", now());
            notices.add(n);
            result.put("result", true);
            result.put("msg", "发送成功");
            result.put("pk", n.get("id"));
            return ok(result);
        });
    }

    /** The signed-in user when they hold one of the rights; others are refused. */
    private static Map<String, Object> operator(StubServer.Request r, String... rights) {
        Map<String, Object> u = Endpoints.user(r);
        for (String right : rights) {
            if (((List<?>) u.get("rights")).contains(right)) {
                return u;
            }
        }
        throw new StubServer.Fail(2, "没有操作权限");
    }

    private static Map<String, Object> baseInfo(StubServer.Request r, Map<String, Object> u) {
        JsonObject goods = r.store.seed.getAsJsonObject("spec");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("stuffdata", goods.get("stuffdata"));
        data.put("kinddata", goods.get("kinddata"));
        int portid = portid(u);
        int position = u.get("spotpositionid") == null ? 0 : (Integer) u.get("spotpositionid");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("portid", portid);
        info.put("portname", Endpoints.portName(r, portid));
        info.put("position", position);
        info.put("positionname", Endpoints.name(r.store.seed.getAsJsonArray("positions"), "spotpositionid", position, "position"));
        List<JsonObject> positions = Endpoints.unloadingPositions(r, portid);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("userInfo", info);
        msg.put("positionArray", positions);
        data.put("user_msg", msg);
        // the contacts of the goods this operator published, newest first, each phone once
        List<Map<String, Object>> phones = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        List<Map<String, Object>> products = r.store.table("products");
        for (int i = products.size() - 1; i >= 0; i--) {
            Map<String, Object> p = products.get(i);
            Object phone = p.get("contactphone");
            if (u.get("userid").equals(p.get("userid")) && phone != null && !"".equals(phone) && !seen.contains(phone)) {
                seen.add(phone);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("contact", p.get("contact"));
                c.put("contactphone", phone);
                phones.add(c);
            }
        }
        data.put("own_phone", phones);
        return data;
    }

    /**
     * Stores the operator's goods of one spec (goodtype 1 rail, 2 water/land) with the fields that
     * ProductEndpoints stores, or answers why not: the result map then has no productid.
     */
    private static Map<String, Object> goods(StubServer.Request r, Map<String, Object> u, int goodtype, String missing) {
        int stuffid = r.getInt("stuffid", 0);
        int kindid = r.getInt("kindid", 0);
        if (missing == null) {
            missing = stuffid == 0 ? "树种不能为空" : kindid == 0 ? "货种不能为空" : null;
        }
        Map<String, Object> p = new LinkedHashMap<>();
        if (missing != null) {
            p.put("msg", missing);
            return p;
        }
        JsonObject in = new JsonObject();
        in.addProperty("stuffid", stuffid);
        in.addProperty("kindid", kindid);
        for (String k : new String[]{"productlength", "diameterlen", "thinckness", "wide", "brandname", "gradename"}) {
            in.addProperty(k, r.get(k).trim());
        }
        List<Map<String, Object>> products = r.store.table("products");
        int productid = products.isEmpty() ? 1 : (Integer) products.get(products.size() - 1).get("productid") + 1;
        Map<String, Object> spec = ProductEndpoints.spec(r, in);
        spec.put("productspecid", productid * 100 + 1);
        List<Map<String, Object>> specs = new ArrayList<>();
        specs.add(spec);
        int portid = r.getInt("portid", 0);
        String phone = r.get("contactphone").trim();
        p.put("productid", productid);
        p.put("userid", u.get("userid"));
        p.put("goodtype", goodtype);
        p.put("statusid", 1);
        p.put("portid", portid);
        p.put("portname", Endpoints.portName(r, portid));
        p.put("dumpposition", "");
        p.put("contact", contact(r, phone));
        p.put("contactphone", phone);
        p.put("phone_back", "");
        p.put("rsstype", 0);
        p.put("content", "");
        p.put("carnum", "");
        p.put("cdkey", Store.hash("product:" + productid).substring(0, 12));
        p.put("store_position_id", 0);
        p.put("store_name", "");
        p.put("refreshtime", System.currentTimeMillis());
        p.put("refreshtimeinfo", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        p.put("spec", specs);
        p.put("picvideodata", new ArrayList<>());
        products.add(p);
        return p;
    }

    /** The answer to an upload: the new product's id, or the reason it was refused. */
    /** The answer to a publish; goods stored are told to those who follow them. */
    private static Map<String, Object> result(StubServer.Request r, Map<String, Object> p) {
        if (p.containsKey("productid")) {
            NoticeEndpoints.productPublished(r.store, p);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", p.containsKey("productid"));
        m.put("msg", p.containsKey("productid") ? "发布成功" : p.get("msg"));
        m.put("productid", p.containsKey("productid") ? p.get("productid") : 0);
        return m;
    }

    /** The name the phone is known under: a registered user's, else the contact of goods published with it. */
    private static String contact(StubServer.Request r, String phone) {
        Map<String, Object> owner = phone.isEmpty() ? null : r.store.userByPhone(phone);
        if (owner != null) {
            return String.valueOf(owner.get("nickname"));
        }
        for (Map<String, Object> p : r.store.table("products")) {
            if (!phone.isEmpty() && phone.equals(p.get("contactphone"))) {
                return String.valueOf(p.get("contact"));
            }
        }
        return "";
    }

    private static int portid(Map<String, Object> u) {
        return u.get("portid") == null ? 0 : (Integer) u.get("portid");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
