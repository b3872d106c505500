/*
 * Holds ten static I0.d_2 instances, each built from a ShieldButtons or DomainHintContent value,
 * false, and a fixed integer. Six are initialised at their declarations and four in the static
 * block.
 */
package app.shield;

public abstract class MotionSpecs {
    public static final I0.d_2 dampedSpec;
    public static final I0.d_2 easeSpec;
    public static final I0.d_2 linearSpec;
    public static final I0.d_2 bounceSpec;
    public static final I0.d_2 primaryEnter = new I0.d_2(ShieldButtons.closeButton, false, 1553874556);
    public static final I0.d_2 primaryExit = new I0.d_2(DomainHintContent.HIDE_HINT, false, 2107541953);
    public static final I0.d_2 secondaryExit = new I0.d_2(DomainHintContent.EXAMPLE_HINT, false, -1383694386);
    public static final I0.d_2 tweenSpec = new I0.d_2(ShieldButtons.noContactsButton, false, -744312994);
    public static final I0.d_2 snapSpec = new I0.d_2(ShieldButtons.copyButton, false, 1707439243);
    public static final I0.d_2 springSpec = new I0.d_2(ShieldButtons.cancelButton, false, 439563522);

    static {
        // Java runs static initialisers in source order, so these four are assigned after the six
        // inline fields above.
        dampedSpec = new I0.d_2(ShieldButtons.practiseButton, false, 136454569);
        easeSpec = new I0.d_2(ShieldButtons.okButton, false, 1768158470);
        linearSpec = new I0.d_2(ShieldButtons.clearButton, false, 150718020);
        bounceSpec = new I0.d_2(ShieldButtons.turnOffButton, false, -1048496360);
    }
}
