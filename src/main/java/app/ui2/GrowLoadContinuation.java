/*
 * Resumption frame for GrowRolesViewModel.load. It keeps a state word, the resumed result and two
 * flow fields across a suspension, then re-enters load with itself as the continuation.
 */
package app.ui2;

import H7.c_2;
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel;

public final class GrowLoadContinuation extends c_2 {
    public I9.d_2 pendingFlow;
    public Object pendingResult;
    public final GrowRolesViewModel owner;
    public int stateBits;
    public H9.d_2 sourceFlow;

    public GrowLoadContinuation(GrowRolesViewModel growRolesViewModel, c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = growRolesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingResult = obj;
        // The sign bit of stateBits is set before load is called again, with null as its first
        // argument and this frame as the continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
