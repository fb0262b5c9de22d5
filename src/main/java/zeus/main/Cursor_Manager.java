/*
 * Touch handler for the field. Each accepted tap drops a carried part, deletes a part or wire,
 * opens a part's options dialog, starts or finishes a wire between lead tips, or offers a menu of
 * new parts at the tap. Static flags carry state between taps and the menu: Main_Activity sets
 * Delete and Moving and they are consumed here. Alpha holds the first end of a pending wire, and
 * Selected_Part hands the tapped part to Options_View. Active and Spam block input while a dialog
 * is open or shortly after an accepted tap.
 */
package zeus.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zeus.components.Component;
import zeus.components.Data;
import zeus.components.Wire;

public class Cursor_Manager implements View.OnTouchListener {
    /**
     * True while an options or add-part dialog is open. Every touch is ignored until a button or a
     * cancel clears it.
     */
    static boolean Active = false;
    /**
     * Set when the tap hits a part body or lead tip. If it stays false, the tap opens the add-part
     * menu.
     */
    static boolean Action = false;
    /**
     * Set by the Delete Component menu item and cleared once the next accepted tap has been
     * handled.
     */
    static boolean Delete = false;
    /**
     * 0 is idle, 1 waits for a part to pick up, and 2 carries Moving_Part until the next tap drops
     * its centre there.
     */
    static int Moving = 0;

    /**
     * Holds {part, lead index} for the first tip of a wire in progress, or null when no wire is
     * pending.
     */
    static Object[] Alpha = null;
    static Component Selected_Part = null;
    static Component Moving_Part = null;

    /**
     * Volatile because Delay threads clear it while the UI thread reads it.
     */
    static volatile boolean Spam = false;

    /**
     * Half-width of the square around a lead tip that counts as touching that tip.
     */
    int Point_Radius = 120;
    /**
     * A wire is deleted when the tap lies within this distance of a point on it.
     */
    int Line_Radius = 100;

    /**
     * Receives every motion event, not only presses; the Spam gate makes one press act once. Every
     * path returns true, so the view consumes each event.
     */
    public boolean onTouch(View Input_View, MotionEvent Event) {
        int X = (int)Event.getX();
        int Y = (int)Event.getY();

        if (Active || Spam) {return true;}
        // Set here, so the rest of this tap's events are ignored before the thread runs.
        Spam = true;
        new Delay().start();

        Computer.Play_Sound();

        Action = false;

        // A carried part is dropped at the tap before any hit-testing, so this tap selects nothing
        // else.
        if (Moving == 2) {
            Moving_Part.Set_Position(X,Y);
            Moving_Part = null;
            Moving = 0;
            return true;
        }

        for (final Component Part : Main_Activity.Components) {
            final Vector Bounds = Part.Bounds();
            Vector[] Points = Part.Connect_Points();

            // A body hit takes precedence. Each branch below leaves this part before its tips are
            // checked, even though the tip squares overlap the body: a tip at X+120 with radius
            // 120 covers X to X+240.
            if (X > Part.Position().X - Bounds.X && X < Part.Position().X + Bounds.X &&
                    Y > Part.Position().Y - Bounds.Y && Y < Part.Position().Y + Bounds.Y) {
                Action = true;

                // Deleting a part first gathers every wire with an end on it, so no wire is left
                // referring to a removed part.
                if (Delete) {
                    List<Wire> Remove_List = new ArrayList<>();

                    // Wires are gathered first and removed afterwards, so the wire list is not
                    // changed while it is being read.
                    for (int c=0; c<Main_Activity.Wires.size(); c++) {
                        Wire Section = Main_Activity.Wires.get(c);

                        for (Object Connection : Section.Connections()) {
                            Component Reference = (Component)(((Object[])Connection)[0]);

                            if (Reference.equals(Part)) {
                                Remove_List.add(Section);
                            }
                        }
                    }

                    Iterator<Wire> Wire_Iterator = Remove_List.iterator();
                    while (Wire_Iterator.hasNext()) {
                        Wire Section = Wire_Iterator.next();
                        Main_Activity.Wires.remove(Section);
                    }

                    // The for-each over Components must stop right after this removal, and both
                    // branches below do so. When no wire was removed, it breaks out, and the wire
                    // scan further down still runs before Delete is cleared.
                    Main_Activity.Components.remove(Part);

                    // Stops the scan after a deletion and ends the mode.
                    if (Remove_List.size() > 0) {
                        Delete = false;
                        return true;
                    } else {break;}
                }

                // In move mode the tapped part is picked up, and the next tap drops it.
                if (Moving == 1) {
                    Moving_Part = Part;
                    Moving = 2;
                    continue;
                }

                // Options_View reads this while it is constructed just below, so it must be
                // assigned first.
                Selected_Part = Part;

                AlertDialog.Builder Builder = new AlertDialog.Builder(Main_Activity.Application);
                Builder.setTitle("Options");
                Builder.setView(new Options_View(Main_Activity.Contextion));

                Builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface Dialog, int Which) {
                        Computer.Play_Sound();
                        Active = false;

                        // Values are stored as typed. Analyze parses them only when solving, so
                        // text that is not a number surfaces there as Error.
                        Part.Set_Current(Options_View.Current_Field.getText().toString(),Options_View.Absolute_Current.isChecked());
                        Part.Set_Voltage(Options_View.Voltage_Field.getText().toString(),Options_View.Absolute_Voltage.isChecked());
                        Part.Set_Resistance(Options_View.Resistance_Field.getText().toString(),Options_View.Absolute_Resistance.isChecked());

                        // Options_View.Type holds the spinner's last choice.
                        Part.Set_Type(Options_View.Type);

                        // The checkbox toggles rather than sets: each Ok with it checked flips
                        // Polarity between 1 and -1.
                        if (Options_View.Reverse_Polarity.isChecked()) {
                            if (Part.Polarity() == 1) {
                                Part.Set_Polarity(-1);
                            } else {
                                Part.Set_Polarity(1);
                            }
                        }

                        Dialog.dismiss();
                        Action = false;
                    }
                });

                Builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface Dialog, int Which) {
                        Computer.Play_Sound();
                        Active = false;
                        Dialog.dismiss();
                        Action = false;
                    }
                });

                // Back or a tap outside the dialog ends it as Cancel does.
                Builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface Dialog) {
                        Active = false;
                        Action = false;
                    }
                });

                Builder.show();
                // Blocks further touches until the dialog closes.
                Active = true;
                new Delay().start();

                continue;
            }

            for (int c=0; c<Points.length; c++) {
                // Connect points are offsets, so adding Position gives the tip on screen. For
                // example, a part at (300,200) has its tips at (180,200) and (420,200).
                Vector Point = Points[c].Add(Part.Position());

                if (X >= Point.X - Point_Radius && X <= Point.X + Point_Radius && Y >= Point.Y - Point_Radius
                        && Y <= Point.Y + Point_Radius) {

                    Action = true;

                  // The first tip tapped starts a wire and the second finishes it. A second tip on
                  // the same part drops the pending end without making a wire.
                  if (Alpha == null) {
                      Alpha = new Object[]{Part, c};
                  } else {
                      if (Part != Alpha[0]) {
                          final Wire Connection = new Wire();
                          Connection.Connect(Alpha, new Object[]{Part, c});

                          Main_Activity.Wires.add(Connection);
                      }
                      Alpha = null;
                  }

                    new Delay().start();
                }
            }
        }

        // Still in delete mode here, either because no part was hit or because a deleted part had
        // no wires. Every wire passing near the tap is then removed.
        if (Delete) {
            Iterator<Wire> Wire_Iterator = Main_Activity.Wires.iterator();
            while (Wire_Iterator.hasNext()) {
                Wire Section = Wire_Iterator.next();

                Object[] Alpha = ((Object[])(Section.Connections()[0]));

                Vector Alpha_Vector = ((Component)Alpha[0]).Position().Add(((Component)Alpha[0]).Connect_Points()[(int)Alpha[1]]);

                Object[] Beta = ((Object[])(Section.Connections()[1]));

                Vector Beta_Vector = ((Component)Beta[0]).Position().Add(((Component)Beta[0]).Connect_Points()[(int)Beta[1]]);

                // Walks the wire along its longer axis, so vertical and steep wires have no gaps.
                int Steps = Math.max(Math.abs(Beta_Vector.X - Alpha_Vector.X), Math.abs(Beta_Vector.Y - Alpha_Vector.Y));

                // Walk along the wire and remove it if the touch is close to any point on it
                for (int I=0; I<=Steps; I++) {
                    double XI = Alpha_Vector.X + (Beta_Vector.X - Alpha_Vector.X)*(double)I/Math.max(Steps,1);
                    double YI = Alpha_Vector.Y + (Beta_Vector.Y - Alpha_Vector.Y)*(double)I/Math.max(Steps,1);

                    double Distance_Value = Math.pow(X - XI, 2) + Math.pow(Y - YI, 2);

                    // Squared distance is compared with the squared radius, which avoids a square
                    // root.
                    if (Distance_Value < Math.pow(Line_Radius,2)) {
                        Wire_Iterator.remove();
                        break;
                    }
                }
            }

            Delete = false;
            return true;
        }

        // A tap that hit nothing offers the part names, and choosing one creates that part centred
        // at the tap.
        if (!Action) {
            Active = true;

            AlertDialog.Builder Builder = new AlertDialog.Builder(Main_Activity.Application);
            final ArrayAdapter<String> Adapter = new ArrayAdapter<String>(Main_Activity.Application, android.R.layout.select_dialog_singlechoice);

            Adapter.add("Source");
            Adapter.add("Resistor");

            Builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface Dialog, int Which) {
                    Computer.Play_Sound();
                    Active = false;
                    Dialog.dismiss();
                }
            });

            Builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface Dialog) {
                    Active = false;
                }
            });

            Builder.setAdapter(Adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface Dialog, int Which) {
                    Computer.Play_Sound();
                    Active = false;

                    final String Name = Adapter.getItem(Which);

                    try {
                        // The chosen name is looked up in Data.Components. An unknown name or a
                        // failed construction shows Error and adds no part.
                        Class<?> Type = Class.forName(Data.Components.get(Name));
                        Component Item = (Component)Type.newInstance();
                        Item.Set_Position(X,Y);

                        Main_Activity.Components.add(Item);
                    } catch (Exception E) {
                        Toast.makeText(Main_Activity.Application,"Error",Toast.LENGTH_LONG).show();
                    }
                }
            });

            Builder.show();
            new Delay().start();
        }

        Delete = false;
        return true;
    }

    /**
     * Holds Spam true for 1200 ms. When several of these overlap, the first one to finish clears
     * Spam for all of them.
     */
    public class Delay extends Thread {
        public void run() {
            try {
                Spam = true;
                Thread.sleep(1200);
                Spam = false;
            } catch (Exception E) {
                Computer.Print(E.getMessage());
            }
        }
    }
}
