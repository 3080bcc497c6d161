package com.garvavan.woodpersons.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** The stand-in server's state, in memory: users, their tokens, SMS codes, WeChat sign-ins. */
public class Store {
    final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** WeChat access token -> the WeChat account it was issued for. */
    final Map<String, String> wxTokens = new LinkedHashMap<>();
    /** Published items by kind ("messages", "products", ...), newest last. */
    final Map<String, java.util.List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Reference data that the app only reads (ports, stores, prices), from seed.json beside this class. */
    public final com.google.gson.JsonObject seed;
    private final SecureRandom random = new SecureRandom();

    Store() {
        try (java.io.Reader r = new java.io.InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public java.util.List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new java.util.ArrayList<>());
    }
    private int nextUserId = 1;

    Map<String, Object> userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    Map<String, Object> userByOpenid(String openid) {
        for (Map<String, Object> u : users.values()) {
            if (openid.equals(u.get("openid"))) {
                return u;
            }
        }
        return null;
    }

    Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : users.values()) {
            if (phone.equals(u.get("phone"))) {
                return u;
            }
        }
        return null;
    }

    /** Stores a new user and returns it. */
    public Map<String, Object> addUser(String phone, String openid, String unionid, String nickname, String userpic) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userid", nextUserId++);
        u.put("phone", phone);
        u.put("openid", openid);
        u.put("unionid", unionid);
        u.put("nickname", nickname);
        u.put("username", nickname);
        u.put("userpic", userpic);
        u.put("score", 0);
        u.put("isvip", 0);
        u.put("vipexpire", -1);
        u.put("hostsign", 1);
        u.put("status", 0);
        u.put("freeze", 0);
        u.put("regtime", java.time.LocalDate.now().toString());
        u.put("rights", new java.util.ArrayList<String>());
        u.put("manage", new java.util.ArrayList<String>());
        users.put((Integer) u.get("userid"), u);
        return u;
    }

    /** Stores a user registered earlier with the WeChat account that the sign-in stand-in signs in as. */
    public Map<String, Object> addWeChatUser(String wxAccount, String phone, String nickname) {
        return addUser(phone, Endpoints.openid(wxAccount), Endpoints.unionid(wxAccount), nickname, "");
    }

    /** Signs the user in: a new token that names them. */
    public String signIn(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, (Integer) user.get("userid"));
        user.put("token", token);
        return token;
    }

    /** The last SMS code sent to that phone (what the user reads on the phone). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /**
     * The WeChat account an authorisation code was issued for: the sign-in stand-in makes codes as
     * "account.nonce", so one account always maps to one openid and unionid.
     */
    static String wxAccount(String code) {
        int dot = code.lastIndexOf('.');
        return dot > 0 ? code.substring(0, dot) : code;
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
