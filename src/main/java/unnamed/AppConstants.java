/*
 * Shared static settings for the user interface: spacing, screen size, pick lists for mobile
 * operators, DTH providers and circles, system fonts, record-store keys and the about text. Each
 * pick list starts with "Select" at index 0, so a real choice has an index of 1 or more. The bold
 * bitmap font is loaded from a PNG resource when the class initialises, so first use of the class
 * needs that resource on the classpath.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.Font;

public final class AppConstants {

    public static Main mainInstance;             
    /**
     * Both spacings and the screen size are plain mutable statics; the screen size starts at 0.
     */
    public static int smallSpacing = 10;
    public static int largeSpacing = 15;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
     
                                                      	 
    /**
     * The trailing comments give each entry's index, e.g. "Airtel" is 2 and "Vodafone" is 17.
     */
    public static final String[] operatorNames = {
            "Select", // 0
            "Aircel", // 1
            "Airtel", // 2
            "BSNL", // 3
            "Idea", // 4
            "Loop Mobile", // 5
            "MTNL", // 6
            "MTS", // 7
            "Reliance CDMA", // 8
            "Reliance GSM", // 9
            "S Tel", // 10
            "Tata Docomo         ", // 11
            "Tata Indicom", // 12
            "Uninor", // 13
            "Videocon", // 14
            "Virgin CDMA", // 15
            "Virgin GSM", // 16
            "Vodafone", // 17

    };

    
    /**
     * Providers sit at indices 1 to 7 after the "Select" entry.
     */
    public static final String[] dthProviderNames = {"Select", // 0
            "Airtel Digital TV", // 1
            "Dish TV", // 2
            "Reliance Big TV", // 3
            "Sun Direct", // 4
            "Sun TV", // 5
            "Tata Sky", // 6
            "Videocon D2H"};

    
    
    /**
     * Thirty-one circle names follow "Select", so valid indices run 1 to 31.
     */
    public static final String[] circleNames = { 
        							"Select", // 0
				                    "Andhra Pradesh",
				                    "Arunachal Pradesh",
				                    "Assam",
				                    "Bihar",
				                    "Chandigarh",
				                    "Chhattisgarh",
				                    "Delhi",
				                    "Goa",
				                    "Gujarat",
				                    "Haryana",
				                    "Himachal Pradesh",
				                    "Jammu and Kashmir",
				                    "Jharkhand",
				                    "Karnataka",
				                    "Kerala",
				                    "Madhya Pradesh",
				                    "Maharashtra",
				                    "Manipur",
				                    "Meghalaya",
				                    "Mizoram",
				                    "Nagaland",
				                    "Orissa",
				                    "Punjab",
				                    "Rajasthan",
				                    "Sikkim",
				                    "Tamil Nadu",
				                    "Tripura",
				                    "Uttaranchal",
				                    "Uttar Pradesh(East)",
				                    "Uttar Pradesh(West)",
				                    "West Bengal" 

    };
    
    
    

    /**
     * All three fonts are monospace system fonts; CardNumberCanvas draws its text with plainFont.
     */
    public static Font plainFont = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public static Font boldSmallFont = Font.getFont(
            Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public static Font boldMediumFont = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    /**
     * CardNumberCanvas draws this in grey when its field is empty and unfocused.
     */
    public static String promptText = "Please Enter";
    public static String flagKey = "flag";
    public static String mobileNumberKey = "mobileNumber";
    public static String amountKey = "amount";
    /**
     * CardNumberCanvas reads the record under this key and, when it is non-empty, opens with it as
     * the card number.
     */
    public static String cardNumberKey = "cardNumber";
    public static String uniqueIdKey = "uniqueId";

    /**
     * Built once at class load, so it shows whatever Main.app_Version holds at that moment.
     */
    public static final String appDescription = "Rechargely is a simple & secure prepaid mobile recharge service. "
            + "Need help? Go to rechargely.example/care or email to care@rechargely.example.\n"
            + "Version: " + Main.app_Version;

    /**
     * The 95 printable ASCII characters from space to tilde, in code order.
     */
    private static String fontCharset = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~";
    /**
     * Holds 95 widths, one for each character of fontCharset at the same index.
     */
    private static int[] regularCharWidths = { 4, 4, 5, 9, 7, 12, 8, 3, 5, 5,
            7, 8, 4, 4, 4, 5, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 4, 4, 9, 9, 9, 6,
            11, 8, 7, 7, 8, 7, 6, 8, 8, 4, 5, 7, 6, 9, 8, 9, 7, 9, 7, 7, 8, 8,
            8, 12, 7, 8, 7, 5, 5, 5, 9, 7, 7, 6, 7, 6, 7, 7, 4, 7, 7, 2, 3, 6,
            2, 10, 7, 7, 7, 7, 4, 5, 5, 7, 6, 10, 6, 6, 5, 6, 5, 6, 9 };

    /**
     * Also 95 entries, matched by index to fontCharset for the bold image.
     */
    private static int[] boldCharWidths = { 3, 3, 6, 9, 7, 13, 9, 3, 5, 5, 7, 9,
            3, 5, 3, 6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 3, 3, 9, 9, 9, 6, 10, 8,
            7, 7, 8, 6, 6, 8, 8, 5, 6, 7, 6, 10, 7, 8, 7, 8, 8, 7, 7, 8, 7, 11,
            7, 7, 7, 5, 6, 5, 9, 7, 6, 7, 7, 6, 7, 7, 4, 7, 7, 3, 4, 7, 3, 11,
            7, 7, 7, 7, 5, 6, 5, 7, 7, 9, 7, 7, 6, 7, 7, 7, 9 };

    public static BitmapFont tahomaBoldFont = null;

    static {
        // Runs after the field initialisers above, so fontCharset and both width tables are
        // already filled in here.
        RegularBitmapFont regularBitmapFont = new RegularBitmapFont(
                "/res/Tahoma_0_12.png", fontCharset, regularCharWidths, 0);

        tahomaBoldFont = new BitmapFont("/res/Tahoma_1_11.png", fontCharset,
                boldCharWidths, 0);

    }

}
