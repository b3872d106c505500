/*
 * Two-argument callback that renders MainTabsKt.PermissionScreen from a fixed set of arguments.
 * The constructor stores all thirteen values, and invoke forwards them unchanged. It adds the
 * composer received as its first argument and two ints derived from the stored bit masks.
 */
package proctor;

import app.jobs.ui.MainTabsKt;

public final class CaptureAction implements F8.n_2
{
    public final String path;
    public final IntegrityLevel flagEnabled;
    public final String outputName;
    public final String label;
    public final int defaultBits;
    public final String name;
    public final Integer onStart;
    public final int changedBits;
    public final int retries;
    public final F8.a_2 maxDuration;
    public final F8.k_2 format;
    public final boolean onStop;
    public final boolean audioEnabled;
    
    public CaptureAction(final String path, final String name, final IntegrityLevel flagEnabled, final int retries, final boolean onStop, final Integer onStart, final String label, final boolean audioEnabled, final String outputName, final F8.a_2 maxDuration, final F8.k_2 format, final int changedBits, final int defaultBits) {
        this.path = path;
        this.name = name;
        this.flagEnabled = flagEnabled;
        this.retries = retries;
        this.onStop = onStop;
        this.onStart = onStart;
        this.label = label;
        this.audioEnabled = audioEnabled;
        this.outputName = outputName;
        this.maxDuration = maxDuration;
        this.format = format;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final L0.p_2 composer = (L0.p_2)o;
        ((Integer)o2).intValue();
        // changedBits gets bit 0 forced on before it goes through L0.d_2.g0. defaultBits goes
        // through without that change.
        final int changed = L0.d_2.g0(this.changedBits | 0x1);
        final int defaults = L0.d_2.g0(this.defaultBits);
        MainTabsKt.PermissionScreen(this.path, this.name, this.flagEnabled, this.retries, this.onStop, this.onStart, this.label, this.audioEnabled, this.outputName, this.maxDuration, this.format, composer, changed, defaults);
        return app.util.coroutine.B_2.a;
    }
}
