package app.interview;

import Q7.a_2;

public final class PercentProvider implements a_2 {
    public final int percent;

    public PercentProvider(int percent) {
        this.percent = percent;
    }

    @Override
    public final Object e() {
        // Float division: 45 gives 0.45f. Values outside 0..100 are not clamped.
        return Float.valueOf(this.percent / 100.0f);
    }
}
