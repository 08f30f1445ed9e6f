package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CardNumberCanvas extends Canvas {

    private static boolean invalid;

    private static final int KEYCODE_DEL = 8;

    /**
     * Characters entered by the key 1.
     */
    private static final char[] digit1Chars = { '1' };

    /**
     * Characters entered by the key 2.
     */
    private static final char[] digit2Chars = { '2' };

    /**
     * Characters entered by the key 3.
     */
    private static final char[] digit3Chars = { '3' };

    /**
     * Characters entered by the key 4.
     */
    private static final char[] digit4Chars = { '4' };

    /**
     * Characters entered by the key 5.
     */
    private static final char[] digit5Chars = { '5' };

    /**
     * Characters entered by the key 6.
     */
    private static final char[] digit6Chars = { '6' };

    /**
     * Characters entered by the key 7.
     */
    private static final char[] digit7Chars = { '7' };

    /**
     * Characters entered by the key 8.
     */
    private static final char[] digit8Chars = { '8' };

    /**
     * Characters entered by the key 9.
     */
    private static final char[] digit9Chars = { '9' };

    /**
     * Characters entered by the key 0.
     */
    private static final char[] digit0Chars = { '0' };

    /**
     * This is a StringBuffer object containing number entered by user for the
     * card number textfield.
     */
    private StringBuffer inputBuffer = new StringBuffer();

    /**
     * A String object containing number entered by user for the card number
     * textfield.
     */
    public static String cardNumber = new String();

    /**
     * This is an integer compared with the pressed key code. This is
     * initialized with Integer.MIN_VALUE
     */
    private int lastKeyCode = Integer.MIN_VALUE;

    /**
     * This is a counter of how often the same key was pressed in a row; it
     * selects the character from the key's character array.
     */
    private int repeatCount = 0;

    private Font font = null;

    private int width = 0;

    private int fontHeight = 0;

    private int scrollX = 4;

    private int position = 0;

    private int caretX = 0;

    private boolean showCursor = true;

    /**
     * This is the reference for firstMode boolean whose value depends upon the
     * key pressed. This is true initially because last pressed key is not
     * pressed at the start.
     */
    private boolean firstMode = true;

    /**
     * TextField has two states, namely focused and unfocused. This is true when
     * textfield is in focused state, otherwise false.
     */
    public boolean focused = false;

    private int offX = 3;

    private int offY = 3;

    private int maxLength = 10;

    private Image img;

    private int displayMode = 1;

    private boolean alertPending = false;

    public CardNumberCanvas(int n) {

        displayMode = 2;

        font = AppConstants.plainFont;

        img = ImageRegistry.getInstance().getWhiteBarCardImage();

        width = this.getWidth();
        fontHeight = font.getHeight();

        if (!RecordStoreHelper.readRecord(AppConstants.cardNumberKey).equals("")) {
            CardNumberCanvas.cardNumber = RecordStoreHelper
                    .readRecord(AppConstants.cardNumberKey);
        }
        // The edit buffer and caret start from the text the field opens with.
        setText(CardNumberCanvas.cardNumber);
    }

    public final void setImagePosition(int offX, int offY, int anchor) {
        this.offX = offX;
        this.offY = offY;
        this.maxLength = 16;
    }

    /**
     * This method is used to set the number or character in the card number
     * textfield.
     * 
     * @param text
     *            An String object containing number or character.
     */
    public final void setText(String text) {

        CardNumberCanvas.cardNumber = text;
        inputBuffer = inputBuffer.delete(0, inputBuffer.length());

        // Clears the existing text at textfield and populates it with the
        // given text.
        if (CardNumberCanvas.cardNumber.trim().equals("")) {

            position = 0;
            deleteLastChar();

        } else {
            position = CardNumberCanvas.cardNumber.trim().length();
        }
        // Appends text to inputBuffer after eliminating space if exists.
        inputBuffer.append(CardNumberCanvas.cardNumber.trim());

        /* calls repaint( ) & serviceRepaints( ) of the TextField */
        repaint(); // request a repaint to show changes
        serviceRepaints(); // force an immediate repaint before next key event

    }

    /**
     * This method removes the character before the cursor from the card
     * number textField.
     */
    private void deleteLastChar() {

        if ((inputBuffer.length() > 0) && (position > 0)) {
            position--;
            inputBuffer.deleteCharAt(position); // Delete last character
            cardNumber = inputBuffer.toString(); // reset the TextField text
        }

    }

    /**
     * This method is used to scroll the text in the TextField when the length
     * of the text is more than the length of TextField. It allow to show text
     * one by one followed by existing one.
     */
    private void updateScroll() {

        // opposite boarder of the rule
        caretX = font.substringWidth(cardNumber, 0, position);

        if (caretX + scrollX < 0) {
            scrollX = -caretX;
        } else if (caretX + scrollX > width) {
            scrollX = width - caretX;
        }
    }

    public final int getHeight() {
        return img.getHeight();
    }

    public final int getWidth() {
        return img.getWidth();
    }

    /**
     * This method is triggered when any of the keys is pressed. It handles
     * deletion, cursor movement and the insertion of digits and letters.
     * 
     * @param keyCode
     *            Code of the key pressed
     */
    public final void keyPressed(int keyCode) {

        // If the user presses "Del, Backspace or C", allow him to delete single
        // number.
        boolean delPressed = (keyCode == -8)
                || (keyCode == KEYCODE_DEL);

        // delete if string is not empty
        if (delPressed && (cardNumber.length() > 0)) {
            deleteLastChar();
            updateScroll();
            firstMode = true;
        }

        if (keyCode == -3) { // KeyPressed is left arrow

            if (position > 0) {
                position--;
                updateScroll();
                firstMode = true;
            }
        } else if (keyCode == -4) { // KeyPressed is right arrow

            if (position < inputBuffer.length()) {
                if (firstMode) {
                    position++;
                }
                updateScroll();
                firstMode = true;
            }
        }

        // Do not allow to enter more characters than maxLength.
        if (cardNumber.length() < maxLength) {

            // Repeat count is incremented if the same key is pressed again
            // outside first mode, or else it is initialized with 0 and first
            // mode is initialized with true.
            if ((firstMode == true) || (keyCode != lastKeyCode)) {
                firstMode = true;
                repeatCount = 0;
            } else {
                repeatCount++;
            }

            char[] chars;
            int keyValue = keyCode;

            switch (keyValue) { // checking key code at a particular key

            case Canvas.KEY_NUM0:
                chars = digit0Chars;
                break;
            case Canvas.KEY_NUM1:
                chars = digit1Chars;
                break;
            case Canvas.KEY_NUM2:
                chars = digit2Chars;
                break;
            case Canvas.KEY_NUM3:
                chars = digit3Chars;
                break;
            case Canvas.KEY_NUM4:
                chars = digit4Chars;
                break;
            case Canvas.KEY_NUM5:
                chars = digit5Chars;
                break;
            case Canvas.KEY_NUM6:
                chars = digit6Chars;
                break;
            case Canvas.KEY_NUM7:
                chars = digit7Chars;
                break;
            case Canvas.KEY_NUM8:
                chars = digit8Chars;
                break;
            case Canvas.KEY_NUM9:
                chars = digit9Chars;
                break;
            default:
                chars = null;
            }

            // Sets invalid to false if keyCode corresponds to one of the above
            // keys, otherwise invalid is true.
            if (chars != null) {
                invalid = false;
            } else {
                invalid = true;
            }

            if (!invalid) {

                if (repeatCount >= chars.length) { // Reset repeat count if it
                                                    // is more than the number
                                                    // of characters of that key
                    repeatCount = repeatCount - chars.length;
                }

                if (firstMode == true) {
                    inputBuffer.insert(position, chars[repeatCount]);
                    position++;
                } else {
                    inputBuffer.setCharAt(position - 1, chars[repeatCount]);
                }

                // Reset the number in the card number Text Field
                cardNumber = inputBuffer.toString();

                updateScroll();

                int lastKeyTime = (int) System.currentTimeMillis();

                firstMode = false;

            } else if ((keyValue >= 97 && keyValue <= 122)
                    || (keyValue >= 65 && keyValue <= 90)
                    || (keyValue == 32)) {

                // Type cast int keyCode to char
                char character = (char) keyValue;
                // Check for inserting the characterr in the string or
                // replacing any old character
                if (firstMode == true) {
                    inputBuffer.insert(position, character);
                    if (keyValue == 32) {
                        inputBuffer.insert(position, ' ');
                        position++;
                    }
                    position++;
                } else {
                    inputBuffer.setCharAt(position - 1, character);
                }

                // Set inputBuffer text to cardNumber
                cardNumber = inputBuffer.toString();

                updateScroll();

                int lastKeyTime = (int) System.currentTimeMillis();

                // Set first mode to false
                firstMode = false;

            }

            if (cardNumber.length() == maxLength) {
                alertPending = true;
            }

        } else {
            if (alertPending) {
                Main.showAlert("", "Please enter a valid 16-digit card number!",
                        AlertType.INFO, null);
                alertPending = false;
            } else {
                if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
                    alertPending = true;
                }
            }
        }

        repaint();

    }

    /**
     * Paints the Textfield component on canvas: the background image, the
     * entered text or the prompt text, and the cursor when focused.
     * 
     * @param g
     *            Reference to Graphics context
     */
    public final void paint(Graphics g) {

        g.drawImage(img, offX, offY, Graphics.LEFT | Graphics.TOP);

        g.setFont(font);

        // Sets paint color to orange when Textfield is focused otherwise
        // paints it with black color.
        if (focused) {
            g.setColor(0xfe9900);
        } else {
            g.setColor(0x000000);
        }

        g.setColor(0x000000);

        // Translates origin horizontally by scrollX; restored at the end.
        g.translate(scrollX, 0);

        // Draw the entered text, with a cursor when focused
        if (!cardNumber.trim().equals("")) {

            if (displayMode == 2) {
                if (focused) {
                    g.drawLine(caretX + offX, offY, caretX + offX, fontHeight + offY
                            - 3);
                    g.drawString(cardNumber, offX, offY,
                            Graphics.LEFT | Graphics.TOP);
                } else if (!focused) {
                    g.drawString(cardNumber, offX, offY, Graphics.LEFT
                            | Graphics.TOP);
                    alertPending = false;
                }
            }
        } else {
            if (!focused) {
                g.setColor(0xa9a9a9);
                g.drawString(AppConstants.promptText, offX, offY,
                        Graphics.LEFT | Graphics.TOP);
            } else {
                if ((focused) && (showCursor) && (firstMode == true)) {
                    g.drawLine(caretX + offX, offY, caretX + offX, fontHeight + offY
                            - 3);
                }
            }
        }

        g.translate(-scrollX, 0);

    }

    /**
     * A method to return the number which is input by the user in the
     * corresponding CardNumber TextField
     * 
     * @return cardNumber A String containing the number which is input by the
     *         user in the corresponding CardNumber TextField
     */
    public static String getCardNumber() {

        if (cardNumber != null) {
            cardNumber = cardNumber.trim();
        }
        return cardNumber;
    }

}
