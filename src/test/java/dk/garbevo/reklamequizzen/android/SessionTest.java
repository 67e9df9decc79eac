/*
 * Tests how App keeps and uses the auth token. A token stored at sign-up survives a simulated
 * process restart, and requests carry the "RQ" authorization and version header 3. A stale token
 * makes QuizzesActivity show the communication error and clears both token and uid, after which
 * the pager loads signed out. A request rejected for its version shows its own message and leaves
 * the session signed in.
 */
package dk.garbevo.reklamequizzen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.appspot.reklamequiz.rq.Rq;
import com.appspot.reklamequiz.rq.model.User;
import com.google.api.client.http.HttpHeaders;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends AppTestBase {
    @Test
    @SuppressWarnings("unchecked")
    public void tokenSurvivesRestartAndEveryRequestCarriesVersionAndToken() throws Exception {
        User me = signUp();
        String auth = App.getService().user().get().buildHttpRequest().getHeaders().getAuthorization();
        // The authorization header has the form "RQ " followed by word characters.
        assertTrue(auth.matches("RQ \\w+"));
        // a new process: the in-memory token is gone until App.onCreate reads it back
        Field f = App.class.getDeclaredField("authToken");
        // authToken is a private static AtomicReference; setting it to null through reflection
        // drops the in-memory copy while the stored one stays.
        f.setAccessible(true);
        ((AtomicReference<String>) f.get(null)).set(null);
        assertFalse(App.authenticated());
        resetSdks();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(App.authenticated());
        HttpHeaders h = App.getService().quizzes().list().buildHttpRequest().getHeaders();
        assertEquals("3", h.getFirstHeaderStringValue("X-RQ-Version"));
        assertEquals(auth, h.getAuthorization());
        // The same user id comes back, so the token read back by onCreate still authenticates.
        assertEquals(me.getId(), App.getService().user().get().execute().getId());
    }

    @Test
    public void invalidTokenIsClearedAndInvalidVersionHasItsOwnMessage() throws Exception {
        App.setAuthToken("stale");
        // A made-up token and uid make the first request fail as unauthorized.
        App.setUID("u0");
        ActivityController<QuizzesActivity> c = Robolectric.buildActivity(QuizzesActivity.class).setup();
        QuizzesActivity a = c.get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.err_comm), ShadowToast.getTextOfLatestToast());
        assertFalse(App.authenticated());
        assertNull(App.getUID());
        // After the failure clears the session, resuming loads the two featured quizzes without
        // auth.
        c.pause().resume();
        assertEquals(2, QuizzesActivityTest.loadedPager(a).getAdapter().getCount());

        signUp();
        Rq.Quizzes.List old = App.getService().quizzes().list();
        // Only this one request object is sent with version "2", so the server rejects it for its
        // version alone.
        old.getRequestHeaders().set("X-RQ-Version", "2");
        try {
            old.execute();
            fail();
        } catch (IOException e) {
            // showCommError turns the caught IOException into the toast checked below.
            App.showCommError(e);
        }
        assertEquals(a.getString(R.string.err_invalid_version), ShadowToast.getTextOfLatestToast());
        // Unlike an invalid token, a version error leaves the user signed in.
        assertTrue(App.authenticated());
    }
}
