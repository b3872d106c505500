/*
 * Two-argument callback that renders RecordingDialogs.RecordingStatus from a stored SessionConfig,
 * callback and enabled flag. It passes the composer it receives as its first argument. The flags
 * value is passed with bit 0 set, through L0.d_2.g0.
 */
package proctor;

import app.jobs.ui.RecordingDialogs;

public final class ConfigAction implements F8.n_2
{
    public final boolean enabled;
    public final int flags;
    public final X0.q_2 callback;
    public final SessionConfig session;
    public final int index;
    
    public ConfigAction(final SessionConfig session, final X0.q_2 callback, final boolean enabled, final int flags, final int index) {
        this.index = index;
        this.session = session;
        this.callback = callback;
        this.enabled = enabled;
        this.flags = flags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int index = this.index;
        final L0.p_2 composer = (L0.p_2)o;
        ((Integer)o2).intValue();
        // Index 0, index 1 and any other index all make the identical call, so index has no effect
        // on what is rendered.
        switch (index) {
            case 0: {
                final int changed = L0.d_2.g0(this.flags | 0x1);
                RecordingDialogs.RecordingStatus(this.session, this.callback, this.enabled, composer, changed);
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                final int changed = L0.d_2.g0(this.flags | 0x1);
                RecordingDialogs.RecordingStatus(this.session, this.callback, this.enabled, composer, changed);
                return app.util.coroutine.B_2.a;
            }
            default: {
                final int changed = L0.d_2.g0(this.flags | 0x1);
                RecordingDialogs.RecordingStatus(this.session, this.callback, this.enabled, composer, changed);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
