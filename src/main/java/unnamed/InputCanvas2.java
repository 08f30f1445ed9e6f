/*
 * A one-line numeric entry field drawn on a Canvas. It keeps its text in a StringBuffer, copies it
 * into a static String shared by all instances, and tracks a caret and a horizontal scroll offset.
 * keyPressed first handles backspace and left/right caret moves, then inserts digits, letters or
 * spaces while the text is shorter than maxLength. Once the field is full, the next key press
 * raises an alert. paint draws the background image, the text shifted by the scroll offset, and a
 * caret line while focused.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InputCanvas2 extends Canvas {

	/**
	 * Recomputed on each press: true when the key code matches none of the digit tables.
	 */
	private static boolean keyUnmapped = false;

	/**
	 * Each table holds one character, so a repeated press always wraps keyRepeatCount back to 0
	 * and yields the same digit.
	 */
	private static final char[] keyOne = { '1' };
	private static final char[] keyTwo = { '2' };
	private static final char[] keyThree = { '3' };
	private static final char[] keyFour = { '4' };
	private static final char[] keyFive = { '5' };
	private static final char[] keySix = { '6' };
	private static final char[] keySeven = { '7' };
	private static final char[] keyEight = { '8' };
	private static final char[] keyNine = { '9' };
	private static final char[] keyZero = { '0' };

	private StringBuffer inputBuffer = new StringBuffer();
	/**
	 * Static, so every instance reads and writes the same text; setText assigns it through this.
	 */
	public static String text = new String();

	private int lastKey = Integer.MIN_VALUE;
	private int keyRepeatCount = 0;

	private Font font = null;
	private int fieldWidth = 0;
	private int textHeight = 0;
	/**
	 * Horizontal translation applied in paint; updateScroll adjusts it so the caret stays within
	 * fieldWidth.
	 */
	private int scrollOffset = 4;
	private int caretPos = 0;
	private int caretX = 0;
	private boolean caretVisible = true;

	/**
	 * True means the next character is inserted at the caret. Typing a character sets it false, so
	 * another press of the same key replaces the character before the caret instead.
	 */
	private boolean insertMode = true;
	public boolean focused = false;

	private int x = 3;
	private int y = 3;

	/**
	 * setPosition lowers this limit to 4.
	 */
	private int maxLength = 10;

	private Image background;

	private int mode = 1;

	/**
	 * Set when the text reaches maxLength. The next key press on a full field shows the alert and
	 * clears it.
	 */
	private boolean expiryWarned = false;

	/**
	 * background must be assigned before getWidth is called, because getWidth reads the image
	 * size.
	 */
	public InputCanvas2(int keyType) {
		mode = 1;
		this.font = AppResources.boldSmallFont;
		background = ResourceImages.getInstance().getWhitebarSmall();
		fieldWidth = getWidth();
		textHeight = font.getHeight();
	}

	public final void setPosition(int x, int y, int width) {
		this.x = x;
		this.y = y;
		maxLength = 4;
	}

	public final void setText(String text) {
		this.text = text;
		inputBuffer = inputBuffer.delete(0, inputBuffer.length());
		if (this.text.trim().equals("")) {
			this.caretPos = 0;
			deleteChar();
		} else {
			// The caret goes to the end of the trimmed text, e.g. " 12 " gives caret 2.
			this.caretPos = this.text.trim().length();
		}
		inputBuffer.append(this.text.trim());
		repaint();
		serviceRepaints();
	}

	/**
	 * Removes the character before the caret, e.g. "1234" with caret 2 becomes "134" with caret 1.
	 */
	private void deleteChar() {
		if (inputBuffer.length() > 0 && this.caretPos > 0) {
			this.caretPos--;
			inputBuffer.deleteCharAt(this.caretPos);
			text = inputBuffer.toString();
		}
	}

	/**
	 * Example: caretX 120, offset 4, fieldWidth 100 sums to 124 > 100, so the offset becomes -20
	 * and the caret draws at 100.
	 */
	private void updateScroll() {
		this.caretX = font.substringWidth(text, 0, caretPos);
		if ((this.caretX + this.scrollOffset) < 0) {
			this.scrollOffset = -this.caretX;
		} else if ((this.caretX + this.scrollOffset) > this.fieldWidth) {
			this.scrollOffset = this.fieldWidth - this.caretX;
		}
	}

	/**
	 * Both size overrides return the background image size, so layout follows the image.
	 */
	public final int getHeight() {
		return background.getHeight();
	}

	public final int getWidth() {
		return background.getWidth();
	}

	public final void keyPressed(int key) {
		// Key codes -8 and 8 are both treated as backspace.
		boolean isBackspace = (key == -8) || (key == 8);

		if (isBackspace && text.length() > 0) {
			deleteChar();
			updateScroll();
			insertMode = true;
		}

		// -3 moves the caret left and -4 moves it right; both restore insert mode.
		if (key == -3) {
			if (caretPos > 0) {
				caretPos--;
				updateScroll();
				insertMode = true;
			}
		} else if (key == -4) {
			if (caretPos < inputBuffer.length()) {
				if (insertMode) {
					caretPos++;
				}
				updateScroll();
				insertMode = true;
			}
		}

		// Characters are added only while the text is below the limit.
		if (text.length() < maxLength) {
			if (insertMode || key != this.lastKey) {
				insertMode = true;
				this.keyRepeatCount = 0;
			} else {
				this.keyRepeatCount++;
			}

			char[] charTable = null;
			switch (key) {
			case Canvas.KEY_NUM1:
				charTable = keyOne;
				break;
			case Canvas.KEY_NUM2:
				charTable = keyTwo;
				break;
			case Canvas.KEY_NUM3:
				charTable = keyThree;
				break;
			case Canvas.KEY_NUM4:
				charTable = keyFour;
				break;
			case Canvas.KEY_NUM5:
				charTable = keyFive;
				break;
			case Canvas.KEY_NUM6:
				charTable = keySix;
				break;
			case Canvas.KEY_NUM7:
				charTable = keySeven;
				break;
			case Canvas.KEY_NUM8:
				charTable = keyEight;
				break;
			case Canvas.KEY_NUM9:
				charTable = keyNine;
				break;
			case Canvas.KEY_NUM0:
				charTable = keyZero;
				break;

			}

			if (charTable != null) {
				keyUnmapped = false;
			} else {
				keyUnmapped = true;
			}
			if (!keyUnmapped) {

				// Wraps the repeat count into the table range.
				if (keyRepeatCount >= charTable.length) {
					keyRepeatCount -= charTable.length;
				}

				if (insertMode) {
					inputBuffer.insert(caretPos, charTable[keyRepeatCount]);
					caretPos++;
				} else {
					inputBuffer.setCharAt(caretPos - 1,
							charTable[keyRepeatCount]);
				}
				text = inputBuffer.toString();
				updateScroll();
				long currentTime = System.currentTimeMillis();
				insertMode = false;
			} else {
				// Accepts ASCII letters A–Z and a–z, and space (32).
				if (((key >= 97) && (key <= 122)) || ((key >= 65) && (key <= 90))
						|| (key == 32)) {
					char newLetter = (char) key;
                           System.out.println("inside else");
					if (insertMode) {
						inputBuffer.insert(caretPos, newLetter);
						if(key==32) {
							inputBuffer.insert(caretPos, ' ');
							caretPos++;
						}

						caretPos++;					
						
					} else {
						inputBuffer.setCharAt(caretPos - 1, newLetter);
					}
					
					text = inputBuffer.toString();
					updateScroll();
					long currentTime = System.currentTimeMillis();					
					insertMode = false;
				}
			}

			// Filling the last slot arms the warning shown on the next press.
			if (text.length() == maxLength) {
				expiryWarned = true;
			}
		} else {
			if (expiryWarned) {
				Main.showAlert("", "Please enter a valid expiry date!",
						AlertType.INFO, null);
				expiryWarned = false;
			} else if ((key >= KEY_NUM0) && (key <= KEY_NUM9)) {
				expiryWarned = true;
			}
		}
		repaint();
	}

	public final void paint(Graphics g) {
		g.drawImage(background, x + 3, y, Graphics.TOP | Graphics.LEFT);

		g.setFont(font);
		if (focused) {
			g.setColor(0x3ab4fe);
		} else {
			g.setColor(0x808080);
		}

		// The shift is undone at the end of paint so the translation is removed before paint
		// returns.
		g.translate(scrollOffset, 0);

		if (!text.trim().equals("")) {
			switch (mode) {
			case 1:
				if (focused) {
					g.drawLine(caretX + x, y, caretX + x, textHeight + y - 3);
					g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
				} else if (!focused) {
					g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
					// Losing focus clears a pending warning.
					expiryWarned = false;
				}
				break;
			}
		} else {
			if (!focused) {
				g.setColor(0x808080);
				g.drawString(AppResources.emptyString, x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				if (focused) {
					if (caretVisible) {
						if (insertMode) {
							g.drawLine(caretX + x, y, caretX + x, textHeight
									+ y);
						}
					}
				}
			}
		}

		g.translate(-scrollOffset, 0);
	}

	/**
	 * Trims the shared text in place and returns it; null passes through.
	 */
	public static String getText() {
		if (text != null) {
			text = text.trim();
		}
		return text;
	}

}
