/*
 * A plain-text form of the same one-line field, used for a promo code: the constructor picks
 * display mode 1, so paint draws the characters themselves. The limit is fixed at 20, and
 * keyPressed does all editing inline. It applies a delete key and caret moves for codes -3 and -4,
 * then inserts a digit, a letter or code 32 at the caret. After each change it copies buffer into
 * text and recomputes the scroll. text is private and static, so all instances share it, and the
 * static getText returns it trimmed.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text field component rendered on the canvas.
 * Used for promo code entry.
 */
public final class PromoCodeInputCanvas extends Canvas {

    /**
     * Static, set for each key: true when the key is not KEY_NUM0 to KEY_NUM9.
     */
    private static boolean keyUnmapped;
    private static final char[] digit1Chars = new char[] {'1'};
    private static final char[] digit2Chars = new char[] {'2'};
    private static final char[] digit3Chars = new char[] {'3'};
    private static final char[] digit4Chars = new char[] {'4'};
    private static final char[] digit5Chars = new char[] {'5'};
    private static final char[] digit6Chars = new char[] {'6'};
    private static final char[] digit7Chars = new char[] {'7'};
    private static final char[] digit8Chars = new char[] {'8'};
    private static final char[] digit9Chars = new char[] {'9'};
    private static final char[] digit0Chars = new char[] {'0'};

    private StringBuffer buffer = new StringBuffer();
    /**
     * Shared by all instances; matches buffer after each edit, but setText stores its argument
     * untrimmed.
     */
    private static String text = new String();
    private int lastKeyCode = Integer.MIN_VALUE;
    private int repeatIndex = 0;
    private Font font = null;
    private int canvasWidth = 0;
    private int fontHeight = 0;
    private int scrollOffset = 4;
    private int caretPos = 0;
    private int caretX = 0;
    private boolean caretVisible = true;
    /**
     * False right after an insertion, when a repeat of the same key would overwrite instead of
     * insert.
     */
    private boolean insertMode = true;

    public boolean focused = false;

    private int originX = 3;
    private int originY = 3;

    private int maxLength = 20;

    private Image icon;

    private int displayMode = 1;
    /**
     * Two-step flag: set at the limit, then the next key at the limit shows the alert and clears
     * it; paint clears it when unfocused.
     */
    private boolean maxReached = false;

    public PromoCodeInputCanvas(int mode) {
        displayMode = 1;
        font = AppResources.boldSmallFont;
        icon = ResourceImages.getInstance().getWhitebarCard();
        // Needs icon already set, as getWidth returns the icon's width.
        canvasWidth = getWidth();
        fontHeight = font.getHeight();
    }

    /**
     * len is not read; the limit stays 20.
     */
    public final void setLayout(int x, int y, int len) {
        originX = x;
        originY = y;
        maxLength = 20;
    }

    /**
     * text gets t as given and buffer gets it trimmed, with the caret at the end. Blank input
     * leaves buffer empty and caretPos 0, and null throws at trim.
     */
    public final void setText(String t) {
        text = t;
        buffer = buffer.delete(0, buffer.length());

        if (text.trim().equals("")) {
            caretPos = 0;
            backspace();
        } else {
            caretPos = text.trim().length();
        }

        buffer.append(text.trim());
        repaint();
        serviceRepaints();
    }

    /**
     * Deletes the character before the caret; nothing happens at caretPos 0 or with an empty
     * buffer.
     */
    private void backspace() {
        if (buffer.length() <= 0 || caretPos <= 0) {
            return;
        }
        caretPos--;
        buffer.deleteCharAt(caretPos);
        text = buffer.toString();
    }

    /**
     * Example: caretX 130, scrollOffset 4 and canvasWidth 120 give 134 > 120, so scrollOffset
     * becomes -10 and the caret sits at 120.
     */
    private void updateScroll() {
        caretX = font.substringWidth(text, 0, caretPos);
        if (caretX + scrollOffset < 0) {
            scrollOffset = -caretX;
            return;
        }
        if (caretX + scrollOffset > canvasWidth) {
            scrollOffset = canvasWidth - caretX;
        }
    }

    public final int getHeight() {
        return icon.getHeight();
    }

    public final int getWidth() {
        return icon.getWidth();
    }

