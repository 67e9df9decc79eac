// Host part of the start command (mvn -B test -Pstart): starts RqStubServer, points the app at it
// (rq.root_url), launches QuizzesActivity in Robolectric, prints the visible texts and writes
// target/start-screen.png.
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
    for (int i = 0; i < 200 && (pager.getAdapter().getCount() == 0 || i < 40); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    View root = activity.getWindow().getDecorView();
    System.out.println("QuizzesActivity shows:");
    print(root);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/start-screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + png.getAbsolutePath());
    assertTrue("no featured quizzes arrived from " + server.url(), pager.getAdapter().getCount() > 0);
  }

  static void print(View v) {
    if (!v.isShown()) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
  }
}
