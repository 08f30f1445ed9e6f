/*
 * Draws a "Processing..." overlay with a frame animation into a host screen's Graphics via
 * drawProcessing, while its own paint draws nothing. Twelve frame images are loaded lazily on
 * first use. startAnimation runs a ScreenPoller thread, which reaches frameIndex through the
 * static accessors at the bottom, and the static processing and refreshScreenId fields are set by
 * host screens such as OtpRechargeCanvas.
 */
package com.alberix.paytm.ui;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppConstants;
import unnamed.ImageRegistry;

public final class ProcessingCanvas extends Canvas 
{
	/**
	 * Filled from /res/wait/1.png through /res/wait/12.png on the first loadFrames call, so valid
	 * frame indexes are 0..11.
	 */
	private Image[] waitFrames = new Image[12];
	private int frameIndex = 0;
	private int screenWidth;
	private Image background;
	Main app;
	public static boolean processing = false;
	public static int refreshScreenId = 0;

	public ProcessingCanvas(Main midlet)
	{
		background = ImageRegistry.getInstance().getLoaderBgImage();
		setFullScreenMode(true);
		app = midlet;
		// Width is captured once here and used to choose the font in drawProcessing; the getHeight
		// result is not kept.
		screenWidth = getWidth();
		getHeight();
	}
	
	/**
	 * Nothing is drawn when this canvas is itself displayed; the overlay is drawn only by hosts
	 * calling drawProcessing.
	 */
	protected final void paint(Graphics g)
	{
    }

	public final void drawProcessing(Graphics g)
	{
		g.drawImage(background, getWidth()/2,getHeight()/2,Graphics.HCENTER | Graphics.VCENTER);
		// loadFrames runs on each draw but loads only while the first slot is empty; if loading
		// stops partway, the remaining null frames are skipped by this check.
		if(loadFrames()[frameIndex] != null)
		{
			g.drawImage(loadFrames()[frameIndex], getWidth()/2,(getHeight()/2)-10,Graphics.HCENTER | Graphics.VCENTER);
		}
		if(screenWidth == 320)
		{
			g.setFont(AppConstants.boldSmallFont);
		}
		else
		{
			g.setFont(AppConstants.boldMediumFont);
		}
		g.setColor(0x808080);
		g.drawString("Processing...",(getWidth()/2)-40,(getHeight()/2)+10,0);
	}
	
	public final void startAnimation()
    {
        new Thread(new ScreenPoller(this)).start();
    }
	
    private Image[] loadFrames()
	{		
		try
		{
			if(waitFrames[0] == null)
			{
				for(int i=0; i < waitFrames.length; i++)
				{
					waitFrames[i] = Image.createImage("/res/wait/"+(i+1)+".png");
				}
			}
		}
		catch(IOException e)
		{
			System.out.println("exception: "+e);
		}		
		return waitFrames;
	}

	// Frame accessors used by the animation loop
	static int advanceFrame(ProcessingCanvas canvas) {
		// Returns the index before incrementing it.
		return canvas.frameIndex++;
	}

	static int getFrameIndex(ProcessingCanvas canvas) {
		return canvas.frameIndex;
	}

	static void resetFrame(ProcessingCanvas canvas, int value) {
		canvas.frameIndex = value;
	}
}
