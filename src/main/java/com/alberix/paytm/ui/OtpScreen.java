/*
 * Draws the OTP entry screen for a recharge and submits the entered code. The constructor loads
 * images and builds the input field, a wait overlay and an exit panel, then paints once into the
 * GameCanvas back buffer. redraw repaints everything into that buffer, and refresh flushes it to
 * the display. keyPressed moves a three-way selection (sign out, OTP field, proceed), runs the
 * option menu, and on a valid OTP calls AppController.doRecharge while the wait overlay runs.
 * Public static flags carry state to other screens and to WaitCanvas, and running switches key
 * handling to the exit panel once exit is requested.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppController;
import unnamed.AppResources;
import unnamed.InputCanvas;
import unnamed.InputCanvas2;
import unnamed.MaskedInputCanvas;
import unnamed.PaymentInputField;
import unnamed.ResourceImages;
import unnamed.ServerResponseHandler;
import unnamed.Validator;

public final class OtpScreen extends GameCanvas  {

	private PaymentInputField otpField;

	private Main main;
	private ExitConfirmScreen exitPanel;

	private Image headerLogo, smallTitleBanner, largeTitleBanner, otpLabelIcon;
	private Image smallLine, largeLine;
	private Image signOutIcon, signOutSelectedIcon;
	private Image proceedButton, proceedButtonSelected;
	private Image largeFooter, smallFooter;

	private OptionPopup menuBar;
	private Graphics backBuffer; 
	private boolean inSubmenu; 
	// selectedIndex: -1 = sign out, 0 = OTP field, 1 = proceed button
	private int selectedIndex, submenuIndex;
	private String[] menuItems;
	private int contentY;
	private int otpInputY;
	/**
	 * These flags are shared by all instances. When running is false, keys go to the exit panel.
	 * showingExitPanel is set only after redraw has painted that panel, and otpPending turns on
	 * the wait overlay in redraw.
	 */
	public static boolean running = true;
	public static boolean exitRequested = false;
	public static boolean showingExitPanel = false;
	public static boolean initialized = false;
	public static boolean otpPending = false;
	/**
	 * Static, so each new OtpScreen replaces the wait canvas that all of them use.
	 */
	private static WaitCanvas waitScreen=null;
	
	public static boolean waitScreenFirstFrame=true;

	public OtpScreen(Main main) {
		// Passing false keeps ordinary keyPressed events delivered to this canvas.
		super(false);
		headerLogo = ResourceImages.getInstance().getPaytmLogo();
		smallTitleBanner = ResourceImages.getInstance().getHeaderPlan();	
		largeTitleBanner = ResourceImages.getInstance().getHeaderPlan1();
		otpLabelIcon = ResourceImages.getInstance().getTextBox();
		smallLine = ResourceImages.getInstance().getLine();
		largeLine = ResourceImages.getInstance().getLine1();
		signOutIcon = ResourceImages.getInstance().getSignOutNormal();
		signOutSelectedIcon = ResourceImages.getInstance().getSignOutSelected();
		proceedButton = ResourceImages.getInstance().getProceed();
		proceedButtonSelected = ResourceImages.getInstance().getProceedSelected();
		largeFooter = ResourceImages.getInstance().getCcFooter();
		smallFooter = ResourceImages.getInstance().getCcFooter1();

		selectedIndex = 0; 
		submenuIndex = 0;
		contentY = 70;
		otpInputY = 73;
		
		this.main = main;
		setFullScreenMode(true);
		otpField = new PaymentInputField(2);
		waitScreen=new WaitCanvas(main);
		exitPanel = new ExitConfirmScreen(main);
		// The back buffer must be taken before the first redraw, which draws into it. Nothing
		// reaches the display until refresh or keyPressed calls flushGraphics.
		backBuffer = getGraphics();

		menuItems = new String[] { "Go", "Back", "About", "Exit" };
		inSubmenu = false;
		otpPending = false;
		OtpScreen.initialized = true;
		otpField.setText("");
		redraw(backBuffer);
	}

	private void redraw(Graphics g) {

		try {
			AppResources.screenWidth = getWidth();
			AppResources.screenHeight = getHeight();
			g.setColor(0xffffff);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0x000000);
			// The selection decides the field's focus and the right soft label: 'Clear' on the
			// proceed button and 'Exit' elsewhere. menuBar is rebuilt on every redraw, and
			// keyPressed reads its options, so redraw must have run before the first key arrives.
			switch (selectedIndex) {
			case -1:
				System.out.println("YOU ARE ON Logout BUTTON...............");
				otpField.focused = false;
				menuBar = new OptionPopup("Menu", "Exit", menuItems);
				break;
			case 0:
				System.out.println("YOU ARE ON FIRST BUTTON...............");
				otpField.focused = true;
				menuBar = new OptionPopup("Menu", "Exit", menuItems);
				break;
			case 1:
				otpField.focused = false;
				menuBar = new OptionPopup("Menu", "Clear", menuItems);
				break;
			}
			headerLogo.getHeight();

			String defaultMsg = ServerResponseHandler.defaultMsg;
			// The body below the header is drawn only when the server message is not blank. Rows
			// are placed from s, the number of wrapped lines. With two lines, the separator is at
			// y 110, the prompt at 120, the field box at 140 with the field itself at 143, the
			// proceed button at 165, and the footer at 250.
			if (defaultMsg.trim().length() != 0) {
				g.setColor(0x808080);
				g.setFont(AppResources.boldSmallFont);
				String[] splitMsg = Validator.wrapText (ServerResponseHandler.defaultMsg, AppResources.boldSmallFont, getWidth() - 10);
				int s;
				for (s = 0; s < splitMsg.length; s++) {
					g.drawString(splitMsg[s], AppResources.smallSpacing, contentY + s * 20, Graphics.TOP | Graphics.LEFT);
				}
				if (getWidth() >= 320)
					g.drawImage(largeLine, AppResources.smallSpacing - 10, contentY + s * 20,
							Graphics.TOP | Graphics.LEFT);
				else
					g.drawImage(smallLine, AppResources.smallSpacing - 10, contentY + s * 20,
							Graphics.TOP | Graphics.LEFT);
				g.drawString("Enter OTP (One Time Password)", AppResources.smallSpacing, contentY + s * 20 + 10,
						Graphics.TOP | Graphics.LEFT);
				g.drawImage(otpLabelIcon, AppResources.smallSpacing, contentY + s * 20 + 30, Graphics.TOP | Graphics.LEFT);
				otpField.setLayout(AppResources.largeSpacing, otpInputY + s * 20 + 30, 8);
				if (selectedIndex != 1)
					g.drawImage(proceedButton, AppResources.smallSpacing, contentY + s * 20 + 55, Graphics.TOP | Graphics.LEFT);
				else
					g.drawImage(proceedButtonSelected, AppResources.smallSpacing, contentY + s * 20 + 55,
							Graphics.TOP | Graphics.LEFT);
				otpField.paint(g);
				// Painted after the body, so the header strip, logo and sign-out icon sit on top
				// of anything already drawn there.
				g.setColor(0xffffff);
				g.fillRect(0, 0, getWidth(), 50);
				g.drawImage(headerLogo, AppResources.smallSpacing, 0, Graphics.TOP | Graphics.LEFT);
				if (selectedIndex == -1)
					g.drawImage(signOutSelectedIcon, getWidth(), 0, Graphics.RIGHT | Graphics.TOP);
				else
					g.drawImage(signOutIcon, getWidth(), 0, Graphics.RIGHT | Graphics.TOP);
				if (getWidth() >= 320)
					g.drawImage(largeFooter, 0, contentY + s * 20 + 140, Graphics.TOP | Graphics.LEFT);
				else
					g.drawImage(smallFooter, 0, contentY + s * 20 + 140, Graphics.TOP | Graphics.LEFT);
			}          
			// The title banner and recharge text are drawn outside the message check, so they
			// appear even when the message is blank. Narrow screens draw the text with
			// AppResources.bodyFont's own drawString instead of Graphics.
			if (getWidth() >= 320) {
				g.drawImage(largeTitleBanner, 0, 45, Graphics.TOP | Graphics.LEFT);
				g.setColor(0xffffff);
				g.setFont(AppResources.plainSmallFont);
				g.drawString("Recharge " + Main.currentTransactionDetails.getOperator().trim() 
						+ Main.currentTransactionDetails.getMobileNumber().trim() + " with Rs. "
						+ Main.currentTransactionDetails.getAmount(), 5, 45, Graphics.TOP
						| Graphics.LEFT);
			}

			else {
				g.drawImage(smallTitleBanner, 0, 45, Graphics.TOP | Graphics.LEFT);
				g.setColor(0xffffff);
				AppResources.bodyFont.drawString(g, "Recharge " + Main.currentTransactionDetails.getOperator().trim() 
						+ Main.currentTransactionDetails.getMobileNumber().trim() + " with Rs. "
						+ Main.currentTransactionDetails.getAmount(), 5, 50, Graphics.TOP
						| Graphics.LEFT, 0);
			}

			// Keys set exitRequested. Setting showingExitPanel here means the panel takes keys
			// only once it has been painted.
			if (exitRequested) {
				showingExitPanel = true;
				exitPanel.paint(g);
			}
			// WaitCanvas.phase 11 makes the wait loop refresh otpRechargeScreenCommonMsg.
			// waitScreenFirstFrame makes the animation start once per pending submit; Back sets it
			// true again.
			WaitCanvas.phase=11;
			if (otpPending) {
				if(waitScreenFirstFrame){
					waitScreenFirstFrame = false;
					WaitCanvas.busy=true;
					waitScreen.startAnimation();						
				}
				waitScreen.paintWait(g);
			}
			// The menu is drawn last, so it lies over the wait overlay and the exit panel.
			if (!inSubmenu)
				menuBar.paintLabels(this, g);
			else
				menuBar.paintMenu(this, g, submenuIndex);
		} catch (Exception e) {
			// Any exception stops drawing for this frame and is only printed; whatever was drawn
			// so far stays in the buffer.
			System.out.println("exception in reload............" + e);
		}
	}

	public final void refresh() {
		redraw(backBuffer);
		flushGraphics();
	}

	protected final void keyPressed(int keyCode) {
		System.out.println("in keypressed:::::" + keyCode);
		if (running) {
			// Options come from the menuBar built by the last redraw, so menu wrapping uses the
			// current item count.
			int options = menuBar.getOptions().length;
			menuItems = menuBar.getOptions();
			// The right soft key closes an open menu. On the proceed button it passes -8 to the
			// OTP field. On sign out or the field it requests exit and stops normal key handling.
			if ((keyCode == -7)) { // right soft key
				if (inSubmenu) {
					inSubmenu = false;
					redraw(backBuffer);
				} else if (selectedIndex == 1) {
					if (selectedIndex == 1) 
						otpField.keyPressed(-8);
				} else if (selectedIndex == -1 || selectedIndex == 0 || selectedIndex == 2) {
					exitRequested = true;
					running = false;
				}
			} else if (keyCode == -2) { // down
				// In the menu, down wraps, so with four items index 3 goes to 0. Otherwise the
				// selection steps -1, 0, 1 and stays at 1.
				if (inSubmenu) {
					submenuIndex++;
					if (submenuIndex > options - 1)
						submenuIndex = 0;
				} else if (selectedIndex <= 0)
					selectedIndex++;
				else 
					selectedIndex = 1;
				redraw(backBuffer);
			} else if (keyCode == -1) { // up
				// In the menu, up wraps from 0 to the last item. Otherwise the selection stops at
				// -1.
				if (inSubmenu) {
					submenuIndex--;
					if (submenuIndex < 0)
						submenuIndex = options - 1;
				} else if (selectedIndex == -1)
					selectedIndex = -1;
				else
					selectedIndex--;
				redraw(backBuffer);
			} else if (keyCode == -5) { // fire
				if (inSubmenu) {
					inSubmenu = false;
					switch (submenuIndex) {
					case 0: // Go
						if (selectedIndex == 1) {
							// PaymentInputField.getText is static, so it reads text shared by all inputs
							// of that type. Blank text and text under 6 characters get the same
							// dialog.
							if (PaymentInputField.getText().trim().length() == 0)
								main.showDialog("Please enter your valid OTP (One Time Password)!");
							else if (PaymentInputField.getText().trim().length() < 6)
								main.showDialog("Please enter your valid OTP (One Time Password)!");
							else {
								// The pending flag is set and the screen redrawn before
								// submitting, so the wait overlay shows during the call.
								// An exception from doRecharge ends the wait and is shown, and
								// leaves the entered text in place.
								otpPending = true;
								redraw(backBuffer);
								try {
									AppController.getInstance().doRecharge(Main.currentTransactionDetails.getCustomerId(), 
											ServerResponseHandler.otpTransactionId.trim(), PaymentInputField.getText().trim());
									otpField.setText("");
									otpField.text = "";
									otpField. cursorPos = 0;
								} catch (Exception e) {
									otpPending = false;
									waitScreenFirstFrame = true;
									WaitCanvas.busy = false;
									main.showDialog(e.toString());
								}
							}
						} else if (selectedIndex == -1) {
							// Signing out clears the signed-in flag and the order id and drops the
							// recharge screen reference. The refresh that follows needs
							// showMobileRechargeScreen to have set main.mobileRechargeScreen
							// again.
							Main.isSignedIn = false;
							otpField.setText("");
							main.mobileRechargeScreen = null;
							Main.currentTransactionDetails.setOrderId("");
							main.showMobileRechargeScreen();
							main.mobileRechargeScreen.refresh();		
						}
						break;
					// Back always clears the field and the wait state, but leaves this screen only
					// when CardPaymentCanvas.ready is set.
					case 1: // Back
						otpField.setText("");
						otpPending = false;
						WaitCanvas.busy=false;
						if (CardPaymentCanvas.ready) {
							OtpScreen.initialized = false;
							// The three card values are read through static getters before the
							// payment page is dropped. They are written into
							// main.creditCardPaymentPage after showCreditCardPaymentPage, which
							// must have set that page again.
							String cardNumber= InputCanvas.getText();
							String expiryDate= InputCanvas2.getText();
							String cvv= MaskedInputCanvas.getText();
							main.creditCardPaymentPage = null;
							main.otpRechargeScreenCommonMsg= null;
							otpField.setText("");
							otpField.text = "";
							otpField. cursorPos = 0;
							waitScreenFirstFrame = true;
							otpPending = false;
							
							main.showCreditCardPaymentPage();
							main.creditCardPaymentPage.cardNumberField.setText(cardNumber);
							main.creditCardPaymentPage.expiryDateField.setText(expiryDate);
							main.creditCardPaymentPage.cvvField.setText(cvv);
							main.creditCardPaymentPage.cardNumberField.keyPressed(-3);
							main.creditCardPaymentPage.cardNumberField.keyPressed(-4);
							main.creditCardPaymentPage.refresh();
						}
						break;
					case 2: // About
						Alert alert=new Alert("Paytm", "Paytm is a simple & secure prepaid mobile recharge service. Need help? Email care@helpdesk.example.", null, AlertType.INFO);
						// Alert.FOREVER gives the alert no timeout, so it stays until the user
						// dismisses it.
						alert.setTimeout(Alert.FOREVER);
						AppResources.mainApp.setCurrDisp(alert, this);
						break;
					case 3: // Exit
						// Exit from the menu has the same effect as the right soft key outside the
						// menu.
						exitRequested = true;
						running = false;
						break;
					}
				} else if (selectedIndex == 1) {
					// Fire on the proceed button runs the same checks and submit as the menu's Go,
					// but the submitted text comes from PaymentInputField.text rather than
					// getText().
					if (PaymentInputField.getText().trim().length() == 0)
						main.showDialog("Please enter your valid OTP (One Time Password)!");
					else if (PaymentInputField.getText().trim().length() < 6)
						main.showDialog("Please enter your valid OTP (One Time Password)!");
					else {
						otpPending = true;
						redraw(backBuffer);
						try {
							AppController.getInstance().doRecharge(Main.currentTransactionDetails.getCustomerId(), 
									ServerResponseHandler.otpTransactionId.trim(), PaymentInputField.text.trim());
							otpField.setText("");
							otpField.text = "";
							otpField. cursorPos = 0;
						} catch (Exception e) {
							otpPending = false;
							waitScreenFirstFrame = true;
							WaitCanvas.busy = false;
							main.showDialog(e.toString());
						}
					}
				} else if (selectedIndex == -1) {
					Main.isSignedIn = false;
					otpField.setText("");
					main.mobileRechargeScreen = null;
					Main.currentTransactionDetails.setOrderId("");
					main.showMobileRechargeScreen();
					main.mobileRechargeScreen.refresh();
				}
			} else if (keyCode == -6) { // left soft key
				// The left soft key only opens the menu; pressing it while the menu is open just
				// redraws.
				if (!inSubmenu)
					inSubmenu = true;
				redraw(backBuffer);
			}
			// When the field is focused after the handling above, every key also reaches it,
			// navigation keys included. Example: up from proceed selects the field, redraw sets it
			// focused, and the same up code is then passed to the field.
			if (otpField.focused) {
				otpField.keyPressed(keyCode);
				redraw(backBuffer);
			}
		} else {
			// With running false, keys go to the exit panel only after redraw has marked it shown.
			if (showingExitPanel) {
				System.out.println("inside the keyExitFlag");
				if (OtpScreen.exitRequested) {
					exitPanel.keyPressed(keyCode);
					redraw(backBuffer);
				}
			}
		}
		// Every key ends with a redraw and a flush, so changes made by the field or the exit panel
		// reach the display.
		redraw(backBuffer);
		flushGraphics();
	}
}
