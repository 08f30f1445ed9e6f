package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppConstants;
import unnamed.CardInputField;
import unnamed.CardNumberCanvas;
import unnamed.ExpiryInputCanvas;
import unnamed.ImageRegistry;
import unnamed.MobileNumberCanvas;
import unnamed.OptionListCanvas;
import unnamed.PaymentOptionScreen;
import unnamed.RechargeAmountField;
import unnamed.Validator;

/**
 * DTH recharge form paying with a new card. focusIndex picks the focused row: 0 operator list, 1
 * subscriber id, 2 amount, 3 payment option, 4 card number, 5 expiry, 6 CVV, 7 the submit button.
 * Rows are 55 px apart; titleY places labels and icons, contentY the widgets, 3 px lower.
 */
public final class RechargeCanvas2 extends GameCanvas {

	private Main midlet;
	private OptionListCanvas operatorSelector;
	private MobileNumberCanvas subscriberIdField;
	private RechargeAmountField amountField;
	private PaymentOptionScreen cardSelector;
	private CardNumberCanvas cardNumberField;
	private ExpiryInputCanvas expiryField;
	private CardInputField cvvField;
	private AreaScreen areaPanel;
	private ExitConfirmCanvas exitPanel;
	private ProcessingCanvas loadingView;
	private Image logoImage;
	private Image headerRightImage;
	private Image bottomImage;
	private Image bannerNarrow;
	private Image bannerWide;
	private Image operatorIcon;
	private Image subscriberIcon;
	private Image amountIcon;
	private Image rupeeIcon;
	private Image paymentIcon;
	private Image cardIcon;
	private Image expiryIcon;
	private Image cvvIcon;
	private Image secureAreaImage;
	private Image submitImage;
	private Image submitFocusImage;
	private SoftKeyMenu menu;
	private Graphics graphics;
	private boolean menuOpen;
	private int menuIndex;
	private String[] menuItems;
	private boolean loading = false;

	/** True while this is the DTH new-card screen on view: set each time it is shown, cleared by the others. */
	public static boolean active = false;
	/** While false, keys go to the open overlay or drop-down instead of the form. */
	public static boolean keysEnabled = true;
	public static boolean operatorChosen = false;
	public static boolean paymentChosen = false;
	public static int focusIndex = 0;
	public static int titleY = 15;
	public static int contentY = 18;
	private static boolean scrolled = false;
	public static boolean areaActive = false;
	public static boolean areaShown = false;
	static boolean exitRequested = false;
	public static boolean exitActive = false;

	/**
	 * Focus starts on the card number; the DTH rows were filled on the earlier screen and keep the
	 * static values their widgets hold. The card, expiry and CVV fields are always cleared.
	 */
	public RechargeCanvas2(Main midlet) {
		super(false);
		ImageRegistry images = ImageRegistry.getInstance();
		logoImage = images.getPaytmLogoImage();
		headerRightImage = images.getPayLogoImage();
		bottomImage = images.getVerisignImage();
		bannerNarrow = images.getHeaderImage();
		bannerWide = images.getHeader1Image();
		operatorIcon = images.getDropDownImage();
		subscriberIcon = images.getTextBoxImage();
		amountIcon = images.getSmallTextBoxImage();
		rupeeIcon = images.getRupeeImage();
		paymentIcon = images.getDropDownAltImage();
		cardIcon = images.getTextBoxAltImage();
		expiryIcon = images.getSmallTextBoxImage();
		cvvIcon = images.getSmallTextBoxImage();
		secureAreaImage = images.getSecureAreaImage();
		submitImage = images.getRechargeImage();
		submitFocusImage = images.getRechargeSelectedImage();

		this.midlet = midlet;
		setFullScreenMode(true);
		operatorSelector = new OptionListCanvas(midlet, 1);
		subscriberIdField = new MobileNumberCanvas(1);
		amountField = new RechargeAmountField(1);
		cardSelector = new PaymentOptionScreen(midlet, 1);
		cardNumberField = new CardNumberCanvas(2);
		expiryField = new ExpiryInputCanvas(1);
		cvvField = new CardInputField(2);
		areaPanel = new AreaScreen(midlet);
		exitPanel = new ExitConfirmCanvas(midlet);
		loadingView = new ProcessingCanvas(midlet);
		graphics = getGraphics();
		menuItems = new String[] { "Go", "Mobile Recharge", "Change Area", "Version", "Exit" };
		menuOpen = false;
		menuIndex = 0;
		focusIndex = 4;
		// Small screens start one row scrolled up so the card rows fit.
		if (getHeight() <= 240) {
			titleY = -40;
			contentY = -37;
		} else {
			titleY = 15;
			contentY = 18;
		}
		cardNumberField.setText("");
		expiryField.setText("");
		cvvField.setText("");
		drawScreen(graphics);
	}

