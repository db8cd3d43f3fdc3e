/*
 * Follows the app's start-up chain one activity at a time. Each activity is built and set up from
 * the intent that opened it, the main looper is drained, and its decor view is drawn into a
 * numbered PNG. The first activity it started then becomes the next step. The walk ends once an
 * activity starts nothing, or starts an intent with no explicit component.
 */
package com.vr9.cv62.tvl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher activity in Robolectric, follows each screen it opens as a user's
 * start does, and saves a picture of every screen reached under target/screens/.
 * Run it with: mvn test -Dtest=StartScreens
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartScreens {

    @Test
    public void start() throws Exception {
        // Aims the crash-report SDK at a local address before any activity is created.
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 1; intent != null; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs work posted to the main looper, such as the ad stub's splash callbacks. An
            // activity that moves on from such a callback has then already started its next intent
            // before it is read below.
            ShadowLooper.idleMainLooper();
            save(activity, new File(dir, i + "-" + cls.getSimpleName() + ".png"));
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent with no component names no class for Class.forName, so the walk stops
            // there.
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size. At the configured 360 by 640 dp and xxhdpi (3x), a
        // full-screen window gives 1080 by 1920 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
