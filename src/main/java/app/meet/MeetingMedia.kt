/*
 * Holds process-wide WebRTC state shared by calls: one EGL context, the connection factory and the
 * current setup callback.
 */
package app.meet

import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.JavaAudioDeviceModule

object MeetingMedia {
    private val eglBaseLazy = lazy { EglBase.create() }

    val eglBase: org.webrtc.EglBase by eglBaseLazy

    @Volatile
    var isInitialized: Boolean = false

    /**
     * The factory must be assigned before it is read, or reading it throws.
     */
    lateinit var factory: PeerConnectionFactory

    @Volatile
    var session: SetupCallback? = null

    private var audioDeviceModule: JavaAudioDeviceModule? = null

}
