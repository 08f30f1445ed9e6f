/*
 * Single-line amount entry drawn on a fixed background bar. The value lives in the static text,
 * shared by every instance and read through getText, while textBuffer and caretPos hold the edit
 * state that keyPressed changes. Each edit rebuilds text from the buffer; updateScroll then
 * recomputes the caret's pixel x and the horizontal shift that paint applies. Once the length
 * reaches maxLength, further keys alternate between arming an alert and showing it, and no key
 * inserts a character.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Numeric input field used for recharge amount entry.
 * Digits are inserted at the caret; an alert is shown when typing
 * continues past the maximum length.
 */
public final class RechargeAmountField extends Canvas {
  private Font font = null;
  private Image background;
  public boolean focused = false;
  private StringBuffer textBuffer = new StringBuffer();

  /**
   * Static, so a typed value outlives the instance and is what the next field built starts from.
   */
  public static String text = new String();

  private int x = 3;
  private int y = 3;
  private int fieldWidth = 0;
  private int fontHeight = 0;
  private int lastKey = Integer.MIN_VALUE;
  /**
   * Horizontal pixel shift applied in paint; updateScroll keeps caret x plus this shift within
   * 0..fieldWidth.
   */
  private int scrollX = 4;
  private int caretPos = 0;
  private int caretX = 0;
  private int repeatCount = 0;
  private boolean blinkOn = true;
  /**
   * Cleared after each inserted character; the caret and backspace keys set it again, and on an
   * empty field paint draws the caret only while it holds.
   */
  private boolean insertMode = true;
  private int maxLength = 10;
  private static boolean invalidKey = false;
  /**
   * Armed when text reaches maxLength; the next key pressed at full length shows the alert and
   * disarms it.
   */
  private boolean alertPending = false;
  private int mode = 1;

  /**
   * Each digit key maps to one character, so repeatCount wraps back to 0 and every press yields
   * the digit itself.
   */
  private static final char[] digitOneChars = new char[] { '1'};
  private static final char[] digitTwoChars = new char[] { '2'};
  private static final char[] digitThreeChars = new char[] { '3'};
  private static final char[] digitFourChars = new char[] { '4'};
  private static final char[] digitFiveChars = new char[] { '5'};
  private static final char[] digitSixChars = new char[] { '6'};
  private static final char[] digitSevenChars = new char[] { '7'};
  private static final char[] digitEightChars = new char[] { '8'};
  private static final char[] digitNineChars = new char[] { '9'};
  private static final char[] digitZeroChars = new char[] { '0'};

  /**
   * Prefills from the record store only while one of the two named screens is active; otherwise
   * the field opens with whatever the shared text already holds.
   */
  public RechargeAmountField(int fieldIndex) {
    this.mode = 1;
    this.font = AppConstants.plainFont;
    this.background = ImageRegistry.getInstance().getWhiteBarSmallImage();
    // getWidth is overridden below to return the background width, so background must be assigned
    // before this call.
    this.fieldWidth = this.getWidth();
    this.fontHeight = this.font.getHeight();
    if (com.alberix.paytm.ui.RechargeCanvas5.active || com.alberix.paytm.ui.RechargeCanvas4.firstLoadingFrame) {
      if (!RecordStoreHelper.readRecord(AppConstants.amountKey).equals("")) {
        text = RecordStoreHelper.readRecord(AppConstants.amountKey);
      }
    }
    // The edit buffer and caret start from the text the field opens with.
    setText(text);
  }

  public final void setGeometry(int x, int y, int maxLength) {
    this.x = x;
    this.y = y;
    this.maxLength = maxLength;
  }

  /**
   * Buffer and caret take the trimmed value, but the static text keeps it as passed: setText(" 50
   * ") gives buffer "50", caret 2 and text " 50 " until the next edit.
   */
  public final void setText(String value) {
    text = value;
    this.textBuffer = this.textBuffer.delete(0, this.textBuffer.length());
    if (text.trim().equals("")) {
      this.caretPos = 0;
      this.deleteChar();
    }
    else {
      this.caretPos = text.trim().length();
    }

    this.textBuffer.append(text.trim());
    this.repaint();
    serviceRepaints();
  }

  /**
   * Removes the character left of the caret and resyncs text; does nothing at position 0 or on an
   * empty buffer.
   */
  private void deleteChar() {
    if (this.textBuffer.length() > 0) {
      if (this.caretPos > 0) {
        --this.caretPos;
        this.textBuffer.deleteCharAt(this.caretPos);
        text = this.textBuffer.toString();
      }
    }
  }

  /**
   * Example: fieldWidth 100, scrollX 4, caret at 120 pixels; 124 exceeds 100, so scrollX becomes
   * -20 and the caret paints at the right edge.
   */
  private void updateScroll() {
    this.caretX = this.font.substringWidth(text, 0, this.caretPos);
    if (this.caretX + this.scrollX < 0) {
      this.scrollX = -this.caretX;
    }
    else if (this.caretX + this.scrollX > this.fieldWidth) {
      this.scrollX = this.fieldWidth - this.caretX;
    }
  }

  /**
   * Overridden so callers size the field by its background image rather than the whole canvas.
   */
  public final int getHeight() {
    return this.background.getHeight();
  }

  public final int getWidth() {
    return this.background.getWidth();
  }

