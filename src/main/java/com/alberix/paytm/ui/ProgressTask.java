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
        if (SplashCanvas.getMain(screen).iTimer <= 4) {

            screen.repaint();
            screen.serviceRepaints();
        } else if (Main.responseFlag) {
            screen.stopTimerIfReady();
        } else {
            SplashCanvas.getMain(screen).iTimer = 0;
            SplashCanvas.getMain(splash).count = 0;
        }
    }
}
