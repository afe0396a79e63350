// Stand-in for the app's server: a test-side stub that answers the app's API from data.json.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.Executors;

public class ApiServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final byte[] NOT_FOUND = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
    private final JsonObject data;
    private final Path dir;

    private ApiServer(JsonObject data, Path dir) { this.data = data; this.dir = dir; }

    public static HttpServer start(int port, String dataFile) throws IOException {
        Path file = Paths.get(dataFile).toAbsolutePath();
        JsonObject data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        for (JsonElement n : data.getAsJsonArray("news")) {
            JsonArray photos = n.getAsJsonObject().getAsJsonArray("newsPhotos");
            if (photos != null) for (JsonElement p : photos) prefix(p.getAsJsonObject(), "imageFileUrl", base);
        }
        for (JsonElement v : data.getAsJsonArray("videos")) prefix(v.getAsJsonObject(), "videoImageFile1Url", base);
        server.createContext("/", new ApiServer(data, file.getParent())::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }

    /** A JsonObject from key/value pairs; JsonElements (or null) are added as they are, other values as strings. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] == null || kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    private static void prefix(JsonObject o, String key, String base) {
        if (o.has(key)) o.addProperty(key, base + o.get(key).getAsString());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        if (path.endsWith(".png")) {
            Path pic = dir.resolve(path.substring(path.lastIndexOf('/') + 1));
            if (Files.isRegularFile(pic)) send(ex, 200, "image/png", Files.readAllBytes(pic));
            else send(ex, 404, JSON, NOT_FOUND);
            return;
        }
        JsonElement body = switch (path) {
            case "/android_config" -> config();
            case "/getNewsList" -> page(newsOf("category", q.get("category")), num(q, "page"), num(q, "size"));
            case "/getSoccerVideoList" -> page(byKey("videos", "category", q.get("category")), num(q, "page"), num(q, "size"));
            case "/getRelatedNewsListTeam" -> page(newsOf("teamIds", q.get("teamId")), num(q, "page"), num(q, "size"));
            case "/getRelatedNewsListPlayer" -> page(newsOf("playerIds", q.get("playerId")), num(q, "page"), num(q, "size"));
            case "/getNewsDetail" -> find("news", "newsId", q.get("newsId"));
            case "/getFixtureListByTeamId" ->
                    page(teamFixtures(q.get("teamId"), q.get("type")).stream().map(this::fixture).toList(), 1, num(q, "size"));
            case "/getPlayerByPlayerId" -> players(q.get("playerIds"));
            case "/getTodayStandings" -> standings(q.get("leagueId"), q.get("standingType"));
            case "/getTeamHistoryByTeamId" -> history(q.get("teamIds"));
            default -> null;
        };
        if (body == null) send(ex, 404, JSON, NOT_FOUND);
        else send(ex, 200, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static int num(Map<String, String> q, String key) {
        return Integer.parseInt(q.get(key));
    }

    /** A field as a string; "" when the object or the field is missing. */
    private static String s(JsonObject o, String key) {
        return o == null || o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (s(o, key).equals(value)) return o;
        return null;
    }

    /** Records whose field equals the value, or (for an array field) contains it; data order. */
    private List<JsonObject> byKey(String name, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            JsonElement e = o.get(key);
            if (value != null && e != null && (e.isJsonArray()
                    ? e.getAsJsonArray().contains(new JsonPrimitive(value)) : value.equals(e.getAsString()))) out.add(o);
        }
        return out;
    }

    private List<JsonObject> newsOf(String key, String value) {
        List<JsonObject> out = byKey("news", key, value);
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "publishDate")).reversed());
        return out;
    }

    private static JsonArray page(List<JsonObject> items, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < items.size() && i < page * size; i++) out.add(items.get(i));
        return out;
    }

    private JsonObject config() {
        JsonArray vod = new JsonArray();
        for (JsonObject c : list("categories")) vod.add(obj("name", s(c, "name"), "keyword", s(c, "keyword")));
        return obj("vod", vod);
    }

    /** Fixtures of a team with a status: played ("3") newest first, others soonest first. */
    private List<JsonObject> teamFixtures(String teamId, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : list("fixtures"))
            if (s(f, "status").equals(status) && (s(f, "team1Id").equals(teamId) || s(f, "team2Id").equals(teamId))) out.add(f);
        Comparator<JsonObject> byDate = Comparator.comparing(f -> s(f, "matchDate"));
        out.sort("3".equals(status) ? byDate.reversed() : byDate);
        return out;
    }

    private JsonObject fixture(JsonObject f) {
        JsonObject league = find("leagues", "leagueId", s(f, "leagueId"));
        JsonObject t1 = find("teams", "teamId", s(f, "team1Id")), t2 = find("teams", "teamId", s(f, "team2Id"));
        return obj("matchDate", s(f, "matchDate"), "leagueId", s(f, "leagueId"), "leagueShortnameChi", s(league, "leagueShortnameChi"),
                "team1Id", s(f, "team1Id"), "team2Id", s(f, "team2Id"),
                "team1FullnameChi", s(t1, "teamFullNameChi"), "team2FullnameChi", s(t2, "teamFullNameChi"),
                "team1ShortnameChi", s(t1, "teamShortnameChi"), "team2ShortnameChi", s(t2, "teamShortnameChi"),
                "status", s(f, "status"), "score1", f.get("score1"), "score2", f.get("score2"));
    }

    private JsonArray players(String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject p = find("players", "playerId", id.trim());
            if (p == null) continue;
            JsonObject team = find("teams", "teamId", s(p, "teamId"));
            out.add(obj("playerId", s(p, "playerId"), "playerFullNameChi", s(p, "playerFullNameChi"),
                    "countryNameChi", s(p, "countryNameChi"), "positionChi", s(p, "positionChi"), "teamId", s(p, "teamId"),
                    "teamFullNameChi", s(team, "teamFullNameChi")));
        }
        return out;
    }

    /** "W", "D" or "L" for a played fixture, from the given team's point of view. */
    private static String result(JsonObject f, String teamId) {
        boolean home = s(f, "team1Id").equals(teamId);
        int mine = f.get(home ? "score1" : "score2").getAsInt(), theirs = f.get(home ? "score2" : "score1").getAsInt();
        return mine > theirs ? "W" : mine == theirs ? "D" : "L";
    }

    private JsonArray standings(String leagueId, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : list("teams")) {
            if (!s(t, "leagueId").equals(leagueId)) continue;
            String id = s(t, "teamId");
            int played = 0, win = 0, draw = 0, lost = 0, diff = 0;
            for (JsonObject f : list("fixtures")) {
                if (!s(f, "status").equals("3") || !s(f, "leagueId").equals(leagueId)) continue;
                boolean home = s(f, "team1Id").equals(id), away = s(f, "team2Id").equals(id);
                if (!(home && !"3".equals(type) || away && !"2".equals(type))) continue;
                played++;
                diff += f.get(home ? "score1" : "score2").getAsInt() - f.get(home ? "score2" : "score1").getAsInt();
                String r = result(f, id);
                if (r.equals("W")) win++; else if (r.equals("D")) draw++; else lost++;
            }
            rows.add(obj("teamId", id, "teamFullnameChi", s(t, "teamFullNameChi"), "played", played, "win", win,
                    "draw", draw, "lost", lost, "goalDiff", diff, "pointGain", 3 * win + draw));
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> Integer.parseInt(s(r, "pointGain"))).reversed());
        JsonArray group = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", String.valueOf(i + 1));
            group.add(rows.get(i));
        }
        JsonArray out = new JsonArray();
        out.add(group);
        return out;
    }

    private JsonArray history(String ids) {
        JsonArray out = new JsonArray();
        for (String raw : ids.split(",")) {
            String id = raw.trim();
            JsonObject t = find("teams", "teamId", id);
            if (t == null) continue;
            List<JsonObject> played = teamFixtures(id, "3"), next = teamFixtures(id, "1");
            JsonObject standing = new JsonObject();
            for (JsonElement r : standings(s(t, "leagueId"), "1").get(0).getAsJsonArray())
                if (s(r.getAsJsonObject(), "teamId").equals(id)) standing = r.getAsJsonObject();
            JsonArray letters = new JsonArray();
            for (JsonObject f : played) letters.add(result(f, id));
            out.add(obj("team", obj("teamId", id, "teamFullNameChi", s(t, "teamFullNameChi")),
                    "preFixture", played.isEmpty() ? new JsonObject() : fixture(played.get(0)),
                    "nextFixture", next.isEmpty() ? new JsonObject() : fixture(next.get(0)),
                    "soccerTeamStanding", standing, "matchHistoryList", letters));
        }
        return out;
    }
}
