/*
 * Holds a shared default instance whose string form is the fixed name "identity", beside a public
 * array of four preset names.
 */
package app.anim.timing;

public class TimingFunction {
    static TimingFunction INSTANCE;
    public static String[] NAMES;
    String name;

    static {
        INSTANCE = new TimingFunction();
        NAMES = new String[]{"standard", "accelerate", "decelerate", "linear"};
    }

    public TimingFunction() {
        this.name = "identity";
    }

    @Override
    public String toString() {
        return this.name;
    }
}
