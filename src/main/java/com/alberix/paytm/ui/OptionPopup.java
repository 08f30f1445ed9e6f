/*
 * Draws the bottom soft-key bar with two labels, or the same bar with a cancel label and a pop-up
 * option list above it, for a GameCanvas. The constructor caches both bar images and their
 * heights, and it swaps a null option array for a placeholder, so the two paint methods only read
 * fields. Each paint method chooses the bar image from the canvas width and positions everything
 * from AppResources.screenHeight and screenWidth. paintMenu takes the row to highlight as an
 * argument, so the caller keeps track of the selection.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppResources;
import unnamed.ResourceImages;

/**
 * Draws a bottom soft-key bar and, on demand, a pop-up option list just above it. Both use
 * AppResources.screenHeight as their bottom edge.
 */
public final class OptionPopup
{
    private String leftLabel;
    private String rightLabel;
    private String cancelLabel;
    private String[] options;
    /**
     * Used as the gap between menu rows, as the horizontal padding around the widest option, and
     * in several small offsets that place the panel and its text.
     */
    private int itemSpacing = 2;
    /**
     * Raises the highlight two pixels above each row's text; in x the +2 cancels it, so with both
     * fields at 2 the highlight starts at x = 2, the panel's left edge.
     */
    private int highlightInset = 2;
    private Image smallBarImage;
    private Image largeBarImage;
    /**
     * Cached once so that each paint can align the bar image's top with screenHeight minus its
     * height.
     */
    private int smallBarHeight;
    private int largeBarHeight;
    
    /**
     * A null option array becomes a one-entry placeholder, so the menu always has at least one
     * row; both bar images come from the shared ResourceImages instance.
     */
    public OptionPopup(String leftLabel, String rightLabel, String[] options) {
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.options = options;
        this.cancelLabel = "Cancel";
        if (this.options == null) {
            this.options = new String[] { "--" };
        }
        final ResourceImages resources = ResourceImages.getInstance();
        this.smallBarImage = resources.getBottomBarBlank();
        this.smallBarHeight = this.smallBarImage.getHeight();
        this.largeBarImage = resources.getBottomBarBlank1();
        this.largeBarHeight = this.largeBarImage.getHeight();
    }
    
    public final void paintLabels(final GameCanvas canvas, final Graphics graphics) {
        final Font barFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        final int screenWidth = AppResources.screenWidth;
        // A width of 320 or more picks the taller bar image; the choice uses the canvas width, but
        // the y position uses AppResources.screenHeight.
        if (canvas.getWidth() >= 320) {
            graphics.drawImage(this.largeBarImage, 0, AppResources.screenHeight - this.largeBarHeight, Graphics.TOP | Graphics.LEFT);
        }
        else {
            graphics.drawImage(this.smallBarImage, 0, AppResources.screenHeight - this.smallBarHeight, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setFont(barFont);
        graphics.setColor(16777215);
        // Both labels sit 5 pixels above the bottom edge, 10 pixels in from their side.
        graphics.drawString(this.leftLabel, 10, AppResources.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
        graphics.drawString(this.rightLabel, screenWidth - 10, AppResources.screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
    }
    
    public final void paintMenu(final GameCanvas canvas, final Graphics graphics, final int selectedIndex) {
        final Font barFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        final int fontHeight = barFont.getHeight();
        final int screenWidth = AppResources.screenWidth;
        // Every menu paint puts the canvas into full-screen mode before it draws.
        canvas.setFullScreenMode(true);
        if (canvas.getWidth() >= 320) {
            graphics.drawImage(this.largeBarImage, 0, AppResources.screenHeight - this.largeBarHeight, Graphics.TOP | Graphics.LEFT);
        }
        else {
            graphics.drawImage(this.smallBarImage, 0, AppResources.screenHeight - this.smallBarHeight, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setFont(barFont);
        graphics.setColor(16777215);
        // In menu mode only the right soft-key slot is drawn, and it shows cancelLabel instead of
        // rightLabel.
        graphics.drawString(this.cancelLabel, screenWidth - 10, AppResources.screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
        if (this.options != null) {
            int menuWidth = 0;
            int menuHeight = 5;
            final Font itemFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
            graphics.setFont(itemFont);
            for (int i = 0; i < this.options.length; ++i) {
                final int itemWidth = itemFont.stringWidth(this.options[i]);
                if (itemWidth > menuWidth) {
                    menuWidth = itemWidth;
                }
                // menuHeight starts at 5 and grows by one row height plus spacing for each option;
                // with three options, a 20-pixel font and spacing 2 it reaches 5 + 3 * 22 = 71.
                menuHeight += fontHeight + this.itemSpacing;
            }
            menuWidth += 2 * this.itemSpacing;
            // The menu is never narrower than half of AppResources.screenWidth, even when every
            // option is short.
            if (menuWidth < AppResources.screenWidth / 2) {
                menuWidth = AppResources.screenWidth / 2;
            }
            graphics.setColor(0);
            // The black frame is 4 pixels wider and 7 pixels taller than the white panel drawn
            // over it, which leaves a border; in the example it runs from screenHeight - 99 to
            // screenHeight - 23, just above the bar.
            graphics.fillRect(0, AppResources.screenHeight - fontHeight - 4 * this.itemSpacing - menuHeight, menuWidth + 4, menuHeight + 5);
            graphics.setColor(16777215);
            graphics.fillRect(2, AppResources.screenHeight - fontHeight - 2 * this.itemSpacing - menuHeight, menuWidth, menuHeight - 2);
            graphics.setFont(itemFont);
            final int textX = this.itemSpacing;
            // The first row starts itemSpacing below the panel's top, at screenHeight - 93 in the
            // example, and each later row moves down by fontHeight + itemSpacing.
            int textY = AppResources.screenHeight - fontHeight - 2 * this.itemSpacing - menuHeight + this.itemSpacing;
            for (int j = 0; j < this.options.length; ++j) {
                // An index outside 0..length-1, such as -1, leaves every row unhighlighted.
                if (j == selectedIndex) {
                    graphics.setColor(3847422);
                    graphics.fillRect(textX - this.highlightInset + 2, textY - this.highlightInset, menuWidth, fontHeight + this.itemSpacing);
                    graphics.setColor(0);
                }
                else {
                    graphics.setColor(0);
                }
                graphics.drawString(this.options[j], textX + 5, textY, Graphics.TOP | Graphics.LEFT);
                textY += this.itemSpacing + fontHeight;
            }
        }
    }
    
    public final String[] getOptions() {
        return this.options;
    }
}
