/*
 * Integer 2D point or offset, where the double constructor drops fractions and Add returns a new
 * vector.
 */
package zeus.main;

public class Vector {
    public int X, Y;

    public Vector (int Input_X, int Input_Y) {
        X = Input_X;
        Y = Input_Y;
    }

    public Vector (double Input_X, double Input_Y) {
        X = (int) Input_X;
        Y = (int) Input_Y;
    }

    public Vector Add (Vector Input) {
        return new Vector(X + Input.X, Y + Input.Y);
    }
}
