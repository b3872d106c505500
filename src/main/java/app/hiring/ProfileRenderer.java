package app.hiring;

import app.menu.NavController;
import app.util.coroutine.Unit;
import composable.ComposableLambda;
import functions.Function2;
import functions.Function3;
import runtime.Composer;
import runtime.ComposerUpdater;

/**
 * Re-runs profileEditor with the captured arguments. changedArg is only cast and null-checked; the
 * captured flags with bit 1 set are passed instead.
 */
public final class ProfileRenderer implements Function2 {

    public final NavController navigator;
    public final Function2 onSave;
    public final Function2 onCancel;
    public final Function3 content;
    public final String name;
    public final String email;
    public final ComposableLambda style;
    public final boolean editable;

    public final int flags;
    public final int index;

    /**
     * name and email are both Strings, so swapping them at a call site compiles silently.
     * Parameter order matches the profileEditor call.
     */
    public ProfileRenderer(NavController navigator, String name, String email, boolean editable, Function3 content, Function2 onSave, Function2 onCancel, ComposableLambda style, int flags, int index) {
        this.navigator = navigator;
        this.name = name;
        this.email = email;
        this.editable = editable;
        this.content = content;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.style = style;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        HiringCards.profileEditor(this.navigator, this.name, this.email, this.editable, this.content, this.onSave, this.onCancel, this.style, composer, ComposerUpdater.changedFlags(this.flags | 1), this.index);
        return Unit.INSTANCE;
    }
}
