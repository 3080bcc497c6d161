package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for cities and ports, finding hosts, the wood news, and wood prices by port
 * (seed.json's place.prices: quoted ranges by date).
 */
final class PlaceEndpoints {
    private static final int PAGE = 10;
    private static final int HOT = 6;
    /** The distance the app reads as unknown. */
    private static final String NO_DISTANCE = "9999999";

    private PlaceEndpoints() {
    }

    static void register(StubServer s) {
        // all ports; the hot ones are those most users have chosen
        s.app("Port/getAllCityListByNoGroup", r -> {
            Endpoints.user(r);
            List<Map<String, Object>> ports = Endpoints.ports(r);
            Map<Object, Integer> users = new LinkedHashMap<>();
            for (Map<String, Object> u : r.store.users.values()) {
                users.merge(u.get("portid"), 1, Integer::sum);
            }
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> c : ports) {
                if (users.containsKey(c.get("portid"))) {
                    hot.add(c);
                }
            }
            hot.sort(Comparator.comparing(c -> -users.get(c.get("portid"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hot", hot.subList(0, Math.min(HOT, hot.size())));
            data.put("port", ports);
            return ok(data);
        });

        // the news, newest first; a page holds the news below the cursor the app echoes back (0: the top)
        s.app("News/getNewsList", r -> {
            int cursor = r.getInt("newsid", 0);
            List<Map<String, Object>> data = new ArrayList<>();
            int last = cursor;
            List<JsonElement> news = new ArrayList<>();
            r.store.seed.getAsJsonObject("place").getAsJsonArray("news").forEach(news::add);
            news.sort(Comparator.comparing(n -> -n.getAsJsonObject().get("newsid").getAsInt()));
            for (JsonElement e : news) {
                JsonObject n = e.getAsJsonObject();
                int id = n.get("newsid").getAsInt();
                if ((cursor == 0 || id < cursor) && data.size() < PAGE) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String k : n.keySet()) {
                        item.put(k, k.equals("newsid") ? id : n.get(k).getAsString());
                    }
                    item.put("picdata", new ArrayList<>());
                    data.add(item);
                    last = id;
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("newsid", last);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", data);
            result.put("page", page);
            return ok(result);
        });

        // the article page that ShowWebActivity's WebView posts for: the news in the news_data element
        // that the page's script hands to the app, then its text
        s.app("News/getNewsDetail", r -> {
            Endpoints.user(r);
            for (JsonElement e : r.store.seed.getAsJsonObject("place").getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("newsid").getAsInt() == r.getInt("newsid", 0)) {
                    return Endpoints.html(n.get("news_title").getAsString(), "<div class=\"news_data\" style=\"display:none\">"
                            + new com.google.gson.Gson().toJson(n) + "</div>", n.get("news_abstract").getAsString());
                }
            }
            throw new StubServer.Fail(2, "资讯不存在");
        });

        // the port's (0: every port's) latest quotes by stuff and kind, each with the average of its
        // previous quote, so that the app can show the trend, and the title of the date line
        s.app("CityPrice/newCityPrice", r -> {
            Endpoints.user(r);
            int portid = r.getInt("portid", 0);
            List<JsonObject> quotes = new ArrayList<>();
            String latest = "";
            for (JsonElement e : r.store.seed.getAsJsonObject("place").getAsJsonArray("prices")) {
                JsonObject q = e.getAsJsonObject();
                if (portid == 0 || q.get("portid").getAsInt() == portid) {
                    quotes.add(q);
                    latest = q.get("pricedate").getAsString().compareTo(latest) > 0 ? q.get("pricedate").getAsString() : latest;
                }
            }
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (JsonObject q : quotes) {
                if (!q.get("pricedate").getAsString().equals(latest)) {
                    continue;
                }
                String pre = "";
                String preDate = "";
                for (JsonObject o : quotes) {
                    String d = o.get("pricedate").getAsString();
                    if (d.compareTo(latest) < 0 && d.compareTo(preDate) > 0 && sameSpec(q, o)) {
                        preDate = d;
                        pre = average(o.get("price").getAsString());
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : q.keySet()) {
                    row.put(k, q.get(k).getAsString());
                }
                row.put("avgprice", average(q.get("price").getAsString()));
                row.put("avgprice_pre", pre);
                Map<String, Object> group = groups.computeIfAbsent(q.get("stuffname").getAsString() + q.get("kindname").getAsString(), k -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("stuffname", q.get("stuffname").getAsString());
                    g.put("kindname", q.get("kindname").getAsString());
                    g.put("priceTitle", (portid == 0 ? "各口岸" : Endpoints.portName(r, portid)) + "木材参考价（元/立方米）");
                    g.put("data", new ArrayList<Map<String, Object>>());
                    return g;
                });
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> data = (List<Map<String, Object>>) group.get("data");
                row.put("displayorder", data.size());
                data.add(row);
            }
            return ok(new ArrayList<>(groups.values()));
        });

        // hosts at the chosen port (0: all), most viewed first, with the user's own card
        s.app("UserCard/getRecommendHostList", r -> {
            Map<String, Object> u = Endpoints.user(r);
            int portid = r.getInt("portid", 0);
            List<Map<String, Object>> hosts = new ArrayList<>();
            for (Map<String, Object> h : r.store.users.values()) {
                if (h != u && matches(r, h) && (portid == 0 || Integer.valueOf(portid).equals(h.get("portid")))) {
                    hosts.add(card(r, u, h));
                }
            }
            hosts.sort(Comparator.comparing(c -> -(Integer) c.get("viewcount")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hostlist", page(r, hosts));
            data.put("hostinfo", card(r, u, u));
            return ok(data);
        });
        // hosts nearest to the user's location first; those with no known place last
        s.app("UserCard/getNearByHostList", r -> {
            Map<String, Object> u = Endpoints.user(r);
            List<Map<String, Object>> hosts = new ArrayList<>();
            for (Map<String, Object> h : r.store.users.values()) {
                if (h != u && matches(r, h)) {
                    hosts.add(card(r, u, h));
                }
            }
            hosts.sort(Comparator.comparing(c -> Double.parseDouble((String) c.get("distance"))));
            return ok(page(r, hosts));
        });
        // the hosts the user follows, latest follow first
        s.app("UserCard/getHostListWithFocused", r -> {
            Map<String, Object> u = Endpoints.user(r);
            List<Map<String, Object>> hosts = new ArrayList<>();
            for (Map<String, Object> f : r.store.table("hostRss")) {
                Map<String, Object> h = r.store.users.get((Integer) f.get("hostid"));
                if (f.get("userid").equals(u.get("userid")) && h != null && matches(r, h)) {
                    hosts.add(0, card(r, u, h));
                }
            }
            return ok(page(r, hosts));
        });
    }

    private static boolean sameSpec(JsonObject a, JsonObject b) {
        for (String k : new String[]{"portid", "stuffname", "kindname", "lenname", "spec"}) {
            if (!a.get(k).getAsString().equals(b.get(k).getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** The middle of a quoted range such as "1150-1250", in whole yuan, as the app compares it. */
    private static String average(String price) {
        String[] ends = price.split("-");
        return String.valueOf(Math.round((Double.parseDouble(ends[0]) + Double.parseDouble(ends[ends.length - 1])) / 2));
    }

    /** Whether the host's names or business hold the keyword (none: every host). */
    private static boolean matches(StubServer.Request r, Map<String, Object> h) {
        String keyword = r.get("keyword").trim();
        for (String k : new String[]{"companyname", "username", "nickname", "mainbusiness"}) {
            if (h.get(k) != null && h.get(k).toString().contains(keyword)) {
                return true;
            }
        }
        return keyword.isEmpty();
    }

    /** The pagenum-th page (from 0). */
    private static List<Map<String, Object>> page(StubServer.Request r, List<Map<String, Object>> all) {
        int from = Math.max(0, r.getInt("pagenum", 0)) * PAGE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** The host's card as the viewer sees it: follow, rank and distance from the viewer's location. */
    private static Map<String, Object> card(StubServer.Request r, Map<String, Object> viewer, Map<String, Object> h) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("userid", h.get("userid"));
        card.put("username", h.get("username") == null || "".equals(h.get("username")) ? h.get("nickname") : h.get("username"));
        for (String k : new String[]{"phone", "userpic", "companyname", "mainbusiness", "cityname", "companyaddress",
                "companyaddr", "companylongitude", "companylatitude"}) {
            card.put(k, h.get(k));
        }
        card.put("cityid", h.getOrDefault("portid", 0));
        int views = (Integer) h.getOrDefault("viewcount", 0);
        card.put("viewcount", views);
        int rank = 1;
        for (Map<String, Object> o : r.store.users.values()) {
            if ((Integer) o.getOrDefault("viewcount", 0) > views) {
                rank++;
            }
        }
        card.put("rank", rank);
        Map<String, Object> follow = null;
        for (Map<String, Object> f : r.store.table("hostRss")) {
            if (f.get("userid").equals(viewer.get("userid")) && f.get("hostid").equals(h.get("userid"))) {
                follow = f;
            }
        }
        card.put("isfocus", follow == null ? 0 : 1);
        card.put("pid", follow == null ? 0 : follow.get("pid"));
        card.put("edit_sign", h == viewer ? 1 : 0);
        card.put("distance", distance(r.get("longitude"), r.get("latitude"), h.get("companylongitude"), h.get("companylatitude")));
        return card;
    }

    /** Kilometres between two points, two decimals, or the unknown distance. */
    private static String distance(String lon1, String lat1, Object lon2, Object lat2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1));
            double a2 = Math.toRadians(Double.parseDouble(String.valueOf(lat2)));
            double dl = Math.toRadians(Double.parseDouble(String.valueOf(lon2)) - Double.parseDouble(lon1));
            double c = Math.acos(Math.min(1, Math.sin(a1) * Math.sin(a2) + Math.cos(a1) * Math.cos(a2) * Math.cos(dl)));
            return String.format(java.util.Locale.ROOT, "%.2f", c * 6371.0);
        } catch (NumberFormatException | NullPointerException e) {
            return NO_DISTANCE;
        }
    }
}
