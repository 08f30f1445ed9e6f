package com.alberix.paytm.ui;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * SplashCanvas is responsible for displaying the splash screen
 * when the app launches. It draws the splash image matching the screen
 * resolution and stops its repaint timer after a fixed number of repaints.
 */
public final class SplashCanvas extends Canvas implements Runnable {
    /** Default splash screen image. */  
	private Image splashDefault;

	/** Splash screen image for 320-pixel-wide screens. */
	private Image splashWide;

	/** Splash screen image for 240x400 screens. */
	private Image splashTall;

	/** Reference to main MIDlet instance holding the repaint counters. */
	private Main main;

	/** Timer used for repainting/loading animation on splash screen. */
	private Timer timer;

	/**
	 * Constructor initializes splash screen, loads images,
	 * starts the background thread and repaint timer.
	 *
	 * @param midlet Main MIDlet instance
	 */
	public SplashCanvas(Main midlet) {
		// Reference to main MIDlet instance

		this.main = midlet;

		// Set full-screen mode for splash
		setFullScreenMode(true);

		// All three images and the thread start share one try. An IOException on any image skips
		// starting the thread, but the timer below still starts.
		try {
			// Load splash images for each supported resolution
			this.splashDefault = Image.createImage("/res/Splash_Screen1.png");
			this.splashWide = Image.createImage("/res/Splash.png");
			this.splashTall = Image.createImage("/res/Splash2.png");

			// Start background thread
			new Thread(this).start();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Start repaint timer to animate the loading bar
		if (timer == null) {
			timer = new Timer();
			// First run after 100 ms, then once a second.
			timer.schedule(new RepaintTask(this,this), 100, 1000);
		}

	}

	/**
	 * Stops the timer once the repaint count is greater than 4.
	 */
	final void stopTimerIfReady() {
		// paintCount counts paints. The timer is cancelled once more than four paints have happened.
		// It is then set to null, so later calls do nothing.
		if( this.main.paintCount > 4)
		{
			if (this.timer != null) {
				this.timer.cancel();
				this.timer = null;
			}		  
		}

	}


	/**
	 * Paints the splash screen image and loading bar.
	 * Also increments repaint counter and loading progress.
	 *
	 * @param g Graphics object used for rendering
	 */
	public final void paint(Graphics g) {

		int splashW = this.getWidth();
		int splashH = this.getHeight();

		// Fill background with white
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, splashW, splashH);

		// Draw appropriate splash image based on screen resolution
		if(splashW==320)
			g.drawImage(this.splashWide, splashW/2, splashH/2, Graphics.HCENTER|Graphics.VCENTER);

		else if(splashW==240 && splashH==400)
			g.drawImage(this.splashTall, splashW/2, splashH/2, Graphics.HCENTER|Graphics.VCENTER);

		else
			g.drawImage(this.splashDefault, splashW/2, splashH/2, Graphics.HCENTER|Graphics.VCENTER);

		g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));

		// Count repaints
		this.main.paintCount=this.main.paintCount+1;

		// Advance loading progress bar
		this.main.loadingProgress = this.main.loadingProgress+4;

		// On screens taller than 240 px the bar sits 100 px from the bottom, otherwise 90 px.
		if(splashH>240)
		{
			if(Main.loadingFlag==true)
			{

				g.setClip(splashW/2-50,splashH-100,101,9);
				g.setColor(0xFD9500);
				// The fill grows 20 px per paint (loadingProgress += 4, times 5). Starting from 0, five
				// paints fill the 100-px frame. The 101x9 clip stops any fill beyond the frame.
				g.fillRect(splashW/2-50,splashH-100,this.main.loadingProgress*5,8);
				g.setColor(0x000000);
				g.drawRect(splashW/2-50,splashH-100,100,8);
				g.setClip(0,0,getWidth(),getHeight());				


				g.setColor(0xFD9500);
				g.drawString("Loading..",splashW/2, splashH-125,Graphics.TOP|Graphics.HCENTER);

			}
		}
		else
		{
			if(Main.loadingFlag==true)
			{
				g.setClip(splashW/2-50,splashH-90,101,9);
				g.setColor(0xFD9500);
				g.fillRect(splashW/2-50,splashH-90,this.main.loadingProgress*5,8);

				g.setColor(0x000000);
				g.drawRect(splashW/2-50,splashH-90,100,8);
				g.setClip(0,0,getWidth(),getHeight());				


				g.setColor(0xFD9500);
				g.drawString("Loading..",splashW/2, splashH-115,Graphics.TOP|Graphics.HCENTER);

			}
		}

	}


	/**
	 * Background thread that waits 2 seconds
	 * and then checks whether the splash screen is shown.
	 */
	public final void run() {
		try {		   
			// Waits 2 s on this background thread, not the UI thread.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			System.out.println("InterruptedException");
			e.printStackTrace();
		}
		isShown();

	}

	/**
	 * Triggered on key release; checks whether the splash screen is shown.
	 *
	 * @param keyCode Released key code
	 */

	public final void keyReleased(int keyCode) {

		isShown();


	}
	/**
	 * Triggered on touch release; checks whether the splash screen is shown.
	 *
	 * @param x Touch X coordinate
	 * @param y Touch Y coordinate
	 */

	public final void pointerReleased(int x, int y)
	{
		isShown();

	}

	static Main getMain(SplashCanvas canvas) {
		return canvas.main;
	}
}
