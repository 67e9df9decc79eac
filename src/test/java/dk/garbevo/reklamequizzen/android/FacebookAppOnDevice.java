package dk.garbevo.reklamequizzen.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.facebook.FacebookSdk;
import com.facebook.share.widget.AppInviteDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The Facebook app (com.facebook.katana), another program on the device, stood in for through
 * Robolectric's package manager: its platform provider tells the protocol versions it speaks
 * (share 20130618, app invites 20140701) and its platform activity takes the SDK's dialog intents.
 * The device is an emulator ("generic" brand) running a debuggable build, where the SDK skips the
 * check of the Facebook app's signature.
 */
public class FacebookAppOnDevice {
    public static void install() throws InterruptedException {
        ShadowBuild.setBrand("generic");
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        FacebookSdk.getApplicationContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName activity = new ComponentName("com.facebook.katana", "com.facebook.katana.PlatformActivity");
        pm.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter("com.facebook.platform.PLATFORM_ACTIVITY");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(activity, filter);
        ProviderInfo provider = pm.addProviderIfNotPresent(new ComponentName("com.facebook.katana", Versions.class.getName()));
        provider.authority = "com.facebook.katana.provider.PlatformProvider";
        pm.addOrUpdateProvider(provider);
        Robolectric.buildContentProvider(Versions.class).create(provider);
        // The SDK keeps the versions it last found and looks again in the background when asked.
        for (int i = 0; i < 100 && !AppInviteDialog.canShow(); i++) {
            Thread.sleep(20);
        }
    }

    public static class Versions extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"version"});
            c.addRow(new Object[] {20130618});
            c.addRow(new Object[] {20140701});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
