// Stand-in for ParticleSmasher's animator (see ParticleSmasher): keeps the timing, draws no particles.
package com.fadai.particlesmasher;

import android.view.View;

public class SmashAnimator {
    public abstract static class OnAnimatorListener {
        public void onAnimatorStart() {
        }

        public void onAnimatorEnd() {
        }
    }

    private final View view;
    private long duration;
    private long startDelay;
    private OnAnimatorListener listener = new OnAnimatorListener() {
    };

    SmashAnimator(View view) {
        this.view = view;
    }

    public SmashAnimator setStyle(int style) {
        return this;
    }

    public SmashAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public SmashAnimator setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public SmashAnimator setHorizontalMultiple(float multiple) {
        return this;
    }

    public SmashAnimator setVerticalMultiple(float multiple) {
        return this;
    }

    public SmashAnimator setParticleRadius(int radius) {
        return this;
    }

    public SmashAnimator addAnimatorListener(OnAnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        view.postDelayed(() -> {
            view.setVisibility(View.INVISIBLE);
            listener.onAnimatorStart();
            view.postDelayed(listener::onAnimatorEnd, duration);
        }, startDelay);
    }
}
