/*
 * Answers the WeChat sign-in calls and the app's account endpoints from the Store.
 * oauth2/access_token turns the code into an account, remembers a token for it, and derives the
 * openid and unionid from hashes of that account. userinfo accepts only a remembered token
 * together with its matching openid. Login/wxLogin and Register/wxRegister find users by openid or
 * phone and sign them in. user(r) guards most app endpoints and, as a side effect, clears the VIP
 * flag of a user whose VIP has run out.
 */
package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The endpoints of the stand-in server, each computed from the request and the {@link Store}. */
final class Endpoints {
    private Endpoints() {
    }

    static void register(StubServer s) {
        // ---- WeChat sns web API ----
        s.wx("oauth2/access_token", r -> {
            // This stub reads only code and checks only that it is non-empty. The real WeChat
            // oauth2/access_token also requires appid, secret and grant_type and rejects wrong
            // ones. WeChat also accepts each code only once, while here the same code can be used
            // again.
            String code = r.get("code");
            if (code.isEmpty()) {
                return error(40029, "invalid code");
            }
            String account = Store.wxAccount(code);
            String token = "wxat" + Store.hash(code).substring(0, 24);
            r.store.wxTokens.put(token, account);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("access_token", token);
            m.put("expires_in", 7200);
            m.put("refresh_token", "wxrt" + Store.hash(token).substring(0, 24));
            m.put("openid", openid(account));
            m.put("scope", "snsapi_userinfo");
            m.put("unionid", unionid(account));
            return m;
        });
        s.wx("userinfo", r -> {
            String account = r.store.wxTokens.get(r.get("access_token"));
            if (account == null || !openid(account).equals(r.get("openid"))) {
                return error(40001, "invalid credential, access_token is invalid");
            }
            // what the server knows of the account: its registered user's place and sex, else nothing
            Map<String, Object> known = r.store.userByOpenid(openid(account));
            Map<String, Object> m = new LinkedHashMap<>();
            // WeChat's real userinfo answer on success has no errcode field and includes a
            // privilege array. This stub adds errcode 0 and leaves privilege out.
            m.put("errcode", 0);
            m.put("openid", openid(account));
            m.put("nickname", "微信用户" + Store.hash(account).substring(0, 4));
            m.put("sex", known == null || known.get("sex") == null ? 0 : known.get("sex"));
            for (String k : new String[]{"province", "city", "country"}) {
                m.put(k, known == null || known.get(k) == null ? "" : known.get(k));
            }
            m.put("headimgurl", "");
            m.put("unionid", unionid(account));
            return m;
        });

        // ---- sign-in and registration ----
        s.app("Login/wxLogin", r -> {
            Map<String, Object> u = r.store.userByOpenid(r.get("openid"));
            Map<String, Object> data = new LinkedHashMap<>();
            if (u == null) {
                data.put("code", 0); // not registered: the app opens registration
                data.put("result", false);
                return ok(data);
            }
            r.store.signIn(u);
            data.putAll(u);
            data.put("code", 1);
            data.put("result", true);
            return ok(data);
        });
        s.app("Register/sendSms", r -> {
            String phone = r.get("phone");
            Map<String, Object> data = new LinkedHashMap<>();
            if (!phone.matches("1\\d{10}")) {
                data.put("result", false);
                data.put("msg", "手机号格式不正确");
                return ok(data);
            }
            data.put("result", true);
            data.put("code", r.store.newSmsCode(phone));
            data.put("msg", "验证码已发送");
            return ok(data);
        });
        s.app("Register/wxRegister", r -> {
            String phone = r.get("phone");
            Map<String, Object> data = new LinkedHashMap<>();
            if (!r.store.smsCodes.containsKey(phone)) {
                data.put("result", false);
                data.put("msg", "请先获取验证码");
                return ok(data);
            }
            Map<String, Object> u = r.store.userByOpenid(r.get("openid"));
            if (u == null) {
                u = r.store.userByPhone(phone);
            }
            if (u == null) {
                u = r.store.addUser(phone, r.get("openid"), r.get("unionid"), r.get("nickname"), r.get("headimgurl"));
                u.put("province", r.get("province"));
                u.put("city", r.get("city"));
            } else {
                u.put("phone", phone);
                u.put("openid", r.get("openid"));
                u.put("unionid", r.get("unionid"));
            }
            r.store.signIn(u);
            data.putAll(u);
            data.put("result", true);
            data.put("code", 1);
            return ok(data);
        });

        // ---- the user centre ----
        s.app("User/getUserDetail", r -> ok(user(r)));
        // rights the server gives a user: management rows, and operator publish menu entries
        s.app("Manage/getManageList", r -> rights(user(r), "manage"));
        s.app("Operator/getReleaselist", r -> rights(user(r), "rights"));
        // ---- what the main screen's tabs ask for when they first show ----
        s.app("Port/getPublishUserInfo", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userdata", user(r));
            data.put("storedata", r.store.seed.get("stores"));
            data.put("citydata", ports(r));
            return ok(data);
        });
        s.app("QueryWagons/LoadQueryWagons", r -> {
            Map<String, Object> u = user(r);
            int sign = r.getInt("wagon_sign", 1);
            java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
            for (Map<String, Object> q : r.store.table("wagonQueries")) {
                if (u.get("userid").equals(q.get("userid")) && Integer.valueOf(sign).equals(q.get("wagon_sign"))) {
                    list.add(0, q);
                }
            }
            // a query's price, less what the user's points pay for
            com.google.gson.JsonObject prices = r.store.seed.getAsJsonObject("wagonQuery");
            double price = prices.get("price").getAsDouble();
            int perYuan = prices.get("scorePerYuan").getAsInt();
            int score = (Integer) u.get("score");
            int needScore = Math.min(score, TrainEndpoints.priceInPoints(r.store));
            Map<String, Object> money = new LinkedHashMap<>();
            money.put("totalScore", score);
            money.put("needScore", needScore);
            money.put("scoreMoney", (double) needScore / perYuan);
            money.put("needMoney", price - (double) needScore / perYuan);
            money.put("totalMoney", price);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("money", money);
            return ok(data);
        });
        s.app("Aliyun/getStsToken", r -> {
            // temporary upload and play credentials of the signed-in user, valid for an hour
            Map<String, Object> u = user(r);
            String seed = u.get("token") + ":" + System.nanoTime();
            Map<String, Object> sts = new LinkedHashMap<>();
            sts.put("accessKeyId", "STS." + Store.hash("id:" + seed).substring(0, 20));
            sts.put("accessKeySecret", Store.hash("secret:" + seed).substring(0, 30));
            sts.put("securityToken", Store.hash("token:" + seed));
            sts.put("expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            return ok(sts);
        });
        s.app("Aliyun/getNewVersion", r -> {
            // the newest of the builds released (seed.json's releases)
            JsonElement newest = null;
            for (JsonElement e : r.store.seed.getAsJsonArray("releases")) {
                if (newest == null || e.getAsJsonObject().get("versionCode").getAsInt()
                        > newest.getAsJsonObject().get("versionCode").getAsInt()) {
                    newest = e;
                }
            }
            return ok(newest);
        });
    }

