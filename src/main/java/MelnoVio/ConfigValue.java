package MelnoVio;

/**
 * Values that startApp reads from the descriptor: iof is IOF, midletVersion "Version " and the
 * MIDlet version, smid the SMID as text and SmIdint as a number, OnOffPath the
 * STATS URL of the ads on/off check.
 */
public class ConfigValue {

    public static String iof;
    public static String midletName;
    public static String midletVersion;
    public static String midletVendor;
    public static String smid;
    public static String OnOffPath;
    /**
     * Sent by HTTPPost as the body "SMID=" followed by this number.
     */
    public static int SmIdint;
}
