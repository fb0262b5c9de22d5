/*
 * Maps each add-menu name to a class name, so Cursor_Manager can create the chosen part by
 * reflection.
 */
package zeus.components;

import java.util.HashMap;

public class Data {
    public static HashMap<String,String> Components = new HashMap<String, String>();

    public static void Initialize() {
        Components.put("Source",Source.class.getName());
        Components.put("Resistor",Resistor.class.getName());
    }
}
