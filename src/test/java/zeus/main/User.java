package zeus.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import zeus.components.Component;

/**
 * Drives the app as its user does: starts Main_Activity, taps the field, answers the latest
 * dialog and picks menu items. The app's state is static, so Start clears what an earlier test
 * left.
 */
class User {
    /**
     * Set by Start. Tap and Menu act on it, so Start must run first.
     */
    static Main_Activity Activity;

    static Main_Activity Start() {
        // Static state outlives the activity, so a new activity alone would inherit the last
        // test's parts and cursor mode.
        Main_Activity.Components.clear();
        Main_Activity.Wires.clear();
        Cursor_Manager.Active = false;
        Cursor_Manager.Delete = false;
        Cursor_Manager.Moving = 0;
        Cursor_Manager.Alpha = null;
        Cursor_Manager.Moving_Part = null;
        Activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        return Activity;
    }

    /** Waits out Cursor_Manager's 1.2 s guard, then taps (down, up) at canvas pixel (X,Y). */
    static void Tap(int X, int Y) throws InterruptedException {
        // 1.3 s clears the 1.2 s guard with 0.1 s to spare, so each tap costs about 1.4 s.
        Thread.sleep(1300);
        View Field = ((ViewGroup) Activity.findViewById(android.R.id.content)).getChildAt(0);
        // The arguments are down time, event time, action, x, y and meta state. The up event's
        // time of 100 matches the 100 ms sleep.
        Field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, X, Y, 0));
        Thread.sleep(100);
        Field.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, X, Y, 0));
        // Runs posted work, so any dialog the tap opens exists before Dialog() looks for it.
        Idle();
    }

    static AlertDialog Dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Chooses an item of the latest dialog's list: 0 Source, 1 Resistor in the picker. */
    static void Choose(int Which) {
        shadowOf(Dialog()).clickOnItem(Which);
        Idle();
    }

    /** Presses a button of the latest dialog: AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    static void Press(int Button) {
        Dialog().getButton(Button).performClick();
        Idle();
    }

    /** Taps empty space at (X,Y) and picks the part: 0 Source, 1 Resistor. */
    static Component Place(int X, int Y, int Which) throws InterruptedException {
        Tap(X, Y);
        Choose(Which);
        // The part the picker adds is taken as the last one in the list.
        return Main_Activity.Components.get(Main_Activity.Components.size() - 1);
    }

    static void Menu(int ID) {
        shadowOf(Activity).clickMenuItem(ID);
        Idle();
    }

    static void Idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
