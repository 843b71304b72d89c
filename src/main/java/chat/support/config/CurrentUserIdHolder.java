package chat.support.config;

/**
 * The official IM accounts (customer service, system messages, the secretary, hall notices).
 * InitialModel fills them in from the server's init info; until then they are 0 / null.
 */
public class CurrentUserIdHolder {
    public static long customerUid;
    public static long systemMessageUid;
    public static long secretaryUid;
    public static String hallMessageUid;
}
