/*
 * A coroutine body that stores a received video track on the matching entry in PeerManager.peers
 * and then republishes the peers. create copies the manager, peer id and track into a new
 * instance, and invoke runs it straight through with the unit value.
 */
package app.meet;

import H4.F6_2;

import org.webrtc.VideoTrack;

public final class TrackAttachJob extends w8.i_2 implements F8.n_2 {
    public final PeerManager $manager;
    public final String $peerId;
    public final VideoTrack $track;

    public TrackAttachJob(PeerManager peerManager, String str, VideoTrack videoTrack, u8.c_2 continuation) {
        super(2, continuation);
        this.$manager = peerManager;
        this.$peerId = str;
        this.$track = videoTrack;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        VideoTrack videoTrack = this.$track;
        return new TrackAttachJob(this.$manager, this.$peerId, videoTrack, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TrackAttachJob trackAttachJob = (TrackAttachJob) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        trackAttachJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 coroutineSingletons = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(obj);
        PeerManager peerManager = this.$manager;
        // The peer is looked up by id in the manager's shared peers map, and the result is null
        // when that id has no entry.
        PeerState peerState = (PeerState) peerManager.peers.get(this.$peerId);
        // An unknown peer id leaves every entry untouched, but publishPeers is still called
        // afterwards.
        if (peerState != null) {
            peerState.remoteTrack = this.$track;
        }
        peerManager.publishPeers();
        return app.util.coroutine.B_2.a;
    }
}
