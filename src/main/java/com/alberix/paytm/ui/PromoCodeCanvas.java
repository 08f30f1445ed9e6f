/*
 * Runs the promo-code step of a recharge flow as a full-screen GameCanvas. The constructor loads
 * the images, builds the text input and the exit dialog, resets the submission flags, stores a
 * default RMS flag if none is set, and draws the first frame. keyPressed turns soft keys, arrows
 * and select into changes of promoStep or menuIndex, or into actions: submit a code, skip to
 * payment, sign out, go back, or exit. After each key it calls drawScreen and flushGraphics.
 * drawScreen repaints everything from that state, so both methods depend on the public static
 * flags staying consistent.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppController;
import unnamed.AppResources;
import unnamed.CustomDropDown;
import unnamed.MobileNumberCanvas;
import unnamed.PromoCodeInputCanvas;
import unnamed.RechargeAmountField;
import unnamed.ResourceImages;
import unnamed.RmsStorage;

/**
 * Drawing goes to the GameCanvas off-screen buffer and appears only after flushGraphics(). Most
 * screen state is in public static fields, so it outlives any one instance and other classes can
 * read or change it.
 */
public final class PromoCodeCanvas extends GameCanvas {

    // Dependencies
    private Main mainMidlet;
    /**
     * The text is read back through the static PromoCodeInputCanvas.getText(), not through this
     * instance. Focus, layout, painting and key forwarding go through the instance.
     */
    PromoCodeInputCanvas textInput;
    private ExitConfirmScreen exitDialog;

    // Images
    private Image logo;
    private Image promoIcon;
    private Image proceedIcon;
    private Image proceedSelectedIcon, skipIcon, skipSelectedIcon, signOutIcon, signOutSelectedIcon;

    /**
     * Gates key forwarding to textInput. A refused Text Input menu choice sets it false, and only
     * an accepted Text Input choice sets it true again, so typed keys stay ignored until then.
     */
    private boolean inputEnabled;
    private OptionPopup menu;
    private Graphics canvasGraphics;
    /**
     * While true, up and down move menuIndex and select runs the chosen item. While false, the
     * same keys move promoStep and act on it.
     */
    private boolean menuOpen;
    /**
     * When false, keys skip the normal handling and are offered to the exit dialog instead.
     */
    public static boolean mainActive = true;
    /**
     * -1 highlights sign-out, 0 focuses the text box, 1 highlights proceed and 2 highlights skip.
     * It is static, so a new instance starts at whatever step was last set.
     */
    public static int promoStep = 0;
    /**
     * Index into menuItems while the popup is open. Up and down wrap it at both ends.
     */
    private int menuIndex;
    private String[] menuItems;
    /**
     * Vertical base offsets. The promo box image is drawn at rowY + 60 = 75, and the input field
     * is laid out at inputY + 60 = 78.
     */
    private static int rowY = 15;
    private static int inputY = 18;
    /**
     * Set by the right soft key or the Exit item. Painting the dialog then sets exitDialogShown,
     * and both must be true before keys reach the dialog.
     */
    public static boolean exitRequested = false;
    public static boolean exitDialogShown = false;
    /**
     * True from a code submission until the request throws. While true, every repaint draws the
     * wait overlay.
     */
    public static boolean promoSubmitted = false;
    private static WaitCanvas loadingPanel = null;
    public static boolean cashFlowActive = false;
    /**
     * Together with a promo that is not applied, selects the lower layout for the buttons and the
     * hint text.
     */
    public static boolean payOptionsShown = false;
    /**
     * Ensures the wait animation starts only once per submission. Each submission sets it true,
     * and the first repaint after that clears it.
     */
    public static boolean firstPromoPass = true;

