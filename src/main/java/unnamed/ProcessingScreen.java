/*
 * Shows a busy screen with a logo and a looping progress gauge, then returns to a form supplied by
 * the caller. The constructor builds the form and displays it at once. startProgress adds Stop and
 * starts a timer whose ProgressTask steps the gauge. Stop cancels the timer and replaces the gauge
 * with a completion label, and Back shows the previous form again.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public final class ProcessingScreen implements CommandListener {

    private Form processingForm;
    /**
     * Form to display on back.
     */
    private Form previousForm;
    /**
     * Basic event handling.
     */
    private Command stopCommand;
    private Command backCommand;
    /**
     * Non-interactive gauge that starts at 1 with a maximum of 30, read and written by
     * ProgressTask through getGauge.
     */
    private Gauge progressGauge = new Gauge("Progress", false, 30, 1);
    private Timer timer;
    private ProgressTask progressTask;
    public static boolean running = false;

    public ProcessingScreen(Form previous) {
        progressGauge.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_EXPAND);
        stopCommand = new Command("Stop", Command.STOP, 1);
        backCommand = new Command("Back", Command.BACK, 2);
        //construct main form, add the command listener
        processingForm = new Form("Processing.....");
        progressGauge.addCommand(backCommand);
        processingForm.append(Main.getLogo());
        processingForm.append(progressGauge);
        Main.getDisplay().setCurrent(processingForm);
        previousForm = previous;
        processingForm.setCommandListener(this);

    }

    public final void startProgress() {
        processingForm.addCommand(stopCommand);
        timer = new Timer();
        progressTask = new ProgressTask(this);

        // The task runs with no initial delay and a 200 ms period, so one 1-to-30 cycle takes 30
        // ticks, about 6 seconds.
        timer.scheduleAtFixedRate(progressTask, 0L, 200L);

    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == stopCommand) {
            // Both the timer and the task are cancelled so that no further tick touches the gauge
            // after it is replaced.
            timer.cancel();
            progressTask.cancel();
            processingForm.removeCommand(stopCommand);
            processingForm.addCommand(backCommand);
            ProcessingScreen.running = false;
            // Index 1 is the gauge, because the logo was appended first at index 0.
            processingForm.set(1, new StringItem("Completed", null));
            return;
        }
        if (command == backCommand) {
            Main.getDisplay().setCurrent(previousForm);
            return;
        }
    }

    static Gauge getGauge(ProcessingScreen screen) {
        return screen.progressGauge;
    }
}
