package zeus.main;

import android.widget.Toast;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import zeus.components.Component;
import zeus.components.Wire;

public class Analyze {
    /**
     * Set by Node_Distribution: Node[Part][Lead] is the node of each lead end, in the order of
     * Main_Activity.Components (lead 0 the left tip, 1 the right tip), numbered 0 to Nodes - 1.
     */
    static int[][] Node = new int[0][];
    static int Nodes = 0;

    /**
     * Every lead end is a node, and the two ends of each wire are one node, so ends joined through
     * a chain of wires share one.
     */
    protected static void Node_Distribution() {
        List<Component> Parts = Main_Activity.Components;

        // Lead end c of part p is 2*p + c; Root joins the ends that wires connect.
        int[] Root = new int[2*Parts.size()];
        for (int c=0; c<Root.length; c++) { Root[c] = c; }

        for (Wire Section : Main_Activity.Wires) {
            Object[] Alpha = (Object[]) Section.Connections()[0];
            Object[] Beta = (Object[]) Section.Connections()[1];
            Root[Find(Root, 2*Parts.indexOf(Alpha[0]) + (int) Alpha[1])] = Find(Root, 2*Parts.indexOf(Beta[0]) + (int) Beta[1]);
        }

        // Numbers the joined ends 0, 1, 2, ... in the order of the parts.
        Node = new int[Parts.size()][2];
        int[] Number = new int[Root.length];
        Nodes = 0;
        for (int c=0; c<Root.length; c++) {
            int End = Find(Root, c);
            if (End == c) { Number[End] = Nodes++; }
        }
        for (int c=0; c<Root.length; c++) { Node[c/2][c%2] = Number[Find(Root, c)]; }
    }

    static int Find(int[] Root, int End) {
        while (Root[End] != End) { End = Root[End]; }
        return End;
    }

    /**
     * Called from the Analyze menu item: solves the drawn circuit in DC by nodal analysis, each
     * separate circuit with one node at 0 V, and writes each part's results into it. Parts that no
     * wire touches are left out. Bad input, or a circuit with no single solution, shows "Error"
     * and changes no part.
     */
    public static void Standard() {
        Node_Distribution();
        List<Component> Parts = Main_Activity.Components;

        List<Object> Wired = new ArrayList<Object>();
        for (Wire Section : Main_Activity.Wires) {
            for (Object End : Section.Connections()) { Wired.add(((Object[]) End)[0]); }
        }

        // Unknowns: the node voltages, then the current out of each voltage source's + lead.
        int Size = Nodes;
        for (Component Part : Parts) {
            if (Wired.contains(Part) && Voltage_Source(Part)) { Size++; }
        }

        // Each row is one equation; the last column holds its right-hand side.
        double[][] Matrix = new double[Size][Size + 1];
        int[] Group = new int[Nodes];
        for (int c=0; c<Nodes; c++) { Group[c] = c; }

        String[] Voltages = new String[Parts.size()];
        String[] Currents = new String[Parts.size()];

        try {
            int Source_Row = Nodes;
            for (int c=0; c<Parts.size(); c++) {
                Component Part = Parts.get(c);
                if (!Wired.contains(Part)) { continue; }

                // Alpha is the lead where a + sign is drawn (the left one at Polarity 1); Beta is
                // the other, which a current source's arrow points at.
                int Alpha = Lead(c, Part, true);
                int Beta = Lead(c, Part, false);
                Group[Find(Group, Alpha)] = Find(Group, Beta);

                if (Part.Name().equals("Resistor")) {
                    double Conductance = 1 / Double.parseDouble(Part.Resistance());
                    Matrix[Alpha][Alpha] += Conductance;
                    Matrix[Beta][Beta] += Conductance;
                    Matrix[Alpha][Beta] -= Conductance;
                    Matrix[Beta][Alpha] -= Conductance;
                } else if (Voltage_Source(Part)) {
                    Matrix[Alpha][Source_Row] -= 1;
                    Matrix[Beta][Source_Row] += 1;
                    Matrix[Source_Row][Alpha] += 1;
                    Matrix[Source_Row][Beta] -= 1;
                    Matrix[Source_Row][Size] = Double.parseDouble(Part.Voltage());
                    Source_Row++;
                } else {
                    double Current = Double.parseDouble(Part.Current());
                    Matrix[Alpha][Size] -= Current;
                    Matrix[Beta][Size] += Current;
                }
            }

            // One node of each separate circuit is held at 0 V in place of its current balance.
            for (int c=0; c<Nodes; c++) {
                if (Find(Group, c) == c) {
                    Matrix[c] = new double[Size + 1];
                    Matrix[c][c] = 1;
                }
            }

            double[] Result = Solve(Matrix);

            Source_Row = Nodes;
            for (int c=0; c<Parts.size(); c++) {
                Component Part = Parts.get(c);
                if (!Wired.contains(Part)) { continue; }

                double Voltage = Result[Lead(c, Part, true)] - Result[Lead(c, Part, false)];

                if (Part.Name().equals("Resistor")) {
                    Voltages[c] = Text(Voltage);
                    Currents[c] = Text(Voltage / Double.parseDouble(Part.Resistance()));
                } else if (Voltage_Source(Part)) {
                    Currents[c] = Text(Result[Source_Row++]);
                } else {
                    Voltages[c] = Text(-Voltage);
                }
            }
        } catch (Exception E) {
            Toast.makeText(Main_Activity.Application,"Error",Toast.LENGTH_LONG).show();
            return;
        }

        for (int c=0; c<Parts.size(); c++) {
            Component Part = Parts.get(c);
            if (Voltages[c] != null) { Part.Set_Voltage(Voltages[c], Part.Absolute_Voltage()); }
            if (Currents[c] != null) { Part.Set_Current(Currents[c], Part.Absolute_Current()); }
        }
    }

