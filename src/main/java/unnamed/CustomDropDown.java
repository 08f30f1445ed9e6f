/*
 * Draws a one-line option picker on a Canvas and, when it is both selected and open, a four-row
 * list below it that the arrow keys walk through. keyPressed finds which of MobileRechargeScreen,
 * RechargeCanvas5 or RechargeCanvas4 owns the picker by reading their static flags. It then moves
 * selectedIndex, topIndex and scrollY, and on confirm writes the static selectedOption and
 * refreshes that screen. paint reads the same fields and also sets scrolled when index 4 is
 * highlighted, so downward scrolling begins only after a repaint has drawn that row. The option
 * array and the chosen index are static, so every instance shares them.
 */
package unnamed;

import com.alberix.paytm.ui.Main;
import com.alberix.paytm.ui.RechargeCanvas4;
import com.alberix.paytm.ui.RechargeCanvas5;
import com.alberix.paytm.ui.MobileRechargeScreen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends Canvas so the platform delivers raw key codes to keyPressed and calls paint whenever
 * repaint is requested.
 */
public final class CustomDropDown extends Canvas {

    /**
     * Application object whose three screen fields are refreshed after a choice is confirmed, one
     * for each screen that can own the picker.
     */
    private Main mainApp;
    private Font font = null;
    /**
     * When false, paint draws only the current choice in black; when true it draws it in the
     * highlight colour and also draws the list if open is set.
     */
    public boolean selected = false;
    private int x = 3;
    private int y = 3;
    private Image dropDownImage;
    /**
     * Never set true inside this class; paint shows the list only while this and selected are both
     * true, and a confirmed choice clears it.
     */
    public boolean open = false;
    /**
     * Static, so every instance and every screen sees the same array; the constructor points it at
     * AppConstants.operatorNames.
     */
    public static String[] options = null;
    /**
     * Row height of the open list, recomputed on each paint as listHeight / itemsPerList, 80 / 4 =
     * 20 pixels.
     */
    private int itemHeight = 0;
    private int rowIndex = 0;
    /**
     * Vertical position handed to drawArrow; paint pins it to y while the highlight is in rows 1
     * to 3, and each scrolling key press moves it by 2 when there are more than 15 options, or by
     * 7 otherwise.
     */
    private int scrollY = 0;
    /**
     * First option row drawn in the open list; it starts at 1, so while the list is at its top,
     * option 0 is not among the four rows shown.
     */
    private int topIndex = 1;
    /**
     * True once the highlight has reached the bottom row; while it is true, down and up presses
     * move topIndex and scrollY as well as selectedIndex.
     */
    private boolean scrolled = false;
    /**
     * Highlighted option while the list is open; starts at 0, and the down-key clamp keeps it at
     * options.length - 1 or less.
     */
    private int selectedIndex = 0;
    /**
     * Last confirmed index, static so the owning screens can read it; paint draws
     * options[selectedOption] as the bar text whether or not the picker is selected.
     */
    public static int selectedOption = 0;
    /**
     * Armed on the first step down from the top and after each confirmed choice; a down press on a
     * short canvas clears it once the picker row lies below the bottom margin, shifting the owning
     * screen up by one 55-pixel row.
     */
    private boolean scrollPending = false;

    /**
     * Takes the font and the bar image that paint draws; the width of that image also sizes the
     * open list.
     */
    public CustomDropDown(Main passedMain, int screenTypeUsage) {
        // Save a reference to the application
        mainApp = passedMain;

        font = AppConstants.plainFont;
        dropDownImage = ImageRegistry.getInstance().getWhiteBarDropDownImage();
        int width = getWidth();
        int height = font.getHeight();
        // Leaves options pointing at AppConstants.operatorNames; because options is static,
        // building any instance resets the list shared by all of them.
        for (int i = 0; i <= AppConstants.operatorNames.length; i++) {
            options = AppConstants.operatorNames;
        }
    }

    /**
     * Moves the bar and the list origin; paint uses both coordinates and the screen-shift test in
     * keyPressed adds y.
     */
    public final void setPosition(int startX, int startY) {
        x = startX;
        y = startY;
    }

