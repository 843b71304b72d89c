// Stand-in for sephiroth's android-easing Easing interface (not served): the curves the in-tree cubic easing defines.
package it.sephiroth.android.library.easing;

public interface Easing {
    double easeOut(double time, double start, double end, double duration);

    double easeInOut(double time, double start, double end, double duration);
}
