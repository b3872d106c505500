/*
 * Picks the ordered phase list handed to the t7.d_2 superclass from an int kind. The eight phases
 * are static I_2 objects, each built with a name, 7 and false. State and After each exist twice,
 * and kind 1 takes the second copies, so the two lists share no object.
 */
package net.jalvovia.pipeline;

import J9.I_2;

/**
 * Pipeline phase sets: kind 1 uses Receive, Parse, Transform, State and After; any other kind uses Before, State
 * and After.
 */
public final class ReceivePipelinePhases extends t7.d_2 {

    public static final I_2 afterPhase = new I_2(
        "After",
        7,
        false
    );

    public static final I_2 beforePhase = new I_2(
        "Before",
        7,
        false
    );

    public static final I_2 parsePhase = new I_2(
        "Parse",
        7,
        false
    );

    public static final I_2 receivePhase = new I_2(
        "Receive",
        7,
        false
    );

    public static final I_2 secondAfterPhase = new I_2(
        "After",
        7,
        false
    );

    public static final I_2 secondStatePhase = new I_2(
        "State",
        7,
        false
    );

    public final int kind;  // int

    public static final I_2 statePhase = new I_2(
        "State",
        7,
        false
    );

    public static final I_2 transformPhase = new I_2(
        "Transform",
        7,
        false
    );

    public final boolean enabled;  // boolean

    /*
     * Predefined phases, selected by kind.
     */
    public ReceivePipelinePhases(int kind) {
        // Only kind 1 gets the five-phase list; 0, 2 or any negative kind gets the three-phase
        // list.
        super(
            (kind == 0b1)
                ? new I_2[] { receivePhase, parsePhase, transformPhase, secondStatePhase, secondAfterPhase }
                : new I_2[] { beforePhase, statePhase, afterPhase }
        );
        this.kind = kind;
        this.enabled = true;
    }

    @Override
    public boolean d() {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
        // Returns true for every kind, since enabled is final and this constructor, the only one,
        // sets it to true.
        return enabled;
    }
}
