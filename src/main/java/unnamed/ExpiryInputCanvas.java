/*
 * Provides a one-line entry field drawn over a small white bar image, accepting digits, letters
 * and spaces, with a length cap of four once setPosition has run. keyPressed edits a StringBuffer
 * at caretPos and copies it into the static text after every change. It then calls updateScroll,
 * so scrollX keeps the caret inside clipWidth, and paint draws from text, caretX and scrollX.
 * Because text is static, every instance and getText share it. When the length reaches maxLength,
 * alertPending is armed and the next key press shows an info alert through Main instead of
 * editing.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExpiryInputCanvas extends Canvas
{

	/**
	 * Set on every edit-branch key press: false for a number key, true otherwise, which sends the
	 * press to the letter check instead.
	 */
	private static  boolean     invalidKey                  =   false;
    /**
     * Each key maps to a one-element array, so the repeat-count wrap always lands back on index 0.
     */
    private static final char[] digitOne                    =   {'1'};
    private static final char[] digitTwo                    =   {'2'};
    private static final char[] digitThree                  =   {'3'};
    private static final char[] digitFour                   =   {'4'};
    private static final char[] digitFive                   =   {'5'};
    private static final char[] digitSix                    =   {'6'};
    private static final char[] digitSeven                  =   {'7'};
    private static final char[] digitEight                  =   {'8'};
    private static final char[] digitNine                   =   {'9'};
    private static final char[] digitZero                   =   {'0'};
    
    // fields {{{
    private     StringBuffer    buffer          = new StringBuffer();
    /**
     * Static, so a write from any instance is seen by all, including through getText; paint and
     * the length checks read this rather than buffer.
     */
    public      static String   text            = new String();
    /**
     * Its size is also what the overridden getWidth and getHeight report.
     */
    private     Image           image;

    private     int             lastKey         = Integer.MIN_VALUE;
    /**
     * Index into the current key's character array.
     */
    private     int             repeatCount     = 0;
    private     Font            font            = null;
    private     int             clipWidth       = 0;
    private     int             fontHeight      = 0;

    /**
     * Horizontal offset paint applies with translate; updateScroll keeps caretX + scrollX between
     * 0 and clipWidth.
     */
    private     int             scrollX         = 4;
    /**
     * Insertion point in buffer, from 0 to buffer length.
     */
    private     int             caretPos        = 0;
    /**
     * Pixel width of text up to caretPos, refreshed by updateScroll and used by paint for the
     * caret line.
     */
    private     int             caretX          = 0;
    private     boolean         caretEnabled    = true;
    /**
     * When true the next character is inserted at the caret; typing a character sets it false, and
     * the overwrite path then replaces the character left of the caret.
     */
    private     boolean         insertMode      = true;
    public      boolean         focused         = false;
    private     int             posX            = 3;
    private     int             posY            = 3;
    private     int             maxLength       = 10;
    /**
     * paint draws non-empty text only when this is 1.
     */
    private     int             mode            = 1;
    /**
     * Armed when the field fills; the next press at full length shows the alert.
     */
    private     boolean         alertPending    = false;
    // }}}

    // constructor + initialization of other fields {{{
    public  ExpiryInputCanvas( int mode)
    {
        // The argument is not stored; mode is fixed at 1, which paint requires to draw text.
        this.mode = 1;
        font = AppConstants.plainFont;
        // Must come before getWidth, because getWidth is overridden to read this image's width.
        image =	ImageRegistry.getInstance().getWhiteBarSmallImage();
        // Through the overridden getWidth this is the image width, not the screen width.
        clipWidth = getWidth();
        fontHeight = font.getHeight();
    }
    // }}}

    // setPosition( int, int, int ) {{{
    /*****************************************************************************
     * set position of this component on screen.
     *****************************************************************************/
    public final void setPosition( int x, int y, int	w )
    {
        posX = x;
        posY = y;
        // Narrows the cap from 10 to 4; the width argument is not stored.
        maxLength = 4 ;
    }
    // }}}

    // setText( String ) {{{
    /*****************************************************************************
     * set the text in the text field.
     *****************************************************************************/
    public final void setText( String	txt )
    {
        // Writing the static field changes what every instance and getText return.
        this.text = txt;
        // The buffer and the caret both take the trimmed text. txt must not be null, since
        // trim() is called on it.
        buffer = buffer.delete( 0, buffer.length() );
        if (this.text.trim().equals(""))
        {
        	// The buffer was just emptied and caretPos is 0, so the guard in deleteLastChar makes
        	// this call do nothing.
        	caretPos = 0;
        	deleteLastChar();
        }
        else
        {
        	// Caret goes to the end of the trimmed text, e.g. " 1225 " gives caretPos 4.
        	caretPos	= this.text.trim().length();
        }
        buffer.append( this.text.trim() );
        repaint();
        // Forces the queued paint to finish before setText returns.
        serviceRepaints();
    }
    // }}}

    // deleteLastChar() {{{
    /*****************************************************************************
     * delete the last character. The character is figured with respect
     * to the position of the caret.
     *****************************************************************************/
    private void deleteLastChar()
    {
        // Does nothing on an empty buffer or with the caret at the start; otherwise removes the
        // character left of the caret and moves the caret back one.
        if ( buffer.length() > 0 && caretPos > 0 )
        {
            buffer.deleteCharAt( --caretPos );
            this.text = buffer.toString();
        }
    }
    // }}}

    // updateScroll() {{{
    /*****************************************************************************
     * update scroll position according to the position of the caret.
     *****************************************************************************/
    private void updateScroll()
    {
        // Measured on text, which matches buffer after every edit in keyPressed.
        caretX = font.substringWidth( this.text, 0, caretPos );
        // Caret left of the view: shift so it sits at the left edge, e.g. caretX 30, scrollX -40
        // gives scrollX -30.
        if( caretX + scrollX < 0 )
        {
            scrollX	= -caretX;
        }
        else
        {
            // Caret past the right edge: e.g. clipWidth 100, caretX 120, scrollX 0 gives scrollX
            // -20, placing the caret at 100.
            if( caretX +	scrollX	> clipWidth )
            {
                scrollX	= clipWidth - caretX;
            }
        }
    }
    // }}} updateScroll()

    // getHeight() getWidth() {{{
    /*****************************************************************************
     * return height and width of the image in the text field.
     *****************************************************************************/
    public final int getHeight()
    {
        // Reports the image size rather than the canvas size.
        return image.getHeight();
    }
    public final int getWidth()
    {
        return image.getWidth();
    }
    // }}}

    // keyPressed() {{{
    /*****************************************************************************
     * implementation of method keyPressed() as in <code>Canvas</code> class. This
     * is where the real work is implemented.
     *****************************************************************************/
    public final void keyPressed( int key )
    {
        // Runs before the length check, so deleting from a full field drops the length below
        // maxLength and the same press continues into the edit branch.
        if( (key == -8 || key	== 8 ) && this.text.length() > 0 )
        {  // delete the last character.
            deleteLastChar();
            updateScroll();
			insertMode	= true;
        }

        // Caret keys also reach the edit branch below, where they are neither digits nor letters,
        // so nothing is inserted.
        if( key	== -3 )
        {  // move caret to left.
            if( caretPos > 0 )
            {
				--caretPos;
                updateScroll();
                insertMode	= true;
            }
        }
        else if ( key == -4	)
        {  // move caret to right.
            if( caretPos < buffer.length() )
            {
				// The caret advances only in insert mode; either way insertMode is then reset so
				// the next key inserts.
				if( insertMode )
				{
                    ++caretPos;
				}
				updateScroll();
				insertMode	= true;
            }
        }

        // Edits are made only below the cap; at or above it the press goes to the alert handling.
        if( this.text.length() < maxLength)
        {  // manage mode in which the key is pressed.
			// A new key or insert mode starts a fresh character; otherwise repeatCount advances to
			// cycle through the key's characters.
			if	( insertMode || key	!= lastKey )
			{
				insertMode		= true;
				repeatCount	= 0;
			}
			else
			{
                ++repeatCount;
			}
            // Stays null for any key that is not 0 to 9.
            char[] curKeyChars = null;
            switch  ( key )
            {

                case Canvas.KEY_NUM0:
				{
                    curKeyChars = digitZero;
					break;
				}
                case Canvas.KEY_NUM1:
				{
                    curKeyChars = digitOne;
					break;
				}
                case Canvas.KEY_NUM2:
				{
                    curKeyChars = digitTwo;
					break;
				}
                case Canvas.KEY_NUM3:
				{
                    curKeyChars = digitThree;
					break;
				}
                case Canvas.KEY_NUM4:
				{
                    curKeyChars = digitFour;
					break;
				}
                case Canvas.KEY_NUM5:
				{
                    curKeyChars = digitFive;
					break;
				}
                case Canvas.KEY_NUM6:
				{
                    curKeyChars = digitSix;
					break;
				}
                case Canvas.KEY_NUM7:
				{
                    curKeyChars = digitSeven;
					break;
				}
                case Canvas.KEY_NUM8:
				{
                    curKeyChars = digitEight;
					break;
				}
                case Canvas.KEY_NUM9:
				{
                    curKeyChars = digitNine;
					break;
				}
            }
            if( curKeyChars	!= null )
            {  // a digit key was pressed.
                invalidKey = false;
            } else {
                invalidKey = true;
            }
            if(!invalidKey)
            {
                // With one-element arrays a repeatCount of 1 wraps back to 0.
                if( repeatCount >= curKeyChars.length )
                {
                    repeatCount	-= curKeyChars.length;
                }
                if( insertMode )
                {
                    // e.g. buffer "12", caretPos 2, key 3 gives "123" with caretPos 3.
                    buffer.insert( caretPos, curKeyChars[repeatCount] );
                    ++caretPos;
                } else {
                    // Overwrite replaces the character left of the caret and leaves caretPos
                    // unchanged.
                    buffer.setCharAt( caretPos-1,	curKeyChars[repeatCount] );
                }
                // Mirrors buffer into text so paint and the length checks see the change.
                this.text = buffer.toString();
                updateScroll();
                System.currentTimeMillis();
                insertMode	= false;
            }
            else if( (key >= 97 && key <= 122) || (key >= 65 && key <= 90) || key == 32)
            {  //it is a valid alphabet
                char c = (char) key;
                System.out.println("inside else");
                if( insertMode )
                {
                    buffer.insert( caretPos, c );
                    // For a space, c is itself a space and a second one is inserted, so "12" with
                    // caret 2 becomes "12  " with caret 4.
                    if( key == 32 ) // add a space if user types space
                    {
                        buffer.insert( caretPos, ' ' );
                        ++caretPos;
                    }
                    ++caretPos;
                } else {
                    buffer.setCharAt( caretPos-1,	c );
                }
                this.text = buffer.toString();
                updateScroll();
                System.currentTimeMillis();
                insertMode	= false;
            }
            // Reaching exactly maxLength, e.g. the fourth digit, arms the alert.
            if(this.text.length() == maxLength)
            {
                alertPending = true;
            }
        } else {
            // At full length the first press shows the alert and disarms it; if it was not armed,
            // a number key re-arms it so the following press alerts again.
            if(alertPending)
            {
                Main.showAlert("", "Please enter a valid expiry date!", AlertType.INFO, null);
                alertPending = false;
            } else if((key >= KEY_NUM0) && (key <= KEY_NUM9))
            {
                alertPending = true;
            }
        }
        // A repaint is queued for every key, including keys that changed nothing.
        repaint();    
    }
    // }}} keyPressed()

    // paint( Graphics	) {{{
    /*****************************************************************************
     * Implementation of the method paint( Graphics )	of the
     * javax.microedition.lcdui.Canvas class. Load the image of the text field,
     * which is a component,	on the screen.
     *****************************************************************************/
    public final void paint(Graphics gfx)
    {
        // The image is drawn 3 px right of posX, while text and caret use posX.
        gfx.drawImage(image, posX + 3, posY, Graphics.TOP | Graphics.LEFT);
        gfx.setFont(font);
        if (focused)
        {
        	gfx.setColor(0xFE9900);	
        }	
        else
        {
        	gfx.setColor(0x000000);
        }	
        gfx.setColor(0x000000);
        // Shifts the text and caret by the scroll offset; the matching translate at the end
        // restores the origin for later drawing.
        gfx.translate(scrollX, 0);
        // Non-empty text is drawn, with a caret when focused; empty and unfocused shows the grey
        // prompt; empty and focused shows only a caret, when caretEnabled and insertMode allow it.
        if (!(this.text.trim()).equals(""))
        {
            if (mode == 1)
            {
                if (focused)
                {
                    // This caret is 3 px shorter than the one drawn for an empty field.
                    gfx.drawLine(caretX + posX, posY, caretX + posX, (fontHeight + posY) - 3);
                    gfx.drawString(this.text, posX, posY,
								Graphics.TOP | Graphics.LEFT);
                }
                else
                    if (!focused)
                    {
                        gfx.drawString(this.text, posX, posY, Graphics.TOP | Graphics.LEFT);
                        // Drawing the text unfocused disarms any pending alert, so leaving the
                        // field drops it.
                        alertPending = false;
                    }
            }
        }
        else if (!focused)
        {
            gfx.setColor(0xA9A9A9);
            
            gfx.drawString(AppConstants.promptText, posX, posY, Graphics.TOP | Graphics.LEFT);
        }
        else
            if (focused && caretEnabled && insertMode)
            {
                gfx.drawLine(caretX + posX, posY, caretX + posX, fontHeight + posY);
            }
        gfx.translate(-scrollX, 0);
    }
    // }}} paint()
    
    // getter functions {{{
    public static String getText()
    {
    	// Trims the shared static text in place; a null text is returned as null.
    	if (text != null)
    	{
    		text = text.trim();
    	}
		return text;
    }

}
