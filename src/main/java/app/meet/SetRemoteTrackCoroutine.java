/*
 * Coroutine body that attaches a remote video track to the peer connection state stored under a
 * stream id, then calls notifyStatesChanged on the session. create copies the session, stream id
 * and track into a fresh instance, and invoke runs it once without suspending.
 */
package app.meet;

import app.analytics.ResultKt;
import app.base.Unit;
import app.concurrent.CoroutineScope;
import app.continuation.Continuation;
import app.coroutine.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;
import org.webrtc.VideoTrack;

public final class SetRemoteTrackCoroutine extends SuspendLambda implements Function2 {

    public final WebRtcSession owner;
    public final String streamId;
    public final VideoTrack track;

    public SetRemoteTrackCoroutine(WebRtcSession webRtcSession, String str, VideoTrack videoTrack, Continuation continuation) {
        super(2, continuation);
        this.owner = webRtcSession;
        this.streamId = str;
        this.track = videoTrack;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VideoTrack videoTrack = this.track;
        return new SetRemoteTrackCoroutine(this.owner, this.streamId, videoTrack, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SetRemoteTrackCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object object2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(object);
        WebRtcSession obj3 = this.owner;
        PeerConnectionState peerConnectionState = (PeerConnectionState)obj3.sessions.get(this.streamId);
        // An unknown stream id leaves every state unchanged, but notifyStatesChanged below still
        // runs.
        if (peerConnectionState != null) {
            // A later call for the same id replaces the track set earlier.
            peerConnectionState.remoteVideo = this.track;
        }
        obj3.notifyStatesChanged();
        return Unit.INSTANCE;
    }
}
