/*
 * Runs under Robolectric with native graphics, so the activity is laid out and drawn into a real
 * bitmap. The launcher class is read from the package's launch intent rather than named in code,
 * so it follows the manifest. Time moves in 100 ms steps on both the wall clock and the paused
 * main looper, letting replies from other threads and posted main-thread work interleave as they
 * would on a device.
 */
package com.midezo.lieyou.pwb;

import android.app.Activity;
import android.content.Context;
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
import java.time.Duration;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test of the suite): starts the backend stand-in, launches the
 * app's launcher activity as Android would, lets it run for a few seconds, then writes a PNG of
 * the screen (-Dscreen, default target/screen.png) and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The port comes from the backend.port system property, default 0; pointAppHere then
        // directs the app's requests to this server.
        Backend backend = new Backend(Integer.getInteger("backend.port", 0));
        backend.pointAppHere();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // run.seconds defaults to 7, giving 70 steps; each step sleeps so other threads can work,
        // then advances the main looper by the same 100 ms.
        for (int i = 0; i < Integer.getInteger("run.seconds", 7) * 10; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View decor = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File screen = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(screen)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + "; screen written to " + screen);
        System.out.println("Texts on the screen:");
        printTexts(decor);
        backend.stop();
    }

    private static void printTexts(View view) {
        // Hidden and invisible views are skipped with their whole subtree, so only text actually
        // on screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Walks depth-first in child order and leaves out empty texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
