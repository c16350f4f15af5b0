package solver;

import java.util.Arrays;

/** A solver variable as the goal row prints it: its nine strength values and its name. */
public final class Variable {
    public final float[] values = new float[9];
    public String name;

    public Variable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name != null ? name : "var" + Arrays.toString(values);
    }
}
