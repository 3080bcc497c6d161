package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.Endpoints.user;
import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's endpoints for the user centre: profile, points, VIP, notification switches,
 * business cards and following hosts, the help documents.
 * Points are spent only when the user has them. A WeChat Pay order is stored unpaid: its payment
 * notice would come from WeChat's servers, which are not here, so it credits nothing.
 */
final class UserEndpoints {
    /** The document type of the help centre's documents. */
    private static final int HELP_DOCS = 1;

    private UserEndpoints() {
    }

    /** The profile fields that the user may edit (UserInfoActivity's rows). */
    private static final List<String> EDITABLE = Arrays.asList(
            "username", "nickname", "phone1", "phone2", "companyname", "mainbusiness", "portid");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        s.app("User/updateUserDetail", r -> {
            Map<String, Object> u = user(r);
            String field = r.get("field");
            String value = r.get("value");
            if (!EDITABLE.contains(field)) {
                return ok(result(false, "该信息不可修改"));
            }
            if (field.equals("portid")) {
                JsonObject port = find(r.store.seed.getAsJsonArray("ports"), "portid", r.getInt("value", -1));
                if (port == null) {
                    return ok(result(false, "港口不存在"));
                }
                u.put("portid", port.get("portid").getAsInt());
                u.put("portname", port.get("cityname").getAsString());
            } else {
                u.put(field, value);
            }
            return ok(result(true, "修改成功"));
        });
        s.app("User/updateUserPic", r -> {
            Map<String, Object> u = user(r);
            byte[] pic = r.files.get("userpic");
            if (pic == null || pic.length == 0) {
                return ok(result(false, "图片上传失败"));
            }
            // the picture travels in its address, so the app's image loader shows it without a file host
            String type = pic.length > 3 && pic[1] == 'P' && pic[2] == 'N' && pic[3] == 'G' ? "image/png" : "image/jpeg";
            u.put("userpic", "data:" + type + ";base64," + java.util.Base64.getEncoder().encodeToString(pic));
            Map<String, Object> data = result(true, "上传成功");
            data.put("data", u.get("userpic"));
            return ok(data);
        });

        // ---- points ----
        s.app("Score/myScore", r -> {
            Map<String, Object> u = user(r);
            String since = LocalDateTime.now().minusDays(30).format(TIME);
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> rec : r.store.table("scoreRecords")) {
                if (u.get("userid").equals(rec.get("userid")) && ((String) rec.get("updatetime")).compareTo(since) >= 0) {
                    records.add(0, rec);
                }
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("score", u.get("score"));
            list.put("list", records);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", seed(r).get("scoreRule"));
            data.put("list", list);
            return ok(data);
        });
        // the help documents (type 1) of seed.json's user.docs: pinned ones first, then in their order
        s.app("Document/directionForUse", r -> {
            user(r);
            List<JsonObject> docs = new ArrayList<>();
            for (JsonElement e : seed(r).getAsJsonArray("docs")) {
                if (e.getAsJsonObject().get("newstype_id").getAsInt() == HELP_DOCS) {
                    docs.add(e.getAsJsonObject());
                }
            }
            docs.sort(java.util.Comparator.comparing((JsonObject d) -> !"1".equals(d.get("news_istop").getAsString()))
                    .thenComparing(d -> d.get("news_sort").getAsInt()));
            return ok(docs);
        });
        // the pages that UserDocInfoActivity's WebView loads: a document by id, the user agreement
        // (document type 2) and the privacy policy (type 3), as plain HTML
        s.app("Document/getDocDetail", r -> docPage(find(seed(r).getAsJsonArray("docs"), "id", r.getInt("id", 0))));
        s.app("Agreement/useAgreement", r -> docPage(find(seed(r).getAsJsonArray("docs"), "newstype_id", 2)));
        s.app("Agreement/secretContent", r -> docPage(find(seed(r).getAsJsonArray("docs"), "newstype_id", 3)));
        s.app("Score/getRechargeAmount", r -> {
            user(r);
            return ok(seed(r).get("rechargeAmounts"));
        });
        s.app("Score/payForIntegral", r -> {
            Map<String, Object> u = user(r);
            JsonObject pack = find(seed(r).getAsJsonArray("rechargeAmounts"), "id", r.getInt("productid", -1));
            if (pack == null || pack.get("paytypeid").getAsInt() != r.getInt("paytypeid", -1)) {
                return ok(result(false, "充值产品不存在"));
            }
            Map<String, Object> order = order(r, u, "score", BigDecimal.valueOf(pack.get("money").getAsDouble()));
            order.put("productid", pack.get("id").getAsInt());
            order.put("gives", pack.get("score").getAsInt());
            return ok(wxPay(r, order));
        });