    /** Every port of seed.json as the app's CityBean reads it. */
    static List<Map<String, Object>> ports(StubServer.Request r) {
        List<Map<String, Object>> ports = new ArrayList<>();
        for (JsonElement e : r.store.seed.getAsJsonArray("ports")) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("portid", e.getAsJsonObject().get("portid").getAsInt());
            c.put("portname", e.getAsJsonObject().get("cityname").getAsString());
            c.put("initial", e.getAsJsonObject().get("initial").getAsString());
            ports.add(c);
        }
        return ports;
    }

    /** The name of a port, or "" for none known. */
    static String portName(StubServer.Request r, int portid) {
        return name(r.store.seed.getAsJsonArray("ports"), "portid", portid, "cityname");
    }

    /** The nameKey of the row of seed data whose idKey is id, or "" for none. */
    static String name(JsonArray rows, String idKey, int id, String nameKey) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(idKey).getAsInt() == id) {
                return e.getAsJsonObject().get(nameKey).getAsString();
            }
        }
        return "";
    }

    /**
     * The positions where a port's wagons are unloaded (0: every port's): seed.json's positions
     * that have none below them.
     */
    static List<JsonObject> unloadingPositions(StubServer.Request r, int portid) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = r.store.seed.getAsJsonArray("positions");
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            boolean parent = false;
            for (JsonElement c : all) {
                parent |= c.getAsJsonObject().get("parentid").getAsInt() == p.get("spotpositionid").getAsInt();
            }
            if (!parent && (portid == 0 || p.get("portid").getAsInt() == portid)) {
                list.add(p);
            }
        }
        return list;
    }

    /** The signed-in user, or the app's "login expired" answer for an unknown token. */
    static Map<String, Object> user(StubServer.Request r) {
        Map<String, Object> u = r.user();
        if (u == null) {
            throw new StubServer.Fail(1, "登录过期，重新登录");
        }
        // VIP runs out on its date: days left in vipexpire, below 0 once expired
        Object exp = u.get("expdate");
        if (exp != null && Integer.valueOf(1).equals(u.get("isvip"))) {
            long left = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse((String) exp));
            u.put("vipexpire", left > 0 ? (int) left : -1);
            if (left <= 0) {
                u.put("isvip", 0);
            }
        }
        return u;
    }

    /** The titles of the management rights that the app knows (its R.array.manage_list). */
    static final Map<Object, String> RIGHT_TITLES = new LinkedHashMap<>();

    static {
        RIGHT_TITLES.put("IMPRECORD", "导入记录");
        RIGHT_TITLES.put("MISSINGTRAIN", "遗漏车皮");
        RIGHT_TITLES.put("WAGONSQUERY", "车皮查询记录");
        RIGHT_TITLES.put("OCRPICRECORD", "图片识别结果");
        RIGHT_TITLES.put("OCRAGENTRECORD", "代理公司识别记录");
        RIGHT_TITLES.put("OCRCARNUMPOSRECORD", "车皮位置识别记录");
    }

    /** The answer {code 0, rightData: [{rightkey, rightvalue}]} for one of the user's right lists. */
    static Map<String, Object> rights(Map<String, Object> user, String list) {
        Map<String, Object> m = ok(null);
        java.util.List<Map<String, Object>> rights = new java.util.ArrayList<>();
        for (Object right : (java.util.List<?>) user.get(list)) {
            Map<String, Object> rb = new LinkedHashMap<>();
            rb.put("rightkey", RIGHT_TITLES.getOrDefault(right, String.valueOf(right)));
            rb.put("rightvalue", right);
            rights.add(rb);
        }
        m.put("rightData", rights);
        return m;
    }

    static String openid(String account) {
        return "o" + Store.hash("openid:" + account).substring(0, 27);
    }

    static String unionid(String account) {
        return "u" + Store.hash("unionid:" + account).substring(0, 27);
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", code);
        m.put("errmsg", msg);
        return m;
    }

    /** A plain HTML page of the app's WebViews: a title, paragraphs and any extra markup, the text escaped. */
    static String html(String title, String extra, String... paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body>").append(extra).append("<h3>").append(escape(title)).append("</h3>");
        for (String p : paragraphs) {
            sb.append("<p>").append(escape(p)).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
