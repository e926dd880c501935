/*
 * Speaks text through Baidu's SpeechSynthesizer singleton; the one shared instance sets the
 * application context on it when a context is given.
 */
package com.melsatro.conmon.util

import android.content.Context
import com.baidu.tts.client.SpeechSynthesizer

/** Spoken prompts through Baidu TTS. */
class VoiceUtils private constructor() {
    fun speak(ctx: Context?, text: String) {
        val synthesizer = SpeechSynthesizer.getInstance()
        // A null ctx skips setContext and speaks with the synthesizer as it already is.
        ctx?.let { synthesizer.setContext(it.applicationContext) }
        synthesizer.speak(text)
    }

    fun release() {
        SpeechSynthesizer.getInstance().release()
    }

    companion object {
        private val instance = VoiceUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
