/*
 * Runs one of several small state updates on a shared ActionHolder when provide() is called,
 * choosing the update by the integer id fixed at construction. Most ids, and any unknown id, call
 * ComposeCache.update with 1; id 13 passes 30; ids 16 and 17 raise the holder's count by one
 * through CounterUpdater. Every branch returns Unit.INSTANCE, so the handler is used only for its
 * side effect.
 */
package app.profile;

import alumni.ui2.CounterUpdater;
import app.functional.ValueProvider;
import base.Unit;
import cache.ComposeCache;
import registry.Registry;
import runtime.ActionHolder;

public final class ClickHandler implements ValueProvider {
    /**
     * Selects the branch in provide(); values outside 0 to 21 fall to the default, which behaves
     * like id 0.
     */
    public final int $id;
    /**
     * Target of every update and read on each call, so handlers built on the same holder all
     * change the same state.
     */
    public final ActionHolder navController;

    public ClickHandler(ActionHolder actionHolder, int i) {
        this.$id = i;
        this.navController = actionHolder;
    }

    @Override
    public final Object provide() {
        Unit unit = Unit.INSTANCE;
        ActionHolder actionHolder = this.navController;
        switch (this.$id) {
            case 0:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 1:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 2:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 3:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 4:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 5:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 6:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 7:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 8:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 9:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 10:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 11:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 12:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 13:
                // The only branch that passes a value other than 1 to ComposeCache.update.
                ComposeCache.update(actionHolder, 30);
                return unit;
            case 14:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 15:
                ComposeCache.update(actionHolder, 1);
                return unit;
            case 16:
                // Reads the current count and writes it back plus one, so 4 becomes 5, and two
                // handlers calling this in turn give 6.
                CounterUpdater.set(actionHolder, actionHolder.getCount() + 1);
                return unit;
            case 17:
                CounterUpdater.set(actionHolder, actionHolder.getCount() + 1);
                return unit;
            case 18:
                {
                    Object instance = Registry.INSTANCE;
                    ComposeCache.update(actionHolder, 1);
                    return unit;
                }
            case 19:
                {
                    Object instance = Registry.INSTANCE;
                    ComposeCache.update(actionHolder, 1);
                    return unit;
                }
            case 20:
                {
                    Object instance = Registry.INSTANCE;
                    ComposeCache.update(actionHolder, 1);
                    return unit;
                }
            case 21:
                {
                    Object instance = Registry.INSTANCE;
                    ComposeCache.update(actionHolder, 1);
                    return unit;
                }
            default:
                // Reached for any id not listed above, including negative ids.
                ComposeCache.update(actionHolder, 1);
                return unit;
        }
    }
}
