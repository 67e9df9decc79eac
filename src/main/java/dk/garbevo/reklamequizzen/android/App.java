/*
 * Holds process-wide services and settings: the generated Rq client, analytics trackers, and small
 * values kept in private SharedPreferences (auth token, uid, intro and testing flags, referral
 * ids). onCreate sets up the SDKs and loads the saved auth token and testing flag into atomic
 * fields. It then builds the Rq client with a request initializer that reads those fields on each
 * request, so setAuthToken, clearAuth and toggleTestingMode take effect on the next request
 * without rebuilding the client. It also works out the server origin from the client's root URL,
 * which is used to resolve relative links.
 */
package dk.garbevo.reklamequizzen.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.appspot.reklamequiz.rq.Rq;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.parse.Parse;
import com.parse.ParseInstallation;

import io.branch.referral.Branch;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Process-wide static state, set up in onCreate, so none of the static helpers may be called
 * before onCreate has run.
 */
public class App extends Application {
    private static Context app_context;
    /**
     * In-memory copy of the stored token, read by the request initializer from whichever thread
     * sends a request; null means not authenticated.
     */
    private static AtomicReference<String> authToken =
            new AtomicReference<>();
    private static AtomicBoolean testingMode = new AtomicBoolean();
    /**
     * Scheme, host and optional port of the service root, with no path or trailing slash;
     * getAbsoluteURL puts it in front of relative URLs.
     */
    private static String host;
    private static Rq rqserv;
    private static Tracker mTracker;
    private static MixpanelAPI mpapi;

    @Override
    public void onCreate() {
        super.onCreate();
        App.app_context = getApplicationContext();

        // The rq.branch_url system property points Branch at a stand-in of its link service (which
        // has no app store to ask for an install referrer).
        String branchUrl = System.getProperty("rq.branch_url");
        if(branchUrl != null) {
            Branch.setAPIUrl(branchUrl);
            Branch.setCDNBaseUrl(branchUrl);
            // A zero timeout means Branch does not wait for an install referrer.
            Branch.setPlayStoreReferrerCheckTimeout(0);
        }
        Branch.getAutoInstance(this);

        Parse.initialize(
                this,
                "YOUR_PARSE_APPLICATION_ID",
                "YOUR_PARSE_CLIENT_KEY");
        ParseInstallation.getCurrentInstallation().saveInBackground();

        mpapi = MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN");

        // The token is restored before the client is built, so requests from the first screen
        // already carry the Authorization header.
        String token = App.getPrefs().getString("authToken", null);
        if(token != null) {
            App.authToken.set(token);
        }

        App.testingMode.set(isTestingMode());

        Rq.Builder builder = new Rq.Builder(
                AndroidHttp.newCompatibleTransport(),
                new AndroidJsonFactory(),
                new HttpRequestInitializer() {
            // Called for every outgoing request, so the headers follow the current atomic fields,
            // not their values when the client was built.
            @Override public void initialize(HttpRequest request) {
                request.getHeaders().set("X-RQ-Version", "3");
                if(App.testingMode.get()) {
                    request.getHeaders().set("X-RQ-Testing", "true");
                }
                String token = App.authToken.get();
                if(token != null) {
                    // Sent with the scheme "RQ" followed by the token.
                    request.getHeaders().setAuthorization("RQ " + token);
                }
            }
        });
        // The rq.root_url system property points the service at another server (the stub).
        String rootUrl = System.getProperty("rq.root_url");
        if(rootUrl != null) {
            builder.setRootUrl(rootUrl);
        }
        App.rqserv = builder.build();

        URL u;
        try {
            u = new URL(App.rqserv.getRootUrl());
            App.host = u.getProtocol() + "://" + u.getHost();
            if(u.getPort()!=-1) {
                App.host += ":" + u.getPort();
            }
        }
        catch(MalformedURLException e) {
            // A root URL that cannot be parsed stops start-up here instead of leaving host null.
            throw new RuntimeException(e);
        }

        FacebookSdk.sdkInitialize(this);
    }

