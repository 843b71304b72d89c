package config.image.cdn;

/**
 * The host that serves uploaded pictures and files.
 */
public class CdnConfig {
    public static final String HOST = "https://img.example/";
}
