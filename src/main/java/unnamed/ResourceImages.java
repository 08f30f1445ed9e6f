/*
 * Supplies the application's bitmap images, each loaded from a PNG at the root of the JAR with
 * Image.createImage. Two access styles coexist. Static getters build a new Image on every call and
 * keep nothing. Instance getters, reached through the single object returned by getInstance, load
 * their image on first use and cache it in a private field. In most getters a failed load prints
 * the stack trace and returns null; for cached getters the field then stays null, so the next call
 * tries the file again. MobileNumberCanvas2 draws the image from getWhitebarCardAlt as its
 * background and takes its own height from it.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ResourceImages {

	/**
	 * The shared object handed out by getInstance; it is null until the first call to getInstance.
	 */
	private static ResourceImages instance;

	/**
	 * Each cache field below starts as null and is set only by its own getter after a successful
	 * load, so an image is read from the JAR at most once per field.
	 */
	private Image textBox;
	private Image textBoxAlt;
	private Image dropdown;
	private Image smallTextBox;
	private Image rs;

	/**
	 * Backs getWhitebarCard; whitebarCardAlt below is filled from the same file but is a separate
	 * field, so the two getters hand out different Image objects.
	 */
	private Image whitebarCard;
	private Image whitebarSmall;
	private Image whitebarDropdown;
	private Image whitebarPassword;

	private Image whitebarCardAlt;
	private Image bottomBarBlank;

	/**
	 * Holds the second bottom bar; its getter, like getBottomBarBlank, catches every Exception
	 * rather than only IOException.
	 */
	private Image bottomBarBlank1;
	private Image generateSelected;
	private Image generate;

	private Image secureArea;
	private Image line;
	private Image line1;

	private Image checkedPromo;
	private Image uncheckedPromoCode;

	private Image focusedPromoCode;
	private Image checkedFocusedPromo;

	private Image signIn;
	private Image signInSelected;

	private Image signUp;
	private Image signUpSelected;

	private Image proceed;
	private Image proceedSelected;

	private Image skipPromo;
	private Image skipPromoSelected;

	private Image mobile;

	private Image signOutNormal;
	private Image signOutSelected;

	private Image signInNormal;
	private Image signInSelected2;

	private Image ccFooter;
	private Image ccFooter1;
	private Image paymentConfirm;

	private Image signupHeader;
	private Image signinHeader;

	/**
	 * Private, so getInstance is the only way to obtain an instance; no image is loaded here, all
	 * loading waits for the first getter call.
	 */
	private ResourceImages() {

	}

	/**
	 * Creates the object on the first call and returns that same object on every later call, so
	 * the cached images are shared by all callers.
	 */
	public static ResourceImages getInstance() {
		if (instance == null) {
			instance = new ResourceImages();
		}
		return instance;
	}

	/**
	 * Static getters like this one store nothing: each call reads the file again and returns a new
	 * Image, or null if createImage throws IOException.
	 */
	public static Image getPaytmLogo() {
		Image paytmLogo = null;
		try {
			paytmLogo = Image.createImage("/res/paytm-logo.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return paytmLogo;
	}

	public static Image getHomeHeader() {
		Image header = null;
		try {
			header = Image.createImage("/res/home_header.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return header;
	}

	/**
	 * Loads header1.png; getHeaderPlan and getHeaderPlan1 below follow the same uncached pattern
	 * with their own files.
	 */
	public static Image getHeader() {
		Image header1 = null;
		try {
			header1 = Image.createImage("/res/header1.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return header1;
	}

	public static Image getHeaderPlan() {
		Image header2 = null;
		try {
			header2 = Image.createImage("/res/header_plan.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return header2;
	}
	
	public static Image getHeaderPlan1() {
		Image header21 = null;
		try {
			header21 = Image.createImage("/res/header_plan1.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return header21;
	}

	/**
	 * Returns the loader background freshly read on each call, so callers that need it repeatedly
	 * should hold on to the result.
	 */
	public static Image getLoaderBackground() {
		Image loader_bg = null;
		try {
			loader_bg = Image.createImage("/res/loader_bg.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return loader_bg;
	}

	public static Image getDialogAppIcon() {
		Image dialog_app_icon = null;
		try {
			dialog_app_icon = Image.createImage("/res/dialog-app-icon.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return dialog_app_icon;
	}

	public static Image getMessageIcon() {
		Image msg_icon = null;
		try {
			msg_icon = Image.createImage("/res/msg_icon.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return msg_icon;
	}

	/**
	 * Lazy getter: the null check makes only the first successful call touch the JAR, and later
	 * calls return the cached object.
	 */
	public final Image getWhitebarCard() {
		if (whitebarCard == null) {
			try {
				whitebarCard = Image.createImage("/res/whitebarCard.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return whitebarCard;
	}

	/**
	 * Reads the same whitebarCard.png as getWhitebarCard but caches it in whitebarCardAlt, so it
	 * yields a distinct Image object. Its height sets the height reported by MobileNumberCanvas2.
	 */
	public final Image getWhitebarCardAlt() {
		if (whitebarCardAlt == null) {
			try {
				whitebarCardAlt = Image.createImage("/res/whitebarCard.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return whitebarCardAlt;
	}


	public final Image getWhitebarSmall() {
		if (whitebarSmall == null) {
			try {
				whitebarSmall = Image.createImage("/res/whitebar_small.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return whitebarSmall;
	}

	public final Image getWhitebarDropdown() {
		if (whitebarDropdown == null) {
			try {
				whitebarDropdown = Image
						.createImage("/res/whitebar_dropdown.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return whitebarDropdown;
	}

	public final Image getWhitebarPassword() {
		if (whitebarPassword == null) {
			try {
				whitebarPassword = Image
						.createImage("/res/whitebar_password.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return whitebarPassword;
	}

	/**
	 * Catches Exception, so runtime exceptions from createImage are printed as well, and the
	 * method returns null rather than letting them reach the caller.
	 */
	public final Image getBottomBarBlank() {
		if (bottomBarBlank == null) {
			try {
				bottomBarBlank = Image.createImage("/res/bottombar_blank.png");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return bottomBarBlank;
	}

	public final Image getBottomBarBlank1() {
		if (bottomBarBlank1 == null) {
			try {
				bottomBarBlank1 = Image.createImage("/res/bottombar_blank1.png");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return bottomBarBlank1;
	}

	public final Image getTextBox() {
		if (textBox == null) {
			try {
				textBox = Image.createImage("/res/textbox.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return textBox;
	}

	/**
	 * Same textbox.png as getTextBox, kept in its own field, so the two getters return separate
	 * Image objects with identical pixels.
	 */
	public final Image getTextBoxAlt() {
		if (textBoxAlt == null) {
			try {
				textBoxAlt = Image.createImage("/res/textbox.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return textBoxAlt;
	}

	public final Image getDropdown() {
		if (dropdown == null) {
			try {
				dropdown = Image.createImage("/res/dropdown.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return dropdown;
	}

	/**
	 * Cached like the other instance getters; a missing smalltextbox.png makes every call retry
	 * the load and return null.
	 */
	public final Image getSmallTextBox() {
		if (smallTextBox == null) {
			try {
				smallTextBox = Image.createImage("/res/smalltextbox.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return smallTextBox;
	}

	/**
	 * Loads Rs.png; resource names are case sensitive inside the JAR, so the capital R must match
	 * the packaged file.
	 */
	public final Image getRs() {
		if (rs == null) {
			try {
				rs = Image.createImage("/res/Rs.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return rs;
	}

	public final Image getLine() {
		if (line == null) {
			try {
				line = Image.createImage("/res/line.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return line;
	}

	public final Image getLine1() {
		if (line1 == null) {
			try {
				line1 = Image.createImage("/res/line1.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return line1;
	}

	/**
	 * Caches secure_area.png on first use; later calls return the same object.
	 */
	public final Image getSecureArea() {
		if (secureArea == null) {
			try {
				secureArea = Image.createImage("/res/secure_area.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return secureArea;
	}

	/**
	 * Selected variant of the generate image, cached separately from getGenerate so each state is
	 * loaded at most once.
	 */
	public final Image getGenerateSelected() {
		if (generateSelected == null) {
			try {
				generateSelected = Image
						.createImage("/res/generate_selected.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return generateSelected;
	}

	public final Image getGenerate() {
		if (generate == null) {
			try {
				generate = Image.createImage("/res/generate.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return generate;
	}

	/**
	 * Builds a new image from Yes_selected.png on every call, as getYes, getNo and getNoSelected
	 * do with their own files. Each of the four reads the image's width after the try block before
	 * returning it.
	 */
	public static Image getYesSelected() {
		Image Yes_selected = null;
		try {
			Yes_selected = Image.createImage("/res/Yes_selected.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		int width = Yes_selected.getWidth();

		return Yes_selected;

	}

	public static Image getYes() {
		Image Yes = null;
		try {
			Yes = Image.createImage("/res/Yes.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		int width = Yes.getWidth();
		return Yes;
	}

	public static Image getNo() {
		Image No = null;
		try {
			No = Image.createImage("/res/No.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		int width = No.getWidth();
		return No;
	}

	public static Image getNoSelected() {
		Image No_selected = null;
		try {
			No_selected = Image.createImage("/res/No_selected.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		int width = No_selected.getWidth();

		return No_selected;
	}

	/**
	 * The four promo images (checked, unchecked, focused, checked and focused) each have their own
	 * field and are loaded independently on first request.
	 */
	public final Image getCheckedPromo() {
		if (checkedPromo == null) {
			try {
				checkedPromo = Image.createImage("/res/CheckedPromo.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return checkedPromo;
	}

	public final Image getUncheckedPromoCode() {
		if (uncheckedPromoCode == null) {
			try {
				uncheckedPromoCode = Image
						.createImage("/res/UnCheckedPromoCode.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return uncheckedPromoCode;
	}

	public final Image getFocusedPromoCode() {
		if (focusedPromoCode == null) {
			try {
				focusedPromoCode = Image
						.createImage("/res/FocusedPromoCode.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return focusedPromoCode;
	}

	public final Image getCheckedFocusedPromo() {
		if (checkedFocusedPromo == null) {
			try {
				checkedFocusedPromo = Image
						.createImage("/res/CheckedFocusedPromo.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return checkedFocusedPromo;
	}

	/**
	 * Caches sign_in.png; the sign-in images from sign_in_selected.png, SignInNormal.png and
	 * SignInSelected.png live in other fields.
	 */
	public final Image getSignIn() {
		if (signIn == null) {
			try {
				signIn = Image.createImage("/res/sign_in.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return signIn;
	}

	public final Image getSignUp() {
		if (signUp == null) {
			try {
				signUp = Image.createImage("/res/sign_up.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return signUp;
	}

	/**
	 * Loaded from sign_in_selected.png; getSignInSelected2 serves SignInSelected.png.
	 */
	public final Image getSignInSelected() {
		if (signInSelected == null) {
			try {
				signInSelected = Image
						.createImage("/res/sign_in_selected.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return signInSelected;
	}

	public final Image getSignUpSelected() {
		if (signUpSelected == null) {
			try {
				signUpSelected = Image
						.createImage("/res/sign_up_selected.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return signUpSelected;
	}

	/**
	 * Proceed and proceedSelected, like skipPromo and skipPromoSelected below, are each cached on
	 * first use.
	 */
	public final Image getProceed() {
		if (proceed == null) {
			try {
				proceed = Image
						.createImage("/res/proceed.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return proceed;
	}

	public final Image getProceedSelected() {
		if (proceedSelected == null) {
			try {
				proceedSelected = Image
						.createImage("/res/proceed_selected.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return proceedSelected;
	}

	public final Image getSkipPromo() {
		if (skipPromo == null) {
			try {
				skipPromo = Image
						.createImage("/res/skip-promo.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return skipPromo;
	}

	public final Image getSkipPromoSelected() {
		if (skipPromoSelected == null) {
			try {
				skipPromoSelected = Image
						.createImage("/res/skip_promo_selected.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return skipPromoSelected;
	}

	/**
	 * Loads Mobile.png once and returns the cached object after that.
	 */
	public final Image getMobile() {
		if (mobile == null) {
			try {
				mobile = Image
						.createImage("/res/Mobile.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return mobile;
	}

	/**
	 * Sign-out images in normal and selected form, each cached in its own field on first use.
	 */
	public final Image getSignOutNormal() {
		if (signOutNormal == null) {
			try {
				signOutNormal = Image
						.createImage("/res/SignOutNormal.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return signOutNormal;
	}

	public final Image getSignOutSelected() {
		if (signOutSelected == null) {
			try {
				signOutSelected = Image
						.createImage("/res/SignOutSelected.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return signOutSelected;
	}

	public final Image getSignInNormal() {
		if (signInNormal == null) {
			try {
				signInNormal = Image
						.createImage("/res/SignInNormal.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return signInNormal;
	}

	/**
	 * Loaded from SignInSelected.png. Its pair getSignInSelected
	 * serves sign_in_selected.png.
	 */
	public final Image getSignInSelected2() {
		if (signInSelected2 == null) {
			try {
				signInSelected2 = Image
						.createImage("/res/SignInSelected.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return signInSelected2;
	}

	/**
	 * Static and uncached like the header getters near the top: every call reads headerBlank1.png
	 * again.
	 */
	public static Image getHeaderBlank1() {
		Image headerBlank1 = null;
		try {
			headerBlank1 = Image.createImage("/res/headerBlank1.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return headerBlank1;
	}

	public static Image getHeaderBlank() {
		Image headerBlank = null;
		try {
			headerBlank = Image.createImage("/res/headerBlank.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return headerBlank;
	}

	/**
	 * CCFooter.png and CCFooter1.png are separate files with separate cache fields.
	 */
	public final Image getCcFooter() {
		if (ccFooter == null) {
			try {
				ccFooter = Image.createImage("/res/CCFooter.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return ccFooter;
	}

	public final Image getCcFooter1() {
		if (ccFooter1 == null) {
			try {
				ccFooter1 = Image.createImage("/res/CCFooter1.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return ccFooter1;
	}

	/**
	 * Caches payment_confirm.png on the first successful call.
	 */
	public final Image getPaymentConfirm() {
		if (paymentConfirm == null) {
			try {
				paymentConfirm = Image.createImage("/res/payment_confirm.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return paymentConfirm;
	}

	/**
	 * signup_header.png and signin_header.png, in getSigninHeader below, are cached separately,
	 * each in its own field.
	 */
	public final Image getSignupHeader() {
		if (signupHeader == null) {
			try {
				signupHeader = Image.createImage("/res/signup_header.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return signupHeader;
	}

	public final Image getSigninHeader() {
		if (signinHeader == null) {
			try {
				signinHeader = Image.createImage("/res/signin_header.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return signinHeader;
	}
}
