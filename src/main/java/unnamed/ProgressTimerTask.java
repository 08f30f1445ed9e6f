/*
 * Timer task that raises a progress screen's gauge by one on each run and wraps back to 1 after
 * the maximum, so the bar loops for as long as the task is scheduled.
 */
package unnamed;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask
{

	public final void run()
	{
		if(ProgressScreen.getProgressGauge(screen).getValue() < ProgressScreen.getProgressGauge(screen).getMaxValue())
		{
			ProgressScreen.getProgressGauge(screen).setValue(ProgressScreen.getProgressGauge(screen).getValue() + 1);
		} else
		{
			ProgressScreen.getProgressGauge(screen).setValue(1);
		}	
	}

	private ProgressTimerTask(ProgressScreen progressscreen, byte unused)
	{
		screen = progressscreen;
		
	}

	ProgressTimerTask(ProgressScreen progressscreen1)
	{
		this(progressscreen1, (byte) 0);
	}

	private final ProgressScreen screen;
}
