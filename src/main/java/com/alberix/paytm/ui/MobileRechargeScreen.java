/*
 * Runs a mobile recharge form with number, operator, amount and card fields above a recharge
 * button, and a soft-key menu of Go, About and Exit. The static menuIndex, 0 to 4, picks the
 * focused row. keyPressed moves it and shifts topY and fieldY by 55 to keep that row on screen,
 * and drawScreen turns it into the fields' focus flags. Drawing goes to the GameCanvas off-screen
 * buffer, and every key ends with drawScreen and flushGraphics. Static flags send keys to the
 * form, the area dialog, the exit screen or an open list.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppConstants;
import unnamed.CustomDropDown;
import unnamed.ImageRegistry;
import unnamed.MobileNumberCanvas;
import unnamed.PaymentOptionScreen;
import unnamed.RechargeAmountField;
import unnamed.RechargeResponseHandler;
import unnamed.RecordStoreHelper;
import unnamed.Validator;

public final class MobileRechargeScreen extends GameCanvas{

private Main midlet;
	
	// -------------------------
	// UI Components
	// -------------------------
	public static MobileNumberCanvas mobileInput;
	public RechargeAmountField amountInput;
	public CustomDropDown operatorList;
	/**
	 * The static PaymentOptionScreen.chosenIndex, reset to 0 in the constructor, decides which
	 * card form openCardForm opens.
	 */
	private PaymentOptionScreen cardList;
	/**
	 * Drawn over the form, and given the keys, while keyAreaFlag is set.
	 */
	private AreaScreen areaScreen;
	/**
	 * Drawn over the form while exitRequested is set, and given the keys once drawScreen has also
	 * set exitFlag.
	 */
	private ExitConfirmCanvas exitScreen;

	// -------------------------
	// Images
	// -------------------------
	private Image headerImage;
	private Image payLogoImage;
	private Image verisignImage;
	private Image topBannerSmall;
	private Image topBanner;
	private Image mobileLabelIcon;
	private Image operatorLabelIcon;
	private Image amountLabelIcon;
	private Image payLabelIcon;
	private Image amountBannerSmall;
	private Image amountBanner;
	private Image secureAreaImage;
	private Image submitImage;
	private Image submitFocusImage;


	
	// -------------------------
	// Misc
	// -------------------------
	private SoftKeyMenu menu;
	/**
	 * Off-screen GameCanvas graphics, taken once in the constructor and used by every drawScreen.
	 */
	private Graphics graphics;
	/**
	 * True while the soft-key menu list is shown instead of its labels; menuItemIndex is the
	 * highlighted entry.
	 */
	private boolean menuOpen;
	/**
	 * These static flags route keys. While mainScreenActive is true the form handles keys;
	 * otherwise the area dialog (while keyAreaFlag is set), the exit screen or an open list gets
	 * them.
	 */
	public static boolean mainScreenActive = true;
	public static boolean operatorSelected = false;
	public static boolean cardSelected = false;
	/**
	 * Focused row: 0 number, 1 operator, 2 amount, 3 card, 4 recharge button. It is static and the
	 * constructor does not reset it, so a new form opens on the row the last one left.
	 */
	public static int menuIndex = 0;
	private int menuItemIndex = 0;
	private String[] menuItems ;
	/**
	 * Marks a first run; set when the flag record is found empty.
	 */
	private static boolean needsInit = false;
	/**
	 * Set when a down move shifts the form up. drawScreen clears it on row 0, after keyPressed has
	 * used it to shift back.
	 */
	private static boolean scrolled = false;
	/**
	 * Set by the constructor; AreaScreen checks it to come back to this form.
	 */
	public static boolean active = false;
	/**
	 * topY is the y of the first label and fieldY the y of the first field, 3 pixels lower. Both
	 * move together by 55 to scroll, and being static they carry their offset into the next
	 * instance.
	 */
	public static int topY =70 ;
	public static int fieldY = 73 ;
	public static boolean operatorFlagCleared = false;
	public static boolean keyAreaFlag = false;
	public static boolean exitRequested = false;
	public static boolean exitFlag = false;
	/**
	 * Flags the newer screens set and read for this form, which does not read them itself:
	 * prepaid or postpaid (postpaid adds a fee of 10), a promo code to apply, a pending payment,
	 * and a wait overlay (in progress, and started once).
	 */
	public static boolean isPrepaid = true;
	public static boolean isPostpaid = false;
	public static boolean promoCodeApplied = false;
	public static boolean paymentPending = false;
	public static boolean rechargeInProgress = false;
	public static boolean firstRunPending = true;



	/**
	 * Last number parsed from the field; a long, because a ten-digit number can go past the int
	 * range.
	 */
	private long mobileNumber = 0;

	public MobileRechargeScreen(Main midlet) {
		// false leaves key events flowing to keyPressed instead of only to getKeyStates.
		super(false);
		headerImage = ImageRegistry.getInstance().getPaytmLogoImage();
		payLogoImage = ImageRegistry.getInstance().getPayLogoImage();
		verisignImage = ImageRegistry.getInstance().getVerisignImage();

		topBannerSmall = ImageRegistry.getInstance().getHeaderImage();
		topBanner = ImageRegistry.getInstance().getHeader1Image();

		mobileLabelIcon = ImageRegistry.getInstance().getTextBoxImage();
		operatorLabelIcon = ImageRegistry.getInstance().getDropDownImage();
		amountLabelIcon = ImageRegistry.getInstance().getSmallTextBoxImage();
		ImageRegistry.getInstance().getRupeeImage();
		payLabelIcon = ImageRegistry.getInstance().getDropDownAltImage();

		amountBannerSmall = ImageRegistry.getInstance().getGrayBandImage();
		amountBanner = ImageRegistry.getInstance().getGrayBand1Image();

		secureAreaImage = ImageRegistry.getInstance().getSecureAreaImage();
		submitImage = ImageRegistry.getInstance().getRechargeAltImage();
		submitFocusImage = ImageRegistry.getInstance().getRechargeSelectedAltImage();


		this.midlet = midlet;
		this.setFullScreenMode(true);
		mobileInput = new MobileNumberCanvas(1);
		amountInput = new RechargeAmountField(1);
		operatorList = new CustomDropDown(midlet, 1);
		cardList = new PaymentOptionScreen(midlet, 1);
		areaScreen = new AreaScreen(midlet);
		exitScreen = new ExitConfirmCanvas(midlet);


		graphics = getGraphics();
		menuItems = new String[]{"Go", "About", "Exit"};
		this.menuOpen = false;
		active = true;
		// AreaScreen checks RechargeCanvas and RechargeCanvas2 before this class's flag, so
		// clearing them lets it return here. RechargeCanvas5 and RechargeCanvas4, which it checks
		// first, are not touched.
		RechargeCanvas2.active = false;	
		RechargeCanvas.active = false;

	    
		// An empty record under flagKey marks a first run: "0" is stored and needsInit is set.
		if (RecordStoreHelper.readRecord(AppConstants.flagKey).equals("") || RecordStoreHelper.readRecord(AppConstants.flagKey) == null) {
			RecordStoreHelper.addRecord(AppConstants.flagKey, "0");
			needsInit = true;
		}
		
		// On a first run for a "New" or "Existing" customer, the form stops handling keys and shows
		// the area dialog, which gets the keys until it sets mainScreenActive back as it leaves.
		// Other customer types leave needsInit set.
		if (RecordStoreHelper.readRecord(AppConstants.flagKey).equals("0") && needsInit) {
			if ((RechargeResponseHandler.customerType).equals("New")) {
				operatorFlagCleared = false;
				mainScreenActive = false;
				keyAreaFlag = true;
				needsInit = false;

			} else if ((RechargeResponseHandler.customerType).equals("Existing")) {
				operatorFlagCleared = false;
				mainScreenActive = false;
				keyAreaFlag = true;
				needsInit = false;

			}
		}

		
		// The number and amount are filled in from the last saved transaction.
		if(!(midlet.saveMobileLastTxn.getMobileNumber().trim() == null)) {
			mobileInput.setText(midlet.saveMobileLastTxn.getMobileNumber().trim());
		}
		
		else {
			mobileInput.setText("");
		}

		if(!(midlet.saveMobileLastTxn.getRechargeAmount().trim() == null)) {
			amountInput.setText(midlet.saveMobileLastTxn.getRechargeAmount().trim());
		}
		else {
			amountInput.setText("");
		}
		
		// The saved operator name is matched, ignoring case, against AppConstants.operatorNames,
		// and its index goes into the static CustomDropDown.selectedOption. With no match the
		// index keeps its previous value; an empty name resets it to 0.
		if(!(midlet.saveMobileLastTxn.getOperatorName().trim().equals(""))  && !(midlet.saveMobileLastTxn.getOperatorName().trim() == null)){
			

			for (int i = 0; i < AppConstants.operatorNames.length; i++) {
				if (AppConstants.operatorNames[i].equalsIgnoreCase(midlet.saveMobileLastTxn.getOperatorName().trim())) {
					CustomDropDown.selectedOption = i;
					break;
				}
			}
		}

		else {
			CustomDropDown.selectedOption = 0;
		}

		// Each new form starts with card index 0.
		PaymentOptionScreen.chosenIndex = 0;

		// Paints the first frame into the buffer; it reaches the display only at the next
		// flushGraphics.
		drawScreen(graphics);

	}

	/**
	 * Paints the whole form into the off-screen buffer without flushing it. Rows sit at topY and
	 * fieldY plus 0, 55, 110 and 165, with the buttons at 230, so shifting both values by 55
	 * scrolls every row together.
	 */
	private void drawScreen(Graphics g) {
		// Stores the canvas size in the shared AppConstants fields on each draw.
		AppConstants.screenWidth = this.getWidth();
		AppConstants.screenHeight = this.getHeight();
		// Main background (white)
		g.setColor(0xFFFFFF);
		// Background default
		g.fillRect(0, 0, this.getWidth(), this.getHeight()); 
		g.setColor(0x000000); 


		// Sets the focus flags from menuIndex and builds a new soft-key menu each draw. Its right
		// label, Clear on the two text rows and Exit elsewhere, matches what -7 does on that row.
		switch(menuIndex) {

		case 0:

			mobileInput.highlighted = true;
			amountInput.focused = false;
			operatorList.selected = false;
			cardList.highlighted = false;
			scrolled = false;

			menu = new SoftKeyMenu("Menu", "Clear", menuItems);

			break;

		case 1:

			mobileInput.highlighted = false;
			amountInput.focused = false;
			operatorList.selected = true;
			cardList.highlighted = false;


			
			System.out.println("YOU ARE ON OPERATOR DROP DOWN...............");

			menu = new SoftKeyMenu("Menu", "Exit", menuItems);



			break;

		case 2:
			

			mobileInput.highlighted = false;
			amountInput.focused = true;
			operatorList.selected = false;
			cardList.highlighted = false;
			
			menu = new SoftKeyMenu("Menu", "Clear", menuItems);

			break;

		case 3:

			mobileInput.highlighted = false;
			amountInput.focused = false;
			operatorList.selected = false;
			cardList.highlighted = true;


			
			System.out.println("YOU ARE ON CARD DROP DOWN...............");

			menu = new SoftKeyMenu("Menu", "Exit", menuItems);

			break;

		case 4:

			System.out.println("YOU ARE ON FIRST BUTTON...............");

			mobileInput.highlighted = false;
			amountInput.focused = false;
			operatorList.selected = false;
			cardList.highlighted = false;

			menu = new SoftKeyMenu("Menu", "Exit", menuItems);

			break;

		}

		headerImage.getHeight();

		g.setColor(0x000000);
		g.setFont(AppConstants.plainFont);
		g.drawString("Mobile Number", AppConstants.smallSpacing, topY, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mobileLabelIcon,AppConstants.smallSpacing, topY+20, Graphics.TOP|Graphics.LEFT);
		mobileInput.setPosition(AppConstants.largeSpacing, fieldY+20, 10);

		g.setFont(AppConstants.plainFont);		
		g.drawString("Mobile Operator", AppConstants.smallSpacing, topY+55, Graphics.TOP|Graphics.LEFT);
		g.drawImage(operatorLabelIcon,AppConstants.smallSpacing, topY+75, Graphics.TOP|Graphics.LEFT);
		operatorList.setPosition(AppConstants.largeSpacing, fieldY+75);


		g.setFont(AppConstants.plainFont);		
		g.drawString("Recharge Amount", AppConstants.smallSpacing, topY+110, Graphics.TOP|Graphics.LEFT);
		g.drawImage(amountLabelIcon,AppConstants.smallSpacing, topY+130, Graphics.TOP|Graphics.LEFT);
		amountInput.setGeometry(AppConstants.largeSpacing, fieldY+130, 4);

		// A 320-pixel-wide canvas gets the wider band image; any other width gets the smaller one.
		if(this.getWidth()==320) {
			g.drawImage(amountBanner,0, topY+160, Graphics.TOP|Graphics.LEFT);
		}
		else {
			g.drawImage(amountBannerSmall,0, topY+160, Graphics.TOP|Graphics.LEFT);
		}

		g.setFont(AppConstants.plainFont);		
		g.drawString("Pay Using", AppConstants.smallSpacing, topY+165, Graphics.TOP|Graphics.LEFT);
		g.drawImage(payLabelIcon,AppConstants.smallSpacing, topY+185, Graphics.TOP|Graphics.LEFT);
		cardList.setPosition(AppConstants.largeSpacing, fieldY+185);
		

		if(menuIndex < 4) {
			g.drawImage(submitImage, this.getWidth()-10, topY+230, Graphics.TOP|Graphics.RIGHT);
		}
		else if(menuIndex == 4) {
			System.out.println("COUNT POS 1  "+menuIndex);
			g.drawImage(submitFocusImage, this.getWidth()-10, topY+230, Graphics.TOP|Graphics.RIGHT);
		}

		g.drawImage(verisignImage, AppConstants.smallSpacing, topY+230, Graphics.TOP|Graphics.LEFT);

		// The operator list is painted last among the fields, so an open list lies over the card
		// row below it.
		mobileInput.paint(g);
		amountInput.paint(g);
		cardList.paint(g);
		operatorList.paint(g);

		// The top 50 pixels are cleared after the fields are painted, which hides any row scrolled
		// up under the header.
		g.setColor(0xFFFFFF);

		// Top header background
		g.fillRect(0, 0, this.getWidth(), 50);

		g.drawImage(headerImage, AppConstants.smallSpacing, AppConstants.smallSpacing, Graphics.TOP|Graphics.LEFT);
		g.drawImage(payLogoImage, this.getWidth()-5, 15, Graphics.TOP|Graphics.RIGHT);
		g.drawImage(secureAreaImage, this.getWidth()-10, topY+210, Graphics.TOP|Graphics.RIGHT);
		
		if(this.getWidth()==320) {
			g.drawImage(topBanner,0, 45, Graphics.TOP|Graphics.LEFT);
		}
		else {
			g.drawImage(topBannerSmall,0, 45, Graphics.TOP|Graphics.LEFT);
		}

		// Overlays come after the form: the area dialog, then the exit screen, then the soft-key
		// labels or the open menu on top.
		if (keyAreaFlag) {
			areaScreen.paint(g);
		}

		if (exitRequested){
			// exitFlag is set here rather than where exit is requested, so the exit screen gets
			// keys only from the key after the request.
			exitFlag = true;
			exitScreen.paint(g);
		}

		if(! menuOpen){
			menu.paintLabels(this, g);
		}
		else{
			menu.paintMenu(this, g, menuItemIndex);
		}


	}


	/**
	 * Goes on to the form of the card chosen under "Pay using", as choosing it there does.
	 */
	private void openCardForm() {
		// Index 2 or more opens the saved-card form; 0 and 1 open the new-card form.
		if (PaymentOptionScreen.chosenIndex >= 2) {
			midlet.showMobileRechargeSavedCardScreen();
		} else {
			midlet.showMobileRechargeNewCardScreen();
		}
	}

	 /**
	  * Redraws into the buffer only; the frame shows at the next flushGraphics, such as the one at
	  * the end of keyPressed.
	  */
	 public final void refresh(){
		 drawScreen(graphics);	 }


	/**
	 * Handles keys in the form while mainScreenActive is true; otherwise passes them to the first
	 * overlay or list whose static flag is set. There is no early return, so every call ends with
	 * a redraw and a flush.
	 */
	protected final void keyPressed(int keyCode) {
		if(mainScreenActive){

			int menuSize = menu.getOptions().length;

			menuItems = menu.getOptions();

			// Raw key codes: -1 up, -2 down, -5 fire, -6 left soft key, -7 right soft key, -8 clear
			if (keyCode == -7)
			{
				// -7 with the menu closed clears the focused text field by sending it -8, or asks
				// to exit on rows 1, 3 and 4. With the menu open it only closes the menu.
				if(!menuOpen){
					if(menuIndex == 0 || menuIndex ==2){
						if(menuIndex == 0){
							mobileInput.keyPressed(-8);
						}
						else if(menuIndex == 2){
							amountInput.keyPressed(-8);
						}
					}
					else if(menuIndex == 1 || menuIndex ==3 || menuIndex ==4){
						exitRequested = true;
						mainScreenActive = false;
						
					}
				}
				else{
					menuOpen = false;
					drawScreen(graphics);

				}

			}
			else if (keyCode == -2) {
				if (menuOpen) {
					// With three entries, down from 2 wraps to 0 and up from 0 wraps to 2.
					menuItemIndex += 1;
					if (menuItemIndex > menuSize - 1) {
						menuItemIndex = 0;
					}
				}
				else {

					if ( menuIndex <4) {
						menuIndex++;
						// Scrolls up by 55 when the new row would start within 30 pixels of the
						// bottom. On a 320-high canvas with fieldY 73, row 3 gives 238, which fits
						// under 290, but row 4 gives 293, so fieldY becomes 18.
						if(((this.getHeight()-30 < (fieldY + (menuIndex * 55))) || (this.getHeight()-30 < (topY + (menuIndex * 55)))) ) { 

							fieldY -= 55;
							topY -= 55;
							scrolled = true;
							this.repaint();

						}
					}
					else if(menuIndex == 4) {
						menuIndex = 4;

					}

				}

				drawScreen(graphics);

			}
			else if (keyCode == -1) {
				if (menuOpen) {
					menuItemIndex -= 1;
					if (menuItemIndex < 0) {
						menuItemIndex = menuSize - 1;
					}
				} else {

					// Navigate main menu
					if (menuIndex == 0) {
						menuIndex = 0;
					}

					else {
						// Both sides of the first test below share fieldY and topY, so it holds
						// only at row 0 and then shifts a scrolled form back down. The second test
						// shifts down when the row would start above its first-row place. After
						// two scrolls, at fieldY -37, row 2 gives 73 with no shift, and row 1
						// gives 18, so fieldY returns to 18.
						menuIndex--;

						if (scrolled
								&& fieldY + 55 > (fieldY+(menuIndex * 55))
							    && topY + 55 > (topY+(menuIndex * 55))){
							fieldY += 55;
							topY += 55;
							this.repaint();
						}

							else if ((fieldY + (menuIndex * 55) < 73 ) 
									&& (topY + (menuIndex * 55) < 70)) {

								fieldY += 55;
								topY += 55;
								this.repaint();

							}
						}


					}
				drawScreen(graphics);
				}

			else if (keyCode == -5) {
				if (menuOpen) {
					// Close menu and run chosen item
					menuOpen = false;
					switch (menuItemIndex) {
					case 0: {
						
						// Go acts only while the recharge button has focus, and then runs the same
						// checks as fire on the button.
						if(menuIndex==4){

							if(!(MobileNumberCanvas.getMobileNumber().trim().equals(""))
									&&!(MobileNumberCanvas.getMobileNumber().trim()==null)
									&&(Validator.isValidMobile(MobileNumberCanvas.getMobileNumber().trim())!=false)
									) {
								// Parsed only when the text passes Validator.isValidMobile, so the
								// range test below, reached only after that same check, reads a
								// fresh value.
								mobileNumber = Long.parseLong(MobileNumberCanvas.getMobileNumber().trim());
							}

							// Checks run in order, and the first failure shows its dialog. The
							// number must not be empty, must have at least 10 characters, must
							// pass Validator.isValidMobile and must lie strictly between
							// 7000000000 and 9999999999, as 9876543210 does. Then come the
							// operator, the amount ("0" and "00" are caught by text match before
							// Validator.isValidAmount) and the card choice.
							if (MobileNumberCanvas.getMobileNumber().trim().length() == 0) {
								midlet.showDialog("Please enter a valid 10-digit mobile number!");

							}

							else if (MobileNumberCanvas.getMobileNumber().trim().length() < 10) {

								midlet.showDialog("Please enter a valid 10-digit mobile number!");

							}
							else if (Validator.isValidMobile(MobileNumberCanvas.getMobileNumber().trim())==false) {

								midlet.showDialog(Validator.message);

							}
							else if (MobileNumberCanvas.getMobileNumber().trim().equals("")) {

								midlet.showDialog("Please enter a valid 10-digit mobile number!");

							}
							else if (mobileNumber  > 7000000000L && mobileNumber  <9999999999L){
								// Selected operator check
								if (CustomDropDown.options[CustomDropDown.selectedOption].equals("Select")) {
									midlet.showDialog("Please Select Operator!");
								}
								else {
									// Amount validation
									if(RechargeAmountField.getText().trim().equals("0") ||RechargeAmountField.getText().trim().equals("00")) {


										midlet.showDialog("Please enter a valid recharge amount!");

									}
									else if (RechargeAmountField.getText().trim() == null || RechargeAmountField.getText().trim().equals("")) {


										midlet.showDialog("Please enter a valid recharge amount!");

									} else if ((Validator.isValidAmount(RechargeAmountField.getText().trim()) == false)) {


										midlet.showDialog(Validator.message);

									}
									else if (RechargeAmountField.getText().trim().equals("")) {


										midlet.showDialog("Please enter a valid recharge amount!");

									}
									//Card Selected check
									else if (PaymentOptionScreen.options[PaymentOptionScreen.chosenIndex].equals("Select")) {
										midlet.showDialog("Please Select Card!");
									}
									else {
										openCardForm();
									}
								}
							}
							else{
								midlet.showDialog("Mobile Number is invalid");
							}

						}
						break;
					}
					case 1: {	
						// About shows the app description in an alert with no timeout, passing
						// this screen to setCurrDisp along with it.
						Alert genericAlert = new Alert("Paytm",AppConstants.appDescription, null, AlertType.INFO);
						genericAlert.setTimeout(Alert.FOREVER);
						AppConstants.mainInstance.setCurrDisp(genericAlert, this);
						break;
					}
					case 2: {
						// Exit from the menu takes the same path as -7 on rows 1, 3 and 4.
						exitRequested = true;
						mainScreenActive = false;
						break;
					}
					default:
						break;
					}
				} 
				else if (operatorList.selected) {
					// Fire on the operator row opens its list and clears mainScreenActive, so
					// later keys reach the list through the routing at the end of this method.
					operatorSelected = true;
					mainScreenActive = false;
					operatorList.open = true;
					drawScreen(graphics);

				}
				else if (cardList.highlighted) {
					// The card row works the same way, through cardList.menuOpen.
					cardSelected = true;
					mainScreenActive = false;
					cardList.menuOpen = true;
					drawScreen(graphics);
				}

				else {
					// Fire on the recharge button runs the same checks as Go in the menu.
					if(menuIndex==4){

						if(!(MobileNumberCanvas.getMobileNumber().trim().equals(""))
								&&!(MobileNumberCanvas.getMobileNumber().trim()==null)
								&&(Validator.isValidMobile(MobileNumberCanvas.getMobileNumber().trim())!=false)
								) {
							mobileNumber = Long.parseLong(MobileNumberCanvas.getMobileNumber().trim());
						}


						if (MobileNumberCanvas.getMobileNumber().trim().length() == 0) {
							midlet.showDialog("Please enter a valid 10-digit mobile number!");

						}

						else if (MobileNumberCanvas.getMobileNumber().trim().length() < 10) {

							midlet.showDialog("Please enter a valid 10-digit mobile number!");

						}
						else if (Validator.isValidMobile(MobileNumberCanvas.getMobileNumber().trim())==false) {

							midlet.showDialog(Validator.message);

						}
						else if (MobileNumberCanvas.getMobileNumber().trim().equals("")) {

							midlet.showDialog("Please enter a valid 10-digit mobile number!");

						}
						else if (mobileNumber  > 7000000000L && mobileNumber  <9999999999L){

							// Selected operator check
							if (CustomDropDown.options[CustomDropDown.selectedOption].equals("Select")) {
								midlet.showDialog("Please Select Operator!");
							}
							else {
								// Amount validation
								if(RechargeAmountField.getText().trim().equals("0") ||RechargeAmountField.getText().trim().equals("00")) {


									midlet.showDialog("Please enter a valid recharge amount!");

								}
								else if (RechargeAmountField.getText().trim() == null || RechargeAmountField.getText().trim().equals("")) {

									midlet.showDialog("Please enter a valid recharge amount!");

								} else if (Validator.isValidAmount(RechargeAmountField.getText().trim())==false) {


									midlet.showDialog(Validator.message);

								}
								else if (RechargeAmountField.getText().trim().equals("")) {


									midlet.showDialog("Please enter a valid recharge amount!");

								}

								//Card Selected check
								else if (PaymentOptionScreen.options[PaymentOptionScreen.chosenIndex].equals("Select")) {
									midlet.showDialog("Please Select Card!");
								}
								else {
									openCardForm();
								}
							}


						}
						else{
							midlet.showDialog("Mobile Number is invalid");
						}


					}
				}

			}
			else if  (keyCode == -6) {
				// -6 opens the menu; pressing it again while the menu is open leaves it open.
				if (!menuOpen) {
					
					menuOpen = true;
				}
				drawScreen(graphics);
			}

			// Runs after every branch above, so a focused text field also gets navigation, fire
			// and soft keys. The flags come from the last drawScreen, which for up and down has
			// already run. Moving down from the operator row to the amount row therefore sends
			// that -2 to the amount field too.
			if (mobileInput.highlighted) {
				mobileInput.keyPressed(keyCode);
				drawScreen(graphics);
			} 
			if (amountInput.focused) {
				amountInput.keyPressed(keyCode);
				drawScreen(graphics);
			}
		

		}
		else if (keyAreaFlag) {
			// Outside the form, the key goes to the first of these whose flag is set: area dialog,
			// exit screen, operator list, card list.
			System.out.println("inside the keyAreaFlag");
			areaScreen.keyPressed(keyCode);
		}
		else if (exitFlag) {
			System.out.println("inside the keyExitFlag");
			if (exitRequested) {
				exitScreen.keyPressed(keyCode);
				drawScreen(graphics);
			}

		}
		else if(operatorList.selected) {
			operatorList.keyPressed(keyCode);
			drawScreen(graphics);
			
		}
		else if(cardList.highlighted) {
			cardList.keyPressed(keyCode);
			drawScreen(graphics);
			
		}
		// Every key, handled or not, ends with a full redraw and this flushGraphics. It also
		// pushes out frames drawn by refresh and by the constructor.
		drawScreen(graphics);

		flushGraphics();
	}

}