    // Raw key codes: -1 moves up, -2 moves down, -5 selects
    public final void keyPressed(int keyCode) {
        // Only the first screen whose flag is set handles the key, checked in the order
        // MobileRechargeScreen, RechargeCanvas5, RechargeCanvas4; with none set, every key is
        // ignored. The three branches run the same list logic and differ only in which screen's
        // offsets they shift and which screen they refresh.
        int total = options.length;
        System.out.println("in ok key ofcustomdropdown.....MobileRecharge.dropDownKeyPress:" + MobileRechargeScreen.operatorSelected);
        if (MobileRechargeScreen.operatorSelected == true) {
            switch (keyCode) {
                case -2:
                    // Only canvases at most 280 pixels tall move the owning screen; taller ones
                    // just move the highlight in the else branch below.
                    if (getHeight() <= 280) {
                        if (selectedIndex < total) {
                            selectedIndex++;
                            if (selectedIndex == 1) {
                                scrollPending = true;
                            }
                        }
                        // Stepping past the last option clamps back to it and clears scrolled, so
                        // a down press on the last row leaves the window where it is.
                        if (selectedIndex == total) {
                            scrolled = false;
                            selectedIndex = total - 1;
                        }
                        // scrolled is first set by paint when index 4 is highlighted, so the
                        // window advances on the press after that repaint. Both parity arms add 2,
                        // giving 2 per step for lists longer than 15 and 7 otherwise.
                        if (scrolled) {
                            topIndex++;
                            if (options.length > 15) {
                                if (selectedIndex % 2 == 0) {
                                    scrollY += 2;
                                } else {
                                    scrollY += 2;
                                }
                            } else {
                                scrollY += 7;
                            }
                        }
                        // Shifts the owning screen when the picker row would end below getHeight()
                        // - 30. Example: height 240, fieldY 40, menuIndex 3, y 20 gives 40 + 165 +
                        // 20 = 225 > 210, so fieldY drops to -15 and topY drops by 55. With fieldY
                        // at 18 or less, the pending flag is only cleared.
                        if ((MobileRechargeScreen.fieldY <= 18) && scrollPending && ((getHeight() - 30) < MobileRechargeScreen.fieldY + (MobileRechargeScreen.menuIndex * 55) + y)) {
                            scrollPending = false;
                        } else if (scrollPending && ((getHeight() - 30) < MobileRechargeScreen.fieldY + (MobileRechargeScreen.menuIndex * 55) + y)) {
                            MobileRechargeScreen.fieldY = MobileRechargeScreen.fieldY - 55;
                            MobileRechargeScreen.topY = MobileRechargeScreen.topY - 55;
                            scrollPending = false;
                            repaint();
                        }
                    } else {
                        if (selectedIndex < total) {
                            selectedIndex++;
                        }

                        if (selectedIndex == total) {
                            scrolled = false;
                            selectedIndex = total - 1;
                        }

                        if (scrolled) {
                            topIndex++;
                            if (options.length > 15) {
                                if (selectedIndex % 2 == 0) {
                                    scrollY += 2;
                                } else {
                                    scrollY += 2;
                                }
                            } else {
                                scrollY += 7;
                            }
                        }
                    }
                    break;
                case -1:
                    // The guard means up never lowers the index below 1, and it leaves an index of
                    // 0 unchanged.
                    if (selectedIndex > 1) {
                        selectedIndex--;
                    }
                    // Scrolling back continues while the highlight is past row 3; at row 3 or
                    // above it, the window stays put.
                    if (selectedIndex <= 3) {
                        scrolled = false;
                    } else {
                        scrolled = true;
                    }
                    if (scrolled) {
                        topIndex--;
                        if (options.length > 15) {
                            if ((selectedIndex % 2) == 0) {
                                scrollY -= 2;
                            } else {
                                scrollY -= 2;
                            }
                        } else {
                            scrollY -= 7;
                        }
                    }
                    break;
                case -5:
                    System.out.println("in ok key ofcustomdropdown.....");
                    // An option whose trimmed text is "Select" cannot be confirmed: the key is
                    // swallowed and the list stays open.
                    if ((options[selectedIndex]).trim().equals("Select")) {
                    } else {
                        // Publishes the choice, hands control back to the owning screen by
                        // flipping its two flags, and re-arms scrollPending so the next down run
                        // can shift the screen again.
                        selectedOption = selectedIndex;
                        System.out.println("option: " + options[selectedOption]);
                        MobileRechargeScreen.operatorSelected = false;
                        MobileRechargeScreen.mainScreenActive = true;
                        scrollPending = true;
                        open = false;
                        // Refresh comes last so the screen redraws with its flags and
                        // selectedOption already updated.
                        mainApp.mobileRechargeScreen.refresh();
                    }
                    break;
            }
        }
        else if (RechargeCanvas5.operatorSelected) {
            switch (keyCode) {
                case -2:
                    if (getHeight() <= 280) {
                        if (selectedIndex < total) {
                            selectedIndex++;
                            if (selectedIndex == 1) {
                                scrollPending = true;
                            }
                        }
                        if (selectedIndex == total) {
                            scrolled = false;
                            selectedIndex = total - 1;
                        }
                        if (scrolled) {
                            topIndex++;
                            if (options.length > 15) {
                                if (selectedIndex % 2 == 0) {
                                    scrollY += 2;
                                } else {
                                    scrollY += 2;
                                }
                            } else {
                                scrollY += 7;
                            }
                        }
                        if ((RechargeCanvas5.yOffsetAlt <= 18) && scrollPending && ((getHeight() - 30) < RechargeCanvas5.yOffsetAlt + (RechargeCanvas5.screenState * 55) + y)) {
                            scrollPending = false;
                        } else if (scrollPending && ((getHeight() - 30) < RechargeCanvas5.yOffsetAlt + (RechargeCanvas5.screenState * 55) + y)) {
                            // Both offsets drop by the same 55 pixels, so the difference between
                            // them is kept.
                            RechargeCanvas5.yOffsetAlt = RechargeCanvas5.yOffsetAlt - 55;
                            RechargeCanvas5.yOffset = RechargeCanvas5.yOffset - 55;
                            scrollPending = false;
                            repaint();
                        }
                    } else {
                        if (selectedIndex < total) {
                            selectedIndex++;
                        }
                        if (selectedIndex == total) {
                            scrolled = false;
                            selectedIndex = total - 1;
                        }
                        if (scrolled) {
                            topIndex++;
                            if (options.length > 15) {
                                if (selectedIndex % 2 == 0) {
                                    scrollY += 2;
                                } else {
                                    scrollY += 2;
                                }
                            } else {
                                scrollY += 7;
                            }
                        }
                    }
                    break;
                case -1:
                    if (selectedIndex > 1) {
                        selectedIndex--;
                    }
                    if (selectedIndex <= 3) {
                        scrolled = false;
                    } else {
                        scrolled = true;
                    }
                    if (scrolled) {
                        topIndex--;
                        if (options.length > 15) {
                            if ((selectedIndex % 2) == 0) {
                                scrollY -= 2;
                            } else {
                                scrollY -= 2;
                            }
                        } else {
                            scrollY -= 7;
                        }
                    }
                    break;
                case -5:
                    System.out.println("in ok key ofcustomdropdown.....");
                    if ((options[selectedIndex]).trim().equals("Select")) {
                    } else {
                        selectedOption = selectedIndex;
                        System.out.println("option: " + options[selectedOption]);
                        RechargeCanvas5.operatorSelected = false;
                        RechargeCanvas5.inputEnabled = true;
                        scrollPending = true;
                        open = false;
                        mainApp.mobileRechargeSavedCardScreen.refresh();
                    }
                    break;
            }
        }
        else if (RechargeCanvas4.operatorSelecting) {
            switch (keyCode) {
                case -2:
                    if (getHeight() <= 280) {
                        if (selectedIndex < total) {
                            selectedIndex++;
                            if (selectedIndex == 1) {
                                scrollPending = true;
                            }
                        }
                        if (selectedIndex == total) {
                            scrolled = false;
                            selectedIndex = total - 1;
                        }
                        if (scrolled) {
                            topIndex++;
                            if (options.length > 15) {
                                if (selectedIndex % 2 == 0) {
                                    scrollY += 2;
                                } else {
                                    scrollY += 2;
                                }
                            } else {
                                scrollY += 7;
                            }
                        }
                        if ((RechargeCanvas4.fieldOffsetY <= 18) && scrollPending && ((getHeight() - 30) < RechargeCanvas4.fieldOffsetY + (RechargeCanvas4.focusIndex * 55) + y)) {
                            scrollPending = false;
                        } else if (scrollPending && ((getHeight() - 30) < RechargeCanvas4.fieldOffsetY + (RechargeCanvas4.focusIndex * 55) + y)) {
                            RechargeCanvas4.fieldOffsetY = RechargeCanvas4.fieldOffsetY - 55;
                            RechargeCanvas4.rowOffsetY = RechargeCanvas4.rowOffsetY - 55;
                            scrollPending = false;
                            repaint();
                        }
                    } else {
                        if (selectedIndex < total) {
                            selectedIndex++;
                        }
                        if (selectedIndex == total) {
                            scrolled = false;
                            selectedIndex = total - 1;
                        }
                        if (scrolled) {
                            topIndex++;
                            if (options.length > 15) {
                                if (selectedIndex % 2 == 0) {
                                    scrollY += 2;
                                } else {
                                    scrollY += 2;
                                }
                            } else {
                                scrollY += 7;
                            }
                        }
                    }
                    break;
                case -1:
                    if (selectedIndex > 1) {
                        selectedIndex--;
                    }
                    if (selectedIndex <= 3) {
                        scrolled = false;
                    } else {
                        scrolled = true;
                    }
                    if (scrolled) {
                        topIndex--;
                        if (options.length > 15) {
                            if ((selectedIndex % 2) == 0) {
                                scrollY -= 2;
                            } else {
                                scrollY -= 2;
                            }
                        } else {
                            scrollY -= 7;
                        }
                    }
                    break;
                case -5:
                    System.out.println("in ok key ofcustomdropdown.....");
                    if ((options[selectedIndex]).trim().equals("Select")) {
                    } else {
                        selectedOption = selectedIndex;
                        System.out.println("option: " + options[selectedOption]);
                        RechargeCanvas4.operatorSelecting = false;
                        RechargeCanvas4.keyEnabled = true;
                        scrollPending = true;
                        open = false;
                        mainApp.mobileRechargeNewCardScreen.refresh();
                    }
                    break;
            }
        }
    }

