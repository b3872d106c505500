/*
 * Computes a set of packed color longs once, in a static initializer, from library constants and
 * literal values.
 */
package app.meet;

public abstract class MeetColors {
    public static final long blueAccent;
    public static final long greenAccent;
    public static final long borderColor;
    public static final long backgroundColor;
    public static final long overlayColor;
    public static final long redAccent;
    public static final long warningColor;

    static {
        long j = e1.v_2.e;
        backgroundColor = j;
        redAccent = e1.L_2.d(4292617766L);
        blueAccent = e1.L_2.d(4278915616L);
        // The border and overlay colors are derived through e1.v_2.b with alpha 0.55 and 0.72; the
        // overlay is derived from the background value j.
        borderColor = e1.v_2.b(0.55f, e1.v_2.b);
        greenAccent = e1.L_2.d(4280034872L);
        // Evaluated but not stored.
        e1.L_2.d(4279673674L);
        warningColor = e1.L_2.d(4294286859L);
        // overlayColor depends on j, so j must be assigned before this line.
        overlayColor = e1.v_2.b(0.72f, j);
    }
}
