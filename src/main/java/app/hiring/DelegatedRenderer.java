/*
 * Replays one of two campaign composables with a captured label, cancel callback, content and
 * flags. The constructor that is called fixes which one runs. The (label, onCancel, content,
 * flags) constructor sets kind 1 and renders ProfileSectionsKt.mobileNumberField. The (label,
 * content, onCancel, flags) constructor sets kind 0 and renders
 * AccessRequestUi.AccessRequestDialog.
 */
package app.hiring;

import app.campaigns.AccessRequestUi;
import app.campaigns.ProfileSectionsKt;
import app.util.coroutine.Unit;
import functions.Function0;
import functions.Function2;
import functions.Function3;
import runtime.Composer;
import runtime.ComposerUpdater;

public final class DelegatedRenderer implements Function2 {
    public final int kind;

    public final String label;

    public final Function0 onCancel;

    public final Function3 content;

    public final int flags;

    public DelegatedRenderer(String label, Function0 onCancel, Function3 content, int flags) {
        this.kind = 1;
        this.label = label;
        this.onCancel = onCancel;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (currentKind) {
            case 0:
                AccessRequestUi.AccessRequestDialog(ComposerUpdater.changedFlags(this.flags | 1), this.onCancel, this.content, composer, this.label);
                return Unit.INSTANCE;
            default:
                ProfileSectionsKt.mobileNumberField(ComposerUpdater.changedFlags(this.flags | 1), this.onCancel, this.content, composer, this.label);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the same fields as the other constructor; only the parameter order differs, and that
     * is what selects kind 0.
     */
    public DelegatedRenderer(String label, Function3 content, Function0 onCancel, int flags) {
        this.kind = 0;
        this.label = label;
        this.content = content;
        this.onCancel = onCancel;
        this.flags = flags;
    }
}