    /**
     * Fills the row 2 pixels in from its top and bottom and 15 pixels short of w; with itemHeight
     * 20 the band is 16 pixels tall.
     */
    private static void drawHighlight(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xFD9500);
        g.fillRect(x, y + 2, w - 15, h - 4);
    }

    /**
     * Fills a 13 by 16 block 24 pixels below y at column x; paint passes scrollY as y, so changing
     * scrollY slides the block down or up the bar.
     */
    private void drawArrow(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xFFFFFF);
        g.fillRect(x, y + 24, 13, 16);
    }

    /**
     * Draws the bar first, then the list over it when selected and open are both set.
     */
    public final void paint(Graphics g) {
        g.drawImage(dropDownImage, x, y, Graphics.TOP | Graphics.LEFT);
        g.setFont(font);
        int textY = 0;
        if (selected == false) {
            g.setColor(0x000000);
            g.drawString(options[selectedOption], x + 5, y, Graphics.TOP | Graphics.LEFT);
        } else {
            if (selected == true) {
                g.setColor(0xFD9500);
                g.drawString(options[selectedOption], x + 5, y, Graphics.TOP | Graphics.LEFT);
            }
            if (open) {
                // The box starts 3 pixels left of the bar and 20 below it, and is 50 pixels wider
                // than the bar image.
                int boxX = x - 3;
                int boxY = y + 20;
                int listWidth = dropDownImage.getWidth() + 50;
                int listHeight = 80;
                int itemsPerList = 4;
                g.setColor(0x808080);
                g.fillRect(boxX, boxY, listWidth, listHeight);
                g.setColor(0xd3d3d3);
                g.fillRect(boxX + 2, boxY + 2, listWidth - 4, listHeight - 4);
                g.setColor(0x808080);
                // The 10-pixel bar sits at the absolute column listWidth, the same column that
                // drawArrow is given.
                g.fillRect(listWidth, boxY + 2, 10, listHeight - 4);
                itemHeight = listHeight / itemsPerList;
                rowIndex = topIndex;
                // Draws four rows starting at topIndex; options must hold at least topIndex + 4
                // entries, or the indexing throws ArrayIndexOutOfBoundsException.
                for (; rowIndex < topIndex + itemsPerList; rowIndex++) {
                    if (rowIndex == selectedIndex) {
                        // While the highlight is in rows 1 to 3, it is drawn in its own slot (row
                        // 2 at y + 40) and scrollY is pinned to y.
                        if (selectedIndex > 0 && selectedIndex < itemsPerList) {
                            scrollY = y;
                            drawHighlight(g, x, y + (selectedIndex) * itemHeight, dropDownImage.getWidth() + 50, itemHeight);
                            drawArrow(g, dropDownImage.getWidth() + 50, scrollY, 13, 16);
                        }
                        // Reaching index 4 highlights the bottom slot at y + 80 and sets scrolled,
                        // which lets the next down press advance topIndex.
                        if (selectedIndex == 4) {
                            drawHighlight(g, x, y + (selectedIndex) * itemHeight, dropDownImage.getWidth() + 50, itemHeight);
                            drawArrow(g, dropDownImage.getWidth() + 50, scrollY, 13, 16);
                            scrolled = true;
                        }
                        // While topIndex is between 2 and 14, the highlighted row is drawn in the
                        // bottom slot at y + 80.
                        if (topIndex > 1 && topIndex < 15) {
                            drawHighlight(g, x, y + (4) * itemHeight, dropDownImage.getWidth() + 50, itemHeight);
                            drawArrow(g, dropDownImage.getWidth() + 50, scrollY, 13, 16);
                        }
                    } else {
                        g.setColor(0x000000);
                    }
                    // For topIndex 2 to 14, rows are placed relative to the window: with topIndex
                    // 3, rows 3 to 6 land at y + 20 to y + 80. Otherwise the row index alone sets
                    // the offset, which for topIndex 1 gives the same slots.
                    if (topIndex > 1 && topIndex < 15) {
                        g.setColor(0x000000);
                        textY = y + ((rowIndex + 1 - topIndex) * itemHeight);
                        g.drawString(options[rowIndex], x + 5, textY, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.setColor(0x000000);
                        textY = y + ((rowIndex) * itemHeight);
                        g.drawString(options[rowIndex], x + 5, textY, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        }
    }
}
