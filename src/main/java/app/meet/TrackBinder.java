/*
 * A two-argument composable body that calls CallScreenKt.videoTrackWithLabel again with the track,
 * label, modifier, five flags, caption and click action captured at construction.
 */
package app.meet;

import org.webrtc.VideoTrack;

public final class TrackBinder implements F8.n_2 {
    public final boolean $enabled;
    public final boolean $fill;
    public final boolean $live;
    public final boolean $mirror;
    public final boolean $muted;
    public final F8.a_2 $onClick;
    public final int $$changed;
    public final int $$default;
    public final String $caption;
    public final String $label;
    public final X0.q_2 $modifier;
    public final VideoTrack $track;

    /**
     * Constructor order is track, label, modifier, enabled, caption, then live, muted, mirror and
     * fill, the same as the call's order; swapping two of these booleans would still type-check.
     */
    public TrackBinder(VideoTrack videoTrack, String str, X0.q_2 modifier, boolean z, String str2, boolean z2, boolean z3, boolean z4, boolean z5, F8.a_2 function0, int i, int i2) {
        this.$track = videoTrack;
        this.$label = str;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$caption = str2;
        this.$live = z2;
        this.$muted = z3;
        this.$mirror = z4;
        this.$fill = z5;
        this.$onClick = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        ((Integer) obj2).getClass();
        // Only bit 0 of the changed flags is forced on, so 2 becomes 3; the default mask is passed
        // as is.
        int updateChangedFlags = L0.d_2.g0(this.$$changed | 1);
        F8.a_2 function0 = this.$onClick;
        int i = this.$$default;
        CallScreenKt.videoTrackWithLabel(this.$track, this.$label, this.$modifier, this.$enabled, this.$caption, this.$live, this.$muted, this.$mirror, this.$fill, function0, composer, updateChangedFlags, i);
        return app.util.coroutine.B_2.a;
    }
}