    public PromoCodeCanvas(Main mainMidlet) {


        // A false argument keeps key events flowing to keyPressed instead of being suppressed for
        // getKeyStates().
        super(false);
        this.logo = ResourceImages.getInstance().getPaytmLogo();
        ResourceImages.getInstance().getHomeHeader();
        ResourceImages.getInstance().getHeader();
        this.promoIcon = ResourceImages.getInstance().getTextBox();
        ResourceImages.getInstance().getSecureArea();
        this.proceedIcon = ResourceImages.getInstance().getProceed();
        this.proceedSelectedIcon = ResourceImages.getInstance().getProceedSelected();
        this.skipIcon = ResourceImages.getInstance().getSkipPromo();
        this.skipSelectedIcon = ResourceImages.getInstance().getSkipPromoSelected();
        this.signOutIcon = ResourceImages.getInstance().getSignOutNormal();
        this.signOutSelectedIcon = ResourceImages.getInstance().getSignOutSelected();
        this.inputEnabled = true;
        this.menuIndex = 0;

        this.mainMidlet = mainMidlet;

        setFullScreenMode(true);
        textInput = new PromoCodeInputCanvas(1);
        exitDialog = new ExitConfirmScreen(mainMidlet);
        canvasGraphics = getGraphics();

        // The order matches the menuIndex cases in keyPressed: 0 Go, 1 Back, 2 Text Input, 3 Exit.
        menuItems = new String[]{"Go", "Back", "Text Input", "Exit"};
        menuOpen = false;
        cashFlowActive = true;
        loadingPanel = new WaitCanvas(mainMidlet);
        promoSubmitted = false;
        payOptionsShown = false;
        textInput.setText("");
        textInput.keyPressed(-3);
        textInput.keyPressed(-4);
        // intially keep mode of cash flag as zero
        if (RmsStorage.readRecord(AppResources.flagKey) == null || RmsStorage.readRecord(AppResources.flagKey).equals("")) {
            // Runs only when the record is missing or empty, so a value already stored survives
            // when this screen is rebuilt.
            RmsStorage.writeRecord(AppResources.flagKey, "" + 0);
        }
        // Fills only the off-screen buffer. Nothing is visible until redraw() or a key press
        // flushes it.
        drawScreen(canvasGraphics);

    }

    private void drawScreen(Graphics g) {
        // Publishes the current canvas size on every repaint, for other code that reads
        // AppResources.
        AppResources.screenWidth = getWidth();
        AppResources.screenHeight = getHeight();
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);

        // A new popup is built on every repaint, labelled Clear in step 0 and Exit otherwise. A
        // step outside -1..2 keeps the previous popup.
        switch (promoStep) {
            case -1:
                textInput.focused = false;
                menu = new OptionPopup("Menu", "Exit", menuItems);
                break;
            case 0:
                textInput.focused = true;
                System.out.println("YOU ARE ON promo code ...............COUNT=" + promoStep);
                menu = new OptionPopup("Menu", "Clear", menuItems);
                break;
            case 1:
                textInput.focused = false;
                menu = new OptionPopup("Menu", "Exit", menuItems);
                break;
            case 2:
                textInput.focused = false;
                menu = new OptionPopup("Menu", "Exit", menuItems);
                break;
            default:
                break;
        }

        logo.getHeight();

        g.setColor(0x808080);
        g.setFont(AppResources.boldMediumFont);
        g.drawString("Enter Promo Code", AppResources.smallSpacing, rowY + 40, Graphics.TOP|Graphics.LEFT);

