/*
 * A one-line numeric entry field for a mobile number, drawn over a background bar image. Key
 * presses edit a StringBuffer at a caret position, and after each edit the buffer's text is copied
 * into the static mobileNumber. paint draws that value, and other screens read it through
 * getMobileNumber. updateScroll keeps the caret inside the canvas width by changing a horizontal
 * translation that paint applies. Input stops growing at maxLength characters, and further presses
 * then take turns arming and showing an alert.
 */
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

public final class MobileNumberCanvas extends Canvas implements CommandListener{

	private StringBuffer textBuffer = new StringBuffer();

	private static final char[] digit1Chars = new char[] { '1' };
	private static final char[] digit2Chars = new char[] { '2' };
	private static final char[] digit3Chars = new char[] { '3' };
	private static final char[] digit4Chars = new char[] { '4' };
	private static final char[] digit5Chars = new char[] { '5' };
	private static final char[] digit6Chars = new char[] { '6' };
	private static final char[] digit7Chars = new char[] { '7' };
	private static final char[] digit8Chars = new char[] { '8' };
	private static final char[] digit9Chars = new char[] { '9' };
	private static final char[] digit0Chars = new char[] { '0' };
	private static boolean unmappedKey = false;
    /**
     * Static, so the number is shared by every instance and outlives the canvas; after each edit
     * it holds the same text as textBuffer.
     */
    public static String mobileNumber = new String();
    
    /**
     * Compared with each new key code to detect repeated presses; nothing in this class assigns
     * it, so it keeps Integer.MIN_VALUE.
     */
    private int lastKey = Integer.MIN_VALUE;

    private int repeatCount = 0;

    private Font font = null;

    private int canvasWidth = 0;

    private int fontHeight = 0;

    private int scrollX = 4;

    private int caretPos = 0;

    private int caretX = 0;

    private boolean caretEnabled = true;

    /**
     * True when the next character is inserted at the caret, false when it would overwrite the
     * character just before it.
     */
    private boolean insertMode = true;
    
    public boolean highlighted = false;

    private int textX = 3;
    private int textY = 3;
    private int maxLength = 10;

    private Image backgroundImage;
    
    private int state = 1;
    /**
     * Armed when the text reaches maxLength; the next key press at full length then shows an alert
     * and disarms it.
     */
    private boolean maxLengthReached = false;

    public MobileNumberCanvas(int dummyWidth) 
    {
    	state = 1;
    	font =  AppConstants.plainFont;
    	backgroundImage = ImageRegistry.getInstance().getWhiteBarCardImage();
        // The overridden getWidth returns the background image's width, so the image must be
        // loaded on the line above before this call.
        canvasWidth = getWidth();
        fontHeight = font.getHeight();
        if(!(RecordStoreHelper.readRecord(AppConstants.mobileNumberKey)).equals(""))
        {
        	mobileNumber = RecordStoreHelper.readRecord(AppConstants.mobileNumberKey);
        }
        // The edit buffer and caret start from the text the field opens with.
        setText(mobileNumber);
    }
    
    
    public final void setPosition(int textstartx, int textstarty,int len){
    	
    	textX = textstartx;
    	textY = textstarty;
    	// The length cap stays at 10 whatever len is passed.
    	maxLength = 10;
    }
    
    public final void setText(String text) {
    	mobileNumber = text;
    	textBuffer = textBuffer.delete(0,textBuffer.length());
    	
    	if(mobileNumber.trim().equals("")){
    		caretPos =0;
    		deleteLastChar();
    	}else{
    		caretPos = mobileNumber.trim().length();
    	}
   
        textBuffer.append(mobileNumber.trim());
        repaint();
        serviceRepaints();
    }
 
    
    private void deleteLastChar() {      

        // Works like a backspace: with "98765" and caretPos 5, caretPos becomes 4 and the '5' is
        // removed. Nothing happens at caretPos 0.
        if ((textBuffer.length() > 0) && (caretPos > 0)) {
            caretPos--;
            textBuffer.deleteCharAt(caretPos);
            mobileNumber = textBuffer.toString();
        }
    }

    private void updateScroll() {
        // Example: with canvasWidth 100, caretX 120 and scrollX 4, the sum 124 is past the right
        // edge, so scrollX becomes -20 and the caret lands at x 100.
        caretX = font.substringWidth(mobileNumber, 0, caretPos);

        // We have gone too far to the left, scroll to the right
        if ((caretX + scrollX) < 0) {
            scrollX = -caretX;
        }
        // We have gone too far to the right, scroll to the left
        else if ((caretX + scrollX) > canvasWidth) {
            scrollX = canvasWidth - caretX;
        }
    }
      
    public final int getHeight(){
       	return (backgroundImage.getHeight());
       }
       
