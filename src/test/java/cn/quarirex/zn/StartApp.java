/*
 * Runs one full app start under Robolectric with native graphics and saves a picture of each
 * screen. It starts TestServer, sets up SplashActivity and captures it, then steps the main looper
 * until the splash has started an activity. It builds MainActivity from that intent, lets
 * TestServer settle so that responses can reach the screen, and captures it again. shot() lays the
 * decor view out at a fixed size before drawing, because nothing else in this test gives it a
 * size.
 */
package cn.quarirex.zn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import cn.quarirex.zn.activity.MainActivity;
import cn.quarirex.zn.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on its host, Robolectric: the backend stand-in on loopback, the launcher activity, then the
 * main screen once the splash has gone on. Writes a PNG of each screen shown to target/screens/.
 * Run it by name: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shot(splash.get(), "1-splash");
        Activity next = null;
        // The loop allows at most 200 steps of 100 ms, which is 20 seconds of looper time, and it
        // stops at the first started intent.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            android.content.Intent started = shadowOf(splash.get()).getNextStartedActivity();
            if (started != null) {
                // The splash's own intent is passed in, so MainActivity receives whatever extras
                // the splash put on it.
                next = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            }
        }
        if (next == null) {
            throw new AssertionError("the splash did not go on to MainActivity");
        }
        // Waits for any requests the main screen sent on creation, so the picture shows their
        // results.
        TestServer.settle();
        shot(next, "2-main");
        System.out.println("StartApp: " + next.getClass().getSimpleName() + " is showing; screens in target/screens/");
    }

    static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels equals the configured 360 by 640 dp at xhdpi, which has 2 pixels per
        // dp.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs also creates any missing parent folders, and it does no harm when the folder
        // already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
