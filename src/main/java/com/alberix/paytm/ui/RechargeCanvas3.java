package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppConstants;
import unnamed.ImageRegistry;
import unnamed.MobileNumberCanvas;
import unnamed.OptionListCanvas;
import unnamed.PaymentOptionScreen;
import unnamed.RechargeAmountField;
import unnamed.RecordStoreHelper;
import unnamed.Validator;

/**
 * Form screen with five focus stops chosen by focusIndex: 0 operator picker, 1 subscriber id, 2
 * amount, 3 payment picker, 4 button. The static flags are shared with the overlays. While
 * keysEnabled is false, keys go to an overlay instead of the form.
 */
public final class RechargeCanvas3 extends GameCanvas{
	/** Reference to the MIDlet instance. */
	private Main midlet;

	/** Input field for entering the subscriber id. */
	private MobileNumberCanvas subscriberField;

	/** Input field for entering the recharge amount. */
	private RechargeAmountField amountField;

	/** Dropdown to select the DTH operator. */
	private OptionListCanvas operatorPicker;

	/** Screen for selecting payment option. */
	private PaymentOptionScreen cardPicker;

	/** Screen for selecting operator/circle. */
	private AreaScreen areaScreen;

	/** Screen for selecting exit confirmation. */
	private ExitConfirmCanvas exitScreen;

	// ---------- UI Elements ----------
	/** Application logo image. */
	private Image logo;

	/** Top-right corner decorative icon. */
	private Image cornerImage;

	/** Header banner for standard screens. */
	private Image smallBanner;

	/** Wide header banner. */
	private Image largeBanner;

	/** Background image of the subscriber id field. */
	private Image subscriberIdIcon;

	/** Background image of the operator dropdown. */
	private Image operatorIcon;

	/** Background image of the recharge amount field. */
	private Image amountIcon;

	/** Decorative icon near recharge amount label. */
	private Image amountTitleIcon;

	/** Background image of the payment method dropdown. */
	private Image payIcon;

	/** Button image drawn while the button is not focused. */
	private Image submitImage;

	/** Button image drawn while the button is focused. */
	private Image submitFocusImage;

	/** Current menu state. */
	private SoftKeyMenu menu;

	/** Main drawing context. */
	private Graphics graphics;

	/** Whether the menu overlay is visible. */
	private boolean menuOpen;

	/** Flag indicating if key events are allowed. */
	public static boolean keysEnabled = true;

	/** Flag indicating whether operator dropdown is active. */
	public static boolean operatorSelecting = false;

	/** Flag indicating whether card selection popup is open. */
	public static boolean cardSelecting = false;

	/** Index representing which field or button is currently focused. */
	public static int focusIndex = 0;

	/** Currently highlighted item in the menu (Go, Exit, Change Area, etc.). */
	private int menuIndex; 

	/** Labels for menu options. */
	private String[] menuItems;

	/** Indicates whether content scrolling is active. */
	private static boolean scrolled = false;

	/** Indicates if this screen is the active canvas. */
	public static boolean active = false;

	// ---------- Layout Coordinates ----------
	/** Vertical position of the label. */
	public static int labelY = 70;

	/** Vertical position of the input field. */
	public static int fieldY = 73;

	// ---------- Area Change ----------
	/** Whether circle/operator change was requested. */
	public static boolean areaRequested = false;

	/** Whether the AreaScreen is currently shown. */
	public static boolean areaActive = false;  

	// ---------- Exit Management ----------
	/** Whether exit prompt has been triggered. */
	static boolean exitRequested = false;

	/** Whether ExitConfirmCanvas is currently active. */
	public static boolean exitActive = false;


	/**
	 * Constructor to initialize the screen and internal state.
	 *
	 * @param midlet reference to the MIDlet
	 */

