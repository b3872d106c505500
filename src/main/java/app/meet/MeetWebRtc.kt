/*
 * Holds the WebRTC state shared by every MeetMediaSession: a lazily created EGL context, plus a
 * factory and an audio module that startLocalMedia assigns once. Reading either of the last two
 * before then throws.
 */
package app.meet

import app.speech.S2sEngine
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.JavaAudioDeviceModule

// Process-wide WebRTC singletons.
object MeetWebRtc {
    val eglBase: EglBase by lazy { EglBase.create() }

    @Volatile
    var factoryInitialized = false
        internal set

    lateinit var factory: PeerConnectionFactory
        internal set
    lateinit var adm: JavaAudioDeviceModule
        internal set

    // Active S2S engine, if any.
    @Volatile
    var s2s: S2sEngine? = null
}
