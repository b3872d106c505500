/*
 * A RealtimeTransport over a Supabase realtime channel. send encodes a SignalMessage to JSON with
 * SignalMessageCodec and broadcasts it under the event name "m". join cancels the owned scope and
 * then runs ChannelCleanup through Z9.D_2.L.
 */
package app.meet;

import io.github.jan.supabase.SupabaseClient;
import io.github.jan.supabase.realtime.RealtimeChannel;

public final class RealtimeSignalChannel implements RealtimeTransport {
    public final RealtimeChannel channel;
    public final SupabaseClient client;
    public final Z9.h0_2 scope;
    public static final MeetJoiner Companion = new MeetJoiner();

    public RealtimeSignalChannel(SupabaseClient client, RealtimeChannel channel, Z9.h0_2 scope) {
        this.client = client;
        this.channel = channel;
        this.scope = scope;
    }

    @Override
    public final String getName() {
        return "realtime";
    }

    @Override
    public final Object send(SignalMessage signalMessage, w8.c_2 continuation) {
        SignalMessage.Companion.getClass();
        kotlinx.serialization.json.c_2 encode = SignalMessageCodec.encode(signalMessage);
        RealtimeChannel realtimeChannel = this.channel;
        Object broadcast = realtimeChannel.broadcast("m", encode, continuation);
        // The suspension marker is passed up while the broadcast is pending; on completion the
        // unit value is returned instead of the broadcast's own result.
        if (broadcast == v8.a_2.COROUTINE_SUSPENDED) {
            return broadcast;
        }
        return app.util.coroutine.B_2.a;
    }

    @Override
    public final Object join(TransportJoinContinuation continuation) {
        // Cancel the transport's own scope before running the channel cleanup.
        this.scope.f(null);
        // The cleanup runs under Z9.r0_2.P, and this method returns COROUTINE_SUSPENDED while the
        // cleanup is pending.
        Object withContext = Z9.D_2.L(Z9.r0_2.P, new ChannelCleanup(this, null), continuation);
        if (withContext == v8.a_2.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return app.util.coroutine.B_2.a;
    }
}