	public RechargeCanvas3(Main midlet) {	
		// Passing false keeps key events delivered to keyPressed.
		super(false);
		logo=ImageRegistry.getInstance().getPaytmLogoImage();
		cornerImage=ImageRegistry.getInstance().getVerisignImage();
		smallBanner=ImageRegistry.getInstance().getHeaderImage();
		largeBanner=ImageRegistry.getInstance().getHeader1Image();
		subscriberIdIcon=ImageRegistry.getInstance().getTextBoxImage();
		operatorIcon=ImageRegistry.getInstance().getDropDownImage();
		amountIcon=ImageRegistry.getInstance().getSmallTextBoxImage();
		amountTitleIcon=ImageRegistry.getInstance().getRupeeImage();
		payIcon=ImageRegistry.getInstance().getDropDownAltImage();
		submitImage=ImageRegistry.getInstance().getRechargeAltImage();
		submitFocusImage=ImageRegistry.getInstance().getRechargeSelectedAltImage();
		this.menuIndex = 0;
		this.midlet = midlet;
		setFullScreenMode(true);
		subscriberField = new MobileNumberCanvas(1);
		amountField = new RechargeAmountField(1);
		operatorPicker = new OptionListCanvas(midlet ,1);
		cardPicker = new PaymentOptionScreen(midlet,1);
		areaScreen = new AreaScreen(midlet);
		exitScreen = new ExitConfirmCanvas(midlet);

		// This is the GameCanvas off-screen buffer. Drawing here shows only after flushGraphics,
		// which keyPressed calls at the end.
		graphics=this.getGraphics();

		menuItems=new String[]{"Go","Mobile Recharge","Change Area","Version","Exit"};
		this.menuOpen = false;

		// These statics are reset by every construction, marking this screen as the current one.
		active = true;
		RechargeCanvas4.active = false;
		RechargeCanvas5.active = false;
		MobileRechargeScreen.active = false;




		// Retrieve previously saved subscriber id and amount (if any)
		if (RecordStoreHelper.readRecord(AppConstants.mobileNumberKey) != null) {

			subscriberField.setText(RecordStoreHelper.readRecord(AppConstants.mobileNumberKey));
		} else {
			subscriberField.setText("");
		}

		if (RecordStoreHelper.readRecord(AppConstants.amountKey) != null) {

			amountField.setText(RecordStoreHelper.readRecord(AppConstants.amountKey));
		} else {

			amountField.setText("");
		}

		// Both pickers restart at index 0. The Go checks treat an entry equal to "Select" as
		// nothing chosen.
		operatorPicker.selectedOption = 0;
		cardPicker.chosenIndex = 0;

		drawScreen(graphics);
	}



	/**
	 * Draws the entire screen UI including dropdowns, input fields, and the softkey menu.
	 *
	 */

	private void drawScreen(Graphics g) {
		AppConstants.screenWidth = this.getWidth();
		AppConstants.screenHeight   = this.getHeight(); 

		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());  // white bg
		g.setColor(0x000000);                                  // Black color

		// Exactly one control is highlighted per focus stop, and none at 4. The right soft key
		// reads "Clear" on the text fields (1, 2) and "Exit" elsewhere, matching the -7 handling
		// in keyPressed.
		switch (focusIndex) {
		case 0:
			subscriberField.highlighted = false;
			amountField.focused = false;
			operatorPicker.active = true;                      
			cardPicker.highlighted = false; 
			scrolled = false;
			System.out.println("YOU ARE ON OPERATOR DROP DOWN...............");
			menu = new SoftKeyMenu("Menu", "Exit",menuItems);
			break;
		case 1:

			subscriberField.highlighted = true;
			amountField.focused = false;
			operatorPicker.active = false; 
			cardPicker.highlighted = false; 
			menu = new SoftKeyMenu("Menu", "Clear",menuItems);

			break;
		case 2:
			subscriberField.highlighted = false;
			amountField.focused = true;
			operatorPicker.active = false; 
			cardPicker.highlighted = false; 
			menu = new SoftKeyMenu("Menu", "Clear",menuItems);

			break;
		case 3:
			subscriberField.highlighted = false;
			amountField.focused = false;
			operatorPicker.active = false;                                  
			cardPicker.highlighted = true;
			System.out.println("YOU ARE ON CARD DROP DOWN...............");
			menu = new SoftKeyMenu("Menu", "Exit",menuItems);
			break;
		case 4:
			System.out.println("YOU ARE ON FIRST BUTTON...............");
			subscriberField.highlighted = false;
			amountField.focused = false;
			operatorPicker.active = false; 
			cardPicker.highlighted = false; 
			menu = new SoftKeyMenu("Menu", "Exit",menuItems);
			break;
		}


		logo.getHeight();

		g.setFont(AppConstants.plainFont);
		// Labels follow labelY and fields follow fieldY, 3 px lower. Each row is 55 px below the
		// previous one, matching the scroll step in keyPressed.
		g.drawString("DTH Operator", AppConstants.smallSpacing, labelY, Graphics.TOP|Graphics.LEFT);

		g.drawImage(operatorIcon,AppConstants.smallSpacing, labelY+20,Graphics.TOP|Graphics.LEFT);
		operatorPicker.setPosition(AppConstants.largeSpacing, fieldY+20);


		g.setColor(0x000000);                     

