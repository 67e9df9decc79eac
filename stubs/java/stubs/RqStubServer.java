// Stand-in for the app's quiz API server (rq/v1 under Rq.Builder's root URL), which can't be had.
// In memory: users, tokens, per-user quiz state, prizes and referrals; quizzes from
// stubs/data/quizzes.json (keys starting with "_" stay on the server); placeholder media from
// stubs/media. Errors come in the Google endpoints JSON form that GoogleJsonResponseException reads.
package stubs;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPInputStream;

/**
 * Serves the rq/v1 JSON API and media files from memory on a loopback HttpServer. handle sends
 * each path either to media or to api. api checks the X-RQ-Version header and maps the token to a
 * user. It then dispatches on the method plus the path, with the second segment replaced by "*".
 * Sign-up, sign-in, recovery and quiz reads are answered before a token is required. Users,
 * tokens, per-user progress arrays and won prizes live in maps shared by all requests, and quizzes
 * load once from data/quizzes.json. An Err becomes a JSON error body with its status, and any
 * other exception becomes a 500. Before sending, out() drops keys that start with "_" and makes
 * /media/ paths absolute.
 */
public class RqStubServer {
  static final JsonFactory JSON = new JacksonFactory();
  final Path dir = Paths.get("stubs").toAbsolutePath();
  final Map<String, Map<String, Object>> quizzes = new LinkedHashMap<>();
  final Map<String, Map<String, Object>> users = new HashMap<>();
  final Map<String, String> tokens = new HashMap<>();
  final Map<String, int[]> progress = new HashMap<>(); // uid/quiz: attempts, won, available, unspent
  final Map<String, List<Map<String, Object>>> prizes = new HashMap<>();
  final Random rnd = new Random();
  final HttpServer http;
  int seq;

  static class Err extends RuntimeException {
    final int code;
    Err(int code, String msg) { super(msg); this.code = code; }
  }

  /** Serves on 127.0.0.1 at the given port (0: any free one) until stop(); one request at a time. */
  @SuppressWarnings("unchecked")
  public RqStubServer(int port) throws IOException {
    Map<String, Object> data = JSON.fromString(Files.readString(dir.resolve("data/quizzes.json")), GenericJson.class);
    for (Object o : (List<?>) data.get("quizzes")) {
      Map<String, Object> q = (Map<String, Object>) o, d = desc(q);
      quizzes.put((String) d.get("id"), q);
      for (Object p : (List<?>) d.get("prizes")) ((Map<String, Object>) p).put("quiz_id", d.get("id"));
    }
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/", this::handle);
    http.start();
  }

  /** Root URL for Rq.Builder.setRootUrl; the service path rq/v1/ follows it. */
  public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

  public void stop() { http.stop(0); }

  void handle(HttpExchange ex) throws IOException {
    String p = ex.getRequestURI().getPath();
    int i = p.indexOf("/rq/v1/"), status = 200;
    Object out;
    try {
      if (i < 0) {
        media(ex, p);
        return;
      }
      out = api(ex, p.substring(i + 7).split("/"));
      if (out == null) status = 204;
    } catch (Exception e) {
      Err err = e instanceof Err ? (Err) e : new Err(500, "ERROR_INTERNAL");
      if (!(e instanceof Err)) e.printStackTrace();
      status = err.code;
      String reason = status == 404 ? "notFound" : status == 409 ? "conflict" : "badRequest";
      out = Map.of("error", Map.of("code", status, "message", err.getMessage(),
          "errors", List.of(Map.of("domain", "global", "reason", reason, "message", err.getMessage()))));
    }
    send(ex, status, "application/json; charset=UTF-8", out == null ? new byte[0] : JSON.toByteArray(out(out)));
  }