       public final int getWidth(){
       	return (backgroundImage.getWidth());
       }
    public final void keyPressed(int keyCode) {
       
    	// Delete, left and right still fall through to the length check below. Their codes match
    	// no digit or letter, so they add nothing there, but at full length they can still trigger
    	// the alert.
    	boolean deleteKey = keyCode == -8 || keyCode == 8;
        if (deleteKey) {            	
            if (mobileNumber.length() > 0) {
                deleteLastChar();
                updateScroll();
                insertMode = true;
            }
        }
        else if (keyCode == -3) { // left key
            if (caretPos > 0) {
                caretPos--;
                updateScroll();
                insertMode = true;
            }

        }
        else if (keyCode == -4) { // right key
            // After a typed character insertMode is false, so the first right press only sets it
            // back to true and the caret stays where it is.
            if (caretPos < textBuffer.length()) {
                if (insertMode) {
                    caretPos++;
                }
                updateScroll();
                insertMode = true;
            }
        }
       
		if (mobileNumber.length() < maxLength) {
			// Because lastKey keeps Integer.MIN_VALUE, this test is true for every real key, so
			// each press resets repeatCount to 0 and inserts a new character.
			if (insertMode || keyCode != lastKey) {
				repeatCount = 0;
				insertMode = true;
			} else {
				repeatCount++;
			}
			char[] chars = null;
			switch (keyCode) {
			case KEY_NUM0:
				chars = digit0Chars;
				break;
			case KEY_NUM1:
				chars = digit1Chars;
				break;
			case KEY_NUM2:
				chars = digit2Chars;
				break;
			case KEY_NUM3:
				chars = digit3Chars;
				break;
			case KEY_NUM4:
				chars = digit4Chars;
				break;
			case KEY_NUM5:
				chars = digit5Chars;
				break;
			case KEY_NUM6:
				chars = digit6Chars;
				break;
			case KEY_NUM7:
				chars = digit7Chars;
				break;
			case KEY_NUM8:
				chars = digit8Chars;
				break;
			case KEY_NUM9:
				chars = digit9Chars;
				break;
			default:
				break;
			}

			if (chars != null) {
				unmappedKey = false;
			} else {
				unmappedKey = true;
			}

			if (!unmappedKey) {
				 System.out.println("key pressed: "+keyCode);
				// Each key maps to a single character, so repeatCount wraps back to 0 and
				// chars[repeatCount] is the key's digit.
				if (repeatCount >= chars.length) {
					repeatCount = repeatCount - chars.length;
				}
				if (insertMode) {
					textBuffer.insert(caretPos, chars[repeatCount]);
					caretPos++;
				} else {
					textBuffer.setCharAt(caretPos - 1, chars[repeatCount]);
				}

				mobileNumber = textBuffer.toString();
				updateScroll();
				insertMode = false;
			} else {

				// Key codes equal to a letter or a space are inserted as that character; any other
				// code leaves the text unchanged.
				if (((keyCode >= 'a') && (keyCode <= 'z'))
						|| ((keyCode >= 'A') && (keyCode <= 'Z'))
						|| (keyCode == ' ')) {

					char letter =  (char)keyCode;
					if (insertMode) {
						textBuffer.insert(caretPos, letter);
						// A space inserts two spaces and moves the caret past both.
						if(keyCode==' '){
							textBuffer.insert(caretPos, ' ');	
							caretPos++;
						}
						caretPos++;
					} else {
						textBuffer.setCharAt(caretPos - 1, letter);
					}

					mobileNumber= textBuffer.toString();
					updateScroll();
					insertMode = false;
				}
			}
			// Checked after the edit, so the press that fills the last slot arms the alert without
			// showing it.
			if (mobileNumber.length()==maxLength) {
				maxLengthReached = true;
			} 
		} else {
			// At full length presses take turns: after the 10th digit, the 11th press shows the
			// alert, a 12th digit re-arms it, and the 13th shows it again.
			if (maxLengthReached) {
				Main.showAlert("",
						"Please enter a valid 10-digit mobile number!",
						AlertType.INFO, null);
				maxLengthReached = false;
			} else if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
				maxLengthReached = true;
			}
		}
		repaint();
	}
   
    /**
     * Paints the text field.
     */
    public final void paint(Graphics g) 
	{
		//background image for form
    	g.drawImage(backgroundImage, textX ,textY, Graphics.LEFT | Graphics.TOP);

		g.setFont(font);
		if(highlighted){
			g.setColor(16685312);
		}else{
			g.setColor(0);
		}
		// This last setColor(0) takes effect, so the number is drawn in black whether or not the
		// field is highlighted.
		g.setColor(0);
		
		// The background is drawn before this shift, so only the text and caret move with scrollX;
		// the shift is undone at the end of paint.
		g.translate( scrollX, 0);
		if(!mobileNumber.trim().equals("")){
			if(state == 1){
				if(highlighted){
					g.drawLine( caretX + textX,   textY, caretX + textX ,   fontHeight + textY - 3);
					g.drawString(mobileNumber, textX, textY,Graphics.LEFT | Graphics.TOP);
				}else if(!highlighted){
					g.drawString(mobileNumber, textX, textY,Graphics.LEFT | Graphics.TOP);
					// Painting while not highlighted disarms the full-length alert.
					maxLengthReached = false;
				}
			}
		}else{
			if(!highlighted){
				g.setColor(11119017);
				g.drawString(AppConstants.promptText, textX, textY,Graphics.LEFT | Graphics.TOP);
			}else if (highlighted && caretEnabled && insertMode) {
				
			g.drawLine( caretX + textX, textY , caretX + textX, fontHeight + textY - 3);
			}
		}
			    
		g.translate( -scrollX, 0);
    }
    
    /**
     * Trims the stored number in place, so later reads and edits also see the trimmed value.
     */
    public static String getMobileNumber(){
    	if(mobileNumber != null){
    		mobileNumber = mobileNumber.trim();
    	}
    	return mobileNumber;
     }
   
    public final void commandAction(Command cmd, Displayable screen) {
    	if(cmd == null){
    		mobileNumber = ((TextField) null).getString();
    		System.out.println("mobile number value: "+mobileNumber);
    		((Main) null).mobileRechargeScreen.refresh();
    		((Main) null).showMobileRechargeScreen();
    	}else if(cmd == null){
    		
    		((Main) null).mobileRechargeScreen.refresh();
    		((Main) null).showMobileRechargeScreen();
    	}
		
    }
    
}
