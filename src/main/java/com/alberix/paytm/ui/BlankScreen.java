/*
 * Full-screen canvas that paints nothing and makes itself current through
 * AppConstants.mainInstance.setCurrDisp when built.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AppConstants;

public final class BlankScreen extends Canvas {
	public BlankScreen() {
		this.setFullScreenMode(true);
		AppConstants.mainInstance.setCurrDisp(this);
	}
	protected final void paint(Graphics graphics) {
	}
}
