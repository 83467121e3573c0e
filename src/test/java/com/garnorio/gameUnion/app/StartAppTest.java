/*
 * Launches the app as a launcher would and advances time past the splash. It builds the main
 * screen from the intent the splash started and waits for the home content to load. It then draws
 * the window's decor view into a bitmap and writes it as a PNG. Native graphics mode and the fixed
 * qualifiers make the drawing real, at 360x640 dp and xhdpi, which is 720x1280 pixels.
 */
package com.garnorio.gameUnion.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: runs the app from its launcher against the backend stand-in, lets the splash
 * pass and saves a picture of the main screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void startsFromLauncherAndShowsMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the resolved launch intent, so the splash is not named
        // here.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // 3 s of looper time lets the splash hand over and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView keyword = (TextView) main.findViewById(R.id.search_text);
        ListView games = ((CarryLoadingListView) main.findViewById(R.id.home_union_game)).getListView();
        long begin = System.currentTimeMillis();
        // the keyword, the home tab's games and, a little later, their pictures
        Backend.waitFor(() -> {
            // Each pass advances 100 ms. The wait ends once three things hold: the keyword is set;
            // the game list has rows beyond its headers, for example 3 adapter items with 1
            // header; and more than 2 s of real time have passed, which gives the game pictures
            // time to load.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return keyword.getText().length() > 0 && games.getAdapter().getCount() > games.getHeaderViewsCount()
                    && System.currentTimeMillis() - begin > 2000;
        });

        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the picture matches the configured
        // screen.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist, or FileOutputStream throws FileNotFoundException.
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen saved to " + file.getAbsolutePath());
    }
}
