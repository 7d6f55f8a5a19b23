package MelnoVio;

/**
 * Values that startApp reads from the descriptor: a is IOF, b the MIDlet name, c "Version " and
 * the MIDlet version, d the vendor, e the SMID as text and SmIdint as a number, OnOffPath the
 * STATS URL of the ads on/off check.
 */
public class ConfigValue {

    public static String a;
    public static String b;
    public static String c;
    public static String d;
    public static String e;
    public static String OnOffPath;
    public static int SmIdint;
}