	private boolean onTextRow() {
		return focusIndex == 1 || focusIndex == 2 || focusIndex == 4 || focusIndex == 5
				|| focusIndex == 6;
	}

	/**
	 * Repaints the whole form. Widget focus flags and the soft key menu are rebuilt from
	 * focusIndex, so this must run after any focus change.
	 */
	private void drawScreen(Graphics g) {
		AppConstants.screenWidth = getWidth();
		AppConstants.screenHeight = getHeight();
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x000000);

		operatorSelector.active = focusIndex == 0;
		subscriberIdField.highlighted = focusIndex == 1;
		amountField.focused = focusIndex == 2;
		cardSelector.highlighted = focusIndex == 3;
		cardNumberField.focused = focusIndex == 4;
		expiryField.focused = focusIndex == 5;
		cvvField.focused = focusIndex == 6;
		if (focusIndex == 0)
			scrolled = false;
		menu = new SoftKeyMenu("Menu", onTextRow() ? "Clear" : "Exit", menuItems);

		int x = AppConstants.smallSpacing;
		int fx = AppConstants.largeSpacing;
		int anchor = Graphics.TOP | Graphics.LEFT;
		g.setFont(AppConstants.plainFont);
		g.drawString("DTH Operator", x, titleY, anchor);
		g.drawImage(operatorIcon, x, titleY + 20, anchor);
		operatorSelector.setPosition(fx, contentY + 20);

		g.drawString("Subscriber Id", x, titleY + 55, anchor);
		g.drawImage(subscriberIcon, x, titleY + 75, anchor);
		subscriberIdField.setPosition(fx, contentY + 75, 10);

		g.drawString("Recharge Amnt", x, titleY + 110, anchor);
		g.drawImage(rupeeIcon, x + 110, titleY + 113, anchor);
		g.drawImage(amountIcon, x, titleY + 130, anchor);
		amountField.setGeometry(fx, contentY + 130, 5);

		g.drawString("Pay Using", x, titleY + 165, anchor);
		g.drawImage(paymentIcon, x, titleY + 185, anchor);
		cardSelector.setPosition(fx, contentY + 185);

		g.drawString("Card Number", x, titleY + 220, anchor);
		g.drawImage(cardIcon, x, titleY + 240, anchor);
		cardNumberField.setImagePosition(fx, contentY + 240, 16);

		g.drawString("Expiry Date   (MMYY)", x, titleY + 275, anchor);
		g.drawImage(expiryIcon, x, titleY + 295, anchor);
		expiryField.setPosition(fx, contentY + 295, 4);

		g.drawString("CVV Number", x, titleY + 330, anchor);
		g.drawImage(cvvIcon, x, titleY + 350, anchor);
		cvvField.setPosition(fx, contentY + 350, 3);

		g.drawImage(focusIndex == 7 ? submitFocusImage : submitImage, getWidth() - 15, titleY + 385,
				Graphics.TOP | Graphics.RIGHT);

		// Subscriber id and amount live in statics that other screens (AreaScreen included) also
		// write; copying them back keeps the widgets showing what gets validated and sent.
		if (MobileNumberCanvas.getMobileNumber().length() != 0)
			subscriberIdField.setText(MobileNumberCanvas.getMobileNumber());
		if (RechargeAmountField.getText().length() != 0)
			amountField.setText(RechargeAmountField.getText());

