/*
 * Shows the settings screen and ties a seek bar to Settings.Volume. On creation it registers
 * itself as Main_Activity's current activity and context and initializes Data before loading the
 * layout.
 */
package zeus.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;

import zeus.components.Component;
import zeus.components.Data;

public class Settings_Activity extends AppCompatActivity {
    public static Component[][] Field = null;

    Overlay Main = null;

    //Layout Object
    SeekBar Volume_Bar;

    @Override
    protected void onCreate (Bundle Instance_State) {
        super.onCreate(Instance_State);

        Main_Activity.Application = this;
        Main_Activity.Contextion = this;

        Data.Initialize();

        setContentView(R.layout.settings);

        Volume_Bar = (SeekBar) findViewById(R.id.Volume_Bar);
        // The bar works in tenths of the volume, so a volume of 70 shows as 7 and moving the bar
        // to 4 stores 40.
        Volume_Bar.setProgress(Settings.Volume / 10);
        Volume_Bar.setMax(10);
        Volume_Bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar Bar, int Progress, boolean User) {
                Settings.Volume = Volume_Bar.getProgress() * 10;
                // A sound plays on each change so the new level can be heard at once.
                Computer.Play_Sound();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stores the bar's value once more as the screen closes.
        Settings.Volume = Volume_Bar.getProgress() * 10;
    }
}
