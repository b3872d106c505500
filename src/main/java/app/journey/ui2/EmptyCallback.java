/*
 * Implements R2.f_2 with an a() that does nothing when called.
 */
package app.journey.ui2;

public final class EmptyCallback implements R2.f_2 {
    @Override
    public final void a() {
    }
}