    public static void track(String screenName) {
        Tracker t = App.tracker();
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Synchronized so that concurrent first calls create a single tracker; later calls return that
     * same instance.
     */
    synchronized public static Tracker tracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(App.app_context).newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }

    public static MixpanelAPI mixpanel() {
        return mpapi;
    }

    public static void setSeenIntro() {
        // commit writes synchronously, so the flag is on disk before this returns.
        App.getPrefs().edit().putBoolean("seenIntro", true).commit();
    }

    public static boolean hasSeenIntro() {
        return App.getPrefs().getBoolean("seenIntro", false);
    }

    private static boolean isTestingMode() {
        return App.getPrefs().getBoolean("testingMode", false);
    }

    public static void toggleTestingMode() {
        // Reads the stored flag, not the atomic field. Both are updated together below, so they
        // agree.
        boolean enabled = !isTestingMode();
        App.getPrefs().edit().putBoolean("testingMode", enabled).commit();

        App.testingMode.set(enabled);

        int msg = enabled ? R.string.txt_testing_mode_enabled : R.string.txt_testing_mode_disabled;
        Toast.makeText(app_context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void clearAuth() {
        // The uid is removed together with the token, so getUID returns null after sign-out.
        App.getPrefs().edit().
            remove("authToken").
            remove("uid").
            commit();
        App.authToken.set(null);
    }

    public static String getUID() {
        return App.getPrefs().getString("uid", null);
    }

    public static void setAuthToken(String token) {
        App.getPrefs().edit().putString("authToken", token).commit();
        // Saved to preferences first, then made visible to the request initializer.
        App.authToken.set(token);
    }

    /**
     * Stores the uid and identifies the user to Mixpanel (people and push); the auth token is left
     * unchanged.
     */
    public static void setUID(String uid) {
        App.getPrefs().edit().putString("uid", uid).commit();
        mixpanel().identify(uid);
        mixpanel().getPeople().identify(uid);
        mixpanel().getPeople().initPushHandling("YOUR_GCM_SENDER_ID");
    }

    public static void setReferral(String qId, String refId) {
        App.getPrefs().edit().
                putString("qId", qId).
                putString("refId", refId).
                commit();
    }

    public static String getQuizID() {
        return App.getPrefs().getString("qId", null);
    }

    public static String getRefID() {
        return App.getPrefs().getString("refId", null);
    }

    public static boolean authenticated() {
        return App.authToken.get() != null;
    }

    private static SharedPreferences getPrefs() {
        // Every value App stores lives in this one private preferences file. app_context must
        // already have been set by onCreate.
        return app_context.getSharedPreferences("private_prefs", Context.MODE_PRIVATE);
    }

    public static Rq getService() {
        return App.rqserv;
    }

    public static String getAbsoluteURL(String rel) {
        return App.host + rel;
    }

    public static void showCommError(IOException e) {
        // Starts as the generic communication error; only a detail message from the server can
        // change it.
        int msg_id = R.string.err_comm;
        if(e instanceof GoogleJsonResponseException) {
            GoogleJsonResponseException err = (GoogleJsonResponseException)e;
            if(err.getDetails() != null) {
                switch(err.getDetails().getMessage()) {
                    // The invalid token is cleared so later requests go out without authorization,
                    // but the toast still shows the generic message.
                    case "ERROR_INVALID_TOKEN":
                        clearAuth();
                        break;
                    // This case gets its own message; every request sends the X-RQ-Version header
                    // with the value 3.
                    case "ERROR_INVALID_VERSION":
                        msg_id = R.string.err_invalid_version;
                        break;
                }
            }
        }
        Log.d("RQ", e.getMessage(), e);
        Toast.makeText(app_context, msg_id, Toast.LENGTH_SHORT).show();
    }
}
