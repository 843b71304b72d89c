/*
 * Cubic easing curve that maps elapsed time to a value moving from begin toward begin + change
 * over duration.
 */
package it.sephiroth.android.library.easing;

public class Cubic implements Easing {
    @Override
    public double easeInOut(double time, double begin, double change, double duration) {
        if ((time /= duration / 2) < 1) {
            return change / 2 * time * time * time + begin;
        }

        // With duration 2 and time 1, time becomes 1 and then -1, giving begin + change/2, the
        // same point the first half reaches.
        return change / 2 * ((time -= 2) * time * time + 2) + begin;

    }

    @Override
    public double easeOut(double time, double begin, double change, double duration) {
        return change * ((time = time / duration - 1) * time * time + 1) + begin;
    }
}
