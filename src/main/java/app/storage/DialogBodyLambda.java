/*
 * Draws storage dialog pieces with the composer given to invoke. Kind 0 writes a deletion warning
 * with the item count and the summed size of the listed trash items. Kind 1 writes a calendar
 * event title followed by the number. Any other kind draws a button whose ListRemoveAction click
 * handler is kept in the composer and rebuilt only when needed. Every branch may skip drawing on
 * the changed flags and returns the shared unit value.
 */
package app.storage;

import H0.b7_2;
import H0.u3_2;
import app.calendar.CalendarEvent;
import app.journey.ui2.ListRemoveAction;
import app.profile.ProfileEditComposables;
import app.ui.semantics.Formatters;
import app.ui.semantics.ListState;

import java.util.Iterator;
import java.util.List;

/**
 * Composable content lambdas for the storage dialogs; {@code kind} selects which body is drawn.
 */
public final class DialogBodyLambda implements F8.n_2 {
    public final int kind;
    /**
     * Item count for kind 0, the suffix after the title for kind 1, and the index given to
     * ListRemoveAction otherwise.
     */
    public final int number;
    public final Object target;

    /**
     * The target type depends on kind: kind 0 needs an L0.b0_2 holding a ListState of TrashItem,
     * kind 1 a CalendarEvent, and any other kind a V0.s_2. A wrong type throws ClassCastException
     * only when invoked.
     */
    public DialogBodyLambda(int number, Object target, int kind) {
        this.kind = kind;
        this.number = number;
        this.target = target;
    }

    /**
     * Fixes kind to 1, so target here is always a CalendarEvent.
     */
    public DialogBodyLambda(CalendarEvent event, int number) {
        this.kind = 1;
        this.target = event;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        switch (this.kind) {
            case 0:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        String items = Formatters.pluralize(number, "item");
                        List list = (List) ((ListState) ((L0.b0_2) target).getValue()).items;
                        // Sum the sizes of everything that is about to be removed.
                        long totalBytes = 0L;
                        // A null items list is replaced by r8.u_2.s before iterating. For example,
                        // items sized 100 and 250 give 350 bytes for formatBytes.
                        for (Iterator iterator = ((Iterable) (list == null ? r8.u_2.s : list)).iterator(); iterator.hasNext();) {
                            TrashItem item = (TrashItem) iterator.next();
                            totalBytes += item.size;
                        }
                        // Produces "<count> will be deleted forever (<size>). This can't be
                        // undone.", with the count from pluralize and the size from formatBytes.
                        b7_2.b(io.github.jan.supabase.realtime.a_2.l(items, " will be deleted forever (",
                                Formatters.formatBytes(totalBytes), "). This can't be undone."), null, 0L, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return unit;
                }
            case 1:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // A title of "Standup" with number 3 gives "Standup · 3".
                        b7_2.b(Ja.b_2.q(((CalendarEvent) target).title, " \u00b7 ").append(number).toString(), null,
                                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                                0, 131070);
                    }
                    return unit;
                }
            default:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        composer.W(244148755);
                        // A new action is built when e reports number as changed or when L returns
                        // L0.l_2.a; otherwise the value from L is used as the click handler.
                        boolean numberChanged = composer.e(number);
                        Object action = composer.L();
                        // Remember the click action; rebuild it only when the index changes.
                        if (numberChanged || action == L0.l_2.a) {
                            action = new ListRemoveAction((V0.s_2) target, number, 1);
                            composer.g0(action);
                        }
                        F8.a_2 onClick = (F8.a_2) action;
                        composer.q(false);
                        u3_2.o(onClick, null, false, null, null, null, null, null, null,
                                ProfileEditComposables.buttonLabel, composer, 805306368, 510);
                    }
                    return unit;
                }
        }
    }
}
