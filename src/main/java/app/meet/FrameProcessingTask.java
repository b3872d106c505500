/*
 * Runnable with two unrelated jobs chosen by constructor. Variant 0 analyses one video frame for a
 * MeetSignalMonitor: it samples the frame's luma, releases the frame, and, if the monitor's
 * audioSource yields true, updates cameraCovered. It then hands frames that are not dark to the
 * detector as an image built from the sampled bytes. Variant 1 forwards a lost capture buffer to a
 * camera capture callback. In variant 0 the AtomicBoolean is cleared on every early exit and on
 * failure. On the detection path it is instead given to the ChainFunction attached with b.
 */
package app.meet;

import app.review.SwitchLambda;
import app.task.ChainFunction;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.SystemClock;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

import org.webrtc.VideoFrame;

public final class FrameProcessingTask implements Runnable {
    /**
     * The four Object fields hold different types per variant. For variant 0, owner, payload, flag
     * and callback are the monitor, frame, AtomicBoolean and detector. For variant 1 they are the
     * holder, session, request and surface.
     */
    public final Object callback;
    public final Object flag;
    public final Object owner;
    public final Object payload;
    public final long timestamp;
    public final int variant;

    public FrameProcessingTask(MeetSignalMonitor meetSignalMonitor, VideoFrame videoFrame, AtomicBoolean atomicBoolean, long j, V5.a_2 faceDetector) {
        this.variant = 0;
        this.owner = meetSignalMonitor;
        this.payload = videoFrame;
        this.flag = atomicBoolean;
        this.timestamp = j;
        this.callback = faceDetector;
    }

    public FrameProcessingTask(u.i_2 captureCallbackHolder, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Surface surface, long j) {
        this.variant = 1;
        this.owner = captureCallbackHolder;
        this.payload = cameraCaptureSession;
        this.flag = captureRequest;
        this.callback = surface;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                MeetSignalMonitor meetSignalMonitor = (MeetSignalMonitor) this.owner;
                VideoFrame videoFrame = (VideoFrame) this.payload;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.flag;
                long timestamp = this.timestamp;
                Q5.c_2 detector = (V5.a_2) this.callback;
                boolean released = false;
                try {
                    // Width, height, luma and bytes are taken from the sample, and rotation is
                    // read from the frame, all before release. Nothing below touches the frame
                    // again except the release in the catch block.
                    Nv21Frame lumaSample = MeetSignalMonitor.lumaSample(videoFrame);
                    byte[] bytes = lumaSample.bytes;
                    int width = lumaSample.width;
                    int height = lumaSample.height;
                    int luma = lumaSample.luma;
                    int rotation = videoFrame.getRotation();
                    videoFrame.release();
                    // Marks the frame as freed so the catch block below does not release it a
                    // second time.
                    released = true;
                    // When audioSource yields false, the frame is dropped without updating
                    // cameraCovered and the flag is cleared.
                    if (!((Boolean) meetSignalMonitor.audioSource.e()).booleanValue()) {
                        atomicBoolean.set(false);
                        return;
                    } else {
                        // Frames with a luma below 18 are reported as dark and not analysed further.
                        meetSignalMonitor.cameraCovered.update(luma < 18, timestamp, app.collections.B_2.b(new Pair("luma", Integer.valueOf(luma))));
                        // For example, a luma of 17 updates cameraCovered with true and returns
                        // here. A luma of 18 updates it with false and continues to detection. In
                        // both cases the attached pair is "luma" with the value.
                        if (luma < 18) {
                            atomicBoolean.set(false);
                            return;
                        }
                        // elapsedRealtime is taken here for P5.a_2.e. The constructor's timestamp
                        // is used only for cameraCovered.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        P5.a_2 inputImage = new P5.a_2(ByteBuffer.wrap(bytes), width, height, rotation);
                        P5.a_2.e(17, 2, elapsedRealtime, height, width, bytes.length, rotation);
                        N4.o_2 task = detector.c(inputImage);
                        SwitchLambda switchLambda = new SwitchLambda(18, meetSignalMonitor);
                        ChainFunction chainFunction2 = new ChainFunction(26, switchLambda);
                        // getClass() throws NullPointerException if c returned null, before any
                        // listener is attached. That exception is then handled by the catch block.
                        task.getClass();
                        // The detector result goes to a ChainFunction wrapping a SwitchLambda
                        // bound to the monitor. On this path the flag is not cleared here; only
                        // the ChainFunction given to b receives it.
                        task.f(N4.k_2.a, chainFunction2);
                        task.b(new ChainFunction(27, atomicBoolean));
                    }
                } catch (Throwable error) {
                    // On any failure the frame is released unless it was already released above.
                    // An error from that release is absorbed, so the flag is always
                    // cleared.
                    try {
                        if (!released) {
                            videoFrame.release();
                        }
                    } catch (Throwable releaseError) {
                        H4.F6_2.a(releaseError);
                    }
                    atomicBoolean.set(false);
                }
                return;
            // Variant 1 reads the CaptureCallback from the holder's b field and forwards session,
            // request, surface and the stored long unchanged to onCaptureBufferLost.
            default:
                ((CameraCaptureSession.CaptureCallback) ((u.i_2) this.owner).b).onCaptureBufferLost((CameraCaptureSession) this.payload, (CaptureRequest) this.flag, (Surface) this.callback, this.timestamp);
                return;
        }
    }
}
