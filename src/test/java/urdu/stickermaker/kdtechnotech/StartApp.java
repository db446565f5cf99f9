/*
 * Builds each screen from the intent its predecessor started, running each one for a while, until
 * a screen starts nothing more; that last screen is drawn.
 */
package urdu.stickermaker.kdtechnotech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import urdu.stickermaker.kdtechnotech.activity.MyStickerApp;

/**
 * The app's start in Robolectric, its host here (README: `mvn -q test -Dtest=StartApp`): the
 * application, then the manifest's launcher entry, the splash's wait, and the screen it opens.
 * Prints which screen is in front and saves a PNG of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.installProviders();
        MyStickerApp app = (MyStickerApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher component is loaded by class name, so whichever activity the manifest marks
        // as launcher is built, not a fixed class.
        Activity front = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // 2000 is longer than the splash's 1800 ms wait, so the next screen has already been
        // started when it is checked.
        AppHost.run(2000);
        Intent next = shadowOf(front).getNextStartedActivity();
        // Stops at the first screen that starts nothing within its run of 1000; screens that kept
        // starting each other would never end the loop.
        while (next != null) {
            front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            AppHost.run(1000);
            next = shadowOf(front).getNextStartedActivity();
        }
        View decor = front.getWindow().getDecorView();
        // Math.max(1, …) stops createBitmap from failing when the decor view has zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under target in the directory the test runs
        // from.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen in front: " + front.getClass().getSimpleName() + " (" + front.getTitle() + "); picture: " + png.getAbsolutePath());
    }
}
