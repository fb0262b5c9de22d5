/*
 * Sets the static Settings.Volume before the app starts, opens Settings through menu id 4 and
 * launches Settings_Activity from the intent that click recorded. The bar runs from 0 to 10 and
 * starts at Volume / 10, so 50 gives 5. Moving it sets Volume to ten times the progress and sets
 * the system stream to round(progress × maximum / 10); with a maximum of 7, progress 3 would give
 * round(2.1) = 2.
 */
package zeus.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Settings screen's volume bar and the click volume it sets. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void The_Volume_Bar_Sets_The_Click_Volume() {
        Settings.Volume = 50;
        Main_Activity Activity = User.Start();
        User.Menu(4);
        Intent Started = shadowOf(Activity).getNextStartedActivity();
        assertEquals(Settings_Activity.class.getName(), Started.getComponent().getClassName());

        // Robolectric records the started intent but does not open the screen, so the test builds
        // it from that intent.
        ActivityController<Settings_Activity> Screen = Robolectric.buildActivity(Settings_Activity.class, Started).setup();
        SeekBar Bar = Screen.get().findViewById(R.id.Volume_Bar);
        assertEquals(5, Bar.getProgress());
        assertEquals(10, Bar.getMax());

        AudioManager Audio = (AudioManager) Activity.getSystemService(Context.AUDIO_SERVICE);
        int Maximum = Audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        Bar.setProgress(0);
        assertEquals(0, Audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
        Bar.setProgress(3);
        assertEquals(30, Settings.Volume);
        assertEquals(Math.round(3 * Maximum / 10f), Audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
        Screen.pause().stop().destroy();
        // The stored value outlives the Settings screen.
        assertEquals(30, Settings.Volume);

        // Back on the field, a menu choice plays the click at that volume.
        Audio.setStreamVolume(AudioManager.STREAM_SYSTEM, Maximum, 0);
        User.Start();
        // Menu id 3 serves here only to play the click, which brings the system stream back down
        // from maximum to the stored level.
        User.Menu(3);
        assertEquals(Math.round(3 * Maximum / 10f), Audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
    }
}