		subscriberIdField.paint(g);
		amountField.paint(g);
		cardNumberField.paint(g);
		expiryField.paint(g);
		cvvField.paint(g);
		// The two lists go last so an open popup covers the rows below it.
		cardSelector.paint(g);
		operatorSelector.paint(g);

		// Hides rows scrolled under the header.
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), 50);
		g.drawImage(logoImage, 10, 10, anchor);
		g.drawImage(headerRightImage, getWidth() - 5, 15, Graphics.TOP | Graphics.RIGHT);
		g.drawImage(secureAreaImage, getWidth() - 15, titleY + 365, Graphics.TOP | Graphics.RIGHT);
		g.drawImage(bottomImage, x, titleY + 385, anchor);
		g.drawImage(getWidth() == 320 ? bannerWide : bannerNarrow, 0, 45, anchor);

		// The shown flags are set only here, so keys reach an overlay once it has been painted.
		if (areaActive) {
			areaShown = true;
			areaPanel.paint(g);
		}
		if (exitRequested) {
			exitActive = true;
			exitPanel.paint(g);
		}
		// The response handler ends a request by clearing ProcessingCanvas.processing.
		if (loading && !ProcessingCanvas.processing)
			loading = false;
		if (loading)
			loadingView.drawProcessing(g);

		if (!menuOpen)
			menu.paintLabels(this, g);
		else
			menu.paintMenu(this, g, menuIndex);
	}

	public final void refresh() {
		drawScreen(graphics);
		flushGraphics();
	}

	/**
	 * Marks this screen as the DTH card screen on view, each time it is shown, and redraws, so a
	 * finished request's overlay does not linger after an alert.
	 */
	protected void showNotify() {
		active = true;
		RechargeCanvas.active = false;
		RechargeCanvas3.active = false;
		drawScreen(graphics);
	}

	/**
	 * Checks the whole form in row order and shows only the first failure; when all pass, the
	 * card recharge is sent and the server's answer opens the OTP screen.
	 */
	private void submit() {
		String operator = OptionListCanvas.options[OptionListCanvas.selectedOption].trim();
		String subscriberId = MobileNumberCanvas.getMobileNumber().trim();
		String amount = RechargeAmountField.getText().trim();
		String cardno = CardNumberCanvas.getCardNumber().trim();
		String expiry = ExpiryInputCanvas.getText().trim();
		String cvv = CardInputField.getText().trim();
		if (loading) {
			return;
		} else if (operator.equals("Select")) {
			midlet.showDialog("Please Select Operator!");
		} else if (subscriberId.length() == 0) {
			midlet.showDialog("Subscriber Id should not be empty!");
		} else if (subscriberId.length() < 10) {
			midlet.showDialog("Subscriber Id should be valid or should be 10 digits!");
		} else if (!Validator.isValidSubscriberId(subscriberId)) {
			midlet.showDialog(Validator.message);
		} else if (amount.length() == 0 || amount.equals("0") || amount.equals("00")
				|| amount.equals("000")) {
			midlet.showDialog("Please enter a valid recharge amount!");
		} else if (!Validator.isValidAmount(amount)) {
			midlet.showDialog(Validator.message);
		} else if (PaymentOptionScreen.options[PaymentOptionScreen.chosenIndex].equals("Select")) {
			midlet.showDialog("Please Select Card!");
		} else if (cardno.length() < 16 || !Validator.isLuhnValid(cardno)) {
			midlet.showDialog("Please enter a valid 16-digit card number!");
		} else if (!Validator.isValidCardNumber(cardno)) {
			midlet.showDialog(Validator.message);
		} else if (expiry.length() == 0) {
			midlet.showDialog("Please enter a valid expiry date!");
		} else if (!Validator.isValidExpiryDigits(expiry) || !Validator.isValidExpiry(expiry)) {
			midlet.showDialog(Validator.message);
		} else if (cvv.length() == 0) {
			midlet.showDialog("Please enter the 3-digit CVV number!");
		} else if (!Validator.isValidCvv(cvv)) {
			midlet.showDialog(Validator.message);
		} else {
			// The overlay is painted before the request goes out.
			loading = true;
			ProcessingCanvas.processing = true;
			drawScreen(graphics);
			flushGraphics();
			try {
				midlet.controller.sendRechargeRequest(Main.IMEI, subscriberId, amount, operator,
						cardno, expiry, cvv);
			} catch (Exception e) {
				loading = false;
				ProcessingCanvas.processing = false;
				midlet.showDialog(e.toString());
			}
		}
	}

	protected final void keyPressed(int key) {
		if (keysEnabled) {
			int size = menu.getOptions().length;
			if (key == -7) {
				if (menuOpen) {
					menuOpen = false;
				} else if (onTextRow()) {
					// Clear sends -8 (delete) to the focused field.
					if (focusIndex == 1)
						subscriberIdField.keyPressed(-8);
					else if (focusIndex == 2)
						amountField.keyPressed(-8);
					else if (focusIndex == 4)
						cardNumberField.keyPressed(-8);
					else if (focusIndex == 5)
						expiryField.keyPressed(-8);
					else
						cvvField.keyPressed(-8);
				} else {
					exitRequested = true;
					keysEnabled = false;
				}
			} else if (key == -2) {
				if (menuOpen) {
					menuIndex = menuIndex >= size - 1 ? 0 : menuIndex + 1;
				} else if (focusIndex < 7) {
					focusIndex++;
					// Scroll one row when the focused row would fall within 30 px of the bottom.
					if (getHeight() - 30 < contentY + focusIndex * 55
							|| getHeight() - 30 < titleY + focusIndex * 55) {
						contentY -= 55;
						titleY -= 55;
						scrolled = true;
					}
				}
			} else if (key == -1) {
				if (menuOpen) {
					menuIndex = menuIndex <= 0 ? size - 1 : menuIndex - 1;
				} else if (focusIndex > 0) {
					focusIndex--;
					// Scroll back on reaching the top row, or when the focused row would sit
					// above the unscrolled positions 73/70.
					if ((scrolled && focusIndex == 0)
							|| (scrolled && contentY == 73 && titleY == 70)
							|| (contentY + focusIndex * 55 < 73 && titleY + focusIndex * 55 < 70)) {
						contentY += 55;
						titleY += 55;
					}
				}
			} else if (key == -5) {
				if (menuOpen) {
					menuOpen = false;
					switch (menuIndex) {
					case 0:
						if (focusIndex == 7)
							submit();
						break;
					case 1:
						midlet.showMobileRechargeScreen();
						break;
					case 2:
						areaActive = true;
						keysEnabled = false;
						break;
					case 3:
						Alert alert = new Alert("Paytm", "Version 1.0", null, AlertType.INFO);
						alert.setTimeout(Alert.FOREVER);
						AppConstants.mainInstance.setCurrDisp(alert, this);
						break;
					case 4:
						exitRequested = true;
						keysEnabled = false;
						break;
					}
				} else if (focusIndex == 0) {
					// Later keys go to the list until it hands them back with keysEnabled.
					operatorChosen = true;
					keysEnabled = false;
					operatorSelector.popupOpen = true;
				} else if (focusIndex == 3) {
					paymentChosen = true;
					keysEnabled = false;
					cardSelector.menuOpen = true;
				} else if (focusIndex == 7) {
					submit();
				}
			} else if (key == -6) {
				menuOpen = true;
			}
			drawScreen(graphics);
			// The focused text field also gets the key: digits, -8, and -3/-4 caret moves.
			if (!menuOpen && keysEnabled) {
				if (subscriberIdField.highlighted)
					subscriberIdField.keyPressed(key);
				else if (amountField.focused)
					amountField.keyPressed(key);
				else if (cardNumberField.focused)
					cardNumberField.keyPressed(key);
				else if (expiryField.focused)
					expiryField.keyPressed(key);
				else if (cvvField.focused)
					cvvField.keyPressed(key);
			}
		} else if (areaShown) {
			if (areaActive)
				areaPanel.keyPressed(key);
		} else if (exitActive) {
			if (exitRequested)
				exitPanel.keyPressed(key);
		} else if (operatorChosen) {
			operatorSelector.keyPressed(key);
		} else if (paymentChosen) {
			cardSelector.keyPressed(key);
		}
		drawScreen(graphics);
		flushGraphics();
	}
}
