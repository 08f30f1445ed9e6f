/*
 * Shows a full-screen Yes/No confirmation box with five text lines and an icon, and acts on the
 * choice. keyPressed moves a two-state selection and repaints, and paint recomputes the box
 * position from the current screen width on every call, drawing the focused image for whichever
 * button is selected. Pressing fire on Yes sends an SMS built from ServerResponseHandler's number
 * and keyword plus OtpRechargeCanvas.smsTarget. Either choice then resets three OtpRechargeCanvas
 * flags and returns to the OTP recharge screen.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppResources;
import unnamed.ResourceImages;
import unnamed.SmsMessage;
import unnamed.ServerResponseHandler;

public final class ConfirmationCanvas extends Canvas {

	/**
	 * Five caller-supplied strings drawn at fixed offsets: the first and second share one row, the
	 * third and fourth the next row, and the fifth sits alone on a third row.
	 */
	private String firstLine, secondLine, thirdLine, fourthLine, fifthLine; 				
	private Main main;
	// 0 = Yes button, 1 = No button
	private int selectedButton = 0;
	/**
	 * Top-left corner of the box; paint sets both before drawing, so the initial zeros are never
	 * used.
	 */
	private int x = 0, y = 0;
	private int rectWidth = 220;
	private int rectHeight = 140;
	private Image iconImage;
	private Image noButtonUnfocusedImage;
	private Image noButtonFocusedImage;
	private Image yesButtonUnfocusedImage;
	private Image yesButtonFocusedImage;

	public ConfirmationCanvas(Main main, String firstLine, String secondLine, String thirdLine, String fourthLine, String fifthLine) {
		iconImage=ResourceImages.getInstance().getMessageIcon();
		noButtonUnfocusedImage=ResourceImages.getInstance().getNo();
		noButtonFocusedImage=ResourceImages.getInstance().getNoSelected();
		yesButtonUnfocusedImage=ResourceImages.getInstance().getYes();
		yesButtonFocusedImage=ResourceImages.getInstance().getYesSelected();
		this.main=main;
		this.firstLine=firstLine;
		this.secondLine = secondLine;
		this.thirdLine = thirdLine;
		this.fourthLine = fourthLine;
		this.fifthLine = fifthLine;
		setFullScreenMode(true);
	}

	protected final void keyPressed(int keyCode) {
		switch(keyCode)
		{
		// Down and right both move toward No and stop there, while up and left move toward Yes and
		// stop there. Example: from 0, right gives 1, and a second right leaves 1.
		case -2: // down
			if (selectedButton <= 0)
				selectedButton++;
			else
				selectedButton = 1;
			break;
		case -3: // left
			if (selectedButton == 0)
				selectedButton = 0;
			else
				selectedButton--;
			break;
		case -4: // right
			if (selectedButton <= 0)
				selectedButton++;
			else
				selectedButton = 1;
			break;
		case -1: // up
			if (selectedButton == 0)
				selectedButton = 0;
			else
				selectedButton--;
			break;
		case -5: // fire
			// Both branches reset the same three OtpRechargeCanvas flags before switching screens.
			// Only Yes sends the SMS, whose body is the keyword and the target joined by one
			// space.
			if (selectedButton == 0){
				SmsMessage.sendSms(ServerResponseHandler.otpSmsNumber.trim(), 
						ServerResponseHandler.otpSmsKeyword.trim() + " "+OtpRechargeCanvas.smsTarget.trim());
				OtpRechargeCanvas.smsPromptShown=false;
				OtpRechargeCanvas.showSmsPrompt=false;
				OtpRechargeCanvas.waitFirstFrame=true;
				main.showOTPRechargeScreen();
			}	
			else if(selectedButton == 1) {
				OtpRechargeCanvas.smsPromptShown=false;
				OtpRechargeCanvas.showSmsPrompt=false;
				OtpRechargeCanvas.waitFirstFrame=true;
				main.showOTPRechargeScreen();
			}	
			break;
		}
		repaint();
	}

	protected final void paint(Graphics g) {
		// centre the dialog box on the screen
		if (getWidth() >= 320) {
			rectWidth = 230;
			rectHeight = 140;
			x = getWidth() / 2 - 120;
			y = getHeight() / 2 - 75;
		} else {
			rectWidth = 220;
			rectHeight = 140;
			x = getWidth() / 2 - 110;
			y = getHeight() / 2 - 75;
		}

		g.setColor(0xfd9500);
		// The outline is one pixel larger than the white fill drawn inside it at (x+1, y+1), so
		// the orange border stays visible around the fill.
		g.drawRoundRect(x, y, rectWidth+1, rectHeight+1, 10, 10);
		g.setColor(0xffffff);
		g.fillRoundRect(x+1, y+1, rectWidth, rectHeight, 10, 10);

		g.setFont(AppResources.plainSmallFont);
		g.setColor(0x000000);
		// MIDP treats anchor 0 as TOP|LEFT, so each offset gives the top-left corner of its text.
		g.drawString(firstLine, x+50, y+20, 0);
		g.setColor(0x000000);
		g.drawString(secondLine, x+90, y+20, 0);
		g.setColor(0x000000);
		g.drawString(thirdLine, x+50, y+40, 0);
		g.setColor(0x000000);
		g.drawString(fourthLine, x+120, y+40, 0);
		g.setColor(0x000000);
		g.drawString(fifthLine, x+50, y+60, 0);
		g.drawImage(iconImage, x+30, y+40,	Graphics.HCENTER|Graphics.VCENTER);

		switch (selectedButton) 
		{
		case 0:
			System.out.println("YOU ARE ON YES BUTTON...............");
			break;
		case 1:
			System.out.println("YOU ARE ON NO BUTTON...............");
			break;
		}

		if(selectedButton == 0){
			// Yes is anchored by its left edge at x+30 and No by its right edge at x+190, so the
			// pair keeps the same outer edges whatever the image widths.
			g.drawImage(yesButtonFocusedImage,
					x+30, y+95,
					Graphics.LEFT|Graphics.TOP);	
			g.drawImage(noButtonUnfocusedImage, 
					x+190, y+95,
					Graphics.RIGHT|Graphics.TOP);
		}
		else if(selectedButton == 1) {
			g.drawImage(noButtonFocusedImage,
					x+190, y+95,
					Graphics.RIGHT|Graphics.TOP);
			g.drawImage(yesButtonUnfocusedImage,
					x+30, y+95,
					Graphics.LEFT|Graphics.TOP);
		}			
	}
}
