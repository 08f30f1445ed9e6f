/*
 * Animates a ProcessingCanvas on its own thread: while the shared processing flag stays true, it
 * advances the frame, wraps it at 12, refreshes the screen chosen by refreshScreenId and sleeps
 * 100 ms. Clearing the flag ends the loop.
 */
package com.alberix.paytm.ui;

/**
 * Thread class for drawing the progress.
 */
final class ScreenPoller implements Runnable
{
	/**
	 * ProcessingCanvas
	 */
	private final ProcessingCanvas screen;

	/**
	 * Intializer
	 * @param theProgressScreen
	 */
	ScreenPoller(ProcessingCanvas theProgressScreen)
	{
		this.screen = theProgressScreen;
	}

	/**
	 * Run method.
	 */
	public final void run()
	{
		try
		{
			while (ProcessingCanvas.processing)
			{
				ProcessingCanvas.advanceFrame(screen);

				if (ProcessingCanvas.getFrameIndex(screen) == 12)
					ProcessingCanvas.resetFrame(screen,0);

			    // Ids 1 to 3 pick a screen on Main, which must already exist; any other id
			    // refreshes nothing. Any exception, such as one from a missing screen, is caught
			    // below and stops the thread.
			    if(ProcessingCanvas.refreshScreenId == 1) {
			    	screen.app.mobileRechargeSavedCardScreen.refresh();
			    } else if(ProcessingCanvas.refreshScreenId == 2) {
			    	screen.app.mobileRechargeNewCardScreen.refresh();
			    } else if(ProcessingCanvas.refreshScreenId == 3) {
			    	screen.app.otpRechargeScreen.refresh();
			    }
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception: "+e);
			return;
		}
	}
}
