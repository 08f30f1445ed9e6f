/*
 * Shows a Yes/No exit confirmation that host screens paint over themselves by calling paint with
 * their own Graphics. Key handling runs only while one of the host screens' static exit flags is
 * set, and the host forwards its keys here. Yes (selection 0) destroys the MIDlet. No (selection
 * 1) finds the host by comparing Main's current displayable against each known screen, clears that
 * screen's dialog and key-blocking flags, and re-shows and refreshes it.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppConstants;
import unnamed.ImageRegistry;

public final class ExitConfirmCanvas extends Canvas 
{
	private Main app;
	/**
	 * 0 means the left Yes image is highlighted and 1 the right No image; the key cases below keep
	 * it within 0..1.
	 */
	private int selection = 0;
	private int dialogX=0;
	private int dialogY=0;
	/**
	 * paint draws the outline at dialogWidth+1 by dialogHeight+1 and the fill 1 px inside it, so
	 * the fill never covers the border.
	 */
	private int dialogWidth=200;
	private int dialogHeight=110;
	private Image questionIcon;
	private Image rightPlainIcon;
	private Image rightSelectedIcon;
	private Image leftPlainIcon;
	private Image leftSelectedIcon;

	
	public ExitConfirmCanvas(Main midlet)
	{
		// Images are fetched once here and reused on every paint.
		questionIcon = ImageRegistry.getInstance().getDialogAppIconImage();
		rightPlainIcon = ImageRegistry.getInstance().getNoImage();
		rightSelectedIcon = ImageRegistry.getInstance().getNoSelectedImage();
		leftPlainIcon = ImageRegistry.getInstance().getYesImage();
		leftSelectedIcon = ImageRegistry.getInstance().getYesSelectedImage();
		app = midlet;
		setFullScreenMode(true);
	}
	
	protected final void keyPressed(int key) 
	{
		// Keys are ignored unless some host has marked its exit dialog as shown; for example,
		// OtpRechargeCanvas sets exitDialogShown only after it has painted this dialog.
		if(MobileRechargeScreen.exitFlag || RechargeCanvas5.keyExitFlag || RechargeCanvas4.exitShown || RechargeCanvas3.exitActive ||  RechargeCanvas.exitVisible ||  RechargeCanvas2.exitActive ||  OtpRechargeCanvas.exitDialogShown)
		{
			switch (key) {
			// fire key
			case -5:
				if(selection == 0)
				{
					// Yes ends the application at once, with no other cleanup done here.
					app.destroyApp(true);
				}
				else if(selection == 1)
				{
					// No returns to the screen the dialog is painted on, the one on view.
					Displayable from = app.getCurrDisplayable();
					// Screens are matched by identity against the displayable currently on view;
					// if none matches, no flags are cleared and the host keeps showing the dialog.
					if(from == app.mobileRechargeSavedCardScreen)
					{
						// Clearing both flags stops the host from painting this dialog, and
						// setting its input flag lets the host handle keys again; refresh then
						// repaints the host without the overlay.
						RechargeCanvas5.keyExitFlag = false;
						RechargeCanvas5.exitRequested = false;
						RechargeCanvas5.inputEnabled = true;
						app.showMobileRechargeSavedCardScreen();
						app.mobileRechargeSavedCardScreen.refresh();
					}
					else if (from == app.mobileRechargeNewCardScreen) 
					{
						RechargeCanvas4.exitShown = false;
						RechargeCanvas4.exitRequested = false;
						RechargeCanvas4.keyEnabled = true;
						app.showMobileRechargeNewCardScreen();
						app.mobileRechargeNewCardScreen.refresh();
					}
					else if (from == app.mobileRechargeScreen) 
					{
						MobileRechargeScreen.exitFlag= false;
						MobileRechargeScreen.exitRequested = false;
						MobileRechargeScreen.mainScreenActive = true;
						app.showMobileRechargeScreen();
						app.mobileRechargeScreen.refresh();
					}
					 else if (from == app.otpRechargeScreen) 
					{
						// clearing OTP variables 
						OtpRechargeCanvas.exitDialogShown = false;
						// Only the show flag is cleared here; the OTP screen has no separate
						// request flag to reset.
						OtpRechargeCanvas.showExitDialog = false;
						// accept keys again
						OtpRechargeCanvas.acceptingKeys = true;
						app.showOTPRechargeScreen();
						app.otpRechargeScreen.refresh();
					}
					else if (from == app.dthRechargeScreen)
					{
						RechargeCanvas3.exitActive = false;
						RechargeCanvas3.exitRequested = false;
						RechargeCanvas3.keysEnabled = true;
						app.showDTHRechargeScreen();
						app.dthRechargeScreen.refresh();
					}
					else if (from == app.dthRechargeSavedCardScreen)
					{
						RechargeCanvas.exitVisible = false;
						RechargeCanvas.exitActive = false;
						RechargeCanvas.inputEnabled = true;
						app.showDTHRechargeSavedCardScreen();
						app.dthRechargeSavedCardScreen.refresh();
					}
					else if (from == app.dthRechargeNewCardScreen)
					{
						RechargeCanvas2.exitActive = false;
						RechargeCanvas2.exitRequested = false;
						RechargeCanvas2.keysEnabled = true;
						app.showDTHRechargeNewCardScreen();
						app.dthRechargeNewCardScreen.refresh();
					}
				}
				
				break;
				
			// up key
			case -1:
				// Up and left lower the selection but stop at 0, so from Yes they do nothing.
				if(selection == 0)
				{
					selection = 0;
				}
				else
				{
					selection--;
				}
				break;
			// down key
			case -2:
				// Down and right raise the selection to at most 1; for example, 0 becomes 1 and a
				// second press leaves it at 1.
				if(selection <= 0)
				{
					selection++;
				}
				else
				{
					selection = 1;
				}
				break;
				
			// right key
			case -4:
				if(selection <= 0)
				{
					selection++;
				}
				else
				{
					selection = 1;
				}
				break;
			// left key
			case -3:
				if(selection == 0)
				{
					selection = 0;
				}
				else
				{
					selection--;
				}
				break;
			}
		}
	}

	protected final void paint(Graphics g) {
		// The box is centred horizontally because 100 is half of dialogWidth, while 75 exceeds
		// half of dialogHeight, so it sits 20 px above centre; on a 240x320 screen dialogX is 20
		// and dialogY is 85.
		dialogX = (this.getWidth()/2)-100;
		dialogY = (this.getHeight()/2)-75;
		// No background is cleared, so the dialog is drawn straight over whatever the host painted
		// first.
		g.setColor(0xfd9500);
		g.drawRoundRect(dialogX, dialogY, dialogWidth+1, dialogHeight+1, 10, 10);
		g.setColor(0xFFFFFF);
		g.fillRoundRect(dialogX+1, dialogY+1, dialogWidth, dialogHeight, 10, 10);	
		g.drawImage(questionIcon, dialogX+30, dialogY+40,Graphics.HCENTER | Graphics.VCENTER);
		
		// A width of exactly 320 selects the smaller bold font and a three-space indent; every
		// other width uses the medium bold font and two spaces.
		if(this.getWidth() == 320)
		{
			g.setFont(AppConstants.boldSmallFont);
		}
		else
		{
			g.setFont(AppConstants.boldMediumFont);
		}		
		g.setColor(0x000000);
		if(this.getWidth() == 320)
		{
			g.drawString("   Do you want to",dialogX+55,dialogY+20,0);
			g.drawString("   exit Paytm?",dialogX+55,dialogY+40,0);
		}
		else
		{
			g.drawString("  Do you want to",dialogX+55,dialogY+20,0);
			g.drawString("  exit Paytm?",dialogX+55,dialogY+40,0);		
		}		
			switch (selection) {
			case 0:
				System.out.println("YOU ARE ON YES BUTTON...............");
				break;
			case 1:
				System.out.println("YOU ARE ON NO BUTTON...............");
				break;
		}
		
		// Yes is anchored by its left edge at dialogX+20 and No by its right edge at dialogX+180,
		// giving equal 20 px insets in the 200 px box; only the highlighted button uses its
		// selected image.
		if(selection==0)
		{
			g.drawImage(leftSelectedIcon, dialogX+20, dialogY+70,Graphics.TOP | Graphics.LEFT);
			g.drawImage(rightPlainIcon, dialogX+180, dialogY+70,Graphics.TOP | Graphics.RIGHT);  
		}
		else if(selection==1)
		{
			g.drawImage(rightSelectedIcon, dialogX+180, dialogY+70,Graphics.TOP | Graphics.RIGHT);  
			g.drawImage(leftPlainIcon, dialogX+20, dialogY+70,Graphics.TOP | Graphics.LEFT);
		}
		
    }
}
