package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * Numeric entry field drawn over a background image. currentText is static, so all instances share
 * one value, and getCurrentText reads it without an instance.
 */
public final class MobileNumberCanvas2 extends Canvas implements CommandListener{
	/**
	 * The mapped char values for key 1
	 */
	private static final char[] key1Chars = { '1' };

	/**
	 * The mapped char values for key 2
	 */
	private static final char[] key2Chars = { '2' };

	/**
	 * The mapped char values for key 3
	 */
	private static final char[] key3Chars = { '3' };

	/**
	 * The mapped char values for key 4
	 */
	private static final char[] key4Chars = { '4' };

	/**
	 * The mapped char values for key 5
	 */
	private static final char[] key5Chars = { '5' };

	/**
	 * The mapped char values for key 6
	 */
	private static final char[] key6Chars = { '6' };

	/**
	 * The mapped char values for key 7
	 */
	private static final char[] key7Chars = { '7' };

	/**
	 * The mapped char values for key 8
	 */
	private static final char[] key8Chars = { '8' };

	/**
	 * The mapped char values for key 9
	 */
	private static final char[] key9Chars = { '9' };

	/**
	 * The mapped char values for key 0
	 */
	private static final char[] key0Chars = { '0' };

	/**
	 * Indicates an unmapped key.
	 */
	private static boolean unmappedKey = false;
	

	/**
	 * Holds the entered text
	 */
	private StringBuffer text = new StringBuffer();

	/** string to display */
	public static String currentText = new String();

	/** the last key entered */
	private int lastKey = Integer.MIN_VALUE;

	/** the key cycle number */
	private int cycleIndex = 0;

	/** the Font to display */
	private Font font = null;

	/** the screen width */
	private int canvasWidth = 0;

	/** the height of the font */
	private int fontHeight = 0;

	/** the number of pixels to scroll the text by */
	private int scrollX = 4;

	/** the caret position within the text */
	private int caretPos = 0;

	/** x position of the caret */
	private int caretX = 0;

	/** whether to display the caret */
	private boolean showCaret = true;

	/** whether to insert or overwrite incoming characters */
	private boolean insertMode = true;
	
	public boolean focused = false;
	
	private int textX = 3;
	private int textY = 3;
	private int maxLength = 50;
	private Image backgroundImage;
	private int mode =1;
	
	private boolean alertPending = false;
	
	public MobileNumberCanvas2(int mode) {
		 // mode is always 1 here, and paint draws text only when mode is 1.
		 this.mode = 1;

		 font = AppResources.boldSmallFont;
		
		// Must come before getWidth below, since getWidth reads backgroundImage.
		this.backgroundImage = ResourceImages.getInstance().getWhitebarCardAlt();

		canvasWidth = getWidth();
		
		System.out.println("------------------------> width :"+canvasWidth);

		fontHeight = font.getHeight();
		

		// Prefills from the stored user id and puts the caret after its last character.
		if (!(RmsStorage.readRecord(AppResources.userIdKey).equals(""))) {
			
			currentText = RmsStorage.readRecord(AppResources.userIdKey);
			text.append(currentText);
			caretPos = currentText.length();

			
		}
	}
	
	/**
	 * Besides moving the field, this lowers the length limit from 50 to 30.
	 */
	public final void setPosition(int x, int y, int layer) {
		textX = x;
		textY = y;
		this.maxLength = 30;
	}

	/**
	 * Set the desired text
	 * 
	 * @param newText
	 *            - the desired text
	 */
	public final void setText(String newText) {
		currentText = newText;
		text = text.delete(0, text.length());

		// For blank input the caret goes to 0 and the buffer stays empty. Otherwise the caret goes
		// to the end of the new text.
		if (currentText.trim().equals("")) {
			caretPos = 0;
			deleteChar();
		} else {

			caretPos = currentText.trim().length();

		}

		text.append(currentText.trim());

		this.repaint();
		this.serviceRepaints();
	}

