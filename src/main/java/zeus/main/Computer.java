package zeus.main;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public class Computer {
    /**
     * Vectors print as their coordinates; anything else uses string concatenation, so null becomes
     * "null".
     */
    public static String Handle(Object Input) {
        String Output;

        if (Input instanceof Vector) {
            Output = "X: " + ((Vector) Input).X + " Y: " + ((Vector) Input).Y;
        } else {
            Output = Input + "";
        }

        return Output;
    }

    public static void Print(Object Input) {
        Log.d("Client", Handle(Input));
    }

    /**
     * Sets the system stream volume to Settings.Volume (0 to 100), scaled to the stream's own
     * range, on every click before playing the key-click sound.
     */
    public static void Play_Sound() {
        AudioManager Audio_Manager = (AudioManager)Main_Activity.Application.getSystemService(Context.AUDIO_SERVICE);
        int Maximum = Audio_Manager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        Audio_Manager.setStreamVolume(AudioManager.STREAM_SYSTEM, Math.round(Settings.Volume * Maximum / 100f), 0);
        Audio_Manager.playSoundEffect(AudioManager.FX_KEY_CLICK,0.0f);
    }
}
