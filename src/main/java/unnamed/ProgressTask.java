/*
 * Timer job that adds one to the gauge on each tick and wraps it back to 1 at its maximum.
 */
package unnamed;

import java.util.TimerTask;

final class ProgressTask extends TimerTask {

    private final ProcessingScreen processingScreen;

    ProgressTask(ProcessingScreen screen) {
        processingScreen = screen;
    }

    public final void run() {

        // For example, 29 becomes 30, and 30 equals the maximum, so it resets to 1.
        if (ProcessingScreen.getGauge(processingScreen).getValue() < ProcessingScreen.getGauge(processingScreen).getMaxValue()) {
            ProcessingScreen.getGauge(processingScreen).setValue(ProcessingScreen.getGauge(processingScreen).getValue() + 1);
        } else {
            ProcessingScreen.getGauge(processingScreen).setValue(1);
        }

    }
}
