/*
 * Pairs a dark and a glare FilterLambda as one value.
 */
package app.camera;

public final class LightState {
    public final FilterLambda dark;
    public final FilterLambda glare;

    public LightState(FilterLambda dark, FilterLambda glare) {
        this.dark = dark;
        this.glare = glare;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LightState)) {
            return false;
        }
        LightState lightState = (LightState) obj;
        // Fields are compared by identity, so two states are equal only when they hold the very
        // same filter objects, and their hashCode then also matches.
        if (this.dark != lightState.dark) {
            return false;
        }
        return this.glare == lightState.glare;
    }

    public final int hashCode() {
        return this.glare.hashCode() + (this.dark.hashCode() * 31);
    }

    public final String toString() {
        return "Light(dark=" + this.dark + ", glare=" + this.glare + ")";
    }
}
