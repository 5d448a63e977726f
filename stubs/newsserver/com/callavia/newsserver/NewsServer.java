/*
 * Stand-in for the news site's server, which can't be had here. An HTTPS server on this machine,
 * at the address that the app's settings name (localhost:18443), that serves every path that
 * APIService calls from its own data file, news-data.json, and computes each answer from the
 * request. Users, auth tokens, device tokens with their topics and video markers live in memory
 * for the run. Purchases always verify as unpaid. Its TLS key is the keystore that the build makes
 * and that the test JVM trusts (javax.net.ssl.trustStore).
 */
package com.callavia.newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NewsServer {
    public static final int PORT = 18443;
    private static final long TOKEN_SECONDS = 3600;
    private static final String WS = "/tncms/webservice/v1/";
    private static final Set<String> USER_CALLS = Set.of("user/check", "user/get", "access/user",
            "user/change_screen_name", "user/change_password", "user/logout");
    private static HttpsServer server;
    private static volatile boolean down;

    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, JsonObject> authTokens = new HashMap<>();
    private final Map<String, Long> authExpiries = new HashMap<>();
    private final Map<String, Set<String>> deviceTopics = new HashMap<>();
    private final Map<String, List<JsonObject>> markers = new HashMap<>();

    private NewsServer(JsonObject data) {
        this.data = data;
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject().deepCopy());
        }
    }

    /** Starts the server once per JVM; later calls find it running. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        JsonObject data;
        try (InputStream in = NewsServer.class.getResourceAsStream("/news-data.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        NewsServer handler = new NewsServer(data);
        https.createContext("/", handler::handle);
        https.start();
        server = https;
    }

    /** While down, every path answers 503 with a plain-text page, as a site under maintenance does. */
    public static void setDown(boolean isDown) {
        down = isDown;
    }

    private static final class Answer {
        final int status;
        final String type;
        final String body;

        Answer(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static Answer json(JsonElement body) {
        return new Answer(200, "application/json", body.toString());
    }

    private static Answer error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Answer(status, "application/json", body.toString());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Map<String, String> params = new HashMap<>();
            readParams(exchange.getRequestURI().getRawQuery(), params);
            try (InputStream in = exchange.getRequestBody()) {
                readParams(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
            }
            String site = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            if (down) {
                answer = new Answer(503, "text/plain", "Down for maintenance");
            } else if (path.startsWith("/tncms/") && !authorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
                answer = error(401, "api credentials required");
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"tncms\"");
            } else {
                synchronized (this) {
                    answer = route(path, params, site);
                }
            }
        } catch (RuntimeException e) {
            answer = error(400, String.valueOf(e.getMessage()));
        }
        byte[] body = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.type + "; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readParams(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private boolean authorized(String header) {
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                data.get("api_user").getAsString().getBytes(StandardCharsets.UTF_8));
        return expected.equals(header);
    }

    private Answer route(String path, Map<String, String> p, String site) {
        if (path.matches("/(nowapp|native)/index\\.json")) {
            JsonObject config = data.getAsJsonObject("config").deepCopy();
            JsonObject banner = config.getAsJsonObject("alert_banner");
            banner.addProperty("feed", site + banner.get("feed").getAsString());
            // The native end point's configuration keeps the app on the native end point.
            config.getAsJsonObject("customization").addProperty("use_native_end_point", path.startsWith("/native/"));
            return json(config);
        }
        if (path.matches("/(nowapp|native)/sections/index\\.json")) {
            JsonArray sections = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("sections")) {
                JsonObject section = element.getAsJsonObject().deepCopy();
                section.addProperty("url", site + path.substring(1, path.lastIndexOf('/') + 1)
                        + section.get("id").getAsString() + ".json");
                sections.add(section);
            }
            JsonObject body = new JsonObject();
            body.add("sections", sections);
            return json(body);
        }
        if (path.matches("/(nowapp|native)/sections/[^/]+\\.json")) {
            String id = path.substring(path.lastIndexOf('/') + 1, path.length() - ".json".length());
            p.put("c[]", id);
            return search(p);
        }
        if (path.equals("/live/schedule.xml")) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><channel><schedule>");
            for (JsonElement element : data.getAsJsonArray("schedule")) {
                JsonObject show = element.getAsJsonObject();
                xml.append("<instance><title>").append(show.get("title").getAsString())
                        .append("</title><start>").append(show.get("start").getAsString())
                        .append("</start></instance>");
            }
            return new Answer(200, "text/xml", xml.append("</schedule></channel>").toString());
        }
        if (path.equals("/tncms/eedition/mergepdf")) {
            JsonObject edition = edition(p.get("uuid"));
            if (edition == null) {
                return error(404, "unknown edition");
            }
            JsonObject body = new JsonObject();
            body.addProperty("uuid", p.get("uuid"));
            body.addProperty("pages", edition.getAsJsonArray("pages").size());
            body.addProperty("url", site + "tncms/eedition/" + p.get("uuid") + ".pdf");
            return json(body);
        }
        if (!path.startsWith(WS)) {
            return error(404, "no such path");
        }
        switch (path.substring(WS.length())) {
            case "editorial/get":
                for (JsonElement article : data.getAsJsonArray("articles")) {
                    if (article.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                        return json(article);
                    }
                }
                return error(404, "unknown article");
            case "editorial/search":
                return search(p);
            case "app/profile":
                JsonObject profile = data.getAsJsonObject("profile");
                return profile.get("id").getAsString().equals(p.get("id")) ? json(profile) : error(404, "unknown profile");
            case "app/notification":
                return notification(p);
            case "app/purchase":
                JsonObject purchase = new JsonObject();
                purchase.addProperty("product_id", p.get("product_id"));
                purchase.addProperty("valid", false);
                purchase.addProperty("status", "unpaid");
                return json(purchase);
            case "weather/forecast":
                return forecast(p);
            case "user/authenticate":
                JsonObject user = null;
                for (JsonObject candidate : users) {
                    if (p.containsKey("key") ? p.get("key").equals(candidate.get("key").getAsString())
                            : candidate.get("email").getAsString().equalsIgnoreCase(p.get("user"))
                            && candidate.get("password").getAsString().equals(p.get("password"))) {
                        user = candidate;
                    }
                }
                return user == null ? error(401, "wrong user or password") : json(session(user));
            case "user/create":
                for (JsonObject existing : users) {
                    if (existing.get("email").getAsString().equalsIgnoreCase(p.get("email"))) {
                        return error(409, "email already registered");
                    }
                }
                JsonObject created = new JsonObject();
                created.addProperty("id", "u" + (users.size() + 1));
                created.addProperty("email", p.get("email"));
                created.addProperty("password", p.get("password"));
                created.addProperty("screen_name", p.get("email").split("@")[0]);
                created.addProperty("key", UUID.randomUUID().toString());
                created.add("services", new JsonArray());
                users.add(created);
                return json("true".equals(p.get("return_auth")) ? session(created) : publicUser(created));
            case "access/rules":
                JsonObject rules = new JsonObject();
                rules.addProperty("type", p.get("type"));
                rules.add("rules", data.getAsJsonArray("rules"));
                return json(rules);
            case "eedition/list_publications":
                JsonArray publications = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("publications")) {
                    JsonObject publication = new JsonObject();
                    publication.add("id", element.getAsJsonObject().get("id"));
                    publication.add("title", element.getAsJsonObject().get("title"));
                    publications.add(publication);
                }
                return new Answer(200, "application/json", publications.toString());
            case "eedition/list_editions":
                for (JsonElement element : data.getAsJsonArray("publications")) {
                    if (element.getAsJsonObject().get("id").getAsString().equals(p.get("pub_id"))) {
                        JsonArray editions = new JsonArray();
                        for (JsonElement edition : element.getAsJsonObject().getAsJsonArray("editions")) {
                            JsonObject summary = new JsonObject();
                            summary.add("id", edition.getAsJsonObject().get("id"));
                            summary.add("date", edition.getAsJsonObject().get("date"));
                            editions.add(summary);
                        }
                        return json(editions);
                    }
                }
                return error(404, "unknown publication");
            case "eedition/list_pages":
                JsonObject edition = edition(p.get("edition_id"));
                if (edition == null) {
                    return error(404, "unknown edition");
                }
                JsonArray pages = new JsonArray();
                for (int i = 0; i < edition.getAsJsonArray("pages").size(); i++) {
                    pages.add(page(edition, i, site));
                }
                JsonObject pageList = new JsonObject();
                pageList.add("edition", edition.get("id"));
                pageList.add("pages", pages);
                return json(pageList);
            case "eedition/get_page":
                JsonObject page = page(p.get("page_id"), site);
                return page == null ? error(404, "unknown page") : json(page);
            case "video/set_marker":
                JsonObject marker = new JsonObject();
                marker.addProperty("asset_id", p.get("asset_id"));
                marker.addProperty("seconds", Long.parseLong(p.get("seconds")));
                List<JsonObject> userMarkers = markers.computeIfAbsent(p.get("user_id"), k -> new ArrayList<>());
                userMarkers.removeIf(m -> m.get("asset_id").getAsString().equals(p.get("asset_id")));
                userMarkers.add(0, marker);
                return json(marker);
            case "video/get_recent_markers":
                JsonObject recent = new JsonObject();
                recent.addProperty("user_id", p.get("user_id"));
                recent.add("markers", new Gson().toJsonTree(markers.getOrDefault(p.get("user_id"), Collections.emptyList())));
                return json(recent);
            default:
                return userCall(path.substring(WS.length()), p);
        }
    }

    /** The user calls that need a live auth token. */
    private Answer userCall(String call, Map<String, String> p) {
        String token = p.get("authtoken");
        Long expiry = authExpiries.get(token);
        JsonObject user = expiry != null && expiry > System.currentTimeMillis() / 1000 ? authTokens.get(token) : null;
        if (!USER_CALLS.contains(call)) {
            return error(404, "no such call");
        }
        if (user == null) {
            return error(401, "not logged in");
        }
        switch (call) {
            case "user/change_screen_name":
                user.addProperty("screen_name", p.get("screen_name"));
                return json(publicUser(user));
            case "user/change_password":
                user.addProperty("password", p.get("password"));
                return json(publicUser(user));
            case "user/logout":
                authTokens.remove(token);
                authExpiries.remove(token);
                return new Answer(200, "text/plain", "logged out");
            case "access/user":
                JsonObject access = new JsonObject();
                access.add("user_id", user.get("id"));
                access.addProperty("access", user.getAsJsonArray("services").size() > 0);
                access.add("services", user.getAsJsonArray("services"));
                return json(access);
            default:
                return json(publicUser(user));
        }
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.add("id", user.get("id"));
        answer.add("email", user.get("email"));
        answer.add("screen_name", user.get("screen_name"));
        return answer;
    }

    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString();
        long expires = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        authTokens.put(token, user);
        authExpiries.put(token, expires);
        JsonObject answer = publicUser(user);
        answer.addProperty("authtoken", token);
        answer.addProperty("expires", expires);
        return answer;
    }

    private Answer search(Map<String, String> p) {
        String query = p.getOrDefault("q", "").toLowerCase();
        Set<String> keywords = list(p.get("k"));
        Set<String> sections = list(p.get("c[]"));
        Set<String> types = list(p.get("t"));
        int limit = Integer.parseInt(p.getOrDefault("l", "10"));
        int offset = Integer.parseInt(p.getOrDefault("o", "0"));
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            boolean keywordMatch = keywords.isEmpty();
            for (JsonElement keyword : article.getAsJsonObject("tags").getAsJsonArray("keyword")) {
                keywordMatch |= keywords.contains(keyword.getAsString().toLowerCase());
            }
            if (keywordMatch && article.get("title").getAsString().toLowerCase().contains(query)
                    && (sections.isEmpty() || sections.contains(article.get("section").getAsString()))
                    && (types.isEmpty() || types.contains(article.get("type").getAsString()))) {
                found.add(article);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            rows.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.add("rows", rows);
        return json(answer);
    }

    private static Set<String> list(String commaSeparated) {
        Set<String> items = new LinkedHashSet<>();
        if (commaSeparated != null) {
            for (String item : commaSeparated.toLowerCase().split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    private Answer notification(Map<String, String> p) {
        String action = String.valueOf(p.get("action"));
        String token = "token_refresh".equals(action) ? p.get("old_token") : p.get("token");
        if (!data.getAsJsonObject("profile").get("id").getAsString().equals(p.get("profile"))) {
            return error(404, "unknown profile");
        }
        if ("register".equals(action)) {
            deviceTopics.putIfAbsent(token, new LinkedHashSet<>());
        } else if (!deviceTopics.containsKey(token)) {
            return error(404, "unknown device token");
        }
        Set<String> topics = deviceTopics.get(token);
        switch (action) {
            case "register":
                break;
            case "token_refresh":
                deviceTopics.remove(token);
                token = p.get("new_token");
                deviceTopics.put(token, topics);
                break;
            case "subscribe":
                topics.add(p.get("topic"));
                break;
            case "unsubscribe":
                topics.remove(p.get("topic"));
                break;
            case "topics":
                break;
            default:
                return error(400, "unknown action");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("action", action);
        answer.addProperty("token", token);
        JsonArray list = new JsonArray();
        for (String topic : topics) {
            JsonObject item = new JsonObject();
            item.addProperty("id", topic);
            list.add(item);
        }
        answer.add("topics", list);
        return json(answer);
    }

    private Answer forecast(Map<String, String> p) {
        JsonObject base = data.getAsJsonObject("weather").getAsJsonObject(String.valueOf(p.get("zipcode")));
        if (base == null) {
            return error(404, "unknown zipcode");
        }
        boolean daily = "daily".equals(p.get("type"));
        int high = base.get("high").getAsInt();
        int low = base.get("low").getAsInt();
        JsonArray periods = new JsonArray();
        for (int i = 0; i < Integer.parseInt(p.get("period")); i++) {
            JsonObject period = new JsonObject();
            if (daily) {
                period.addProperty("date", java.time.LocalDate.now().plusDays(i).toString());
                period.addProperty("high", high + i % 3);
                period.addProperty("low", low - i % 2);
            } else {
                int hour = i % 24;
                period.addProperty("time", String.format("%02d:00", hour));
                // Warmest at 2 in the afternoon, coolest at midnight.
                period.addProperty("temperature", high - (high - low) * Math.abs(hour - 14) / 14);
            }
            periods.add(period);
        }
        return json(periods);
    }

    private List<JsonObject> editions() {
        List<JsonObject> editions = new ArrayList<>();
        for (JsonElement publication : data.getAsJsonArray("publications")) {
            for (JsonElement edition : publication.getAsJsonObject().getAsJsonArray("editions")) {
                editions.add(edition.getAsJsonObject());
            }
        }
        return editions;
    }

    private JsonObject edition(String id) {
        for (JsonObject edition : editions()) {
            if (edition.get("id").getAsString().equals(id)) {
                return edition;
            }
        }
        return null;
    }

    private JsonObject page(String id, String site) {
        for (JsonObject edition : editions()) {
            JsonArray pages = edition.getAsJsonArray("pages");
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i).getAsString().equals(id)) {
                    return page(edition, i, site);
                }
            }
        }
        return null;
    }

    private static JsonObject page(JsonObject edition, int index, String site) {
        String id = edition.getAsJsonArray("pages").get(index).getAsString();
        JsonObject page = new JsonObject();
        page.addProperty("id", id);
        page.add("edition", edition.get("id"));
        page.addProperty("number", index + 1);
        page.addProperty("image", site + "tncms/eedition/pages/" + id + ".jpg");
        return page;
    }
}
