package com.dorratec.recommend;

import android.view.animation.Interpolator;

/**
 * Maps a 1500 ms timeline onto two bounces: rest until 400 ms, then rise, snap down, rise, snap
 * down.
 */
class EnvelopInterpolator implements Interpolator {
    final RecommendEnvelopView view;

    EnvelopInterpolator(RecommendEnvelopView view) {
        this.view = view;
    }

    @Override
    public float getInterpolation(float input) {
        // For example, input 0.5 gives t = 750, which lands 50 ms past the first rest and rise, so
        // the drop phase returns (50-0)/50 = 1.
        float t = input * 1500;
        // first 400 ms: rest
        if (t < 400) {
            return 0.f;
        }
        t = t - 400;
        // next 300 ms: rise
        if (t < 300) {
            return t / 300;
        }
        t = t - 300;
        // next 50 ms: drop back
        if (t < 50) {
            return (50 - t) / 50;
        }
        t = t - 50;
        // next 300 ms: rise again
        if (t < 300) {
            return t / 300;
        }
        t = t - 300;
        // last 50 ms: drop back
        if (t < 50) {
            return (50 - t) / 50;
        }
        // The last 400 ms, from 1100 to 1500, stay at rest.
        return 0.f;
    }
}
