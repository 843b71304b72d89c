/*
 * Holds one shared Boolean constant, set to false, named as a disabled flag.
 */
package app.sdk.flags;

public class Flags {
    public static final Boolean DISABLED = Boolean.FALSE;
}
