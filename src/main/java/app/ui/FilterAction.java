/*
 * Deferred action with two behaviours picked by constructor. Variant 0 adds or removes a
 * recording's id in a MutableState holding a Set; variant 1 resolves a snapshot key for an interop
 * session and fetches either all rows or one page with the given filter params, giving an empty
 * list when no key resolves. Both constructors share the Object fields source and target, which
 * provide casts back according to the variant.
 */
package app.ui;

import app.collections.EmptyList;
import app.collections.ListUtils2;
import app.collections.SetOps;
import app.core.Unit;
import app.functional.ValueProvider;
import app.interop.InteropClient;
import app.interop.InteropSession;
import app.query.FilterParams;
import app.runtime.MutableState;
import app.runtime.SnapshotKey;
import java.util.List;
import java.util.Set;

public final class FilterAction implements ValueProvider {
    public final int variant;
    /**
     * Recording for variant 0 and InteropSession for variant 1; a mismatch with variant would fail
     * the cast in provide.
     */
    public final Object source;
    /**
     * Variant 0: true adds the id, false removes it. Variant 1: true fetches all rows, false
     * fetches one page.
     */
    public final boolean include;
    public final Object target;

    public FilterAction(boolean z, Recording recording, MutableState mutableState) {
        this.variant = 0;
        this.include = z;
        this.source = recording;
        this.target = mutableState;
    }

    @Override
    public final Object provide() {
        switch (this.variant) {
            case 0:
                Recording recording = (Recording) this.source;
                boolean z = this.include;
                String str = recording.id;
                MutableState mutableState = (MutableState) this.target;
                // Reads the current set, applies plus or minus with the id and writes the result
                // back in one setValue; removing an id that is absent still writes a set.
                mutableState.setValue(z ? SetOps.plus((Set) mutableState.getValue(), str) : SetOps.minus((Set) mutableState.getValue(), str));
                return Unit.INSTANCE;
            default:
                InteropSession interopSession = (InteropSession) this.source;
                // The key is looked up from the client's cacheKey; a null key skips the fetch
                // entirely.
                SnapshotKey key = interopSession.resolve(interopSession.client.cacheKey);
                List list;
                if (key != null) {
                    boolean z2 = this.include;
                    FilterParams params = (FilterParams) this.target;
                    InteropClient interopClient = interopSession.client;
                    if (z2) {
                        list = ListUtils2.toList((Iterable) interopClient.transport.codec.fetchAll(key, params));
                    } else {
                        list = ListUtils2.toList((Iterable) interopClient.transport.codec.fetchPage(key, params));
                    }
                } else {
                    list = null;
                }
                // Variant 1 never returns null: a missing key yields EmptyList.INSTANCE instead.
                if (list == null) {
                    return EmptyList.INSTANCE;
                }
                return list;
        }
    }

    public FilterAction(InteropSession interopSession, boolean z, FilterParams params) {
        this.variant = 1;
        this.source = interopSession;
        this.include = z;
        this.target = params;
    }
}
