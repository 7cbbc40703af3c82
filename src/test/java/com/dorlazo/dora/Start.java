/*
 * Brings the app up the way a device would under Robolectric, inside a single test. It starts the
 * stub server and creates each content provider the manifest declares. Then it launches the
 * launcher activity, or the one named by the start.activity property, through its full lifecycle
 * setup. After draining the main looper, it walks the window's views to print each shown,
 * non-empty text with its view id. Finally it draws the whole window into a bitmap and writes it
 * as a PNG.
 */
package com.dorlazo.dora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start" the app under Robolectric: the Application and the launcher Activity come from
 * the manifest, with the back-end stand-in server (stubs/server) up. Prints the visible texts and saves target/start.png. Not matched by
 * surefire's default includes, so it only runs when asked:  mvn -B test -Dtest=Start
 * (-Dstart.activity=fully.qualified.Activity starts another activity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        server.StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        // content providers of the (merged) manifest, as a device creates them at process start
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // With no providers declared the array is null, so an empty array stands in for it.
        for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
            // Passing the ProviderInfo registers each provider under the authority the manifest
            // gives it.
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            System.out.println("[start] provider: " + p.name);
        }

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The property wins over the launcher; with neither, the check below fails.
        String name = System.getProperty("start.activity",
                intent == null ? null : intent.getComponent().getClassName());
        if (name == null) throw new IllegalStateException("no launcher activity in the manifest");
        // When only the property names an activity, a plain MAIN intent is built for it.
        if (intent == null) intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(app, name);

        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        // Runs the work the activity posted while starting, so the printed views and the picture
        // show its result.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[start] activity: " + name + " (title: " + activity.getTitle() + ")");

        View root = activity.getWindow().getDecorView();
        print(root);

        // The qualifiers give a 360x640 dp screen at xhdpi, two pixels per dp; the bitmap takes
        // the decor view's laid-out pixel size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + png.getAbsolutePath()
                + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static void print(View v) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                // A view without an id is printed by class name alone; otherwise its resource
                // entry name is appended after "#".
                String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
                System.out.println("[screen] " + v.getClass().getSimpleName() + id + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited depth first, in layout order.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
        }
    }
}
