/*
 * Main screen. It hosts an Overlay view whose touches go to a Cursor_Manager. It keeps in static
 * fields the part and wire lists and the current activity, which other classes reach without
 * holding a reference. Menu items clear the field, switch Cursor_Manager into delete or move mode,
 * open settings or run Analyze.
 */
package zeus.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import zeus.components.Component;
import zeus.components.Data;
import zeus.components.Wire;

public class Main_Activity extends AppCompatActivity {

    /**
     * Reassigned in onCreate and onResume, so dialogs, toasts and system services elsewhere use
     * the running instance.
     */
    public static Activity Application = null;
    public static Context Contextion = null;

    /**
     * The parts and wires on the field; they start empty, so touches can iterate them at once.
     */
    public static List<Component> Components = new ArrayList<Component>();
    public static List<Wire> Wires = new ArrayList<Wire>();

    Overlay Main = null;

    protected void onCreate(Bundle Instance_State) {
        super.onCreate(Instance_State);

        Application = this;
        Contextion = this;

        // Must run before any add-part choice, because Cursor_Manager looks up part classes in
        // Data.Components.
        Data.Initialize();

        Main = new Overlay(this);
        Main.setOnTouchListener(new Cursor_Manager());
        setContentView(Main);
    }

    protected void onResume() {
        super.onResume();

        Application = this;
        Contextion = this;
    }

    public boolean onCreateOptionsMenu(Menu Menus) {
        getMenuInflater().inflate(R.menu.menu_main, Menus);

        // The inflated menu is cleared and rebuilt in code. The IDs, not the listing order, pick
        // the action, so Analyze (5) is listed before Settings (4).
        Menus.clear();

        Menus.add(Menu.NONE,1,Menu.NONE,"New Field");

        Menus.add(Menu.NONE,2,Menu.NONE,"Delete Component");
        Menus.add(Menu.NONE,3,Menu.NONE,"Move Component");

        Menus.add(Menu.NONE,5,Menu.NONE,"Analyze");

        Menus.add(Menu.NONE,4,Menu.NONE,"Settings");

        return true;
    }

    public boolean onOptionsItemSelected(MenuItem Item) {
        Computer.Play_Sound();

        int ID = Item.getItemId();

        if (ID == 1) {
            // Clears the layout by emptying the lists.
            Components.clear();
            Wires.clear();
        } else if (ID == 2) {
            // Delete and move modes exclude each other, so each item turns the other mode's flag
            // off.
            Cursor_Manager.Delete = true;
            Cursor_Manager.Moving = 0;
        } else if (ID == 3) {
            Cursor_Manager.Delete = false;
            Cursor_Manager.Moving = 1;
        } else if (ID == 4) {
            startActivity(new Intent(this,Settings_Activity.class));
        } else if (ID == 5) {
            Analyze.Standard();
        }

        return super.onOptionsItemSelected(Item);
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
