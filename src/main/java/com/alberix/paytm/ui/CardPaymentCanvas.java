package com.alberix.paytm.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppController;
import unnamed.AppResources;
import unnamed.InputCanvas;
import unnamed.InputCanvas2;
import unnamed.MaskedInputCanvas;
import unnamed.ResourceImages;
import unnamed.Validator;

/*
 * This class represents the Card Payment UI screen for PayTm.
 */
public final class CardPaymentCanvas extends GameCanvas {

	private Main mainApp;
	
	// Field for entering the card number
	InputCanvas cardNumberField;
	
	// Field for entering the card's expiry date
	InputCanvas2 expiryDateField;
	
	// Field for entering the CVV number
	MaskedInputCanvas cvvField;
	
	// Exit confirmation overlay
	private ExitConfirmScreen exitDialog;
	
	// UI Components of the canvas screen
	private Image logoImage, smallBanner, largeBanner, cardNumberIcon, expiryDateIcon, cvvIcon,
	signOutIcon, signOutSelectedIcon, largeBottomIcon, smallBottomIcon, proceedIcon, proceedSelectedIcon;
	private OptionPopup softKeyMenu;

	// Graphics instance that is cached for painting
	private Graphics screenGraphics;
	private boolean menuOpen;
	
	/**
	 * Allows key input on this screen. When false, keys go to the exit confirmation overlay
	 */		
	public static boolean keysEnabled;

	// UI Elements focus values
	public static int focusIndex;
	
	// Menu values
	private int menuIndex;
	private String[] menuItems;

	// Scrolling
	private static boolean scrolled;

	// Set once the screen has been built
	public static boolean ready ;
	
	// Display values
	private static int labelY, fieldY;
	
	// Handles exit confirmation
	public static boolean exitRequested;
	public static boolean overlayShown;
	
	// Loading screen variables
	public static boolean loadingDialogShown;
	public static WaitCanvas loadingDialog ;
	public static boolean firstLoad;
	
	// Static initialization for UI values
	static {
		keysEnabled = true;
		focusIndex = 0;
		ready = false;
		labelY = 70;
		fieldY = 73;
		scrolled = false;
		ready = false;
		exitRequested = false;
		overlayShown = false;
		loadingDialogShown = false;
		loadingDialog = null;
		firstLoad = true;
	 	}
	
	/**
	 * Constructor
	 * @param mainApp midlet instance
	 */
	public CardPaymentCanvas(Main mainApp) {
		
		// Passing false to GameCanvas keeps key events flowing to keyPressed.
		super(false);
		// Initialize resource variables
		logoImage = ResourceImages.getInstance().getPaytmLogo();
		smallBanner = ResourceImages.getInstance().getHeaderBlank();
		largeBanner = ResourceImages.getInstance().getHeaderBlank1();
		cardNumberIcon = ResourceImages.getInstance().getTextBoxAlt();
		expiryDateIcon = ResourceImages.getInstance().getTextBox();
		cvvIcon = ResourceImages.getInstance().getTextBox();
		signOutIcon = ResourceImages.getInstance().getSignOutNormal();
		signOutSelectedIcon = ResourceImages.getInstance().getSignOutSelected();
		largeBottomIcon = ResourceImages.getInstance().getCcFooter();
		smallBottomIcon = ResourceImages.getInstance().getCcFooter1();
		proceedIcon = ResourceImages.getInstance().getProceed();
		proceedSelectedIcon = ResourceImages.getInstance().getProceedSelected();
		menuIndex = 0;
		
		// Initialize the Main MIDlet app and fullscreen mode
		this.mainApp = mainApp;
		setFullScreenMode(true);

		// Create UI field elements (text fields)
		cardNumberField = new InputCanvas(2);
		expiryDateField = new InputCanvas2(1);
		cvvField = new MaskedInputCanvas(2);

		// Create the exit confirmation overlay
		exitDialog = new ExitConfirmScreen(mainApp);

		// Cache graphics instance and initialize menu
		screenGraphics = getGraphics();
		menuItems = new String[]{"Go","MobileRecharge","DTH Recharge","DataCard Recharge","Back","Exit"};
		menuOpen = false;
		// focusIndex, the scroll offsets and firstLoad are static, so each new instance starts
		// them again: at the top, with the loading animation not yet started.
		focusIndex = 0;
		labelY = 70;
		fieldY = 73;
		scrolled = false;
		ready = true;
		loadingDialog = new WaitCanvas(mainApp);
		loadingDialogShown = false;
		firstLoad = true;
		WaitCanvas.busy = false;

		// Clear any existing values in the fields
		cardNumberField.setText("");
		expiryDateField.setText("");
		cvvField.setText("");

		// Paint the UI screen
		paintScreen(screenGraphics);
	}


