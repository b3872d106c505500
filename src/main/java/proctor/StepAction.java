/*
 * Two-argument callback that renders RecordingScreens.CameraPreview from the stored flag and
 * handler. It uses the composer from its first argument and passes bits with bit 0 set, through
 * L0.d_2.g0.
 */
package proctor;

import app.jobs.ui.RecordingScreens;

public final class StepAction implements F8.n_2 {
    public final boolean flag;
    public final X0.q_2 handler;
    public final int bits;
    public final int index;

    public StepAction(final boolean flag, final X0.q_2 handler, final int bits, final int index) {
        this.index = index;
        this.flag = flag;
        this.handler = handler;
        this.bits = bits;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int index = this.index;
        final L0.p_2 composer = (L0.p_2)o;
        ((Integer)o2).intValue();
        // Index 0 and every other index make the same call, so index does not change the output.
        // The Integer second argument is unboxed and ignored.
        switch (index) {
            case 0: {
                final int changed = L0.d_2.g0(this.bits | 0x1);
                RecordingScreens.CameraPreview(this.flag, this.handler, composer, changed);
                return app.util.coroutine.B_2.a;
            }
            default: {
                final int changed = L0.d_2.g0(this.bits | 0x1);
                RecordingScreens.CameraPreview(this.flag, this.handler, composer, changed);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
