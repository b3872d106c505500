/*
 * No-argument callback that reports a fixed level to a two-argument sink, as a JSON primitive
 * paired with true, and returns Unit. Both mode branches make the same call.
 */
package app.assess;

import app.functional.Function2;
import app.functional.ValueProvider;

public final class PulseRecordThunk implements ValueProvider {
    public final Function2 sink;
    public final int level;
    public final int mode;

    public PulseRecordThunk(Function2 sink, int level, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.level = level;
    }

    @Override
    public final Object provide() {
        switch (mode) {
            case 0:
                // With level 3, the sink receives primitive(3) and true on every call.
                this.sink.invoke(json.JsonValues.primitive(this.level), true);
                return core.Unit.INSTANCE;
            default:
                this.sink.invoke(json.JsonValues.primitive(this.level), true);
                return core.Unit.INSTANCE;
        }
    }
}
