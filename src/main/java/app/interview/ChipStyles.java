/*
 * Holds one shared T0.a_2 that wraps the "Your note" label and is built once, when the class
 * initialises.
 */
package app.interview;

public abstract class ChipStyles {
    public static final T0.a_2 noteLabel;

    static {
        LabelComposable labelComposable = LabelComposable.NOTE_LABEL;
        noteLabel = new T0.a_2(labelComposable, false, 1166926759);
    }
}
