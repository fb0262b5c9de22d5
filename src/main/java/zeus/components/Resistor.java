/*
 * Resistor part. It keeps its position, polarity and three text values set from the options
 * dialog. It draws a zigzag with a lead on each side and a polarity sign near each lead. The lead
 * tips sit 120 to either side of the centre, where the drawn leads end, and that is where wires
 * attach.
 */
package zeus.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import zeus.main.Vector;

public class Resistor implements Component {
    int X = 0;
    int Y = 0;

    String Type = "";

    int Polarity = 1;

    String Current = "";
    String Voltage = "";
    String Resistance = "";

    boolean Absolute_Current = false;
    boolean Absolute_Voltage = false;
    boolean Absolute_Resistance = false;

    public String Name() { return "Resistor"; }

    public void Set_Position(int X_Reference, int Y_Reference) {
        X = X_Reference; Y = Y_Reference;
    }

    public Vector Position() {
        return new Vector(X,Y);
    }

    /**
     * These are half-extents for hit-testing: a tap strictly within 80 horizontally and 40
     * vertically of the centre counts as touching the body.
     */
    public Vector Bounds() {
        return new Vector(80,40);
    }

    /**
     * Index 0 is the left tip and 1 the right tip. Analyze takes lead 0 as the + side when
     * Polarity is 1.
     */
    public Vector[] Connect_Points() {
        return new Vector[] {
        	new Vector(-120,0),
            new Vector(120,0)
        };
    }

    public void Set_Polarity(int Input_Polarity) {
        Polarity = Input_Polarity;
    }

    public void Set_Type(String Input_Type) {
        Type = Input_Type;
    }

    public void Draw(Canvas Canvoid, Paint Painting) {
        Painting.setStyle(Paint.Style.STROKE);
        Painting.setStrokeWidth(5);
        Painting.setTextAlign(Paint.Align.CENTER);
        Painting.setTextSize(50);

        // The zigzag spans X-80 to X+80 and rises or falls 40 from the centre line.
        Canvoid.drawLine(X - 80,Y,X - 60,Y - 40,Painting);
        Canvoid.drawLine(X - 60,Y - 40,X - 20,Y + 40,Painting);
        Canvoid.drawLine(X - 20,Y + 40,X + 20,Y - 40,Painting);
        Canvoid.drawLine(X + 20,Y - 40,X + 60,Y + 40,Painting);
        Canvoid.drawLine(X + 60,Y + 40,X + 80,Y,Painting);

        Canvoid.drawLine(X - 80,Y,X - 120,Y,Painting);
        Canvoid.drawLine(X + 80,Y,X + 120,Y,Painting);
        // At Polarity 1, + is drawn 90 left of the centre and - is drawn 90 right of it; Polarity
        // -1 swaps them.
        Canvoid.drawText("-",X + Polarity*90,Y,Painting);
        Canvoid.drawText("+",X - Polarity*90,Y,Painting);
    }

    public int Polarity() { return Polarity; }
    public String Type() { return Type; }

    public void Set_Current(String Input_Value, boolean Absolute) { Current = Input_Value; Absolute_Current = Absolute; }
    public void Set_Voltage(String Input_Value, boolean Absolute) { Voltage = Input_Value; Absolute_Voltage = Absolute; }
    public void Set_Resistance(String Input_Value, boolean Absolute) { Resistance = Input_Value; Absolute_Resistance = Absolute; }

    public String Current() { return Current; }
    public String Voltage() { return Voltage; }
    public String Resistance() { return Resistance; }

    public boolean Absolute_Current() { return Absolute_Current; }
    public boolean Absolute_Voltage() { return Absolute_Voltage; }
    public boolean Absolute_Resistance() { return Absolute_Resistance; }
}
