/*
 * Draws a scrolling card-payment recharge form on a full-screen game canvas. It turns key presses
 * into focus moves, field edits, a soft-key menu and a checked recharge submit. All layout hangs
 * on two static offsets: rowOffsetY places labels and images, and fieldOffsetY places inputs, and
 * both move together in 55-pixel steps to scroll. Each key goes through keyPressed, which changes
 * focus or state, calls paintForm to rebuild the focus flags and redraw, passes the key to the
 * focused text field, and then flushes the buffer. While keyEnabled is false, keys go to the exit
 * view or to an open drop-down instead.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppConstants;
import unnamed.CardInputField;
import unnamed.CardNumberCanvas;
import unnamed.CustomDropDown;
import unnamed.ExpiryInputCanvas;
import unnamed.ImageRegistry;
import unnamed.MobileNumberCanvas;
import unnamed.PaymentOptionScreen;
import unnamed.RechargeAmountField;
import unnamed.Validator;

/**
 * Recharge form for paying by card. focusIndex picks which of eight positions has focus: 0
 * mobile, 1 operator list, 2 amount, 3 payment mode, 4 card number, 5 expiry, 6 CVV, 7 the submit
 * button. Each row sits 55 pixels below the one before it.
 */
public final class RechargeCanvas4 extends GameCanvas {

	private MobileNumberCanvas mobileField;
	private RechargeAmountField amountField;
	private CustomDropDown operatorField;
	private PaymentOptionScreen paymentModeField;
	private CardNumberCanvas cardNumberField;
	private ExpiryInputCanvas expiryField;
	private CardInputField cvvField;
	private AreaScreen keyArea;
	private ExitConfirmCanvas exitView;
	private Image logoImage;
	private Image headerRightImage;
	private Image bottomImage;
	private Image bannerNarrow;
	private Image bannerWide;
	private Image mobileLabel;
	private Image operatorLabel;
	private Image amountLabel;
	private Image paymentLabel;
	private Image cardLabel;

	private Image expiryLabel;
	private Image cvvLabel;
	private Image bandNarrow;
	private Image bandWide;
	private Image secureAreaImage;
	private Image submitImage;
	private Image submitFocusImage;
	private SoftKeyMenu softMenu;
	private Graphics graphics;
	/**
	 * When true, the soft menu list is drawn in place of the two soft labels, and the up and down
	 * keys move menuIndex instead of focus.
	 */
	private boolean menuOpen;
	/**
	 * Index of the highlighted menu item. It wraps at both ends over the current soft menu's
	 * option count.
	 */
	private int menuIndex;
	/**
	 * Gate for keyPressed. True sends keys to this form's navigation and text fields; false sends
	 * them to the exit view or to whichever drop-down is selected.
	 */
	public static boolean keyEnabled = true;
	public static boolean operatorSelecting = false;
	public static boolean paymentSelecting = false;
	/**
	 * Static, so its value is shared by every instance; the constructor sets it to 4 each time a
	 * form is built.
	 */
	public static int focusIndex = 0;
	private String[] menuItems;
	/**
	 * Set when a downward move scrolls the form. It is cleared only when paintForm runs with focus
	 * on row 0.
	 */
	private static boolean scrolledUp = false;

	public static boolean active = false;
	/**
	 * Y of the mobile label; row n's label sits at rowOffsetY + 55 * n. Every change to it is
	 * matched by the same change to fieldOffsetY, so fieldOffsetY stays 3 larger.
	 */
	public static int rowOffsetY = 15;
	public static int fieldOffsetY = 18;
	public static boolean areaFlag = false;
	public static boolean keyAreaActive = false;
	/**
	 * Set by the clear key on a non-text row or by the Exit menu item. The next paint then draws
	 * the exit view and sets exitShown.
	 */
	public static boolean exitRequested = false;
	/**
	 * Once set, keyPressed routes keys to the exit view while keyEnabled is false.
	 */
	public static boolean exitShown = false;
	private Main midlet;
	public static boolean loading = false;
	public static ProcessingCanvas loadingView = null;

	/**
	 * Numeric form of the mobile number, used for the range test on submit. It is only assigned
	 * after the text passes the validator.
	 */
	private long mobileNumberValue = 0;
	// Starts the loading animation only on the first loading frame
	public static boolean firstLoadingFrame = true;

