/*
 * Draws a masked single-line entry field on a Canvas over a background image and edits its text
 * from key presses. keyPressed handles backspace and the left and right cursor keys. It inserts
 * digits, letters and space at cursorPos in inputBuffer, copies the buffer into text, and calls
 * updateScroll to keep the cursor in view. paint shows the text as asterisks, or a grey prompt
 * when it is blank. text and cursorPos are static, so all instances share them and getText reads
 * them without an instance. Until setLayout runs, x, y and maxLength keep 3, 3 and 10.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Canvas used as a custom masked input field.
 * Supports onscreen cursor movement, digit entry from the keypad
 * and direct entry of letters and space by their key codes.
 */
public final class PaymentInputField extends Canvas
{
    /**
     * Each digit key maps to a one-character array indexed by repeatCount, so the wrap-around
     * below always brings the index back to 0.
     */
    private final static char[] one_ =
        new char[]{'1'};
    private final static char[] two_ =
        new char[]{'2'};
    private final static char[] three_ =
        new char[]{'3'};
    private final static char[] four_ =
        new char[]{'4'};
    private final static char[] five_ =
        new char[]{'5'};
    private final static char[] six_ =
        new char[]{'6'};
    private final static char[] seven_ =
        new char[]{'7'    };
    private final static char[] eight_ =
        new char[]{'8'};
    private final static char[] nine_ =
        new char[]{'9'    };
    private final static char[] zero =
    	new char[]{'0'};

    /**
     * Holds the edited characters; each change is copied into the static text, which paint and
     * updateScroll measure.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    
    
    /**
     * The view's text content
     */
    public static String text = new String();

    private int lastKey = Integer.MIN_VALUE;
    private int repeatCount = 0;
    private Font font = null;
    private int canvasWidth = 0;
    private int fontHeight = 0;
    /**
     * Horizontal pixel shift that paint applies through translate; updateScroll changes it so the
     * cursor's x stays between 0 and canvasWidth.
     */
    private int scrollOffset = 4;
    /**
     * Static, so shared by every instance; the index in inputBuffer where the next character goes,
     * from 0 to its length.
     */
    public static int cursorPos = 0;
    private int cursorX = 0;
    private boolean showCursor = true;
    /**
     * True when the next key starts a new character: it is cleared after each insertion and set
     * again by deletes and cursor moves. paint draws the empty-field cursor only while it is true.
     */
    private boolean newEntry = true;

    // 1 draws the text as it is, any other value masks it with '*'
    private int mode = 1;

    /**
     * Set when the text first fills to maxLength, or when a digit is pressed at full length. The
     * next key at full length shows the alert and clears it, and paint clears it when the field is
     * unfocused.
     */
    private boolean maxReached = false;

    private Image background;

    /**
     * Creates the field in masked mode.
     * @param n not used
     */
    public PaymentInputField(int n)
    {
        // Any value other than 1 masks the text, so every field built here starts masked.
        this.mode = 2;

        this.font = AppConstants.plainFont;
        background = ImageRegistry.getInstance().getWhiteBarPasswordImage();

        // Must run after background is assigned, because this class's getWidth reads the
        // background image and would throw a NullPointerException before it.
        canvasWidth = getWidth();
        fontHeight = font.getHeight();
    }

    /**
     * Set the position and the maximum length of the field
     * @param left x position of left edge
     * @param top y position of top edge
     * @param maxChars maximum number of characters
     */
    public final void setLayout(int left, int top, int maxChars)
    {
        this.x = left;
        this.y = top;
        maxLength = maxChars;
    }

    /**
     * @param in the new text of the field
     */
    public final void setText(String in)
    {
        text = in;
        // Empties the buffer in place before it is refilled with the trimmed text.
        inputBuffer = inputBuffer.delete(0, inputBuffer.length());

        if(text.trim().equals(""))
        {
            cursorPos=0;

            this.deleteLastChar();
        }
        else
        {
            // Puts the cursor after the last trimmed character, ready to append; text keeps the
            // untrimmed value until getText trims it.
            cursorPos=text.trim().length();
        }

        inputBuffer.append(text.trim());
        repaint();
        // Makes the pending repaint finish before returning, so the new text shows at once.
        serviceRepaints();
    }

