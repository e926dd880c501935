// Stand-in for Baidu TTS's SpeechSynthesizer (a speech engine, not rebuilt): it speaks nothing and keeps what it was
// asked to say, in order, for anyone to read.
package com.baidu.tts.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();
    private final List<String> spoken = new ArrayList<>();
    private Context context;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Answers 0 (accepted) once a context is set, else -1. */
    public int speak(String text) {
        if (context == null) {
            return -1;
        }
        spoken.add(text);
        return 0;
    }

    public int release() {
        context = null;
        return 0;
    }

    public List<String> getSpoken() {
        return spoken;
    }
}
