/*
 * Timer step for the splash screen: repaints while paintCount is at most 4, then stops the timer
 * once Main.responseFlag is set, or otherwise resets both counters.
 */
package com.alberix.paytm.ui;

import java.util.TimerTask;

final class ProgressTask extends TimerTask {

    private SplashCanvas screen;
    private final SplashCanvas splash;

    public ProgressTask(SplashCanvas splash, SplashCanvas screen) {
         this.splash = splash;
         this.screen = screen;
    }

    public final void run() {
        if (SplashCanvas.getMain(screen).paintCount <= 4) {

            screen.repaint();
            screen.serviceRepaints();
        } else if (Main.responseFlag) {
            screen.stopTimerIfReady();
        } else {
            // Zeroing both counters lets the repaint branch run again until the response flag
            // arrives.
            SplashCanvas.getMain(screen).paintCount = 0;
            SplashCanvas.getMain(splash).loadingProgress = 0;
        }
    }
}
