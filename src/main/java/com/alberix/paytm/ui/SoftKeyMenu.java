/*
 * Draws the soft-key bar along the bottom of a canvas and, when the owner asks, a pop-up list of
 * options above it. The owning canvas keeps whether the menu is open and which item is selected,
 * and calls paintLabels or paintMenu at the end of each paint. This class holds only the labels,
 * the options and the bar images, and a canvas width of exactly 320 selects the wide bar image.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppConstants;
import unnamed.ImageRegistry;

public final class SoftKeyMenu {
	private int padding = 2;
    private String rightLabel;
    /**
     * Takes the place of the right label while the pop-up is open.
     */
    private String cancelLabel;
    private String title;
    private String[] options;
    private int highlightInset = 2;
    private int barImageHeight;
    private Image barImage;
  private Image barImageWide;
  private int barImageHeightWide;

    public SoftKeyMenu(String title, String rightLabel, String[] options) {
        this.title = title;
        this.rightLabel = rightLabel;
        this.options = options;
        this.cancelLabel = "Cancel";
        
        // A null list becomes a single "--" entry, so getOptions and the menu code always have at
        // least one item.
        if (this.options == null) {
            this.options = new String[1];
            this.options[0] = "--";
        }
        ImageRegistry rl = ImageRegistry.getInstance();
       barImage = rl.getBottomBarBlankImage();
        barImageHeight = barImage.getHeight();
        
        barImageWide = rl.getBottomBarBlank1Image();
        barImageHeightWide = barImageWide.getHeight();
        
    }

    public final void paintLabels(GameCanvas canvas, Graphics g) {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        font.getHeight();
        // Width and bottom edge come from AppConstants.screenWidth and screenHeight.
        // RechargeCanvas5.paintScreen sets these to the canvas width and height before any menu
        // paint.
        int width = AppConstants.screenWidth;
        if(canvas.getWidth()==320)
        g.drawImage(barImageWide, 0, AppConstants.screenHeight - barImageHeightWide, Graphics.LEFT|Graphics.TOP);
        else
         g.drawImage(barImage, 0, AppConstants.screenHeight - barImageHeight, Graphics.LEFT|Graphics.TOP);
        
        g.setFont(font);
        g.setColor(0xffffff);
        // Both labels sit 5 px above the bottom edge: the title 10 px from the left, the right
        // label right-aligned 10 px from the right.
        g.drawString(title, 10, AppConstants.screenHeight - 5, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(rightLabel, width - 10, AppConstants.screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * selectedIndex is owned by the caller; an index outside the list highlights nothing.
     */
    public final void paintMenu(GameCanvas canvas, Graphics g, int selectedIndex) {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        int height = font.getHeight();
        int width = AppConstants.screenWidth;
        
        canvas.setFullScreenMode(true);
        
        if(canvas.getWidth()==320)
                g.drawImage(barImageWide, 0, AppConstants.screenHeight - barImageHeightWide, Graphics.LEFT|Graphics.TOP);
                else
                 g.drawImage(barImage, 0, AppConstants.screenHeight - barImageHeight, Graphics.LEFT|Graphics.TOP);
        

        g.setFont(font);
        g.setColor(0xffffff);
        g.drawString(cancelLabel, width - 10, AppConstants.screenHeight - 5, Graphics.BOTTOM | Graphics.RIGHT);

        if (options != null) {
            int maxItemWidth = 0;
            // Starts at 5 and grows by one font height plus padding per option. Example: a font
            // height of 16 and three options give 5+3*18=59.
            int totalHeight = 5;
            Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
            g.setFont(f);
            for (int i = 0; i < options.length; i++) {
                int w = f.stringWidth(options[i]);
                if (w > maxItemWidth) {
                    maxItemWidth = w;
                }
                totalHeight += height + padding;
            }
            
            // the popup is at least half the screen wide
            int menuWidth = maxItemWidth + (2 * padding);
            // Example: on a 240-wide screen the pop-up is 120 wide unless the widest option plus 4
            // exceeds that.
            if(menuWidth<width/2)
                menuWidth = width/2;
            
            g.setColor(0x0);
            // The black rectangle forms the border around the white panel, 2 px on each side,
            // starting 4 px higher and ending 3 px lower. With font height 16, totalHeight 59 and
            // screen height H, the black spans H-83 to H-19 and the white H-79 to H-22.
            g.fillRect(0, AppConstants.screenHeight - height - (4 * padding) - totalHeight,
                    menuWidth + 4, totalHeight+5);
            
            g.setColor(0xffffff);
            g.fillRect(2, AppConstants.screenHeight - height - (2 * padding) - totalHeight,
                    menuWidth, totalHeight - 2);

            g.setFont(f);
            
            int x = padding;
            // The first item starts padding below the panel top and each next one is font height
            // plus padding lower, so in the example the items sit at H-77, H-59 and H-41.
            int y = AppConstants.screenHeight - height - (2 * padding) - totalHeight + padding;
            for (int i = 0; i < options.length; i++) {
                if (i != selectedIndex) {
                    g.setColor(0);
                } else {
                    // The selected row gets an orange bar from x=2, as wide as the panel and font
                    // height plus padding tall, and its text is then drawn in black on top.
                    g.setColor(0xfd9500);
                    g.fillRect(x - highlightInset+2, y - highlightInset, menuWidth, height + padding);
                    g.setColor(0);
                }
                g.drawString(options[i], x + 5, y, Graphics.LEFT | Graphics.TOP);
                y += (padding + height);
            }
        }
    }

    public final String[] getOptions() {
        return options;
    }
} // End of SoftKeyMenu
