// Stand-in for Branch's link service, which can't be had. The Branch SDK, pointed here by the
// rq.branch_url property (App.onCreate passes it to Branch.setAPIUrl), posts the opened link to
// v1/install or v1/open; the answer's "data" is the link's query parameters, as Branch's service
// answers for its own links. HTTPS only, as the SDK requires: a throwaway self-signed certificate
// for 127.0.0.1 from the JDK's keytool, trusted for HttpsURLConnection in this process.
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BranchStub {
  static final Pattern LINK = Pattern.compile("\"(?:android_app_link_url|external_intent_uri)\":\"([^\"]*)\"");

  /** Serves on 127.0.0.1 at a free port and sets rq.branch_url to it. */
  public static void start() throws Exception {
    char[] pw = "stubpass".toCharArray();
    File ks = File.createTempFile("branch", ".p12");
    ks.delete();
    ks.deleteOnExit();
    new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", ks.getPath(),
        "-storepass", "stubpass", "-alias", "b", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
        "-validity", "2").inheritIO().start().waitFor();
    KeyStore k = KeyStore.getInstance(ks, pw);
    KeyManagerFactory km = KeyManagerFactory.getInstance("SunX509");
    km.init(k, pw);
    TrustManagerFactory tm = TrustManagerFactory.getInstance("PKIX");
    tm.init(k);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(km.getKeyManagers(), tm.getTrustManagers(), null);
    HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    s.setHttpsConfigurator(new HttpsConfigurator(ssl));
    s.createContext("/v1/", ex -> {
      Matcher m = LINK.matcher(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      boolean link = m.find();
      StringBuilder data = new StringBuilder("{\"+clicked_branch_link\":" + link);
      String q = link ? URI.create(m.group(1).replace("\\/", "/")).getRawQuery() : null;
      for (String kv : q == null ? new String[0] : q.split("&")) {
        String[] p = kv.split("=", 2);
        data.append(',').append(str(URLDecoder.decode(p[0], "UTF-8"))).append(':')
            .append(str(p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : ""));
      }
      byte[] out = ("{\"session_id\":\"1\",\"randomized_bundle_token\":\"1\",\"randomized_device_token\":\"1\",\"link\":\"\",\"data\":"
          + str(data.append('}').toString()) + "}").getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().set("Content-Type", "application/json");
      ex.sendResponseHeaders(200, out.length);
      ex.getResponseBody().write(out);
      ex.close();
    });
    s.start();
    System.setProperty("rq.branch_url", "https://127.0.0.1:" + s.getAddress().getPort() + "/");
  }

  static String str(String s) {
    return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }
}
