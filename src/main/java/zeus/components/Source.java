/*
 * Source part, drawn as a circle of radius 80 with leads reaching 120 to either side. It acts as a
 * voltage source when its Type text is "Voltage" and as a current source otherwise, which is the
 * default. A voltage source shows + and - signs and a current source shows an arrow. Polarity
 * flips the signs or the arrow, and Analyze reads Type and Polarity to place the source in its
 * equations.
 */
package zeus.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import zeus.main.Vector;

public class Source implements Component {
    int X = 0;
    int Y = 0;

    /**
     * Any Type other than "Voltage" is drawn, and analysed, as a current source.
     */
    String Type = "Current";

    int Polarity = 1;

    String Current = "";
    String Voltage = "";
    String Resistance = "";

    boolean Absolute_Current = false;
    boolean Absolute_Voltage = false;
    boolean Absolute_Resistance = false;

    public String Name() {
        return "Source";
    }

    public void Set_Position(int X_Reference, int Y_Reference) {
        X = X_Reference; Y = Y_Reference;
    }

    public Vector Position() {
        return new Vector(X,Y);
    }

    /**
     * These are half-extents for hit-testing: a tap strictly within 80 of the centre on both axes
     * counts as touching the body, matching the circle's radius.
     */
    public Vector Bounds() {
        return new Vector(80,80);
    }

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

        Canvoid.drawCircle(X,Y,80, Painting);
        Canvoid.drawLine(X - 80,Y,X - 120,Y,Painting);
        Canvoid.drawLine(X + 80,Y,X + 120,Y,Painting);

        // At Polarity 1, + sits 40 left of centre and - sits 40 right of it; -1 swaps them.
        if (Type.equals("Voltage")) {
            Canvoid.drawText("-",X + Polarity*40,Y+15,Painting);
            Canvoid.drawText("+",X - Polarity*40,Y+15,Painting);
        } else {
            // The arrow shaft runs from X-40 to X+40. The head is at X+40 for Polarity 1, pointing
            // at the right lead, which is where Analyze injects the source's current.
            Canvoid.drawLine(X - 40,Y,X + 40,Y,Painting);
            Canvoid.drawLine(X + Polarity*40,Y,X + Polarity*15,Y - 25,Painting);
            Canvoid.drawLine(X + Polarity*40,Y,X + Polarity*15,Y + 25,Painting);
        }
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
