/*
 * Draws a one-line entry field over a bar image on a Canvas and edits its contents from key
 * presses. The constructor always picks display mode 2, so paint shows one asterisk per character.
 * keyPressed, or handlePasswordKey with its own limit of 16, first applies a delete key and the
 * caret moves for codes -3 and -4. It then hands the key to insertKey, which writes a digit, a
 * letter or one of a fixed set of other codes at the caret, copies buffer into text and recomputes
 * the scroll. text is static, so every instance shares it.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text field component rendered on the canvas, with masked input mode.
 * Masked mode displays * instead of characters.
 */
public final class MaskedInputCanvas extends Canvas {

    /**
     * Static and rewritten by insertKey for each key: true when the key is none of KEY_NUM0 to
     * KEY_NUM9.
     */
    private static boolean keyUnmapped;
    /**
     * One-character arrays for the digit keys; insertKey indexes them with repeatIndex, which
     * wraps to 0 since each length is 1.
     */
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
     * Copied from buffer after every edit, so it matches buffer except right after setText, which
     * stores its argument untrimmed.
     */
    public static String text = new String();
    private int lastKeyCode = Integer.MIN_VALUE;
    private int repeatIndex = 0;
    private Font font = null;
    private int canvasWidth = 0;
    private int fontHeight = 0;
    /**
     * Horizontal shift applied in paint; updateScroll changes it so caretX plus this stays between
     * 0 and canvasWidth.
     */
    private int scrollOffset = 4;
    private int caretPos = 0;
    private int caretX = 0;
    private boolean caretVisible = true;
    /**
     * True means the next character is inserted. It is false after an insertion, when a repeat of
     * the same key overwrites the character before the caret instead.
     */
    private boolean insertMode = true;

    public boolean focused = false;

    private int originX = 3;
    private int originY = 3;

    private int maxLength = 10;

    private Image icon;

    private int displayMode = 1;
    /**
     * Two-step limit flag: set when text reaches the limit, or by a digit key once there. The next
     * key at the limit shows the alert and clears it, and paint also clears it while unfocused.
     */
    private boolean maxReached = false;

    public MaskedInputCanvas(int mode) {
        // The mode argument is not read; mode 2 selects the asterisk branch of paint.
        displayMode = 2;
        font = AppResources.boldSmallFont;
        icon = ResourceImages.getInstance().getWhitebarCard();
        // getWidth returns icon's width, so icon must be assigned first.
        canvasWidth = getWidth();
        fontHeight = font.getHeight();
    }

    public final void setLayout(int x, int y, int len) {
        originX = x;
        originY = y;
        maxLength = len;
    }

    /**
     * Puts t into text as given but into buffer trimmed, with the caret at the end. Example: " 12
     * " gives buffer "12" and caretPos 2. A null t throws at trim.
     */
    public final void setText(String t) {
        text = t;
        buffer = buffer.delete(0, buffer.length());

        if (text.trim().equals("")) {
            caretPos = 0;
            // caretPos is 0 here, so backspace returns at once and changes nothing.
            backspace();
        } else {
            caretPos = text.trim().length();
        }

        buffer.append(text.trim());
        repaint();
        serviceRepaints();
    }

    private static boolean isDeleteKey(int keyCode) {
        if (keyCode == -8 || keyCode == 8) {
            return true;
        }
        return false;
    }

    /**
     * Removes the character before the caret and moves the caret back. Example: buffer "123" with
     * caretPos 3 gives "12" and caretPos 2. At caretPos 0 nothing changes.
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
     * caretX is the pixel width of text up to caretPos, so text must already match buffer.
     * Example: canvasWidth 100, caretX 110 and scrollOffset 4 give 114, over 100, so scrollOffset
     * becomes -10 and the caret lands at 100.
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
     * Runs three stages in order: delete, caret move, then insertion or limit handling. Delete and
     * arrow codes also reach insertKey when under the limit, where they match no character and
     * insert nothing.
     */
    public final void keyPressed(int keyCode) {
        if (isDeleteKey(keyCode) && text.length() > 0) {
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
            // Right move advances only in insert state, so just after an insertion the first -4
            // only switches back to insert state.
            if (insertMode) {
                caretPos++;
            }
            updateScroll();
            insertMode = true;
        }

        // Example with maxLength 3 and "123" typed: insertKey has already set maxReached, so the
        // next key shows the alert and clears it. A digit after that sets it again, and so on.
        if (text.length() < maxLength) {
            insertKey(keyCode);
        } else if (!maxReached) {
            if (keyCode >= '0' && keyCode <= '9') {
                maxReached = true;
            }
        } else if (maxReached) {
            Main.showAlert("", "Please enter the 3-digit CVV number!",
                    AlertType.INFO, null);
            maxReached = false;
        }

        repaint();
    }