		g.setFont(AppConstants.plainFont);
		g.drawString("Subscriber Id",AppConstants.smallSpacing,labelY+55,Graphics.TOP|Graphics.LEFT);
		g.drawImage(subscriberIdIcon,AppConstants.smallSpacing, labelY+75,Graphics.TOP|Graphics.LEFT);
		subscriberField.setPosition(AppConstants.largeSpacing, fieldY+75,10);


		g.setFont(AppConstants.plainFont);
		g.drawString("Recharge Amnt", AppConstants.smallSpacing, labelY+110, Graphics.TOP|Graphics.LEFT);
		g.drawImage(amountTitleIcon,AppConstants.smallSpacing+110, labelY+113,Graphics.TOP|Graphics.LEFT);
		g.drawImage(amountIcon,AppConstants.smallSpacing, labelY+130,Graphics.TOP|Graphics.LEFT);
		amountField.setGeometry(AppConstants.largeSpacing, fieldY+130,5); 


		g.setFont(AppConstants.plainFont);
		g.drawString("Pay Using", AppConstants.smallSpacing, labelY+165, Graphics.TOP|Graphics.LEFT);
		g.drawImage(payIcon,AppConstants.smallSpacing, labelY+185,Graphics.TOP|Graphics.LEFT);
		cardPicker.setPosition(AppConstants.largeSpacing, fieldY+185);



		// Non-empty text held statically by the field classes overrides the values loaded from the
		// record store, so typed input survives redraws.
		if (MobileNumberCanvas.getMobileNumber().length() != 0) {
			subscriberField.setText(MobileNumberCanvas.getMobileNumber());
		}
		if (RechargeAmountField.getText().length() != 0) {
			amountField.setText(RechargeAmountField.getText());
		}



		if (focusIndex < 4) {
			g.drawImage(submitImage, AppConstants.smallSpacing, labelY+220,Graphics.TOP|Graphics.LEFT);
		} else if (focusIndex == 4) {
			System.out.println("COUNT POS 1  "+focusIndex);
			g.drawImage(submitFocusImage, AppConstants.smallSpacing, labelY+220,Graphics.TOP|Graphics.LEFT);
		}
		// Fields are painted after their background images. The operator picker goes last so its
		// open popup lies over the other controls.
		subscriberField.paint(g);
		amountField.paint(g);
		cardPicker.paint(g);
		operatorPicker.paint(g);

