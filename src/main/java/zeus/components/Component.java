/*
 * Contract for every part placed on the field. The touch handler hit-tests parts through Position,
 * Bounds and Connect_Points. Analyze reads Name, Type and Polarity, and reads and writes each
 * quantity as text, with an Absolute flag per quantity.
 */
package zeus.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import zeus.main.Vector;

public interface Component {
    boolean Absolute_Current();
    void Set_Current(String Input_Value, boolean Absolute);
    String Current();

    boolean Absolute_Voltage();
    void Set_Voltage(String Input_Value, boolean Absolute);
    String Voltage();

    boolean Absolute_Resistance();
    void Set_Resistance(String Input_Value, boolean Absolute);
    String Resistance();

    void Set_Position(int X_Reference, int Y_Reference);
    Vector Position();

    void Draw(Canvas Canvoid, Paint Painting);

    /**
     * These are offsets from Position, one per lead tip. Wire ends and Analyze refer to the tips
     * by index 0 and 1.
     */
    Vector[] Connect_Points();
    Vector Bounds();
    String Name();

    void Set_Type(String Input_Type);
    String Type();

    void Set_Polarity(int Input_Polarity);
    int Polarity();
}