	public RechargeCanvas4(Main midlet) {
		// Passing false to GameCanvas keeps game-key events flowing to keyPressed, which all
		// navigation here depends on.
		super(false);
		this.logoImage = ImageRegistry.getInstance().getPaytmLogoImage();
		this.headerRightImage = ImageRegistry.getInstance().getPayLogoImage();
		this.bottomImage = ImageRegistry.getInstance().getVerisignImage();
		this.bannerNarrow = ImageRegistry.getInstance().getHeaderImage();
		this.bannerWide = ImageRegistry.getInstance().getHeader1Image();
		this.mobileLabel = ImageRegistry.getInstance().getTextBoxImage();
		this.operatorLabel = ImageRegistry.getInstance().getDropDownImage();
		this.amountLabel = ImageRegistry.getInstance().getSmallTextBoxImage();
		ImageRegistry.getInstance().getRupeeImage();
		this.paymentLabel = ImageRegistry.getInstance().getDropDownAltImage();
		this.cardLabel = ImageRegistry.getInstance().getTextBoxAltImage();
		this.expiryLabel = ImageRegistry.getInstance().getSmallTextBoxImage();
		this.cvvLabel = ImageRegistry.getInstance().getSmallTextBoxImage();
		this.bandNarrow = ImageRegistry.getInstance().getGrayBandDateImage();
		this.bandWide = ImageRegistry.getInstance().getGrayBandDate1Image();
		this.secureAreaImage = ImageRegistry.getInstance().getSecureAreaImage();
		this.submitImage = ImageRegistry.getInstance().getRechargeImage();
		this.submitFocusImage = ImageRegistry.getInstance()
				.getRechargeSelectedImage();

		this.menuIndex = 0;
		this.mobileNumberValue = 0;
		this.midlet = midlet;

		setFullScreenMode(true);
		mobileField = new MobileNumberCanvas(1);
		amountField = new RechargeAmountField(1);
		operatorField = new CustomDropDown(midlet, 1);
		paymentModeField = new PaymentOptionScreen(midlet, 1);
		cardNumberField = new CardNumberCanvas(2);
		expiryField = new ExpiryInputCanvas(1);
		cvvField = new CardInputField(2);
		keyArea = new AreaScreen(midlet);
		exitView = new ExitConfirmCanvas(midlet);
		// One off-screen Graphics is reused by every paint; nothing reaches the display until
		// flushGraphics is called.
		graphics = getGraphics();
		this.menuItems = new String[] { "Go", "About", "Exit" };
		this.menuOpen = false;
		// The form opens with focus on the card number row.
		focusIndex = 4;

		// Short screens start with both offsets exactly 55 pixels lower, as if already scrolled up
		// one row (15 - 55 = -40, 18 - 55 = -37).
		if (getHeight() <= 240) {
			rowOffsetY = -40;
			fieldOffsetY = -37;
		} else {
			rowOffsetY = 15;
			fieldOffsetY = 18;
		}

		active = true;

		// Marks this form active and clears the flags of the two other recharge forms.
		RechargeCanvas5.active = false;
		MobileRechargeScreen.active = false;

		loadingView = new ProcessingCanvas(midlet);
		loading = false;
		// Mobile and amount take the values entered before; the three card inputs start empty.
		mobileField.setText(MobileNumberCanvas.getMobileNumber());
		amountField.setText(RechargeAmountField.getText());
		cardNumberField.setText("");
		expiryField.setText("");
		cvvField.setText("");

		// Draws into the buffer only; the first flush happens on a key press or a refresh call.
		paintForm(graphics);
	}