        // ---- VIP ----
        s.app("Payment/vipRechargeExhibition", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("phone", u.get("phone"));
            detail.put("username", u.get("username"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", seed(r).get("vipPlans"));
            data.put("detail", detail);
            data.put("score", u.get("score"));
            data.put("exchange", exchange(r).doubleValue());
            return ok(data);
        });
        s.app("User/getUserDetailByPhone", r -> {
            user(r);
            Map<String, Object> found = r.store.userByPhone(r.get("phone"));
            if (found == null) {
                return ok(result(false, "未注册"));
            }
            Map<String, Object> data = result(true, "");
            for (String k : new String[]{"userid", "username", "nickname", "phone", "userpic", "isvip", "expdate"}) {
                data.put(k, found.get(k));
            }
            return ok(data);
        });
        s.app("Payment/vipPayment", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> member = r.store.userByPhone(r.get("phone"));
            if (member == null) {
                return ok(result(false, "手机号未注册"));
            }
            JsonObject plan = find(seed(r).getAsJsonArray("vipPlans"), "productid", r.getInt("productid", -1));
            if (plan == null || plan.get("paytypeid").getAsInt() != r.getInt("paytypeid", -1)) {
                return ok(result(false, "会员产品不存在"));
            }
            // a one-month plan is bought by the month; the others come as a whole
            int months = plan.get("period").getAsInt();
            if (months == 1) {
                months = Math.max(1, r.getInt("period", 1));
            }
            BigDecimal price = BigDecimal.valueOf(plan.get("price").getAsDouble())
                    .multiply(BigDecimal.valueOf(months / plan.get("period").getAsInt()));
            int score = r.getInt("score", 0);
            BigDecimal scoreMoney = exchange(r).multiply(BigDecimal.valueOf(score));
            if (score < 0 || score > (Integer) u.get("score") || scoreMoney.compareTo(price) > 0) {
                return ok(result(false, "积分不足"));
            }
            BigDecimal money = price.subtract(scoreMoney).setScale(2, java.math.RoundingMode.HALF_UP);
            if (money.signum() > 0) {
                Map<String, Object> order = order(r, u, "vip", money);
                order.put("memberid", member.get("userid"));
                order.put("months", months);
                order.put("score", score);
                return ok(wxPay(r, order));
            }
            spend(r, u, score, "购买会员" + months + "个月");
            grantVip(r.store, member, months);
            Map<String, Object> data = result(true, "充值会员成功");
            data.put("paytype", "score");
            return ok(data);
        });

        // ---- notification switches ----
        s.app("User/getNotifyMessageConfig", r -> {
            Map<String, Object> u = user(r);
            JsonObject desc = seed(r).getAsJsonObject("notifyDesc");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("product_notify_status", u.getOrDefault("product_notify_status", 1));
            data.put("product_notify_desc", desc.get("product").getAsString());
            data.put("train_notify_status", u.getOrDefault("train_notify_status", 1));
            data.put("train_notify_desc", desc.get("train").getAsString());
            return ok(data);
        });
        s.app("User/setProductNotifyMessageConfig", r -> setSwitch(r, "product_notify_status"));
        s.app("User/setTrainNotifyMessageConfig", r -> setSwitch(r, "train_notify_status"));

