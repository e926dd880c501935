/*
 * Plays raw sound resources through one shared MediaPlayer, releasing the previous player before
 * each new sound starts.
 */
package com.melsatro.conmon.util

import android.media.MediaPlayer
import androidx.annotation.RawRes
import com.melsatro.conmon.base.App

/** Sound effects: one raw sound at a time. */
class VoiceUtil private constructor() {
    private var player: MediaPlayer? = null

    fun playVoice(@RawRes res: Int) {
        stopVoice()
        // MediaPlayer.create returns null when the sound can't be prepared; nothing plays then and
        // player stays null.
        player = MediaPlayer.create(App.getInstance(), res)?.apply { start() }
    }

    fun stopVoice() {
        player?.release()
        player = null
    }

    companion object {
        private val instance = VoiceUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
