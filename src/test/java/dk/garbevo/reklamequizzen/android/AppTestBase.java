package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appspot.reklamequiz.rq.model.User;
import com.google.api.client.util.DateTime;

import com.parse.Parse;

import io.branch.referral.Branch;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.RqStubServer;

/**
 * Base of the app's tests: one stub API server per JVM that the app is pointed at (rq.root_url,
 * read in App.onCreate) before Robolectric creates App, waits on the main looper while AsyncTasks
 * run, and a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final AtomicInteger users = new AtomicInteger();

    @BeforeClass
    public static synchronized void startStubServer() throws Exception {
        if (System.getProperty("rq.root_url") == null) {
            System.setProperty("rq.root_url", new RqStubServer(0).url());
            stubs.BranchStub.start();
        }
    }

    /** App's token lives in a static, which outlives the test's preferences. */
    @After
    public void signOut() {
        App.clearAuth();
    }

    /** Parse and Branch initialize once per process; Robolectric creates App again for each test. */
    @After
    public void resetSdks() throws Exception {
        // Its command cache can't be torn down under Robolectric (no connectivity notifier), so it
        // is dropped before destroy() resets the plugins.
        Field queue = Parse.class.getDeclaredField("eventuallyQueue");
        queue.setAccessible(true);
        queue.set(null, null);
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
        // Branch's singletons likewise, once a request in flight has come back on this test's looper.
        Object branch = Branch.getInstance();
        Field inFlight = Branch.class.getDeclaredField("networkCount_");
        inFlight.setAccessible(true);
        for (int i = 0; i < 200 && branch != null && inFlight.getInt(branch) > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (String f : new String[] {"Branch.branchReferral_", "PrefHelper.prefHelper_", "ServerRequestQueue.SharedInstance"}) {
            Field single = Class.forName("io.branch.referral." + f.split("\\.")[0]).getDeclaredField(f.split("\\.")[1]);
            single.setAccessible(true);
            single.set(null, null);
        }
    }

    /** No Google Play services on this device: binding to them fails (Robolectric would connect a null binder). */
    @Before
    public void noPlayServices() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /** Runs the main looper until the condition holds (AsyncTask results are posted to it). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** From here on AsyncTasks (the app's requests among them) wait in the returned list. */
    static List<Runnable> holdTasks() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs the held tasks, lets later ones run as usual, and hands the results over on the main looper. */
    static void runHeld(List<Runnable> held) {
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String newEmail() {
        return "user" + users.incrementAndGet() + "-" + System.nanoTime() + "@example.com";
    }

    /** Signs a new user up through the app's own client and stores the token as SigninActivity does. */
    static User signUp() throws Exception {
        User u = new User().setName("Test Bruger").setEmail(newEmail()).setPassword("hemmelig1")
                .setGender("female").setBirthdate(new DateTime("1990-01-01T00:00:00Z"));
        App.setAuthToken(App.getService().users().add(u).execute().getToken());
        User me = App.getService().user().get().execute();
        App.setUID(me.getId());
        return me;
    }

    /** First view under root (depth first) that matches, or null. */
    static View find(View root, Predicate<View> p) {
        if (p.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), p);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The first TextView under root that shows exactly this text. */
    static TextView withText(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first TextView under root whose text contains part. */
    static TextView containing(View root, String part) {
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(part));
    }

    static TextView containing(Activity a, int id) {
        return containing(a.getWindow().getDecorView(), a.getString(id));
    }

    /** The first view of class c under the activity's content that has a click listener. */
    static <T extends View> T clickable(Activity a, Class<T> c) {
        return c.cast(find(a.findViewById(android.R.id.content), v -> c.isInstance(v) && v.hasOnClickListeners()));
    }

    /** The activity's layout: the one child of its content view. */
    static ViewGroup layoutRoot(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }
}
