/*
 * Content of a part's options dialog. It inflates the options layout, fills its fields and
 * checkboxes from Cursor_Manager.Selected_Part, and offers a type spinner for sources. The widgets
 * and the chosen type are kept in static fields so the Ok handler in Cursor_Manager can read them
 * after editing, which means only the most recently built view is reachable. Selected_Part must be
 * set before this view is constructed.
 */
package zeus.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

class Options_View extends LinearLayout {
    /**
     * Updated whenever the spinner selects an item; Ok writes it to the part as its type.
     */
    public static String Type = "";

    public static CheckBox Reverse_Polarity = null;

    public static CheckBox Absolute_Current = null;
    public static CheckBox Absolute_Voltage = null;
    public static CheckBox Absolute_Resistance = null;

    public static EditText Current_Field = null;
    public static EditText Voltage_Field = null;
    public static EditText Resistance_Field = null;

    public Options_View(Context Input) {
        super(Input);
        LayoutInflater Inflater = (LayoutInflater)Main_Activity.Contextion.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Inflater.inflate(R.layout.options, this, true);

        Current_Field = (EditText)findViewById(R.id.Current_Field);
        Voltage_Field = (EditText)findViewById(R.id.Voltage_Field);
        Resistance_Field = (EditText)findViewById(R.id.Resistance_Field);

        TextView Type_Text = (TextView)findViewById(R.id.Type_Text);
        Spinner Type_Drop = (Spinner)findViewById(R.id.type);
        Reverse_Polarity = (CheckBox)findViewById(R.id.polarity);

        Absolute_Current = (CheckBox)findViewById(R.id.Absolute_Current);
        Absolute_Voltage = (CheckBox)findViewById(R.id.Absolute_Voltage);
        Absolute_Resistance = (CheckBox)findViewById(R.id.Absolute_Resistance);

        // The fields start with the part's stored values, so pressing Ok without edits writes the
        // same values back.
        Current_Field.setText(Cursor_Manager.Selected_Part.Current());
        Voltage_Field.setText(Cursor_Manager.Selected_Part.Voltage());
        Resistance_Field.setText(Cursor_Manager.Selected_Part.Resistance());

        Absolute_Current.setChecked(Cursor_Manager.Selected_Part.Absolute_Current());
        Absolute_Voltage.setChecked(Cursor_Manager.Selected_Part.Absolute_Voltage());
        Absolute_Resistance.setChecked(Cursor_Manager.Selected_Part.Absolute_Resistance());

        // Resistors have no type choice, so the label and spinner are hidden.
        if (Cursor_Manager.Selected_Part.Name().equals("Resistor")) {
            Type_Text.setVisibility(GONE);
            Type_Drop.setVisibility(GONE);
        }

        final ArrayAdapter<String> Adapter = new ArrayAdapter<String>(Main_Activity.Application,
                android.R.layout.simple_spinner_dropdown_item);

        // The part's current type is added first so the spinner starts on it, and the other type
        // follows. For example, a source of type Current lists Current, then Voltage.
        if (Cursor_Manager.Selected_Part.Name().equals("Source")) {
            Adapter.add(Cursor_Manager.Selected_Part.Type());

            if (Cursor_Manager.Selected_Part.Type().equals("Voltage")) {
                Adapter.add("Current");
            } else {
                Adapter.add("Voltage");
            }
        } else if (Cursor_Manager.Selected_Part.Name().equals("Resistor")) {
            // A resistor's hidden spinner still holds one entry, Resistor.
            Adapter.add("Resistor");
        }

        Type_Drop.setAdapter(Adapter);

        Type_Drop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> Parent, View Reference, int Position, long ID) {
                Type = Parent.getItemAtPosition(Position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> Parent) {}
        });
    }
}
