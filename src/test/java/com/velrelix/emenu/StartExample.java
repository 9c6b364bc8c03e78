/*
 * Starts the server and builds the launcher, then waits for either the waiter login button or the
 * demo-data prompt. If the prompt shows, it accepts it, waits for the download's completion label
 * and confirms it, then waits for the welcome screen. The finished screen is drawn into a PNG, and
 * every visible text is printed.
 */
package com.velrelix.emenu;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the server stand-in, then the launcher as the device would start it,
 * until the welcome screen shows; writes target/screens/start.png and prints the screen's text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        StandIn standIn = StandIn.start();
        Activity_BuffetEnter activity = Robolectric.buildActivity(Activity_BuffetEnter.class).setup().get();
        // The launcher can end in either state, so both are accepted here and the prompt is
        // handled only when it is present.
        StandIn.waitUntil("the welcome screen or the demo-data prompt",
                () -> activity.findViewById(R.id.btn_waiter_login) != null || StandIn.alert("演示数据") != null);
        if (StandIn.alert("演示数据") != null) {
            System.out.println("演示模式下未发现演示数据 -> 是");
            StandIn.alert("演示数据").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StandIn.waitUntil("the demo data", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                    && "完成".contentEquals(((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText()));
            ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StandIn.waitUntil("the welcome screen", () -> activity.findViewById(R.id.btn_waiter_login) != null);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode is what gives the
        // drawing real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/start.png");
        // mkdirs creates target/screens if it is missing, so the write below can open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
        System.out.println("screen: " + png.getAbsolutePath());
        // The server stops here; its temp data directory stays on disk.
        standIn.stop();
    }

    private static void printTexts(View view) {
        // Walks the tree depth first; buttons are TextViews, so their labels print, and views that
        // are not shown are skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
