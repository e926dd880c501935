package com.melsatro.conmon.util

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer

/** Plays a sound asset: create it, prepare it with the listeners, play, and close it when done. */
object MediaUtils {
    /** A player over the asset, or null when the platform does not take the file. */
    @JvmStatic
    fun createMedia(ctx: Context, afd: AssetFileDescriptor): MediaPlayer? = try {
        MediaPlayer().apply { setDataSource(afd.fileDescriptor, afd.startOffset, afd.length) }
    } catch (e: Exception) {
        null
    } finally {
        afd.close()
    }

    @JvmStatic
    fun prepareMedia(
        mp: MediaPlayer?,
        onPrepared: MediaPlayer.OnPreparedListener,
        onError: MediaPlayer.OnErrorListener,
        onCompletion: MediaPlayer.OnCompletionListener
    ) {
        mp ?: return
        mp.setOnPreparedListener(onPrepared)
        mp.setOnErrorListener(onError)
        mp.setOnCompletionListener(onCompletion)
        mp.prepareAsync()
    }

    @JvmStatic
    fun play(mp: MediaPlayer) {
        mp.start()
    }

    @JvmStatic
    fun closeMedia(mp: MediaPlayer?) {
        mp?.release()
    }
}
