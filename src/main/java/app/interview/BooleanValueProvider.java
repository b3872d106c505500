/*
 * Produces a value from one fixed boolean, either wrapped in a new Compose state or as the bare
 * Boolean, depending on an index chosen at construction. Each provide call on a state index
 * creates a new holder seeded with the flag.
 */
package app.interview;

import app.runtime.ComposeUtils;

import app.runtime.EmptyMarker;

import app.functional.ValueProvider;

public final class BooleanValueProvider implements ValueProvider {
    public final int index;
    public final boolean value;

    public BooleanValueProvider(int i, boolean z) {
        this.index = i;
        this.value = z;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        int i = this.index;
        boolean z = this.value;
        // Indexes 0, 1, 3, 4 and 5 wrap the flag using EmptyMarker.POLICY. Index 2 and any other
        // value, negatives included, return the plain Boolean, so callers must know which shape
        // their index yields.
        switch (i) {
            case 0:
                return ComposeUtils.stateOf(Boolean.valueOf(z), EmptyMarker.POLICY);
            case 1:
                return ComposeUtils.stateOf(Boolean.valueOf(z), EmptyMarker.POLICY);
            case 2:
                return Boolean.valueOf(z);
            case 3:
                return ComposeUtils.stateOf(Boolean.valueOf(z), EmptyMarker.POLICY);
            case 4:
                return ComposeUtils.stateOf(Boolean.valueOf(z), EmptyMarker.POLICY);
            case 5:
                return ComposeUtils.stateOf(Boolean.valueOf(z), EmptyMarker.POLICY);
            default:
                return Boolean.valueOf(z);
        }
    }
}
