/*
 * Paints a processing overlay into another screen's Graphics, since its own paint draws nothing;
 * startAnimation runs a WaitScreenLoop thread that steps the frame counter through the static
 * accessors, and paintWait shows the frame the counter points at.
 */
package com.alberix.paytm.ui;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppResources;
import unnamed.ResourceImages;

public final class WaitCanvas extends Canvas {

    Main main;
    private int screenWidth;
    private Image[] waitImages = new Image[6];
    private int counter = 0;
    public static boolean busy = false;
    public static int phase = 0;
    private Image background;

    public WaitCanvas(Main main) {
        background = ResourceImages.getInstance().getLoaderBackground();
        setFullScreenMode(true);
        this.main = main;
        screenWidth = getWidth();
    }

    public final void paintWait(Graphics g) {
        g.drawImage(background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

        // counter indexes the six-slot array, so it must stay between 0 and 5; a null frame is
        // skipped while the background and text are still drawn.
        if (loadWaitImages()[counter] != null) {
            g.drawImage(loadWaitImages()[counter], getWidth() / 2, (getHeight() / 2) - 10, Graphics.HCENTER | Graphics.VCENTER);
        }
        System.out.println("waitCounter  : " + counter);

        if (screenWidth == 320) {
            g.setFont(AppResources.boldSmallFont);
        } else {
            g.setFont(AppResources.boldMediumFont);
        }
        g.setColor(0x808080);
        g.drawString("Processing...", (getWidth() / 2) - 40, (getHeight() / 2) + 10, 0);
    }

    public final void startAnimation() {
        Thread t = new Thread(new WaitScreenLoop(this));
        t.start();

    }

    /**
     * Loads all six frames on the first call, while slot 0 is still null; even numbers are bumped
     * to the next odd one, so slots 0 to 5 use 1, 3, 3, 5, 5 and 7. If a load fails, it and any
     * later slots stay null.
     */
    private Image[] loadWaitImages() {
        try {
            if (waitImages[0] == null) {
                for (int i = 0; i < waitImages.length; i++) {
                    int j = i + 1;
                    if (j % 2 == 0) {
                        j = j + 1;
                    }
                    waitImages[i] = Image.createImage("/res/wait/" + j + ".png");
                }
            }

        } catch (IOException ex) {
            System.out.println("exception: " + ex);
        }

        return waitImages;
    }

    protected final void paint(Graphics g)
    {
    }

    // Counter accessors used by the animation loop
    static int incrementCounter(WaitCanvas canvas) {
        // Returns the value from before the increment.
        return canvas.counter++;
    }

    static int getCounter(WaitCanvas canvas) {
        return canvas.counter;
    }

    static int resetCounter(WaitCanvas canvas, int value) {
        canvas.counter = 0;
        return 0;
    }
}