	/**
	 * Renders the payment screen UI on a provided Graphics instance.
	 * @param g given graphics instance
	 */
	private void paintScreen(Graphics g) {

		// Publish the canvas dimensions
		AppResources.screenWidth = getWidth();
		AppResources.screenHeight = getHeight();

		// Draw the background
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x000000);

		// Change menu settings based on the element in focus
		switch (focusIndex) {

		case 0:
			System.out.println("IN Credit Card paymemnt.....................Count Position = " + focusIndex);
			cardNumberField.isSelected = true;
			expiryDateField.focused = false;
			cvvField.focused = false;
			// The right soft key reads "Clear" while a field has focus, and "Exit" on the button
			// or the sign-out icon, which matches what keyPressed does with -7.
			softKeyMenu = new OptionPopup("Menu", "Clear", menuItems);
			break;

		case 1:
			cardNumberField.isSelected = false;
			expiryDateField.focused = true;
			cvvField.focused = false;
			System.out.println("YOU ARE ON OPERATOR DROP DOWN...............");
			softKeyMenu = new OptionPopup("Menu", "Clear", menuItems);
			break;

		case 2:
			cardNumberField.isSelected = false;
			expiryDateField.focused = false;
			cvvField.focused = true;
			softKeyMenu = new OptionPopup("Menu", "Clear", menuItems);
			break;

		case 3:
			System.out.println("YOU ARE ON FIRST BUTTON...............");
			cardNumberField.isSelected = false;
			expiryDateField.focused = false;
			cvvField.focused = false;
			softKeyMenu = new OptionPopup("Menu", "Exit", menuItems);
			break;
			
		case -1:
			System.out.println("YOU ARE ON FIRST BUTTON...............");
			cardNumberField.isSelected = false;
			expiryDateField.focused = false;
			cvvField.focused = false;
			softKeyMenu = new OptionPopup("Menu", "Exit", menuItems); 
			break;
		}