  void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream os = ex.getResponseBody()) { os.write(body); }
  }

  /** /media/<file> from stubs/media; /media/quiz/<id>/<kind> is the quiz's <kind>_url. */
  void media(HttpExchange ex, String p) throws IOException {
    String[] s = p.split("/");
    if (p.startsWith("/media/quiz/") && s.length == 5 && quizzes.containsKey(s[3])) {
      p = String.valueOf(desc(quizzes.get(s[3])).get(s[4] + "_url"));
    }
    Path f = dir.resolve("." + p).normalize();
    if (!f.startsWith(dir.resolve("media")) || !Files.isRegularFile(f)) {
      send(ex, 404, "text/plain", new byte[0]);
    } else {
      send(ex, 200, p.endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(f));
    }
  }

  @SuppressWarnings("unchecked")
  Object api(HttpExchange ex, String[] s) throws IOException {
    if (!"3".equals(ex.getRequestHeaders().getFirst("X-RQ-Version"))) throw new Err(400, "ERROR_INVALID_VERSION");
    String auth = ex.getRequestHeaders().getFirst("Authorization");
    String uid = auth == null ? null : tokens.get(auth.startsWith("RQ ") ? auth.substring(3) : "");
    if (auth != null && uid == null) throw new Err(400, "ERROR_INVALID_TOKEN");
    boolean testing = "true".equals(ex.getRequestHeaders().getFirst("X-RQ-Testing"));
    InputStream in = ex.getRequestBody();
    if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    Map<String, Object> b = body.isBlank() ? new HashMap<>() : JSON.fromString(body, GenericJson.class);
    String id = s.length > 1 ? s[1] : null;
    if (id != null) s[1] = "*";
    String route = ex.getRequestMethod() + " " + String.join("/", s);
    Map<String, Object> q = id == null || s[0].equals("prizes") ? null : find(id, testing);
    switch (route) {
      case "PUT users":
        Map<String, Object> nu = update(new HashMap<>(), b);
        nu.put("id", "u" + ++seq);
        nu.put("_ref", randomKey());
        users.put((String) nu.get("id"), nu);
        return token(nu);
      case "POST users":
        Map<String, Object> u = byEmail(b.get("email"));
        if (u == null || !u.get("_password").equals(b.get("password"))) throw new Err(400, "ERROR_INVALID_USER_OR_PASSWORD");
        return token(u);
      case "POST recover":
        u = byEmail(b.get("email"));
        if (u == null) throw new Err(400, "ERROR_INVALID_EMAIL");
        u.put("_password", randomKey().substring(0, 8));
        System.out.println("[rq stub] mail to " + u.get("email") + ": your new password is " + u.get("_password"));
        return null;
      case "GET quizzes":
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> o : quizzes.values()) if (visible(o, testing)) items.add(quiz(o, uid));
        return Map.of("items", items);
      case "GET quizzes/*":
        return quiz(q, uid);
    }
    if (uid == null) throw new Err(400, "ERROR_INVALID_TOKEN");
    Map<String, Object> me = users.get(uid);
    List<Map<String, Object>> mine = prizes.computeIfAbsent(uid, k -> new ArrayList<>());
    switch (route) {
      case "GET user":
        return me;
      case "POST user":
        return update(me, b);
      case "POST answers/*": {
        Map<String, Object> d = desc(q);
        if (DateTime.parseRfc3339((String) d.get("campaign_end_date")).getValue() < System.currentTimeMillis()) throw new Err(400, "ERROR_QUIZ_EXPIRED");
        List<?> qs = (List<?>) d.get("questions"), a = (List<?>) b.getOrDefault("answers", List.of());
        List<Boolean> res = new ArrayList<>();
        int correct = 0;
        for (int i = 0; i < qs.size(); i++) {
          Map<String, Object> qu = (Map<String, Object>) qs.get(i);
          res.add(i < a.size() && ((List<?>) qu.get("answers")).get(num(qu.get("_correct"))).equals(a.get(i)));
          if (res.get(i)) correct++;
        }
        int[] st = state(uid, id);
        int won = Math.min(correct, st[2]);
        st[0]++;
        st[1] += won;
        st[2] -= won;
        st[3] += won;
        return Map.of("answers", res, "lots_won", won);
      }
      case "POST lots/*": {
        int[] st = state(uid, id);
        List<Object> won = new ArrayList<>();
        for (Object o : (List<?>) desc(q).get("prizes")) {
          Map<String, Object> p = (Map<String, Object>) o;
          while ("instant".equals(p.get("type")) && st[3] >= num(p.get("lots")) && num(p.get("amount")) > 0) {
            st[3] -= num(p.get("lots"));
            p.put("amount", num(p.get("amount")) - 1);
            Map<String, Object> w = new LinkedHashMap<>();
            boolean bar = "barcode".equals(p.get("_code_type"));
            w.put("id", "p" + ++seq);
            w.put("code", bar ? ean13() : "RQ-" + randomKey().toUpperCase());
            w.put("code_type", p.get("_code_type"));
            w.put("state", "");
            w.put("desc", new LinkedHashMap<>(p));
            mine.add(w);
            won.add(w);
          }
        }
        return Map.of("items", won);
      }
      case "GET prizes":
        for (Map<String, Object> w : mine) {
          Object end = ((Map<?, ?>) w.get("desc")).get("end_date");
          if ("".equals(w.get("state")) && end != null && DateTime.parseRfc3339((String) end).getValue() < System.currentTimeMillis()) w.put("state", "expired");
        }
        return Map.of("items", mine);
      case "POST prizes/*/deactivate":
        for (Map<String, Object> w : mine) {
          if (w.get("id").equals(id)) {
            if (!"".equals(w.get("state"))) throw new Err(400, "ERROR_PRIZE_USED");
            w.put("state", "used");
            return null;
          }
        }
        throw new Err(404, "ERROR_NOT_FOUND");
      case "POST referrals/*/create":
        return Map.of("url", url() + "q?type=quiz&quiz_id=" + id + "&ref_id=" + me.get("_ref"));
      case "POST referrals/*/apply": {
        int lots = num(desc(q).get("lots_per_referral"));
        Map<String, Object> by = null;
        for (Map<String, Object> o : users.values()) if (o.get("_ref").equals(b.get("ref_id"))) by = o;
        if (by == null || by == me || me.containsKey("_referred")) lots = 0;
        else me.put("_referred", id);
        if (lots > 0) for (Map<String, Object> o : List.of(me, by)) {
          int[] st = state((String) o.get("id"), id);
          st[1] += lots;
          st[3] += lots;
        }
        return Map.of("lots", lots);
      }
    }
    throw new Err(404, "ERROR_NOT_FOUND");
  }

  /** Sets the fields the body carries; a user needs a valid, unused email, a birthdate and a password. */
  Map<String, Object> update(Map<String, Object> u, Map<String, Object> b) {
    String email = String.valueOf(b.getOrDefault("email", u.get("email"))).trim().toLowerCase();
    if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err(400, "ERROR_INVALID_EMAIL");
    Map<String, Object> other = byEmail(email);
    if (other != null && other != u) throw new Err(409, "ERROR_EMAIL_EXISTS");
    Object birth = b.getOrDefault("birthdate", u.get("birthdate"));
    long t;
    try {
      t = DateTime.parseRfc3339((String) birth).getValue();
    } catch (Exception e) {
      t = Long.MIN_VALUE;
    }
    if (t > System.currentTimeMillis() || t < -2208988800000L) throw new Err(400, "ERROR_INVALID_BIRTHDATE");
    Object pw = b.get("password");
    if (pw != null && !pw.toString().isEmpty()) u.put("_password", pw);
    if (u.get("_password") == null) throw new Err(400, "ERROR_INVALID_PASSWORD");
    u.put("email", email);
    u.put("birthdate", birth);
    for (String k : new String[] {"name", "gender"}) if (b.get(k) != null) u.put(k, b.get(k));
    return u;
  }

  Map<String, Object> byEmail(Object email) {
    String e = String.valueOf(email).trim().toLowerCase();
    for (Map<String, Object> u : users.values()) if (u.get("email").equals(e)) return u;
    return null;
  }

  /** A random base-36 string, for tokens, referral ids, passwords and prize codes. */
  String randomKey() { return Long.toString(rnd.nextLong() & Long.MAX_VALUE, 36); }

  Map<String, Object> token(Map<String, Object> u) {
    String t = randomKey() + randomKey();
    tokens.put(t, (String) u.get("id"));
    return Map.of("token", t);
  }

  /** A quiz not yet published shows only in testing mode. */
  boolean visible(Map<String, Object> q, boolean testing) {
    Object pub = desc(q).get("_publish_date");
    return testing || pub == null || DateTime.parseRfc3339((String) pub).getValue() <= System.currentTimeMillis();
  }

  Map<String, Object> find(String id, boolean testing) {
    Map<String, Object> q = quizzes.get(id);
    if (q == null || !visible(q, testing)) throw new Err(404, "ERROR_NOT_FOUND");
    return q;
  }

  int[] state(String uid, String qid) {
    int[] fresh = {0, 0, num(quizzes.get(qid).get("_lots")), 0};
    return uid == null ? fresh : progress.computeIfAbsent(uid + "/" + qid, k -> fresh);
  }

  Map<String, Object> quiz(Map<String, Object> q, String uid) {
    int[] st = state(uid, (String) desc(q).get("id"));
    Map<String, Object> r = new LinkedHashMap<>(q);
    r.put("attempts_used", st[0]);
    r.put("lots_won", st[1]);
    r.put("lots_available", st[2]);
    return r;
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> desc(Map<String, Object> q) { return (Map<String, Object>) q.get("desc"); }

  static int num(Object o) { return ((Number) o).intValue(); }

  /** 57 (Denmark) + 10 random digits + the EAN-13 check digit. */
  String ean13() {
    StringBuilder c = new StringBuilder("57");
    int sum = 5 + 7 * 3;
    for (int i = 2; i < 12; i++) {
      int d = rnd.nextInt(10);
      c.append(d);
      sum += i % 2 == 0 ? d : d * 3;
    }
    return c.append((10 - sum % 10) % 10).toString();
  }

  /** Copy for the wire: "_" keys dropped, /media/ paths made absolute. */
  Object out(Object v) {
    if (v instanceof Map) {
      Map<String, Object> r = new LinkedHashMap<>();
      ((Map<?, ?>) v).forEach((k, x) -> { if (!((String) k).startsWith("_")) r.put((String) k, out(x)); });
      return r;
    }
    if (v instanceof List) return ((List<?>) v).stream().map(this::out).toList();
    if (v instanceof String && ((String) v).startsWith("/media/")) return url() + ((String) v).substring(1);
    return v;
  }
}
