/*
 * A single shared instance that draws the fixed text "Item title" through T5_2.b, leaving every
 * other argument empty, zero or false; ComposableSingletons.itemTitleLambda wraps it.
 */
package app.jobs.ui;

import w0.T5_2;

import kotlin.Unit;

public final class ItemTitleSample implements Q7.n_2 {
    public static final ItemTitleSample INSTANCE = new ItemTitleSample();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A0.s_2 composer = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.P();
        } else {
            T5_2.b("Item title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
