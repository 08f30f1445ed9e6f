package com.alberix.paytm.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AppResources;

/*
 * Blank full-screen canvas that makes itself the current display.
 */
public final class SplashCanvas2 extends Canvas {
    public SplashCanvas2() {
        setFullScreenMode(true);
       // Makes itself the current display during construction, so creating one is enough to show
       // it.
       AppResources.mainApp.setCurrDisp(this);
    }
    protected final void paint(Graphics g) {
    }
}