	/**
	 * Repaints the whole form from scratch. Focus flags and the soft menu object are rebuilt from
	 * focusIndex on every call. Key handling calls this before it forwards keys to fields, so
	 * fields see the updated focus.
	 */
	private void paintForm(Graphics g) {
		// Screen size is copied into shared constants on every paint.
		AppConstants.screenWidth = getWidth();
		AppConstants.screenHeight = getHeight();

		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x000000);
		// At most one field flag ends up true; on row 7 all are false. Text rows label the right
		// soft key Clear and the other rows label it Exit, matching what the clear key does in
		// keyPressed.
		switch (focusIndex) {
		case 0:
			mobileField.highlighted = true;
			amountField.focused = false;
			operatorField.selected = false;
			paymentModeField.highlighted = false;
			cardNumberField.focused = false;
			expiryField.focused = false;
			cvvField.focused = false;
			scrolledUp = false;
			softMenu = new SoftKeyMenu("Menu", "Clear", menuItems);
			break;
		case 1:
			mobileField.highlighted = false;
			amountField.focused = false;
			operatorField.selected = true;
			paymentModeField.highlighted = false;
			cardNumberField.focused = false;
			expiryField.focused = false;
			cvvField.focused = false;

			System.out.println("YOU ARE ON OPERATOR DROP DOWN...............");
			softMenu = new SoftKeyMenu("Menu", "Exit", menuItems);
			break;

		case 2:
			mobileField.highlighted = false;
			amountField.focused = true;
			operatorField.selected = false;
			paymentModeField.highlighted = false;
			cardNumberField.focused = false;
			expiryField.focused = false;
			cvvField.focused = false;
			softMenu = new SoftKeyMenu("Menu", "Clear", menuItems);
			break;
		case 3:
			mobileField.highlighted = false;
			amountField.focused = false;
			operatorField.selected = false;
			paymentModeField.highlighted = true;
			cardNumberField.focused = false;
			expiryField.focused = false;
			cvvField.focused = false;

			System.out.println("YOU ARE ON CARD DROP DOWN...............");
			softMenu = new SoftKeyMenu("Menu", "Exit", menuItems);
			break;
		case 4:
			mobileField.highlighted = false;
			amountField.focused = false;
			operatorField.selected = false;
			paymentModeField.highlighted = false;
			cardNumberField.focused = true;
			expiryField.focused = false;
			cvvField.focused = false;
			softMenu = new SoftKeyMenu("Menu", "Clear", menuItems);
			break;
		case 5:
			mobileField.highlighted = false;
			amountField.focused = false;
			operatorField.selected = false;
			paymentModeField.highlighted = false;
			cardNumberField.focused = false;
			expiryField.focused = true;
			cvvField.focused = false;
			softMenu = new SoftKeyMenu("Menu", "Clear", menuItems);
			break;
		case 6:
			mobileField.highlighted = false;
			amountField.focused = false;
			operatorField.selected = false;
			paymentModeField.highlighted = false;
			cardNumberField.focused = false;
			expiryField.focused = false;
			cvvField.focused = true;
			softMenu = new SoftKeyMenu("Menu", "Clear", menuItems);
			break;

		case 7:
			System.out.println("YOU ARE ON FIRST BUTTON...............");
			mobileField.highlighted = false;
			amountField.focused = false;
			operatorField.selected = false;
			paymentModeField.highlighted = false;
			cardNumberField.focused = false;
			expiryField.focused = false;
			cvvField.focused = false;
			softMenu = new SoftKeyMenu("Menu", "Exit", menuItems);

			break;
		}

		logoImage.getHeight();
		g.setColor(0x000000);

