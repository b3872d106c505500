/*
 * Wraps one field of a PracticeUiState in a new Compose state using EmptyMarker.POLICY: index 0
 * takes skill, and any other value takes competency.
 */
package app.interview;

import app.runtime.ComposeUtils;

import app.runtime.EmptyMarker;

import app.functional.ValueProvider;

public final class FieldValueProvider implements ValueProvider {
    public final int index;
    public final PracticeUiState source;

    public FieldValueProvider(PracticeUiState practiceUiState, int i) {
        this.index = i;
        this.source = practiceUiState;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        switch (this.index) {
            case 0:
                // The field is read when provide runs, so the returned state starts from that
                // snapshot of source.
                return ComposeUtils.stateOf(this.source.skill, EmptyMarker.POLICY);
            default:
                return ComposeUtils.stateOf(this.source.competency, EmptyMarker.POLICY);
        }
    }
}
