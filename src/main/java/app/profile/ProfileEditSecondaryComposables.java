/*
 * Holds six more shared T0.a_2 wrappers, one for each of EmailKind variant10 to variant15. Each
 * has the flag false and its own integer key, and they are built in declaration order.
 */
package app.profile;

public abstract class ProfileEditSecondaryComposables {
    public static final T0.a_2 variant10Lambda = new T0.a_2(EmailKind.variant10, false, 2132848337);
    public static final T0.a_2 variant11Lambda = new T0.a_2(EmailKind.variant11, false, -128862875);
    public static final T0.a_2 variant12Lambda = new T0.a_2(EmailKind.variant12, false, -1642133994);
    public static final T0.a_2 variant13Lambda = new T0.a_2(EmailKind.variant13, false, -1708586160);
    public static final T0.a_2 variant14Lambda = new T0.a_2(EmailKind.variant14, false, 476694284);
    public static final T0.a_2 variant15Lambda = new T0.a_2(EmailKind.variant15, false, 424173827);
}
