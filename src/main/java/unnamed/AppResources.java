/*
 * Holds static state shared across the application: the main application reference, layout
 * spacing, screen size, text arrays, fonts, record-store key names and one bitmap font. Static
 * initialisers fill everything in when the class first loads, so the fonts are created once and
 * then shared. The fields are public, mutable and not synchronised.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.Font;

public final class AppResources {
    public static Main mainApp;
    public static int smallSpacing = 10;
    public static int largeSpacing = 15;
    /**
     * Both start at 0 and nothing in this class sets them, so readers see 0 until something else
     * assigns them.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * These arrays have no initialiser here and stay null until assigned.
     */
    public static String[] titles;
    public static String[] subtitles;
    public static String[] hints;
    public static String[] errors;
    public static String[] optionNames;
    public static String[] optionValues;
    public static Font plainSmallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font boldSmallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Font boldMediumFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    static {
        // requested, but the returned fonts are not kept
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    }

    public static String emptyString = "";
    /**
     * Keys for records in persistent storage; InputCanvas reads the stored card number under
     * cardNumberKey.
     */
    public static String flagKey = "flag";
    public static String mobileNumberKey = "mobileNumber";
    public static String cardNumberKey = "cardNumber";
    public static String userIdKey = "user_id";
    private static String charset = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~";
    /**
     * Per-character pixel widths, taken in the same order as the characters in charset.
     */
    private static int[] charWidths = new int[]{4, 4, 5, 9, 7, 12, 8, 3, 5, 5, 7, 8, 4, 4, 4, 5, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 4, 4, 9, 9, 9, 6, 11, 8, 7, 7, 8, 7, 6, 8, 8, 4, 5, 7, 6, 9, 8, 9, 7, 9, 7, 7, 8, 8, 8, 12, 7, 8, 7, 5, 5, 5, 9, 7, 7, 6, 7, 6, 7, 7, 4, 7, 7, 2, 3, 6, 2, 10, 7, 7, 7, 7, 4, 5, 5, 7, 6, 10, 6, 6, 5, 6, 5, 6, 9};
    private static int[] charWidthsBold = new int[]{3, 3, 6, 9, 7, 13, 9, 3, 5, 5, 7, 9, 3, 5, 3, 6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 3, 3, 9, 9, 9, 6, 10, 8, 7, 7, 8, 6, 6, 8, 8, 5, 6, 7, 6, 10, 7, 8, 7, 8, 8, 7, 7, 8, 7, 11, 7, 7, 7, 5, 6, 5, 9, 7, 6, 7, 7, 6, 7, 7, 4, 7, 7, 3, 4, 7, 3, 11, 7, 7, 7, 7, 5, 6, 5, 7, 7, 9, 7, 7, 6, 7, 7, 7, 9};

    static {
        // constructed, but the instance is not kept
        new SmallFont("/res/Tahoma_0_12.png", charset, charWidths, 0);
    }

    /**
     * Shared bitmap font built from the bold width table.
     */
    public static BitmapFont bodyFont = new BitmapFont("/res/Tahoma_1_11.png", charset, charWidthsBold, 0);
}
