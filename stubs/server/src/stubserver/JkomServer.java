/*
 * Stand-in for the scale vendor's back end (HttpUrls.BASE_URL), which can't be had here: a small
 * HTTP server of our own on 127.0.0.1 that does the work of each endpoint the app calls, in memory.
 * Requests are form-encoded; answers are the app's ResultTBean as JSON (code, message, data), with
 * the codes of ServerErrorCode. The version catalogue, the trend modules and the articles come from
 * stubs/server/data/catalogue.json, the update files from stubs/server/data/files.
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.JkomServer
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

public class JkomServer {

    /** The header that carries the access token; the app's BasePresenter sends the same one. */
    public static final String TOKEN_HEADER = "accessToken";

    private static final String SUCCESS = "900", FAILURE = "901", PASSWORD_ERROR = "201", TOKEN_OVER_ERROR = "207",
            NO_NEW_VERSION = "210", QUICK_LOGIN_FAILURE = "902", REGISTER_FAILURE = "904", BINDING_FAILURE = "907",
            FAMILY_FAILURE = "908", URL_ERROR = "404";
    /** Body items by BIndex: weight, BMI and its limits. */
    private static final int WEIGHT = 0, BMI = 26, BMI_LOWER = 27, BMI_UPPER = 28, HEART_RATE = 6;
    private static final String DATA = System.getProperty("jkom.server.data", "stubs/server/data");

    private static JkomServer running;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private JsonObject catalogue;

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<Integer, Tester> testers = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Oauth> oauths = new ArrayList<>();
    private final Map<Integer, List<Device>> devices = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final Map<String, Record> shares = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private int nextId = 1;
    /** Added to the clock when a record is made, so that a run can measure on other days. */
    private long timeShift;

    static class Account { int userId; int testerId; String phone; String password; }

    static class Tester { int testerId; int userId; String nickName = ""; String avator = ""; int sex; long birthday; int height; }

    static class Oauth { int userId; int type; String oauthcode; String unionid; String nickName; String avator; }

    static class Device { String scalesName; int type; }

    /** kind: 0 body, 1 ECG, 2 balance. */
    static class Record { int id; int testerId; int kind; int scalesType; long createTime; String[] dataList; String originalData; String balanceTime; }

    private JkomServer(int port) throws IOException {
        loadCatalogue(Paths.get(DATA, "catalogue.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "jkom-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts the server once, on the port of the property jkom.server.port (any free one if unset),
     * and points the app at it through jkom.base_url.
     */
    public static synchronized JkomServer start() throws IOException {
        if (running == null) {
            running = new JkomServer(Integer.getInteger("jkom.server.port", 0));
            System.setProperty("jkom.base_url", running.baseUrl());
        }
        return running;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        System.out.println("Server stand-in at " + start().baseUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Makes the records from now on as if measured the given number of days later. */
    public synchronized void shiftDays(int days) {
        timeShift = days * 24L * 3600 * 1000;
    }

    /** Forgets everything the requests stored. */
    public synchronized void reset() {
        try {
            loadCatalogue(Paths.get(DATA, "catalogue.json"));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        timeShift = 0;
        accounts.clear();
        testers.clear();
        tokens.clear();
        oauths.clear();
        devices.clear();
        records.clear();
        shares.clear();
        feedback.clear();
    }

    public synchronized void loadCatalogue(Path file) throws IOException {
        catalogue = gson.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), JsonObject.class);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        if ("GET".equals(exchange.getRequestMethod())) {
            Path file = Paths.get(DATA, path);
            if (path.startsWith("files/") && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = "application/octet-stream";
            } else {
                body = page(path).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        } else {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object[] result;
            synchronized (this) {
                result = answer(path, form, exchange.getRequestHeaders().getFirst(TOKEN_HEADER));
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("code", result[0]);
            bean.put("message", result[1]);
            bean.put("data", result[2]);
            body = gson.toJson(bean).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static Object[] ok(Object data) {
        return new Object[]{SUCCESS, "OK", data};
    }

    private static Object[] fail(String code, String message) {
        return new Object[]{code, message, null};
    }

    private Object[] answer(String path, Map<String, String> f, String token) {
        switch (path) {
            case "user/checkPhoneRegister":
                return accounts.containsKey(f.get("mobilePhone")) ? fail(REGISTER_FAILURE, "This phone is registered already.") : ok(null);
            case "user/register":
                if (accounts.containsKey(f.get("mobilePhone"))) return fail(REGISTER_FAILURE, "This phone is registered already.");
                return ok(login(newAccount(f.get("mobilePhone"), f.get("password"), "", "")));
            case "user/login": {
                Account account = accounts.get(f.get("mobilePhone"));
                if (account == null || !account.password.equals(f.get("password"))) return fail(PASSWORD_ERROR, "Wrong phone or password.");
                return ok(login(account));
            }
            case "user/findLoginPassword": {
                Account account = accounts.get(f.get("mobilePhone"));
                if (account == null) return fail(PASSWORD_ERROR, "This phone is not registered.");
                account.password = f.get("password");
                return ok(null);
            }
            case "user/login/quickLogin": {
                Oauth oauth = oauth(f.get("oauthcode"), intOf(f, "type"));
                return oauth == null ? fail(QUICK_LOGIN_FAILURE, "This identity is bound to no account.") : ok(login(accountOf(oauth.userId)));
            }
            case "user/login/bindingLogin": {
                Account account = accounts.get(f.get("mobilePhone"));
                if (account == null || !account.password.equals(f.get("password"))) return fail(PASSWORD_ERROR, "Wrong phone or password.");
                if (!bind(account.userId, f)) return fail(BINDING_FAILURE, "This identity is bound to another account.");
                return ok(login(account));
            }
            case "user/bindingRegister": {
                if (accounts.containsKey(f.get("mobilePhone"))) return fail(REGISTER_FAILURE, "This phone is registered already.");
                if (oauth(f.get("oauthcode"), intOf(f, "type")) != null) return fail(BINDING_FAILURE, "This identity is bound to another account.");
                Account account = newAccount(f.get("mobilePhone"), f.get("password"), f.get("nickName"), f.get("avator"));
                bind(account.userId, f);
                return ok(login(account));
            }
            case "version/getVersion":
                return version(intOf(f, "version"));
            case "advertisement/getAdvertList":
                return ok(articles(intOf(f, "curPage"), intOf(f, "pageSize")));
            default:
                Integer userId = token == null ? null : tokens.get(token);
                if (userId == null) return fail(TOKEN_OVER_ERROR, "Please log in again.");
                return signedIn(path, f, userId);
        }
    }

    private Object[] signedIn(String path, Map<String, String> f, int userId) {
        switch (path) {
            case "user/change_password": {
                Account account = accountOf(userId);
                if (!account.password.equals(f.get("oldPassword"))) return fail(PASSWORD_ERROR, "The old password is wrong.");
                account.password = f.get("newPassword");
                return ok(null);
            }
            case "user/bindingOauth":
                return bind(userId, f) ? ok(null) : fail(BINDING_FAILURE, "This identity is bound to another account.");
            case "user/unbundlingOauth":
                oauths.removeIf(o -> o.userId == userId && o.type == intOf(f, "type"));
                return ok(null);
            case "user/getOauthList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Oauth o : oauths) {
                    if (o.userId != userId) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("type", o.type);
                    m.put("oauthcode", o.oauthcode);
                    m.put("nickName", o.nickName);
                    m.put("avator", o.avator);
                    list.add(m);
                }
                return ok(list);
            }
            case "user/createOrUpdateTesterInfo": {
                Tester tester = testers.get(intOf(f, "testerId"));
                if (tester == null || tester.userId != userId) return fail(FAMILY_FAILURE, "No such tester.");
                fill(tester, f);
                return ok(userInfo(tester, null));
            }
            case "family/getFamilyList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Tester t : testers.values()) if (t.userId == userId) list.add(userInfo(t, null));
                return ok(list);
            }
            case "family/addMember": {
                Tester tester = newTester(userId);
                fill(tester, f);
                return ok(userInfo(tester, null));
            }
            case "family/delMember": {
                Tester tester = testers.get(intOf(f, "testerId"));
                if (tester == null || tester.userId != userId || tester.testerId == accountOf(userId).testerId) {
                    return fail(FAMILY_FAILURE, "This member can't be deleted.");
                }
                testers.remove(tester.testerId);
                records.removeIf(r -> r.testerId == tester.testerId);
                return ok(null);
            }
            case "user/clearTesterMeasureData":
                records.removeIf(r -> r.testerId == intOf(f, "testerId"));
                return ok(null);
            case "myEquipment/myEquipmentList":
                return ok(devicesOf(userId));
            case "myEquipment/bindingMyEquipment": {
                Device device = new Device();
                device.scalesName = f.get("scalesName");
                device.type = intOf(f, "type");
                devicesOf(userId).removeIf(d -> d.type == device.type);
                devicesOf(userId).add(device);
                return ok(null);
            }
            case "myEquipment/unbundlingMyEquipment":
                devicesOf(userId).removeIf(d -> d.type == intOf(f, "type"));
                return ok(null);
            case "aboutUs/saveUserFeedback":
                feedback.add(f.get("content"));
                return ok(null);
            default:
                return records(path, f, userId);
        }
    }

    private Object[] records(String path, Map<String, String> f, int userId) {
        switch (path) {
            case "measure/addBodyAnalysis": {
                Record r = newRecord(f, 0, intOf(f, "scalesType"));
                if (r == null) return fail(FAILURE, "No such tester.");
                r.dataList = f.get("jsonStr").split(",");
                return ok(body(r));
            }
            case "measure/addEcgReport": {
                Record r = newRecord(f, 1, 3);
                if (r == null) return fail(FAILURE, "No such tester.");
                r.dataList = f.get("jsonStr").split(",");
                r.originalData = f.get("originalData");
                return ok(ecg(r));
            }
            case "measure/addBalance": {
                Record r = newRecord(f, 2, 3);
                if (r == null) return fail(FAILURE, "No such tester.");
                r.balanceTime = f.get("balanceTime");
                return ok(balance(r));
            }
            case "measure/getBodyRecordDetails":
            case "measure/getEcgRecordDetails":
            case "measure/getBalanceRecordDetails": {
                Record r = record(intOf(f, "recordId"));
                if (r == null) return fail(FAILURE, "No such record.");
                return ok(r.kind == 0 ? body(r) : r.kind == 1 ? ecg(r) : balance(r));
            }
            case "measure/historyRecord":
                return ok(history(intOf(f, "testerId"), f.get("startDate"), f.get("endDate"), intOf(f, "curPage"), intOf(f, "pageSize")));
            case "home/getHomeData": {
                int testerId = intOf(f, "testerId");
                Map<String, Object> home = new LinkedHashMap<>();
                Record latest = null;
                for (Record r : records) if (r.testerId == testerId && r.kind == 0) latest = r;
                home.put("dataList", latest == null ? null : latest.dataList);
                home.put("bodyAdvice", latest == null ? null : advice(latest.dataList));
                home.put("measureDataList", history(testerId, null, null, 1, 10));
                return ok(home);
            }
            case "trend/getTrendByModule":
                return ok(catalogue.get("modules"));
            case "trend/getTrendData":
                return ok(trend(intOf(f, "testerId"), intOf(f, "serialNumber"), intOf(f, "type"), intOf(f, "curPage"), intOf(f, "pageSize")));
            case "share/saveShareData": {
                Record r = record(intOf(f, "dataId"));
                if (r == null) return fail(FAILURE, "No such record.");
                String uuid = UUID.randomUUID().toString();
                shares.put(uuid, r);
                Map<String, Object> share = new LinkedHashMap<>();
                share.put("uuid", uuid);
                return ok(share);
            }
            default:
                return fail(URL_ERROR, "No such service: " + path);
        }
    }

    private Account newAccount(String phone, String password, String nickName, String avator) {
        Account account = new Account();
        account.userId = nextId++;
        account.phone = phone;
        account.password = password;
        Tester self = newTester(account.userId);
        self.nickName = nickName == null || nickName.isEmpty() ? phone : nickName;
        self.avator = avator == null ? "" : avator;
        account.testerId = self.testerId;
        accounts.put(phone, account);
        return account;
    }

    private Tester newTester(int userId) {
        Tester tester = new Tester();
        tester.testerId = nextId++;
        tester.userId = userId;
        testers.put(tester.testerId, tester);
        return tester;
    }

    private void fill(Tester tester, Map<String, String> f) {
        tester.nickName = f.getOrDefault("nickName", tester.nickName);
        tester.avator = f.getOrDefault("avator", tester.avator);
        tester.sex = intOf(f, "sex");
        tester.height = intOf(f, "height");
        String birthday = f.get("birthday");
        if (birthday != null && birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            tester.birthday = parseDate(birthday);
        } else if (birthday != null && birthday.matches("-?\\d+")) {
            tester.birthday = Long.parseLong(birthday);
        }
    }

    private Account accountOf(int userId) {
        for (Account a : accounts.values()) if (a.userId == userId) return a;
        return null;
    }

    private List<Device> devicesOf(int userId) {
        return devices.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private Oauth oauth(String oauthcode, int type) {
        for (Oauth o : oauths) if (o.type == type && o.oauthcode.equals(oauthcode)) return o;
        return null;
    }

    /** Binds the identity of the form to the user; false when another user holds it. */
    private boolean bind(int userId, Map<String, String> f) {
        Oauth existing = oauth(f.get("oauthcode"), intOf(f, "type"));
        if (existing != null) return existing.userId == userId;
        Oauth o = new Oauth();
        o.userId = userId;
        o.type = intOf(f, "type");
        o.oauthcode = f.get("oauthcode");
        o.unionid = f.get("unionid");
        o.nickName = f.get("nickName");
        o.avator = f.get("avator");
        oauths.add(o);
        return true;
    }

    private Map<String, Object> login(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.userId);
        return userInfo(testers.get(account.testerId), token);
    }

    private Map<String, Object> userInfo(Tester t, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        Account account = accountOf(t.userId);
        m.put("userId", t.userId);
        m.put("testerId", t.testerId);
        m.put("accessToken", token);
        m.put("mobilePhone", account.phone);
        m.put("nickName", t.nickName);
        m.put("avator", t.avator);
        m.put("sex", t.sex);
        m.put("birthday", t.birthday);
        m.put("height", t.height);
        List<Map<String, Object>> equipment = new ArrayList<>();
        for (Device d : devicesOf(t.userId)) {
            Map<String, Object> dm = new LinkedHashMap<>();
            dm.put("scalesName", d.scalesName);
            dm.put("type", d.type);
            equipment.add(dm);
        }
        m.put("equipmentList", equipment);
        return m;
    }

    private Record newRecord(Map<String, String> f, int kind, int scalesType) {
        Tester tester = testers.get(intOf(f, "testerId"));
        if (tester == null) return null;
        Record r = new Record();
        r.id = nextId++;
        r.testerId = tester.testerId;
        r.kind = kind;
        r.scalesType = scalesType;
        r.createTime = System.currentTimeMillis() + timeShift;
        records.add(r);
        return r;
    }

    private Record record(int id) {
        for (Record r : records) if (r.id == id) return r;
        return null;
    }

    private Map<String, Object> header(Record r) {
        Tester t = testers.get(r.testerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("createTime", r.createTime);
        m.put("nickName", t == null ? "" : t.nickName);
        m.put("avator", t == null ? "" : t.avator);
        m.put("sex", t == null ? 0 : t.sex);
        m.put("height", t == null ? 0 : t.height);
        m.put("age", t == null ? 0 : age(t.birthday));
        return m;
    }

    private Map<String, Object> body(Record r) {
        Map<String, Object> m = header(r);
        m.put("dataList", r.dataList);
        m.put("bodyAdvice", advice(r.dataList));
        m.put("guest", false);
        return m;
    }

    private Map<String, Object> ecg(Record r) {
        Map<String, Object> m = header(r);
        m.put("dataList", r.dataList);
        m.put("originalData", r.originalData);
        return m;
    }

    private Map<String, Object> balance(Record r) {
        Map<String, Object> m = header(r);
        m.put("balanceTime", r.balanceTime);
        return m;
    }

    /** Advice from the BMI against its limits. */
    private static String advice(String[] data) {
        if (data.length <= BMI_UPPER) return "";
        double bmi = number(data[BMI]), low = number(data[BMI_LOWER]), high = number(data[BMI_UPPER]);
        String verdict = bmi < low ? "below" : bmi > high ? "above" : "within";
        return String.format(Locale.US, "Your BMI of %.1f is %s the standard range of %.1f to %.1f.", bmi, verdict, low, high);
    }

    private List<Map<String, Object>> history(int testerId, String startDate, String endDate, int curPage, int pageSize) {
        List<Record> found = new ArrayList<>();
        for (Record r : records) {
            if (r.testerId != testerId) continue;
            String day = format(r.createTime, "yyyy-MM-dd");
            if (startDate != null && day.compareTo(startDate) < 0) continue;
            if (endDate != null && day.compareTo(endDate) > 0) continue;
            found.add(0, r);
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (Record r : page(found, curPage, pageSize)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", r.kind);
            m.put("recordId", r.id);
            m.put("scalesType", r.scalesType);
            m.put("createTime", r.createTime);
            m.put("value", r.kind == 0 ? r.dataList[WEIGHT] : r.kind == 1 ? r.dataList[HEART_RATE] : r.balanceTime);
            page.add(m);
        }
        return page;
    }

    /**
     * The item's values from the tester's body records, averaged by day (1), week (2) or month (3),
     * oldest first; page 1 holds the newest pageSize periods, page 2 the ones before them.
     */
    private Map<String, Object> trend(int testerId, int item, int type, int curPage, int pageSize) {
        TreeMap<String, double[]> periods = new TreeMap<>();
        for (Record r : records) {
            if (r.testerId != testerId || r.kind != 0 || r.dataList.length <= item) continue;
            double[] sum = periods.computeIfAbsent(period(r.createTime, type), k -> new double[2]);
            sum[0] += number(r.dataList[item]);
            sum[1]++;
        }
        List<String> keys = new ArrayList<>(periods.descendingKeySet());
        List<String> page = page(keys, curPage, pageSize);
        String[] dates = new String[page.size()];
        float[] values = new float[page.size()];
        for (int i = 0; i < page.size(); i++) {
            String key = page.get(page.size() - 1 - i);
            double[] sum = periods.get(key);
            dates[i] = key;
            values[i] = Math.round(sum[0] / sum[1] * 10) / 10f;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("curPage", curPage);
        m.put("dateList", dates);
        m.put("valueList", values);
        return m;
    }

    private static String period(long time, int type) {
        if (type == 3) return format(time, "yyyy-MM");
        if (type == 2) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            return format(c.getTimeInMillis(), "yyyy-MM-dd");
        }
        return format(time, "yyyy-MM-dd");
    }

    private Object[] version(int current) {
        JsonObject newest = null;
        for (JsonElement e : catalogue.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("versionCode").getAsInt() > current
                    && (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                newest = v;
            }
        }
        if (newest == null) return fail(NO_NEW_VERSION, "This is the newest version.");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", baseUrl() + "files/" + newest.get("file").getAsString());
        m.put("explainState", newest.get("explainState").getAsString());
        m.put("versionUpdate", newest.get("versionUpdate").getAsInt());
        return ok(m);
    }

    private List<Map<String, Object>> articles(int curPage, int pageSize) {
        JsonArray all = catalogue.getAsJsonArray("articles");
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) numbers.add(i);
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i : page(numbers, curPage, pageSize)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i + 1);
            m.put("title", all.get(i).getAsJsonObject().get("title").getAsString());
            m.put("picture", baseUrl() + "pages/article/" + (i + 1) + "/picture");
            m.put("url", baseUrl() + "pages/article/" + (i + 1));
            page.add(m);
        }
        return page;
    }

    /** A plain page for each address a screen opens; an article's page shows its text. */
    private synchronized String page(String path) {
        String title = path, text = "";
        JsonArray articles = catalogue.getAsJsonArray("articles");
        if (path.matches("pages/article/\\d+") && Integer.parseInt(path.substring(14)) <= articles.size()) {
            JsonObject article = articles.get(Integer.parseInt(path.substring(14)) - 1).getAsJsonObject();
            title = article.get("title").getAsString();
            text = article.get("body").getAsString();
        }
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    private static <T> List<T> page(List<T> all, int curPage, int pageSize) {
        int from = Math.max(0, (curPage - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static int intOf(Map<String, String> f, String key) {
        String value = f.get(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int age(long birthday) {
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birthday);
        return Calendar.getInstance().get(Calendar.YEAR) - born.get(Calendar.YEAR);
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(time);
    }

    private static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
