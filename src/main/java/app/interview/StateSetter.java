/*
 * Writes a fixed string into a MutableState and triggers haptic type 4 on a HapticHelper. The two
 * constructors take the same arguments in different orders. Each sets kind, which only decides
 * whether the state write or the haptic comes first.
 */
package app.interview;

import app.runtime.MutableState;

import app.core.Unit;

import app.data.RowKeys;

import app.functional.ValueProvider;

import app.ai.ui.HapticHelper;

public final class StateSetter implements ValueProvider {
    /**
     * The string-first constructor sets 0 and the helper-first constructor sets 1; nothing else
     * changes it.
     */
    public final int kind;
    public final HapticHelper analytics;
    public final MutableState state;
    public final String value;

    public StateSetter(HapticHelper hapticHelper, String str, MutableState mutableState) {
        this.kind = 1;
        this.analytics = hapticHelper;
        this.value = str;
        this.state = mutableState;
    }

    public StateSetter(String str, HapticHelper hapticHelper, MutableState mutableState) {
        this.kind = 0;
        this.value = str;
        this.analytics = hapticHelper;
        this.state = mutableState;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        // Both branches return Unit, so callers get only the side effects.
        String str = this.value;
        MutableState mutableState = this.state;
        HapticHelper hapticHelper = this.analytics;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                RowKeys rowKeys = InterviewNotesKt.noteFields;
                mutableState.setValue(str);
                // In kind 0 the state is updated before the haptic fires; the default branch
                // reverses that order.
                hapticHelper.performHaptic(4);
                return unit;
            default:
                hapticHelper.performHaptic(4);
                mutableState.setValue(str);
                return unit;
        }
    }
}
