/*
 * Starts IndexActivity against StandInServer, clicks each of the six bottom tabs in turn, and
 * writes a PNG of the whole window after each, named tab1.png to tab6.png.
 */
package com.renbenex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: the stand-in server on stubs/server/data.json, IndexActivity under Robolectric,
 * then opens each of the six tabs and writes a screenshot of it to target/screens.
 * Run with: mvn -B test -Dtest=AppStartExample
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartExample extends AppTestCase {

    /**
     * The array order sets the order of the clicks and the numbers in the file names.
     */
    private static final int[] TABS = {R.id.tv_tab_home, R.id.tv_tab_ddq, R.id.tv_tab_nine,
            R.id.tv_tab_editor, R.id.tv_tab_collect, R.id.tv_tab_personal};

    @Test
    public void openEachTab() throws Exception {
        IndexActivity activity = startApp().get();
        File dir = new File("target/screens");
        // Creates the output folder when it is missing, and leaves an existing one in place.
        dir.mkdirs();
        for (int i = 0; i < TABS.length; i++) {
            // settle after the click lets the tab's requests answer and its frames draw before the
            // capture.
            activity.findViewById(TABS[i]).performClick();
            settle();
            View root = activity.getWindow().getDecorView();
            // The bitmap matches the decor view's size, so the capture covers the status area and
            // every visible layer of the window.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, "tab" + (i + 1) + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