        g.drawImage(promoIcon, AppResources.smallSpacing, rowY + 60, Graphics.TOP|Graphics.LEFT);
        textInput.setLayout(AppResources.largeSpacing, inputY + 60, 20);
        // Example with rowY = 15: when payment options were shown and no promo is applied, the
        // buttons sit at y 125 and the hint at 155. Otherwise they sit at 105 and 135.
        if(payOptionsShown && !Main.currentTransactionDetails.isPromoApplied()){
            g.setFont(AppResources.boldSmallFont);
            g.setColor(0xC80000);
            // Steps -1 and 0 draw neither button highlighted. Step 1 swaps in the selected proceed
            // image, and step 2 swaps in the selected skip image.
            if (promoStep <= 0) {
                g.drawImage(skipIcon, AppResources.smallSpacing + 90, rowY + 110, Graphics.TOP|Graphics.LEFT);
                g.drawImage(proceedIcon, AppResources.smallSpacing, rowY + 110, Graphics.TOP|Graphics.LEFT);
            } else if (promoStep == 1) {
                g.drawImage(skipIcon, AppResources.smallSpacing + 90, rowY + 110, Graphics.TOP|Graphics.LEFT);
                g.drawImage(proceedSelectedIcon, AppResources.smallSpacing, rowY + 110, Graphics.TOP|Graphics.LEFT);
            } else if (promoStep == 2) {
                g.drawImage(skipSelectedIcon, AppResources.smallSpacing + 90, rowY + 110, Graphics.TOP|Graphics.LEFT);
                g.drawImage(proceedIcon, AppResources.smallSpacing, rowY + 110, Graphics.TOP|Graphics.LEFT);
            }
            g.setFont(AppResources.boldSmallFont);
            g.setColor(0x3AB4FE);
            g.drawString("(Menu->TextInput,can be used for Text inputs)", AppResources.smallSpacing - 7, rowY + 140, Graphics.TOP|Graphics.LEFT);
        }else{
            if (promoStep <= 0) {
                g.drawImage(skipIcon, AppResources.smallSpacing + 90, rowY + 90, Graphics.TOP|Graphics.LEFT);
                g.drawImage(proceedIcon, AppResources.smallSpacing, rowY + 90, Graphics.TOP|Graphics.LEFT);
            } else if (promoStep == 1) {
                g.drawImage(skipIcon, AppResources.smallSpacing + 90, rowY + 90, Graphics.TOP|Graphics.LEFT);
                g.drawImage(proceedSelectedIcon, AppResources.smallSpacing, rowY + 90, Graphics.TOP|Graphics.LEFT);
            } else if (promoStep == 2) {
                g.drawImage(skipSelectedIcon, AppResources.smallSpacing + 90, rowY + 90, Graphics.TOP|Graphics.LEFT);
                g.drawImage(proceedIcon, AppResources.smallSpacing, rowY + 90, Graphics.TOP|Graphics.LEFT);
            }
            g.setFont(AppResources.boldSmallFont);
            g.setColor(0x3AB4FE);
            g.drawString("(Menu->TextInput,can be used for Text inputs)", AppResources.smallSpacing - 7, rowY + 120, Graphics.TOP|Graphics.LEFT);
        }
        textInput.paint(g);
        // The 50-pixel white header strip is painted after the body, so it covers anything the
        // body drew in that band. The logo and the sign-out icon then go on top of it.
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), 50);
        g.drawImage(logo, AppResources.smallSpacing, 0, Graphics.TOP|Graphics.LEFT);
        if (promoStep == -1) {
            // The RIGHT anchor at x = getWidth() aligns the icon's right edge with the screen
            // edge.
            g.drawImage(signOutSelectedIcon, getWidth(), 0, Graphics.TOP|Graphics.RIGHT);
        } else {
            g.drawImage(signOutIcon, getWidth(), 0, Graphics.TOP|Graphics.RIGHT);
        }

        // Painting the dialog is what sets exitDialogShown. The key that sets exitRequested
        // therefore only shows the dialog, and the next key is routed to it.
        if (exitRequested) {
            exitDialogShown = true;
            this.exitDialog.paint(g);
        }

        // Example: a submission sets promoSubmitted and firstPromoPass. The next repaint clears
        // firstPromoPass, sets WaitCanvas.busy and starts the animation once. Later repaints only
        // paint the wait panel.
        WaitCanvas.phase = 10;
        if (promoSubmitted && firstPromoPass) {
            firstPromoPass = false;
            WaitCanvas.busy = true;
            loadingPanel.startAnimation();
        }
        if (promoSubmitted) {
            loadingPanel.paintWait(g);
        }

        // The menu is painted last, so its labels or its open list appear above every other layer.
        if (!this.menuOpen) {
            this.menu.paintLabels(this, g);
        } else {
            this.menu.paintMenu(this, g, menuIndex);
        }
    }

    /**
     * Public entry point that repaints and also flushes, which drawScreen alone does not do.
     */
    public final void redraw() {
        drawScreen(canvasGraphics);
        flushGraphics();
    }

    // Key codes: -7 right soft key, -6 left soft key, -5 select, -1/-2 up/down, -3/-4 left/right
    protected final void keyPressed(int keyCode) {
        System.out.println("IN  KEY pressed>>>>>>>>>>>>>>>>>>>>>>>>>>>> "+keyCode);
        // When the screen is inactive because an exit was requested, none of the navigation below
        // runs.
        if (mainActive) {
            // Used only for wrap-around, and taken from the popup rebuilt on the last repaint.
            int noOfMenus = this.menu.getOptions().length;
            menuItems = this.menu.getOptions();

            // Right soft key: first it closes an open menu. Otherwise, in step 0 it sends -8 to
            // the input to match the Clear label, and in steps 1 or 2 it requests exit. In step -1
            // it does nothing.
            if (keyCode == -7) {
                System.out.println("IN RIGHT SOFT KEY");
                if (this.menuOpen) {
                    this.menuOpen = false;
                    drawScreen(canvasGraphics);
                } else {
                    if (promoStep == 0) {
                        textInput.keyPressed(-8);
                    } else if (promoStep == 1 || promoStep == 2) {

                        exitRequested = true;
                        mainActive = false;
                    }
                }
            } else if (keyCode == -2) {
                if (this.menuOpen) {
                    menuIndex++;
                    if (menuIndex > noOfMenus - 1) {

                        menuIndex = 0;
                    }
                } else {
                    // Down trace: -1 becomes 0, 0 becomes 1, and 1 stays 1 because it is below 2
                    // but not at or below 0. At 2 it stays 2.
                    if (promoStep < 2) {

                        if (promoStep <= 0) {
                            promoStep++;

                        }
                    } else {
                        promoStep = 2;
                    }

                }
                System.out.println(" before Reload 280 line>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + promoStep);
                // Repainting here updates textInput.focused before the forwarding check at the
                // end. Moving from 0 to 1 therefore stops the down key from also reaching the
                // input.
                drawScreen(canvasGraphics);

            } else if (keyCode == -1) {
                if (this.menuOpen) {
                    menuIndex--;
                    if (menuIndex < 0) {
                        menuIndex = noOfMenus - 1;
                    }
                } else {
                    // Up trace: -1 stays -1, 1 becomes 0, and 0 becomes -1. Step 2 is left
                    // unchanged because it is above 1.
                    if (promoStep == -1) {
                        promoStep = -1;
                    } else if (promoStep <= 1) {
                        promoStep--;
                    }
                }
                drawScreen(canvasGraphics);

            } else if (keyCode == -5) {

                // The menu is closed before the chosen item runs, so any screen that item opens
                // replaces a canvas with no open popup.
                if (this.menuOpen) {
                    this.menuOpen = false;
                    switch (menuIndex) {
                        case 0:
                            // Go repeats what a plain select does for the current step. It also
                            // sets cashFlowActive.
                            if (promoStep == 1) {
                                /*Promo Code Provided*/
                                if(PromoCodeInputCanvas.getText().trim().length() > 20 ){
                                    mainMidlet.showDialog("Please enter a valid Promo Code!");
                                }else if(PromoCodeInputCanvas.getText().trim().length() < 4 ){
                                    mainMidlet.showDialog("Please enter a valid Promo Code!");
                                }else{
                                    try {
                                        // The wait flags are set before the request, so the
                                        // repaint at the end of this key press shows the wait
                                        // overlay.
                                        promoSubmitted=true;
                                        promoSubmitted = true;
                                        firstPromoPass = true;
                                        cashFlowActive = true;
                                        Main.currentTransactionDetails.setPromoCode(PromoCodeInputCanvas.getText().trim());
                                        // The amount is passed in two positions, followed by the
                                        // wallet balance and the SSO token. All numbers are sent
                                        // as strings.
                                        AppController.getInstance().processPromoCode(PromoCodeInputCanvas.getText().trim(),
                                                Main.currentTransactionDetails.getMobileNumber(),
                                                "",
                                                Main.currentTransactionDetails.getOperator(),
                                                Main.currentTransactionDetails.getCircle(),
                                                Main.currentTransactionDetails.getRechargeType(),
                                                "app",
                                                "" + Main.currentTransactionDetails.getAmount(),
                                                "" + Main.currentTransactionDetails.getAmount(),
                                                "" + Main.currentTransactionDetails.getWalletBalance(), Main.currentTransactionDetails.getSsoToken(), "");
                                    } catch (Exception e) {
                                        // Clearing the flag removes the wait overlay on the next
                                        // repaint, and the exception text is shown to the user.
                                        promoSubmitted = false;
                                        mainMidlet.showDialog(e.toString());
                                    }

                                }
                   
                            } else if (promoStep == 2) {
                                // Skip clears any promo and picks the page by balance. For
                                // example, an amount of 100 with a balance of 150 opens the
                                // Paytm-cash-only page, and with a balance of 50 it opens all
                                // payment options.
                                payOptionsShown = false;
                                Main.currentTransactionDetails.clearPromoCode();
                                if (Main.currentTransactionDetails.getAmount() <= Main.currentTransactionDetails.getWalletBalance()) {
                                    mainMidlet.showUseOnlyPaytmCashPage();
                                    mainMidlet.fullPaytmCashPage.refresh();
                                } else {
                                    mainMidlet.showUseAllPayOptionsPage();
                                    mainMidlet.allPaymentOptions.refresh();
                                }
                            } else if (promoStep == -1) {
                                // Sign out: marks the user signed out, stores "0" under "Sign" and
                                // blanks the SSO token. The screen reference is cleared before
                                // showMobileRechargeScreen(), and the refresh acts on whatever
                                // screen that call leaves.
                                Main.isSignedIn = false;
                                Main.createDeviceIDRMS("Sign", "" + 0);
                                mainMidlet.mobileRechargeScreen = null;
                                Main.currentTransactionDetails.setSsoToken("");
                                mainMidlet.showMobileRechargeScreen();
                                mainMidlet.mobileRechargeScreen.refresh();
                            }
                            break;
                        case 1:
                            // Back always clears the promo and stops the wait state. The recharge
                            // screen is rebuilt only when MobileRechargeScreen.active is true.
                            Main.currentTransactionDetails.clearPromoCode();
                            if (WaitCanvas.busy) {
                                WaitCanvas.busy = false;
                            }
                            // Every value is read before the screen reference is cleared, then
                            // written back into the screen that showMobileRechargeScreen() builds.
                            // isPostpaid is restored as the inverse of isPrepaid.
                            if (MobileRechargeScreen.active) {
                                // Rebuild the recharge screen, carrying over the values already entered
                                MobileRechargeScreen.firstRunPending = true;
                                String number = MobileNumberCanvas.getMobileNumber();
                                boolean prepaid = MobileRechargeScreen.isPrepaid;
                                boolean postpaid = !MobileRechargeScreen.isPrepaid;
                                boolean promo = MobileRechargeScreen.promoCodeApplied;
                                boolean pending = MobileRechargeScreen.paymentPending;
                                String amount = RechargeAmountField.getText();
                                CustomDropDown reAssignOperator = mainMidlet.mobileRechargeScreen.operatorList;
                                int chosenindex = CustomDropDown.selectedOption;
                                mainMidlet.mobileRechargeScreen = null;
                                mainMidlet.showMobileRechargeScreen();
                                MobileRechargeScreen.mobileInput.setText(number);
                                CustomDropDown.selectedOption = chosenindex;
                                mainMidlet.mobileRechargeScreen.operatorList = reAssignOperator;
                                MobileRechargeScreen.isPrepaid = prepaid;
                                MobileRechargeScreen.isPostpaid = postpaid;
                                MobileRechargeScreen.paymentPending = pending;
                                mainMidlet.mobileRechargeScreen.amountInput.setText(amount);

                                MobileRechargeScreen.promoCodeApplied = promo;
                                mainMidlet.mobileRechargeScreen.refresh();
                            }
                            break;

                        case 2:

                            // Only the focused text step may open it, with the remaining capacity.
                            // For example, 7 characters already typed gives a limit of 13.
                            if (promoStep == 0 && PromoCodeInputCanvas.getText().length() < 20) {
                                inputEnabled = true;
                                mainMidlet.showTextInputField((20 - PromoCodeInputCanvas.getText().length()), "Promo Code");
                            } else {
                                // A forever-timeout alert is shown, returning to this canvas.
                                // Turning off inputEnabled also stops later keys from reaching the
                                // text box.
                                inputEnabled = false;
                                Alert a = new Alert("Paytm", "Text Input option can only be used to enter input text field as per limit of fields", null, AlertType.INFO);
                                a.setTimeout(Alert.FOREVER);
                                AppResources.mainApp.setCurrDisp(a, this);
                            }


                            break;


                        case 3:

                            // Same effect as the right soft key in steps 1 and 2.
                            exitRequested = true;
                            mainActive = false;

                            break;
                        default:
                            break;
                    }
                } else {
                    // Plain select performs the same action as the Go item, except that
                    // cashFlowActive is left unchanged.
                    if (promoStep == 1) {
                        /*Promo Code Provided*/

                        if(PromoCodeInputCanvas.getText().trim().length() > 20 ){
                            mainMidlet.showDialog("Please enter a valid Promo Code!");
                        }else if(PromoCodeInputCanvas.getText().trim().length() < 4 ){
                            mainMidlet.showDialog("Please enter a valid Promo Code!");
                        }else{
                            try {
                                promoSubmitted=true;
                                promoSubmitted = true;
                                firstPromoPass = true;
                                Main.currentTransactionDetails.setPromoCode(PromoCodeInputCanvas.getText().trim());
                                AppController.getInstance().processPromoCode(PromoCodeInputCanvas.getText().trim(),
                                        Main.currentTransactionDetails.getMobileNumber(),
                                        "",
                                        Main.currentTransactionDetails.getOperator(),
                                        Main.currentTransactionDetails.getCircle(),
                                        Main.currentTransactionDetails.getRechargeType(),
                                        "app",
                                        "" + Main.currentTransactionDetails.getAmount(),
                                        "" + Main.currentTransactionDetails.getAmount(),
                                        "" + Main.currentTransactionDetails.getWalletBalance(), Main.currentTransactionDetails.getSsoToken(), "");
                            } catch (Exception e) {
                                promoSubmitted = false;
                                mainMidlet.showDialog(e.toString());
                            }

                        }

                    } else if (promoStep == 2) {
                        payOptionsShown = false;
                        Main.currentTransactionDetails.clearPromoCode();
                        if (Main.currentTransactionDetails.getAmount() <= Main.currentTransactionDetails.getWalletBalance()) {
                            mainMidlet.showUseOnlyPaytmCashPage();
                            mainMidlet.fullPaytmCashPage.refresh();
                        } else {
                            mainMidlet.showUseAllPayOptionsPage();
                            mainMidlet.allPaymentOptions.refresh();
                        }

                    } else if (promoStep == -1) {
                        Main.isSignedIn = false;
                        Main.createDeviceIDRMS("Sign", "" + 0);
                        mainMidlet.mobileRechargeScreen = null;
                        Main.currentTransactionDetails.setSsoToken("");
                        mainMidlet.showMobileRechargeScreen();
                        mainMidlet.mobileRechargeScreen.refresh();
                    }
                }
            } else if (keyCode == -6) {
                // Left soft key only opens the menu. The right soft key or a select closes it.
                if (!this.menuOpen) {
                    this.menuOpen = true;

                }
                drawScreen(canvasGraphics);
            } else if (keyCode == -3) {
                // Left and right move only between proceed (1) and skip (2). They are not
                // repainted here; the final repaint at the end handles it.
                if (promoStep == 2) {
                    promoStep--;
                }
            } else if (keyCode == -4) {

                if (promoStep == 1) {
                    promoStep++;
                }

            }

            // Any key that is still pending while the text box has focus, no menu or exit is
            // active and input is enabled also goes to the input.
            if (textInput.focused && !this.menuOpen && !exitRequested && inputEnabled) {
                textInput.keyPressed(keyCode);
                drawScreen(canvasGraphics);
            }


        } else if (exitDialogShown && exitRequested) {
            // After exit is requested, keys reach the dialog only once a repaint has actually
            // shown it.
            System.out.println("inside the exitDialogFlag");
            exitDialog.keyPressed(keyCode);
            drawScreen(canvasGraphics);

        }
        // Every key press ends with a full repaint and a flush, which also covers the branches
        // above that did not draw.
        drawScreen(canvasGraphics);
        flushGraphics();

    }
}
