/*
 * Draws the circuit editing canvas on every frame. It paints a light blue background with a black
 * grid of 20 pixel squares, then every component in Main_Activity.Components, then one line per
 * wire between its two joined connect points, and last a red dot on the connect point held in
 * Cursor_Manager.Alpha. All drawn state comes from the shared static fields of Main_Activity and
 * Cursor_Manager. onSizeChanged stores the view size that the grid loops need.
 */
package zeus.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import zeus.components.Component;
import zeus.components.Wire;

class Overlay extends View {
    /**
     * These stay 0 until onSizeChanged runs, and while they are 0 the grid loops draw no lines.
     */
    int Width = 0, Height = 0;

    public Overlay (Context Input) {
        super(Input);
    }

    int Back_Blue = Color.argb(255, 204, 255, 255);

    @Override
    protected void onSizeChanged(int Input_Width, int Input_Height, int Old_Width, int Old_Height) {
        this.Width = Input_Width;
        this.Height = Input_Height;
        super.onSizeChanged(Input_Width, Input_Height, Old_Width, Old_Height);
    }

    @Override
    protected void onDraw(Canvas Canvoid) {
        // The shared lists are created here if still null, so the loops below can iterate before
        // anything has been added.
        if (Main_Activity.Components == null) {
            Main_Activity.Components = new ArrayList<Component>();
        }
        if (Main_Activity.Wires == null) {
            Main_Activity.Wires = new ArrayList<Wire>();
        }
        Paint Painting = new Paint();
        Painting.setColor(Color.BLACK);
        Canvoid.drawRect(0, 0, Width, Height, Painting);
        Canvoid.drawColor(Back_Blue);
        // With a width of 1080, 1080 / 20 gives 54 vertical lines at x = 20 up to 1080, and
        // starting at 1 skips the edge at 0.
        int Square_Space = 20;
        for (int X = 1; X <= (Width / Square_Space); X++) {
            Canvoid.drawLine(X * Square_Space, 0, X * Square_Space, Height, Painting);
        }
        for (int Y = 1; Y <= (Height / Square_Space); Y++) {
            Canvoid.drawLine(0, Y * Square_Space, Width, Y * Square_Space, Painting);
        }
        for (Component Part : Main_Activity.Components) {
            Painting.setColor(Color.BLACK);
            // The part held in Cursor_Manager.Moving_Part is drawn blue and every other part
            // black.
            if (Part.equals(Cursor_Manager.Moving_Part)) {
                Painting.setColor(Color.BLUE);
            }
            Part.Draw(Canvoid, Painting);
        }
        for (Wire Section : Main_Activity.Wires) {
            Painting.setStyle(Paint.Style.STROKE);
            Painting.setColor(Color.BLACK);
            // Connections() holds two pairs of a component and a connect point index, and each end
            // lies at the component position plus that point's offset, so position (100, 40) with
            // offset (10, 0) gives (110, 40).
            Object[] Alpha = (Object[]) Section.Connections()[0];
            Component Alpha_Component = (Component) Alpha[0];
            int Alpha_Point = (int) Alpha[1];
            Vector Alpha_Connection = Alpha_Component.Position().Add(Alpha_Component.Connect_Points()[Alpha_Point]);
            Object[] Beta = (Object[]) Section.Connections()[1];
            Component Beta_Component = (Component) Beta[0];
            int Beta_Point = (int) Beta[1];
            Vector Beta_Connection = Beta_Component.Position().Add(Beta_Component.Connect_Points()[Beta_Point]);
            Canvoid.drawLine(Alpha_Connection.X, Alpha_Connection.Y, Beta_Connection.X, Beta_Connection.Y, Painting);
        }
        Painting.setColor(Color.RED);
        Painting.setStyle(Paint.Style.FILL);
        // When set, Alpha is the same kind of pair, and a red dot of radius 10 marks that connect
        // point.
        if (Cursor_Manager.Alpha != null) {
            Vector Point = ((Component) (Cursor_Manager.Alpha[0])).Position().Add(((Component) (Cursor_Manager.Alpha[0])).Connect_Points()[(int) Cursor_Manager.Alpha[1]]);
            Canvoid.drawCircle(Point.X, Point.Y, 10, Painting);
        }
        // Requesting a redraw at the end of each frame keeps the view redrawing all the time, so
        // changes to the shared state show without other refresh calls.
        invalidate();
    }
}
