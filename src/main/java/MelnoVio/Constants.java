/*
 * Holds shared constants: handset key codes, the canvas size published at start-up, colours, and
 * the text and string tables the menus and screens draw.
 */
package MelnoVio;

public class Constants {
    /**
     * Filled from the splash canvas size when a LoadingCanvas is built; zero before that.
     */
    public static int CANVAS_WIDTH = 0;
    public static int CANVAS_HEIGHT = 0;
  
     /**
      * Negative codes are the common handset values for the navigation and soft keys.
      */
     public static final int UP_KEY = -1;
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;
    
    /**
     * Digit keys use the character codes of '0' to '9', so 48 is '0' and 57 is '9'; HASH_KEY 35 is
     * the code of '#'.
     */
    public static final int ZERO_KEY = 48;
    public static final int ONE_KEY = 49;
    public static final int TWO_KEY = 50;
    public static final int THREE_KEY = 51;
    public static final int FOUR_KEY = 52;
    public static final int FIVE_KEY = 53;
    public static final int SIX_KEY = 54;
    public static final int SEVEN_KEY = 55;
    public static final int EIGHT_KEY = 56;
    public static final int NINE_KEY = 57;
    public static final int ASTERIC_KEY = 117;
    public static final int HASH_KEY = 35;

    public static final int CLEAR_KEY = -8;
 
    
    
    
   
   public static final String MENU = "MENU";
    public static final String PROFILE = "PROFILE";
    public static final String PROFILE_NAME = "Name";
    public static final String CONFERENCE_NUMBER = "Number";
    public static final String CONFERENCE_CODE = "Code";
    public static final String LEADER_PIN = "Pin";
    public static final String NOTES = "Notes";
    
    
    public static final int CHARACTER_POSITION_ARRAY[] = {0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
    public static final String SMALL_LATTER = " 0_$()\"\'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
    
    // Theme colors and font colors
    public static int appThemeColorCode = 0x00FFFFFF;
    /**
     * Colours are 0x00RRGGBB. MainCanvas fills the About footer with the theme colour and writes
     * its labels in the font colour.
     */
    public static int appFontColorCode = 0x00000000;
    public static int selectedAdsColorCode = 0x00008000;
    
    
    /**
     * Opened through iOpenUrl when the left soft key, or a tap on the privacy text, is used on the
     * About screen.
     */
    public static String privacy_Policy = "http://privacy.example/privacypolicy.html";
    
    public static String HelpUS = "If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.";
    
    /**
     * MainCanvas wraps disclaimer and helpText into rows at screen width minus 20, and also loads
     * them into its scroll field before showing them.
     */
    public static String disclaimer = "This application is purely for fun. The authenticity of prediction/calculation is not to be challenged legally or in other way. No decision should be taken based on prediction/calculation of the application";
    
    // Help text strings
    public static String helpText = "The challenge is to reach the target before the time ends. Avoid hitting the cars "
            + "coming your way as it reduces your time and keep on taking the (fuel) otherwise target becomes very difficult."
            
            + " ! CONTROLS ! Left: Left Key ! Right: Right Key ! Up: Up Key ! Down: Down Key";
       
    
    
    public static String [] category = {"Category 1","Category 2","Category 3","Category 4","Category 5"};
    
    public static String [] subCategory = {"Sub Category 1","Sub Category 2","Sub Category 3","Sub Category 4","Sub Category 5"};
    public static String [] tabMenu = {"Ingredients","Method"};
    
    /**
     * Six messages, reached with indexes 0 to 5.
     */
    public static String [] result = {"You really donot love her","You are in a big dilemma about her","You are lit bit confused about her","You are trying to be in love with her","You almost love her",
                                         "You really love her"};
}
