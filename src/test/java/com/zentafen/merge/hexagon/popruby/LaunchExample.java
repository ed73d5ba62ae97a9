/*
 * Prints rather than asserts. It prints MainActivity's view tree before and after the director is
 * reported ready, then the scripts the engine bridge received. It then draws the decor view into a
 * bitmap and saves it as a PNG. Native graphics mode is what lets drawing produce real pixels.
 */
package com.zentafen.merge.hexagon.popruby;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.zentafen.merge.hexagon.popruby.protocol.CocosNativeCallAndroid;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import app.ads.AdLauncher;

/** The start: Robolectric creates App, launches MainActivity and lets the engine report its director ready. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== MainActivity after start ==");
        print(activity.getWindow().getDecorView(), "");

        CocosNativeCallAndroid.directorInitSuccess_popruby();
        // Runs the posted work, such as the mask fade, before the second print.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("== MainActivity after directorInitSuccess ==");
        print(activity.getWindow().getDecorView(), "");
        System.out.println("== scripts the engine bridge got ==");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            System.out.println(item.msg);
        }

        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/launch.png");
    }

    private static void print(View view, String indent) {
        // Only views with an id get a resource name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // Marks the mask view so it can be found in the printed tree.
        String mask = view == AdLauncher.getInstance().maskView ? " (the mask)" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x" + view.getHeight() + mask);
        // Walks the tree depth first, indenting two spaces per level.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
