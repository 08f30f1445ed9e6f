package com.alberix.paytm.ui;

import java.util.TimerTask;

/**
 * Timer tick: repaints while paintCount is at most 4. After that it either stops the timer once a
 * response has arrived or resets the counters.
 */
final class RepaintTask extends TimerTask {
	private final SplashCanvas owner;
	private SplashCanvas canvas;

	public RepaintTask(SplashCanvas owner,SplashCanvas canv)
	{
		this.owner = owner;
		this.canvas=canv;
	}
	public final void run()
	{
		if(SplashCanvas.getMain(canvas).paintCount <= 4)
		{
			canvas.repaint();			
			canvas.serviceRepaints();
		}
	    else if (Main.responseFlag) {
            canvas.stopTimerIfReady();
        } else {
			SplashCanvas.getMain(canvas).paintCount = 0;
			SplashCanvas.getMain(owner).loadingProgress = 0;	
		}
		
	}

}
