/*
 * Draws and drives the sign-in screen on a full-screen GameCanvas: a mobile-or-email field, a
 * masked password field and two image buttons, with focus held in the static focusIndex (0 and 1
 * the fields, 2 the sign-in button, 3 the sign-up button). Each key event reaches keyPressed,
 * which moves focus, scrolls the rows, runs the soft-key menu or submits, then calls paintScreen
 * to redraw the off-screen buffer and flushGraphics to show it. A valid submit sets processing,
 * which makes paintScreen start and draw the WaitCanvas overlay, and passes the credentials to
 * AppController.checkLogin. Most flags and offsets are static, shared with the wait screen, the
 * exit dialog and other screens, and outlive any one instance.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppController;
import unnamed.AppResources;
import unnamed.CustomDropDown;
import unnamed.MaskedInputCanvas;
import unnamed.MobileNumberCanvas2;
import unnamed.ResourceImages;
import unnamed.ServerResponseHandler;
import unnamed.RechargeAmountField;
import unnamed.RmsStorage;
import unnamed.Validator;

/**
 * This class is used to render the Login screen.
 */
public final class LoginCanvas extends GameCanvas {
    private Main main;
    MobileNumberCanvas2 mobileOrEmailField;
    MaskedInputCanvas passwordField;
    private ExitConfirmScreen exitDialog;

    //Login screen images
    private Image logo;
    private Image header;
    private Image mobileIcon;
    private Image passwordIcon;
    private Image buttonLeft;
    private Image buttonLeftSelected;
    private Image buttonRight;
    private Image buttonRightSelected;

    private OptionPopup softKeys;
    private Graphics screenGraphics;

    /**
     * While true, up and down move menuIndex instead of focus, and keys are not forwarded to the
     * text fields.
     */
    private boolean menuOpen;
     /**
      * Cleared when Text Input is refused; while false no key reaches the fields, and only an
      * accepted Text Input or a new instance sets it again.
      */
     private boolean inputEnabled;


    /**
     * Turned off by an exit request; keys then go to exitDialog once exitShown is also set, and
     * nothing in this class turns it back on.
     */
    public static boolean keysEnabled = true;
    /**
     * Static and not reset by the constructor, so a new login screen opens with the focus the last
     * one had.
     */
    public static int focusIndex = 0;
    private int menuIndex;
    private String[] menuItems;


    /**
     * Set when a down move shifts the rows; the up-key branch reads it to decide whether to shift
     * them back.
     */
    private static boolean scrolled = false;
    /**
     * Vertical shift added to every row's y; it drops by 55 for each scroll step and is static, so
     * it is not reset by the constructor.
     */
    public static int labelOffset = 15;
    public static int fieldOffset = 18;

    /**
     * Both flags are needed before keys are routed to the exit dialog: exitRequested comes from a
     * key, exitShown from the next paint.
     */
    public static boolean exitRequested = false;
    public static boolean exitShown = false;

    /**
     * True from a valid submit until that submit throws; while true every paint draws the wait
     * overlay.
     */
    public static boolean processing = false;

    private static WaitCanvas waitScreen = null;

    // Set to true while the constructor runs
    public static boolean ready = false;
    /**
     * Lets only the first processing paint start an animation thread; it is set again when a
     * submit fails, so the next attempt animates too.
     */
    public static boolean showWaitOnce = true;

    /**
     * Prefills the id field from Main.currentTransactionDetails and draws a first frame into the
     * off-screen buffer; nothing reaches the display until refresh or a key press calls
     * flushGraphics.
     */
    public LoginCanvas(Main main) {
        super(false);
        this.logo = ResourceImages.getInstance().getPaytmLogo();
        this.header = ResourceImages.getInstance().getSigninHeader();
        this.mobileIcon = ResourceImages.getInstance().getTextBox();
        this.passwordIcon = ResourceImages.getInstance().getTextBox();
        this.buttonLeft = ResourceImages.getInstance().getSignIn();
        this.buttonLeftSelected = ResourceImages.getInstance().getSignInSelected();
        this.buttonRight = ResourceImages.getInstance().getSignUp();
        this.buttonRightSelected = ResourceImages.getInstance().getSignUpSelected();
		inputEnabled = true;
        menuIndex = 0;
        this.main = main;

        setFullScreenMode(true);

        mobileOrEmailField = new MobileNumberCanvas2(1);
        passwordField = new MaskedInputCanvas(2);
        exitDialog = new ExitConfirmScreen(main);
		screenGraphics = this.getGraphics();

        menuItems = new String[] {"Go", "Text Input", "Back", "Exit"} ;
       menuOpen = false;
        ready = true;
        waitScreen = new WaitCanvas(main);
        WaitCanvas.busy=false;
        processing=false;
        // The saved login id becomes the starting text; each field then gets -3 followed by -4,
        // the same pair in both cases.
        mobileOrEmailField.setText(Main.currentTransactionDetails.getLoginId());
        mobileOrEmailField.keyPressed(-3);
        mobileOrEmailField.keyPressed(-4);

        passwordField.keyPressed(-3);
        passwordField.keyPressed(-4);

        // Writes "0" under flagKey when the stored record reads back empty, so that key holds a
        // value from here on.
        if((RmsStorage.readRecord(AppResources.flagKey)).equals("") || RmsStorage.readRecord(AppResources.flagKey)==null)
        {

         RmsStorage.writeRecord(AppResources.flagKey,"0");
        }
        paintScreen(screenGraphics);
    }



