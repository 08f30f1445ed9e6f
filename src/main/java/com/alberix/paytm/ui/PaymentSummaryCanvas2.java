/*
 * Draws a full-screen payment summary for the transaction held in Main.currentTransactionDetails
 * and turns key presses into focus moves, menu actions, order submission or navigation. The
 * constructor resets the shared static flags and paints once, and each key press then changes
 * state and repaints through paintScreen and flushGraphics. paintScreen works out the wallet cash
 * and balance figures and lays out the text lines below firstComponentY. It then draws the header,
 * exit dialog, wait panel and soft-key menu in that order, so each later layer covers the earlier
 * ones. focusIndex 0 selects the pay button and -1 the sign-out icon; fire on the first submits
 * the order through AppController, and fire on the second signs out.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppController;
import unnamed.AppResources;
import unnamed.CustomDropDown;
import unnamed.MobileNumberCanvas;
import unnamed.RechargeAmountField;
import unnamed.ResourceImages;
import unnamed.RmsStorage;

public final class PaymentSummaryCanvas2 extends GameCanvas {

	private Image headerImage;
	private Image subHeaderImage;

	private Image payButtonAltImage;
	private Image payButtonImage;

	private Image signOutImage;
	private Image signOutSelectedImage;

	private OptionPopup commandMenu;
	private Graphics screenGraphics;
	private boolean menuOpen;
	private ExitConfirmScreen exitDialog;
	/**
	 * Cleared while the exit dialog is up; keyPressed then hands keys to the dialog instead of
	 * handling them itself.
	 */
	public static boolean keysEnabled = true;
	/**
	 * 0 means the pay button has focus and -1 the sign-out icon; the up and down handlers keep it
	 * in that range when it starts there.
	 */
	public static int focusIndex = 0;
	private int menuItemIndex;

	private String[] menuItems;

	/**
	 * Records whether firstComponentY has been lifted by 55 for screens under 320 pixels high, so
	 * the shift is applied once and undone once.
	 */
	private static boolean smallScreenShifted = false;
	private static int firstComponentY = 70;
	private static int attributeY = 70 + 3;
	private Main app;
	/**
	 * exitDialogVisible asks for the dialog; paintScreen then sets exitDialogActive, and keys
	 * reach the dialog only while both are true.
	 */
	public static boolean exitDialogVisible = false;
	public static boolean exitDialogActive = false;

	/**
	 * Set when an order is submitted; while true, every paint draws the wait panel over the
	 * screen.
	 */
	public static boolean paymentInProgress = false;
	private static WaitCanvas cashPayPanel = null;
	public static boolean promoFlowActive = false;

	/**
	 * Cleared by the first paint after submission so startAnimation runs once; the constructor
	 * does not set it back to true.
	 */
	public static boolean cashPayPending = true;

	public PaymentSummaryCanvas2(Main app) {
		super(false);

		// Allow painting here itself - double buffering is on
		this.headerImage = ResourceImages.getInstance().getPaytmLogo();
		this.subHeaderImage = ResourceImages.getInstance().getPaymentConfirm();

		ResourceImages.getInstance().getHeaderBlank1();
		ResourceImages.getInstance().getSmallTextBox();
		ResourceImages.getInstance().getSmallTextBox();

		ResourceImages.getInstance().getSecureArea();
		this.payButtonAltImage = ResourceImages.getInstance().getProceed();
		this.payButtonImage = ResourceImages.getInstance()
				.getProceedSelected();

		ResourceImages.getInstance().getLine();
		ResourceImages.getInstance().getLine1();

		this.signOutImage = ResourceImages.getInstance().getSignOutNormal();
		this.signOutSelectedImage = ResourceImages.getInstance().getSignOutSelected();
		menuItemIndex = 0;
		this.app = app;
		setFullScreenMode(true);

		exitDialog = new ExitConfirmScreen(app);
		screenGraphics = getGraphics();
		menuItems = new String[] { "Go", "Mobile Recharge", "Back", "Exit" };
		menuOpen = false;
		// Resets the shared static flags, wait panel and layout offsets for each new summary
		// screen.
		promoFlowActive = true;
		focusIndex = 0;
		this.cashPayPanel = new WaitCanvas(this.app);
		this.paymentInProgress = false;
		WaitCanvas.busy=false;
		firstComponentY = 70;
		attributeY = 70 + 3;
		// Stores "0" under the flag key when the stored value reads as empty.
		if (RmsStorage.readRecord(AppResources.flagKey).equals("")
				|| RmsStorage.readRecord(AppResources.flagKey) == null) {
			RmsStorage.writeRecord(AppResources.flagKey, "0");
		}
		// Painting here also creates commandMenu, which keyPressed reads on its first call.
		paintScreen(screenGraphics);
	}

	private void paintScreen(Graphics g) {

		AppResources.screenWidth = getWidth();
		AppResources.screenHeight = getHeight();
		// White background
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());

		// Black for text
		g.setColor(0);

		// A new popup is built from menuItems on every paint; keyPressed copies its options back
		// into menuItems.
		commandMenu = new OptionPopup("Menu", "Exit", menuItems);


		// Postpaid recharges carry a fixed fee of 10, added to both the wallet cash and the
		// balance further down.
		long postpaidFee = ((MobileRechargeScreen.active) && (MobileRechargeScreen.isPostpaid)) ? 10
				: 0;
		long additionalPay = 0;
		long walletCashUsed = 0;

		// Wallet cash starts as the total less a discount-type promo, while a cash-back promo
		// leaves the full total. For example, a total of 100 with a discount promo of 20 gives 80,
		// and a postpaid recharge then adds the fee for 90.
		if (Main.currentTransactionDetails.hasPromo()) {

			if (Main.currentTransactionDetails.isPromoDiscount()) {
				walletCashUsed = Main.currentTransactionDetails.getTotalAmount()
						- Main.currentTransactionDetails.getPromoAmount();
			} else {
				walletCashUsed = Main.currentTransactionDetails.getTotalAmount();
			}
		} else {
			walletCashUsed = Main.currentTransactionDetails.getTotalAmount();
		}

		if (MobileRechargeScreen.active) {
			if (MobileRechargeScreen.isPostpaid) {
				walletCashUsed = walletCashUsed + postpaidFee;
			}
		}

		g.setColor(0x808080);

		g.setFont(AppResources.boldMediumFont);
		g.setFont(AppResources.boldMediumFont);
		if (MobileRechargeScreen.active) {

			g
					.drawString(
							"Recharge for:  "
									+ Main.currentTransactionDetails
											.getOperator(),
									AppResources.smallSpacing, firstComponentY, Graphics.TOP | Graphics.LEFT);
			g
					.drawString(
							"Mobile No.:  "
									+ Main.currentTransactionDetails
											.getMobileNumber(),
									AppResources.smallSpacing, firstComponentY + 20, Graphics.TOP
									| Graphics.LEFT);
			g
					.drawString(
							"Amount.:  "
									+ Main.currentTransactionDetails
											.getTotalAmount(),
									10, firstComponentY + 40, Graphics.TOP
									| Graphics.LEFT);
		}

		// Each later line is placed relative to this value, which grows by 25 for the fee line and
		// again for the promo line. With firstComponentY 70 on a postpaid recharge with a promo,
		// it goes 90, then 115 (fee at 130, wallet cash at 155), then 140 (promo at 180, balance
		// at 205, button at 230).
		int paymentSpacingFactor = firstComponentY + 20;
		// The balance is the total less the discount and the wallet cash, plus the postpaid fee.
		// In the example above that is 100 - 20 - 90 = -10, then +10 gives 0; without the fee it
		// is 100 - 20 - 80 = 0.
		if (Main.currentTransactionDetails.isPromoDiscount()) {
			additionalPay = Main.currentTransactionDetails.getTotalAmount()
			- Main.currentTransactionDetails.getPromoAmount()
			- walletCashUsed;
		} else {
			additionalPay = Main.currentTransactionDetails.getTotalAmount()
			- walletCashUsed;
		}

		if (MobileRechargeScreen.active) {
			if (MobileRechargeScreen.isPostpaid) {
				paymentSpacingFactor = paymentSpacingFactor + 25;
				additionalPay = additionalPay + postpaidFee;
				g
						.drawString(
								"Postpaid  convenience fee  "
										+ postpaidFee,
										AppResources.smallSpacing, paymentSpacingFactor + 15,
										Graphics.TOP | Graphics.LEFT);
			}
		}

		g.setColor(0x808080);
		g.setFont(AppResources.boldMediumFont);
		g.drawString("Used cashwise cash:  " + walletCashUsed,
				AppResources.smallSpacing, paymentSpacingFactor + 40,
				Graphics.TOP | Graphics.LEFT);
		// Show promo code details
		if (Main.currentTransactionDetails.hasPromo()) {
			// This step comes after the wallet cash line is drawn, so it moves only the promo
			// line, the balance and the button.
			paymentSpacingFactor = paymentSpacingFactor + 25;

			g.setFont(AppResources.boldMediumFont);
			g.setColor(0x808080);
			// A cash-back promo prints no promo line here, and only the spacing step above
			// applies.
			if (!Main.currentTransactionDetails.isCashBack()) {
				if (Main.currentTransactionDetails.isPromoDiscount()) {
					g
							.drawString(
									"Promo discount:  (-) "
											+ Main.currentTransactionDetails
													.getPromoAmount(),
													AppResources.smallSpacing,
													paymentSpacingFactor + 40, Graphics.TOP
													| Graphics.LEFT);
				} else {
					g
							.drawString(
									"Promo discount (cash back):  "
											+ Main.currentTransactionDetails
													.getPromoAmount(),
													AppResources.smallSpacing,
													paymentSpacingFactor + 40, Graphics.TOP
													| Graphics.LEFT);
				}
			}
		}
		g.setFont(AppResources.boldMediumFont);
		g.drawString("Balance to be  paid:  " + additionalPay,
				AppResources.smallSpacing, paymentSpacingFactor + 65,
				Graphics.TOP | Graphics.LEFT);
		// Show Pay Button
		if (focusIndex == 0) {
			g.drawImage(this.payButtonImage, AppResources.smallSpacing - 5,
					paymentSpacingFactor + 90, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(this.payButtonAltImage, AppResources.smallSpacing - 5,
					paymentSpacingFactor + 90, Graphics.TOP | Graphics.LEFT);
		}

		// Image header, page title and help icons
		g.setColor(0xffffff);
		// Repainting the top 50 pixels after the body hides any line that the small-screen shift
		// moved up there; with firstComponentY at 15, for example, the operator line falls under
		// the header.
		g.fillRect(0, 0, getWidth(), 50);
		g.drawImage(this.headerImage, AppResources.smallSpacing, 0,
				Graphics.TOP | Graphics.LEFT);

		if (focusIndex == -1) {
			g.drawImage(this.signOutSelectedImage, getWidth(), 0,
					Graphics.TOP | Graphics.RIGHT);
		} else {
			g.drawImage(this.signOutImage, getWidth(), 0, Graphics.TOP
					| Graphics.RIGHT);
		}

		g.setColor(0x3AB4FE);
		g.setFont(AppResources.boldMediumFont);
		g.drawImage(this.subHeaderImage, 0, 42, Graphics.TOP | Graphics.LEFT);

		// exitDialogActive is set only here, so the dialog must be painted once before keyPressed
		// forwards keys to it.
		if (exitDialogVisible) {
			exitDialogActive = true;
			exitDialog.paint(g);
		}

		WaitCanvas.phase = 9;
		// The first paint after submission starts the wait animation and marks WaitCanvas busy;
		// later paints only draw the panel.
		if((this.paymentInProgress)&&(cashPayPending)) {
			System.out.println("IN Cashwise cash pay Options....................");
			cashPayPending = false;
			WaitCanvas.busy = true;
			cashPayPanel.startAnimation();
		}

		if (this.paymentInProgress) {
			cashPayPanel.paintWait(g);
		}

		// The menu is drawn last, so it sits above the wait panel and the dialog.
		if (menuOpen == false) {
			commandMenu.paintLabels(this, g);
		} else {
			commandMenu.paintMenu(this, g, menuItemIndex);
		}

	}

	public final void refresh() {
		paintScreen(screenGraphics);
		flushGraphics();

	}

	/**
	 * Handles the soft keys, up, down and fire, and ends every call with a repaint and flush, even
	 * when keys are disabled or the code is not recognized.
	 */
	protected final void keyPressed(int keyCode) {

		System.out.println("IN  KEY pressed>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + keyCode);
		if (keysEnabled) {

			// Relies on the commandMenu from the last paint; the option count bounds the wrapping
			// menu index.
			int numItems = commandMenu.getOptions().length;
			menuItems = commandMenu.getOptions();

			// The right soft key closes an open menu; otherwise it raises the exit dialog and
			// turns off normal key handling.
			if (keyCode == -7) { // right soft key
				System.out.println("IN RIGHT SOFT KEY");
				if (!menuOpen) {
					exitDialogVisible = true;
					keysEnabled = false;
				} else {
					menuOpen = false;
					paintScreen(screenGraphics);
				}
			} else if (keyCode == -2) { // down
				if (menuOpen) {
					menuItemIndex++;
					// Wraps from the last item back to the first; with four items, index 3 goes to
					// 0.
					if (menuItemIndex > numItems - 1) {
						menuItemIndex = 0;
					}
				} else {
					// On screens under 320 pixels high, the first down press lifts the body 55
					// pixels and the next up press puts it back.
					if ((getHeight() < 320) && (smallScreenShifted == false)) {
						attributeY = attributeY - 55;
						firstComponentY = firstComponentY - 55;
						smallScreenShifted = true;
					}
					// Moves from -1 to 0 and holds at 0 from any other value.
					if (focusIndex < 0) {
						focusIndex = focusIndex + 1;
					} else {
						focusIndex = 0;
					}
				}
				paintScreen(screenGraphics);
			} else if (keyCode == -1) { // up
				System.out.println(" Up Key Attribute Y = " + attributeY);
				System.out.println(" Up Key  firstComponentPosition = " + firstComponentY);
				if (menuOpen) {
					menuItemIndex--;
					if (menuItemIndex < 0) {
						menuItemIndex = numItems - 1;
					}
				} else {
					if ((getHeight() < 320) && (smallScreenShifted == true)) {
						attributeY = attributeY + 55;
						firstComponentY = firstComponentY + 55;
						smallScreenShifted = false;
					}

					// Moves from 0 to -1 and holds at -1.
					if (focusIndex == -1) {
						focusIndex = -1;
					} else {
						focusIndex = focusIndex - 1;
					}
				}
				paintScreen(screenGraphics);
			} else if (keyCode == -5) { // fire
				if (menuOpen) {
					menuOpen = false;
					switch (menuItemIndex) {
					case 0:
						if (focusIndex == 0) {
							String flag = "";
							// Setting paymentInProgress lets the paint at the end of this call
							// start the wait animation; flag is "Mobile" only while the recharge
							// screen is active and empty otherwise.
							paymentInProgress = true;
							if (MobileRechargeScreen.active) {
								flag = "Mobile";
							}
							AppController.getInstance()
									.submitOrder(
											Main.currentTransactionDetails
													.getSessionId(),
											Main.currentTransactionDetails
													.getMobileNumber(),
											""
													+ Main.currentTransactionDetails
															.getTotalAmount(),
											Main.currentTransactionDetails
													.getOperator(),
											Main.currentTransactionDetails
													.getPromoCode(), flag,Main.currentTransactionDetails
													.getCircle(),Main.currentTransactionDetails.getPlanId(),Main.currentTransactionDetails.getProductId());
						} else if (focusIndex == -1) {
							// Sign-out clears the signed-in flag, stores "0" under the Sign key
							// and empties the session token. The refresh after
							// showMobileRechargeScreen throws if that call leaves the cleared
							// field null.
							Main.isSignedIn = false;
							Main.createDeviceIDRMS("Sign", "0");
							app.mobileRechargeScreen = null;
							Main.currentTransactionDetails.setSessionToken("");
							app.showMobileRechargeScreen();
							app.mobileRechargeScreen.refresh();
						}
						break;
					case 1:
						// Reopens the recharge screen the same way as sign-out, without touching
						// the session.
						app.mobileRechargeScreen = null;
						app.showMobileRechargeScreen();
						app.mobileRechargeScreen.refresh();
						break;
					case 2:
						// Back from a cash flow reopens the promo page with the earlier code. The
						// code is read before clearPromoCode, put back into the new page's field,
						// and the field gets key codes -3 and -4 before the redraw.
						WaitCanvas.busy = false;
						if (PromoCodeCanvas.cashFlowActive) {
							PromoCodeCanvas.firstPromoPass = true;
							String promoCode = Main.currentTransactionDetails
									.getPromoCode();
							Main.currentTransactionDetails.clearPromoCode();
							app.promoCodeInputPage = null;
							app.showPromoCodePage();

							app.promoCodeInputPage.textInput.setText(promoCode);
							app.promoCodeInputPage.textInput
									.keyPressed(-3);
							app.promoCodeInputPage.textInput
									.keyPressed(-4);
							app.promoCodeInputPage.redraw();
						} else {
							// Otherwise the recharge form's state is copied out before the screen
							// field is cleared, because operatorList is read from that instance,
							// and then written into the new screen; isPostpaid is restored as the
							// opposite of isPrepaid.
							if (MobileRechargeScreen.active) {
								MobileRechargeScreen.firstRunPending = true;
								String mobileNo = MobileNumberCanvas.getMobileNumber();
								boolean isPrepaid = MobileRechargeScreen.isPrepaid;
								boolean isPostpaid = !MobileRechargeScreen.isPrepaid;
								boolean promoCodeUsed = MobileRechargeScreen.promoCodeApplied;
								boolean cashPaymentPending = MobileRechargeScreen.paymentPending;

								String rechargeAmount = RechargeAmountField
										.getText();

								CustomDropDown selectedOperator = app.mobileRechargeScreen.operatorList;
								int chosenIndex = CustomDropDown.selectedOption;
								app.mobileRechargeScreen = null;
								app.showMobileRechargeScreen();

								MobileRechargeScreen.mobileInput.setText(mobileNo);
								CustomDropDown.selectedOption = chosenIndex;
								app.mobileRechargeScreen.operatorList = selectedOperator;
								MobileRechargeScreen.isPrepaid = isPrepaid;
								MobileRechargeScreen.isPostpaid = isPostpaid;
								MobileRechargeScreen.paymentPending = cashPaymentPending;
								app.mobileRechargeScreen.amountInput
										.setText(rechargeAmount);
								MobileRechargeScreen.promoCodeApplied = promoCodeUsed;
								app.mobileRechargeScreen.refresh();
							}
						}
						break;
					case 3:
						// Exit from the menu takes the same path as the right soft key.
						exitDialogVisible = true;
						keysEnabled = false;
						break;
					}
				} else {
					// Without the menu, fire runs the Go actions for the focused control.
					if (focusIndex == 0) {
						String flag = "";
						paymentInProgress = true;
						if (MobileRechargeScreen.active) {
							flag = "Mobile";
						}
						AppController.getInstance().submitOrder(Main.currentTransactionDetails
								.getSessionId(),
								Main.currentTransactionDetails.getMobileNumber(),
								""
								+ Main.currentTransactionDetails.getTotalAmount(),
								Main.currentTransactionDetails.getOperator(),
								Main.currentTransactionDetails.getPromoCode(), flag,Main.currentTransactionDetails
								.getCircle(),Main.currentTransactionDetails.getPlanId(),Main.currentTransactionDetails.getProductId());
					} else if (focusIndex == -1) {
						Main.isSignedIn = false;
						Main.createDeviceIDRMS("Sign", "0");
						app.mobileRechargeScreen = null;
						Main.currentTransactionDetails.setSessionToken("");
						app.showMobileRechargeScreen();
						app.mobileRechargeScreen.refresh();
					}
				}
			} else if (keyCode == -6) { // left soft key
				// The left soft key only opens the menu; the right soft key or fire closes it.
				if (!menuOpen) {
					menuOpen = true;
				}
				paintScreen(screenGraphics);
			}
		} else if (exitDialogActive && exitDialogVisible) {
			System.out.println("inside the exitDialogFlag");
			exitDialog.keyPressed(keyCode);

			paintScreen(screenGraphics);

		}

		// Every call, handled or not, ends with a full repaint and a flush to the display.
		paintScreen(screenGraphics);
		flushGraphics();

	}

}
