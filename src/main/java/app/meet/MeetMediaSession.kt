/*
 * Creates and tears down the local WebRTC media: one audio track, an optional camera track that
 * prefers the front camera, and a screen-share track that replaces any earlier one. All tracks
 * come from the process-wide factory in MeetWebRtc. That factory is set up by startLocalMedia, so
 * startLocalMedia must run before startScreenShare. Each capture keeps a capturer, a source and a
 * texture helper, which are disposed together. Every field is set back to null, so a repeated
 * release does nothing.
 */
package app.meet

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.os.Build
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.JavaAudioDeviceModule

// Owns the local camera/microphone tracks plus an optional screen-share track.
class MeetMediaSession(private val context: Context, private val enableCamera: Boolean) {

    /**
     * The camera fields stay null when enableCamera is false or when no device or capturer is
     * available.
     */
    private var cameraCapturer: CameraVideoCapturer? = null
    private var cameraSource: VideoSource? = null
    private var cameraHelper: SurfaceTextureHelper? = null
    /**
     * Reflects the chosen device: it becomes false only when no front camera exists and another
     * device was used.
     */
    var isFrontCamera = true
        private set
    private var audioSource: AudioSource? = null
    var audioTrack: AudioTrack? = null
        private set
    var cameraTrack: VideoTrack? = null
        private set
    private var screenCapturer: ScreenCapturerAndroid? = null
    private var screenSource: VideoSource? = null
    private var screenHelper: SurfaceTextureHelper? = null
    private var screenTrack: VideoTrack? = null

    // Acquires the camera/microphone tracks, initializing the shared factory on first use.
    fun startLocalMedia() {
        // Locking on the MeetWebRtc object keeps two sessions from initializing the shared factory
        // twice.
        synchronized(MeetWebRtc) {
            if (!MeetWebRtc.factoryInitialized) {
                val appContext = context.applicationContext
                PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(appContext).createInitializationOptions(),
                )
                MeetWebRtc.adm =
                    JavaAudioDeviceModule.builder(appContext)
                        .setUseHardwareAcousticEchoCanceler(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        .setUseHardwareNoiseSuppressor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        .setSamplesReadyCallback { audioSamples ->
                            MeetWebRtc.s2s?.outbound(audioSamples)
                        }
                        .createAudioDeviceModule()
                MeetWebRtc.factory =
                    PeerConnectionFactory.builder()
                        .setAudioDeviceModule(MeetWebRtc.adm)
                        .setVideoEncoderFactory(
                            DefaultVideoEncoderFactory(MeetWebRtc.eglBase.eglBaseContext, true, true),
                        )
                        .setVideoDecoderFactory(DefaultVideoDecoderFactory(MeetWebRtc.eglBase.eglBaseContext))
                        .createPeerConnectionFactory()
                // Set only after factory and adm are assigned, so no caller sees the flag before
                // they exist.
                MeetWebRtc.factoryInitialized = true
            }
        }

        val audioConstraints =
            MediaConstraints().apply {
                mandatory.add(MediaConstraints.KeyValuePair("googEchoCancellation", "true"))
                mandatory.add(MediaConstraints.KeyValuePair("googNoiseSuppression", "true"))
            }
        // Audio is created before the camera checks, so audioTrack is set even when the method
        // returns early below.
        audioSource = MeetWebRtc.factory.createAudioSource(audioConstraints)
        audioTrack = MeetWebRtc.factory.createAudioTrack("oc-audio", audioSource)

        if (enableCamera) {
            val cameraEnumerator = Camera2Enumerator(context)
            val deviceName =
                cameraEnumerator.deviceNames.firstOrNull { cameraEnumerator.isFrontFacing(it) }
                    ?: cameraEnumerator.deviceNames.firstOrNull()
                    ?: return
            isFrontCamera = cameraEnumerator.isFrontFacing(deviceName)
            val capturer = cameraEnumerator.createCapturer(deviceName, null) ?: return
            val source = MeetWebRtc.factory.createVideoSource(false)
            val helper = SurfaceTextureHelper.create("oc-camera", MeetWebRtc.eglBase.eglBaseContext)
            capturer.initialize(helper, context, source.capturerObserver)
            capturer.startCapture(1280, 720, 30)
            cameraCapturer = capturer
            cameraSource = source
            cameraHelper = helper
            // The track is assigned only after capture starts, so a null cameraTrack means no
            // camera is running.
            cameraTrack = MeetWebRtc.factory.createVideoTrack("oc-video", source)
        }
    }

    // Starts capturing the device screen as the outgoing video. permissionData is
    // the MediaProjection consent result Intent.
    fun startScreenShare(permissionData: Intent, onProjectionEnded: () -> Unit): VideoTrack {
        // Any previous share is released first, so at most one screen capture runs per session.
        stopScreenShare()
        val capturer =
            ScreenCapturerAndroid(
                permissionData,
                object : MediaProjection.Callback() {
                    // Forwards the end of the projection, whether the system or the user ended it,
                    // to the caller.
                    override fun onStop() {
                        onProjectionEnded()
                    }
                },
            )
        // true marks this source as a screencast.
        val source = MeetWebRtc.factory.createVideoSource(true)
        val helper = SurfaceTextureHelper.create("oc-screen", MeetWebRtc.eglBase.eglBaseContext)
        capturer.initialize(helper, context, source.capturerObserver)
        val metrics = context.resources.displayMetrics
        // Downscale so the longest edge is at most 1280px.
        val scale = minOf(1.0, 1280.0 / maxOf(metrics.widthPixels, metrics.heightPixels))
        val width = (metrics.widthPixels * scale).toInt()
        val height = (metrics.heightPixels * scale).toInt()
        // Screen frames are requested at 15 fps, half the camera rate.
        capturer.startCapture(width, height, 15)
        screenCapturer = capturer
        screenSource = source
        screenHelper = helper
        val track = MeetWebRtc.factory.createVideoTrack("oc-screen", source)
        screenTrack = track
        return track
    }

    // Stops the active screen-share capture and releases its resources.
    fun stopScreenShare() {
        // Any exception from stopCapture is ignored, so the disposals below always run.
        runCatching { screenCapturer?.stopCapture() }
        screenCapturer?.dispose()
        screenCapturer = null
        screenTrack?.dispose()
        screenTrack = null
        screenSource?.dispose()
        screenSource = null
        screenHelper?.dispose()
        screenHelper = null
    }

    // Releases all local media tracks and capturers. The shared EGL context and
    // PeerConnectionFactory are left alive.
    fun releaseLocalMedia() {
        // The screen share is released first, so its resources are freed even when no camera was
        // started.
        stopScreenShare()
        runCatching { cameraCapturer?.stopCapture() }
        cameraCapturer?.dispose()
        cameraCapturer = null
        cameraTrack?.dispose()
        cameraTrack = null
        cameraSource?.dispose()
        cameraSource = null
        cameraHelper?.dispose()
        cameraHelper = null
        audioTrack?.dispose()
        audioTrack = null
        audioSource?.dispose()
        audioSource = null
    }
}
