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

public final class ProgressScreen implements CommandListener {

    private Form processingForm;
    private Form previousForm;
    private Command stopCommand;
    private Command backCommand;
    private Gauge progressGauge = new Gauge("Progress", false, 30, 1);
    private Timer timer;
    private ProgressTimerTask progressTask;

  /* A boolean which indicates that ProgressScreen is running */
    public static boolean running = false;

    public ProgressScreen(Form previousForm) {

      /*Layout primarily deals with positioning on the logical form*/
        progressGauge.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_EXPAND);

      /*Stop command to stop processing*/
        stopCommand = new Command("Stop", Command.STOP, 1);

      /*Back command to go to previous form*/
        backCommand = new Command("Back", Command.BACK, 2);

      /* Progress Screen form */
        processingForm = new Form("Processing.....");

      /*Add Back command which is used to go back to previous screen*/
        progressGauge.addCommand(backCommand);

        processingForm.append(Main.getLogo());
        processingForm.append(progressGauge);

      /*Display Processing form*/
        Main.getDisplay().setCurrent(processingForm);

        this.previousForm = previousForm;

        processingForm.setCommandListener(this);

    }

    public final void startProcessing() {

        processingForm.addCommand(stopCommand);

      /*Create an instance of Timer*/
        timer = new Timer();

      /* An instance of TimerTask class */
        progressTask = new ProgressTimerTask(this);

      /* Schedules the specified task for repeated fixed-rate execution, beginning after the specified delay. */
        timer.scheduleAtFixedRate(progressTask, // task to be scheduled
                0, // delay for first execution,
                200); // period - time in milliseconds between successive
                        // task executions.
    }

  /**
   * This method handles and performs actions corresponding to processing form
   * commands.
   * 
   * @param c
   *            the command
   * @param d
   *            the displayable
   */
    public final void commandAction(Command c, Displayable d) {

        if (c == stopCommand) {

            timer.cancel();

            progressTask.cancel();

            processingForm.removeCommand(stopCommand);

            processingForm.addCommand(backCommand);

            running = false;

            processingForm.set(1, new StringItem("Completed", null));

        } else if (c == backCommand) {

            Main.getDisplay().setCurrent(previousForm);
        }
    }

    /* Returns the Gauge item */
    static Gauge getProgressGauge(ProgressScreen screen) {
        return screen.progressGauge;
    }
}
