package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CardInputField extends Canvas {
	
	private static boolean invalidKey;

    private static final char digit1Chars[], digit2Chars[], digit3Chars[], digit4Chars[], digit5Chars[],
            digit6Chars[], digit7Chars[], digit8Chars[], digit9Chars[], digit0Chars[];
    static {
        digit1Chars = new char[] { '1' };
        digit2Chars = new char[] { '2' };
        digit3Chars = new char[] { '3' };
        digit4Chars = new char[] { '4' };
        digit5Chars = new char[] { '5' };
        digit6Chars = new char[] { '6' };
        digit7Chars = new char[] { '7' };
        digit8Chars = new char[] { '8' };
        digit9Chars = new char[] { '9' };
        digit0Chars = new char[] { '0' };

    }

    private StringBuffer inputBuffer;

    public static String text = new String();
    private int lastKeyCode;
    private int repeatCount;

    private Font font;
    private int canvasWidth;
    private int fontHeight;
    private int scrollOffset;

    private int cursorIndex;
    private int cursorX;
    private boolean showCursor;
    private boolean insertMode;
    public boolean focused;

    private int textX;
    private int textY;

    private int maxLength;

    private Image icon;
    private int displayMode;
    private boolean alertPending;
    
    public CardInputField(int width) {
			
    	this.inputBuffer = new StringBuffer();
    	this.lastKeyCode = Integer.MIN_VALUE;
    	this.repeatCount = 0;
    	this.font = null;
    	this.canvasWidth = 0;
    	this.fontHeight = 0;
    	this.scrollOffset = 4;
    	this.cursorIndex = 0;
    	this.cursorX = 0;
    	this.showCursor = true;
    	this.insertMode = true;
    	this.focused = false;
    	this.textX = 3;
    	this.textY = 3;
    	this.maxLength = 10;
    	this.displayMode = 1;
    	this.alertPending = false;
    			
        // any mode other than 1 draws the text masked
        displayMode = 2;
        font = AppConstants.plainFont;
        icon = ImageRegistry.getInstance().getWhiteBarSmallImage();
        canvasWidth = getWidth();
        fontHeight = font.getHeight();
    }

    public final void setPosition(int x, int y, int width) {
        textX = x;
        textY = y;
        maxLength = 3;
    }

    public final void setText(String value) {
        text = value;
        inputBuffer = inputBuffer.delete(0, inputBuffer.length());
        if (!text.trim().equals("")) {
            cursorIndex = text.trim().length();
        } else {
            cursorIndex = 0;
            deleteLastChar();
        }
        inputBuffer.append(text.trim());
        repaint();
        serviceRepaints();
    }

    private void deleteLastChar() {
        if (inputBuffer.length() > 0 && cursorIndex > 0) {
            cursorIndex--;
            inputBuffer.deleteCharAt(cursorIndex);
            text = inputBuffer.toString();
        }
    }

    private void updateScroll() {
        cursorX = font.substringWidth(text, 0, cursorIndex);
        if (cursorX + scrollOffset < 0) {
            scrollOffset = -cursorX;
        } else if (cursorX + scrollOffset > canvasWidth) {
            scrollOffset = canvasWidth - cursorX;
        }
    }

    public final int getHeight() {
        return icon.getHeight();
    }

    public final int getWidth() {
        return icon.getWidth();
    }

    public final void keyPressed(int keyCode) {

        if (keyCode == -8 || keyCode == 8) {
            if (text.length() > 0) {
                deleteLastChar();
                updateScroll();
                insertMode = true;
            }
        }
        if (keyCode == -3) {
            if (cursorIndex > 0) {
                cursorIndex--;
                updateScroll();
                insertMode = true;
            }

        } else if (keyCode == -4) {
            if (cursorIndex < inputBuffer.length()) {
                if (insertMode) {
                    cursorIndex++;
                }
                updateScroll();
                insertMode = true;
            }
        }
        if (text.length() < maxLength) {
            if (insertMode || keyCode != lastKeyCode) {
                insertMode = true;
                repeatCount = 0;
            } else {
                repeatCount++;
            }
            char digitChars[];
            switch (keyCode) {
            case KEY_NUM0:
                digitChars = digit0Chars;
                break;

            case KEY_NUM1:
                digitChars = digit1Chars;
                break;

            case KEY_NUM2:
                digitChars = digit2Chars;
                break;

            case KEY_NUM3:
                digitChars = digit3Chars;
                break;

            case KEY_NUM4:
                digitChars = digit4Chars;
                break;

            case KEY_NUM5:
                digitChars = digit5Chars;
                break;

            case KEY_NUM6:
                digitChars = digit6Chars;
                break;

            case KEY_NUM7:
                digitChars = digit7Chars;
                break;

            case KEY_NUM8:
                digitChars = digit8Chars;
                break;

            case KEY_NUM9:
                digitChars = digit9Chars;
                break;

            default:
                digitChars = null;
                break;
            }
            if (digitChars != null) {
                invalidKey = false;
            } else {
                invalidKey = true;
            }
            if (!invalidKey) {
                if (repeatCount >= digitChars.length) {
                    repeatCount -= digitChars.length;
                }
                if (insertMode) {
                    inputBuffer.insert(cursorIndex, digitChars[repeatCount]);
                    cursorIndex++;

                } else {
                    inputBuffer.setCharAt(cursorIndex - 1, digitChars[repeatCount]);
                }
                text = inputBuffer.toString();
                updateScroll();

                System.currentTimeMillis();
                insertMode = false;

            } else if (keyCode >= 97 && keyCode <= 122 || keyCode >= 65 && keyCode <= 90 || keyCode == 32) {
                char character = (char) keyCode;
                if (insertMode) {
                    inputBuffer.insert(cursorIndex, character);
                    if (keyCode == 32) {
                        inputBuffer.insert(cursorIndex, ' ');
                        cursorIndex++;
                    }
                    cursorIndex++;
                } else {
                    inputBuffer.setCharAt(cursorIndex - 1, character);
                }
                text = inputBuffer.toString();
                updateScroll();
                System.currentTimeMillis();
                insertMode = false;
            }
            if (text.length() == maxLength) {
                alertPending = true;
            }
        } else if (alertPending) {

            Main.showAlert("", "Please enter the 3-digit CVV number!", AlertType.INFO, null);
            alertPending = false;
        } else if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            alertPending = true;
        }
        repaint();
    }

    public final void paint(Graphics g) {
        g.drawImage(icon, textX + 3, textY, Graphics.TOP | Graphics.LEFT);
        g.setFont(font);
        if (focused) {
            g.setColor(0x00FE9900);
        } else {
            g.setColor(0x00000000);
        }
        g.setColor(0x00000000);

        g.translate(scrollOffset, 0);
        if (!text.trim().equals("")) {
            if (displayMode == 1) {
                if (focused) {
                    g.drawLine(cursorX + textX, textY, cursorX + textX, textY + fontHeight - 3);
                    g.drawString(text, textX, textY, Graphics.TOP | Graphics.LEFT);
                } else if (!focused) {
                    g.drawString(text, textX, textY, Graphics.TOP | Graphics.LEFT);
                    alertPending = false;
                }
            } else {
                String temp = "";
                for (int i = 0; i < text.length(); i++) {
                    temp = temp + "*";
                }
                if (focused) {
                    g.drawLine(cursorX + textX, textY, cursorX + textX, textY + fontHeight - 3);
                    g.drawString(temp, textX + 3, textY, Graphics.TOP | Graphics.LEFT);
                } else if (!focused) {
                    g.drawString(temp, textX + 3, textY, Graphics.TOP | Graphics.LEFT);
                    alertPending = false;
                }
            }
        } else {
            if (!focused) {
                g.setColor(0x00A9A9A9);
                g.drawString(AppConstants.promptText, textX, textY, Graphics.TOP | Graphics.LEFT);
            } else if (focused && showCursor && insertMode) {
                g.drawLine(cursorX + textX, textY, cursorX + textX, textY + fontHeight - 3);
            }
        }

        g.translate(-scrollOffset, 0);
    }

    public static String getText() {
        if (text != null) {
            text = text.trim();
        }
        return text;
    }

}