    /**
     * Delete, then caret moves, then insertion or limit handling, in that order. A delete that
     * shortens text below 20 lets the same key reach the insertion branch, where it inserts
     * nothing.
     */
    public final void keyPressed(int keyCode) {
        boolean deleteKey;
        if (keyCode == -8 || keyCode == 8) {
            deleteKey = true;
        } else {
            deleteKey = false;
        }

        if (deleteKey && text.length() > 0) {
            backspace();
            updateScroll();
            insertMode = true;
        }

        if (keyCode == -3) {
            if (caretPos > 0) {
                caretPos--;
                updateScroll();
                insertMode = true;
            }
        } else if (keyCode == -4 && caretPos < buffer.length()) {
            // -4 advances only in insert state and only before the end of buffer.
            if (insertMode) {
                caretPos++;
            }
            updateScroll();
            insertMode = true;
        }

        if (text.length() < maxLength) {
            char[] chars;
            // Works on a local copy and writes it back before the switch reads repeatIndex.
            int currentRepeat = repeatIndex;

            if (!insertMode && keyCode == lastKeyCode) {
                currentRepeat++;
            } else {
                insertMode = true;
                currentRepeat = 0;
            }
            repeatIndex = currentRepeat;

            switch (keyCode) {
                case KEY_NUM0: chars = digit0Chars; break;
                case KEY_NUM1: chars = digit1Chars; break;
                case KEY_NUM2: chars = digit2Chars; break;
                case KEY_NUM3: chars = digit3Chars; break;
                case KEY_NUM4: chars = digit4Chars; break;
                case KEY_NUM5: chars = digit5Chars; break;
                case KEY_NUM6: chars = digit6Chars; break;
                case KEY_NUM7: chars = digit7Chars; break;
                case KEY_NUM8: chars = digit8Chars; break;
                case KEY_NUM9: chars = digit9Chars; break;
                default: chars = null; break;
            }

            if (chars != null) {
                keyUnmapped = false;
            } else {
                keyUnmapped = true;
            }

            if (!keyUnmapped) {
                // Each digit array has one character, so a repeat index of 1 wraps back to 0.
                if (repeatIndex >= chars.length) {
                    repeatIndex -= chars.length;
                }

                if (insertMode) {
                    buffer.insert(caretPos, chars[repeatIndex]);
                    caretPos++;
                } else {
                    // Overwrite state replaces the character before the caret.
                    buffer.setCharAt(caretPos - 1, chars[repeatIndex]);
                }

                text = buffer.toString();
                updateScroll();
                long timestamp = System.currentTimeMillis();
                insertMode = false;
            } else if ((keyCode >= 'a' && keyCode <= 'z')
                    || (keyCode >= 'A' && keyCode <= 'Z')
                    || keyCode == 32) {
                char charToInsert = (char) keyCode;
                if (insertMode) {
                    buffer.insert(caretPos, charToInsert);
                    // Code 32 inserts a second space at the same place and moves the caret past
                    // both. Example: "AB" with the caret at 2 becomes "AB  " with caretPos 4.
                    if (keyCode == 32) {
                        buffer.insert(caretPos, ' ');
                        caretPos++;
                    }
                    caretPos++;
                } else {
                    buffer.setCharAt(caretPos - 1, charToInsert);
                }

                text = buffer.toString();
                updateScroll();
                long timestamp2 = System.currentTimeMillis();
                insertMode = false;
            }

            // >= also covers a length past 20: a space pressed at 19 characters gives 21 and still
            // sets maxReached.
            if (text.length() >= maxLength) {
                System.out.println(new StringBuffer()
                        .append("currentString.length().........>>>>>>>>>>>><<<<<<<<<")
                        .append(text.length()).toString());
                maxReached = true;
            }
        } else if (!maxReached) {
            // At the limit the first digit key sets maxReached; once it is set, any key shows the
            // alert and clears it.
            if (keyCode >= '0' && keyCode <= '9') {
                maxReached = true;
            }
        } else if (maxReached) {
            Main.showAlert("", "Please enter valid promo code!",
                    AlertType.INFO, null);
            maxReached = false;
        }

        repaint();
    }

    public final void paint(Graphics g) {
        // Draws the bar image, then the text inside a scroll translation that is undone at the
        // end.
        g.drawImage(icon, originX + 3, originY, Graphics.TOP | Graphics.LEFT);
        g.setFont(font);

        if (focused) {
            g.setColor(3847422);
        } else {
            g.setColor(8421504);
        }

        g.translate(scrollOffset, 0);

        if (!text.trim().equals("")) {
            if (displayMode == 1) {
                if (focused) {
                    g.drawLine(caretX + originX, originY, caretX + originX,
                            fontHeight + originY - 3);
                    g.drawString(text, originX, originY, Graphics.TOP | Graphics.LEFT);
                } else if (!focused) {
                    g.drawString(text, originX, originY, Graphics.TOP | Graphics.LEFT);
                    // Losing focus clears maxReached.
                    maxReached = false;
                }
            } else {
                // Asterisk branch, taken only when displayMode is not 1; the constructor sets 1.
                String maskedText = "";
                for (int i = 0; i < text.length(); i++) {
                    maskedText = new StringBuffer().append(maskedText).append("*").toString();
                }

                if (focused) {
                    g.drawLine(caretX + originX, originY, caretX + originX,
                            fontHeight + originY - 3);
                    g.drawString(maskedText, originX + 3, originY, Graphics.TOP | Graphics.LEFT);
                } else if (!focused) {
                    g.drawString(maskedText, originX + 3, originY, Graphics.TOP | Graphics.LEFT);
                    maxReached = false;
                }
            }
        } else if (!focused) {
            g.setColor(8421504);
            g.drawString(AppResources.emptyString, originX, originY, Graphics.TOP | Graphics.LEFT);
        } else if (focused && caretVisible && insertMode) {
            // Empty and focused: only the caret, and only in insert state.
            g.drawLine(caretX + originX, originY, caretX + originX,
                    fontHeight + originY - 3);
        }

        g.translate(-scrollOffset, 0);
    }

    /**
     * Trims the shared text and stores it back before returning it; null is returned as is.
     */
    public static String getText() {
        if (text != null) {
            text = text.trim();
        }
        return text;
    }
}