    /**
     * The node of part c's lead where a + sign is drawn (Plus; the left lead at Polarity 1), or of
     * its other lead.
     */
    static int Lead(int c, Component Part, boolean Plus) {
        return Node[c][(Part.Polarity() == 1) == Plus ? 0 : 1];
    }

    static boolean Voltage_Source(Component Part) {
        return Part.Name().equals("Source") && Part.Type().equals("Voltage");
    }

    /**
     * Gauss-Jordan elimination with partial pivoting; throws when the circuit has no single
     * solution.
     */
    static double[] Solve(double[][] Matrix) {
        int Size = Matrix.length;
        for (int c=0; c<Size; c++) {
            int Pivot = c;
            for (int r=c+1; r<Size; r++) {
                if (Math.abs(Matrix[r][c]) > Math.abs(Matrix[Pivot][c])) { Pivot = r; }
            }
            if (!(Math.abs(Matrix[Pivot][c]) > 1e-12)) { throw new ArithmeticException("No single solution"); }

            double[] Swap = Matrix[c];
            Matrix[c] = Matrix[Pivot];
            Matrix[Pivot] = Swap;

            for (int r=0; r<Size; r++) {
                double Factor = Matrix[r][c] / Matrix[c][c];
                if (r == c || Factor == 0) { continue; }
                for (int i=c; i<=Size; i++) { Matrix[r][i] -= Factor * Matrix[c][i]; }
            }
        }

        double[] Result = new double[Size];
        for (int c=0; c<Size; c++) {
            Result[c] = Matrix[c][Size] / Matrix[c][c];
            if (Double.isNaN(Result[c]) || Double.isInfinite(Result[c])) { throw new ArithmeticException("No single solution"); }
        }
        return Result;
    }

    /**
     * A plain decimal number of at most 10 significant digits, for example 2, -0.5 or 0.00001.
     */
    static String Text(double Value) {
        return new BigDecimal(Value).round(new MathContext(10)).stripTrailingZeros().toPlainString();
    }
}
