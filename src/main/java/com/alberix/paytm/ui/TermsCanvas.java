/*
 * Shows a terms notice that points to a web page, a proceed button below it and a soft-key menu,
 * and leads on to the registration page. The constructor paints once, which also builds
 * commandMenu; each key press updates the menu or focus state, then repaints and flushes. The
 * right soft key or the Exit item raises an exit confirmation, which receives key presses while
 * keysEnabled is false.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppResources;
import unnamed.ResourceImages;
import unnamed.RmsStorage;

public final class TermsCanvas extends GameCanvas {

	private Image headerImage;

	private Image termsButtonImage;
	private Image termsButtonSelectedImage;

	private OptionPopup commandMenu;
	private Graphics screenGraphics;
	private boolean menuOpen;
	private ExitConfirmScreen exitDialog;
	static boolean keysEnabled = true;
	public static int focusIndex = 0;
	private int menuItemIndex;

	private String[] menuItems;

	/**
	 * Base y for the body: the notice lines sit at 65, 85 and 105 and the button at 135.
	 */
	private static int contentY = 15;
	private Main app;
	/**
	 * exitDialogActive is set on request and exitDialogDrawn by the next paint; keys go to the
	 * dialog only while both hold.
	 */
	static boolean exitDialogActive = false;
	static boolean exitDialogDrawn = false;

	public TermsCanvas(Main app) {
		super(false);

		// Allow painting here itself - double buffering is on
		this.headerImage = ResourceImages.getInstance().getPaytmLogo();

		this.termsButtonImage = ResourceImages.getInstance().getProceed();
		this.termsButtonSelectedImage = ResourceImages.getInstance()
				.getProceedSelected();

		menuItemIndex = 0;
		this.app = app;
		setFullScreenMode(true);
		exitDialog = new ExitConfirmScreen(app);
		screenGraphics = getGraphics();
		menuItems = new String[] { "Go", "About", "Back", "Exit" };
		menuOpen = false;
		if (RmsStorage.readRecord(AppResources.flagKey).equals("")
				|| RmsStorage.readRecord(AppResources.flagKey) == null) {
			RmsStorage.writeRecord(AppResources.flagKey, "0");
		}
		paintScreen(screenGraphics);
	}

	private void paintScreen(Graphics g) {

		AppResources.screenWidth = getWidth();
		AppResources.screenHeight = getHeight();
		// White background
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());

		// Black for text
		g.setColor(0);

		commandMenu = new OptionPopup("Menu", "Exit", menuItems);


		g.setColor(0x808080);
		g.setFont(AppResources.boldSmallFont);
		g.drawString("Please refer our web site : ", AppResources.smallSpacing
				- 3, contentY + 50, Graphics.TOP | Graphics.LEFT);
		g.drawString("http://m.cashwise.example/terms.htm ",
				AppResources.smallSpacing - 9, contentY + 70,
				Graphics.TOP | Graphics.LEFT);
		g.drawString("for detailed Terms and Condition",
				AppResources.smallSpacing - 3, contentY + 90, Graphics.TOP
				| Graphics.LEFT);

		// The plain image shows only for a negative focusIndex; up and down from 0 both keep it at
		// 0, so the selected image is the usual one.
		if (focusIndex < 0) {
			g.drawImage(this.termsButtonImage, AppResources.smallSpacing,
					contentY + 120, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(this.termsButtonSelectedImage,
					AppResources.smallSpacing, contentY + 120, Graphics.TOP
					| Graphics.LEFT);
		}

		// Image header, page title and help icons
		g.setColor(0xffffff);
		// The header band is drawn over the top 50 pixels of the body.
		g.fillRect(0, 0, getWidth(), 50);
		g.drawImage(this.headerImage, AppResources.smallSpacing, 0,
				Graphics.TOP | Graphics.LEFT);

		if (exitDialogActive) {
			exitDialogDrawn = true;
			exitDialog.paint(g);
		}

		if (menuOpen == false) {
			commandMenu.paintLabels(this, g);
		} else {
			commandMenu.paintMenu(this, g, menuItemIndex);
		}

	}

	public final void refresh() {
		paintScreen(screenGraphics);
		flushGraphics();

	}

	protected final void keyPressed(int keyCode) {

		System.out.println("IN  KEY pressed>>>>>>>>>>>>>>>>>>>>>>>>>>>> "
				+ keyCode);
		if (keysEnabled) {

			int numItems = commandMenu.getOptions().length;
			menuItems = commandMenu.getOptions();

			if (keyCode == -7) { // right soft key
				System.out.println("IN RIGHT SOFT KEY");
				if (!menuOpen) {
					// The exit dialog opens only when focus is -1 or 0.
					if (focusIndex == -1 || focusIndex == 0) {
						exitDialogActive = true;
						keysEnabled = false;
					}
				} else {
					menuOpen = false;
					paintScreen(screenGraphics);
				}
			} else if (keyCode == -2) { // down
				if (menuOpen) {
					menuItemIndex++;
					if (menuItemIndex > numItems - 1) {
						menuItemIndex = 0;
					}
				} else {
					// Down moves a negative index up by one and otherwise holds at 0.
					if (focusIndex < 0) {
						focusIndex = focusIndex + 1;
					} else {
						focusIndex = 0;
					}
				}
				paintScreen(screenGraphics);
			} else if (keyCode == -1) { // up
				if (menuOpen) {
					menuItemIndex--;
					if (menuItemIndex < 0) {
						menuItemIndex = numItems - 1;
					}
				} else {
					if (focusIndex == 0) {
						focusIndex = 0;
					} else {
						focusIndex = focusIndex - 1;
					}

				}
				paintScreen(screenGraphics);
			} else if (keyCode == -5) { // fire
				if (menuOpen) {
					menuOpen = false;
					switch (menuItemIndex) {
					case 0:
						// Go acts only when the button has focus, while Back always returns to
						// registration; neither clears app.registrationPage first, unlike fire on
						// the button below.
						if (focusIndex == 0) {
							app.showRegistrationPage();
							app.registrationPage.refresh();
						}

						break;
					case 1:
						// About shows an info alert with no timeout and passes this canvas to
						// setCurrDisp along with it.
						Alert aboutAlert = new Alert("Cashwise",
								"Cashwise is a simple & secure prepaid mobile recharge service. Need help? Email care@cashwise.example.",
								null, AlertType.INFO);
						aboutAlert.setTimeout(Alert.FOREVER);
						AppResources.mainApp.setCurrDisp(aboutAlert, this);
						break;
					case 2:
						app.showRegistrationPage();
						app.registrationPage.refresh();
						break;
					case 3:
						exitDialogActive = true;
						keysEnabled = false;
						break;
					}
				} else {

					if (focusIndex == 0) {
						// The field is cleared before showRegistrationPage; the refresh after it
						// throws if that call leaves the field null.
						app.registrationPage = null;
						app.showRegistrationPage();
						app.registrationPage.refresh();
					}
				}

			} else if (keyCode == -6) { // left soft key
				if (!menuOpen) {
					menuOpen = true;
				}
				paintScreen(screenGraphics);
			}

		} else if (exitDialogDrawn && exitDialogActive) {
			System.out.println("inside the exitDialogFlag");
			exitDialog.keyPressed(keyCode);
			paintScreen(screenGraphics);

		}

		// Every call ends with a repaint and a flush to the display.
		paintScreen(screenGraphics);
		flushGraphics();

	}

}
