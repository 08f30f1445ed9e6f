/*
 * A text entry field drawn on a Canvas, used for a card number or an email address. Key events
 * arrive through keyPressed or handleEmailKey. These first apply backspace and left or right caret
 * moves, then pass the key to handleKey, which inserts or replaces a character while the text is
 * shorter than maxChar. paint draws the background bar, then the text and caret shifted by
 * scrollX. The entered text lives in the static field text, so all instances and the static
 * getText share it; inputBuffer is the editable copy, and each edit rewrites text from it.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InputCanvas extends Canvas {

    /**
     * Each handleKey call sets this: true when the key maps to no digit array.
     */
    private static boolean unsupportedKey;
    /**
     * Each digit key has a one-character array. handleKey cycles keyPressCount through the chosen
     * array, so a one-entry array always yields the same character.
     */
    private static final char[] keyOne = new char[]{'1'};
    private static final char[] keyTwo = new char[]{'2'};
    private static final char[] keyThree = new char[]{'3'};
    private static final char[] keyFour = new char[]{'4'};
    private static final char[] keyFive = new char[]{'5'};
    private static final char[] keySix = new char[]{'6'};
    private static final char[] keySeven = new char[]{'7'};
    private static final char[] keyEight = new char[]{'8'};
    private static final char[] keyNine = new char[]{'9'};
    private static final char[] keyZero = new char[]{'0'};

    private StringBuffer inputBuffer = new StringBuffer();
    /**
     * Because it is static, its value outlives any one instance, and getText returns it.
     */
    public static String text = new String();
    /**
     * This and keyPressCount drive repeated-press replacement in handleKey.
     */
    private int previousKeyCode = Integer.MIN_VALUE;
    private int keyPressCount = 0;

    private Font font = null;
    private int fieldWidth = 0;
    private int fontHeight = 0;
    private int scrollX = 4;
    private int caretX = 0;
    /**
     * caretPos is the caret index into inputBuffer, caretX the caret's pixel offset within the
     * text, and scrollX the horizontal scroll offset.
     */
    private int caretPos = 0;
    private boolean cursorOn = true;
    /**
     * When true, the next character is inserted at the caret; when false, it replaces the
     * character just before the caret.
     */
    private boolean insertMode = true;
    public boolean isSelected = false;
    private int originX = 3;
    private int originY = 3;
    /**
     * handleKey runs only while text is shorter than this.
     */
    private int maxChar = 10;
    private Image background;
    /**
     * paint draws non-empty text only when this is 2, which the constructor sets.
     */
    private int displayMode = 1;
    /**
     * Set when the field is full; the next key press at full length shows the alert and clears it.
     */
    private boolean alertPending = false;

    public InputCanvas(int inputType) {
        this.displayMode = 2;
        this.font = AppResources.boldSmallFont;
        this.background = ResourceImages.getInstance().getWhitebarCard();
        // background must be assigned first, because getWidth is overridden to return the
        // background image's width.
        this.fieldWidth = this.getWidth();
        this.fontHeight = this.font.getHeight();
        // A stored card number, if one exists, replaces the shared text before the buffer is
        // rebuilt.
        if (!RmsStorage.readRecord(AppResources.cardNumberKey).equals("")) {
            text = RmsStorage.readRecord(AppResources.cardNumberKey);
        }
        // The edit buffer and caret start from the text the field opens with.
        setText(text);
    }

    /**
     * Changes only the origin and the length limit; text already longer than maxChars is kept as
     * it is.
     */
    public final void setLayout(int x, int y, int maxChars) {
        this.originX = x;
        this.originY = y;
        this.maxChar = maxChars;
    }

    /**
     * Stores s as given in the static text, but loads only its trimmed form into inputBuffer, with
     * the caret at the end. Example: " 1234 " gives buffer "1234" and caretPos 4.
     */
    public final void setText(String s) {
        InputCanvas.text = s;
        this.inputBuffer.delete(0, this.inputBuffer.length());
        if (text.trim().equals("")) {
            this.caretPos = 0;
            deleteLastChar();
        } else {
            this.caretPos = text.trim().length();
        }
        this.inputBuffer.append(text.trim());
        super.repaint();
        // serviceRepaints makes the repaint finish before this method returns.
        super.serviceRepaints();
    }

    private static boolean isBackspace(int keyCode) {
        // Both 8 and -8 count as backspace.
        return keyCode == -8 || keyCode == 8;
    }

    /**
     * Removes the character before the caret, which is not always the last one, and moves the
     * caret back one. It does nothing at position 0 or on an empty buffer.
     */
    private void deleteLastChar() {
        if (this.inputBuffer.length() > 0 && this.caretPos > 0) {
            this.caretPos--;
            this.inputBuffer.deleteCharAt(this.caretPos);
            text = this.inputBuffer.toString();
        }
    }

    /**
     * Scrolls so the caret's pixel position stays within 0..fieldWidth. Example: caret at 90 px,
     * width 80, scrollX 4 gives 94 > 80, so scrollX becomes -10.
     */
    private void updateScroll() {
        this.caretX = this.font.substringWidth(text, 0, this.caretPos);
        if (this.caretX + this.scrollX < 0) {
            this.scrollX = -this.caretX;
            return;
        }
        if (this.caretX + this.scrollX > this.fieldWidth) {
            this.scrollX = this.fieldWidth - this.caretX;
        }
    }

    public final int getHeight() {
        return this.background.getHeight();
    }

    public final int getWidth() {
        return this.background.getWidth();
    }

    public final void keyPressed(int keyCode) {
        if (isBackspace(keyCode) && text.length() > 0) {
            this.deleteLastChar();
            this.updateScroll();
            this.insertMode = true;
        }

        // -3 moves the caret left when possible. -4 moves it right only inside the buffer and only
        // in insert mode. Both switch back to insert mode.
        if (keyCode == -3) {
            if (this.caretPos > 0) {
                --this.caretPos;
                this.updateScroll();
                this.insertMode = true;
            }
        } else if (keyCode == -4 && this.caretPos < this.inputBuffer.length()) {
            if (this.insertMode) {
                ++this.caretPos;
            }

            this.updateScroll();
            this.insertMode = true;
        }

        // Checks text's length after any backspace above. Example with maxChar 16: typing the 16th
        // digit sets alertPending in handleKey, so the next press finds length 16 and shows the
        // alert. If alertPending was false, a digit press at full length only arms it for the
        // following press.
        if (text.length() < this.maxChar) {
            this.handleKey(keyCode);
        } else if (this.alertPending) {
            Main.showAlert("", "Please enter a valid 16 or 19 digit card number!", AlertType.INFO, null);
            this.alertPending = false;
        } else if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            this.alertPending = true;
        }

        super.repaint();
    }

    /**
     * Maps the key to a character array. A repeat of the same key outside insert mode advances
     * keyPressCount and replaces the character before the caret; any other key inserts a new
     * character and advances the caret.
     */
    private void handleKey(int keyCode) {
        char[] chars = null;
        if (!this.insertMode && keyCode == this.previousKeyCode) {
            ++this.keyPressCount;
        } else {
            this.insertMode = true;
            this.keyPressCount = 0;
        }
        switch (keyCode) {
            case KEY_NUM0:
                chars = keyZero;
                break;
            case KEY_NUM1:
                chars = keyOne;
                break;
            case KEY_NUM2:
                chars = keyTwo;
                break;
            case KEY_NUM3:
                chars = keyThree;
                break;
            case KEY_NUM4:
                chars = keyFour;
                break;
            case KEY_NUM5:
                chars = keyFive;
                break;
            case KEY_NUM6:
                chars = keySix;
                break;
            case KEY_NUM7:
                chars = keySeven;
                break;
            case KEY_NUM8:
                chars = keyEight;
                break;
            case KEY_NUM9:
                chars = keyNine;
                break;
            default:
                chars = null;

        }
        if (chars != null) {
            unsupportedKey = false;
        } else {
            unsupportedKey = true;
        }
        if (! unsupportedKey) {
            // Wraps the press count back into the array's range.
            if (this.keyPressCount >= chars.length) {
                this.keyPressCount -= chars.length;
            }

            if (this.insertMode) {
                this.inputBuffer.insert(this.caretPos, chars[this.keyPressCount]);
                ++this.caretPos;
            } else {
                this.inputBuffer.setCharAt(this.caretPos - 1, chars[this.keyPressCount]);
            }

            text = this.inputBuffer.toString();
            this.updateScroll();
            System.currentTimeMillis();
            // Leaves insert mode, so a repeat of the same key can replace this character.
            this.insertMode = false;
        } else if (keyCode >= 97 && keyCode <= 122 || keyCode >= 64 && keyCode <= 90 || keyCode == 46 || keyCode == 32) {
            char typed = (char) keyCode;
            if (this.insertMode) {
                this.inputBuffer.insert(this.caretPos, typed);
                if (keyCode == 32) {
                    this.inputBuffer.insert(this.caretPos, ' ');
                    ++this.caretPos;
                }

                ++this.caretPos;
            } else {
                this.inputBuffer.setCharAt(this.caretPos - 1, typed);
            }

            text = this.inputBuffer.toString();
            this.updateScroll();
            System.currentTimeMillis();
            this.insertMode = false;
        }

        // Arms the full-length alert as soon as the text reaches maxChar.
        if (text.length() == this.maxChar) {
            this.alertPending = true;
        }

    }

    /**
     * The translate by scrollX scrolls the text and is undone at the end, so later drawing on the
     * same Graphics is not shifted.
     */
    public final void paint(Graphics offScreenGraphics) {
        // The background is drawn before the translate, so the bar does not scroll with the text.
        offScreenGraphics.drawImage(this.background, this.originX, this.originY, Graphics.TOP | Graphics.LEFT);
        offScreenGraphics.setFont(this.font);
        if (this.isSelected) {
            offScreenGraphics.setColor(3847422);
        } else {
            offScreenGraphics.setColor(8421504);
        }

        offScreenGraphics.translate(this.scrollX, 0);
        // With empty text, the caret is drawn only while selected, cursorOn and insertMode are all
        // true.
        if (!text.trim().equals("")) {
            if (this.displayMode == 2) {
                if (this.isSelected) {
                    // The caret is a vertical line at caretX, three pixels shorter than the font
                    // height.
                    offScreenGraphics.drawLine(this.caretX + this.originX, this.originY, this.caretX + this.originX, this.fontHeight + this.originY - 3);
                    offScreenGraphics.drawString(text, this.originX, this.originY, Graphics.TOP | Graphics.LEFT);
                } else if (!this.isSelected) {
                    offScreenGraphics.drawString(text, this.originX, this.originY, Graphics.TOP | Graphics.LEFT);
                    // Drawing the field while it is unselected clears any pending full-length
                    // alert.
                    this.alertPending = false;
                }
            }
        } else if (!this.isSelected) {
            offScreenGraphics.setColor(8421504);
            offScreenGraphics.drawString(AppResources.emptyString, this.originX, this.originY, Graphics.TOP | Graphics.LEFT);
        } else if (this.isSelected && this.cursorOn && this.insertMode) {
            offScreenGraphics.drawLine(this.caretX + this.originX, this.originY, this.caretX + this.originX, this.fontHeight + this.originY - 3);
        }

        offScreenGraphics.translate(-this.scrollX, 0);
    }

    /**
     * Trims the shared text in place and returns it; a null value is returned unchanged.
     */
    public static String getText() {
        if (text != null) {
            text = text.trim();
        }

        return text;
    }

    /**
     * Follows the same editing path as keyPressed; only the alert text shown at full length
     * differs.
     */
    public final void handleEmailKey(int keyCode) {
        if (isBackspace(keyCode) && text.length() > 0) {
            this.deleteLastChar();
            this.updateScroll();
            this.insertMode = true;
        }

        if (keyCode == -3) {
            if (this.caretPos > 0) {
                --this.caretPos;
                this.updateScroll();
                this.insertMode = true;
            }
        } else if (keyCode == -4 && this.caretPos < this.inputBuffer.length()) {
            if (this.insertMode) {
                ++this.caretPos;
            }

            this.updateScroll();
            this.insertMode = true;
        }

        if (text.length() < this.maxChar) {
            this.handleKey(keyCode);
        } else if (this.alertPending) {
            Main.showAlert("", "Please enter a valid email id !", AlertType.INFO, null);
            this.alertPending = false;
        } else if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            this.alertPending = true;
        }

        super.repaint();
    }
}
