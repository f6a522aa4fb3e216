package vmax.com.emplogin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command (./run.sh start): launches the manifest's launcher and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity activity = TestSupport.launch();
        System.out.println("SCREEN| " + activity.getClass().getSimpleName() + " is showing:");
        for (String line : TestSupport.screen(activity).split("\n")) {
            if (!line.isEmpty()) System.out.println("SCREEN|   " + line);
        }
    }
}
