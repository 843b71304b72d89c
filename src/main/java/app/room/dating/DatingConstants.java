package app.room.dating;

/**
 * Timing of the dating game in a room.
 */
public class DatingConstants {
    /** Milliseconds the like animation for a chosen user plays before the next dating step. */
    public static final long SELECT_USER_DELAY = 2000;
}