    /**
     * Redraws the whole screen into g in layers: white background, rows placed by labelOffset and
     * fieldOffset, a white strip over the top 50 pixels with the logo and header so rows scrolled
     * upward pass beneath them, then the exit dialog, the wait overlay and the soft keys on top.
     * It also sets the fields' focused flags from focusIndex, which keyPressed reads when
     * forwarding keys.
     */
    private void paintScreen(Graphics g) {
        // Publishes the canvas size to AppResources on every paint.
        AppResources.screenWidth=getWidth();
        AppResources.screenHeight = getHeight();
        //Set background to white
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());

        g.setColor(0x000000);

            // Focus 3 has no case, so softKeys and both focused flags stay as the previous paint
            // left them.
            switch (focusIndex) {
                case 0:
                    mobileOrEmailField.focused = true;
                    passwordField.focused = false;
                    // Only reaching the top field clears the scroll flag; the up-key branch checks
                    // the flag before this paint runs.
                    this.scrolled = false;
                    System.out.println("YOU ARE ON E-MAIL/MOBILE NUMBER ...............COUNT="+focusIndex);
                    softKeys = new OptionPopup("Menu", "Clear", menuItems);
                    break;
                case 1:
                    mobileOrEmailField.focused = false;
                    passwordField.focused = true;
                    System.out.println("YOU ARE ON PASSWORD...............");
                    softKeys = new OptionPopup("Menu", "Clear", menuItems);
                    break;
                case 2:
                    System.out.println("YOU ARE ON FIRST BUTTON...............");
                    mobileOrEmailField.focused = false;
                    passwordField.focused = false;
                    softKeys = new OptionPopup("Menu", "Exit", menuItems);
                    break;

            }



            g.setColor(0x808080);
            g.setFont(AppResources.boldMediumFont);
            // paint the Email Field

            g.drawString("Mobile or Email", AppResources.smallSpacing, (labelOffset + 57), Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.mobileIcon, AppResources.smallSpacing, (labelOffset + 77), Graphics.TOP | Graphics.LEFT);
            mobileOrEmailField.setPosition(AppResources.largeSpacing, (fieldOffset + 77), 30);

            g.setFont(AppResources.boldMediumFont);
	    // paint the Password field
	    g.drawString("Password", AppResources.smallSpacing, (labelOffset + 105), Graphics.TOP | Graphics.LEFT);
	    g.drawImage(this.passwordIcon, AppResources.smallSpacing, (labelOffset + 125), Graphics.TOP | Graphics.LEFT);
	    passwordField.setLayout(AppResources.largeSpacing, (fieldOffset + 125), 16);

            // Exactly one button image is the selected variant when focus is 2 or 3; on the fields
            // both are drawn plain.
            if (focusIndex == 2) {
                g.drawImage(this.buttonLeftSelected,AppResources.smallSpacing - 3 , (labelOffset + 150), Graphics.TOP| Graphics.LEFT);
                g.drawImage(this.buttonRight, AppResources.smallSpacing + 90, (labelOffset + 150), Graphics.TOP| Graphics.LEFT);
            }
            else if(focusIndex == 3)

