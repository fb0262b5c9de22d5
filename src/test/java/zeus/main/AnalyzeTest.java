/*
 * Checks the Analyze action, menu id 5, from start to finish. One test builds a series circuit
 * through taps and dialogs; the others put parts and wires straight into Main_Activity's static
 * lists with Part and Connect. Every test first calls User.Start, which clears that shared state
 * and opens a fresh activity. Results are read back as strings from each part's Current and
 * Voltage, and failed runs are counted through the toasts Robolectric records.
 */
package zeus.main;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zeus.components.Component;
import zeus.components.Resistor;
import zeus.components.Source;
import zeus.components.Wire;

/** Analyze solves the drawn circuit and writes the results into the parts. */
@RunWith(RobolectricTestRunner.class)
public class AnalyzeTest {
    @Before
    public void Open() {
        User.Start();
    }

    /** Taps the part at (X,Y), types into the field with the given id and presses Ok. */
    static void Enter(int X, int Y, int Field, String Value, boolean Voltage_Type) throws Exception {
        User.Tap(X, Y);
        AlertDialog Dialog = User.Dialog();
        ((EditText) Dialog.findViewById(Field)).setText(Value);
        if (Voltage_Type) {
            ((Spinner) Dialog.findViewById(R.id.type)).setSelection(1);
            User.Idle();
        }
        User.Press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void Analyze_A_Drawn_Circuit() throws Exception {
        Component Supply = User.Place(300, 200, 0);
        Component Low = User.Place(300, 500, 1);
        Component High = User.Place(300, 800, 1);
        Component Extra = User.Place(900, 500, 1);
        Enter(300, 200, R.id.Voltage_Field, "10", true);
        Enter(300, 500, R.id.Resistance_Field, "2", false);
        Enter(300, 800, R.id.Resistance_Field, "3", false);
        // Taps at x 180 and 420 hit the left lead (point 0) and the right lead (point 1) of a part
        // centred at x 300. Each pair of taps draws one wire: supply left to the 2 ohm part, that
        // part's right lead to the 3 ohm part, and that part's right lead back to the supply.
        User.Tap(180, 200);
        User.Tap(180, 500);
        User.Tap(420, 500);
        User.Tap(180, 800);
        User.Tap(420, 800);
        User.Tap(420, 200);
        assertEquals(3, Main_Activity.Wires.size());

        User.Menu(5);
        // In series, 10 V over 2 + 3 ohms gives 2 A, so the drops are 2 × 2 = 4 V and 2 × 3 = 6 V.
        // The unwired Extra gets no result.
        assertEquals("2", Low.Current());
        assertEquals("4", Low.Voltage());
        assertEquals("2", High.Current());
        assertEquals("6", High.Voltage());
        assertEquals("2", Supply.Current());
        assertEquals("10", Supply.Voltage());
        assertEquals("", Extra.Voltage());

        // The Options dialog then shows the results.
        User.Tap(300, 800);
        assertEquals("6", ((EditText) User.Dialog().findViewById(R.id.Voltage_Field)).getText().toString());
    }

    /**
     * Only a Resistor takes Value as a resistance. For a source, Type "Voltage" sets both type and
     * voltage, while any other Type sets only the current and leaves the source's own type
     * unchanged.
     */
    static Component Part(Component Item, String Type, String Value) {
        Main_Activity.Components.add(Item);
        if (Item instanceof Resistor) {
            Item.Set_Resistance(Value, true);
        } else if (Type.equals("Voltage")) {
            Item.Set_Type(Type);
            Item.Set_Voltage(Value, false);
        } else {
            Item.Set_Current(Value, false);
        }
        return Item;
    }

    /**
     * Each wire end is a {component, lead index} pair, and the wire is added without taps.
     */
    static void Connect(Component Alpha, int Alpha_Point, Component Beta, int Beta_Point) {
        Wire Section = new Wire();
        Section.Connect(new Object[] {Alpha, Alpha_Point}, new Object[] {Beta, Beta_Point});
        Main_Activity.Wires.add(Section);
    }

    @Test
    public void A_Current_Source_Drives_Toward_Its_Arrow() {
        Component Supply = Part(new Source(), "Current", "2");
        Component Load = Part(new Resistor(), "", "3");
        // Supply lead 1 feeds load lead 0, so 2 A through 3 ohms gives 6 V.
        Connect(Supply, 1, Load, 0);
        Connect(Load, 1, Supply, 0);
        User.Menu(5);
        assertEquals("6", Load.Voltage());
        assertEquals("2", Load.Current());
        assertEquals("6", Supply.Voltage());
        assertEquals("2", Supply.Current());
        assertEquals(true, Load.Absolute_Resistance());

        // Reversed, the arrow points at the left lead, so the current runs the other way.
        Supply.Set_Polarity(-1);
        // After the reversal the load's readings flip to -6 and -2, while the supply still reports
        // 6.
        User.Menu(5);
        assertEquals("-6", Load.Voltage());
        assertEquals("-2", Load.Current());
        assertEquals("6", Supply.Voltage());
    }

    @Test
    public void Bad_Input_Shows_Error_And_Changes_Nothing() {
        Component Supply = Part(new Source(), "Voltage", "ten");
        Component Load = Part(new Resistor(), "", "5");
        Connect(Supply, 0, Load, 0);
        Connect(Load, 1, Supply, 1);
        Load.Set_Voltage("1", false);
        int Toasts = ShadowToast.shownToastCount();

        // Each of the four analyses here meets one bad circuit in turn: a non-numeric voltage, an
        // empty one, a shorted source and a current source with an open lead.
        User.Menu(5);
        Supply.Set_Voltage("", false);
        User.Menu(5);
        // A voltage source shorted by a wire.
        Supply.Set_Voltage("10", false);
        Connect(Supply, 0, Supply, 1);
        User.Menu(5);
        // A current source with an open lead.
        Main_Activity.Wires.remove(2);
        // Index 2 is removed before index 1 so the second removal still hits the intended wire.
        // Only Supply 0 to Load 0 remains, which leaves Supply lead 1 open.
        Main_Activity.Wires.remove(1);
        Supply.Set_Type("Current");
        Supply.Set_Current("1", false);
        User.Menu(5);

        assertEquals(Toasts + 4, ShadowToast.shownToastCount());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        // The hand-set load voltage survives and its current stays empty, so no failed run wrote
        // results.
        assertEquals("1", Load.Voltage());
        assertEquals("", Load.Current());
        assertEquals("10", Supply.Voltage());
    }
}
