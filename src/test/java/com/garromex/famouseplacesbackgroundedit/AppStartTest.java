/*
 * Robolectric test of app start. It checks the application class, runs the splash activity,
 * advances the main looper until it has started the next screen, builds the home activity from
 * that intent and renders the home activity's decor view into a PNG.
 */
package com.garromex.famouseplacesbackgroundedit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: launches the app from its launcher (through MyApplication), lets the
 * splash run, prints the screen it reaches and writes a PNG of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensTheHomeScreen() throws Exception {
        TestDevice.prepare(true);
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        Places_First_Screen splash = Robolectric.buildActivity(Places_First_Screen.class).setup().get();
        // Advancing the main looper's clock by five seconds runs work the splash posted with a
        // delay inside that window. If nothing had been started yet, getNextStartedActivity would
        // return null and next.getComponent() would throw.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Places_Background_Screen.class.getName(), next.getComponent().getClassName());

        // The home screen is built from the very intent the splash started, so any extras it
        // carries reach it.
        Places_Background_Screen home = Robolectric.buildActivity(Places_Background_Screen.class, next).setup().get();
        System.out.println("Reached screen: " + home.getClass().getSimpleName());
        View root = home.getWindow().getDecorView();
        // Each side is at least 1 because createBitmap rejects a zero width or height, which a
        // decor view that was never laid out has.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream does not create directories, so the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
