/*
 * No-argument callback that asks its ExamViewModel to refresh and returns Unit. The mode picks
 * between two branches that make the same refresh call.
 */
package app.assess;

import app.functional.ValueProvider;

public final class CloseThunk implements ValueProvider {
    public final ExamViewModel host;
    public final int mode;

    public CloseThunk(ExamViewModel host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object provide() {
        switch (mode) {
            case 0:
                this.host.refresh();
                return core.Unit.INSTANCE;
            default:
                this.host.refresh();
                return core.Unit.INSTANCE;
        }
    }
}
