package com.zalravik.shoppingguide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: the stub server and IndexActivity in one run. It waits for the
 * home tab's categories and pick goods, prints the texts the window shows and writes
 * target/start-screen.png. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHarness.startServer();
        IndexActivity activity = AppHarness.start(IndexActivity.class, new Intent());
        final View window = activity.getWindow().getDecorView();
        AppHarness.waitFor("the home tab", () -> AppHarness.texts(activity.findViewById(R.id.custom_smart_text_tab)).size() > 1
                && AppHarness.texts(window).stream().anyMatch(text -> text.startsWith("已售")));
        System.out.println("Window texts: " + AppHarness.texts(window));
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
        AppHarness.stopServer();
    }
}
