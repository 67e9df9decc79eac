// Host part of the start command (mvn -B test -Pstart): starts RqStubServer, points the app at it
// (rq.root_url), launches QuizzesActivity in Robolectric, prints the visible texts and writes
// target/start-intro.png, then dismisses the intro and does the same for target/start-screen.png.
package stubs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dk.garbevo.reklamequizzen.android.QuizzesActivity;
import dk.garbevo.reklamequizzen.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
  static RqStubServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = new RqStubServer(0);
    System.setProperty("rq.root_url", server.url());
    BranchStub.start();
    System.out.println("Stub API server: " + server.url() + "rq/v1/");
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void start() throws Exception {
    // No Google Play services on this device: binding to them fails.
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    QuizzesActivity activity = Robolectric.buildActivity(QuizzesActivity.class).setup().get();
    ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
    // The list and then the images arrive on other threads; their results are posted to the main looper.
    idle(() -> pager.getAdapter().getCount() > 0);
    View root = activity.getWindow().getDecorView();
    show(root, "start-intro.png");
    // A new user first sees the intro; its own button dismisses it and uncovers the featured quizzes.
    find(root, activity.getString(R.string.i_understand)).performClick();
    idle(() -> true);
    show(root, "start-screen.png");
    System.out.println("Featured quizzes in the pager: " + pager.getAdapter().getCount());
    assertTrue("no featured quizzes arrived from " + server.url(), pager.getAdapter().getCount() > 0);
  }

  static void idle(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && (!done.getAsBoolean() || i < 40); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

  static void show(View root, String name) throws Exception {
    System.out.println("QuizzesActivity shows:");
    print(root);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target", name);
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + png.getAbsolutePath());
  }

  static View find(View v, String text) {
    if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View r = find(((ViewGroup) v).getChildAt(i), text);
      if (r != null) return r;
    }
    return null;
  }

  static void print(View v) {
    if (!v.isShown()) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
  }
}