  /**
   * Backspace (-8 or 8) and the caret keys -3 and -4 act first. The same press then falls through
   * to the length check, where these codes insert nothing.
   */
  public final void keyPressed(int keyCode) {
    boolean isBackspace = keyCode == -8 || keyCode == 8;
    if (isBackspace && text.length() > 0) {
      this.deleteChar();
      this.updateScroll();
      this.insertMode = true;
    }

    if (keyCode == -3) {
      if (this.caretPos > 0) {
        --this.caretPos;
        this.updateScroll();
        this.insertMode = true;
      }
    }
    else if (keyCode == -4) {
      if (this.caretPos < this.textBuffer.length()) {
        if (this.insertMode) {
          ++this.caretPos;
        }

        this.updateScroll();
        this.insertMode = true;
      }
    }

    // All insertion is gated on the current length, so at maxLength no key adds a character.
    if (text.length() < this.maxLength) {

      if (!this.insertMode && keyCode == this.lastKey) {
        ++this.repeatCount;
      }
      else {
        this.insertMode = true;
        this.repeatCount = 0;
      }

      char[] chars = null;
      switch (keyCode) {
        case KEY_NUM0:
          chars = digitZeroChars;
          break;
        case KEY_NUM1:
          chars = digitOneChars;
          break;
        case KEY_NUM2:
          chars = digitTwoChars;
          break;
        case KEY_NUM3:
          chars = digitThreeChars;
          break;
        case KEY_NUM4:
          chars = digitFourChars;
          break;
        case KEY_NUM5:
          chars = digitFiveChars;
          break;
        case KEY_NUM6:
          chars = digitSixChars;
          break;
        case KEY_NUM7:
          chars = digitSevenChars;
          break;
        case KEY_NUM8:
          chars = digitEightChars;
          break;
        case KEY_NUM9:
          chars = digitNineChars;
      }

      if(chars != null){
          invalidKey = false;
      }else{
          invalidKey = true;
      }
      char ch;
      if (!invalidKey) {
        if (this.repeatCount >= chars.length) {
          this.repeatCount -= chars.length;
        }

        ch = chars[this.repeatCount];
        if (this.insertMode) {
          this.textBuffer.insert(this.caretPos, ch);
          ++this.caretPos;
        }
        else {
          this.textBuffer.setCharAt(this.caretPos - 1, ch);
        }

        text = this.textBuffer.toString();
        this.updateScroll();
        this.insertMode = false;
      }
      else if (keyCode >= 97 && keyCode <= 122 || keyCode >= 65 && keyCode <= 90 ||
               keyCode == 32) {
        ch = (char)keyCode;
        if (this.insertMode) {
          this.textBuffer.insert(this.caretPos, ch);
          if (keyCode == 32) {
            this.textBuffer.insert(this.caretPos, ' ');
            ++this.caretPos;
          }

          ++this.caretPos;
        }
        else {
          this.textBuffer.setCharAt(this.caretPos - 1, ch);
        }

        text = this.textBuffer.toString();
        this.updateScroll();
        this.insertMode = false;
      }

      // Example with maxLength 4: the fourth digit arms the alert, the fifth key shows it, a sixth
      // digit arms it again, and so on.
      if (text.length() == this.maxLength) {
        this.alertPending = true;
      }
    }
    else {
      if (this.alertPending) {
        Main.showAlert("", "Please enter a valid recharge amount!", AlertType.INFO, null);
        this.alertPending = false;
      }
      else if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
        this.alertPending = true;
      }
    }

    this.repaint();
  }

  public final void paint(Graphics g) {
    g.drawImage(this.background, this.x, this.y, Graphics.TOP | Graphics.LEFT);
    g.setFont(this.font);
    if (this.focused) {
      g.setColor(0xfe9900);
    }
    else {
      g.setColor(0);
    }
    g.setColor(0);
    // The shift moves text and caret together and is undone at the end so later drawing on g is
    // not offset.
    g.translate(this.scrollX, 0);
    if (!text.trim().equals("")) {
        if(mode == 1){
        if (this.focused) {
          g.drawLine(this.caretX + this.x, this.y,
                        this.caretX + this.x,
                        this.fontHeight + this.y - 3);
          g.drawString(text, this.x, this.y, Graphics.TOP | Graphics.LEFT);
        }
        else if (!this.focused) {
          g.drawString(text, this.x, this.y, Graphics.TOP | Graphics.LEFT);
          // Losing focus clears a pending alert, so a full field arms it again on the next digit
          // after refocusing.
          this.alertPending = false;
        }
      }
    }
    else if (!this.focused) {
      // When empty and unfocused, the placeholder prompt is shown instead of text.
      g.setColor(11119017);
      g.drawString(AppConstants.promptText, this.x, this.y, Graphics.TOP | Graphics.LEFT);
    }
    else if (this.focused && this.blinkOn) {
      if (this.insertMode) {
        g.drawLine(this.caretX + this.x, this.y,
                      this.caretX + this.x, this.fontHeight + this.y - 3);
      }
    }

    g.translate(-this.scrollX, 0);
  }

  /**
   * Trims the shared value in place before returning it; returns null when text is null.
   */
  public static String getText() {
    if (text != null) {
      text = text.trim();
    }

    return text;
  }
}