		// Draw the 'Card Number' field label and icon
		g.setColor(0x808080);
		g.setFont(AppResources.boldMediumFont);
		g.drawString("Card Number", AppResources.smallSpacing, labelY,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(cardNumberIcon, AppResources.smallSpacing, labelY + 20,
				Graphics.TOP | Graphics.LEFT);

		// Position the 'Card Number' field (max 16 characters)
		cardNumberField.setLayout(AppResources.largeSpacing,
				fieldY + 20, 16);

		// Draw the 'Expiry Date' field label and icon
		g.drawString("Expiry Date (MMYY)", AppResources.smallSpacing,
				labelY + 50, Graphics.TOP | Graphics.LEFT);
		g.drawImage(expiryDateIcon, AppResources.smallSpacing, labelY + 70,
				Graphics.TOP | Graphics.LEFT);

		// Position the 'Expiry Date' field (max 4 characters)
		expiryDateField.setPosition(AppResources.largeSpacing, fieldY + 70,
				4);

		// Draw the 'Cvv Number' field label and icon
		g.drawString("CVV Number", AppResources.smallSpacing, labelY + 100,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(cvvIcon, AppResources.smallSpacing, labelY + 120,
				Graphics.TOP | Graphics.LEFT);

		// Position the Cvv Number field (max 3 characters)
		cvvField.setLayout(AppResources.largeSpacing, fieldY + 120, 3);

		// Buttons drawing
		if (focusIndex < 3) {
			g.drawImage(proceedIcon, AppResources.smallSpacing, labelY + 150,
					Graphics.TOP | Graphics.LEFT);
		} else if (focusIndex == 3) {
			System.out.println("COUNT POS 1  "+focusIndex);
			g.drawImage(proceedSelectedIcon, AppResources.smallSpacing, labelY + 150,
					Graphics.TOP | Graphics.LEFT);
		}


		cardNumberField.paint(g);
		expiryDateField.paint(g);
		cvvField.paint(g);


		// Draw the top icons
		g.setColor(0xFFFFFF);
		// The top strip is cleared after the fields are painted so that scrolled fields never show
		// through the header and banner.
		g.fillRect(0, 0, getWidth(), 50);
		g.drawImage(logoImage, 10, 0, Graphics.TOP
				| Graphics.LEFT);
		// Focus -1 is the sign-out icon at the top right, and it is drawn in its selected form.
		if(focusIndex == -1) {
			g.drawImage(signOutSelectedIcon, this.getWidth(), 0, Graphics.TOP
					| Graphics.RIGHT);	
		}else {
			g.drawImage(signOutIcon, this.getWidth(), 0, Graphics.TOP
					| Graphics.RIGHT);
		}
		// Draw the blue banner
		if (getWidth() >= 320) {
			g.drawImage(largeBanner, 0, 42, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(smallBanner, 0, 42, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(0x3AB4FE);
		g.setFont(AppResources.boldMediumFont);
		g.drawString("Processing payment of Rs. "
				+ Main.currentTransactionDetails.getAmount(),
				this.getWidth() / 2, 45, Graphics.HCENTER | Graphics.TOP);


		// Draw the bottom icons
		if (getWidth() >= 320) {
			g.drawImage(largeBottomIcon, 0, labelY + 185,
					Graphics.TOP | Graphics.LEFT);	
		} else {
			g.drawImage(smallBottomIcon, 0, labelY + 185,
					Graphics.TOP | Graphics.LEFT);
		}
		
		// Show the exit confirmation screen
		if (exitRequested) {
			overlayShown = true;
			exitDialog.paint(g);
		}
		WaitCanvas.phase=7;
		// firstLoad is set back to true by each new instance and after a submit that fails, so
		// the animation starts once per submit.
		if(loadingDialogShown && firstLoad) {
			firstLoad = false;
			WaitCanvas.busy = true;
			loadingDialog.startAnimation();
		}	
		System.out.println("loading dlag in mobilerechargenewcard.........."+loadingDialogShown);
		if(loadingDialogShown) {
			loadingDialog.paintWait(g);
		}

		// The soft-key labels or menu are painted last so they sit above the form, the exit
		// overlay and the loading dialog.
		if (!menuOpen) {
			softKeyMenu.paintLabels(this, g);
		} else {
			softKeyMenu.paintMenu(this, g, menuIndex);
		}
	}

	/**
	 * Forces an update of the screen
	 */
	public final void refresh() {

		paintScreen(screenGraphics);
		flushGraphics();
	}

	/**
	 * Sends the card recharge of the signed-in customer; its reply opens the OTP screen
	 */
	private void submitCardRecharge() {
		AppController.getInstance().submitRechargeTransaction(Main.currentTransactionDetails.getCustomerId(),
				Main.currentTransactionDetails.getMobileNumber(), String.valueOf(Main.currentTransactionDetails.getAmount()),
				Main.currentTransactionDetails.getOperator(), InputCanvas.text.trim(), InputCanvas2.text.trim(),
				MaskedInputCanvas.text.trim());
	}

	protected final void keyPressed(int keyCode) {
		// Handle key code if keys are enabled
		if (keysEnabled) {
			// The item count used for menu wrap-around comes from the popup's options. With 6
			// items, Down from index 5 returns to 0.
			int count = softKeyMenu.getOptions().length;
			menuItems = softKeyMenu.getOptions();
			// Right soft key (Clear / Exit)
			if (keyCode == -7) {
				if (menuOpen) {
					menuOpen = false;
					paintScreen(screenGraphics);
				} else if (focusIndex != 0 && focusIndex != 1 && focusIndex != 2) {
					if (focusIndex == -1 || focusIndex == 3) {
						exitRequested = true;
						keysEnabled = false;
					}
				} else if(focusIndex == 0) {
					// -8 acts as backspace in the text fields
					cardNumberField.keyPressed(-8);
				} else if (focusIndex == 1) {
					expiryDateField.keyPressed(-8);
				} else if (focusIndex == 2) {
					cvvField.keyPressed(-8);
				}
			} // Down
			else if (keyCode == -2) {
				if(menuOpen){
					menuIndex++;
					if(menuIndex > (count-1)){
						menuIndex = 0;
					}
				}else if (focusIndex<3) {
					focusIndex++;	
					// Scroll the form when the focused field leaves the screen
					if(((getHeight()-30 < fieldY+(focusIndex*(50)) || (getHeight()-30 < labelY+(focusIndex*(50)))))){
						fieldY -= 80;
						labelY -= 80;
						scrolled = true;
						repaint();
					}
				}else{
					// Focus can go no further down than the button at 3.
					focusIndex = 3;
				}

				paintScreen(screenGraphics);

			}// Up
			else if (keyCode == -1) {
				if (menuOpen) {
					menuIndex--;
					if (menuIndex < 0) {
						menuIndex = count - 1;
					}
				}else if(focusIndex == -1) {
					// Focus can go no further up than the sign-out icon at -1.
					focusIndex = -1;
				} else {					
					// Moving up from the card number field (0) puts focus on the sign-out icon
					// (-1).
					--focusIndex;
					// Scroll the form back down when moving up
					if(focusIndex > 0 && scrolled && (fieldY+50 > fieldY+(focusIndex*(50))) && (labelY+50 > labelY+(focusIndex*(50)))){
						fieldY+=80;
						labelY+=80;
						repaint();
					}else if(focusIndex > 0 && scrolled && ((fieldY == 73) && (labelY == 70))){
						fieldY+=80;
						labelY+=80;
						repaint();
					}else if(focusIndex > 0 && (fieldY+(focusIndex*(50)) < 73) && (labelY+(focusIndex*(50)) < 70)){
						fieldY+=80;
						labelY+=80;
						// Back where it starts, the form is no longer scrolled
						scrolled = fieldY < 73;
						repaint();
					}

				}
				paintScreen(screenGraphics);
			}// Fire / select
			else if (keyCode == -5) {				
				// Only items 0, 1, 4 and 5 have a case. Choosing item 2 or 3 just closes the menu.
				if (menuOpen) {					
					menuOpen = false;
					switch (menuIndex) {

					case 0:
						// "Go" acts only when focus is on the button (3) or the sign-out icon
						// (-1). In any other position it just closes the menu.
						if(focusIndex==3){
							// Validate the card details
							if(InputCanvas.getText().trim().length()==0 ){
								mainApp.showDialog("Please enter a valid 16-digit card number!");
								break;
							}else if((InputCanvas.getText().trim().length()) < 16){
								mainApp.showDialog("Please enter a valid 16-digit card number!");
								break;
							}else if(!Validator.isLuhnValid(InputCanvas.getText().trim())){
								mainApp.showDialog("Please enter a valid 16-digit card number!");
								break;
							}else if(!Validator.isValidCardNumber(InputCanvas.getText().trim())){
								mainApp.showDialog(Validator.message);
								break;
							}else if(InputCanvas2.getText().trim().length()==0){
								mainApp.showDialog("Please enter a valid expiry date!");
								break;
							}else if (!Validator.isValidExpiryDigits(InputCanvas2
									.getText().trim())) {
								mainApp.showDialog(Validator.message);
								break;
							}else if (!Validator.isValidExpiry(InputCanvas2.getText().trim())) {
								mainApp.showDialog(Validator.message);
								break;
							} else if (MaskedInputCanvas.getText().trim().length()==0) {
								mainApp.showDialog("Please enter the 3-digit CVV number!");
								break;
							} else if (!Validator.isValidCvv(MaskedInputCanvas.getText().trim())) {
								mainApp.showDialog(Validator.message);
								break;
							}
							// Show the loading dialog
							try{
								// Setting the flag before painting lets paintScreen start the
								// loading animation on the first submit.
								loadingDialogShown = true;
								paintScreen(screenGraphics);
								submitCardRecharge();
							}catch(Exception e){
								loadingDialogShown = false;
								WaitCanvas.busy = false;
								firstLoad = true;
								mainApp.showDialog(e.toString());
							}

						}else if(focusIndex==-1){
							// mobileRechargeScreen is set to null before showMobileRechargeScreen
							// and then used for refresh, so that call must leave it non-null.
							Main.isSignedIn = false;
							cardNumberField.setText("");
							mainApp.mobileRechargeScreen = null;
							Main.currentTransactionDetails.setUserId("");
							mainApp.showMobileRechargeScreen();
							mainApp.mobileRechargeScreen.refresh();
						}
						break;

					case 1:
						// Back to the mobile recharge screen
						mainApp.mobileRechargeScreen = null;
						mainApp.showMobileRechargeScreen();
						mainApp.mobileRechargeScreen.refresh();
						break;
					case 4:
						// Back to the payment options page
						loadingDialogShown = false;
						PaymentSummaryCanvas.selectedOption = 0;

						PaymentSummaryCanvas.attributeY = 73;
						PaymentSummaryCanvas.firstComponentY  = 70;
						
						mainApp.allPaymentOptions = null;
						mainApp.showUseAllPayOptionsPage();
						mainApp.allPaymentOptions.refresh();
						break;

					case 5:
						// Handle app exit
						exitRequested = true;
						keysEnabled = false;
						break;
					}
				}
				else if(focusIndex==3){
					// Validate the card details
					if(InputCanvas.getText().trim().length()==0 ){
						mainApp.showDialog("Please enter a valid 16-digit card number!");
					}else if((InputCanvas.getText().trim().length()) < 16){
						mainApp.showDialog("Please enter a valid 16-digit card number!");
					}else if(!Validator.isLuhnValid(InputCanvas.getText().trim())){
						mainApp.showDialog("Please enter a valid 16-digit card number!");
					}else if(!Validator.isValidCardNumber(InputCanvas.getText().trim())){
						mainApp.showDialog(Validator.message);
					}else if(InputCanvas2.getText().trim().length()==0){
						mainApp.showDialog("Please enter a valid expiry date!");
					}else if (!Validator.isValidExpiryDigits(InputCanvas2
							.getText().trim())) {
						mainApp.showDialog(Validator.message);
					}else if (!Validator.isValidExpiry(InputCanvas2.getText().trim())) {
						mainApp.showDialog(Validator.message);
					} else if (MaskedInputCanvas.getText().trim().length()==0) {
						mainApp.showDialog("Please enter the 3-digit CVV number!");
					} else if (!Validator.isValidCvv(MaskedInputCanvas.getText().trim())) {
						mainApp.showDialog(Validator.message);
					}else{
						try{

							loadingDialogShown= true;
							paintScreen(screenGraphics);
							submitCardRecharge();

						}catch(Exception e){
							loadingDialogShown = false;
							WaitCanvas.busy = false;
							firstLoad = true;
							mainApp.showDialog(e.toString());
						}
					}

				}else if(focusIndex==-1){
					Main.isSignedIn = false;
					cardNumberField.setText("");
					mainApp.mobileRechargeScreen = null;
					Main.currentTransactionDetails.setUserId("");
					mainApp.showMobileRechargeScreen();
					mainApp.mobileRechargeScreen.refresh();
				}
			}// Left soft key (Menu)
			else if (keyCode == -6) {
				if (!menuOpen) {
					menuOpen = true;					
				} 
				paintScreen(screenGraphics);
			}


			// Insert key pressed into the text fields
			if (cardNumberField.isSelected && !menuOpen && !exitRequested) {
				cardNumberField.keyPressed(keyCode);
				paintScreen(screenGraphics);
			}
			if(expiryDateField.focused && !menuOpen && !exitRequested){
				expiryDateField.keyPressed(keyCode);
				paintScreen(screenGraphics);
			}
			if(cvvField.focused && !menuOpen && !exitRequested){
				cvvField.keyPressed(keyCode);
				paintScreen(screenGraphics);
			}
			// Otherwise, if keys are disabled
		} else {
			
			// Allow the user to handle exit confirmation keys if exit flag is set
			if (overlayShown) {
				System.out.println("inside the keyExitFlag");
				if (exitRequested) {
					exitDialog.keyPressed(keyCode);
					paintScreen(screenGraphics);
				}			
			}
		}

		// Render the screen
		paintScreen(screenGraphics);
		flushGraphics();
	}

}
