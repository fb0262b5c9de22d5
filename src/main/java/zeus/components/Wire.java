package zeus.components;

/**
 * A link between two connect points; each end is stored as given, without copying.
 */
public class Wire {

    Object[] Alpha,Beta;

    public void Connect(Object[] Alpha_Input, Object[] Beta_Input) {
        Alpha = Alpha_Input;
        Beta = Beta_Input;
    }

    // Each end is {Component, connect point index}
    public Object[] Connections() { return new Object[][] { Alpha,Beta }; }
}
