/*
 * Exercises the field's touch modes through User's simulated taps, then inspects Main_Activity's
 * static Components and Wires lists and Cursor_Manager's static mode fields. Alpha holds a pending
 * wire end, while Delete and Moving_Part mark the delete and move modes. Menu ids 1, 2 and 3
 * choose New Field, Delete Component and Move Component. A part placed at x 300 has its left lead,
 * point 0, under x 180 and its right lead, point 1, under x 420.
 */
package zeus.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zeus.components.Component;
import zeus.components.Resistor;
import zeus.components.Source;
import zeus.components.Wire;

/** Place, edit, wire, delete, move and New Field, each from taps to its result. */
@RunWith(RobolectricTestRunner.class)
public class FieldTest {
    @Before
    public void Open() {
        User.Start();
    }

    @Test
    public void Place_A_Part_And_Cancel_The_Picker() throws Exception {
        // A tap on empty space opens the part picker, and its negative button places nothing.
        User.Tap(300, 200);
        User.Press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(Main_Activity.Components.isEmpty());

        // Closed by Back, the picker leaves the field taking taps.
        User.Tap(300, 200);
        User.Dialog().onBackPressed();
        User.Idle();
        User.Tap(300, 200);
        assertTrue(User.Dialog().isShowing());
        User.Press(AlertDialog.BUTTON_NEGATIVE);

        Component Part = User.Place(300, 200, 1);
        assertTrue(Part instanceof Resistor);
        // The part is stored at the tapped canvas pixel.
        assertEquals(300, Part.Position().X);
        assertEquals(200, Part.Position().Y);
        assertEquals(1, Main_Activity.Components.size());
    }

    @Test
    public void Edit_A_Source() throws Exception {
        Component Part = User.Place(300, 200, 0);

        User.Tap(300, 200);
        AlertDialog Dialog = User.Dialog();
        Spinner Type = Dialog.findViewById(R.id.type);
        assertEquals("Current", Type.getItemAtPosition(0));
        assertEquals("Voltage", Type.getItemAtPosition(1));
        ((EditText) Dialog.findViewById(R.id.Voltage_Field)).setText("5");
        ((CheckBox) Dialog.findViewById(R.id.Absolute_Voltage)).setChecked(true);
        // Position 1 is Voltage on a new source; the idle lets the spinner's selection apply
        // before Ok.
        Type.setSelection(1);
        ((CheckBox) Dialog.findViewById(R.id.polarity)).setChecked(true);
        User.Idle();
        User.Press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("5", Part.Voltage());
        assertTrue(Part.Absolute_Voltage());
        assertEquals("Voltage", Part.Type());
        // A checked polarity box is stored as polarity -1.
        assertEquals(-1, Part.Polarity());

        // Reopened: preloaded from the part, its type first; Ok with no change keeps type and
        // polarity.
        User.Tap(300, 200);
        Dialog = User.Dialog();
        assertEquals("5", ((EditText) Dialog.findViewById(R.id.Voltage_Field)).getText().toString());
        // Position 0 now holds the part's own type, so the spinner order follows the part.
        assertEquals("Voltage", ((Spinner) Dialog.findViewById(R.id.type)).getItemAtPosition(0));
        User.Press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Voltage", Part.Type());
        assertEquals(-1, Part.Polarity());

        // Cancel stores nothing.
        User.Tap(300, 200);
        ((EditText) User.Dialog().findViewById(R.id.Voltage_Field)).setText("9");
        User.Press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("5", Part.Voltage());

        // Closed by Back, the dialog leaves the field taking taps: the part opens again.
        User.Tap(300, 200);
        User.Dialog().onBackPressed();
        User.Idle();
        User.Tap(300, 200);
        assertTrue(User.Dialog().isShowing());
    }

    @Test
    public void Wire_Two_Parts() throws Exception {
        Component Alpha = User.Place(300, 200, 1);
        Component Beta = User.Place(300, 800, 1);

        // A second tap on the same part cancels.
        User.Tap(180, 200);
        // A first tap on a lead records that part as the pending end in Alpha.
        assertSame(Alpha, Cursor_Manager.Alpha[0]);
        User.Tap(420, 200);
        // Tapping the other lead of the same part clears Alpha and adds no wire.
        assertNull(Cursor_Manager.Alpha);
        assertTrue(Main_Activity.Wires.isEmpty());

        User.Tap(180, 200);
        User.Tap(420, 800);
        // Alpha's left lead to Beta's right lead gives one wire, whose ends read back as (Alpha,
        // 0) and (Beta, 1).
        assertEquals(1, Main_Activity.Wires.size());
        Object[] Ends = Main_Activity.Wires.get(0).Connections();
        assertSame(Alpha, ((Object[]) Ends[0])[0]);
        assertEquals(0, ((Object[]) Ends[0])[1]);
        assertSame(Beta, ((Object[]) Ends[1])[0]);
        assertEquals(1, ((Object[]) Ends[1])[1]);
    }

    @Test
    public void Delete_A_Wire_And_A_Wired_Part() throws Exception {
        Component Alpha = User.Place(300, 200, 1);
        Component Beta = User.Place(300, 800, 1);

        // A vertical wire from (180,200) to (180,800), deleted by a tap on its middle.
        User.Tap(180, 200);
        User.Tap(180, 800);
        // Delete mode is armed, and a tap halfway along the wire removes only the wire; the mode
        // then switches itself off.
        User.Menu(2);
        User.Tap(180, 500);
        assertTrue(Main_Activity.Wires.isEmpty());
        assertEquals(2, Main_Activity.Components.size());
        assertFalse(Cursor_Manager.Delete);

        User.Tap(180, 200);
        User.Tap(180, 800);
        User.Menu(2);
        // A tap on Alpha's body removes it and the wire attached to it, leaving Beta as the only
        // part.
        User.Tap(300, 200);
        assertEquals(1, Main_Activity.Components.size());
        assertSame(Beta, Main_Activity.Components.get(0));
        assertTrue(Main_Activity.Wires.isEmpty());
        assertFalse(Cursor_Manager.Delete);
    }

    @Test
    public void Move_A_Part() throws Exception {
        Component Part = User.Place(300, 200, 0);
        User.Menu(3);
        // In move mode the first tap picks the part, and the second drops it at the tapped pixel
        // and clears Moving_Part.
        User.Tap(300, 200);
        assertSame(Part, Cursor_Manager.Moving_Part);
        User.Tap(600, 500);
        assertEquals(600, Part.Position().X);
        assertEquals(500, Part.Position().Y);
        assertNull(Cursor_Manager.Moving_Part);
    }

    @Test
    public void New_Field_Clears_And_Placing_Works_Again() throws Exception {
        User.Place(300, 200, 0);
        // A bare Wire is added straight to the list so New Field has a wire to clear.
        Main_Activity.Wires.add(new Wire());
        User.Menu(1);
        assertTrue(Main_Activity.Components.isEmpty());
        assertTrue(Main_Activity.Wires.isEmpty());
        // After clearing, the picker opens again on empty space and choice 0 yields a Source.
        assertTrue(User.Place(300, 200, 0) instanceof Source);
    }
}
