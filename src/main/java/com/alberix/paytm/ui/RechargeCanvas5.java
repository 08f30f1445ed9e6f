/*
 * Draws and drives a scrollable recharge form of five rows (mobile number, operator drop-down,
 * amount, card drop-down and CVV) plus a submit button, all painted into the GameCanvas off-screen
 * buffer. screenState (0 to 5) picks the focused row, and paintScreen turns it into focus flags on
 * the field objects and a fresh SoftKeyMenu, so every state change must be followed by a paint.
 * keyPressed moves focus, scrolls the shared yOffset and yOffsetAlt, and opens drop-downs or the
 * soft-key menu. While inputEnabled is false, keyPressed routes keys to the exit screen or the
 * open drop-down instead. submitIfValid checks the static values held by the field classes in a
 * fixed order and shows the first failure through midlet.showDialog, or starts the loading overlay
 * and sends the request through midlet.controller.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppConstants;
import unnamed.CardInputField;
import unnamed.CustomDropDown;
import unnamed.MobileNumberCanvas;
import unnamed.PaymentOptionScreen;
import unnamed.RechargeAmountField;
import unnamed.ImageRegistry;
import unnamed.RechargeResponseHandler;
import unnamed.Validator;

public final class RechargeCanvas5 extends GameCanvas {
    
    private Main midlet;
    
    private MobileNumberCanvas mobileField;
    private RechargeAmountField amountField;
    private CustomDropDown operatorField;
    private PaymentOptionScreen cardField;
    private CardInputField cvvField;
    private AreaScreen areaScreen;
    private ExitConfirmCanvas exitScreen;
    private Image logoImage,payLogoImage,verisignImage,tabImage,tabImageWide;
    private Image mobileLabelImage,operatorLabelImage,amountLabelImage,payUsingLabelImage,cvvLabelImage,cardSelectImage,cardSelectImageWide,secureAreaImage,submitImage,submitFocusImage;
   
    private SoftKeyMenu softKeyMenu;
    private Graphics canvasGraphics;
    private boolean menuOpen;
    /**
     * When false, keyPressed skips normal navigation and forwards keys to the exit screen or the
     * open drop-down; it is set false here whenever a drop-down or the exit screen is opened.
     */
    public static boolean inputEnabled = true;
    public static boolean operatorSelected = false;
    public static boolean cardSelected = false;
    /**
     * Focused row: 0 mobile, 1 operator, 2 amount, 3 card, 4 CVV, 5 submit button; paintScreen
     * reads it to set the field focus flags and the soft-key labels.
     */
    public static int screenState = 0;
    
    private int menuIndex;
    private String[] menuItems;

    /**
     * Set when a Down press has shifted the form up, cleared whenever state 0 is painted; the Up
     * handler reads it to decide whether to shift back.
     */
    private static boolean scrolled = false;

    public static boolean active = false;
    
    public static boolean dialogFlag = false;
    public static boolean keyAreaFlag = false;
    public static boolean exitRequested = false;
    public static boolean keyExitFlag = false;
    /**
     * Vertical origins of the form: labels and box images are drawn from yOffset, the field
     * objects placed from yOffsetAlt, which stays 3 px below it because both always move together
     * in steps of 55, the row pitch.
     */
    public static int yOffset = 15,yOffsetAlt = 18;
 
    /**
     * While loading is true every paint draws loadingOverlay on top; firstLoad limits the
     * animation start to the first such paint.
     */
    public static boolean loading = false;
    public static ProcessingCanvas loadingOverlay = null;
    
    /**
     * Set only when the entered text passes Validator.isValidMobile; otherwise the last parsed
     * value, 0 at start, stays.
     */
    private long mobileNumber ;
    public static boolean firstLoad = true;
   
    
    public RechargeCanvas5(Main midlet) {
        super(false);
        ImageRegistry rl = ImageRegistry.getInstance();
        logoImage = rl.getPaytmLogoImage();
        payLogoImage = rl.getPayLogoImage();
        verisignImage = rl.getVerisignImage();
        tabImage = rl.getHeaderImage();
        tabImageWide = rl.getHeader1Image();
        mobileLabelImage = rl.getTextBoxImage();
        operatorLabelImage = rl.getDropDownImage();
        amountLabelImage = rl.getSmallTextBoxImage();
        rl.getRupeeImage();
        payUsingLabelImage = rl.getDropDownAltImage();
        cvvLabelImage = rl.getSmallTextBoxImage();
        cardSelectImage = rl.getGrayBandCvvImage();
        cardSelectImageWide = rl.getGrayBandCvv1Image();
        secureAreaImage = rl.getSecureAreaImage();
        submitImage = rl.getRechargeImage();
        submitFocusImage = rl.getRechargeSelectedImage();
    
        this.menuIndex = 0;
        this.mobileNumber = 0;
        this.midlet = midlet;
        
        setFullScreenMode(true);

        mobileField = new MobileNumberCanvas(1) ;
        amountField = new RechargeAmountField(1);
        operatorField = new CustomDropDown(midlet, 1);
        cardField = new PaymentOptionScreen(midlet, 1);
        cvvField = new CardInputField(2);

        areaScreen = new AreaScreen(midlet);
       

        exitScreen = new ExitConfirmCanvas(midlet);

        // Off-screen buffer of the GameCanvas; all painting goes through it and reaches the
        // display only on flushGraphics, which the constructor does not call.
        canvasGraphics = getGraphics();

        menuItems = new String[] { "Go", "About", "Exit" };

        menuOpen = false;
        // The form opens with the CVV row focused.
        screenState = 4;

        // small screens start scrolled up
        if(getHeight()<=240){
// Example: at height 240 the Mobile Number label is drawn at y=-40, under the 50 px header band,
// and the Recharge Amount label lands at -40+110=70.
yOffset = -40;
      yOffsetAlt = -37;
        }
        else
        {
        	 yOffset = 15;
        	      yOffsetAlt = 18;
        }
// Marks this form as the active one and clears the active flags of the two other recharge screens.
active = true;
RechargeCanvas4.active = false;
MobileRechargeScreen.active = false;
// A fresh overlay is made on each construction; loading starts false so nothing is drawn until a
// submit.
loadingOverlay = new ProcessingCanvas(midlet);
loading = false;
cvvField.setText("");
        // paint the screen
        paintScreen(canvasGraphics);
    }

    /**
     * Rebuilds the whole frame: background, focus flags and soft keys from screenState, the five
     * rows from yOffset and yOffsetAlt, the header over the top 50 px, then the exit screen, the
     * loading overlay and the soft keys on top. It does not flush, so callers must.
     */
    private void paintScreen(Graphics g) {
        AppConstants.screenWidth = getWidth();
        AppConstants.screenHeight = getHeight();
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);

        // For states 0 to 4 exactly one field flag is set, and none for state 5. Text-entry states
        // get a Clear right label and the drop-downs and button get Exit, matching what the right
        // soft key does in keyPressed; a new SoftKeyMenu is built on every paint.
        switch (screenState) {
            case 0:
                mobileField.highlighted = true;
                amountField.focused = false;
                operatorField.selected = false;
                cardField.highlighted = false;
                cvvField.focused = false;
                scrolled = false;
                softKeyMenu = new SoftKeyMenu("Menu", "Clear", menuItems);
                break;
            case 1:
            	   mobileField.highlighted = false;
                   amountField.focused = false;
                   operatorField.selected = true;
                   cardField.highlighted = false;
                   cvvField.focused = false;
                   System.out.println("YOU ARE ON OPERATOR DROP DOWN...............");
                   softKeyMenu = new SoftKeyMenu("Menu", "Exit", menuItems);
                break;
            case 2:
                mobileField.highlighted = false;
                amountField.focused = true;
                operatorField.selected = false;
                cardField.highlighted = false;
                cvvField.focused = false;
                softKeyMenu = new SoftKeyMenu("Menu", "Clear", menuItems);
                break;
            case 3:
            	   mobileField.highlighted = false;
                   amountField.focused = false;
                   operatorField.selected = false;
                   cardField.highlighted = true;
                   cvvField.focused = false;
                   System.out.println("YOU ARE ON CARD DROP DOWN...............");
                   softKeyMenu = new SoftKeyMenu("Menu", "Exit", menuItems);
                break;
            case 4:
                mobileField.highlighted = false;
                amountField.focused = false;
                operatorField.selected = false;
                cardField.highlighted = false;
                cvvField.focused = true;
                softKeyMenu = new SoftKeyMenu("Menu", "Clear", menuItems);
                break;

            case 5:
            	System.out.println("YOU ARE ON FIRST BUTTON...............");
            	 mobileField.highlighted = false;
                 amountField.focused = false;
                 operatorField.selected = false;
                 cardField.highlighted = false;
                 cvvField.focused = false;
                softKeyMenu = new SoftKeyMenu("Menu", "Exit", menuItems);
            	
            	break;
            default:
                break;
        }

        logoImage.getHeight();

       
        g.setColor(0x000000);
        g.setFont(AppConstants.plainFont);
        // Rows are 55 px apart: the label at yOffset plus n*55, the box image 20 px lower, and the
        // field positioned from yOffsetAlt at the same +20.
        g.drawString("Mobile Number", AppConstants.smallSpacing, yOffset, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mobileLabelImage, AppConstants.smallSpacing, yOffset+20,Graphics.TOP | Graphics.LEFT);
        mobileField.setPosition(AppConstants.largeSpacing, yOffsetAlt+20, 10);


 		g.setFont(AppConstants.plainFont);
        g.drawString("Mobile Operator", AppConstants.smallSpacing, yOffset+55,Graphics.TOP | Graphics.LEFT);
        g.drawImage(operatorLabelImage, AppConstants.smallSpacing, yOffset+75 ,Graphics.TOP | Graphics.LEFT);
        operatorField.setPosition(AppConstants.largeSpacing, yOffsetAlt+75);

        
        g.setFont(AppConstants.plainFont);
        g.drawString("Recharge Amount", AppConstants.smallSpacing, yOffset+110,Graphics.TOP | Graphics.LEFT);
        g.drawImage(amountLabelImage, AppConstants.smallSpacing, yOffset+130, Graphics.TOP | Graphics.LEFT);
        amountField.setGeometry(AppConstants.largeSpacing, yOffsetAlt+130, 4);

        // A width of exactly 320 uses the wide band and header images; any other width uses the
        // narrow ones.
        if(getWidth()==320)
        g.drawImage(cardSelectImageWide, 0, yOffset+160, Graphics.TOP | Graphics.LEFT);
      else
    	  g.drawImage(cardSelectImage, 0, yOffset+160, Graphics.TOP | Graphics.LEFT);
    

 		g.setFont(AppConstants.plainFont);
        g.drawString("Pay Using", AppConstants.smallSpacing, yOffset+165,Graphics.TOP | Graphics.LEFT);
        g.drawImage(payUsingLabelImage, AppConstants.smallSpacing, yOffset+185 ,Graphics.TOP | Graphics.LEFT);
        cardField.setPosition(AppConstants.largeSpacing, yOffsetAlt+185);

        g.setFont(AppConstants.plainFont);
        g.drawString("CVV Number", AppConstants.smallSpacing, yOffset+220,Graphics.TOP | Graphics.LEFT);
        g.drawImage(cvvLabelImage, AppConstants.smallSpacing, yOffset+240, Graphics.TOP | Graphics.LEFT);
        cvvField.setPosition(AppConstants.largeSpacing, yOffsetAlt+240, 3);

         // The submit image is drawn plain for states 0 to 4 and in its focused form for state 5.
         if(screenState<5)
        g.drawImage(submitImage, this.getWidth()-15, yOffset+275, Graphics.RIGHT | Graphics.TOP);
      else if(screenState == 5){
    	  System.out.println("COUNT POS 1  "+screenState);
    	  g.drawImage(submitFocusImage, this.getWidth()-15, yOffset+275, Graphics.RIGHT | Graphics.TOP);
      }
         
        // Fields paint after the labels and box images so their contents sit on the boxes; the two
        // drop-downs go last, over the text fields.
        mobileField.paint(g);
        amountField.paint(g);
        cvvField.paint(g);
        cardField.paint(g);
        operatorField.paint(g);
        
        // header band drawn over the scrolled fields
        g.setColor(0xffffff);
        g.fillRect(0, 0, this.getWidth(), 50);
        g.drawImage(logoImage, AppConstants.smallSpacing,AppConstants.smallSpacing, Graphics.LEFT|Graphics.TOP);
        g.drawImage(payLogoImage, this.getWidth()-5, 15, Graphics.RIGHT | Graphics.TOP);
        
        // These two images are drawn after the header band so it does not cover them, yet they
        // still scroll with yOffset.
        g.drawImage(secureAreaImage, this.getWidth()-15, yOffset+255, Graphics.RIGHT | Graphics.TOP);
        g.drawImage(verisignImage, AppConstants.smallSpacing, yOffset+275, Graphics.LEFT | Graphics.TOP);
        if(getWidth()==320)
        	 g.drawImage(tabImageWide, 0, 45, Graphics.LEFT | Graphics.TOP);
      else
    	  g.drawImage(tabImage, 0, 45, Graphics.LEFT | Graphics.TOP);
        
      // While exit is requested the exit screen is painted over the form, and keyExitFlag makes
      // keyPressed route keys to it.
      if(exitRequested){
    		keyExitFlag = true;
    		exitScreen.paint(g);
    	}
      
      ProcessingCanvas.refreshScreenId = 1;
     // Only the first paint after loading is set starts the animation; firstLoad stays false until
     // the catch in submitIfValid resets it, and every later paint while loading redraws the
     // overlay.
     if(loading && firstLoad)
     {firstLoad = false;
      ProcessingCanvas.processing = true;
      loadingOverlay.startAnimation();
      	   loadingOverlay.drawProcessing(g);
     }
     System.out.println("loadingdlag in mobilerechargenewcard.........."+loading);	
     
     if(loading)
     	loadingOverlay.drawProcessing(g);

        // Soft keys are drawn last so the bar and pop-up stay above everything else.
        if ( ! menuOpen ) {
            softKeyMenu.paintLabels(this, g);
        } else {
            softKeyMenu.paintMenu(this, g, menuIndex);
        }
    
        
    }

    /**
     * For repaints not caused by a key press here: paints into the buffer and flushes it to the
     * display.
     */
    public final void refresh() {
        paintScreen(canvasGraphics);
        flushGraphics();
    }

    // The form is built once and shown again for later recharges: each time it is shown it marks
    // itself the active form again and its number and amount fields take the values now entered.
    protected void showNotify() {
        active = true;
        RechargeCanvas4.active = false;
        mobileField.setText(MobileNumberCanvas.getMobileNumber());
        amountField.setText(RechargeAmountField.getText());
    }

    // Validates the form and hands the recharge to the controller.
    private void submitIfValid() {
        // The number is parsed only after Validator.isValidMobile accepts it. The range check
        // below is reached only when that same test passed, so it always reads a value parsed in
        // this call.
        if (!MobileNumberCanvas.getMobileNumber().trim().equals("") && MobileNumberCanvas.getMobileNumber().trim() != null
                && Validator.isValidMobile(MobileNumberCanvas.getMobileNumber().trim())) {
            mobileNumber = Long.parseLong(MobileNumberCanvas.getMobileNumber().trim());
        }

        if (MobileNumberCanvas.getMobileNumber().trim().length() == 0) {
            midlet.showDialog("Please enter a valid 10-digit mobile number!");
        } else if (MobileNumberCanvas.getMobileNumber().trim().length() < 10) {
            midlet.showDialog("Please enter a valid 10-digit mobile number!");
        } else if (!Validator.isValidMobile(MobileNumberCanvas.getMobileNumber().trim())) {
            midlet.showDialog(Validator.message);
        } else if (!(mobileNumber > 7000000000l && mobileNumber < 9999999999l)) {
            midlet.showDialog("Mobile Number is invalid");
        } else if (CustomDropDown.options[CustomDropDown.selectedOption].equals("Select")) {
            midlet.showDialog("Please Select Operator!");
        } else if (RechargeAmountField.getText().trim().length() == 0) {
            midlet.showDialog("Please enter a valid recharge amount!");
        } else if (RechargeAmountField.getText().trim().equals("0") || RechargeAmountField.getText().trim().equals("00")
                || RechargeAmountField.getText().trim().equals("000")) {
            midlet.showDialog("Please enter a valid recharge amount!");
        } else if (!Validator.isValidAmount(RechargeAmountField.getText().trim())) {
            midlet.showDialog(Validator.message);
        } else if (PaymentOptionScreen.options[PaymentOptionScreen.chosenIndex].equals("Select")) {
            midlet.showDialog("Please Select Card!");
        } else if (CardInputField.getText().trim().length() == 0) {
            midlet.showDialog("Please enter the 3-digit CVV number!");
        } else if (!Validator.isValidCvv(CardInputField.getText().trim())) {
            midlet.showDialog(Validator.message);
        } else {
            try {
                // Set before the repaint so the overlay appears while the request is prepared.
                loading = true;
                paintScreen(canvasGraphics);
                String expiry="", cardDigits;

                // Takes characters 15 to 18 of the chosen option's text; an option shorter than 19
                // characters throws here and lands in the catch below.
                cardDigits = PaymentOptionScreen.options[PaymentOptionScreen.chosenIndex].substring(15, 19);
                // card entries are offset by two from the token list
                for (int i = 0; i < RechargeResponseHandler.cardExpiries.length; i++) {
                    // Card entry 2 maps to cardExpiries[0], entry 3 to cardExpiries[1], and so on.
                    // Entries below 2 match no token and leave expiry empty.
                    if (PaymentOptionScreen.chosenIndex - 2 == i) {String s = RechargeResponseHandler.cardExpiries[i];
                    if(s.length()==6){
                    // six-character tokens drop their middle two characters
                    String head = s.substring(0,2);
                    s.substring(2,4);
                    String tail = s.substring(4,6);
                    expiry = head+tail;
                    }
                    else
                    expiry=s;}
                }
                String operator = CustomDropDown.options[CustomDropDown.selectedOption].trim();

                midlet.controller.sendRechargeRequest(Main.IMEI, MobileNumberCanvas.mobileNumber.trim(), RechargeAmountField.text.trim(), operator ,
                        cardDigits, expiry, CardInputField.text.trim());

            } catch (Exception ex) {
                // Resets the loading flags so the form is usable again and the next submit
                // restarts the overlay animation; the exception text is shown in a dialog.
                loading = false;
                ProcessingCanvas.processing = false;
                firstLoad = true;
                midlet.showDialog(ex.toString());
            }
        }
    }
    
    /**
     * Handles one key. With input enabled it acts on the soft keys, Up, Down and Center, then also
     * hands the same code to whichever text field is focused; with input disabled it forwards the
     * key to the exit screen or the open drop-down.
     */
    protected final void keyPressed(int keyCode) {
    	if(inputEnabled){
        // menuItems follows the options of the menu built by the last paint, and optionCount is
        // the wrap point for menuIndex.
        int optionCount = softKeyMenu.getOptions().length;
        menuItems = softKeyMenu.getOptions();
       
        if (keyCode == -7) { // right soft key
            if (menuOpen) {
                menuOpen = false;
                paintScreen(canvasGraphics);
            } else if (screenState != 0 && screenState != 2 && screenState != 4) {
            	if (screenState == 1 || screenState == 3 || screenState == 5) {
            		exitRequested = true;
            		inputEnabled = false;
            	}
            } else if (screenState == 0) {
                mobileField.keyPressed(-8);
            } else if (screenState == 2) {
                amountField.keyPressed(-8);
            } else if (screenState == 4) {
                cvvField.keyPressed(-8);
            }

        } else if (keyCode == -2) { // down Key
            if (menuOpen) {
                // Wraps around: with three items, index 2 goes back to 0.
                menuIndex++;
                if (menuIndex > optionCount - 1) {
                    menuIndex = 0;
                }
            }else {
                   // At state 5 Down stays on 5.
                   if(screenState<5){
                   screenState++;
                   // scroll up when the next field would fall below the visible area
                   if (getHeight()-30 < yOffsetAlt + (screenState * 55) || getHeight()-30 < yOffset + (screenState * 55))
                   {
                	   // Example: at height 320 with offsets 15 and 18, moving to state 5 gives
                	   // 18+275=293, more than 290, so both shift to -40 and -37; states 1 to 4
                	   // stay under 290 and do not scroll.
                	   yOffsetAlt = yOffsetAlt - 55;
                	   yOffset = yOffset -55;
           scrolled = true;
           repaint();
                	   }
                   }else
                	   screenState = 5;
            }
            paintScreen(canvasGraphics);
      
      } else if (keyCode == -1) { // UP Key
               if (menuOpen) {
                menuIndex--;
                // Wraps around: index 0 goes to the last item.
                if (menuIndex < 0) {
                    menuIndex = optionCount - 1;
                }
            } else {
            	// Up at state 0 stays at 0 without scrolling.
            	if (screenState == 0) {
            		   screenState = 0;
            		  }else{
            		  screenState--;
            		  
            		  // Because yOffsetAlt is 3 px below yOffset, this first test holds exactly
            		  // when screenState is now 0, so returning to the top row undoes one scroll
            		  // step.
            		  if(scrolled && ((yOffsetAlt+55) > (yOffsetAlt + (screenState * 55))) && ((yOffsetAlt+55) > (yOffset + (screenState * 55)))){
            			    yOffsetAlt = yOffsetAlt + 55;
                            yOffset = yOffset +55;
                    	   repaint();
                    	 } else if(scrolled && yOffsetAlt == 73 && yOffset == 70){
                    		 yOffsetAlt = yOffsetAlt + 55;
                             yOffset = yOffset +55;
                     	   repaint();
                           }else if(yOffsetAlt + (screenState * 55) < 73 && yOffset + (screenState * 55) < 70) {
            		    yOffsetAlt = yOffsetAlt + 55;
                        yOffset = yOffset +55;
                	   repaint();
            		}
            		}
        }
               paintScreen(canvasGraphics);

        } else if (keyCode == -5) { // Center Key
            if (menuOpen) {

                // The menu closes before the chosen action runs, so the next paint shows the
                // labels again.
                menuOpen = false;

                switch (menuIndex) {
                    case 0: // Go
                    	// Go submits only when the submit button row is focused; anywhere else it
                    	// just closes the menu.
                    	if(screenState == 5){
                    		submitIfValid();
                    	}
                        break;
                    case 1: // About
                        // Alert.FOREVER keeps the alert up until the user dismisses it.
                        Alert alert = new Alert("Paytm", AppConstants.appDescription,null,AlertType.INFO);
                            alert.setTimeout(Alert.FOREVER);
                            AppConstants.mainInstance.setCurrDisp(alert, this);
                        break;
                    case 2: // Exit
                    	exitRequested = true;
                		inputEnabled = false;
                        break;
                    default:
                        break;
                }

            } else if (operatorField.selected) {
                // Opening a drop-down disables normal input, so later keys go to
                // operatorField.keyPressed in the disabled-input branch below.
                operatorSelected = true;
                inputEnabled = false;
                operatorField.open = true;

                paintScreen(canvasGraphics);

            }else if (cardField.highlighted) {
                cardSelected = true;
                inputEnabled = false;
                cardField.menuOpen = true;
                paintScreen(canvasGraphics);

            }else if(screenState ==5){
            	submitIfValid();
            }

        } else if (keyCode == -6) { // Left Soft Key
            // The left soft key only opens the menu; the right key or Center closes it.
            if (!menuOpen) {
                menuOpen = true;
            }

            paintScreen(canvasGraphics);
        }

        // Runs for every key after the handling above: the field focused by the latest paint also
        // gets this key code, so after Down onto a text row that field receives the Down code too.
        if (mobileField.highlighted) {
            mobileField.keyPressed(keyCode);
            paintScreen(canvasGraphics);
        }

        if (amountField.focused) {
            amountField.keyPressed(keyCode);
            paintScreen(canvasGraphics);
        }

        if (cvvField.focused) {
            cvvField.keyPressed(keyCode);
            paintScreen(canvasGraphics);
        }
 }else {
	// Checked in this order: keyAreaFlag first, then the exit screen, then whichever drop-down is
	// selected; a key that matches none of them is dropped.
	if(keyAreaFlag){
		System.out.println("inside the keyAreaFlag");
	} else if(keyExitFlag ){
		System.out.println("inside the keyExitFlag");
		 if(exitRequested){
			 exitScreen.keyPressed(keyCode);
		paintScreen(canvasGraphics);
		 }
		
	} else if(operatorField.selected){
		operatorField.keyPressed(keyCode);
		paintScreen(canvasGraphics);
		
	} else if(cardField.highlighted){ 
		cardField.keyPressed(keyCode);
		paintScreen(canvasGraphics);
		
	}
    	
    }
    // Only this flush puts the results of the key on the display.
    paintScreen(canvasGraphics);
    flushGraphics();
    }
}
