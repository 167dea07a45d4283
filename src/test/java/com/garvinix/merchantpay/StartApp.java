/*
 * Starts the local merchant API server and launches the activity that answers the launcher intent
 * for this package. It then follows whichever activity each screen starts within a two-second
 * pause, until one screen starts nothing. Once pending API calls finish, it prints the final
 * screen's class and visible texts and draws its window into a PNG under target/start. The server
 * is stopped in a finally block, so a failure does not leave it running.
 */
package com.garvinix.merchantpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import merchantapi.MerchantApiServer;

/**
 * The start command (`mvn -q test -Dtest=StartApp`): runs the app in its host, Robolectric,
 * against the merchant API stand-in. Launches the manifest's launcher activity as Android would,
 * follows it to the screen it lands on, prints that screen's class and visible texts, and saves a
 * picture of it as target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // startServer also resets the session singleton and points the app's server URL at this
        // server, so the app talks to it from the first screen on.
        MerchantApiServer server = TestSession.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The query is limited to this package; get(0) takes the first match and throws if no
            // launcher activity resolves.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
            launch.setClassName(app, launcher.activityInfo.name);
            // setup drives the activity through create, start and resume, as a real launch would.
            Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
            // Each pass idles two seconds, so a splash that starts its next screen on a delay is
            // followed; the loop ends at the first screen that starts nothing.
            for (Intent next; (next = nextScreen(screen)) != null; ) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // Waits for the last screen's API calls and their callbacks, so the printed texts and
            // the picture show loaded data.
            TestSession.settle();
            System.out.println("Screen: " + screen.getClass().getName() + " (API server " + server.baseUrl() + ")");
            printTexts(screen.getWindow().getDecorView());

            View decor = screen.getWindow().getDecorView();
            // Sized to the laid-out decor view; NATIVE graphics mode lets draw produce real
            // pixels.
            Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(shot));
            File out = new File("target/start/screen.png");
            // Creates target/start on the first run, since FileOutputStream fails when the folder
            // is missing.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Picture: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The activity that this one starts within the splash pause, or null when it stays. */
    private static Intent nextScreen(Activity activity) {
        // idleFor advances the paused main looper's clock, running anything posted with a delay of
        // up to two seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, even if its children are marked visible.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            CharSequence hint = ((EditText) view).getHint();
            // Edit fields print as [hint: text] even when empty, so blank inputs still appear in
            // the output.
            System.out.println("  [" + (hint != null ? hint : "") + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
