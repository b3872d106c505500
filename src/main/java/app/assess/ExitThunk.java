/*
 * No-argument callback bound to an AssessViewModel. Mode 0 calls markIdDone, any other mode calls
 * loadExam, and both return Unit.
 */
package app.assess;

import app.functional.ValueProvider;

public final class ExitThunk implements ValueProvider {
    public final AssessViewModel host;
    public final int mode;

    public ExitThunk(AssessViewModel host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object provide() {
        // Negative modes and modes above 0 all take the loadExam branch.
        switch (mode) {
            case 0:
                this.host.markIdDone();
                return core.Unit.INSTANCE;
            default:
                this.host.loadExam();
                return core.Unit.INSTANCE;
        }
    }
}