    /**
     * Remove the character before the cursor
     */
    private void deleteLastChar()
    {
        // Does nothing when the cursor is at 0, so backspace at the start leaves the text
        // unchanged. Otherwise it removes the character at cursorPos-1 and keeps text in step with
        // the buffer.
        if (inputBuffer.length() > 0&&cursorPos>0)
        {
            cursorPos--;
            inputBuffer.deleteCharAt(cursorPos);
            text = inputBuffer.toString();

        }
    }

    private void updateScroll()
    {
        // Pixel width of the text before the cursor. Example: with canvasWidth 100, cursorX 120
        // and scrollOffset 4, the sum 124 exceeds 100, so scrollOffset becomes -20 and the cursor
        // sits at the right edge.
        cursorX = font.substringWidth(text, 0, cursorPos);
        if (cursorX + scrollOffset < 0)
        {
            scrollOffset = -cursorX;
        }
        else if (cursorX + scrollOffset > canvasWidth)
        {
            scrollOffset = (canvasWidth - cursorX);
        }
    }
    public boolean focused = false;
    private int x = 3;
    private int y = 3;
    private int maxLength = 10;


    /**
     * @return The height of the underlying image that represents the
     * background <i>and</i> input area of this field.
     */
	public final int getHeight() { return background.getHeight(); }

	/**
	 * @return The width of the underlying image that represents the
     * background <i>and</i> input area of this field.
	 */
	public final int getWidth() { return background.getWidth(); }

