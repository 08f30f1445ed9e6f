/*
 * Drop-down selector shared by six recharge screens, listing "Select", "Credit/Debit Card" and one
 * masked entry per saved card. The constructor rebuilds the static label list, which other screens
 * read through options and chosenIndex. keyPressed looks for the first host screen whose selecting
 * flag is set. It moves the cursor and may shift that host's two vertical offsets up by 55 pixels
 * so the list stays on screen. On confirm it records the choice, clears the host's flag and asks
 * Main for the new-card or saved-card screen. paint draws the chosen label, plus the popup list
 * while it is both highlighted and open.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drop-down style selector for payment options within recharge flows.
 * Paints a styled option row and a popup menu with keyboard navigation.
 */
public final class PaymentOptionScreen extends Canvas {
  private Font font = null;
  private Image icon;
  /**
   * Top-left of the drawn row; the popup position and the host-overflow test in keyPressed both
   * measure from it.
   */
  private int originX = 3;
  private int originY = 3;
  /**
   * Cursor row in the popup; index 0 is the "Select" placeholder, which the up key cannot return
   * to in most host branches.
   */
  private int selectedIndex = 0;
  /**
   * Armed when the cursor lands on index 1 and disarmed when the overflow test next passes, so
   * each arming shifts a host by at most one 55-pixel step.
   */
  private boolean scrolled = false;
  private Main main;
  /**
   * Shared by every instance and read by other screens; it is reassigned to the newest list each
   * time an instance is built.
   */
  public static String[] options = null;
  /**
   * Index of the confirmed option, shared across instances; paint shows options[chosenIndex] as
   * the row text.
   */
  public static int chosenIndex = 0;
  /**
   * Static list built by the constructor; paint sizes the popup from its length.
   */
  private static String[] optionLabels;
  /**
   * Raised by the confirm key; paint shows the popup only while this and highlighted both hold.
   */
  public boolean menuOpen = false;
  public boolean highlighted=false;

  public PaymentOptionScreen(Main main,int opIndex) {
    this.main = main;
    font = AppConstants.plainFont;
    icon = ImageRegistry.getInstance().getWhiteBarDropDownImage();
    int width = this.getWidth();
    int height = font.getHeight();
    if (RecordStoreHelper.readRecord(AppConstants.cardNumberKey) != null && !RecordStoreHelper.readRecord(
        AppConstants.cardNumberKey).equals("") &&
        RecordStoreHelper.readRecord(AppConstants.cardNumberKey) != null) {
      String savedCard = RecordStoreHelper.readRecord(AppConstants.cardNumberKey);
    }
    int i;
    // Example: cardNumbers {"1234","5678"} gives four labels, the last two being
    // "xxxx-xxxx-xxxx-1234" and "xxxx-xxxx-xxxx-5678"; with no saved cards only the two fixed
    // labels exist.
    if (RechargeResponseHandler.cardNumbers == null) {
      optionLabels = new String[2];
      optionLabels[0] = "Select";
      optionLabels[1] = "Credit/Debit Card";
    }
    else {
      optionLabels = new String[RechargeResponseHandler.cardNumbers.length +
          2];
      optionLabels[0] = "Select";
      optionLabels[1] = "Credit/Debit Card";
      for (i = 0; i < RechargeResponseHandler.cardNumbers.length;
           i++) {
        String maskPrefix = "xxxx-xxxx-xxxx-";
        optionLabels[i + 2] = maskPrefix + RechargeResponseHandler.cardNumbers[i];
        System.out.println(
            "Card No...... " + RechargeResponseHandler.cardNumbers[i]);
      }
    }
    // Publishes the freshly built list through the shared options field.
    for (i = 0; i <= optionLabels.length; ++i) {
      options = optionLabels;
    }
  }

  /**
   * Takes effect on the next paint and also moves the overflow threshold used in keyPressed.
   */
  public final void setPosition(int x, int y) {
    this.originX = x;
    this.originY = y;
  }

