package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for searching and filtering the published goods: the keyword
 * search over the products and messages on shelf, with each user's keywords kept in the table
 * "searchrecords" (their history, and over all users the hot words), and the AI filter by spec.
 */
final class SearchEndpoints {
    private static final int PAGE = 10;
    private static final int SHOWN = 10;

    private SearchEndpoints() {
    }

    static void register(StubServer s) {
        // the user's recent keywords, newest first, then the most searched keywords of everyone
        s.app("Search/getNewSearchRecord", r -> {
            Map<String, Object> u = Endpoints.user(r);
            List<Map<String, Object>> records = r.store.table("searchrecords");
            List<String> words = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0 && words.size() < SHOWN; i--) {
                Object word = records.get(i).get("searchcontent");
                if (u.get("userid").equals(records.get(i).get("userid")) && !words.contains(word)) {
                    words.add((String) word);
                }
            }
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> rec : records) {
                counts.merge((String) rec.get("searchcontent"), 1, Integer::sum);
            }
            List<String> hot = new ArrayList<>(counts.keySet());
            hot.sort((a, b) -> counts.get(b) - counts.get(a));
            for (String word : hot) {
                if (!words.contains(word) && words.size() < 2 * SHOWN) {
                    words.add(word);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String word : words) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("searchcontent", word);
                list.add(m);
            }
            return ok(list);
        });
        s.app("Search/clearSearchRecord", r -> {
            Object userid = Endpoints.user(r).get("userid");
            r.store.table("searchrecords").removeIf(rec -> userid.equals(rec.get("userid")));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", true);
            return ok(result);
        });
        // every word of the keyword in a product's or message's text; the port's goods first, a page at a time
        s.app("Search/searchProductList", r -> {
            Map<String, Object> u = Endpoints.user(r);
            String keyword = r.get("keyword").trim();
            int page = r.getInt("page", 0);
            if (page == 0 && !keyword.isEmpty()) {
                Map<String, Object> rec = new LinkedHashMap<>();
                rec.put("userid", u.get("userid"));
                rec.put("searchcontent", keyword);
                r.store.table("searchrecords").add(rec);
            }
            int portid = r.getInt("portid", 0);
            List<Map<String, Object>> found = new ArrayList<>();
            List<Map<String, Object>> products = r.store.table("products");
            for (int i = products.size() - 1; i >= 0; i--) {
                Map<String, Object> p = products.get(i);
                if (Integer.valueOf(1).equals(p.get("statusid")) && (portid == 0 || Integer.valueOf(portid).equals(p.get("portid")))
                        && matches(keyword, text(p, "content", "carnum", "portname", "dumpposition", "contact") + specText(p))) {
                    found.add(ProductEndpoints.item(p));
                }
            }
            List<Map<String, Object>> messages = r.store.table("messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                Map<String, Object> m = messages.get(i);
                if (Integer.valueOf(1).equals(m.get("statusid")) && (portid == 0 || Integer.valueOf(portid).equals(m.get("portid")))
                        && matches(keyword, text(m, "content", "carnum", "portname", "position", "contacter"))) {
                    found.add(m);
                }
            }
            List<Map<String, Object>> rows = found.subList(Math.min(found.size(), page * PAGE), Math.min(found.size(), (page + 1) * PAGE));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", new ArrayList<>(rows));
            data.put("productid", lastId(rows, "t_product"));
            data.put("msgid", lastId(rows, "t_msgrelease"));
            data.put("posupdatetime", r.get("posupdatetime"));
            data.put("pagenum", page + 1);
            return ok(data);
        });
        s.app("Product/getStuffList", r -> ok(seed(r, "stuffdata")));
        s.app("Product/getKindList", r -> ok(seed(r, "kinddata")));
        s.app("Product/getTimberList", r -> ok(seed(r, "timberdata")));
        s.app("AISearch/getLengthList", r -> ok(sizes(r, "lengths")));
        s.app("AISearch/getWideList", r -> ok(sizes(r, "wides")));
        s.app("AISearch/getThicknessList", r -> ok(sizes(r, "thicknesses")));
        s.app("AISearch/getDiameterList", r -> ok(sizes(r, "diameters")));
        // the products on shelf of the chosen ports with a spec of that kind that meets every chosen value
        s.app("AISearch/searchAIProductList", r -> {
            Endpoints.user(r);
            List<String> ports = values(r.get("portid"));
            ports.remove("0"); // the city of a user who chose none, as the keyword search takes it
            List<Map<String, Object>> found = new ArrayList<>();
            List<Map<String, Object>> products = r.store.table("products");
            for (int i = products.size() - 1; i >= 0; i--) {
                Map<String, Object> p = products.get(i);
                if (Integer.valueOf(1).equals(p.get("statusid")) && (ports.isEmpty() || ports.contains(String.valueOf(p.get("portid"))))
                        && anySpecFits(r, p)) {
                    found.add(ProductEndpoints.item(p));
                }
            }
            int size = Math.max(1, r.getInt("page_size", PAGE));
            int page = r.getInt("page", 0);
            return ok(new ArrayList<>(found.subList(Math.min(found.size(), page * size), Math.min(found.size(), (page + 1) * size))));
        });
    }

    @SuppressWarnings("unchecked")
    private static boolean anySpecFits(StubServer.Request r, Map<String, Object> p) {
        List<String> stuffs = values(r.get("stuffid"));
        List<String> lengths = values(r.get("length"));
        JsonArray grades = r.get("brandlevel").isEmpty() ? new JsonArray() : JsonParser.parseString(r.get("brandlevel")).getAsJsonArray();
        for (Map<String, Object> spec : (List<Map<String, Object>>) p.get("spec")) {
            boolean grade = grades.size() == 0;
            for (JsonElement g : grades) {
                JsonObject o = g.getAsJsonObject();
                grade |= o.has("brandname") && o.get("brandname").getAsString().equals(spec.get("brandname"))
                        && o.has("gradename") && o.get("gradename").getAsString().equals(spec.get("gradename"));
            }
            if (String.valueOf(r.getInt("kindid", 0)).equals(String.valueOf(spec.get("kindid")))
                    && (stuffs.isEmpty() || stuffs.contains(String.valueOf(spec.get("stuffid"))))
                    && (lengths.isEmpty() || lengths.contains(spec.get("productlength")))
                    && is(r.get("width"), spec.get("wide")) && is(r.get("thickness"), spec.get("thinckness"))
                    && is(r.get("diameter"), spec.get("diameterlen")) && grade) {
                return true;
            }
        }
        return false;
    }

    /** An unchosen value lets every spec through. */
    private static boolean is(String chosen, Object value) {
        return chosen.isEmpty() || chosen.equals(value);
    }

    private static List<String> values(String joined) {
        List<String> list = new ArrayList<>();
        for (String v : joined.split(",")) {
            if (!v.trim().isEmpty()) {
                list.add(v.trim());
            }
        }
        return list;
    }

    private static List<Object> sizes(StubServer.Request r, String key) {
        Endpoints.user(r);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : r.store.seed.getAsJsonObject("search").getAsJsonArray(key)) {
            list.add(e);
        }
        return list;
    }

    private static List<Object> seed(StubServer.Request r, String key) {
        Endpoints.user(r);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : r.store.seed.getAsJsonObject("spec").getAsJsonArray(key)) {
            list.add(e);
        }
        return list;
    }

    private static boolean matches(String keyword, String text) {
        for (String word : keyword.split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static String text(Map<String, Object> rec, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(rec.get(k) == null ? "" : rec.get(k)).append('\n');
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static String specText(Map<String, Object> p) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> spec : (List<Map<String, Object>>) p.get("spec")) {
            sb.append(text(spec, "stuffname", "kindname", "lenname", "spec", "brandname", "gradename"));
        }
        return sb.toString();
    }

    private static Object lastId(List<Map<String, Object>> rows, String tableType) {
        Object id = 0;
        for (Map<String, Object> row : rows) {
            if (tableType.equals(row.get("table_type"))) {
                id = row.get("msgid");
            }
        }
        return id;
    }
}