            {
               g.drawImage(this.buttonLeft,AppResources.smallSpacing - 3 , (labelOffset + 150), Graphics.TOP| Graphics.LEFT);
               g.drawImage(this.buttonRightSelected, AppResources.smallSpacing + 90, (labelOffset + 150), Graphics.TOP| Graphics.LEFT);
            }
            else {
                g.drawImage(this.buttonLeft,AppResources.smallSpacing - 3 , (labelOffset + 150), Graphics.TOP| Graphics.LEFT);
                g.drawImage(this.buttonRight, AppResources.smallSpacing + 90, (labelOffset + 150), Graphics.TOP| Graphics.LEFT);
            }
            g.setFont(AppResources.boldSmallFont);
            g.setColor(0x808080);
            g.drawString("(Menu->TextInput,can be used for Text inputs)", AppResources.smallSpacing 
		    - 7, (labelOffset + 180), Graphics.TOP	| Graphics.LEFT);

            mobileOrEmailField.paint(g);
            passwordField.paint(g);

	 // Covers rows that have scrolled into the top 50 pixels before the logo and header are drawn
	 // over them.
	 g.setColor(0xffffff);
          g.fillRect(0, 0 , this.getWidth(), 50);

          //Display logo
          g.drawImage(logo, AppResources.smallSpacing, 0 , Graphics.TOP| Graphics.LEFT);
        //Display Top banner
          g.drawImage(header, 0, 42, Graphics.TOP| Graphics.LEFT);

