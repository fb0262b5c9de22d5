package zeus.main;

public class Analyze {

    /**
     * Empty; no analysis is done yet.
     */
    protected static void Node_Distribution() {

    }

    /**
     * Called from the Analyze menu item; currently does nothing.
     */
    public static void Standard() {

    }
}