		g.setFont(AppConstants.plainFont);
		// Layout rule for each row n: label at rowOffsetY + 55n, box image 20 below it, input at
		// fieldOffsetY + 55n + 20. For example, with defaults the amount row (n = 2) has its label
		// at 125, box at 145 and input at 148.
		g.drawString("Mobile Number", AppConstants.smallSpacing, rowOffsetY,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(mobileLabel, AppConstants.smallSpacing, rowOffsetY + 20,
				Graphics.TOP | Graphics.LEFT);
		mobileField.setPosition(AppConstants.largeSpacing, fieldOffsetY + 20, 10);
		g.setFont(AppConstants.plainFont);

		g.drawString("Mobile Operator", AppConstants.smallSpacing, rowOffsetY
				+ 55, Graphics.TOP | Graphics.LEFT);
		g.drawImage(operatorLabel, AppConstants.smallSpacing, rowOffsetY + 75,
				Graphics.TOP | Graphics.LEFT);
		operatorField.setPosition(AppConstants.largeSpacing, fieldOffsetY + 75);

		g.setFont(AppConstants.plainFont);
		g.drawString("Recharge Amount", AppConstants.smallSpacing, rowOffsetY
				+ 110, Graphics.TOP | Graphics.LEFT);
		g.drawImage(amountLabel, AppConstants.smallSpacing, rowOffsetY + 130,
				Graphics.TOP | Graphics.LEFT);
		amountField.setGeometry(AppConstants.largeSpacing, fieldOffsetY + 130, 4);

		// A width of exactly 320 picks the wide band image; any other width uses the narrow one.
		if (getWidth() == 320) {
			g.drawImage(bandWide, 0, rowOffsetY + 160, Graphics.TOP
					| Graphics.LEFT);
		} else {
			g.drawImage(bandNarrow, 0, rowOffsetY + 160, Graphics.TOP
					| Graphics.LEFT);
		}

		g.setFont(AppConstants.plainFont);
		g.drawString("Pay Using", AppConstants.smallSpacing, rowOffsetY + 165,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(paymentLabel, AppConstants.smallSpacing, rowOffsetY + 185,
				Graphics.TOP | Graphics.LEFT);
		paymentModeField.setPosition(AppConstants.largeSpacing,
				fieldOffsetY + 185);

		g.setFont(AppConstants.plainFont);
		g.drawString("Card Number", AppConstants.smallSpacing, rowOffsetY + 220,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(cardLabel, AppConstants.smallSpacing, rowOffsetY + 240,
				Graphics.TOP | Graphics.LEFT);
		cardNumberField.setImagePosition(AppConstants.largeSpacing,
				fieldOffsetY + 240, 16);

		g.setFont(AppConstants.plainFont);
		g.drawString("Expiry Date   (MMYY)", AppConstants.smallSpacing,
				rowOffsetY + 275, Graphics.TOP | Graphics.LEFT);
		g.drawImage(expiryLabel, AppConstants.smallSpacing, rowOffsetY + 295,
				Graphics.TOP | Graphics.LEFT);
		expiryField.setPosition(AppConstants.largeSpacing, fieldOffsetY + 295, 4);

		g.setFont(AppConstants.plainFont);
		g.drawString("CVV Number", AppConstants.smallSpacing, rowOffsetY + 330,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(cvvLabel, AppConstants.smallSpacing, rowOffsetY + 350,
				Graphics.TOP | Graphics.LEFT);
		cvvField.setPosition(AppConstants.largeSpacing, fieldOffsetY + 350, 3);

		// The submit image swaps to its focused version only when focus is on row 7.
		if (focusIndex < 7) {
			g.drawImage(submitImage, getWidth() - 15, rowOffsetY + 385,
					Graphics.TOP | Graphics.RIGHT);
		} else if (focusIndex == 7) {
			System.out.println("COUNT POS 1  " + focusIndex);

			g.drawImage(submitFocusImage, getWidth() - 15, rowOffsetY + 385,
					Graphics.TOP | Graphics.RIGHT);
		}
		// The operator drop-down is painted last among the inputs, so anything it draws lies over
		// the inputs painted before it.
		mobileField.paint(g);
		amountField.paint(g);
		cardNumberField.paint(g);
		expiryField.paint(g);
		cvvField.paint(g);
		paymentModeField.paint(g);

		operatorField.paint(g);

		// The top 50 pixels are blanked after the inputs, so rows scrolled above the header are
		// hidden under the logo and banner.
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), 50);

		g.drawImage(logoImage, 10, 10, Graphics.TOP | Graphics.LEFT);
		g.drawImage(headerRightImage, getWidth() - 5, 15, Graphics.TOP
				| Graphics.RIGHT);
		g.drawImage(secureAreaImage, getWidth() - 15, rowOffsetY + 365,
				Graphics.TOP | Graphics.RIGHT);
		g.drawImage(bottomImage, AppConstants.smallSpacing, rowOffsetY + 385,
				Graphics.TOP | Graphics.LEFT);

		if (getWidth() == 320) {
			g.drawImage(bannerWide, 0, 45, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(bannerNarrow, 0, 45, Graphics.TOP | Graphics.LEFT);
		}

		// The exit view is drawn over the form, and exitShown is set here, so key routing only
		// changes after this paint.
		if (exitRequested) {
			exitShown = true;
			exitView.paint(g);
		}

		ProcessingCanvas.refreshScreenId = 2;

		// firstLoadingFrame is set back to true in this class only by a submit that throws, so
		// startAnimation runs at most once while it stays false. On that first frame the overlay
		// is drawn twice.
		if (loading) {
			if (firstLoadingFrame) {
				firstLoadingFrame = false;
				ProcessingCanvas.processing = true;
				loadingView.startAnimation();
				loadingView.drawProcessing(g);
			}
		}
		System.out.println("loadingdlag in mobilerechargenewcard.........." + loading);
		// While loading stays true, every later paint draws the processing overlay over the form.
		if (loading) {
			loadingView.drawProcessing(g);
		}
		// The soft keys are drawn last so they always sit on top of the overlay and dialogs.
		if (!menuOpen)
			softMenu.paintLabels(this, g);
		else
			softMenu.paintMenu(this, g, menuIndex);

	}

	/**
	 * Public redraw that also pushes the buffer to the screen; paintForm alone only draws
	 * off-screen.
	 */
	public final void refresh() {
		paintForm(graphics);
		flushGraphics();
	}

	/**
	 * The form is built once and shown again for later recharges: each time it is shown it marks
	 * itself the active form again and its number and amount fields take the values now entered.
	 */
	protected void showNotify() {
		active = true;
		RechargeCanvas5.active = false;
		mobileField.setText(MobileNumberCanvas.getMobileNumber());
		amountField.setText(RechargeAmountField.getText());
	}

	/**
	 * Handles keys in one pass: navigation and menu keys first, then the same key goes to
	 * whichever text field is focused, and one paint and flush at the end.
	 */
	protected final void keyPressed(int key) {

		if (keyEnabled) {
			// Option count for menu wrapping, read from the menu built by the last paint;
			// menuItems is refreshed so the next SoftKeyMenu keeps the same list.
			int size = softMenu.getOptions().length;
			menuItems = softMenu.getOptions();
			// Clear key: it closes an open menu, sends -8 to the focused text field, or asks to
			// exit from a drop-down row or the submit row.
			if (key == -7) {
				if (menuOpen) {
					menuOpen = false;
					paintForm(graphics);
				} else {
					if (focusIndex == 0 || focusIndex == 2
							|| focusIndex == 4 || focusIndex == 5
							|| focusIndex == 6) {
						if (focusIndex == 0) {
							mobileField.keyPressed(-8);
						} else if (focusIndex == 2) {
							amountField.keyPressed(-8);
						} else if (focusIndex == 4) {
							cardNumberField.keyPressed(-8);
						} else if (focusIndex == 5) {
							expiryField.keyPressed(-8);
						} else if (focusIndex == 6) {
							cvvField.keyPressed(-8);
						}
					} else if (focusIndex == 1 || focusIndex == 3
							|| focusIndex == 7) {
						exitRequested = true;
						// With keys disabled, later presses skip this whole branch and reach the
						// exit view once exitShown is set.
						keyEnabled = false;
					}
				}
			} else if (key == -2) {
				if (menuOpen) {
					menuIndex++;
					if (menuIndex > size - 1) {
						menuIndex = 0;
					}
				} else {
					// Moves focus down and scrolls one row when the new row's position passes the
					// screen height minus 30. For example, at height 320 with defaults, row 5
					// gives 18 + 275 = 293 > 290, so the offsets become -37 and -40.
					if (focusIndex < 7) {
						focusIndex++;
						if (getHeight() - 30 < fieldOffsetY + focusIndex * 55
								|| getHeight() - 30 < rowOffsetY + focusIndex
										* 55) {
							fieldOffsetY = fieldOffsetY - 55;
							rowOffsetY = rowOffsetY - 55;
							scrolledUp = true;
							repaint();
						}
					} else {
						// Focus stops at the submit row; there is no wrap to the top.
						focusIndex = 7;
					}
				}
				// Painting here rebuilds the focus flags, so the field that now has focus also
				// receives this key in the forwarding step below.
				paintForm(graphics);
			} else if (key == -1) {
				if (menuOpen) {
					menuIndex--;
					if (menuIndex < 0) {
						menuIndex = size - 1;
					}
				} else {
					// Focus stops at row 0 going up.
					if (focusIndex == 0) {
						focusIndex = 0;
					} else {
						focusIndex--;
						// The first test reduces to focusIndex being 0, which means scroll
						// back. The second matches the offsets exactly one row below the defaults
						// (18 + 55, 15 + 55).
						if (scrolledUp
								&& fieldOffsetY + 55 > fieldOffsetY + focusIndex
										* 55
								&& rowOffsetY + 55 > rowOffsetY + focusIndex
										* 55) {
							fieldOffsetY = fieldOffsetY + 55;
							rowOffsetY = rowOffsetY + 55;
							repaint();
						} else if (scrolledUp && fieldOffsetY == 73
								&& rowOffsetY == 70) {
							fieldOffsetY = fieldOffsetY + 55;
							rowOffsetY = rowOffsetY + 55;
							repaint();
						} else {
							// Scrolls back when the newly focused row would sit above the
							// second-row start. For example, offsets -37 and -40 moving up to row
							// 1 give 18 < 73 and 15 < 70, so they return to 18 and 15.
							if (fieldOffsetY + focusIndex * 55 < 73
									&& rowOffsetY + focusIndex * 55 < 70) {
								fieldOffsetY = fieldOffsetY + 55;
								rowOffsetY = rowOffsetY + 55;
								repaint();
							}
						}
					}
				}
				paintForm(graphics);
			} else if (key == -5) {
				if (menuOpen) {
					menuOpen = false;
					switch (menuIndex) {
					case 0:
						// Go only submits when focus is on the submit button; on other rows it
						// just closes the menu.
						if (focusIndex == 7) {

							if (!MobileNumberCanvas.getMobileNumber().trim()
									.equals("")
									&& MobileNumberCanvas.getMobileNumber()
											.trim() != null
									&& Validator.isValidMobile(MobileNumberCanvas
											.getMobileNumber().trim())) {
								mobileNumberValue = (Long
										.parseLong(MobileNumberCanvas.getMobileNumber()
												.trim()));
							}
							// The checks run in a fixed order and the first failure shows its
							// message and stops: mobile, operator, amount, card, expiry, then CVV.
							if (MobileNumberCanvas.getMobileNumber().trim()
									.length() == 0) {
								midlet.showDialog("Please enter a valid 10-digit mobile number!");

							} else if (MobileNumberCanvas.getMobileNumber()
									.trim().length() < 10) {
								midlet.showDialog("Please enter a valid 10-digit mobile number!");

							} else if (!Validator
									.isValidMobile(MobileNumberCanvas
											.getMobileNumber().trim())) {
								midlet.showDialog(Validator.message);
							} else if (mobileNumberValue > 7000000000l
									&& mobileNumberValue < 9999999999l) {

								// The operator list's entry "Select" counts as no operator chosen.
								if (CustomDropDown.options[CustomDropDown.selectedOption]
										.equals("Select")) {
									midlet.showDialog("Please Select Operator!");
								}

								else if (RechargeAmountField.getText().trim()
										.length() == 0) {
									midlet.showDialog("Please enter a valid recharge amount!");

								} else if (RechargeAmountField.getText().trim()
										.equals("0")
										|| RechargeAmountField.getText().trim()
												.equals("00")
										|| RechargeAmountField.getText().trim()
												.equals("000")) {
									midlet.showDialog("Please enter a valid recharge amount!");

								} else if (!Validator
										.isValidAmount(RechargeAmountField
												.getText().trim())) {
									midlet.showDialog(Validator.message);
								} else if (CardNumberCanvas.getCardNumber()
										.trim().length() == 0) {
									midlet.showDialog("Please enter a valid 16-digit card number!");
								} else if (CardNumberCanvas.getCardNumber()
										.trim().length() < 16) {
									midlet.showDialog("Please enter a valid 16-digit card number!");
								} else if (!Validator
										.isLuhnValid(CardNumberCanvas
												.getCardNumber().trim())) {
									midlet.showDialog("Please enter a valid 16-digit card number!");
								} else if (!Validator
										.isValidCardNumber(CardNumberCanvas
												.getCardNumber().trim())) {
									midlet.showDialog(Validator.message);
								} else if (ExpiryInputCanvas.getText().trim()
										.length() == 0) {
									midlet.showDialog("Please enter a valid expiry date!");
								} else if (!Validator
										.isValidExpiryDigits(ExpiryInputCanvas
												.getText().trim())) {
									midlet.showDialog(Validator.message);
								} else if (!Validator
										.isValidExpiry(ExpiryInputCanvas
												.getText().trim())) {
									midlet.showDialog(Validator.message);
								} else if (CardInputField.getText().trim()
										.length() == 0) {
									midlet.showDialog("Please enter the 3-digit CVV number!");
								} else if (!Validator
										.isValidCvv(CardInputField.getText()
												.trim())) {
									midlet.showDialog(Validator.message);
								} else {
									// loading is set and the form painted before the request, so
									// the overlay and its animation start first. The values sent
									// are read from the fields' public static text rather than the
									// getters used in the checks.
									try {
										loading = true;
										paintForm(graphics);
										String cardno = CardNumberCanvas.cardNumber.trim();
										String expiry = ExpiryInputCanvas.text.trim();
										String operator = CustomDropDown.options[CustomDropDown.selectedOption]
												.trim();

										midlet.controller.sendRechargeRequest(Main.IMEI,MobileNumberCanvas.mobileNumber.trim(),RechargeAmountField.text.trim(), 
												operator,cardno,
												expiry,CardInputField.text.trim());
									} catch (Exception e) {
										// Failure clears the loading state and rearms
										// firstLoadingFrame, so a later submit starts the
										// animation again. The exception text is shown as the
										// dialog.
										loading = false;
										ProcessingCanvas.processing = false;
										firstLoadingFrame = true;
										midlet.showDialog(e.toString());
									}
								}
							} else {
								midlet.showDialog("Mobile Number is invalid");
							}
						}
						break;
					case 1:
						// About shows an info alert with no timeout, so it stays until dismissed;
						// setCurrDisp is given this canvas along with the alert.
						Alert alert = new Alert("Paytm",
								AppConstants.appDescription, null,
								AlertType.INFO);
						alert.setTimeout(Alert.FOREVER);
						AppConstants.mainInstance.setCurrDisp(alert, this);
						break;
					case 2:
						exitRequested = true;

						keyEnabled = false;
						break;
					}
				} else {

					// Select on a drop-down opens it and disables keys, so the next presses reach
					// the drop-down through the last else branch below.
					if (operatorField.selected) {
						operatorSelecting = true;

						keyEnabled = false;

						operatorField.open = true;
						paintForm(graphics);

					}

					else if (paymentModeField.highlighted) {
						paymentSelecting = true;

						keyEnabled = false;

						paymentModeField.menuOpen = true;
						paintForm(graphics);

					} else {

						// Same checks and submit as the Go menu item, reached by pressing select
						// while the submit button has focus.
						if (focusIndex == 7) {

							if (!MobileNumberCanvas.getMobileNumber().trim()
									.equals("")
									&& MobileNumberCanvas.getMobileNumber()
											.trim() != null
									&& Validator.isValidMobile(MobileNumberCanvas
											.getMobileNumber().trim())) {
								mobileNumberValue = (Long
										.parseLong(MobileNumberCanvas.getMobileNumber()
												.trim()));
							}
							if (MobileNumberCanvas.getMobileNumber().trim()
									.length() == 0) {
								midlet.showDialog("Please enter a valid 10-digit mobile number!");

							} else if (MobileNumberCanvas.getMobileNumber()
									.trim().length() < 10) {
								midlet.showDialog("Please enter a valid 10-digit mobile number!");

							} else if (!Validator
									.isValidMobile(MobileNumberCanvas
											.getMobileNumber().trim())) {
								midlet.showDialog(Validator.message);
							} else if (mobileNumberValue > 7000000000l
									&& mobileNumberValue < 9999999999l) {

								if (CustomDropDown.options[CustomDropDown.selectedOption]
										.equals("Select")) {
									midlet.showDialog("Please Select Operator!");
								}

								else if (RechargeAmountField.getText().trim()
										.length() == 0) {
									midlet.showDialog("Please enter a valid recharge amount!");

								} else if (RechargeAmountField.getText().trim()
										.equals("0")
										|| RechargeAmountField.getText().trim()
												.equals("00")
										|| RechargeAmountField.getText().trim()
												.equals("000")) {
									midlet.showDialog("Please enter a valid recharge amount!");

								} else if (!Validator
										.isValidAmount(RechargeAmountField
												.getText().trim())) {
									midlet.showDialog(Validator.message);
								} else if (CardNumberCanvas.getCardNumber()
										.trim().length() == 0) {
									midlet.showDialog("Please enter a valid 16-digit card number!");
								} else if (CardNumberCanvas.getCardNumber()
										.trim().length() < 16) {
									midlet.showDialog("Please enter a valid 16-digit card number!");
								} else if (!Validator
										.isLuhnValid(CardNumberCanvas
												.getCardNumber().trim())) {
									midlet.showDialog("Please enter a valid 16-digit card number!");
								} else if (!Validator
										.isValidCardNumber(CardNumberCanvas
												.getCardNumber().trim())) {
									midlet.showDialog(Validator.message);
								} else if (ExpiryInputCanvas.getText().trim()
										.length() == 0) {
									midlet.showDialog("Please enter a valid expiry date!");
								} else if (!Validator
										.isValidExpiryDigits(ExpiryInputCanvas
												.getText().trim())) {
									midlet.showDialog(Validator.message);
								} else if (!Validator
										.isValidExpiry(ExpiryInputCanvas
												.getText().trim())) {
									midlet.showDialog(Validator.message);
								} else if (CardInputField.getText().trim()
										.length() == 0) {
									midlet.showDialog("Please enter the 3-digit CVV number!");
								} else if (!Validator
										.isValidCvv(CardInputField.getText()
												.trim())) {
									midlet.showDialog(Validator.message);
								} else {
									try {
										loading = true;
										paintForm(graphics);
										String cardno = CardNumberCanvas.cardNumber.trim();
										String expiry = ExpiryInputCanvas.text.trim();
										String operator = CustomDropDown.options[CustomDropDown.selectedOption]
												.trim();

										midlet.controller.sendRechargeRequest(Main.IMEI, 
												MobileNumberCanvas.mobileNumber.trim(), 
												RechargeAmountField.text.trim(), 
												operator,cardno,expiry,CardInputField.text.trim());
									} catch (Exception e) {
										loading = false;
										ProcessingCanvas.processing = false;
										firstLoadingFrame = true;
										midlet.showDialog(e.toString());
									}
								}
							} else {
								midlet.showDialog("Mobile Number is invalid");
							}

						}
					}

				}
			} else if (key == -6) {
				// This key only opens the menu; closing it is done by the clear or select keys.
				if (!menuOpen) {
					menuOpen = true;

				}
				paintForm(graphics);

			}
			// Each focused text field gets the raw key, including navigation keys already handled
			// above, and the form repaints after each one.
			if (mobileField.highlighted) {
				mobileField.keyPressed(key);
				paintForm(graphics);
			}
			if (amountField.focused) {
				amountField.keyPressed(key);
				paintForm(graphics);
			}
			if (cardNumberField.focused) {
				cardNumberField.keyPressed(key);
				paintForm(graphics);
			}
			if (expiryField.focused) {
				expiryField.keyPressed(key);
				paintForm(graphics);
			}
			if (cvvField.focused) {
				cvvField.keyPressed(key);
				paintForm(graphics);
			}

		} else if (keyAreaActive) {
			System.out.println("inside the keyAreaFlag");
		} else if (exitShown) {
			System.out.println("inside the keyExitFlag");
			// Keys reach the exit view only while the exit request is still set.
			if (exitRequested) {
				exitView.keyPressed(key);
				paintForm(graphics);
			}

		} else {
			// Remaining disabled case: an open drop-down gets the keys until keyEnabled turns true
			// again.
			if (operatorField.selected) {
				operatorField.keyPressed(key);
				paintForm(graphics);
			} else if (paymentModeField.highlighted) {
				paymentModeField.keyPressed(key);
				paintForm(graphics);
			}
		}
		// Every key press ends with a full repaint and a flush, even while keys are disabled.
		paintForm(graphics);
		flushGraphics();
	}
}