  /**
   * Host flags are checked in a fixed order, so only the first true one is served. The first three
   * hosts lead to the mobile-recharge card screens and the last three to the DTH card screens. Key
   * codes other than -1, -2 and -5 change nothing.
   */
  public final void keyPressed(int keyCode) {
    int optionCount = options.length;
    if (com.alberix.paytm.ui.MobileRechargeScreen.cardSelected) {
      switch (keyCode) {
        case -1:
          // Up stops at 1, so once the cursor leaves "Select" this key cannot bring it back there.
          if (selectedIndex > 1) {
            selectedIndex--;
          }
          break;
        case -2:
          // Down may overshoot to optionCount for one step before the clamp pulls it back; e.g.
          // with 4 options at index 3, down gives 4 and is reset to 3.
          if (selectedIndex < optionCount) {
            selectedIndex++;
            if (selectedIndex == 1) {
              scrolled = true;
            }
          }
          if (selectedIndex == optionCount) {
            selectedIndex = optionCount - 1;
          }
          // Overflow test: the canvas height less 30 is below fieldY + menuIndex*55 + originY.
          // Example: height 320, fieldY 10, menuIndex 4, originY 100 gives 290 < 330, so the test
          // passes. Because fieldY is at most 18, the shift is only made on screens 280 pixels
          // tall or less. Here nothing moves and the flag is simply dropped.
          if (com.alberix.paytm.ui.MobileRechargeScreen.fieldY <= 18 && scrolled &&
              getHeight() - 30 < com.alberix.paytm.ui.MobileRechargeScreen.fieldY + com.alberix.paytm.ui.MobileRechargeScreen.menuIndex * 55 +
              this.originY) {
            scrolled = false;
            if (getHeight() <= 280) {
              // Both host offsets move by the same 55 pixels so they stay in step with each other.
              com.alberix.paytm.ui.MobileRechargeScreen.fieldY -= 55;
              com.alberix.paytm.ui.MobileRechargeScreen.topY -= 55;
              scrolled = false;
              this.repaint();
            }
            return;
          }
          // Same overflow test, reached in practice when fieldY is above 18; here the shift
          // happens on any screen height.
          if (scrolled && getHeight() - 30 < com.alberix.paytm.ui.MobileRechargeScreen.fieldY +
              com.alberix.paytm.ui.MobileRechargeScreen.menuIndex * 55 + this.originY) {
            com.alberix.paytm.ui.MobileRechargeScreen.fieldY -= 55;
            com.alberix.paytm.ui.MobileRechargeScreen.topY -= 55;
            scrolled = false;
            this.repaint();
          }
          return;
        case -5:
          // Raised before the label check, so confirming while on "Select" only leaves menuOpen
          // true and paint then shows the popup.
          this.menuOpen = true;
          if (!options[selectedIndex].trim().equals("Select")) {
            chosenIndex = selectedIndex;
            System.out.println("option: " + options[chosenIndex]);
            // Clearing the host flag means the next key press no longer reaches this branch.
            com.alberix.paytm.ui.MobileRechargeScreen.cardSelected = false;
            com.alberix.paytm.ui.MobileRechargeScreen.mainScreenActive = true;
            // Index 1 always holds this label and leads to the new-card screen; indexes 2 and
            // above are the masked saved cards and lead to the saved-card screen.
            if (options[selectedIndex].trim().equals("Credit/Debit Card")) {
              System.out.println(
                  "for Credit/Debit Card option: " + options[chosenIndex]);
              this.menuOpen = false;
              this.main.showMobileRechargeNewCardScreen();
              return;
            }
            if (selectedIndex >= 2) {
              this.menuOpen = false;
              System.out.println(
                  "for saved card no. option: " + options[chosenIndex]);
              this.main.showMobileRechargeSavedCardScreen();
              return;
            }
            this.menuOpen = false;
            this.main.mobileRechargeScreen.refresh();
          }
      }
    }
    else if (com.alberix.paytm.ui.RechargeCanvas5.cardSelected) {
      switch (keyCode) {
        case -1:
          if (selectedIndex > 1) {
            selectedIndex--;
          }
          break;
        case -2:
          if (selectedIndex < optionCount) {
            selectedIndex++;
            if (selectedIndex == 1) {
              scrolled = true;
            }
          }
          if (selectedIndex == optionCount) {
            selectedIndex = optionCount - 1;
          }
          if (com.alberix.paytm.ui.RechargeCanvas5.yOffsetAlt <= 18 && scrolled &&
              getHeight() - 30 < com.alberix.paytm.ui.RechargeCanvas5.yOffsetAlt + com.alberix.paytm.ui.RechargeCanvas5.screenState * 55 +
              this.originY) {
            scrolled = false;
            if (getHeight() <= 280) {
              com.alberix.paytm.ui.RechargeCanvas5.yOffsetAlt -= 55;
              com.alberix.paytm.ui.RechargeCanvas5.yOffset -= 55;
              scrolled = false;
              this.repaint();
            }
            return;
          }
          if (scrolled &&
              getHeight() - 30 < com.alberix.paytm.ui.RechargeCanvas5.yOffsetAlt + com.alberix.paytm.ui.RechargeCanvas5.screenState * 55 +
              this.originY) {
            com.alberix.paytm.ui.RechargeCanvas5.yOffsetAlt -= 55;
            com.alberix.paytm.ui.RechargeCanvas5.yOffset -= 55;
            scrolled = false;
            this.repaint();
          }
          return;
        case -5:
          this.menuOpen = true;
          if (!options[selectedIndex].trim().equals("Select")) {
            chosenIndex = selectedIndex;
            System.out.println("option: " + options[chosenIndex]);
            com.alberix.paytm.ui.RechargeCanvas5.cardSelected = false;
            com.alberix.paytm.ui.RechargeCanvas5.inputEnabled = true;
            if (options[selectedIndex].trim().equals("Credit/Debit Card")) {
              System.out.println(
                  "for Credit/Debit Card option: " + options[chosenIndex]);
              this.menuOpen = false;
              this.main.showMobileRechargeNewCardScreen();
              return;
            }
            if (selectedIndex >= 2) {
              System.out.println(
                  "for saved card no. option: " + options[chosenIndex]);
              this.menuOpen = false;
              this.main.showMobileRechargeSavedCardScreen();
              return;
            }
            this.menuOpen = false;
            this.main.mobileRechargeSavedCardScreen.refresh();
          }
      }
    }
    else if (com.alberix.paytm.ui.RechargeCanvas4.paymentSelecting) {
      switch (keyCode) {
        case -1:
          if (selectedIndex > 1) {
            --selectedIndex;
          }
          break;
        case -2:
          if (selectedIndex < optionCount) {
            selectedIndex++;
            if (selectedIndex == 1) {
              scrolled = true;
            }
          }
          if (selectedIndex == optionCount) {
            selectedIndex = optionCount - 1;
          }
          if (com.alberix.paytm.ui.RechargeCanvas4.fieldOffsetY <= 18 && scrolled &&
              getHeight() - 30 < com.alberix.paytm.ui.RechargeCanvas4.fieldOffsetY + com.alberix.paytm.ui.RechargeCanvas4.focusIndex * 55 +
              this.originY) {
            scrolled = false;
            if (getHeight() <= 280) {
              com.alberix.paytm.ui.RechargeCanvas4.fieldOffsetY -= 55;
              com.alberix.paytm.ui.RechargeCanvas4.rowOffsetY -= 55;
              scrolled = false;
              this.repaint();
            }
          } else if (scrolled && getHeight() - 30 < com.alberix.paytm.ui.RechargeCanvas4.fieldOffsetY + com.alberix.paytm.ui.RechargeCanvas4.focusIndex * 55 +
                     this.originY) {
            com.alberix.paytm.ui.RechargeCanvas4.fieldOffsetY -= 55;
            com.alberix.paytm.ui.RechargeCanvas4.rowOffsetY -= 55;
            scrolled = false;
            this.repaint();
          }
          return;
        case -5:
          this.menuOpen = true;
          if (!options[selectedIndex].trim().equals("Select")) {
            chosenIndex = selectedIndex;
            System.out.println("option: " + options[chosenIndex]);
            com.alberix.paytm.ui.RechargeCanvas4.paymentSelecting = false;
            com.alberix.paytm.ui.RechargeCanvas4.keyEnabled = true;
            if (options[selectedIndex].trim().equals("Credit/Debit Card")) {
              System.out.println(
                  "for Credit/Debit Card option: " + options[chosenIndex]);
              this.menuOpen = false;
              this.main.showMobileRechargeNewCardScreen();
              return;
            }
            if (selectedIndex >= 2) {
              System.out.println(
                  "for saved card no. option: " + options[chosenIndex]);
              this.menuOpen = false;
              this.main.showMobileRechargeSavedCardScreen();
              return;
            }
            this.menuOpen = false;
            this.main.mobileRechargeNewCardScreen.refresh();
          }
      }
    }
    else if (com.alberix.paytm.ui.RechargeCanvas3.cardSelecting) {
      switch (keyCode) {
        case -1:
          --selectedIndex;
          if (selectedIndex < 0) {
            selectedIndex = optionCount - 1;
          }
          break;
        case -2:
          if (selectedIndex < optionCount) {
            selectedIndex++;
            if (selectedIndex == 1) {
              scrolled = true;
            }
          }
          if (selectedIndex == optionCount) {
            selectedIndex = optionCount - 1;
          }
          if (com.alberix.paytm.ui.RechargeCanvas3.fieldY <= 18 && scrolled &&
              getHeight() - 30 < com.alberix.paytm.ui.RechargeCanvas3.fieldY + com.alberix.paytm.ui.RechargeCanvas3.focusIndex * 55 +
              this.originY) {
            scrolled = false;
          }
          else if (scrolled && getHeight() - 30 < com.alberix.paytm.ui.RechargeCanvas3.fieldY +
                   com.alberix.paytm.ui.RechargeCanvas3.focusIndex * 55 + this.originY) {
            com.alberix.paytm.ui.RechargeCanvas3.fieldY -= 55;
            com.alberix.paytm.ui.RechargeCanvas3.labelY -= 55;
            scrolled = false;
            this.repaint();
          }
          return;
        case -5:
          this.menuOpen = true;
          if (!options[selectedIndex].trim().equals("Select")) {
            chosenIndex = selectedIndex;
            System.out.println("option: " + options[chosenIndex]);
            com.alberix.paytm.ui.RechargeCanvas3.cardSelecting = false;
            com.alberix.paytm.ui.RechargeCanvas3.keysEnabled = true;
            if (options[selectedIndex].trim().equals("Credit/Debit Card")) {
              System.out.println(
                  "for Credit/Debit Card option: " + options[chosenIndex]);
              this.menuOpen = false;
              this.main.showDTHRechargeNewCardScreen();
              return;
            }
            if (selectedIndex >= 2) {
              this.menuOpen = false;
              System.out.println(
                  "for saved card no. option: " + options[chosenIndex]);
              this.main.showDTHRechargeSavedCardScreen();
              return;
            }
            this.menuOpen = false;
            this.main.dthRechargeScreen.refresh();
          }
      }
    }
    else if (com.alberix.paytm.ui.RechargeCanvas.cardChosen) {
      switch (keyCode) {
        case -1:
          if (selectedIndex > 1) {
            selectedIndex--;
          }
          break;
        case -2:
          if (selectedIndex < optionCount) {
            selectedIndex++;
            if (selectedIndex == 1) {
              scrolled = true;
            }
          }
          if (selectedIndex == optionCount) {
            selectedIndex = optionCount - 1;
          }
          if (com.alberix.paytm.ui.RechargeCanvas.scrollY <= 18 && scrolled &&
              getHeight() - 30 < com.alberix.paytm.ui.RechargeCanvas.scrollY + com.alberix.paytm.ui.RechargeCanvas.focusIndex * 55 +
              this.originY) {
            scrolled = false;
          }
          else if (scrolled && getHeight() - 30 < com.alberix.paytm.ui.RechargeCanvas.scrollY +
                   com.alberix.paytm.ui.RechargeCanvas.focusIndex * 55 + this.originY) {
            com.alberix.paytm.ui.RechargeCanvas.scrollY -= 55;
            com.alberix.paytm.ui.RechargeCanvas.baseY -= 55;
            scrolled = false;
            this.repaint();
          }
          return;
        case -5:
          this.menuOpen = true;
          if (!options[selectedIndex].trim().equals("Select")) {
            chosenIndex = selectedIndex;
            System.out.println("option: " + options[chosenIndex]);
            com.alberix.paytm.ui.RechargeCanvas.cardChosen = false;
            com.alberix.paytm.ui.RechargeCanvas.inputEnabled = true;
            if (options[selectedIndex].trim().equals("Credit/Debit Card")) {
              System.out.println(
                  "for Credit/Debit Card option: " + options[chosenIndex]);
              this.main.showDTHRechargeNewCardScreen();
              return;
            }
            else if (selectedIndex >= 2) {
              System.out.println(
                  "for saved card no. option: " + options[chosenIndex]);
              this.main.showDTHRechargeSavedCardScreen();
              return;
            }
            this.menuOpen = false;
            this.main.dthRechargeSavedCardScreen.refresh();
          }
      }
    }
    else if (com.alberix.paytm.ui.RechargeCanvas2.paymentChosen) {
      switch (keyCode) {
        case -1:
          if (selectedIndex > 1) {
            selectedIndex--;
          }
          break;
        case -2:
          if (selectedIndex < optionCount) {
            selectedIndex++;
            if (selectedIndex == 1) {
              scrolled = true;
            }
          }
          if (selectedIndex == optionCount) {
            selectedIndex = optionCount - 1;
          }
          if (com.alberix.paytm.ui.RechargeCanvas2.contentY <= 18 && scrolled &&
              getHeight() - 30 < com.alberix.paytm.ui.RechargeCanvas2.contentY + com.alberix.paytm.ui.RechargeCanvas2.focusIndex * 55 +
              this.originY) {
            scrolled = false;
          }
          else if (scrolled && getHeight() - 30 < com.alberix.paytm.ui.RechargeCanvas2.contentY +
                   com.alberix.paytm.ui.RechargeCanvas2.focusIndex * 55 + this.originY) {
            com.alberix.paytm.ui.RechargeCanvas2.contentY -= 55;
            com.alberix.paytm.ui.RechargeCanvas2.titleY -= 55;
            scrolled = false;
            this.repaint();
          }
          return;
        case -5:
          this.menuOpen = true;
          if (!options[selectedIndex].trim().equals("Select")) {
            chosenIndex = selectedIndex;
            System.out.println("option: " + options[chosenIndex]);
            com.alberix.paytm.ui.RechargeCanvas2.paymentChosen = false;
            com.alberix.paytm.ui.RechargeCanvas2.keysEnabled = true;
            if (options[selectedIndex].trim().equals("Credit/Debit Card")) {
              System.out.println(
                  "for Credit/Debit Card option: " + options[chosenIndex]);
              this.main.showDTHRechargeNewCardScreen();
              return;
            }
            if (selectedIndex >= 2) {
              System.out.println(
                  "for saved card no. option: " + options[chosenIndex]);
              this.main.showDTHRechargeSavedCardScreen();
              return;
            }
            this.menuOpen = false;
            this.main.dthRechargeNewCardScreen.refresh();
          }
      }
    }
  }

