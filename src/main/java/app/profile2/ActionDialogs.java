/*
 * A two-argument callback whose kind field selects one of three pieces of content: an "Add
 * signature" icon button, a "New link" icon button, or an error line for a room-link field. Each
 * branch casts arg1 to the composer and arg2 to an int flag word. It takes the skip path when
 * flags & 3 is 2 and composer.C() is true. In the button branches enabled decides whether anything
 * is drawn, and state is handed to the click callback. In the default branch state supplies the
 * text being checked.
 */
package app.profile2;

import alumni.ui.FieldResetAction;

import app.data.load.Icons;

import app.image.LinkIcon;

import app.meet.RoomLinks;

import app.ui3.ButtonBar;

import w0.T5_2;

public final class ActionDialogs implements Q7.n_2 {
    /**
     * In kinds 0 and 1 a false value draws nothing; in the default branch the error appears only
     * when this is false and g9.o_2.D returns false for the text.
     */
    public final boolean enabled;
    public final A0.j0_2 state;

    /**
     * Only 0 and 1 have their own cases; any other value, negative or not, takes the default
     * branch.
     */
    public final int kind;

    public ActionDialogs(boolean enabled, A0.j0_2 state, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                A0.s_2 composer = (A0.s_2) arg1;
                // Example: flags 6 gives 6 & 3 = 2 and may skip, while flags 7 gives 3 and always
                // renders.
                int flags = ((Number)arg2).intValue();
                // Nothing changed and the composer can skip this group.
                if ((flags & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    boolean b = enabled;
                    if (b) {
                        Z0.f_2 icon = Icons.addSignature;
                        // The callback is reused across passes: a new FlagSetter of kind 16 is
                        // built and passed to g0 only when L() returns the sentinel A0.n_2.a, and
                        // clicking it sets state to TRUE.
                        composer.W(-753452074);
                        Object nextValue = composer.L();
                        if (nextValue == A0.n_2.a) {
                            nextValue = new FlagSetter(state,16);
                            composer.g0(nextValue);
                        }
                        Q7.a_2 callback = (Q7.a_2) nextValue;
                        composer.q(false);
                        ButtonBar.iconButton("Add signature", icon,false,callback,composer,3126);
                    }
                }
                return B7.D_2.a;
            }
            case 1: {
                A0.s_2 composer = (A0.s_2) arg1;
                int flags = ((Number)arg2).intValue();
                if ((flags & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    boolean b = enabled;
                    if (b) {
                        Z0.f_2 icon = LinkIcon.get();
                        // Same caching as kind 0 under its own key, so the FieldResetAction is
                        // built only when L() returns the sentinel.
                        composer.W(-1394845037);
                        Object nextValue = composer.L();
                        if (nextValue == A0.n_2.a) {
                            nextValue = new FieldResetAction(state,25);
                            composer.g0(nextValue);
                        }
                        Q7.a_2 callback = (Q7.a_2) nextValue;
                        composer.q(false);
                        ButtonBar.iconButton("New link", icon,false,callback,composer,3078);
                    }
                }
                return B7.D_2.a;
            }
            default: {
                A0.s_2 composer = (A0.s_2) arg1;
                int flags = ((Number)arg2).intValue();
                if ((flags & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    g9.l_2 linkPattern = RoomLinks.pattern;
                    String linkText = (String)state.getValue();
                    boolean isEmpty = g9.o_2.D(linkText);
                    // When D returns true nothing is shown whatever enabled is; when D returns
                    // false the message shows only if enabled is false.
                    if (!isEmpty && !enabled) {
                        String error = "That doesn't look like a room link.";
                        T5_2.b(error,null,0L,
                                0L,null,null,null,0L,null,
                                null,0L,0,false,0,0,
                                null,null,composer,6,0,
                                131070);
                    }
                }
                return B7.D_2.a;
            }
        }
    }
}
