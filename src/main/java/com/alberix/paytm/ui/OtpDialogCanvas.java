package com.alberix.paytm.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppConstants;
import unnamed.HttpResponse;
import unnamed.ImageRegistry;
import unnamed.RechargeResponseHandler;

/**
 *
 * OTP Dialog Canvas.
 *
 */
public final class OtpDialogCanvas extends Canvas
{
	/**
	 * Main Initializer
	 */
	private Main mainMidlet;

	/**
	 * Header Texts
	 */
	private String line1;

	private String line2;

	private String line3;

	private String line4;

	private String line5;

   /**
	   * selected button index
	   */
	private int selectedButton = 0;

	/**
	 * Left side position
	 */
	private int dialogX = 0;

	/**
	 * Top side position
	 */
	private int dialogY = 0;

	/**
	 * Dialog Screen Width
	 */
	private int dialogWidth = 220;

	/**
	 * Dialog Screen Height
	 */
	private int dialogHeight = 140;
    
	/**
	 * icon image name
	 */
	private Image iconImage;
	
	/**
	 * Buttons Icons
	 */
	private Image noIdleIcon,noFocusIcon,yesIdleIcon,yesFocusIcon;
	
	
	/**
	 * Constructor
	 * @param mainMidlet
	 * @param line1
	 * @param line2
	 * @param line3
	 * @param line4
	 * @param line5
	 */
	public OtpDialogCanvas(Main mainMidlet, String line1, String line2, String line3, String line4, String line5)
	{
		iconImage = ImageRegistry.getInstance().getMsgIconImage();
		noIdleIcon = ImageRegistry.getInstance().getNoImage();
		noFocusIcon = ImageRegistry.getInstance().getNoSelectedImage();
		yesIdleIcon = ImageRegistry.getInstance().getYesImage();
		yesFocusIcon = ImageRegistry.getInstance().getYesSelectedImage();
		
		this.mainMidlet = mainMidlet;
		this.line1 = line1;
		this.line2 = line2;
		this.line3 = line3;
		this.line4 = line4;
		this.line5 = line5;
		
		/** Set fullscreen mode **/
		setFullScreenMode(true);
	}
    
	/**
	 * Key press event handler, using raw device key codes
	 */
	protected final void keyPressed(int keyCode)
	{
		// The raw codes -1 to -5 stand for up, down, left, right and fire. selectedButton stays
		// within 0 (Yes) and 1 (No): right or down selects No, left or up selects Yes.
		switch (keyCode)
		{
		case -4: // right
			if(selectedButton<=0)
				selectedButton++;
			else
				selectedButton=1;
			break;
		case -3: // left
			if(selectedButton==0)
				selectedButton=0;
			else
				selectedButton--;
			break;
		case -2: // down
			if(selectedButton<=0)
				selectedButton++;
			else
				selectedButton=1;
			break;
		case -1: // up
			if(selectedButton==0)
				selectedButton=0;
			else
				selectedButton--;
			break;
		case -5: // fire
			//execute selected option
			if(selectedButton==0) {
				// Yes sends the OTP amount and a text made of the merchant id, one space, then
				// smsTarget.
				HttpResponse.sendSms(RechargeResponseHandler.otpSmsNumber.trim(), (RechargeResponseHandler.otpSmsKeyword.trim()+" "+OtpRechargeCanvas.smsTarget.trim()));
				// Both choices reset the same prompt flags and turn key input back on before
				// returning, so the OTP screen does not show the prompt again.
				OtpRechargeCanvas.smsPromptShown = false;
				OtpRechargeCanvas.showSmsPrompt = false;
				OtpRechargeCanvas.acceptingKeys = true;
				mainMidlet.showOTPRechargeScreen();
			}else if(selectedButton==1) {
				OtpRechargeCanvas.smsPromptShown = false;
				OtpRechargeCanvas.showSmsPrompt = false;
				OtpRechargeCanvas.acceptingKeys = true;
				mainMidlet.showOTPRechargeScreen();
			}
			break;
		}
		repaint();
	}
	
	/**
	 * Paint method for displaying the dialog
	 */
	protected final void paint(Graphics g)
	{
		// Only a 320-pixel-wide screen gets the 230-pixel dialog. For a 240x320 screen the dialog
		// starts at x = 120 - 110 = 10 and y = 160 - 75 = 85. For width 320, x = 160 - 120 = 40.
		if(this.getWidth() == 320) {
			dialogWidth = 230;
			dialogHeight = 140;
			dialogX = this.getWidth() / 2 - 120;
			dialogY = this.getHeight() / 2 - 75;
		} else {
			dialogWidth = 220;
			dialogHeight = 140;
			dialogX = this.getWidth() / 2 - 110;
			dialogY = this.getHeight() / 2 - 75;
		}
		//Draw dialog box
		g.setColor(0xfd9500);
		// The outline is one pixel larger than the fill, so an orange edge stays visible around
		// the white box.
		g.drawRoundRect(dialogX, dialogY, dialogWidth + 1, dialogHeight + 1, 10, 10);
		g.setColor(0xffffff);
		g.fillRoundRect(dialogX + 1, dialogY + 1, dialogWidth, dialogHeight, 10, 10);
		
		//Set font
		g.setFont(AppConstants.plainFont);
		//Draw the text message first -Line1
		g.setColor(0x000000);
		// An anchor of 0 means top-left. line1 shares a row with line2, which starts 40 pixels to
		// its right, so line1 must fit in that gap. line3 and line4 share the next row.
		g.drawString(line1,(dialogX+50),(dialogY+20),0);
		//Draw the text message first -Line2
		g.setColor(0x000000);
		g.drawString(line2,(dialogX+90),(dialogY+20),0);
		//Draw the text message first -Line3
		g.setColor(0x000000);
		g.drawString(line3,(dialogX+50),(dialogY+40),0);
		//Draw the text message first -Line4
		g.setColor(0x000000);
		g.drawString(line4,(dialogX+120),(dialogY+40),0);
		//Draw the text message first -Line5
		g.setColor(0x000000);
		g.drawString(line5,(dialogX+50),(dialogY+60),0);
		//draw the icon
		g.drawImage(iconImage, dialogX+30, dialogY+40, Graphics.VCENTER|Graphics.HCENTER);
		
		switch(selectedButton)
		{
			case 0:
				System.out.println("YOU ARE ON YES BUTTON...............");
				break;
			case 1:
				System.out.println("YOU ARE ON NO BUTTON...............");
				break;
		}
		//Draw the Yes and No button images
		if(selectedButton==0)
		{
			// Yes is left-anchored at x + 30 and No is right-anchored at x + 190, both at y + 95.
			// Only the selected button uses its focus image.
			g.drawImage(yesFocusIcon, dialogX+30, dialogY+95, Graphics.TOP|Graphics.LEFT);
			g.drawImage(noIdleIcon, dialogX+190, dialogY+95, Graphics.TOP|Graphics.RIGHT);
		}
		else if(selectedButton==1)
		{
			g.drawImage(noFocusIcon, dialogX+190, dialogY+95, Graphics.TOP|Graphics.RIGHT);
			g.drawImage(yesIdleIcon, dialogX+30, dialogY+95, Graphics.TOP|Graphics.LEFT);
		}
	}
}