        // Marks the dialog as shown, which keyPressed needs before it hands keys to exitDialog.
        if (exitRequested) {
            exitShown = true;
            exitDialog.paint(g);
        }
        WaitCanvas.phase=1;
        // Starts the animation thread once per submission; later paints only draw the current
        // frame.
        if (processing && showWaitOnce) {
            showWaitOnce = false;
            WaitCanvas.busy = true;

            waitScreen.startAnimation();
        }
        if (processing) {
            waitScreen.paintWait(g);
        }
        // Soft-key labels or the open menu are drawn last so they sit above everything else,
        // including the wait overlay.
        if (!menuOpen) {
            softKeys.paintLabels(this, g);
        } else {
            softKeys.paintMenu(this, g, menuIndex);
        }
    }

    /**
     * Lets other code redraw this screen and push it to the display in one call.
     */
    public final void refresh() {
        paintScreen(screenGraphics);
        this.flushGraphics();
    }

    /**
     * Runs the normal handling while keysEnabled; after an exit request, keys go to exitDialog
     * once the dialog has been painted. Every path ends with a repaint and flush, even for a key
     * that matched nothing.
     */
    protected final void keyPressed(int keyCode) {

     System.out.println("IN  KEY pressed>>>>>>>>>>>>>>>>>>>>>>>>>>>> "+keyCode);

        if (keysEnabled) 
	{

            // Options are read from the current softKeys, so menuIndex wraps against the menu
            // actually on screen.
            int noOfOptions = softKeys.getOptions().length;
            menuItems=softKeys.getOptions();
            // Treated as the right soft key, as its log says: it closes an open menu, otherwise
            // sends -8 to the focused field, matching the Clear label, or requests exit on the
            // sign-in button; on sign-up it does nothing.
            if (keyCode == -7)
	    {
		System.out.println("IN RIGHT SOFT KEY");
                if (menuOpen)
		{
                    menuOpen = false;
		    this.paintScreen(screenGraphics);
                } 
		else 
		{
		   if(focusIndex == 0 || focusIndex == 1 )
		   {
			 if(focusIndex == 0)
			 {
			   mobileOrEmailField.keyPressed(-8);
			 }
			else if(focusIndex == 1)
			 {
			passwordField.keyPressed(-8);
			 }
			  
		   }
		   else if( focusIndex == 2)
		   {
		    exitRequested = true;
               	    keysEnabled = false;
		   }

				
                }
            } 
	    
	    else if (keyCode == -2) 
	    {
                if (menuOpen) 
		{
                    menuIndex++;
                    // With four items, moving down from index 3 wraps to 0.
                    if (menuIndex > noOfOptions - 1) {
                        menuIndex = 0;
                    }
                } 
		else  
		{
                            // Focus steps from 0 to 1 to 2 and stops there; the two buttons are
                            // switched with -3 and -4 instead.
                            if (focusIndex < 2) 
			    {
			    focusIndex++;
			    
					// Set scrolling for the fields
					if ((getHeight() - 30) < (fieldOffset + focusIndex * 55)
						|| (getHeight() - 30) < (labelOffset
						+ focusIndex * 55)) {
						fieldOffset -= 55;
						labelOffset -= 55;
						this.scrolled = true;
						repaint();

					}
			    }
                            else if(focusIndex == 2) 
			    { 
				   focusIndex = 2;
			    }
			    else if(focusIndex == 3)
			    {
				

				focusIndex = 3;
			    
			    }
                }
				System.out.println(" before Reload 280 line>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> "+focusIndex);
				this.paintScreen(screenGraphics);
            } 
	    else if (keyCode == -1)
	    {
                if (menuOpen)
		{
                    menuIndex--;
                    // Moving up from the first item wraps to the last.
                    if (menuIndex < 0) {
                        menuIndex = noOfOptions - 1;
                    }
                } 
		else 
		{
                            if (focusIndex == 0) {
                                focusIndex = 0;
                            }
			    else 
			    {
				    // Up does not leave the sign-up button; only -3 moves it back to 2.
				    if (focusIndex != 3) 
					{
					focusIndex--;

					}
				    
					if (scrolled) 
					{
					   
					
					    // Both sides share the offset, so this reduces to focusIndex < 1: the rows
					    // shift back by 55 only once focus is on the top field again.
					    if ((fieldOffset + 55) > (fieldOffset + focusIndex
							    * 55)
							    && (labelOffset + 55) > (labelOffset
							    + focusIndex * 55)) 
					    {

						fieldOffset += 55;
						labelOffset += 55;
						   repaint();

					     }
				       }
			    }	            
                }
                this.paintScreen(screenGraphics);
            } 
	    else if (keyCode == -5) 
	    {
                // Runs the chosen menu item (closing the menu first) when the menu is open,
                // otherwise acts on the focused button.
                if (menuOpen)
		{
                    menuOpen = false;
                    switch (menuIndex)
		    {
				
                        case 0:    
				    // Go acts only on a button; with a field focused it does nothing.
				    if(focusIndex == 2 ){
				
					    long enteredno=-1;
					    String Mobileno="";
					    if(!(MobileNumberCanvas2.getCurrentText().trim()).equals("") && (MobileNumberCanvas2.getCurrentText().trim())!=null)
					    {
						Mobileno=MobileNumberCanvas2.getCurrentText().trim();
					    }
					  
					    if(MobileNumberCanvas2.getCurrentText().trim().length()>0){
					    try{
					    enteredno=Long.parseLong(MobileNumberCanvas2.getCurrentText().trim());
					    }catch(NumberFormatException e){enteredno=0;}
					    System.out.println("Entered Number 111 : "+enteredno);
					    }
					    // A network error is checked before any input and raises a dialog that
					    // stays up.
					    if(ServerResponseHandler.networkError){
						    main.showForeverDialog("A problem is encountered while initializing application."
								    + " Please restart application to proceed. Our Apologies for inconvenience.");
					    }
					    else if (MobileNumberCanvas2.getCurrentText().trim().length() == 0) {
						    main.showDialog("Please enter a valid Email address/Mobile number!");
					    }
					    else if (enteredno==0 && !Validator.isValidEmail(MobileNumberCanvas2.getCurrentText().trim())) {
						    main.showDialog("Please enter a valid Email Id! ");
					    }
					    else if (enteredno!=0 && !Validator.isValidMobile(MobileNumberCanvas2.getCurrentText().trim())) {
						    main.showDialog("Please enter a valid 10-digit mobile number!");
					    }
					    else if (MaskedInputCanvas.getText().trim().length() == 0) {
						    // An empty password gets the fixed length message; other failures show
						    // whatever Validator.message holds.
						    main.showDialog("Password should be between 4 to 15 characters");
					    } 
					    else if (!Validator.isValidPassword(MaskedInputCanvas.getText().trim())) {
						    main.showDialog(Validator.message);
					    } 
					    else {
					  
						  try{
						    
						    // processing is set before this paint so the paint starts the wait
						    // animation before checkLogin runs.
						    processing = true;
						    this.paintScreen(screenGraphics);
							Main.currentTransactionDetails.setLoginId(MobileNumberCanvas2.currentText.trim());
							
							MaskedInputCanvas.text.trim();
							
							// Only this menu path stores Sign, MobileNumber and PWD through
							// createDeviceIDRMS; the direct select path below does not.
							Main.createDeviceIDRMS("Sign", "1");
							Main.createDeviceIDRMS("MobileNumber", MobileNumberCanvas2.currentText.trim());
							Main.createDeviceIDRMS("PWD", MaskedInputCanvas.text.trim());
							System.out.print("UserId 1111:"+MobileNumberCanvas2.currentText.trim());
							System.out.print("Pass 1111:****");
							// The id is sent trimmed and the password passes through
							// encodeQueryValue.
							AppController.getInstance().checkLogin(MobileNumberCanvas2.currentText.trim(), ServerResponseHandler.encodeQueryValue(MaskedInputCanvas.text));
							System.out.print("Return after url hit 11");
					    } catch (Exception e) {
					        // Undoes every wait flag, so the overlay stops drawing and the next
					        // submit can start a fresh animation.
					        processing = false;
					        showWaitOnce = true;
					        WaitCanvas.busy = false;
					        main.showDialog(e.toString());
					    }
					    } }
					    else if(focusIndex == 3)
					    {
						if(ServerResponseHandler.networkError){
						    main.showForeverDialog("A problem is encountered while initializing application."
								    +" Please restart application to proceed. Our Apologies for inconvenience.");
					    }
					    else{
					   // registrationPage is cleared before showRegistrationPage runs, then the
					   // page is painted into this canvas's buffer.
					   main.registrationPage = null;
		                                main.showRegistrationPage();
		                         main.registrationPage.paint(screenGraphics);
					    }

					    }				
                            break;
                        case 1:
			      // The allowance passed is 30 minus the current length: an 18-character id leaves
			      // 12.
			      if ((focusIndex == 0) && MobileNumberCanvas2.getCurrentText().length()<50) 
			      {
				  inputEnabled = true;
                                 main.showTextInputField(30-MobileNumberCanvas2.getCurrentText().length(), "Email/Mobile Number");
			      }
                              
			      else if ((focusIndex == 1) && MaskedInputCanvas.getText().length()<30)
			      {
				  inputEnabled = true;
                                 main.showTextInputField(30-MaskedInputCanvas.getText().length(), "Password");
			      }
			      
                                
                      else
			{
			// Refusing input also disables key forwarding to the fields until a later Text Input
			// is accepted.
			inputEnabled = false;
			Alert noInputAlert;
			noInputAlert = new Alert("Paytm", "Text Input option can only be used to enter input text field as per limit of fields" , null, AlertType.INFO);
			
			noInputAlert.setTimeout(Alert.FOREVER);
			AppResources.mainApp.setCurrDisp(noInputAlert,this);
                        }
		    break;
		   case 2:
		    		System.out.print("-------------------Return Response-----------------------");
				// Back acts only when the recharge screen is active: its static and instance state
				// is copied out, the screen is rebuilt, and the copies are put back; operatorList
				// must be read before main.mobileRechargeScreen is cleared.
				if(MobileRechargeScreen.active){
				   MobileRechargeScreen.firstRunPending = true;
				  String prefilledNumber=Main.currentTransactionDetails.getMobileNumber();
				  System.out.print("------------------->Prefilled mobile number:"+prefilledNumber);
				  boolean isPrepaid_back=MobileRechargeScreen.isPrepaid;
				  boolean isPostpaid_back=!MobileRechargeScreen.isPrepaid;
				   boolean promoCodeApplied_back=MobileRechargeScreen.promoCodeApplied;
				  boolean paymentPending_back=MobileRechargeScreen.paymentPending;
				  String amountFieldvalue=RechargeAmountField.getText();
				  CustomDropDown operatorField_back=main.mobileRechargeScreen.operatorList;
				  int chosenIndex_back=CustomDropDown.selectedOption;
				 main.mobileRechargeScreen = null;
				 main.showMobileRechargeScreen();
				 MobileRechargeScreen.mobileInput.setText(prefilledNumber);
				  CustomDropDown.selectedOption=chosenIndex_back;
				  main.mobileRechargeScreen.operatorList=operatorField_back;
				   
				  MobileRechargeScreen.isPrepaid=isPrepaid_back;
				  MobileRechargeScreen.isPostpaid=isPostpaid_back;
				  MobileRechargeScreen.paymentPending=paymentPending_back;
				  
				  main.mobileRechargeScreen.amountInput.setText(amountFieldvalue);
				  MobileRechargeScreen.promoCodeApplied=promoCodeApplied_back;
				  MobileRechargeScreen.mobileInput.keyPressed(-3);
					 MobileRechargeScreen.mobileInput.keyPressed(-4);
				   main.mobileRechargeScreen.refresh();
				
				   }
				
                          break;

                        case 3:
		      // Same effect as the right soft key on the sign-in button.
		      exitRequested = true;
               	      keysEnabled = false;
                            break;
                    }
                } 
		else 
		{
		                // Select on the sign-in button runs the same checks and submit as Go,
		                // without storing the credentials through createDeviceIDRMS.
		                if (focusIndex == 2) { 
				
					    long enteredno=-1;
					    String Mobileno="";
					    if(!(MobileNumberCanvas2.getCurrentText().trim()).equals("") && (MobileNumberCanvas2.getCurrentText().trim())!=null)
					    {
						Mobileno=MobileNumberCanvas2.getCurrentText().trim();
					    }
					   
					    if(MobileNumberCanvas2.getCurrentText().trim().length()>0){
					    try{
					    enteredno=Long.parseLong(MobileNumberCanvas2.getCurrentText().trim());
					    }catch(NumberFormatException e){enteredno=0;}
					    System.out.println("Entered Number222 : "+enteredno);
					    }
					  
					    if(ServerResponseHandler.networkError){
						    main.showForeverDialog("A problem is encountered while initializing application."
								   + " Please restart application to proceed. Our Apologies for inconvenience.");
					    }
					    else if (MobileNumberCanvas2.getCurrentText().trim().length() == 0) {
						    main.showDialog("Please enter a valid Email address/Mobile number!");
					    }
					    else if (enteredno==0 && !Validator.isValidEmail(MobileNumberCanvas2.getCurrentText().trim())) {
						    main.showDialog("Please enter a valid Email Id! ");
					    }
					    else if (enteredno!=0 && !Validator.isValidMobile(MobileNumberCanvas2.getCurrentText().trim())) {
						    main.showDialog("Please enter a valid 10-digit mobile number!");
					    }
					    else if (MaskedInputCanvas.getText().trim().length() == 0) {
						    main.showDialog("Password should be between 4 to 15 characters");
					    } 
					    else if (!Validator.isValidPassword(MaskedInputCanvas.getText().trim())) {
						    main.showDialog(Validator.message);
					    } 
					    else {
					  
						 try{
						    
						    processing = true;
						    this.paintScreen(screenGraphics);
							Main.currentTransactionDetails.setLoginId(MobileNumberCanvas2.currentText.trim());
							
							MaskedInputCanvas.text.trim();
						
						       System.out.print("UserId 2222 :"+MobileNumberCanvas2.currentText.trim());
							System.out.print("Pass 2222:****");
							AppController.getInstance().checkLogin(MobileNumberCanvas2.currentText.trim(), ServerResponseHandler.encodeQueryValue(MaskedInputCanvas.text));
							System.out.print("Return after url hit 22");
					    } catch (Exception e) {
					        processing = false;
					        showWaitOnce = true;
					        WaitCanvas.busy = false;
					        main.showDialog(e.toString());
					    }
					    
					    }
			}
			else if(focusIndex == 3)
			   {
				
			   		if(ServerResponseHandler.networkError){
						    main.showForeverDialog("A problem is encountered while initializing application."
								    +" Please restart application to proceed. Our Apologies for inconvenience.");
					    }
					    else{
					   main.registrationPage = null;
		                                main.showRegistrationPage();
                       					 main.registrationPage.paint(screenGraphics);
					    }
			      }
                }
            } 
	    else if (keyCode == -6)
	    {
		// Opens the menu; pressing again while it is open only repaints.
		if (!menuOpen) 
		{
		    menuOpen = true;
		}
                this.paintScreen(screenGraphics);
            } 

	   else if(keyCode == -3){
		   // Left and right switch between the two buttons and have no effect on focus 0 or 1.
		   if(focusIndex == 3){
		   	focusIndex-=1;
				  
		    }
		}
		else if(keyCode == -4 )
		{
		 if(focusIndex == 2)
		   {
		     
		     focusIndex+=1;
		     
		   }
		
		}
	    // focused flags were refreshed by the paintScreen calls above, so a down key that just
	    // moved focus onto the password field is delivered to that field too.
	    if (mobileOrEmailField.focused && !menuOpen && !exitRequested && inputEnabled) {
                mobileOrEmailField.keyPressed(keyCode);
                this.paintScreen(screenGraphics);
            }
            if (passwordField.focused && !menuOpen && !exitRequested && inputEnabled) {
                passwordField.handlePasswordKey(keyCode);

                this.paintScreen(screenGraphics);
            }
        } 
	else if(exitShown && exitRequested)
	{

        	// Keys reach the dialog only after paintScreen has set exitShown.
        	System.out.println("inside the exitDialogFlag");
            	exitDialog.keyPressed(keyCode);

		this.paintScreen(screenGraphics);
        }

	// Every key ends with a repaint and flush, so the buffer reaches the display even on paths
	// that only changed state.
	this.paintScreen(screenGraphics);
	this.flushGraphics();
    }
}
