/*
 * Runs the app once under Robolectric. It starts the server, binds the services, and sets up the
 * manifest's launcher activity from its launch intent. It then gives started services their
 * commands, prints the visible texts and the next activity opened, and saves a PNG of the window.
 */
package lt.aldeto.apps.farmiscatalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not one of the tests: its name doesn't end in Test). It starts the
 * catalogue server of stubs/ and the app from its manifest's launcher, prints the texts of the
 * first screen and saves a screenshot to target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Catalogue server: " + AppHost.server());
        AppHost.hostServices();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs after setup, so services started while the activity was created get their start
        // commands before the screen is read.
        AppHost.runStartedServices();

        View root = activity.getWindow().getDecorView();
        System.out.println("First screen: " + launcher.getSimpleName() + " \"" + activity.getTitle() + "\"");
        printTexts(root);
        // peek leaves the intent in the queue; it is null when the first screen opened nothing.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) System.out.println("It opens: " + next.getComponent().getShortClassName());

        // The bitmap takes the laid-out size of the decor view; the NATIVE graphics mode lets draw
        // paint real pixels.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        File file = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first, skipping any view that is not VISIBLE together with its
     * children, and prints only non-empty TextView texts, in layout order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
