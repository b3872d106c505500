package app.speech

import org.webrtc.audio.JavaAudioDeviceModule

/** A speech-to-speech engine that the call's recorded microphone samples go to while one is set (app/meet/MeetWebRtc.kt's s2s). */
interface S2sEngine {
    fun outbound(samples: JavaAudioDeviceModule.AudioSamples)
}
