/*
 * Contract for a signaling link: a token plus two send calls that take continuations.
 */
package app.meet;

public interface SignalingChannel {

    String getToken();

    Object sendEvent(LoadSessionContinuation loadSessionContinuation);

    Object sendRequest(CallLabels callLabels, H7.c_2 continuation);
}
