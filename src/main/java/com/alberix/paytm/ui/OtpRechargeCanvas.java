/*
 * Runs the OTP entry step of a card recharge on a GameCanvas whose off-screen buffer is drawn by
 * paintScreen and pushed to the display by flushGraphics. Focus moves over three positions: the
 * SMS/generate button, the OTP field and the submit button. Submitting sends the transaction id
 * and the entered OTP through app.controller.sendVerifyRequest. The screen coordinates with
 * ExitConfirmCanvas, OtpDialogCanvas and ProcessingCanvas through public static flags: a show flag
 * asks for an overlay, paintScreen sets the matching shown flag when it draws it, and keyPressed
 * then routes keys to that overlay while acceptingKeys is false.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppConstants;
import unnamed.BitmapFont;
import unnamed.CardNumberCanvas;
import unnamed.CustomDropDown;
import unnamed.ImageRegistry;
import unnamed.MobileNumberCanvas;
import unnamed.OptionListCanvas;
import unnamed.PaymentInputField;
import unnamed.PaymentOptionScreen;
import unnamed.RechargeAmountField;
import unnamed.RechargeResponseHandler;
import unnamed.RecordStoreHelper;
import unnamed.Validator;

public final class OtpRechargeCanvas extends GameCanvas
{
	private Main app;
	private PaymentInputField otpInput;
	private OtpDialogCanvas smsPrompt;
	private ExitConfirmCanvas exitDialog;
	private Image logo;
	private Image payLogo;
	private Image verisignIcon;
	private Image bannerNarrow;
	private Image bannerWide;
	private Image otpBoxImage;
	private Image lineNarrow;
	private Image lineWide;
	private Image submitImage;
	private Image submitFocusImage;
	private Image generateImage;
	private Image generateFocusImage;
	private SoftKeyMenu softMenu;
	private Graphics screenGraphics;
	private boolean showingMenu;
	/**
	 * 0 is the generate/SMS button, 1 the OTP field and 2 the submit button; up and down keep it
	 * within 0..2.
	 */
	private int buttonIndex = 0;
	private int menuIndex = 0;
	private String[] menuItems;
	/**
	 * Set when moving down has shifted the content up; paintScreen clears it whenever focus is on
	 * the OTP field.
	 */
	private static boolean scrolledUp = false;
	/**
	 * contentY and inputY are the top offsets of the text blocks and the input field; scrolling
	 * shifts both by 55 px together, keeping the field 3 px below the content origin.
	 */
	private int contentY = 70;
	private int inputY = 73;
	/**
	 * False while the SMS prompt or exit dialog is up; ExitConfirmCanvas sets it back to true when
	 * No is chosen.
	 */
	public static boolean acceptingKeys = true;
    public static boolean showSmsPrompt = false;
    public static boolean smsPromptShown = false;
	public static boolean showExitDialog = false;
    public static boolean exitDialogShown = false;
    public static boolean freshNavigation = false;
    /**
     * While true, every paint draws the processing overlay on top; waitFirstFrame makes only the
     * first such paint start the animation thread.
     */
    public static boolean awaitingResponse=false;
    public static ProcessingCanvas waitScreen = null;
    /**
     * Card number embedded in the SMS prompt text, trimmed from
     * RechargeResponseHandler.otpCardNumber.
     */
    public static String smsTarget="";
    public static boolean waitFirstFrame = true;
	
	public OtpRechargeCanvas(Main midlet)
	{
		// false keeps key events enabled, so keyPressed receives them.
		super(false);
		logo = ImageRegistry.getInstance().getPaytmLogoImage();
		payLogo = ImageRegistry.getInstance().getPayLogoImage();
		verisignIcon = ImageRegistry.getInstance().getVerisignImage();
		bannerNarrow = ImageRegistry.getInstance().getHeaderPlanImage();
		bannerWide = ImageRegistry.getInstance().getHeaderPlan1Image();
		otpBoxImage = ImageRegistry.getInstance().getTextBoxImage();
		lineNarrow = ImageRegistry.getInstance().getLineImage();
		lineWide = ImageRegistry.getInstance().getLine1Image();
		submitImage = ImageRegistry.getInstance().getEnterImage();
		submitFocusImage = ImageRegistry.getInstance().getEnterSelectedImage();
		generateImage = ImageRegistry.getInstance().getGenerateImage();
		generateFocusImage = ImageRegistry.getInstance().getGenerateSelectedImage();
		app = midlet;
		setFullScreenMode(true);
		otpInput = new PaymentInputField(2);
		if(RechargeCanvas5.active){

			RecordStoreHelper.readRecord(AppConstants.cardNumberKey);
	        
		}else if(RechargeCanvas4.active){
			CardNumberCanvas.cardNumber.trim();
			
		}else if(RechargeCanvas.active){
			if(!RecordStoreHelper.readRecord(AppConstants.cardNumberKey).equals("")&& RecordStoreHelper.readRecord(AppConstants.cardNumberKey)!=null)
			{
				RecordStoreHelper.readRecord(AppConstants.cardNumberKey);
	        	
			}
			
		}else if(RechargeCanvas2.active){
			CardNumberCanvas.cardNumber.trim();
			
		}
		waitScreen = new ProcessingCanvas(midlet);
		exitDialog = new ExitConfirmCanvas(midlet);
		// chosenIndex 1 and values of 2 or more both use the card number; any other value leaves
		// smsTarget at its previous static value, which starts as "".
		if(PaymentOptionScreen.chosenIndex >= 2)
		{
			smsTarget = RechargeResponseHandler.otpCardNumber.trim();
		}
		else if(PaymentOptionScreen.chosenIndex == 1)
		{
			smsTarget = RechargeResponseHandler.otpCardNumber.trim();
		}
		// The prompt text is fixed at construction, so later changes to the response fields do not
		// alter it.
		smsPrompt = new OtpDialogCanvas(midlet, " Send ", RechargeResponseHandler.otpSmsKeyword.trim() +" "+ smsTarget.trim(), " as SMS to ", RechargeResponseHandler.otpSmsNumber.trim(), " for generating your OTP.");
		// This Graphics draws into the off-screen buffer, and nothing appears until flushGraphics;
		// the constructor's paint is not flushed here.
		screenGraphics = getGraphics();
		menuItems = new String[] {"Go", "Back", "About", "Exit"};
		showingMenu = false;
		awaitingResponse = false;
		freshNavigation=true;
		MobileRechargeScreen.active = false;
		RechargeCanvas3.active = false;
		otpInput.setText("");
		paintScreen(screenGraphics);
	
	}
	
	private void paintScreen(Graphics g)
	{
		try
		{
			// The current canvas size is published to AppConstants on every paint.
			AppConstants.screenWidth = getWidth();
			AppConstants.screenHeight = getHeight();		
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0x000000);
			
			// The soft key bar is rebuilt on each paint: the right label reads "Clear" while the
			// OTP field has focus and "Exit" otherwise, matching the right soft key handling in
			// keyPressed.
			switch (buttonIndex)
			{
				case 0:
					System.out.println("YOU ARE ON FIRST BUTTON...............");
					otpInput.focused = false;
					softMenu = new SoftKeyMenu("Menu", "Exit", menuItems);
					break;
				case 1:
					otpInput.focused = true;
					scrolledUp = false;
					softMenu = new SoftKeyMenu("Menu", "Clear", menuItems);
					break;
				case 2:
					System.out.println("YOU ARE ON SECOND BUTTON...............");
					otpInput.focused = false;
					softMenu = new SoftKeyMenu("Menu", "Exit", menuItems);
					break;	

			}
			logo.getHeight();
			
			// A non-empty otpDefaultMessage shows that text with an 8-character field. Otherwise the SMS
			// instructions are shown with a 6-character field.
			if(RechargeResponseHandler.otpDefaultMessage.trim().length()!=0)
			{
				{				
		
					g.setColor(0x000000);
					g.setFont(AppConstants.boldSmallFont); 
					
	
					// description
					String[] desLines = Validator.wrapText(RechargeResponseHandler.otpDefaultMessage, AppConstants.plainFont, getWidth()-10);
					// Ends as the number of wrapped lines at 20 px each; with 3 lines the
					// separator lands at contentY+110, the label at +120, the box at +140 and the
					// submit button at +170.
					int desLinesLength = 0;
					for(int i = 0; i < desLines.length; i++)	
					{
						g.drawString(desLines[i], AppConstants.smallSpacing, contentY + 20 + i*20,Graphics.TOP | Graphics.LEFT);
						desLinesLength = i+1;
					}
					
					if(getWidth() == 320)
					{
						g.drawImage(lineWide, AppConstants.smallSpacing-10, contentY +( desLinesLength*20)+50,Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						g.drawImage(lineNarrow, AppConstants.smallSpacing-10, contentY +( desLinesLength*20)+50,Graphics.TOP | Graphics.LEFT);
					}
					
					g.setColor(0x000000);
					g.setFont(AppConstants.boldSmallFont); 
					g.drawString("Enter OTP (One Time Password)", AppConstants.smallSpacing, contentY +(desLinesLength*20) + 60,Graphics.TOP | Graphics.LEFT);
					
					g.drawImage(otpBoxImage, AppConstants.smallSpacing, contentY+(desLinesLength*20)+80,Graphics.TOP | Graphics.LEFT);
					// The field's position follows the same offsets as its box image, using inputY
					// so it scrolls in step with the content.
					otpInput.setLayout(AppConstants.largeSpacing, inputY+(desLinesLength*20)+80, 8);
					
					if(buttonIndex<=0)
					{
						g.drawImage(submitImage, AppConstants.smallSpacing, contentY+(desLinesLength*20)+110,Graphics.TOP | Graphics.LEFT);
						
					}else if(buttonIndex==1)
					{
						System.out.println("COUNT POS 1  "+buttonIndex);	
						g.drawImage(submitImage, AppConstants.smallSpacing, contentY+(desLinesLength*20)+110,Graphics.TOP | Graphics.LEFT);
						
						
					}else if(buttonIndex==2)
					{
						System.out.println("COUNT POS 2  "+buttonIndex);	
						g.drawImage(submitFocusImage, AppConstants.smallSpacing, contentY+(desLinesLength*20)+110,Graphics.TOP | Graphics.LEFT);
						
					}
					
					// After the field is painted, the top 50 px band is cleared and the logos are
					// redrawn, hiding any content that scrolled up underneath the header.
					otpInput.paint(g);
					g.setColor(0xFFFFFF);
					g.fillRect(0, 0, getWidth(), 50);
					g.drawImage(logo, AppConstants.smallSpacing, AppConstants.smallSpacing,Graphics.TOP | Graphics.LEFT);
					g.drawImage(payLogo, getWidth()-5, 15,Graphics.TOP | Graphics.RIGHT);        
					g.drawImage(verisignIcon, getWidth()-10, contentY+(desLinesLength*20)+110,Graphics.TOP | Graphics.RIGHT);
				}
			}
			
			else
			{
				{				
					
					g.setColor(0x000000);
					g.setFont(AppConstants.boldSmallFont); 
					String heading = "To get One Time Password for your " + RechargeResponseHandler.otpBankName.trim() + " card";
					// The heading wraps to the full width and the instructions to width-10; the
					// instructions start below the heading's lines, so every later offset adds
					// both line counts.
					String[] desLines = Validator.wrapText(heading, AppConstants.boldSmallFont, getWidth());
					for(int i = 0; i < desLines.length; i++)	
					{
						g.drawString(desLines[i], AppConstants.smallSpacing, contentY + i*20,Graphics.TOP | Graphics.LEFT);
					}
					
					g.setColor(0x000000);
					g.setFont(AppConstants.plainFont); 
					String txtDes = "send SMS "+RechargeResponseHandler.otpSmsKeyword.trim()+" "+RechargeResponseHandler.otpCardNumber.trim() +" to "+RechargeResponseHandler.otpSmsNumber.trim()+" from your registered mobile. OTP valid for "+RechargeResponseHandler.otpValidity +" only. You will receive OTP via SMS." ;
					String[] desLines2 = Validator.wrapText(txtDes, AppConstants.plainFont, getWidth() - 10);

					// description
					int desLinesLength = 0;
					for(int i = 0; i < desLines2.length; i++)	
					{
						g.drawString(desLines2[i], AppConstants.smallSpacing, contentY + (desLines.length*20) + i*20,Graphics.TOP | Graphics.LEFT);
						desLinesLength = i+1;
					}
					
										
					if(getWidth() == 320)
					{
						g.drawImage(lineWide, AppConstants.smallSpacing-10, contentY +( desLines.length*20) + (desLinesLength*20)+50,Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						g.drawImage(lineNarrow, AppConstants.smallSpacing-10, contentY +( desLines.length*20) + (desLinesLength*20)+50,Graphics.TOP | Graphics.LEFT);
					}
					
					g.setColor(0x000000);
					g.setFont(AppConstants.boldSmallFont); 
					g.drawString("Enter OTP (One Time Password)", AppConstants.smallSpacing, contentY +(desLines.length*20) + (desLinesLength*20) + 60,Graphics.TOP | Graphics.LEFT);
					
					g.drawImage(otpBoxImage, AppConstants.smallSpacing, contentY+(desLines.length*20) + (desLinesLength*20)+80,Graphics.TOP | Graphics.LEFT);
					otpInput.setLayout(AppConstants.largeSpacing, inputY+(desLines.length*20) + (desLinesLength*20)+80, 6);
					
					if(buttonIndex<=0)
					{
						g.drawImage(submitImage, AppConstants.smallSpacing, contentY+(desLines.length*20) + (desLinesLength*20)+110,Graphics.TOP | Graphics.LEFT);
						// The generate button sits just below the instructions, above the
						// separator at +50, and uses its focused image only when buttonIndex is 0.
						g.drawImage(generateFocusImage, AppConstants.smallSpacing, contentY+(desLines.length*20) + (desLinesLength*20)+10,Graphics.TOP | Graphics.LEFT);
						
					}else if(buttonIndex==1)
					{
						System.out.println("COUNT POS 1  "+buttonIndex);	
						g.drawImage(submitImage, AppConstants.smallSpacing, contentY+(desLines.length*20) + (desLinesLength*20)+110,Graphics.TOP | Graphics.LEFT);
						g.drawImage(generateImage, AppConstants.smallSpacing, contentY+(desLines.length*20) + (desLinesLength*20)+10,Graphics.TOP | Graphics.LEFT);
						
					}else if(buttonIndex==2)
					{
						System.out.println("COUNT POS 2  "+buttonIndex);	
						g.drawImage(submitFocusImage, AppConstants.smallSpacing, contentY+(desLines.length*20) + (desLinesLength*20)+110,Graphics.TOP | Graphics.LEFT);
						g.drawImage(generateImage, AppConstants.smallSpacing, contentY+(desLines.length*20) + (desLinesLength*20)+10,Graphics.TOP | Graphics.LEFT);
						
					}
					
					otpInput.paint(g);
					g.setColor(0xFFFFFF);
					g.fillRect(0, 0, getWidth(), 50);
					g.drawImage(logo, AppConstants.smallSpacing, AppConstants.smallSpacing,Graphics.TOP | Graphics.LEFT);
					g.drawImage(payLogo, getWidth()-5, 15,Graphics.TOP | Graphics.RIGHT);        
					g.drawImage(verisignIcon, getWidth()-10, contentY+(desLines.length*20) + (desLinesLength*20)+110,Graphics.TOP | Graphics.RIGHT);
				}
			}
			
			// The banner is drawn after the top band and overlaps it at y 45. A width of exactly
			// 320 selects the wide image and the system font instead of the bitmap font.
			if(getWidth() == 320)
			{
				g.drawImage(bannerWide, 0, 45,Graphics.TOP | Graphics.LEFT);
				g.setColor(0xFFFFFF);
				g.setFont(AppConstants.plainFont);
				String plan = "Recharge "+MobileNumberCanvas.mobileNumber.trim()+" with Rs. "+RechargeAmountField.text.trim();
				g.drawString(plan,5,45,Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				g.drawImage(bannerNarrow, 0, 45,Graphics.TOP | Graphics.LEFT);
				g.setColor(0xFFFFFF);
				BitmapFont bigFont = AppConstants.tahomaBoldFont;
				String plan = "Recharge "+MobileNumberCanvas.mobileNumber.trim()+" with Rs. "+RechargeAmountField.text.trim();
				bigFont.drawString(g, plan, 5, 50,Graphics.TOP | Graphics.LEFT, 0);
			}
			
			// Overlays are drawn last so they cover the screen; setting the shown flag here is
			// what makes keyPressed start forwarding keys to them.
			if(OtpRechargeCanvas.showSmsPrompt)
			{
            	OtpRechargeCanvas.smsPromptShown = true;
            	smsPrompt.paint(g);
			}
            if(OtpRechargeCanvas.showExitDialog)
			{
            	OtpRechargeCanvas.exitDialogShown = true;
            	exitDialog.paint(g);
			}
            
            
            ProcessingCanvas.refreshScreenId = 3;
			// On the first paint of a wait, the animation thread is started before drawing, so
			// that first paint draws the overlay twice.
			if(awaitingResponse && waitFirstFrame)
			{
 				waitFirstFrame = false;
				ProcessingCanvas.processing = true;
				waitScreen.startAnimation();
				waitScreen.drawProcessing(g);
			}
        	if(awaitingResponse)
			{
        		waitScreen.drawProcessing(g);
			}
			
        	// The soft key labels, or the open menu with menuIndex highlighted, are painted on top
        	// of everything, including the overlays.
        	if(!showingMenu)
        	{
        		softMenu.paintLabels(this, g);
        	}
        	else
        	{
        		softMenu.paintMenu(this, g,menuIndex);
        	}
		}	
		catch(Exception e){System.out.println("exception in reload............"+e);}
	}

  	/**
  	 * Repaints the buffer and pushes it to the display; callers use this right after showing this
  	 * screen.
  	 */
  	public final void refresh() 
	{
		paintScreen(screenGraphics);
		flushGraphics();
	}
	protected final void keyPressed(int key)
	{
		System.out.println("in keypressed:::::"+key);
		// With keys blocked, only the overlay routing after this block runs.
		if(acceptingKeys)
		{
			// The menu length is used below to wrap menuIndex.
			int length = softMenu.getOptions().length;
			menuItems = softMenu.getOptions();
			
			// right soft key
			if(key == -7)
			{
				if(showingMenu)
				{
					showingMenu = false;
					paintScreen(screenGraphics);
				}
				else
				{
					// With the field focused, the right soft key sends -8 to the field; on either
					// button it opens the exit dialog and blocks this screen's keys.
					if(buttonIndex == 1)
					{
						if(buttonIndex == 1)
						{
							// clear key
							otpInput.keyPressed(-8);
						}
						
					}
					else if(buttonIndex == 0 || buttonIndex == 2)
					{
						showExitDialog = true;
						acceptingKeys = false;
					}
				}
			}
			// down key
			else if(key == -2)
			{
				if(showingMenu)
				{
					// Menu movement wraps; with the four items, pressing down on index 3 returns
					// to 0.
					menuIndex++;
					if (menuIndex > length-1)
					{
						menuIndex = 0;
					}
				}
				else
				{
					// Moving down scrolls when the new row passes height-170; on a 320-high screen
					// the limit is 150, index 1 gives 128 and does not scroll, while index 2 gives
					// 183 and shifts inputY to 18 and contentY to 15.
					if(buttonIndex< 2)
					{
						buttonIndex++;
						
						 if((getHeight()-170 < inputY + (buttonIndex*55)) || (getHeight()-170 < contentY + (buttonIndex*55)))
						{
							
								inputY = inputY-55;
								contentY = contentY-55;
								scrolledUp=true;
								repaint();
							
						}
					}
					else if( buttonIndex== 2)
					{
						buttonIndex = 2;
					}
				}
				paintScreen(screenGraphics);	
					
			}
			// up key
			else if(key == -1)
			{
				if(showingMenu)
				{
					menuIndex--;
					if (menuIndex < 0)
					{
						menuIndex = length-1;
					}
				}
				else
				{
					if( buttonIndex== 0)
					{
						buttonIndex = 0;
					}
					else
					{
						buttonIndex--;
						
						
					    
							// Trace from the scrolled state: moving 2 to 1 matches no branch, and
							// the paint that follows clears scrolledUp; moving 1 to 0 then matches
							// the last branch because 18 and 15 are below 73, restoring 73 and 70.
							if(scrolledUp && inputY+55>inputY+(buttonIndex*55) && inputY+55>contentY+(buttonIndex*55))

						{	
								inputY = inputY+55;
								contentY = contentY+55;
								repaint();
								
								
								
						}
							else if(scrolledUp && (inputY + (buttonIndex*55)==73) && (contentY + (buttonIndex*55)==73))
							{
								inputY = inputY+55;
								contentY = contentY+55;
								repaint();
					
							}
							
							
							else if(inputY + (buttonIndex*55)<73 && contentY + (buttonIndex*55)<73)
						{
								inputY = inputY+55;
								contentY = contentY+55;
								repaint();
						}	
						
						
							
					}
					
	
				}
				paintScreen(screenGraphics);
			}
			// fire key
			else if(key == -5)
			{
				if(showingMenu)
				{
					showingMenu = false;
					// Menu items map by index to Go (act on the focused button), Back, About and
					// Exit.
					switch (menuIndex) 
					{
						case 0:
						{
							if(buttonIndex == 2)
							{
								// The OTP is read through PaymentInputField's static text; an
								// empty or under-6-character OTP shows a dialog, and otherwise the
								// request is sent only if the mobile number has 10 characters, one
								// of the two lists is not on "Select" and an amount is set, with
								// nothing happening when these fail.
								if(((PaymentInputField.getText()).trim().length())==0)
								{
									
									
									app.showDialog("Please enter your valid OTP (One Time Password)!");
									
									
								}
								else if(((PaymentInputField.getText()).trim().length())<6)
								{
									app.showDialog("Please enter your valid OTP (One Time Password)!");
								}
								else if(MobileNumberCanvas.mobileNumber.length()==10 && (!(CustomDropDown.options[CustomDropDown.selectedOption].equals("Select") ) || !OptionListCanvas.options[OptionListCanvas.selectedOption].equals("Select")) && (RechargeAmountField.text.length()!=0  ))
								{
									// The wait flag is set and painted before the request, so the
									// processing overlay is in the buffer when keyPressed flushes
									// at its end.
									awaitingResponse = true;
									
									paintScreen(screenGraphics);
							    	
									try
							    	{
										app.controller.sendVerifyRequest(Main.IMEI,RechargeResponseHandler.otpTransactionId.trim(),PaymentInputField.text.trim());
							    	}
							    	catch(Exception e)
							    	{
							    		// Undoing the wait state, including waitFirstFrame, lets
							    		// the next wait start the animation again.
							    		awaitingResponse = false;
							    		ProcessingCanvas.processing = false;
							    		waitFirstFrame = true;
							    		app.showDialog(e.toString());
							    	}	
								}	
							}
							
							else if(buttonIndex == 0)
							{
								
								showSmsPrompt = true;
								acceptingKeys = false;
								awaitingResponse = false;
								
								
								
							}
							
							break;
						}
						case 1:
						{
							otpInput.setText("");
							// Back clears the OTP and the wait state, then returns to whichever
							// recharge screen's active flag is set; the two mobile screens are
							// chosen only while freshNavigation, set true by the constructor, is
							// still true.
							RechargeCanvas4.firstLoadingFrame = true;
							RechargeCanvas5.firstLoad = true;
							awaitingResponse = false;
							ProcessingCanvas.processing = false;
							
							if (RechargeCanvas5.active && freshNavigation) 
							{
								app.showMobileRechargeSavedCardScreen();
								app.mobileRechargeSavedCardScreen.refresh();
								freshNavigation=false;
							}
							else if (RechargeCanvas4.active && freshNavigation) 
							{
								app.showMobileRechargeNewCardScreen();
								app.mobileRechargeNewCardScreen.refresh();
								freshNavigation=false;
							}
							else if(RechargeCanvas.active)
							{
								app.showDTHRechargeSavedCardScreen();
							}
							else if(RechargeCanvas2.active)
							{
								app.showDTHRechargeNewCardScreen();
							}
							
							break;
						}
						case 2:
						{
							// The alert has no timeout and is shown through
							// AppConstants.mainInstance, with this canvas passed alongside it.
							Alert alert=new Alert("Paytm", AppConstants.appDescription,null,AlertType.INFO);
							alert.setTimeout(Alert.FOREVER);
							AppConstants.mainInstance.setCurrDisp(alert,this);

							break;
						}
						case 3:
						{
							// Exit from the menu behaves like the right soft key on a button.
							showExitDialog = true;
							acceptingKeys = false;
							break;
						}
					}
				}
				
				else
				{
					// Fire outside the menu does the same as the menu's Go item for the focused
					// button.
					if(buttonIndex == 2)
					{
						if(((PaymentInputField.getText()).trim().length())==0)
						{
							
							app.showDialog("Please enter your valid OTP (One Time Password)!");
							
							
						}
						else if(((PaymentInputField.getText()).trim().length())<6)
						{
							app.showDialog("Please enter your valid OTP (One Time Password)!");
						}
						else if(MobileNumberCanvas.mobileNumber.length()==10 && (!(CustomDropDown.options[CustomDropDown.selectedOption].equals("Select") ) || !OptionListCanvas.options[OptionListCanvas.selectedOption].equals("Select")) && (RechargeAmountField.text.length()!=0  ))
						{
							awaitingResponse = true;
							
							paintScreen(screenGraphics);
					    	
							try
					    	{
								app.controller.sendVerifyRequest(Main.IMEI,RechargeResponseHandler.otpTransactionId.trim(),PaymentInputField.text.trim());
					    	}
					    	catch(Exception e)
					    	{
					    		awaitingResponse = false;
					    		ProcessingCanvas.processing = false;
					    		waitFirstFrame = true;
					    		app.showDialog(e.toString());
					    	}	
						}	
					}
					
					else if(buttonIndex == 0)
					{
						
						showSmsPrompt = true;
						acceptingKeys = false;
						awaitingResponse = false;
						
					}
					
				}
				
			}
			// left soft key
			else if(key == -6)
			{
				// The left soft key only opens the menu and does not close it; the right soft key
				// or fire closes it.
				if(!showingMenu)
				{
					showingMenu = true;
				}
				paintScreen(screenGraphics);
			}
			
			// While the field has focus it also receives every key handled above, including a
			// right soft key that has already sent -8.
			if(otpInput.focused)
			{
				otpInput.keyPressed(key);
				paintScreen(screenGraphics);
			}
		}		
		// Routing sits outside the acceptingKeys check so the overlays get keys while this screen
		// is blocked; the SMS prompt takes precedence over the exit dialog.
		if(OtpRechargeCanvas.smsPromptShown)
		{
			System.out.println("inside the keyOtpFlag");
			if(OtpRechargeCanvas.showSmsPrompt)
			{
				smsPrompt.keyPressed(key);
				paintScreen(screenGraphics);
			}
		}
		else if(OtpRechargeCanvas.exitDialogShown)
		{
			System.out.println("inside the keyExitFlag");
			if(OtpRechargeCanvas.showExitDialog)
			{
				exitDialog.keyPressed(key);
				paintScreen(screenGraphics);
			}
		}
		// The paintScreen calls above draw only into the buffer; this final paint and flush make
		// every change visible.
		paintScreen(screenGraphics);
		flushGraphics();		
	}

}
