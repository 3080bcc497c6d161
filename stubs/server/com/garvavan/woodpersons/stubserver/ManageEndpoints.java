package com.garvavan.woodpersons.stubserver;

import static com.garvavan.woodpersons.stubserver.Endpoints.user;
import static com.garvavan.woodpersons.stubserver.StubServer.ok;

import com.baidu.ocr.sdk.Tesseract;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's endpoints for management: the operators' train Excel files (each an import
 * record, its wagons without a published rail product a missing-wagon batch that a manager assigns
 * to a train), the picture records of wagons seen at a port's unloading positions, and the agent and
 * position OCR records. The OCR service can't be reached here: an uploaded picture is read with
 * tesseract (the Baidu OCR stand-in's Tesseract) and becomes a record with a row for each wagon
 * number read in it, or one blank row when it holds none, which the operator corrects and submits.
 * Who may do what follows the user's rights ("rights" for operators, "manage" for managers) and
 * work port ("workportid"; 0 may see every port).
 */
final class ManageEndpoints {
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern WAGON = Pattern.compile("\\d{8}");
    private static final Pattern WAGON_IN_TEXT = Pattern.compile("(?<!\\d)\\d{8}(?!\\d)");
    private static final int PAGE = 10;

    private ManageEndpoints() {
    }

    static void register(StubServer s) {
        s.app("Manage/getUserWorkPosition", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> data = new LinkedHashMap<>();
            Object port = u.get("workportid");
            data.put("userInfo", null);
            data.put("positionArray", new ArrayList<>());
            if (port != null) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("portid", port);
                info.put("portname", portName(r, (Integer) port));
                int position = u.get("workposition") == null ? 0 : (Integer) u.get("workposition");
                info.put("position", position);
                info.put("positionname", positionName(r, position));
                data.put("userInfo", info);
                data.put("positionArray", positions(r, (Integer) port));
            }
            return ok(data);
        });
        s.app("Manage/getImphistory", r -> ok(byPortAndDate(r, "IMPRECORD", "imports", "imp_date")));
        s.app("TrainFile/uploadExcelFile", r -> {
            Map<String, Object> u = need(r, "rights", "OPERATORTRAINEXCEL");
            Map<String, Object> result = new LinkedHashMap<>();
            List<String> cells = wagonColumn(r.files.get("trainfile"));
            if (cells == null) {
                result.put("result", false);
                result.put("msg", "文件中没有车号列");
                return ok(result);
            }
            Set<String> wagons = new LinkedHashSet<>();
            int errors = 0;
            for (String c : cells) {
                if (WAGON.matcher(c).matches()) {
                    wagons.add(c);
                } else {
                    errors++;
                }
            }
            String now = LocalDateTime.now().format(DATETIME);
            int port = workPort(u);
            List<Map<String, Object>> imports = r.store.table("imports");
            Map<String, Object> imp = new LinkedHashMap<>();
            imp.put("imp_id", imports.size() + 1);
            imp.put("userid", u.get("userid"));
            imp.put("username", u.get("username"));
            imp.put("portid", port);
            imp.put("portname", portName(r, port));
            imp.put("imp_date", now);
            imp.put("carnums", wagons.size());
            imp.put("carnum_err", errors);
            imp.put("wagons", new ArrayList<>(wagons));
            imports.add(imp);
            List<String> missing = new ArrayList<>();
            for (String w : wagons) {
                if (product(r, w) == null) {
                    missing.add(w);
                }
            }
            if (!missing.isEmpty()) {
                List<Map<String, Object>> batches = r.store.table("missingTrains");
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("missid", batches.size() + 1);
                b.put("puserid", u.get("userid"));
                b.put("username", u.get("username"));
                b.put("arrivaltime", now);
                b.put("train", "");
                b.put("traindate", "");
                b.put("carnumcount", missing.size());
                b.put("isdispose", 1);
                b.put("disposestr", "未编列");
                b.put("disposetime", "");
                b.put("wagons", missing);
                batches.add(b);
            }
            result.put("result", true);
            result.put("msg", "上传成功");
            result.put("pk", imp.get("imp_id"));
            return ok(result);
        });

        // ---- missing wagons: an import's wagons that no rail product carries ----
        s.app("Manage/getTrainMissingList", r -> {
            need(r, "manage", "MISSINGTRAIN");
            int cursor = r.getInt("missid", 0);
            List<Map<String, Object>> all = r.store.table("missingTrains");
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && page.size() < PAGE; i--) {
                if (cursor <= 0 || (Integer) all.get(i).get("missid") < cursor) {
                    page.add(all.get(i));
                }
            }
            Map<String, Object> cur = new LinkedHashMap<>();
            Map<String, Object> last = page.isEmpty() ? null : page.get(page.size() - 1);
            cur.put("missid", last == null ? cursor : last.get("missid"));
            cur.put("arrivaltime", last == null ? r.get("arrivaltime") : last.get("arrivaltime"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("page", cur);
            data.put("data", page);
            return ok(data);
        });
        s.app("Manage/getTrainMissingDetailList", r -> {
            need(r, "manage", "MISSINGTRAIN");
            Map<String, Object> b = find(r.store.table("missingTrains"), "missid", r.getInt("missid", 0));
            // wagons whose position was seen in the last 24 hours first, then the others
            List<Map<String, Object>> fresh = new ArrayList<>();
            List<Map<String, Object>> stale = new ArrayList<>();
            String dayAgo = LocalDateTime.now().minusHours(24).format(DATETIME);
            for (Object w : (List<?>) b.get("wagons")) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("carnum", w);
                Map<String, Object> p = product(r, (String) w);
                List<?> specs = p == null ? null : (List<?>) p.get("spec");
                Map<?, ?> spec = specs == null || specs.isEmpty() ? new LinkedHashMap<>() : (Map<?, ?>) specs.get(0);
                c.put("productid", p == null ? 0 : p.get("productid"));
                c.put("shortphone", p == null ? "" : p.get("contactphone"));
                for (String k : new String[]{"kindname", "stuffname", "lenname", "spec", "brandname"}) {
                    c.put(k, spec.get(k) == null ? "" : spec.get(k));
                }
                String seen = lastSeen(r, (String) w);
                c.put("refreshtime", seen);
                c.put("posupdatesign", seen.compareTo(dayAgo) >= 0 ? 1 : 0);
                (seen.compareTo(dayAgo) >= 0 ? fresh : stale).add(c);
            }
            fresh.addAll(stale);
            return ok(fresh);
        });
        s.app("Manage/disPoseCarnum", r -> {
            need(r, "manage", "MISSINGTRAIN");
            Map<String, Object> b = find(r.store.table("missingTrains"), "missid", r.getInt("missid", 0));
            String train = r.get("train").trim();
            String date = r.get("traindate").trim();
            Map<String, Object> result = new LinkedHashMap<>();
            int n = train.matches("\\d{2}") ? Integer.parseInt(train) : 0;
            String wrong = n < 1 || n > 10 ? "请选择列" : date(date) == null ? "日期不正确" : null;
            result.put("result", wrong == null);
            result.put("msg", wrong == null ? "编列成功" : wrong);
            if (wrong == null) {
                b.put("train", train);
                b.put("traindate", date);
                b.put("isdispose", 2);
                b.put("disposestr", date + " 第" + n + "列");
                b.put("disposetime", LocalDateTime.now().format(DATETIME));
            }
            return ok(result);
        });

        // ---- wagons seen in pictures at a port's unloading positions ----
        s.app("Operator/getPositionListByPort", r -> {
            user(r);
            return ok(positions(r, r.getInt("portid", -1)));
        });
        s.app("Operator/addOcrRecord", r -> {
            Map<String, Object> u = need(r, "rights", "OPERATOROCRPIC");
            int port = r.getInt("portid", 0);
            int pos = r.getInt("spotpositionid", 0);
            if (!positions(r, port).stream().anyMatch(p -> Integer.valueOf(pos).equals(p.get("spotpositionid")))) {
                throw new StubServer.Fail(2, "该口岸没有这个位置");
            }
            List<Map<String, Object>> records = r.store.table("ocrRecords");
            int id = records.size() + 1;
            String now = LocalDateTime.now().format(DATETIME);
            List<Map<String, Object>> rows = new ArrayList<>();
            int suc = 0;
            for (String w : new LinkedHashSet<>(java.util.Arrays.asList(r.get("carnum_str").split("\\s*,\\s*")))) {
                if (w.isEmpty()) {
                    continue;
                }
                boolean known = product(r, w) != null || imported(r, w);
                suc += known ? 1 : 0;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("imp_id", id);
                row.put("carnum", w);
                row.put("exec_sign", known ? 1 : 2);
                row.put("exec_sign_str", known ? "成功" : "失败");
                row.put("comments", known ? "" : "未找到该车皮");
                rows.add(row);
            }
            if (rows.isEmpty()) {
                throw new StubServer.Fail(2, "有效车皮为空");
            }
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("imp_id", id);
            rec.put("userid", u.get("userid"));
            rec.put("username", u.get("username"));
            rec.put("imp_filepath", r.files.isEmpty() ? "" : "upload/ocr/" + id + "/1.jpg");
            rec.put("data_from", "APP");
            rec.put("portid", port);
            rec.put("portname", portName(r, port));
            rec.put("spotpositionid", pos);
            rec.put("position", positionName(r, pos));
            rec.put("carnums", rows.size());
            rec.put("carnum_suc", suc);
            rec.put("carnum_err", rows.size() - suc);
            rec.put("exec_sign", 1);
            rec.put("exec_sign_str", "已处理");
            rec.put("instime", now);
            rec.put("exec_date", now);
            rec.put("comments", "");
            rec.put("rows", rows);
            records.add(rec);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", true);
            result.put("msg", "发布成功");
            result.put("pk", id);
            return ok(result);
        });
        s.app("Manage/getOcrRecordList", r -> ok(byPortAndDate(r, "OCRPICRECORD", "ocrRecords", "instime")));
        s.app("Manage/getOcrDetailList", r -> {
            need(r, "manage", "OCRPICRECORD");
            return ok(find(r.store.table("ocrRecords"), "imp_id", r.getInt("imp_id", 0)).get("rows"));
        });

        // ---- OCR of agents (type 1) and positions (type 2): a picture, then the operator's rows ----
        s.app("AliOcr/getAgentData", r -> {
            user(r);
            List<String> names = new ArrayList<>();
            for (JsonElement e : r.store.seed.getAsJsonObject("manage").getAsJsonArray("agents")) {
                if (e.getAsString().contains(r.get("agentname").trim())) {
                    names.add(e.getAsString());
                }
            }
            return ok(names);
        });
        s.app("AliOcr/getOcrAgentData", r -> recognise(r, 1, "OCRAGENTPIC"));
        s.app("AliOcr/getOcrCarnumPosData", r -> recognise(r, 2, "OCRCARNUMPOSPIC"));
        s.app("AliOcr/updateAgentInput", r -> submit(r, 1, "OCRAGENTPIC", "agent_data"));
        s.app("AliOcr/updateCarnumInput", r -> submit(r, 2, "OCRCARNUMPOSPIC", "pos_data"));
        s.app("AliOcr/getOcrRecordList", r -> {
            int type = r.getInt("typeid", 0);
            need(r, "manage", type == 1 ? "OCRAGENTRECORD" : "OCRCARNUMPOSRECORD");
            String date = r.get("date").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> rec : r.store.table("aliOcrRecords")) {
                if (Integer.valueOf(type).equals(rec.get("typeid")) && rec.get("rows") != null
                        && ((String) rec.get("record_date")).startsWith(date)) {
                    int suc = 0;
                    List<?> rows = (List<?>) rec.get("rows");
                    for (Object row : rows) {
                        suc += Integer.valueOf(1).equals(((Map<?, ?>) row).get("is_suc")) ? 1 : 0;
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String k : new String[]{"imp_id", "record_date", "username", "imp_filepath"}) {
                        item.put(k, rec.get(k));
                    }
                    item.put("suc", String.valueOf(suc));
                    item.put("fail", String.valueOf(rows.size() - suc));
                    list.add(0, item);
                }
            }
            return ok(list);
        });
        s.app("AliOcr/getOcrRecordDetailList", r -> {
            int type = r.getInt("typeid", 0);
            need(r, "manage", type == 1 ? "OCRAGENTRECORD" : "OCRCARNUMPOSRECORD");
            Map<String, Object> rec = find(r.store.table("aliOcrRecords"), "imp_id", r.getInt("imp_id", 0));
            if (!Integer.valueOf(type).equals(rec.get("typeid"))) {
                throw new StubServer.Fail(2, "记录不存在");
            }
            return ok(rec.get("rows") == null ? new ArrayList<>() : rec.get("rows"));
        });
    }

    /**
     * A picture for OCR becomes a record of the user's and a row (data_type 1) for each 8-digit wagon
     * number read in it, the rest of its line the agent read (type 1) or the track and the order
     * (type 2); a picture with none, or one that can't be read, gives one blank row to fill in.
     */
    private static Map<String, Object> recognise(StubServer.Request r, int type, String right) {
        Map<String, Object> u = need(r, "rights", right);
        Map<String, Object> result = new LinkedHashMap<>();
        if (!r.files.containsKey("ocr_pic")) {
            result.put("result", false);
            result.put("msg", "请上传图片");
            return ok(result);
        }
        List<Map<String, Object>> records = r.store.table("aliOcrRecords");
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("imp_id", records.size() + 1);
        rec.put("typeid", type);
        rec.put("userid", u.get("userid"));
        rec.put("username", u.get("username"));
        rec.put("record_date", LocalDateTime.now().format(DATETIME));
        rec.put("imp_filepath", "upload/aliocr/" + rec.get("imp_id") + ".jpg");
        rec.put("rows", null);
        records.add(rec);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String line : lines(r.files.get("ocr_pic"))) {
            String rest = WAGON_IN_TEXT.matcher(line).replaceAll(" ").replaceAll("^[^\\p{L}\\p{N}]+|[^\\p{L}\\p{N}]+$", "");
            for (Matcher m = WAGON_IN_TEXT.matcher(line); m.find(); ) {
                rows.add(ocrRow(type, (Integer) rec.get("imp_id"), m.group(), rest, 1));
            }
        }
        if (rows.isEmpty()) {
            rows.add(ocrRow(type, (Integer) rec.get("imp_id"), "", "", 0));
        }
        result.put("result", true);
        result.put("msg", "识别完成");
        result.put("pk", rec.get("imp_id"));
        result.put("data", rows);
        return ok(result);
    }

    /** A row of a picture's OCR: the wagon and the rest of its line, in the agent read or the track and order. */
    private static Map<String, Object> ocrRow(int type, int picid, String carnum, String rest, int dataType) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("carnum", carnum);
        if (type == 1) {
            row.put("ocr_agent", rest);
            row.put("agent_name", "");
        } else {
            String[] trackAndOrder = rest.split("[^\\p{L}\\p{N}]+", 2);
            row.put("stationtrack", trackAndOrder[0]);
            row.put("trainorder", trackAndOrder.length > 1 ? trackAndOrder[1] : "");
        }
        row.put("comments", "");
        row.put("picid", picid);
        row.put("type", 0);
        row.put("data_type", dataType);
        return row;
    }

    /** The lines tesseract reads in an uploaded picture; none when it can't read it. */
    private static List<String> lines(byte[] picture) {
        try {
            Path file = Files.createTempFile("ocr", ".img");
            try {
                Files.write(file, picture);
                return Tesseract.lines(file.toFile());
            } finally {
                Files.delete(file);
            }
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** The operator's corrected rows for their record, each checked: a wagon of 8 digits and a known agent, or a track. */
    private static Map<String, Object> submit(StubServer.Request r, int type, String right, String field) {
        Map<String, Object> u = need(r, "rights", right);
        Map<String, Object> rec = find(r.store.table("aliOcrRecords"), "imp_id", r.getInt("imp_id", 0));
        if (!Integer.valueOf(type).equals(rec.get("typeid")) || !u.get("userid").equals(rec.get("userid"))) {
            throw new StubServer.Fail(2, "记录不存在");
        }
        Set<String> agents = new LinkedHashSet<>();
        for (JsonElement e : r.store.seed.getAsJsonObject("manage").getAsJsonArray("agents")) {
            agents.add(e.getAsString());
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(r.get(field).isEmpty() ? "[]" : r.get(field)).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("imp_id", rec.get("imp_id"));
            String carnum = text(in, "carnum");
            row.put("carnum", carnum);
            String wrong;
            if (type == 1) {
                row.put("agent_name", text(in, "agent_name"));
                wrong = !WAGON.matcher(carnum).matches() ? "车皮号为8位"
                        : !agents.contains(text(in, "agent_name")) ? "未知的代理公司" : null;
            } else {
                row.put("stationtrack", text(in, "stationtrack"));
                row.put("trainorder", text(in, "trainorder"));
                wrong = !WAGON.matcher(carnum).matches() ? "车皮号为8位"
                        : text(in, "stationtrack").isEmpty() ? "股道为空" : null;
            }
            row.put("is_suc", wrong == null ? 1 : 2);
            row.put("comments", wrong == null ? "成功" : wrong);
            rows.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (rows.isEmpty()) {
            result.put("result", false);
            result.put("msg", "车皮数据为空");
            return ok(result);
        }
        rec.put("rows", rows);
        rec.put("record_date", LocalDateTime.now().format(DATETIME));
        result.put("result", true);
        result.put("msg", "提交成功");
        return ok(result);
    }

    /** The records of one port (all ports for 0) made on the date; only a user of work port 0 may ask for another port. */
    private static List<Map<String, Object>> byPortAndDate(StubServer.Request r, String right, String table, String dateKey) {
        Map<String, Object> u = need(r, "manage", right);
        int port = r.getInt("portid", -1);
        Object own = u.get("workportid");
        if (own == null || ((Integer) own != 0 && (Integer) own != port)) {
            throw new StubServer.Fail(2, "无权查看该口岸");
        }
        String date = r.get("date").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rec : r.store.table(table)) {
            if ((port == 0 || Integer.valueOf(port).equals(rec.get("portid"))) && ((String) rec.get(dateKey)).startsWith(date)) {
                list.add(0, rec);
            }
        }
        return list;
    }

    /** The signed-in user if their right list holds the right; otherwise the answer refuses. */
    private static Map<String, Object> need(StubServer.Request r, String list, String right) {
        Map<String, Object> u = user(r);
        if (!((List<?>) u.get(list)).contains(right)) {
            throw new StubServer.Fail(2, "没有权限");
        }
        return u;
    }

    /** The port the user works at: the work port, else the profile's port, else 0. */
    private static int workPort(Map<String, Object> u) {
        Object p = u.get("workportid") != null ? u.get("workportid") : u.get("portid");
        return p == null ? 0 : (Integer) p;
    }

    private static Map<String, Object> find(List<Map<String, Object>> table, String key, int id) {
        for (Map<String, Object> m : table) {
            if (Integer.valueOf(id).equals(m.get(key))) {
                return m;
            }
        }
        throw new StubServer.Fail(2, "记录不存在");
    }

    /** The published rail product that carries the wagon, or null. */
    private static Map<String, Object> product(StubServer.Request r, String wagon) {
        for (Map<String, Object> p : r.store.table("products")) {
            if (Integer.valueOf(1).equals(p.get("goodtype")) && !Integer.valueOf(3).equals(p.get("statusid"))
                    && java.util.Arrays.asList(String.valueOf(p.get("carnum")).split("[,，\\s]+")).contains(wagon)) {
                return p;
            }
        }
        return null;
    }

    private static boolean imported(StubServer.Request r, String wagon) {
        for (Map<String, Object> imp : r.store.table("imports")) {
            if (((List<?>) imp.get("wagons")).contains(wagon)) {
                return true;
            }
        }
        return false;
    }

    /** When the wagon's position was last seen (a picture record or a position OCR row that succeeded), or "". */
    private static String lastSeen(StubServer.Request r, String wagon) {
        String seen = "";
        for (Map<String, Object> rec : r.store.table("ocrRecords")) {
            for (Object row : (List<?>) rec.get("rows")) {
                if (wagon.equals(((Map<?, ?>) row).get("carnum")) && ((String) rec.get("instime")).compareTo(seen) > 0) {
                    seen = (String) rec.get("instime");
                }
            }
        }
        for (Map<String, Object> rec : r.store.table("aliOcrRecords")) {
            if (Integer.valueOf(2).equals(rec.get("typeid")) && rec.get("rows") != null) {
                for (Object row : (List<?>) rec.get("rows")) {
                    Map<?, ?> m = (Map<?, ?>) row;
                    if (wagon.equals(m.get("carnum")) && Integer.valueOf(1).equals(m.get("is_suc"))
                            && ((String) rec.get("record_date")).compareTo(seen) > 0) {
                        seen = (String) rec.get("record_date");
                    }
                }
            }
        }
        return seen;
    }

    private static List<Map<String, Object>> positions(StubServer.Request r, int port) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject p : Endpoints.unloadingPositions(r, port)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("spotpositionid", p.get("spotpositionid").getAsInt());
            m.put("position", p.get("position").getAsString());
            list.add(m);
        }
        return list;
    }

    private static String positionName(StubServer.Request r, int id) {
        for (Map<String, Object> p : positions(r, 0)) {
            if (Integer.valueOf(id).equals(p.get("spotpositionid"))) {
                return (String) p.get("position");
            }
        }
        return "";
    }

    private static String portName(StubServer.Request r, int port) {
        if (port == 0) {
            return "全部口岸";
        }
        return Endpoints.portName(r, port);
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /**
     * The non-empty cells under the first sheet's 车号 (wagon number) heading of an .xls or .xlsx
     * file, or null when the file is no workbook or has no such column.
     */
    static List<String> wagonColumn(byte[] file) {
        if (file == null) {
            return null;
        }
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(file))) {
            DataFormatter text = new DataFormatter();
            Integer column = null;
            List<String> cells = new ArrayList<>();
            for (Row row : book.getSheetAt(0)) {
                if (column == null) {
                    for (Cell cell : row) {
                        if (text.formatCellValue(cell).contains("车号")) {
                            column = cell.getColumnIndex();
                        }
                    }
                } else if (!text.formatCellValue(row.getCell(column)).trim().isEmpty()) {
                    cells.add(text.formatCellValue(row.getCell(column)).trim());
                }
            }
            return column == null ? null : cells;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
