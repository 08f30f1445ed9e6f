/*
 * Draws a 200 by 200 dialog centred on the screen that asks for a mobile number and a nearby area,
 * and handles keys while it is open. A step counter from 0 to 3 picks the focus, in order the
 * number field, the area list, the submit button and the skip button; keyPressed changes it and
 * paint turns it into the fields' focus flags. Submit checks the number and area and skip does
 * not. Both hand control back to whichever recharge screen's static active flag is found first,
 * after clearing that screen's dialog flags. The static inAreaDialog flag decides whether keys go
 * to the dialog or to its expanded area list.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppConstants;
import unnamed.ImageRegistry;
import unnamed.MobileNumberCanvas;
import unnamed.OptionMenuCanvas;

public final class AreaScreen extends Canvas {
	private Main midlet;

	private MobileNumberCanvas mobileInput;
	private OptionMenuCanvas areaList;
	private int originX = 0;
	private int originY = 0;
	private int boxWidth = 200;
	private int boxHeight = 200;
	/**
	 * Focus position: 0 number field, 1 area list, 2 submit, 3 skip. keyPressed keeps it within 0
	 * to 3.
	 */
	private int step =0;
	/**
	 * While true, keyPressed handles keys itself. Fire on the area list clears it, and after that
	 * keys go to the list for as long as the list keeps focus.
	 */
	public static boolean inAreaDialog = true;
	public static boolean areaChosen = false;

	private Image mobileIcon;
	private Image areaIcon;
	private Image skipImage;
	private Image skipFocusImage;
	private Image submitImage;
	private Image submitFocusImage;

	/**
	 * Images come from the shared ImageRegistry. The two fields get no position here; paint sets
	 * their positions on every frame.
	 */
	public AreaScreen(Main midlet) {
		mobileIcon = ImageRegistry.getInstance().getTextBoxImage();
		areaIcon = ImageRegistry.getInstance().getDropDownImage();
		skipImage = ImageRegistry.getInstance().getSkipNowImage();
		skipFocusImage = ImageRegistry.getInstance().getSkipNowSelectedImage();
		submitImage = ImageRegistry.getInstance().getSubmitImage();
		submitFocusImage = ImageRegistry.getInstance().getSubmitSelectedImage();
		this.midlet = midlet;
		this.setFullScreenMode(true);
		mobileInput = new MobileNumberCanvas(1);
		areaList = new OptionMenuCanvas(midlet, 1);

	}
	/**
	 * Each arrow key moves step by one and returns at once, so the number field never sees arrows.
	 * Fire and all other keys can still reach the number field at the end.
	 */
	protected final void keyPressed(int keyCode) {
		// Focus flags on the fields are set only in paint, so a key acts on whatever had focus at
		// the last paint. The paint asked for here runs once this key is handled.
		repaint();
		if (inAreaDialog) {
			System.out.println("inside Area dialoge before key: "+keyCode);
			// Raw key codes: -1 up, -2 down, -3 left, -4 right, -5 fire
			if(keyCode == -4){
				// Right and down both advance, stopping at 3, the skip button.
				if (step < 3) {
					step++;
				}
				else{
					 step=3;
				}
				return;
			}
			if(keyCode == -2){
				if (step < 3) {
					step++;
				}
				else {
					step=3;
				}
				return;
			}
			if(keyCode == -1){
				// Up and left both go back, stopping at 0, the number field.
				if (step == 0) {
					 step=0;
				}
				else{
					step--;
				}
				return;
			}
			if(keyCode == -5){
				// Submit, at step 2, reads the number through the static
				// MobileNumberCanvas.getMobileNumber, not through this dialog's own field. The
				// trimmed text must have at least 10 characters, so "98765" fails. The area is
				// then looked up as areaList.options at the static OptionMenuCanvas.selectedOption
				// and must not be "Select".
				if(step >0 && step==2) {
					
					if (MobileNumberCanvas.getMobileNumber().trim().length() == 0) {
						midlet.showDialog("Please enter a valid 10-digit mobile number!");

					}

					else if (MobileNumberCanvas.getMobileNumber().trim().length() < 10) {

						midlet.showDialog("Please enter a valid 10-digit mobile number!");

					}
					else if (MobileNumberCanvas.getMobileNumber().trim().equals("")) {

						midlet.showDialog("Please enter a valid 10-digit mobile number!");

					}
					// Selected area check
					else if (areaList.options[OptionMenuCanvas.selectedOption].equals("Select")) {
						midlet.showDialog("Please Select Area!");
					}
					else {
						
						// Returns to the first screen, in this order, whose static active flag is
						// set. Each branch clears that screen's area-dialog flags and re-enables
						// its keys before showing it. If no flag is set, nothing happens and keys
						// keep coming here.
						if ( RechargeCanvas5.active) {
							RechargeCanvas5.keyAreaFlag = false;
							RechargeCanvas5.dialogFlag = false;
							RechargeCanvas5.inputEnabled = true;
					      	midlet.showMobileRechargeSavedCardScreen();
						
							}
						else if ( RechargeCanvas4.active) {
							RechargeCanvas4.keyAreaActive = false; 
							RechargeCanvas4.areaFlag = false;
							RechargeCanvas4.keyEnabled = true;
					      	midlet.showMobileRechargeNewCardScreen();
						
						}
						else if ( RechargeCanvas.active) {
							RechargeCanvas.areaVisible = false;
							RechargeCanvas.areaActive = false;
							RechargeCanvas.inputEnabled = true;
					      	midlet.showDTHRechargeSavedCardScreen();
						
							}
						else if ( RechargeCanvas2.active) {
							RechargeCanvas2.areaActive = false;
							RechargeCanvas2.areaShown = false;
							RechargeCanvas2.keysEnabled = true;
					      	midlet.showDTHRechargeNewCardScreen();
						
							}
						else if ( MobileRechargeScreen.active) {
							// For MobileRechargeScreen, keyAreaFlag false and mainScreenActive
							// true send its keys back to the form instead of to this dialog.
							MobileRechargeScreen.keyAreaFlag = false;
							MobileRechargeScreen.operatorFlagCleared = false;
							MobileRechargeScreen.mainScreenActive = true;
					      	midlet.showMobileRechargeScreen();
						
							}
						
						else if ( RechargeCanvas3.active) {
							RechargeCanvas3.areaActive = false;
							RechargeCanvas3.areaRequested = false;
							RechargeCanvas3.keysEnabled = true;
					      	midlet.showDTHRechargeScreen();
						
							}
						
					}
				}
				else if(step ==3) {
					// Skip, at step 3, does the same return as submit but checks neither the
					// number nor the area.
					if ( RechargeCanvas5.active) {
						RechargeCanvas5.keyAreaFlag = false;
						RechargeCanvas5.dialogFlag = false;
						RechargeCanvas5.inputEnabled = true;
				      	midlet.showMobileRechargeSavedCardScreen();
					
						}
					else if ( RechargeCanvas4.active) {
						RechargeCanvas4.keyAreaActive = false; 
						RechargeCanvas4.areaFlag = false;
						RechargeCanvas4.keyEnabled = true;
				      	midlet.showMobileRechargeNewCardScreen();
					
					}
					else if ( RechargeCanvas.active) {
						RechargeCanvas.areaVisible = false;
						RechargeCanvas.areaActive = false;
						RechargeCanvas.inputEnabled = true;
				      	midlet.showDTHRechargeSavedCardScreen();
					
						}
					else if ( RechargeCanvas2.active) {
						RechargeCanvas2.areaActive = false;
						RechargeCanvas2.areaShown = false;
						RechargeCanvas2.keysEnabled = true;
				      	midlet.showDTHRechargeNewCardScreen();
					
						}
					else if ( MobileRechargeScreen.active) {
						MobileRechargeScreen.keyAreaFlag = false;
						MobileRechargeScreen.operatorFlagCleared = false;
						MobileRechargeScreen.mainScreenActive = true;
				      	midlet.showMobileRechargeScreen();
					
						}
					else if ( RechargeCanvas3.active) {
						RechargeCanvas3.areaActive = false;
						RechargeCanvas3.areaRequested = false;
						RechargeCanvas3.keysEnabled = true;
				      	midlet.showDTHRechargeScreen();
					}
						

				}
				else if (areaList.focused) {
					// Fire on the area list, which has focus from step 1 at the last paint,
					// expands it. From then on keys take the last branch of this method and go to
					// areaList.
					AreaScreen.areaChosen = true;
					AreaScreen.inAreaDialog = false;
					areaList.expanded = true;
					
				}
				// Fire also reaches the number field when it has focus, as every non-arrow key
				// does.
				if (mobileInput.highlighted) {
					mobileInput.keyPressed(keyCode);
				} 
			}
					else if(keyCode == -3){
						if (step == 0) {
							step = 0;
						} 
						else{
							step--;
						}
						return;

					}
					else {
						// Digits and other keys go to the number field only while it has focus,
						// that is at step 0.
						if (mobileInput.highlighted) {
							mobileInput.keyPressed(keyCode);
						} 
					}

		}
		else if(areaList.focused) {
			System.out.println("inside the area.isSelected");
			areaList.keyPressed(keyCode);
		}

	}
	/**
	 * Redraws the whole dialog and resets each field's focus flag and position each time, so
	 * keyPressed sees focus as it was at the last paint.
	 */
	protected final void paint(Graphics graphics) {
		// Center box on screen
		originX = (this.getWidth() / 2) - (100);
		// On a 240 by 320 screen the box starts at (20, 60); 100 is half the 200-pixel box.
		originY = (this.getHeight() / 2) - (100);

		// Draw outer border (orange)
		graphics.setColor(0xFD9500); // orange
		// The border is drawn one pixel wider than the fill and starts one pixel earlier, so it
		// frames the black box.
		graphics.drawRoundRect(originX, originY, boxWidth+1, boxHeight+1, 10, 10);

		// Draw inner black box
		graphics.setColor(0x000000); // black
		graphics.fillRoundRect(originX+1, originY+1, boxWidth, boxHeight, 10, 10);

		// At steps 2 and 3 neither field has focus, which sends fire to the submit and skip
		// branches.
		switch(step) {

		case 0:
			System.out.println("Count POS " + step + "...............");
			mobileInput.highlighted = true;
			areaList.focused = false;

			break;

		case 1:
			System.out.println("Count POS " + step + "...............");
			mobileInput.highlighted = false;
			areaList.focused = true;

			break;

		case 2:
			mobileInput.highlighted = false;
			areaList.focused = false;

			System.out.println("YOU ARE ON FIRST BUTTON...............");

			break;

		case 3:
			mobileInput.highlighted = false;
			areaList.focused = false;

			System.out.println("YOU ARE ON SECOND BUTTON...............");

			break;

		}
		graphics.setColor(0xFD9500);
		graphics.setFont(AppConstants.boldSmallFont);
		graphics.drawString(" Help us to know you better!", originX, originY + 10, Graphics.TOP|Graphics.LEFT);

		graphics.setColor(0xFFFFFF); // white text color
		graphics.setFont(AppConstants.boldSmallFont);		
		graphics.drawString("What's Your Mobile No.?", originX + 10, originY + 40, Graphics.TOP|Graphics.LEFT);
		graphics.drawImage(mobileIcon,originX + 10, originY + 60, Graphics.TOP|Graphics.LEFT);
		mobileInput.setPosition(originX + 15, originY + 60+5, 10);

		graphics.setFont(AppConstants.boldSmallFont);
		graphics.drawString("You live in or near?", originX + 10, originY + 60+35, Graphics.TOP|Graphics.LEFT);
		graphics.drawImage(areaIcon,originX + 10, originY + 60+55, Graphics.TOP|Graphics.LEFT);
		areaList.setPosition(originX + 15, originY + 60+60);
		
		// Copies the number from the static MobileNumberCanvas.getMobileNumber into this field on
		// every paint. When that number is empty, the field keeps its own text.
		if (MobileNumberCanvas.getMobileNumber().length() != 0) {
		     mobileInput.setText(MobileNumberCanvas.getMobileNumber());
		}
		
		// submitFocusImage shows only at step 2 and skipFocusImage only at step 3; otherwise both
		// buttons use their unselected images.
		if(step < 2) {
			graphics.drawImage(submitImage, originX + 10, originY+160, Graphics.TOP|Graphics.LEFT);
			graphics.drawImage(skipImage, originX + 190, originY+160, Graphics.TOP|Graphics.RIGHT);
		}
		else if(step == 2) {
			graphics.drawImage(submitFocusImage, originX + 10, originY+160, Graphics.TOP|Graphics.LEFT);
			graphics.drawImage(skipImage, originX + 190, originY+160, Graphics.TOP|Graphics.RIGHT);
		}
		else if(step == 3) {
			graphics.drawImage(skipFocusImage, originX + 190, originY+160, Graphics.TOP|Graphics.RIGHT);
			graphics.drawImage(submitImage, originX + 10, originY+160, Graphics.TOP|Graphics.LEFT);
		}
		// The fields are drawn after the labels and buttons, and the area list is drawn last, so
		// an expanded list lies over everything else.
		mobileInput.paint(graphics);
		areaList.paint(graphics);
		
	}

}