    /** Inserts the character of the pressed key at the caret. */
    private void insertKey(int keyCode) {
        // A repeat of the same key in overwrite state moves to the key's next character; anything
        // else starts fresh in insert state.
        if (!insertMode && keyCode == lastKeyCode) {
            repeatIndex++;
        } else {
            insertMode = true;
            repeatIndex = 0;
        }

        char[] chars;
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
            if (repeatIndex >= chars.length) {
                repeatIndex -= chars.length;
            }

            if (insertMode) {
                buffer.insert(caretPos, chars[repeatIndex]);
                caretPos++;
            } else {
                // Overwrite state replaces the character just before the caret, which the previous
                // press inserted.
                buffer.setCharAt(caretPos - 1, chars[repeatIndex]);
            }

            text = buffer.toString();
            updateScroll();
            long timestamp = System.currentTimeMillis();
            // After inserting, the next press of the same key would overwrite this character
            // rather than add one.
            insertMode = false;
        } else if ((keyCode >= 'a' && keyCode <= 'z')
                || (keyCode >= 'A' && keyCode <= 'Z')
                || keyCode == 33 || keyCode == 64 || keyCode == 35
                || keyCode == 36 || keyCode == 37 || keyCode == 94
                || keyCode == 38 || keyCode == 42) {
            // Reached for letters and a fixed list of other codes; the key code cast to char is
            // inserted.
            char charToInsert = (char) keyCode;
            if (insertMode) {
                buffer.insert(caretPos, charToInsert);
                if (keyCode == 32) {
                    buffer.insert(caretPos, ' ');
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

        // Checked after every call, including ones that inserted nothing, and always against
        // maxLength, also when called from handlePasswordKey.
        if (text.length() == maxLength) {
            System.out.println(new StringBuffer()
                    .append("currentString.length().........>>>>>>>>>>>><<<<<<<<<")
                    .append(text.length()).toString());
            maxReached = true;
        }
    }

    /**
     * Draws inside one scroll translation that is undone at the end, so the origin is unchanged
     * for whatever draws next.
     */
    public final void paint(Graphics g) {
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
                    maxReached = false;
                }
            } else {
                // Masked display - show * for each character
                String maskedText = "";
                // One asterisk per character, so "123" shows as "***", drawn 3 pixels right of
                // where plain text would go.
                for (int i = 0; i < text.length(); i++) {
                    maskedText = new StringBuffer().append(maskedText).append("*").toString();
                }

                if (focused) {
                    g.drawLine(caretX + originX, originY, caretX + originX,
                            fontHeight + originY - 3);
                    g.drawString(maskedText, originX + 3, originY, Graphics.TOP | Graphics.LEFT);
                } else if (!focused) {
                    g.drawString(maskedText, originX + 3, originY, Graphics.TOP | Graphics.LEFT);
                    // Losing focus clears maxReached, so the limit steps begin again next time.
                    maxReached = false;
                }
            }
        } else if (!focused) {
            g.setColor(8421504);
            g.drawString(AppResources.emptyString, originX, originY, Graphics.TOP | Graphics.LEFT);
        } else if (focused && caretVisible && insertMode) {
            // Empty and focused shows only the caret, and only in insert state.
            g.drawLine(caretX + originX, originY, caretX + originX,
                    fontHeight + originY - 3);
        }

        g.translate(-scrollOffset, 0);
    }

    /**
     * Trims the shared text, stores it back and returns it; null passes through.
     */
    public static String getText() {
        if (text != null) {
            text = text.trim();
        }
        return text;
    }

    /** Key handling for password entry, limited to 16 characters. */
    public final void handlePasswordKey(int keyCode) {
        if (isDeleteKey(keyCode) && text.length() > 0) {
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
            if (insertMode) {
                caretPos++;
            }
            updateScroll();
            insertMode = true;
        }

        if (text.length() < 16) {
            insertKey(keyCode);
        } else if (!maxReached) {
            maxReached = true;
        } else if (maxReached) {
            Main.showAlert("",
                    "Password should not be more than 15 characters long",
                    AlertType.INFO, null);
            maxReached = false;
        }

        repaint();
    }
}
