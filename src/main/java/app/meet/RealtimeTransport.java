/*
 * A named signaling transport with a join step and message sending, both taking a continuation.
 */
package app.meet;

public interface RealtimeTransport {
    String getName();

    Object join(TransportJoinContinuation continuation);

    Object send(SignalMessage signalMessage, w8.c_2 continuation);
}
