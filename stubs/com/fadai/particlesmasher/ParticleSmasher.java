// Stand-in for ParticleSmasher (a particle-explosion renderer, not rebuilt): the smashed view is hidden for the
// animation's time and the listener is told when it starts and ends; nothing is drawn.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {
    public ParticleSmasher(Activity activity) {
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }

    /** Shows a smashed view again. */
    public void reShowView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