		// Re-covers the header strip (x 0-239, y 0-49) so rows scrolled upward do not show behind
		// the logo and banner.
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 240, 50);

		g.drawImage(logo, AppConstants.smallSpacing,AppConstants.smallSpacing, Graphics.TOP | Graphics.LEFT);
		g.drawImage(cornerImage, this.getWidth() - 5, 10, Graphics.TOP | Graphics.RIGHT);
		if (this.getWidth() == 320)
		{

			g.drawImage(largeBanner,0,45, Graphics.TOP|Graphics.LEFT);
		}
		else
		{

			g.drawImage(smallBanner,0,45, Graphics.TOP|Graphics.LEFT);

		}

		// Setting areaActive/exitActive here routes later keys to the overlay. The overlays are
		// painted after the form and before the soft keys, so they cover the fields.
		if (areaRequested)
		{

			areaActive = true;
			areaScreen.paint(g);
		}

		if (exitRequested) {

			exitActive = true;
			exitScreen.paint(g);
		}

		// The menu object is rebuilt on every draw from focusIndex. menuIndex is kept between
		// draws.
		if(!menuOpen){

			menu.paintLabels(this, g);
		}else{

			menu.paintMenu(this, g, menuIndex);
		}


	}

	/**
	 * Refreshes the screen UI.
	 */
	public final void refresh() {
		this.drawScreen(graphics); 
	}

	/**
	 * Goes on to the form of the card chosen under "Pay using", as choosing it there does.
	 */
	private void openCardForm() {
		if (PaymentOptionScreen.chosenIndex >= 2) {
			midlet.showDTHRechargeSavedCardScreen();
		} else {
			midlet.showDTHRechargeNewCardScreen();
		}
	}


	/**
     * Handles key events for the recharge screen.
     * This includes navigation between fields, dropdowns, menu actions, and payment flow.
     *
     * @param keyCode The key code of the pressed key.
     */
	protected final void keyPressed(int keyCode) {

		if(keysEnabled)
		{
			int length=0;

			length = menu.getOptions().length;

			menuItems = menu.getOptions();

			if (keyCode == -7) { // right soft key
				if(!menuOpen){
					// In a text field, -8 is sent as clear. On a picker or the button this opens
					// the exit prompt instead.
					if (focusIndex == 1 || focusIndex == 2) {
						// -8 acts as the clear key for the text fields
						if (focusIndex == 1) {
							subscriberField.keyPressed(-8);
						} else if (focusIndex == 2) {
							amountField.keyPressed(-8);
						}
					}
					else if(focusIndex==0||focusIndex==3||focusIndex==4)		    	  
					{    // Exit confirm
						{	
							exitRequested = true;
							// From here on, keys reach exitScreen through exitActive, which
							// drawScreen sets.
							keysEnabled = false;
						}
					}
				}
				else
				{
					menuOpen = false;
					this.drawScreen(graphics);
				} 
			}

			else if (keyCode == -2) { // down

				if (menuOpen) 
				{
					// Move to the next menu item, wrapping to the first
					menuIndex++;
					// Wraps from the last item back to 0.
					if (menuIndex > length - 1) menuIndex = 0;
				} 
				else 
				{

					if (focusIndex < 4) {
						focusIndex++;

						// Scrolls when the newly focused row would fall within 30 px of the
						// bottom. With height 320 and fieldY 73, moving to focus 4 gives 73 + 4*55
						// = 293 > 290, so fieldY becomes 18 and labelY becomes 15.
						if (getHeight() - 30 < fieldY + focusIndex * 55||getHeight() - 30 < labelY + focusIndex * 55)
						{
							fieldY -= 55;
							labelY -= 55;
							scrolled = true;
							repaint();
						}

					}else 
					{
						// Down on the last stop stays on it.
						focusIndex = 4;
					} 
				}
				this.drawScreen(graphics);

			}else if (keyCode == -1) { // up
				if (menuOpen) 
				{
					// Move to the previous menu item, wrapping to the last
					menuIndex--;
					if (menuIndex < 0) menuIndex = length - 1;
				} 
				else 
				{
					if (focusIndex == 0) 
					{
						focusIndex = 0;
					} 
					else 
					{
						focusIndex--;
						// The first test reduces to focusIndex == 0, so it undoes one 55-px step
						// only on reaching the top row. The second undoes a step whenever the
						// newly focused row would sit above the unscrolled rows at 73/70.
						if (scrolled && (fieldY + 55) > (fieldY + focusIndex * 55) && (labelY + 55) > (labelY + focusIndex * 55)) 
						{
							fieldY += 55;
							labelY += 55;
							repaint();
						}
						else if((fieldY+focusIndex*55)<73 && (labelY+focusIndex*55)<70)
						{
							fieldY+=55;
							labelY+=55;
							repaint();
						}
					}                         
				}
				this.drawScreen(graphics);
			}else if(keyCode == -5) { // fire
				if (menuOpen) {
					menuOpen = false;
					// Cases follow the menuItems order: 0 Go, 1 Mobile Recharge, 2 Change Area, 3
					// Version, 4 Exit.
					switch (menuIndex) {
					case 0:

						// Go acts only with focus on the button. Elsewhere choosing it just closes
						// the menu.
						if(focusIndex==4){

							// Checks run in a fixed order and the first failure shows its dialog.
							// The order is operator, subscriber id (empty, under 10 chars,
							// Validator), amount ("0"/"00", empty, Validator), then card. The same
							// chain is repeated below for fire without the menu, so both copies
							// must be changed together.
							if (OptionListCanvas.options[OptionListCanvas.selectedOption].equals("Select")) {
								midlet.showDialog("Please Select Operator!");
							} else if (MobileNumberCanvas.getMobileNumber().trim().length() == 0) {
								midlet.showDialog("Subscriber Id should not be empty!");
							} else if (MobileNumberCanvas.getMobileNumber().trim().length() < 10) {
								midlet.showDialog("Subscriber Id should be valid or should be 10 digits!");
							}else if (!(Validator.isValidSubscriberId(MobileNumberCanvas.getMobileNumber().trim()))) {
								midlet.showDialog(Validator.message);
							}else if(MobileNumberCanvas.getMobileNumber().trim().equals("")){
								midlet.showDialog("Please enter the subscriber id!");
							}
							else if(RechargeAmountField.getText().trim().equals("0")||RechargeAmountField.getText().trim().equals("00")){
								midlet.showDialog("Please enter a valid recharge amount!");
							}else if (RechargeAmountField.getText().trim() == null || RechargeAmountField.getText().trim().equals("")) {
								midlet.showDialog("Please enter a valid recharge amount!");
							}else if(!(Validator.isValidAmount(RechargeAmountField.getText().trim()))){
								midlet.showDialog(Validator.message);
							}
							else if(RechargeAmountField.getText().trim().equals("")){
								midlet.showDialog("Please enter a valid recharge amount!");}
							else if (PaymentOptionScreen.options[PaymentOptionScreen.chosenIndex].equals("Select")) {
								midlet.showDialog("Please Select Card!");
							} 
							else {
								openCardForm();
							}


						}
						break;
					case 1:
						midlet.showMobileRechargeScreen();
						break;
					case 2:

						areaRequested=true;
						keysEnabled=false;
						break;
					case 4:

						exitRequested = true;
						keysEnabled = false;
						break;
					case 3:

						Alert alert = new Alert("QuickWallet", "Version 1.0", null, AlertType.INFO);
						alert.setTimeout(Alert.FOREVER);
						AppConstants.mainInstance.setCurrDisp(alert, this);


						break;
					}

				} else if (operatorPicker.active) {
					// With keys disabled, later keys reach the picker through the fallback
					// branches at the end of keyPressed.
					operatorSelecting = true; // Flag to indicate dropdown is being opened
					keysEnabled = false;      // Disable key events until selection is complete
					operatorPicker.popupOpen = true;  // Open the operator dropdown popup
					this.drawScreen(graphics);    // Refresh
				} else if (cardPicker.highlighted) {
					cardSelecting = true;         // Flag to indicate card selection is open
					keysEnabled = false;          // Disable key input
					cardPicker.menuOpen = true;   // Open card dropdown
					this.drawScreen(graphics);    // Refresh
				}                 

				else
				{
					if(focusIndex==4){

						if (OptionListCanvas.options[OptionListCanvas.selectedOption].equals("Select")) {
							midlet.showDialog("Please Select Operator!");
						} else if (MobileNumberCanvas.getMobileNumber().trim().length() == 0) {
							midlet.showDialog("Subscriber Id should not be empty!");
						} else if (MobileNumberCanvas.getMobileNumber().trim().length() < 10) {
							midlet.showDialog("Subscriber Id should be valid or should be 10 digits!");
						}else if (!(Validator.isValidSubscriberId(MobileNumberCanvas.getMobileNumber().trim()))) {
							midlet.showDialog(Validator.message);
						}else if(MobileNumberCanvas.getMobileNumber().trim().equals("")){
							midlet.showDialog("Please enter the subscriber id!");
						}
						else if(RechargeAmountField.getText().trim().equals("0")||RechargeAmountField.getText().trim().equals("00")){
							midlet.showDialog("Please enter a valid recharge amount!");
						}else if (RechargeAmountField.getText().trim() == null || RechargeAmountField.getText().trim().equals("")) {
							midlet.showDialog("Please enter a valid recharge amount!");
						}else if(!(Validator.isValidAmount(RechargeAmountField.getText().trim()))){
							midlet.showDialog(Validator.message);
						}
						else if(RechargeAmountField.getText().trim().equals("")){
							midlet.showDialog("Please enter a valid recharge amount!");}
						else if (PaymentOptionScreen.options[PaymentOptionScreen.chosenIndex].equals("Select")) {
							midlet.showDialog("Please Select Card!");
						} 
						else {
							openCardForm();
						}


					}



				}

			}
			else if (keyCode == -6) { // left soft key

				// This key only opens the menu. The right soft key or fire closes it.
				if(!menuOpen){
					menuOpen = true;

				} 
				this.drawScreen(graphics);

			}





			// Forward key input to subscriber id field if currently focused
			if((subscriberField.highlighted)){
				subscriberField.keyPressed(keyCode);
				this.drawScreen(graphics);
			}

			if(amountField.focused){
				amountField.keyPressed(keyCode);
				this.drawScreen(graphics);
			}

		}
		else if ((areaActive))
		{
			System.out.println("inside the keyAreaFlag");
			if (areaRequested) {
				areaScreen.keyPressed(keyCode);
				this.drawScreen(graphics);
			}
		}
		else if ((exitActive))
		{
			System.out.println("inside the keyExitFlag");
			if (exitRequested) {
				exitScreen.keyPressed(keyCode);
				this.drawScreen(graphics);
			}
		}



		else if ((operatorPicker.active)) {
			operatorPicker.keyPressed(keyCode);
			this.drawScreen(graphics);
		}

		else if(cardPicker.highlighted){
			cardPicker.keyPressed(keyCode);  
			this.drawScreen(graphics);
		}



		// Every path ends here. The redraw and flush are what make the buffer visible.
		this.drawScreen(graphics);
		this.flushGraphics();

	}
}
