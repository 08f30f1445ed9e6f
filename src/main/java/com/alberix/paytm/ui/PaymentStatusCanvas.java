/*
 * Shows the outcome of a recharge transaction on a full-screen canvas: the order details, a
 * payment line and a recharge line worded from status codes held in
 * Main.currentTransactionDetails, a proceed button, a sign-out button in the header, and a
 * soft-key menu or exit dialog on top. The constructor loads images, resets the static scroll
 * state, seeds a storage flag and paints once into the canvas's own Graphics. keyPressed moves
 * focus between sign-out (selectedOption -1) and proceed (0), walks the menu, scrolls short
 * screens, or starts a new recharge or a sign-out. It then repaints and flushes. While keyEnabled
 * is false, keys go to the exit dialog instead.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppResources;
import unnamed.ResourceImages;
import unnamed.RmsStorage;

public final class PaymentStatusCanvas extends GameCanvas
{

    private Main mainApp;
    private ExitConfirmScreen exitDialog;
    private Image paytmLogoImage;
    private Image bannerImage;
    /**
     * Proceed button art, drawn in its selected form when selectedOption is 0.
     */
    private Image proceed;
    private Image proceedSelected;
    private Image signOutImage, signOutSelectedImage;
    /**
     * Rebuilt from menuOption on every paint; keyPressed reads its option count, so a paint must
     * run before the first key, which the constructor ensures.
     */
    private OptionPopup menu;
    private Graphics graphicsObject;
    /**
     * True while the popup list is shown; keys then move menuIndex instead of the on-screen focus.
     */
    private boolean menuOpen;
    /**
     * Public and static so other screens can read it; it is set false when the exit dialog opens,
     * which diverts every key to that dialog.
     */
    public static boolean keyEnabled = true;
    /**
     * Focus on the page: 0 is the proceed button and -1 the sign-out button in the header; no
     * other value is set in this class.
     */
    private static int selectedOption = 0;
    /**
     * Row of the open menu, wrapped at both ends by the up and down keys.
     */
    private int menuIndex;
    private String menuOption[];
    /**
     * Records that the single 55-pixel scroll step for short screens has been taken, so down
     * scrolls only once and up undoes it only once.
     */
    private static boolean scrolledFlag = false;
    /**
     * Y position of the first status line
     */
    private static int firstComponentY = 70;
    /**
     * Y origin that is shifted when the screen scrolls
     */
    private static int attributeY = 73;
    public static boolean exitDialogShown = false;
    public static boolean exitDialogActive = false;
    private static boolean canRender = false;
    private static WaitCanvas waitScreen = null;
    private static boolean startFlag =true;

    public PaymentStatusCanvas(Main mainApp) {
        super(false);
        paytmLogoImage = ResourceImages.getInstance().getPaytmLogo();
        bannerImage = ResourceImages.getInstance().getHeader();
        Image textBoxHeaderImage = ResourceImages.getInstance().getHeaderBlank1();
        Image smallTextBox = ResourceImages.getInstance().getSmallTextBox();
        smallTextBox = ResourceImages.getInstance().getSmallTextBox();
        Image secureImage = ResourceImages.getInstance().getSecureArea();
        proceed = ResourceImages.getInstance().getProceed();
        proceedSelected = ResourceImages.getInstance().getProceedSelected();
         
        Image mobileImage = ResourceImages.getInstance().getMobile();
        Image paytmLogoImg = ResourceImages.getInstance().getPaytmLogo();

        signOutImage = ResourceImages.getInstance().getSignOutNormal();
        signOutSelectedImage = ResourceImages.getInstance().getSignOutSelected();
         

        this.menuIndex = 0;
        this.mainApp = mainApp;
        setFullScreenMode(true);

        exitDialog = new ExitConfirmScreen(mainApp);
        graphicsObject = getGraphics();

        menuOption = new String[3];
        menuOption[0] = "Go";
        menuOption[1] = "Mobile Recharge";       
        menuOption[2] = "Exit";

        this.menuOpen = false;
        selectedOption =0;
        waitScreen = new WaitCanvas(mainApp);

        canRender = false;
        WaitCanvas.busy = false;
        // The offsets and their flag are static and reset here, so a new page starts unscrolled.
        firstComponentY = 70;
        attributeY = 73;
        scrolledFlag = false;

        // When the flag record reads back empty it is written as "0", so later reads find a value.
        if (RmsStorage.readRecord(AppResources.flagKey).equals("") || RmsStorage.readRecord(AppResources.flagKey) == null) {
            RmsStorage.writeRecord(AppResources.flagKey, "0");
        }

        // The first paint also builds menu, which keyPressed needs before it can handle a key.
        this.paintStatus(graphicsObject);
    }

    private void paintStatus(Graphics g) {
        // Publishes the current canvas size to the shared AppResources fields on every paint.
        AppResources.screenWidth = this.getWidth();
        AppResources.screenHeight = this.getHeight();

        g.setColor(0xffffff);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(0x000000);



        //Draw Menu
        menu = new OptionPopup("Menu", "Exit", menuOption);

        int tempY;

        g.setColor(0x808080);
        g.setFont(AppResources.boldMediumFont);

        g.setFont(AppResources.boldMediumFont);
        // Order details appear only while the recharge screen reports itself active; with
        // firstComponentY at 70 they sit at y 70, 90 and 110.
        if(MobileRechargeScreen.active){
            g.drawString("Mobile No.:  " + Main.currentTransactionDetails.getOrderMobileNumber(), AppResources.smallSpacing, firstComponentY, Graphics.TOP | Graphics.LEFT);
            g.drawString("Order No.:  " + Main.currentTransactionDetails.getOrderNumber(), 10, firstComponentY + 20, Graphics.TOP | Graphics.LEFT);
            g.drawString("Recharge Amount:  " + Main.currentTransactionDetails.getRechargeAmount(), 10, firstComponentY + 40, Graphics.TOP | Graphics.LEFT);
        }

        // Later rows hang off tempY = firstComponentY + 20: at the default 70 the payment line
        // lands at 150, the recharge line at 170 and the button at 190; after one scroll step (70
        // - 55 = 15) they move to 95, 115 and 135.
        tempY = firstComponentY + 20;

        g.setColor(0x808080);
        g.setFont(AppResources.boldMediumFont);
        String msg = "";
        String paymentStatus = Main.currentTransactionDetails.getPaymentStatus();

        // Codes compare case-insensitively; NA counts as success, CHECK_LATER as pending and
        // FAILURE as failure, and any other code leaves the text after the label empty.
        if(paymentStatus.equalsIgnoreCase("NA") || paymentStatus.equalsIgnoreCase("SUCCESS")){
            msg = "Success";
        }else if(paymentStatus.equalsIgnoreCase("CHECK_LATER")){
            msg = "Pending";
        }else if(paymentStatus.equalsIgnoreCase("FAILURE")){
            msg ="Failure";
        }
        
        g.drawString("Payment:  " + msg, AppResources.smallSpacing, tempY + 60, Graphics.TOP | Graphics.LEFT);


        g.setColor(0x808080);
        g.setFont(AppResources.boldMediumFont);
        paymentStatus = Main.currentTransactionDetails.getPaymentStatus();
        msg = "";
        String rechargeStatus = Main.currentTransactionDetails.getRechargeStatus();
        // A recharge code of NA takes its wording from the payment: pending if the payment
        // succeeded, is pending or is NA, failed if the payment failed, so recharge NA with
        // payment FAILURE reads "Failure". The other recharge codes map on their own.
        if(rechargeStatus.equalsIgnoreCase("NA") && (paymentStatus.equalsIgnoreCase("SUCCESS") || paymentStatus.equalsIgnoreCase("CHECK_LATER") || paymentStatus.equalsIgnoreCase("NA"))){
            msg = "Pending";
        }else if(rechargeStatus.equalsIgnoreCase("NA") && paymentStatus.equalsIgnoreCase("FAILURE") ){
             msg = "Failure";
        }else if(rechargeStatus.equalsIgnoreCase("CHECK_LATER")){
            msg = "Pending";
        }else if(rechargeStatus.equalsIgnoreCase("FAILURE") ){
            msg = "Failure";
        }else if(rechargeStatus.equalsIgnoreCase("SUCCESS")){
            msg = "Success";
        }
        g.drawString("Recharge:  " + msg, AppResources.smallSpacing, tempY + 80, Graphics.TOP | Graphics.LEFT);


        if (selectedOption == 0) {
                g.drawImage(proceedSelected, AppResources.smallSpacing - 5, tempY + 100, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(proceed, AppResources.smallSpacing - 5, tempY + 100, Graphics.TOP | Graphics.LEFT);
            }

        //Banner Top
        g.setColor(0xFFFFFF);
        // The header band is repainted after the body, so rows scrolled above y 50 are covered by
        // the logo and sign-out art rather than drawn over them.
        g.fillRect(0, 0, this.getWidth(), 50);
        g.drawImage(paytmLogoImage, AppResources.smallSpacing, 0,
                Graphics.TOP | Graphics.LEFT);

        if (selectedOption == -1) {

            g.drawImage(signOutSelectedImage, this.getWidth(), 0, Graphics.TOP |
                    Graphics.RIGHT);
        } else {
            g.drawImage(signOutImage, this.getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
        }

        //Banner
        g.setColor(0x3AB4FE);
        g.setFont(AppResources.boldMediumFont);
        // The banner at y 42 overlaps the bottom of the header band.
        g.drawImage(bannerImage, 0, 42, Graphics.TOP | Graphics.LEFT);

        // The exit dialog and then the menu are painted last so they sit on top of the page;
        // showing the dialog also marks it active, which lets keyPressed route keys to it.
        if (exitDialogShown) {
            exitDialogActive = true;
            exitDialog.paint(g);
        }
        
        // Sets the shared WaitCanvas phase field on every paint of this screen.
        WaitCanvas.phase = 9;

        if (!menuOpen) {
            menu.paintLabels(this, g);
        } else {
            menu.paintMenu(this, g, menuIndex);
        }


    }

    /**
     * Lets other screens redraw this one: it paints into the off-screen buffer and then pushes the
     * buffer to the display.
     */
    public final void refresh() {
        paintStatus(graphicsObject);
        this.flushGraphics();
    }

    protected final void keyPressed(int keyCode) {
        System.out.println("IN  KEY pressed>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + keyCode);
        if (keyEnabled) {
            // The count comes from the menu built by the last paint, so wrap-around follows the
            // options actually shown.
            int menuItemCount = menu.getOptions().length;
            menuOption = menu.getOptions();

            if (keyCode == -7) // If key is right soft key
            {
                System.out.println("IN RIGHT SOFT KEY");
                if (!menuOpen) // menu closed: show the exit dialog
                 {
                        exitDialogShown = true;
                        keyEnabled = false;
                } else {
                    // With the menu open, the right soft key only closes it.
                    menuOpen = !menuOpen;
                    paintStatus(graphicsObject);
                }
            } else if (keyCode == -2) // If key is down
            {
                if ((menuOpen)) {
                    menuIndex++;
                    if (menuIndex > menuItemCount - 1) {
                        menuIndex = 0;
                    }
                } else {
                    // On screens shorter than 320 pixels the first down press shifts both origins
                    // up by 55; scrolledFlag prevents a second shift.
                    if(this.getHeight() < 320 && !scrolledFlag){
                        attributeY -= 55;
                        firstComponentY -= 55;
                        scrolledFlag=true;
                    }
                    // Focus moves from -1 to 0; at 0 it stays at 0, so down never goes past the
                    // proceed button.
                    if (selectedOption < 0) {
                        selectedOption++;
                    } else {
                        selectedOption = 0;
                    }
                }
                this.paintStatus(graphicsObject);
            } else if (keyCode == -1) // If key is up
            {
                System.out.println(" Up Key Attribute Y = " + attributeY);
                System.out.println(" Up Key  firstComponentPosition = " + firstComponentY);
                if (menuOpen) {
                    menuIndex--;
                    if (menuIndex < 0) {
                        menuIndex = menuItemCount - 1;
                    }
                } else {
                    // Undoes the scroll step, restoring 70 and 73, only if a step was taken.
                    if(this.getHeight() < 320 && scrolledFlag){
                        attributeY += 55;
                        firstComponentY += 55;
                        scrolledFlag=false;
                    }
                    // Focus goes from 0 to -1 and stays at -1 on further presses.
                    if (selectedOption == -1) {
                        selectedOption = -1;
                    } else {
                        selectedOption--;
                    }
                }
                this.paintStatus(graphicsObject);
            } else if (keyCode == -5) // If key is select/fire
            {
                if (menuOpen) {
                    // The menu is closed before acting, so the screen is not left with the menu
                    // open after the action.
                    menuOpen = !menuOpen;
                    switch (menuIndex) {
                        // "Go" acts on the focused button: proceed starts a new order and sign-out
                        // logs out.
                        case 0: {
                            if(selectedOption ==0){
                                // The stored order id and the in-memory lastOrderId are both reset
                                // to "0" before the recharge screen is shown.
                                Main.createDeviceIDRMS("ORDER", "0");
                                mainApp.lastOrderId = "0";
                                mainApp.showMobileRechargeScreen();
                                mainApp.mobileRechargeScreen.refresh();
                            }else if(selectedOption == -1){
                                 // Sign-out clears both the "Sign" and "ORDER" records and the
                                 // token, and drops the recharge screen so a new one is shown.
                                 Main.isSignedIn = false;
                                    Main.createDeviceIDRMS("Sign","0");
                                    mainApp.lastOrderId = "0";
                                    Main.createDeviceIDRMS("ORDER", "0");
                                    mainApp.mobileRechargeScreen = null;
                                    Main.currentTransactionDetails.setUserToken("");
                                    mainApp.showMobileRechargeScreen();
                            }
                        }
                        break;
                        // "Mobile Recharge" builds a fresh recharge screen whichever button has
                        // focus.
                        case 1: {
                            Main.createDeviceIDRMS("ORDER", "0");
                             mainApp.lastOrderId = "0";
                            mainApp.mobileRechargeScreen = null;
                            mainApp.showMobileRechargeScreen();
                            mainApp.mobileRechargeScreen.refresh();
                        }
                        break;
                        case 2: {
                            // "Exit" opens the dialog the same way the right soft key does when
                            // the menu is closed.
                            exitDialogShown = true;
                            keyEnabled = false;
                        }
                        break;
                    }
                } else {
                     // Without the menu, fire drops the recharge screen so showMobileRechargeScreen
                     // builds a new one.
                     if (selectedOption == 0) {
                            Main.createDeviceIDRMS("ORDER", "0");
                            mainApp.lastOrderId = "0";
                            mainApp.mobileRechargeScreen = null;
                            mainApp.showMobileRechargeScreen();
                            mainApp.mobileRechargeScreen.refresh();
                        }else if(selectedOption == -1){
                            // Sign-out from the button repeats the resets of the menu path and
                            // also refreshes the new recharge screen.
                            Main.isSignedIn = false;
                            Main.createDeviceIDRMS("Sign","0");
                            Main.createDeviceIDRMS("ORDER", "0");
                            mainApp.lastOrderId = "0";
                            mainApp.mobileRechargeScreen = null;
                            Main.currentTransactionDetails.setUserToken("");
                            mainApp.showMobileRechargeScreen();
                            mainApp.mobileRechargeScreen.refresh();
                        }
                }
            } else if (keyCode == -6) // If key is Left soft key
            {
                if (!menuOpen) {
                    // The left soft key only opens the menu; a second press leaves it open.
                    menuOpen = true;
                }
                this.paintStatus(graphicsObject);
            }
        } else // keys disabled: forward them to the exit dialog
         {
            // The dialog becomes active in the paint that follows its opening, so it receives keys
            // from the next press on.
            if (exitDialogActive && exitDialogShown) {
                System.out.println("inside the exitDialogFlag");
                exitDialog.keyPressed(keyCode);
                paintStatus(graphicsObject);
            }

        }
        // Every key, whether handled or not, ends with a paint and a flush, so the display shows
        // changes even from branches that did not paint.
        paintStatus(graphicsObject);
        this.flushGraphics();
    }
}
