/*
 * Stands in for the app's servers: the API host behind rxnet/RetrofitUtils* (accounts, sms codes,
 * protocols, version check, identity verification, pages, goods and quotations), the quote
 * websockets, the OSS picture bucket and the update download. One loopback server in the same JVM,
 * working from its own state and stubs/backend-data.json.
 */
package cn.quarirex.zn.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Start it with {@link #start()}: once per JVM, on a free loopback port; it sets the system
 * property zn.server to its address, which rxnet/NetConstants.toServer maps the app's addresses to.
 */
public class BackendServer {

    /** A refusal: answered with result 1, succeed false and this message. */
    static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    interface Route {
        JsonElement serve(Call call) throws Refusal;
    }

    /** One POST: its body as a JSON object and the session of its bearer token, if any. */
    static class Call {
        JsonObject body;
        private Session session;
    }

    public static class Account {
        public String id;
        private String phone;
        private String account;
        /** md5 hex of the password, null while none is set (account made by sms login). */
        public String passwordMd5;
        public String name;
        public String userType;
        public int isOauth;
        private String marketId;
        private String marketName;
        public JsonArray customers = new JsonArray();
        public boolean protocolsSigned;
        /** Last verification submission with its authStatus, null before any. */
        public JsonObject auth;
        /** Amount sent to the company account for the ENTERPRISE_PAY step, null if none pending. */
        public String payAmount;
        private final long created = System.currentTimeMillis();
    }

    private static class Session {
        private Account account;
        private JsonObject customer;
        private String refreshToken;
    }

    private static BackendServer instance;

    public final String baseUrl;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private JsonObject data;
    MarketData market;
    /** Accounts by id. */
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Issued sms codes by phone + "|" + bizType. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String[]> loginKeys = new HashMap<>();
    private final Map<String, String> checkTokens = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Set<String> securityTokens = new HashSet<>();
    /** Every verification form received, with accountId and the authStatus it got. */
    public final List<JsonObject> authSubmissions = new ArrayList<>();
    /** Stored OSS objects by "bucket/key". */
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Paths (or their ends) that a test makes fail: they are answered with HTTP 500 until reset. */
    public final Set<String> failing = java.util.Collections.synchronizedSet(new HashSet<>());

    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("zn.server", instance.baseUrl);
        }
        return instance;
    }

    private BackendServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        QuoteSocket front = new QuoteSocket(this, new InetSocketAddress(loopback, http.getAddress().getPort()));
        baseUrl = "http://" + loopback.getHostAddress() + ":" + front.port();
        addRoutes();
        reset();
    }

    /** Forgets all state (accounts, codes, sessions, submissions, objects) and reloads the data. */
    public synchronized void reset() {
        String text;
        try {
            text = new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = JsonParser.parseString(text.replace("${server}", baseUrl)).getAsJsonObject();
        market = new MarketData(data, baseUrl);
        market.addRoutes(routes);
        accounts.clear();
        smsCodes.clear();
        lastCodes.clear();
        loginKeys.clear();
        checkTokens.clear();
        sessions.clear();
        securityTokens.clear();
        authSubmissions.clear();
        objects.clear();
        failing.clear();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = str(o, "id");
            a.phone = str(o, "phone");
            a.account = str(o, "account");
            a.passwordMd5 = o.has("password") ? md5(str(o, "password")) : null;
            a.name = str(o, "name");
            a.userType = str(o, "userType");
            a.isOauth = o.has("isOauth") ? o.get("isOauth").getAsInt() : 0;
            a.marketId = str(o, "marketId");
            a.marketName = str(o, "marketName");
            if (o.has("customers")) {
                a.customers = o.getAsJsonArray("customers");
            }
            accounts.put(a.id, a);
        }
    }

    private static File dataFile() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/backend-data.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/backend-data.json not found above " + System.getProperty("user.dir"));
    }

    // ---------------------------------------------------------------- reading state (tests)

    /** The last sms code issued to this phone, for any purpose; null if none. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public synchronized String code(String phone, String bizType) {
        return smsCodes.get(phone + "|" + bizType);
    }

    public synchronized Account account(String phoneOrAccount) {
        for (Account a : accounts.values()) {
            if (phoneOrAccount.equals(a.phone) || phoneOrAccount.equals(a.account)) {
                return a;
            }
        }
        return null;
    }

    /** The release that the version check offers (softVersion, minVersion, file); tests may change it. */
    public JsonObject release() {
        return data.getAsJsonObject("release");
    }

    /** The data the server works from (stubs/backend-data.json as loaded); a test may change it, reset() reloads it. */
    public synchronized JsonObject data() {
        return data;
    }

    /** The amount sent to the account's company for the pay step, as the company would see it. */
    public synchronized String payAmount(String phone) {
        Account a = account(phone);
        return a == null ? null : a.payAmount;
    }

    /** The object stored under this key (in any bucket), or null. */
    public synchronized byte[] object(String key) {
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            if (e.getKey().equals(key) || e.getKey().endsWith("/" + key)) {
                return e.getValue();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            byte[] raw = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (failing.stream().anyMatch(path::endsWith)) {
                send(ex, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                ossPut(ex, raw);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                get(ex);
            } else {
                post(ex, raw);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void post(HttpExchange ex, byte[] raw) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Route route = routes.get(path);
        if (route == null) {
            sendJson(ex, 404, envelope(1, "接口不存在: " + path, null));
            return;
        }
        Call call = new Call();
        try {
            call.body = parseBody(new String(raw, StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            sendJson(ex, 200, envelope(1, "请求格式错误", null));
            return;
        }
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject reply;
        synchronized (this) {
            if (authorization != null && authorization.toLowerCase().startsWith("bearer ")) {
                call.session = sessions.get(authorization.substring(7).trim());
            }
            try {
                JsonElement result = route.serve(call);
                reply = envelope(0, "", result == null ? JsonNull.INSTANCE : result);
            } catch (Refusal refusal) {
                reply = envelope(1, refusal.getMessage(), null);
            }
        }
        sendJson(ex, 200, reply);
    }

    /**
     * The app sends some bodies as a JSON string literal holding the real (often single-quoted)
     * JSON text; both that and a plain object are accepted.
     */
    private static JsonObject parseBody(String raw) {
        if (raw.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement v = JsonParser.parseString(raw);
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
            v = JsonParser.parseString(v.getAsString());
        }
        return v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject envelope(int result, String errorMsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("succeed", result == 0);
        o.addProperty("errorMsg", errorMsg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        send(ex, status, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Each connection carries one request, so the front door can tell websocket upgrades apart.
        ex.getResponseHeaders().set("Connection", "close");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- GET: download, images, OSS objects

    private void get(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/download/")) {
            String name = path.substring("/download/".length());
            JsonObject release = data.getAsJsonObject("release");
            if (name.equals(str(release, "file"))) {
                ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
                send(ex, 200, "application/vnd.android.package-archive", apk(release));
                return;
            }
        } else if (path.startsWith("/web/") && path.endsWith(".html")) {
            JsonObject page = data.getAsJsonObject("webPages").getAsJsonObject(path.substring(5, path.length() - 5));
            if (page != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title")
                        + "</title></head><body><h1>" + str(page, "title") + "</h1><p>" + str(page, "body") + "</p></body></html>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", image(path.substring("/img/".length())));
            return;
        } else {
            byte[] object;
            synchronized (this) {
                String host = hostName(ex);
                object = objects.get(path.substring(1));
                if (object == null && !isOwnHost(host)) {
                    object = objects.get(host.split("\\.")[0] + path);
                }
                if (object == null) {
                    object = object(path.substring(1));
                }
            }
            if (object != null) {
                ex.getResponseHeaders().set("ETag", "\"" + md5Upper(object) + "\"");
                // Every stored object is served as image/jpeg, whereas the OSS service answers
                // with the content type stored at upload.
                send(ex, 200, "image/jpeg", object);
                return;
            }
        }
        send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** The update package: a zip holding the release's version. */
    private synchronized byte[] apk(JsonObject release) throws IOException {
        byte[] bytes = files.get(str(release, "file"));
        if (bytes == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(str(release, "softVersion").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            bytes = out.toByteArray();
            files.put(str(release, "file"), bytes);
        }
        return bytes;
    }

    /** A small picture in a colour drawn from its name, so each picture differs. */
    private synchronized byte[] image(String name) throws IOException {
        byte[] bytes = files.get("img/" + name);
        if (bytes == null) {
            BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(name.hashCode() & 0xffffff);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 40; y++) {
                    img.setRGB(x, y, (x < 4 || y < 4 || x > 59 || y > 35) ? 0xffffff : color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
            files.put("img/" + name, bytes);
        }
        return bytes;
    }

    // ---------------------------------------------------------------- OSS PUT

    /**
     * PUT /key with Host bucket.endpoint (virtual-hosted style), or PUT /bucket/key (path style) or
     * /key on the server's own address. Needs a security token issued by fileUploadToken.
     */
    private void ossPut(HttpExchange ex, byte[] raw) throws IOException {
        String host = hostName(ex);
        String path = ex.getRequestURI().getPath();
        String name = isOwnHost(host) ? path.substring(1) : host.split("\\.")[0] + path;
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        synchronized (this) {
            // Only the security token is checked here. The OSS service also verifies the request
            // signature against the issued access key secret, which this stub never does, so any
            // Authorization header, or none, passes.
            if (token == null || !securityTokens.contains(token) || name.isEmpty()) {
                byte[] error = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code>"
                        + "<Message>The security token you provided is invalid.</Message></Error>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("x-oss-request-id", newId());
                send(ex, 403, "application/xml", error);
                return;
            }
            objects.put(name, raw);
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5Upper(raw) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", newId());
        send(ex, 200, "application/xml", new byte[0]);
    }

    private static String hostName(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        return host.startsWith("[") ? host.substring(0, host.indexOf(']') + 1) : host.split(":")[0];
    }

    private static boolean isOwnHost(String host) {
        return host.isEmpty() || host.equals("localhost") || host.matches("[0-9.]+") || host.startsWith("[");
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Upper(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String newId() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private static Account require(Call call) throws Refusal {
        if (call.session == null) {
            throw new Refusal("登录已失效，请重新登录");
        }
        return call.session.account;
    }

    private static void need(boolean ok, String message) throws Refusal {
        if (!ok) {
            throw new Refusal(message);
        }
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject newSession(Account a, JsonObject customer) {
        Session s = new Session();
        s.account = a;
        s.customer = customer;
        s.refreshToken = newId();
        String token = newId();
        sessions.put(token, s);
        return loginData(token, s);
    }

    private JsonObject loginData(String token, Session s) {
        Account a = s.account;
        JsonObject d = new JsonObject();
        JsonObject tokenInfo = new JsonObject();
        tokenInfo.addProperty("token", token);
        tokenInfo.addProperty("refreshToken", s.refreshToken);
        d.add("tokenInfo", tokenInfo);
        JsonObject accountInfo = new JsonObject();
        accountInfo.addProperty("id", a.id);
        accountInfo.addProperty("phone", a.phone);
        accountInfo.addProperty("firstLogin", a.passwordMd5 == null ? "true" : "false");
        d.add("accountInfo", accountInfo);
        JsonObject c = s.customer;
        JsonObject user = new JsonObject();
        user.addProperty("account", c != null ? str(c, "account") : a.account);
        user.addProperty("userId", a.id);
        user.addProperty("customerId", c != null ? str(c, "customerId") : "");
        user.addProperty("partFullName", c != null ? str(c, "partFullName") : a.name);
        user.addProperty("mobile", a.phone);
        user.addProperty("userType", c != null ? str(c, "userType") : a.userType);
        user.addProperty("isOauth", c != null ? c.get("isOauth").getAsInt() : a.isOauth);
        user.addProperty("status", 1);
        user.addProperty("marketId", a.marketId);
        user.addProperty("marketName", a.marketName);
        for (String key : new String[]{"areaCode", "areaId", "areaName", "bizWorker", "bizWorkerName", "bizWorkerPhone", "signOpenStatus", "userGenre"}) {
            user.addProperty(key, "");
        }
        user.addProperty("regSource", "18");
        user.addProperty("createDate", String.valueOf(a.created));
        user.addProperty("lastUpdateDate", String.valueOf(a.created));
        d.add("userInfo", user);
        JsonArray customers = new JsonArray();
        for (JsonElement e : a.customers) {
            JsonObject cu = e.getAsJsonObject().deepCopy();
            cu.addProperty("userId", a.id);
            cu.addProperty("mobile", a.phone);
            cu.addProperty("status", 1);
            cu.addProperty("marketId", a.marketId);
            cu.addProperty("marketName", a.marketName);
            cu.addProperty("createDate", a.created);
            cu.addProperty("lastUpdateDate", a.created);
            if (!cu.has("userInfos")) {
                cu.add("userInfos", new JsonArray());
            }
            customers.add(cu);
        }
        d.add("customerInfos", customers);
        return d;
    }

    private Account findAccount(String userName) {
        return userName.isEmpty() ? null : account(userName);
    }

    private String takeCode(String phone, String bizType, String code) throws Refusal {
        String key = phone + "|" + bizType;
        need(!code.isEmpty() && code.equals(smsCodes.get(key)), "验证码错误或已失效");
        smsCodes.remove(key);
        return code;
    }

    private static void checkPassword(String password) throws Refusal {
        need(password.length() >= 6 && password.length() <= 20, "密码长度须为6-20位");
    }

    private Account newAccount(String phone) {
        Account a = new Account();
        a.id = String.valueOf(100000 + accounts.size() + 1) + phone.substring(phone.length() - 4);
        a.phone = phone;
        a.account = "A" + a.id;
        a.name = phone;
        a.userType = "mchtType02";
        a.marketId = str(data.getAsJsonObject("market"), "marketId");
        a.marketName = str(data.getAsJsonObject("market"), "marketName");
        accounts.put(a.id, a);
        return a;
    }

    // ---------------------------------------------------------------- routes

    private void addRoutes() {
        routes.put("USER-SERVER/appuser/smsCode.magpie", call -> {
            String phone = str(call.body, "phone");
            String bizType = str(call.body, "bizType");
            need(phone.matches("1\\d{10}"), "手机号码格式不正确");
            need(bizType.equals("codeLogin") || bizType.equals("forgetProtect"), "业务类型错误");
            need(!bizType.equals("forgetProtect") || findAccount(phone) != null, "该手机号未注册");
            String code = newCode();
            smsCodes.put(phone + "|" + bizType, code);
            lastCodes.put(phone, code);
            // ResultData<Void>: no data
            return null;
        });
        routes.put("SSO-SERVER/app/codeLogin", call -> {
            String phone = str(call.body, "mobile");
            need(phone.matches("1\\d{10}"), "手机号码格式不正确");
            takeCode(phone, "codeLogin", str(call.body, "code"));
            Account a = findAccount(phone);
            return newSession(a != null ? a : newAccount(phone), null);
        });
        routes.put("USER-SERVER/appuser/checkCode.magpie", call -> {
            String phone = str(call.body, "phone");
            takeCode(phone, str(call.body, "bizType"), str(call.body, "code"));
            String checkToken = newId();
            checkTokens.put(checkToken, phone);
            JsonObject o = new JsonObject();
            o.addProperty("checkToken", checkToken);
            return o;
        });
        routes.put("USER-SERVER/appuser/resetPwdWithToken.magpie", call -> {
            String phone = str(call.body, "phone");
            String checkToken = str(call.body, "checkToken");
            need(phone.equals(checkTokens.get(checkToken)), "校验已失效，请重新获取验证码");
            String password = str(call.body, "newloginPwd");
            checkPassword(password);
            Account a = findAccount(phone);
            need(a != null, "该手机号未注册");
            checkTokens.remove(checkToken);
            a.passwordMd5 = md5(password);
            return null;
        });
        routes.put("USER-SERVER/appuser/register.magpie", call -> {
            String phone = str(call.body, "mobile");
            need(phone.matches("1\\d{10}"), "手机号码格式不正确");
            need(findAccount(phone) == null, "该手机号已注册");
            String password = str(call.body, "loginPwd");
            checkPassword(password);
            Account a = newAccount(phone);
            a.passwordMd5 = md5(password);
            a.userType = str(call.body, "userType");
            // ResultData<Void>: no data
            return null;
        });
        routes.put("AUTH-SERVER/user/appKey.magpie", call -> {
            String key = newId();
            String salt = newId().substring(0, 8);
            loginKeys.put(key, new String[]{str(call.body, "userName"), salt});
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("salt", salt);
            return o;
        });
        routes.put("SSO-SERVER/app/encryptToken", call -> {
            String[] key = loginKeys.remove(str(call.body, "userKey"));
            need(key != null, "登录已超时，请重新登录");
            Account a = findAccount(key[0]);
            need(a != null && a.passwordMd5 != null
                    && md5(a.passwordMd5 + key[1]).equals(str(call.body, "password")), "账号或密码错误");
            return newSession(a, null);
        });
        routes.put("USER-SERVER/appuser/loginInfo.magpie", call -> {
            require(call);
            String token = null;
            for (Map.Entry<String, Session> e : sessions.entrySet()) {
                if (e.getValue() == call.session) {
                    token = e.getKey();
                }
            }
            return loginData(token, call.session);
        });
        routes.put("AUTH-SERVER/app/switchCustomer.magpie", call -> {
            Account a = require(call);
            String customerId = str(call.body, "customerId");
            JsonObject chosen = null;
            for (JsonElement e : a.customers) {
                if (chosen == null && customerId.equals(str(e.getAsJsonObject(), "customerId"))) {
                    chosen = e.getAsJsonObject();
                }
            }
            need(chosen != null || a.customers.size() == 0, "请选择登录身份");
            return newSession(a, chosen);
        });
        routes.put("USER-SERVER/appuser/getAccountInfo.magpie", call -> {
            Account a = require(call);
            JsonObject o = new JsonObject();
            o.addProperty("hasPwd", String.valueOf(a.passwordMd5 != null));
            return o;
        });
        routes.put("USER-SERVER/appuser/updateLoginPwd.magpie", call -> {
            Account a = require(call);
            String accountId = str(call.body, "accountId");
            need(accountId.equals(a.id), "账号不一致");
            String oldPwd = str(call.body, "oldPwd");
            if (a.passwordMd5 != null) {
                need(!oldPwd.isEmpty(), "请输入原密码");
                need(md5(oldPwd).equals(a.passwordMd5), "原密码错误");
            }
            String newPwd = str(call.body, "newPwd");
            checkPassword(newPwd);
            a.passwordMd5 = md5(newPwd);
            JsonObject o = new JsonObject();
            o.addProperty("errorMsg", "修改成功");
            return o;
        });
        routes.put("CONTRACT-MANAGER-SERVICE/protocolAgreeLog/querySignProtocol.magpie", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("isExist", String.valueOf(call.session != null && !call.session.account.protocolsSigned));
            o.add("protocolList", data.getAsJsonArray("protocols"));
            return o;
        });
        routes.put("CONTRACT-MANAGER-SERVICE/protocolAgreeLog/save.magpie", call -> {
            Account a = require(call);
            JsonArray ids = call.body.has("protocolIds") ? call.body.getAsJsonArray("protocolIds") : new JsonArray();
            boolean known = false;
            for (JsonElement p : data.getAsJsonArray("protocols")) {
                for (JsonElement id : ids) {
                    known |= !id.isJsonNull() && id.getAsString().equals(str(p.getAsJsonObject(), "id"));
                }
            }
            need(known, "协议不存在");
            a.protocolsSigned = true;
            return new JsonObject();
        });
        routes.put("BASE-VERSIONUPGRADE/versionfacade/checkVersion.magpie", call -> {
            JsonObject release = data.getAsJsonObject("release");
            need(str(call.body, "softNo").equals(str(release, "softNo")), "未知的应用");
            String version = str(call.body, "softVersion");
            boolean newer = compareVersions(version, str(release, "softVersion")) < 0;
            JsonObject o = new JsonObject();
            o.addProperty("haveNewVersion", newer);
            o.addProperty("forceUpgrade", newer && compareVersions(version, str(release, "minVersion")) < 0);
            o.addProperty("fileURL", baseUrl + "/download/" + str(release, "file"));
            o.addProperty("softVersion", str(release, "softVersion"));
            o.addProperty("title", str(release, "title"));
            o.addProperty("content", str(release, "content"));
            o.addProperty("deviceSystemVersion", str(call.body, "deviceSystemVersion"));
            o.addProperty("reviewVersion", 0);
            return o;
        });
        routes.put("USER-SERVER/sysconfig/fileUploadToken.magpie", call -> {
            Session s = call.session != null ? call.session : sessions.get(str(call.body, "access_token"));
            need(s != null, "登录已失效，请重新登录");
            JsonObject o = new JsonObject();
            o.addProperty("accessKeyId", "STS." + newId().substring(0, 16));
            o.addProperty("accessKeySecret", newId());
            String token = newId() + newId();
            securityTokens.add(token);
            o.addProperty("securityToken", token);
            return o;
        });
        routes.put("BASE-DATADICT/extbasedatadict/getDictItemSelect.magpie", call -> {
            JsonObject dicts = data.getAsJsonObject("dicts");
            String code = str(call.body, "dictCode");
            need(dicts.has(code), "字典不存在: " + code);
            return dicts.get(code);
        });
        routes.put("USER-SERVER/appoauthinfo/authUserDetail.magpie", call -> {
            Session s = call.session != null ? call.session : sessions.get(str(call.body, "token"));
            need(s != null, "登录已失效，请重新登录");
            return s.account.auth;
        });
        Route oauth = call -> {
            Session s = call.session != null ? call.session : sessions.get(str(call.body, "token"));
            need(s != null, "登录已失效，请重新登录");
            return oauthUser(s.account, call.body);
        };
        routes.put("USER-SERVER/appoauthinfo/oauthUser.magpie", oauth);
        routes.put("USER-SERVER/appoauthinfo/oauthUserStep2.magpie", oauth);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Checks a verification form and stores it. Personal forms and the legal-person form pass at
     * once; the company pay form waits ("1") for the amount sent to its bank account, which a
     * second call with authAmount must repeat; a wrong amount fails the verification.
     */
    private JsonObject oauthUser(Account a, JsonObject form) throws Refusal {
        String authWay = str(form, "authWay");
        if (form.has("authAmount")) {
            need(a.auth != null && a.payAmount != null && "ENTERPRISE_PAY".equals(str(a.auth, "authWay")), "没有待确认的打款认证");
            String expected = a.payAmount;
            a.payAmount = null;
            if (!isAmount(str(form, "authAmount"), expected)) {
                // A wrong amount fails the verification ("3"), which leaves the company form open again.
                a.auth.addProperty("authStatus", "3");
                throw new Refusal("打款金额不正确");
            }
            return passed(a, a.auth, 2);
        }
        need(!str(form, "userName").isEmpty(), "请填写名称");
        String[] required;
        if ("PERSONAL_PHONE".equals(authWay)) {
            required = new String[]{"mobile", "certNo"};
        } else if ("PERSONAL_BANK_CARD".equals(authWay)) {
            required = new String[]{"mobile", "certNo", "bankNo", "bank", "bankPhone", "cardImgFront", "cardImgBack"};
        } else if ("ENTERPRISE_LEGAL".equals(authWay)) {
            required = new String[]{"creditCodeCard", "cardImgBiz", "legalRepr", "legalReprId", "legalReprPhone"};
        } else if ("ENTERPRISE_PAY".equals(authWay)) {
            // The pay form leaves the legal person's ID number and phone optional.
            required = new String[]{"creditCodeCard", "cardImgBiz", "legalRepr", "bank", "bankNo", "bankId"};
        } else {
            throw new Refusal("认证方式错误");
        }
        for (String key : required) {
            need(!str(form, key).isEmpty(), "请填写完整的认证信息");
        }
        for (String key : new String[]{"mobile", "bankPhone", "legalReprPhone"}) {
            need(str(form, key).isEmpty() || str(form, key).matches("1\\d{10}"), "手机号码格式不正确");
        }
        for (String key : new String[]{"certNo", "legalReprId"}) {
            need(str(form, key).isEmpty() || str(form, key).matches("\\d{17}[0-9Xx]"), "身份证号码格式不正确");
        }
        need(str(form, "creditCodeCard").isEmpty() || str(form, "creditCodeCard").matches("[0-9A-Z]{18}"), "统一社会信用代码格式不正确");
        for (String key : new String[]{"cardImgFront", "cardImgBack", "cardImgBiz", "legalReprIdImgFront", "legalReprIdImgBack"}) {
            String url = str(form, key);
            need(url.isEmpty() || object(url.substring(url.lastIndexOf('/') + 1)) != null, "图片未上传成功，请重新上传");
        }
        if ("ENTERPRISE_PAY".equals(authWay)) {
            need(bankKnown(str(form, "bankId")), "开户银行不存在");
        }
        JsonObject record = form.deepCopy();
        record.remove("token");
        if ("ENTERPRISE_PAY".equals(authWay)) {
            a.payAmount = String.format("%d.%02d", 0, 1 + random.nextInt(99));
            record.addProperty("authStatus", "1");
            store(a, record);
            // ResultData<Void>: no data
            return null;
        }
        return passed(a, record, authWay.startsWith("PERSONAL") ? 1 : 2);
    }

    private JsonObject passed(Account a, JsonObject record, int isOauth) {
        record.addProperty("authStatus", "2");
        a.isOauth = isOauth;
        a.userType = str(record, "userType").isEmpty() ? a.userType : str(record, "userType");
        a.name = str(record, "userName");
        store(a, record);
        // ResultData<Void>: no data
        return null;
    }

    private void store(Account a, JsonObject record) {
        a.auth = record;
        JsonObject entry = record.deepCopy();
        entry.addProperty("accountId", a.id);
        authSubmissions.add(entry);
    }

    private static boolean isAmount(String typed, String expected) {
        try {
            return new java.math.BigDecimal(typed.trim()).compareTo(new java.math.BigDecimal(expected)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean bankKnown(String bankId) {
        for (JsonElement e : data.getAsJsonObject("dicts").getAsJsonArray("CFCA_BANK_LIST")) {
            if (bankId.equals(str(e.getAsJsonObject(), "key"))) {
                return true;
            }
        }
        return false;
    }
}