  /**
   * Draws the current choice in black, or in orange when highlighted. The popup appears only when
   * both highlighted and menuOpen hold.
   */
  public final void paint(Graphics g) {
    // The bar image goes down first so the label, inset 3 pixels, draws over it.
    g.drawImage(this.icon, this.originX, this.originY, Graphics.TOP | Graphics.LEFT);
    g.setFont(this.font);
    if (!highlighted) {
      g.setColor(0x000000);
      g.drawString(options[chosenIndex], this.originX + 3,
                      this.originY, Graphics.TOP | Graphics.LEFT);
    }
    else if (this.highlighted) {
      g.setColor(0xfd9500);
      g.drawString(options[chosenIndex], this.originX + 3,
                      this.originY, Graphics.TOP | Graphics.LEFT);
      if (this.menuOpen) {
        // The popup box begins 20 pixels below the row, 3 pixels left of it, and is the icon width
        // plus 50 wide; a 2-pixel gray border surrounds a lighter fill.
        int menuX = this.originX - 3;
        int menuY = this.originY + 20;
        int menuWidth = 50 + this.icon.getWidth();
        // One 20-pixel slot per label except index 0; e.g. 4 labels give a 60-pixel box.
        int menuHeight = 20 * (optionLabels.length - 1);
        g.setColor(0x808080);
        g.fillRect(menuX, menuY, menuWidth, menuHeight);
        g.setColor(0xd3d3d3);
        g.fillRect(menuX + 2, menuY + 2, menuWidth - 4, menuHeight - 4);
        // Row 0, "Select", is never listed; row r is drawn at originY + r*20, so row 1 lines up
        // with the top of the box.
        for (int row = 1; row < optionLabels.length; ++row) {
          if (row != this.selectedIndex) {
            g.setColor(0);
          }
          else {
            // The cursor row gets an orange bar 16 pixels tall, set 2 pixels into its slot and 5
            // pixels narrower than the box.
            int rowX = this.originX;
            int rowY = this.originY + row * 20;
            int rowWidth = 50 + this.icon.getWidth();
            short rowHeight = 20;
            g.setColor(0xfd9500);
            g.fillRect(rowX, rowY + 2, rowWidth - 5, rowHeight - 4);
          }
          // Color returns to black after any highlight so every label reads on both the bar and
          // the fill.
          g.setColor(0);
          g.drawString(options[row],
                          this.originX + 1, this.originY + row * 20, Graphics.TOP | Graphics.LEFT);
        }
      }
    }
  }
}