    public final void keyPressed(int keyCode)
    {
        char letter;
		char[] keyChars;
        long currentTime;
        // Both -8 and 8 count as backspace.
        boolean isBackspace = (keyCode == -8) || (keyCode == 8);

        if (isBackspace && text.length() > 0)
        {
                // Remove a character
                this.deleteLastChar();
                this.updateScroll();
                newEntry = true;
        }
        else if(keyCode == -3)//cursor left
        {
            if(cursorPos>0)
            {
                cursorPos--;
                this.updateScroll();

               newEntry = true;
            }
        }
        else if(keyCode == -4)//cursor right
        {
           if(cursorPos<inputBuffer.length())
            {
               if(newEntry) cursorPos++;

               this.updateScroll();

               newEntry = true;
            }

        }

        // Insertion runs only while the text is shorter than maxLength; at full length the else
        // branches handle the alert instead. Backspace and cursor keys also reach this block but
        // insert nothing, since they match neither a digit nor a letter.
        if(text.length()<maxLength)
        {
	        if (newEntry || keyCode != lastKey)
	        {

	            newEntry = true;
	            repeatCount = 0;
	        }
	        else
	        {
	                repeatCount++;
	        }

	        switch (keyCode)
	        {

	            // These key codes are the character codes of '0' to '9', the same values as
	            // Canvas.KEY_NUM0 to KEY_NUM9.
	            case '0':
	                keyChars = zero;
	                break;
            case '1':
                keyChars = one_;
                break;
            case '2':
                keyChars = two_;
                break;
            case '3':
                keyChars = three_;
                break;
            case '4':
                keyChars = four_;
                break;

            case '5':
                keyChars = five_;
                break;
            case '6':
                keyChars = six_;
                break;
            case '7':
                keyChars = seven_;
                break;
            case '8':
                keyChars = eight_;
                break;
            case '9':
                keyChars = nine_;
                break;
            default:
            	keyChars = null;
        }

	        // invalidChar is true for any key that is not a digit, letters included, and that
	        // selects the letter branch below.
	        if(keyChars!=null)
	        invalidChar=false;
	        else
	        invalidChar=true;

	        //Keys(integers) for 'a' - 'z' are from 97 - 122
	        //Keys(integers) for 'A' - 'Z' are from 65 - 90
	        boolean isLetter = ((keyCode >= 97) && (keyCode <= 122)) || ((keyCode >= 65) && (keyCode <= 90)) || (keyCode == 32);

	        if (!invalidChar || isLetter)
	        {
	        if (invalidChar)
	        {
                    // A letter or space is inserted as the character of its key code; key code 65
                    // gives 'A'.
                    letter = (char)keyCode;

	            if (newEntry)
	            {
	                inputBuffer.insert(cursorPos, letter);
	                if(keyCode==' ')
	                {
                    	 inputBuffer.insert(cursorPos, ' ');
                    	 cursorPos++;
	                }
	                cursorPos++;
	            }
	            else
	            {
	                inputBuffer.setCharAt(cursorPos - 1, letter);
	            }
	        }
	        else
	        {
	        if (repeatCount >= keyChars.length)
	            {
	                repeatCount -= keyChars.length; // wrap around
	            }

	            if (newEntry)
	            {

	                inputBuffer.insert(cursorPos, keyChars[repeatCount]);
	                cursorPos++;
	            }
	            else
	            {
	                inputBuffer.setCharAt(cursorPos - 1, keyChars[repeatCount]);
	            }

	        }

        currentTime = System.currentTimeMillis();
        // text is updated before updateScroll because updateScroll measures text rather than the
        // buffer.
        text = inputBuffer.toString();
        this.updateScroll();
        newEntry = false;
	        }

        // Example with maxLength 6: the sixth character sets maxReached. The next key that does
        // not delete shows the alert and clears the flag. The next digit sets it again, so the
        // alert appears on every other such press.
        if (text.length() == maxLength)
        {
			maxReached = true;
        }

        }
        else if(maxReached)
        {
			Main.showAlert("","OTP should be valid!",AlertType.INFO,null);
			maxReached = false;

        }
        else if(keyCode>= KEY_NUM0 && keyCode<= KEY_NUM9)
        {
        	maxReached = true;
		}

	            repaint();
    }
    /**
     * Static, so shared across instances; rewritten on each key press that passes the length
     * check.
     */
    private static boolean invalidChar;
    /**
     * The Canvas render() method
     * @param g
     */
     public final void paint(Graphics g)
    {
	        // The background is drawn first so the text lands on top of it.
	        g.drawImage(background,x,y,Graphics.TOP|Graphics.LEFT);

	        // set font and font color
	        g.setFont(font);
	        if (focused)
	        {
	            g.setColor(0xFE9900);
	        }
	        else
	        {
	            g.setColor(0x000000); //Field  Font Color
	        }
	        g.setColor(0x000000);

	        // translate if needed
	        g.translate(scrollOffset, 0);

	        if(!text.trim().equals(""))
	        {
						if(mode==1)
						{
							g.drawString(text,x,y,Graphics.TOP|Graphics.LEFT);
						}
						else
						{
							// Masks every character, untrimmed spaces included, so "1234" shows as
							// "****".
							String pswrdTextVisible = "";
					        for(int i=0;i<text.length();i++)
					        {
								pswrdTextVisible = pswrdTextVisible + "*";
							}
							if(focused)
							{
								g.drawLine(x+cursorX-3,y,x+cursorX-3,y+fontHeight-3);
								g.drawString(pswrdTextVisible,x,y,Graphics.TOP|Graphics.LEFT);
			                }

							else if(!focused)
							{
								g.drawString(pswrdTextVisible,x+2,y,Graphics.TOP|Graphics.LEFT);
								// Painting the field while unfocused resets maxReached, so the
								// alert cycle starts over.
								maxReached = false;
							}
					}
		}
		else
		{
						if(!focused)
						{
						        // A blank, unfocused field shows the prompt text in grey instead.
						        g.setColor(0xa9a9a9);
			            	g.drawString(AppConstants.promptText,x,y,Graphics.TOP|Graphics.LEFT);
	                }
	         			else if( focused&&showCursor&&newEntry )
	         			{
				        // A blank, focused field shows only a cursor line at cursorX, drawn while
				        // newEntry is true.
				        g.drawLine(x + cursorX,y,x + cursorX,y+fontHeight-3);
			        }
		}

       // Undoes the earlier translate so later drawing with this Graphics is not shifted.
       g.translate(-scrollOffset, 0);
    }

    public static String getText()
    {
        // Trims the shared text and stores the result back, so later reads also see it trimmed; a
        // null text is returned as null.
        if (text != null)
            text = text.trim();

        return text;
    }
}