	/**
	 * Delete the character at the current caret position
	 */
	private void deleteChar() {
		if (text.length() > 0 && caretPos > 0) {
			caretPos--;
			text.deleteCharAt(caretPos);
			currentText = text.toString();
		}
	}

	/**
	 * Update the scrolling of the text based on the caret location
	 */
	private void updateScroll() {
		// check where the caret is
		caretX = font.substringWidth(currentText, 0, caretPos);
		// Keeps the caret inside the visible width. Example: caretX 320, width 300, scrollX 4
		// gives 324 > 300, so scrollX becomes -20 and the text shifts 20 px left.
		if ((caretX + scrollX) < 0) {
			scrollX = -caretX;
		} else if ((caretX + scrollX) > canvasWidth) {
			scrollX = canvasWidth - caretX;
		}
	}



	/**
	 * Height comes from the background image, so the image must be loaded before any layout asks
	 * for it.
	 */
	public final int getHeight() {
		
		return this.backgroundImage.getHeight();
	}

	public final int getWidth() {
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+backgroundImage.getWidth());
		// The fixed width of 300 is the bound updateScroll scrolls against.
		return 300;
	}


	
	public final void keyPressed(int keyCode) {
		
		System.out.println("In User Account Input Canvas..................."+caretPos+"currentUserText = "+ currentText);
		
		// -8 and 8 are clear / backspace key codes
		boolean deletionKey = keyCode == -8 || keyCode == 8;
		// check for deleting the character entered
		if (deletionKey && currentText.length() > 0) {
			deleteChar();
			updateScroll();			
			insertMode = true;

		}
		// check for moving the caret back one position
		if (keyCode == -3) {
			if (caretPos > 0) {
				caretPos--;
				updateScroll();				
				insertMode = true;

			}
		}
		// check for moving the caret forward one position
		else if (keyCode == -4) {
			if (caretPos < text.length()) {
				// A right press right after typing, when insertMode is false, only restores insert
				// mode. The caret moves on the next press.
				if (insertMode) {
					caretPos++;
				}
				updateScroll();				
				insertMode = true;

			}
		}
		// check if we haven't reached the maximum allowed text length
		if (currentText.length() < maxLength) {

			int keyEntered = keyCode;
			
			
			// check if we're re-cycling a key
			if (insertMode || keyEntered != lastKey) { // new
				insertMode = true;
				cycleIndex = 0;
			} else { // recycle
				cycleIndex++;
			}
			
			/** list of cycleable keys */
			char[] keyChars = null;
			

			switch (keyEntered) {

			case KEY_NUM1:
				keyChars = key1Chars;
				break;
			case KEY_NUM2:
				keyChars = key2Chars;
				break;
			case KEY_NUM3:
				keyChars = key3Chars;
				break;
			case KEY_NUM4:
				keyChars = key4Chars;
				break;
			case KEY_NUM5:
				keyChars = key5Chars;
				break;
			case KEY_NUM6:
				keyChars = key6Chars;
				break;
			case KEY_NUM7:
				keyChars = key7Chars;
				break;
			case KEY_NUM8:
				keyChars = key8Chars;
				break;
			case KEY_NUM9:
				keyChars = key9Chars;
				break;
			case KEY_NUM0:
				keyChars = key0Chars;
				break;

			}

			
			if (keyChars != null) {
				unmappedKey = false;
			} else {
				unmappedKey = true;
			}


			if (!unmappedKey) {
				// a normal key was pressed here
				System.out.println("key pressed: " + keyEntered);
				// get index
				if (cycleIndex >= keyChars.length) {
					cycleIndex -= keyChars.length;
				}

				if (insertMode) {
					// add character to text
					text.insert(caretPos, keyChars[cycleIndex]);
					caretPos++;
				} else {
					// only overwriting previous character position
					text.setCharAt(caretPos - 1, keyChars[cycleIndex]);

				}

				// update display string

				currentText = text.toString();		

				
				updateScroll();
				// Clearing insertMode lets the next press of the same key go to the overwrite
				// branch instead of inserting.
				insertMode = false;
			} else if (keyEntered >= 97 && keyEntered <= 122 // a-z
					|| keyEntered >= 65 && keyEntered <= 90 // A-Z
					|| keyEntered == '-' || keyEntered == '.'
					|| keyEntered == '@' || keyEntered == '^') {
				// letter entered
				// convert key to character
				

				char newChar = (char) keyEntered;
				

				if (insertMode) {
					text.insert(caretPos, newChar);
					if (keyEntered == ' ') {
						// add a space as padding
						text.insert(caretPos, ' ');
					}
					caretPos++;
				} else {
					
						text.setCharAt(caretPos - 1, newChar);
					
					
				}

				
					currentText = text.toString();
										

				

				System.out.println("currString: " + currentText);
				updateScroll();				
				insertMode = false;

			}

			// Reaching the limit arms the alert. The next key press while at the limit shows it.
			if (currentText.length() >= this.maxLength) {
				
			        alertPending = true;
			       
				
			}

		} else {
			// At the limit, an armed alert is shown and disarmed. If it was not armed, a digit
			// press (48–57, '0'–'9') arms it, so the message appears on every second digit press.
			if (alertPending) {
				
				Main.showAlert("","Please enter a valid Email/mobile number!", AlertType.INFO, null);
				alertPending = false;
			} else {
				if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
					
					alertPending = true;
				}
			}
			
		}

		
		

		this.repaint();
	}

	

	public final void paint(Graphics g) {
		g.drawImage(this.backgroundImage, textX, textY, Graphics.TOP|Graphics.LEFT);
		
		g.setFont(font);

		if (focused) {
			g.setColor(0x3ab4fe);
		} else {
			g.setColor(0x808080);
		}

		// Shifts all text and caret drawing by the scroll offset. It is undone at the end so later
		// drawing on the same Graphics is not shifted.
		g.translate(scrollX, 0);
		if(!currentText.trim().equals("")){
			if(mode == 1){
				if (focused) {
					// draw the cursor
					g.drawLine(caretX + textX, textY, caretX + textX, fontHeight
							+ textY - 3);
					g.drawString(currentText, textX, textY, Graphics.TOP|Graphics.LEFT);
				} else if(!focused) {
					g.drawString(currentText, textX, textY, Graphics.TOP|Graphics.LEFT);
					// Losing focus clears any armed length alert.
					alertPending = false;
				}
			}
		} else if (!focused) {
			g.setColor(0x808080);
			// An empty field shows AppResources.emptyString in grey when unfocused. When focused
			// it shows only the caret.
			g.drawString(AppResources.emptyString, textX, textY, Graphics.TOP|Graphics.LEFT);
		} else {
			// check if we should display the caret
			if (focused && showCaret && insertMode) {
				// draw the cursor
				g.drawLine(caretX + textX, textY, caretX + textX, fontHeight
						+ textY - 3);
			}
			
		}
		

		g.translate(-scrollX, 0);
	}
	
	

	/**
	 * Trims the shared static value in place, so later readers also see the trimmed text.
	 */
	public static String getCurrentText() {
		if (currentText != null) {
			currentText = currentText.trim();
		}
		return currentText;
	}

	public final void commandAction(Command c, Displayable d) {
		
		if (c == null) {

			currentText = ((TextField) null).getString();
			System.out.println("mobile number value: " + currentText);
			((Main) null).mobileRechargeScreen.refresh();
			((Main) null).showMobileRechargeScreen();
		} else if (c == null) {
			/**
			 * call the method that will return to the Mobile Top Up screen.
			 */
			((Main) null).mobileRechargeScreen.refresh();
			((Main) null).showMobileRechargeScreen();
		}
	}




}
