/*
 * Stand-in for the app's PHP backend, and for WeChat's sign-in endpoints that share its host: a small
 * working replacement, JDK only, that keeps users, sessions and uploaded records in memory.
 * Start it from the project root: java stubs/backend/backend/BackendStub.java
 * (port, WeChat app id and secret are read from src/main/res/values/strings.xml).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendStub {
    private static final Pattern RECORD = Pattern.compile("\\{([^}]*)}");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|(-?[\\d.]+))");

    static class User {
        String id, name, email, phone, password, loginFrom, socialId, authToken, sessionToken;
        /** Uploaded records by date; each is points, time, type. */
        final Map<String, List<String[]>> days = new TreeMap<>();
    }

    private final HttpServer server;
    private final String appId, appSecret;
    private final List<User> users = new ArrayList<>();
    private final Map<String, Map<String, Object>> weChatAccounts = new HashMap<>(), weChatCodes = new HashMap<>(),
            weChatTokens = new HashMap<>();

    public BackendStub(int port, String appId, String appSecret) throws IOException {
        this.appId = appId;
        this.appSecret = appSecret;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        String url = setting(strings, "base_url");
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1"));
        new BackendStub(port, setting(strings, "wechat_app_id"), setting(strings, "wechat_app_secret"));
        System.out.println("Backend stand-in on " + url);
    }

    private static String setting(String strings, String name) {
        Matcher m = Pattern.compile("<string name=\"" + name + "\">([^<]*)</string>").matcher(strings);
        return m.find() ? m.group(1) : "";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The WeChat app's part: the WeChat account of that nickname (made on first use) authorises the
     * app and receives a one-time code.
     */
    public synchronized String weChatCode(String nickname, String sex, String city, String country) {
        String code = UUID.randomUUID().toString(), id = UUID.randomUUID().toString().replace("-", "");
        // The account has no province or privilege fields, unlike the profile that WeChat's
        // userinfo returns, which carries both.
        weChatCodes.put(code, weChatAccounts.computeIfAbsent(nickname, n -> obj("openid", "o" + id, "nickname", n,
                "sex", sex, "city", city, "country", country, "headimgurl", "http://localhost/head/" + id, "unionid", "u" + id)));
        return code;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = form((query == null ? "" : query) + "&" + body);
        String auth = exchange.getRequestHeaders().getFirst("Auth");
        Object reply;
        synchronized (this) {
            switch (exchange.getRequestURI().getPath()) {
                case "/login.php": reply = login(p); break;
                case "/addUser.php": reply = addUser(p); break;
                case "/addStats.php": reply = addStats(auth, p); break;
                case "/getStats.php": reply = getStats(auth, p); break;
                case "/sns/oauth2/access_token": reply = accessToken(p); break;
                case "/sns/userinfo": reply = userInfo(p); break;
                default: reply = null;
            }
        }
        byte[] bytes = json(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String json(Object value) {
        if (value == null) {
            return "null";
        } else if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        } else if (value instanceof Map) {
            return ((Map<?, ?>) value).entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        } else if (value instanceof List) {
            return ((List<?>) value).stream().map(BackendStub::json).collect(Collectors.joining(",", "[", "]"));
        }
        return value.toString();
    }

    private Map<String, Object> signedIn(User user) {
        user.sessionToken = UUID.randomUUID().toString();
        return obj("status", "1", "userDetail", obj("userId", user.id, "name", user.name, "email", user.email,
                "phone_number", user.phone, "login_from", user.loginFrom, "authToken", user.authToken,
                "sessionToken", user.sessionToken));
    }

    private Object login(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim(), password = p.getOrDefault("password", "");
        for (User user : users) {
            if (!email.isEmpty() && email.equalsIgnoreCase(user.email) && password.equals(user.password)) {
                return signedIn(user);
            }
        }
        return obj("status", "0", "message", "Invalid email or password");
    }

    private Object addUser(Map<String, String> p) {
        String from = p.getOrDefault("login_from", "email"), socialId = p.getOrDefault("fb_google_wechat_id", "");
        String phone = p.getOrDefault("phone_number", "").trim(), email = p.getOrDefault("email", "").trim();
        for (User user : users) {
            if (!"email".equals(from) && !socialId.isEmpty() && from.equals(user.loginFrom) && socialId.equals(user.socialId)) {
                return signedIn(user);
            }
        }
        for (User user : users) {
            if (!phone.isEmpty() && phone.equals(user.phone)) {
                return obj("status", "2", "message", "Phone number already registered");
            }
            if (!email.isEmpty() && email.equalsIgnoreCase(user.email)) {
                return obj("status", "3", "message", "Email already registered");
            }
        }
        User user = new User();
        user.id = String.valueOf(users.size() + 1);
        user.name = p.getOrDefault("name", "");
        user.email = email;
        user.phone = phone;
        user.password = p.getOrDefault("password", "");
        user.loginFrom = from;
        user.socialId = socialId;
        user.authToken = UUID.randomUUID().toString();
        users.add(user);
        return signedIn(user);
    }

    /** The user whose session the Auth header, userId and sessionToken name, or null. */
    private User session(String auth, Map<String, String> p) {
        for (User user : users) {
            if (user.id.equals(p.get("userId")) && user.authToken.equals(auth) && user.sessionToken.equals(p.get("sessionToken"))) {
                return user;
            }
        }
        return null;
    }

    private Object addStats(String auth, Map<String, String> p) {
        User user = session(auth, p);
        if (user == null) {
            return obj("status", "0", "message", "Invalid session");
        }
        Map<String, List<String[]>> uploaded = new TreeMap<>();
        Matcher record = RECORD.matcher(p.getOrDefault("data", ""));
        while (record.find()) {
            Map<String, String> fields = new HashMap<>();
            Matcher field = FIELD.matcher(record.group(1));
            while (field.find()) {
                fields.put(field.group(1), field.group(2) != null ? field.group(2) : field.group(3));
            }
            uploaded.computeIfAbsent(fields.get("date"), d -> new ArrayList<>())
                    .add(new String[]{fields.get("points"), fields.get("time"), fields.get("type")});
        }
        // A later upload of a date replaces the earlier one: the app sends today's records again.
        user.days.putAll(uploaded);
        return obj("status", "1", "message", uploaded.size() + " days saved");
    }

    private static int points(User user, String datePrefix) {
        int sum = 0;
        for (Map.Entry<String, List<String[]>> day : user.days.entrySet()) {
            if (day.getKey().startsWith(datePrefix)) {
                for (String[] record : day.getValue()) {
                    sum += Integer.parseInt(record[0]);
                }
            }
        }
        return sum;
    }

    private Object getStats(String auth, Map<String, String> p) {
        User me = session(auth, p);
        if (me == null) {
            return obj("status", "0", "message", "Invalid session");
        }
        LocalDate today = LocalDate.now(ZoneId.of(p.getOrDefault("timeZone", "UTC")));
        String type = p.getOrDefault("type", "");
        List<Object> data = new ArrayList<>();
        if (type.equals("score_info")) {
            // The leaderboard ranks the users who have uploaded stats.
            List<User> ranked = users.stream().filter(user -> !user.days.isEmpty()).collect(Collectors.toList());
            ranked.sort((a, b) -> points(b, "") - points(a, ""));
            String thisMonth = today.toString().substring(0, 7), lastMonth = today.minusMonths(1).toString().substring(0, 7);
            boolean meInTop = false;
            for (int i = 0; i < Math.min(10, ranked.size()); i++) {
                User user = ranked.get(i);
                int now = points(user, thisMonth), before = points(user, lastMonth);
                double growth = before == 0 ? (now == 0 ? 0 : 100) : (now - before) * 100.0 / Math.abs(before);
                data.add(obj("rank", i + 1, "userScore", String.valueOf(points(user, "")), "growthPercentage", growth,
                        "userId", user.id, "name", user.name));
                meInTop |= user == me;
            }
            return obj("status", "1", "isMyIdInTopRank", meInTop, "data", data);
        } else if (type.equals("week") || type.equals("month")) {
            LocalDate day = type.equals("week") ? today.minusDays(6) : today.withDayOfMonth(1);
            for (; !day.isAfter(today); day = day.plusDays(1)) {
                String label = type.equals("week") ? day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US)
                        : String.valueOf(day.getDayOfMonth());
                data.add(obj("label", label, "value", points(me, day.toString())));
            }
        } else if (type.equals("year")) {
            for (LocalDate month = today.withDayOfYear(1); !month.isAfter(today); month = month.plusMonths(1)) {
                data.add(obj("label", month.getMonth().getDisplayName(TextStyle.SHORT, Locale.US),
                        "value", points(me, month.toString().substring(0, 7))));
            }
        } else {
            return obj("status", "0", "message", "Unknown type " + type);
        }
        return obj("status", "1", "data", data);
    }

    private Object accessToken(Map<String, String> p) {
        if (!appId.equals(p.get("appid"))) {
            return obj("errcode", 40013, "errmsg", "invalid appid");
        } else if (!appSecret.equals(p.get("secret"))) {
            return obj("errcode", 40125, "errmsg", "invalid appsecret");
        } else if (!"authorization_code".equals(p.get("grant_type"))) {
            return obj("errcode", 40002, "errmsg", "invalid grant_type");
        }
        // Codes are one-time, as with WeChat, but here they never lapse, whereas WeChat's expire a
        // few minutes after they are issued.
        Map<String, Object> account = weChatCodes.remove(p.getOrDefault("code", ""));
        if (account == null) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        String token = UUID.randomUUID().toString();
        // Tokens here stay valid for as long as the server runs, even though the answer says 7200
        // seconds, the time after which WeChat's access tokens expire.
        weChatTokens.put(token, account);
        return obj("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString(),
                "openid", account.get("openid"), "scope", "snsapi_userinfo", "unionid", account.get("unionid"));
    }

    private Object userInfo(Map<String, String> p) {
        Map<String, Object> account = weChatTokens.get(p.getOrDefault("access_token", ""));
        if (account == null || !account.get("openid").equals(p.get("openid"))) {
            return obj("errcode", 40014, "errmsg", "invalid access_token");
        }
        Map<String, Object> profile = new LinkedHashMap<>(account);
        profile.put("language", "en");
        return profile;
    }
}