        // ---- business cards ----
        s.app("UserCard/getUserCard", r -> {
            Map<String, Object> viewer = user(r);
            Map<String, Object> host = r.store.users.get(r.getInt("userid", 0));
            if (host == null) {
                throw new StubServer.Fail(2, "名片不存在");
            }
            boolean own = host == viewer;
            if (!own) {
                host.put("viewcount", (Integer) host.getOrDefault("viewcount", 0) + 1);
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("userid", host.get("userid"));
            card.put("username", host.get("username") == null || "".equals(host.get("username")) ? host.get("nickname") : host.get("username"));
            for (String k : new String[]{"phone", "userpic", "companyname", "mainbusiness", "cityname", "companyaddress",
                    "companyaddr", "companylongitude", "companylatitude"}) {
                card.put(k, host.get(k));
            }
            card.put("cityid", host.getOrDefault("portid", 0));
            card.put("viewcount", host.getOrDefault("viewcount", 0));
            // rank among all users by card views
            int rank = 1;
            for (Map<String, Object> u : r.store.users.values()) {
                if ((Integer) u.getOrDefault("viewcount", 0) > (Integer) card.get("viewcount")) {
                    rank++;
                }
            }
            card.put("rank", rank);
            boolean perfect = true;
            for (String k : new String[]{"companyname", "mainbusiness", "companyaddress"}) {
                perfect &= host.get(k) != null && !"".equals(host.get(k));
            }
            card.put("isperfect", perfect ? 1 : 0);
            Map<String, Object> follow = follow(r, viewer, host);
            card.put("isfocus", follow == null ? 0 : 1);
            card.put("pid", follow == null ? 0 : follow.get("pid"));
            card.put("edit_sign", own ? 1 : 0);
            return ok(card);
        });
        s.app("UserCard/editHostUserCard", r -> {
            Map<String, Object> u = user(r);
            for (String k : new String[]{"companyname", "mainbusiness", "cityname", "companyaddr", "companyaddress"}) {
                u.put(k, r.get(k));
            }
            u.put("companylongitude", r.get("longitude"));
            u.put("companylatitude", r.get("latitude"));
            return ok(result(true, "修改成功"));
        });
        s.app("UserCard/addHostRss", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> host = r.store.userByPhone(r.get("hostphone"));
            if (host == null) {
                return ok(result(false, "货主不存在"));
            }
            if (host == u) {
                return ok(result(false, "不能关注自己"));
            }
            Map<String, Object> follow = follow(r, u, host);
            if (follow == null) {
                List<Map<String, Object>> rss = r.store.table("hostRss");
                follow = new LinkedHashMap<>();
                follow.put("pid", rss.isEmpty() ? 1 : (Integer) rss.get(rss.size() - 1).get("pid") + 1);
                follow.put("userid", u.get("userid"));
                follow.put("hostid", host.get("userid"));
                follow.put("hostphone", host.get("phone"));
                follow.put("addtime", LocalDateTime.now().format(TIME));
                rss.add(follow);
            }
            Map<String, Object> data = result(true, "关注成功");
            data.put("pid", follow.get("pid"));
            return ok(data);
        });
        s.app("UserCard/cancelHostRss", r -> {
            Map<String, Object> u = user(r);
            int pid = r.getInt("pid", 0);
            boolean removed = r.store.table("hostRss").removeIf(f -> f.get("pid").equals(pid) && f.get("userid").equals(u.get("userid")));
            return ok(result(removed, removed ? "取消成功" : "未关注"));
        });
    }

    /** The user's follow of that host, or null. */
    private static Map<String, Object> follow(StubServer.Request r, Map<String, Object> u, Map<String, Object> host) {
        for (Map<String, Object> f : r.store.table("hostRss")) {
            if (f.get("userid").equals(u.get("userid")) && f.get("hostid").equals(host.get("userid"))) {
                return f;
            }
        }
        return null;
    }

    private static Map<String, Object> setSwitch(StubServer.Request r, String field) {
        Map<String, Object> u = user(r);
        int value = r.getInt("value", -1);
        if (value != 0 && value != 1) {
            return ok(result(false, "修改失败"));
        }
        u.put(field, value);
        return ok(result(true, "修改成功"));
    }

    private static JsonObject seed(StubServer.Request r) {
        return r.store.seed.getAsJsonObject("user");
    }

    /** The money one point is worth. */
    private static BigDecimal exchange(StubServer.Request r) {
        return BigDecimal.ONE.divide(BigDecimal.valueOf(seed(r).get("scorePerYuan").getAsInt()));
    }

    /** Takes the points from the user and writes the record that "my points" lists. */
    static void spend(StubServer.Request r, Map<String, Object> u, int score, String desc) {
        if (score == 0) {
            return;
        }
        u.put("score", (Integer) u.get("score") - score);
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("userid", u.get("userid"));
        rec.put("desc", desc);
        rec.put("updatetime", LocalDateTime.now().format(TIME));
        rec.put("score", String.valueOf(-score));
        r.store.table("scoreRecords").add(rec);
    }

    /** Makes the user VIP for that many more months, from today or from the running membership's end. */
    private static void grantVip(Store store, Map<String, Object> u, int months) {
        LocalDate today = LocalDate.now();
        LocalDate from = today;
        Object exp = u.get("expdate");
        if (Integer.valueOf(1).equals(u.get("isvip")) && exp != null && LocalDate.parse((String) exp).isAfter(today)) {
            from = LocalDate.parse((String) exp);
        }
        LocalDate until = from.plusMonths(months);
        u.put("isvip", 1);
        u.put("expdate", until.toString());
        u.put("vipexpire", (int) ChronoUnit.DAYS.between(today, until));
        NoticeEndpoints.add(store, u.get("userid"), "会员通知", "t_vipuser", "", "您的会员已开通",
                "会员时长", months + "个月", "到期日期", until.toString());
    }

    /** Stores an unpaid WeChat Pay order for the user. */
    static Map<String, Object> order(StubServer.Request r, Map<String, Object> u, String kind, BigDecimal money) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderid", UUID.randomUUID().toString().replace("-", ""));
        order.put("kind", kind);
        order.put("userid", u.get("userid"));
        order.put("money", money.doubleValue());
        order.put("status", "unpaid");
        order.put("time", LocalDateTime.now().format(TIME));
        r.store.table("payOrders").add(order);
        return order;
    }

    /** The answer paytype "money" with the PayReq fields of the order's prepay, signed. */
    static Map<String, Object> wxPay(StubServer.Request r, Map<String, Object> order) {
        JsonObject wx = seed(r).getAsJsonObject("wxPay");
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("appid", wx.get("appid").getAsString());
        pay.put("partnerid", wx.get("partnerid").getAsString());
        // The prepay id is made here from the order id, whereas WeChat Pay hands it back from the
        // merchant's unified-order request to WeChat's servers.
        pay.put("prepayid", "wx" + Store.hash("prepay:" + order.get("orderid")).substring(0, 30));
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("package", "Sign=WXPay");
        // The sign is Store.hash of these fields as Gson JSON, in insertion order and with no key,
        // whereas WeChat Pay signs the fields sorted by name as key=value pairs joined by & with
        // the merchant's API key appended.
        pay.put("sign", Store.hash(new Gson().toJson(pay)).toUpperCase());
        order.put("prepayid", pay.get("prepayid"));
        Map<String, Object> data = result(true, "");
        data.put("paytype", "money");
        data.put("data", pay);
        return data;
    }

    private static Map<String, Object> result(boolean result, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("msg", msg);
        return m;
    }

    private static String docPage(JsonObject doc) {
        if (doc == null) {
            throw new StubServer.Fail(2, "文档不存在");
        }
        return Endpoints.html(doc.get("news_title").getAsString(), "", doc.get("news_content").getAsString());
    }

    private static JsonObject find(com.google.gson.JsonArray list, String key, int value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
