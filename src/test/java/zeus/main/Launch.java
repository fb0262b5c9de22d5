package zeus.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the host does and draws its window to target/screen.png; run it by name:
 * mvn test -Dtest=Launch (its name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void Start() throws Exception {
        // setup() runs the activity through create, start and resume, so the window is laid out
        // and has a size to draw.
        Main_Activity Activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        View Screen = Activity.getWindow().getDecorView();
        Bitmap Picture = Bitmap.createBitmap(Screen.getWidth(), Screen.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw produce real pixels.
        Screen.draw(new Canvas(Picture));
        // The relative path resolves against the working directory.
        File Output = new File("target/screen.png");
        try (FileOutputStream Stream = new FileOutputStream(Output)) {
            // PNG is lossless, so the quality of 100 has no effect.
            Picture.compress(Bitmap.CompressFormat.PNG, 100, Stream);
        }
        System.out.println("Screen: " + Output.getAbsolutePath());
    }
}
