/*
 * Shows the charges of a pending recharge before payment: operator, number and amount, then
 * optional rows for a postpaid fee, used cash and a promo discount, then the resulting balance,
 * which each paint also writes back to Main.currentTransactionDetails. Focus is the static
 * selectedOption: -1 is the header sign-out button, 0 and 1 set or clear the credit-card choice,
 * and 2 is the proceed button, which submits the payment through AppController. A soft-key menu
 * adds new-recharge, back and exit actions; back rebuilds the previous input screen and copies its
 * entered values into the new one. Scroll offsets and several flags are public statics shared with
 * other screens, and each key ends in a repaint and flush.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppController;
import unnamed.AppResources;
import unnamed.CustomDropDown;
import unnamed.MobileNumberCanvas;
import unnamed.RechargeAmountField;
import unnamed.ResourceImages;
import unnamed.RmsStorage;

public final class PaymentSummaryCanvas extends GameCanvas
{

    private Main mainApp;
    private ExitConfirmScreen exitDialog;
    private Image paytmLogoImage;
    private Image bannerImage;
    private Image proceed;
    private Image proceedSelected;
    private Image signOutImage, signOutSelectedImage;
    private OptionPopup menu;
    private Graphics graphicsObject;
    private boolean menuOpen;
    /**
     * Cleared when the exit dialog opens; while it is false every key goes to the dialog.
     */
    public static boolean keyEnabled = true;
    /**
     * Static and not reset by the constructor, so a new instance keeps the focus of the previous
     * one; it starts at 2, the proceed button.
     */
    public static int selectedOption = 2;
    private int menuIndex;
    private String menuOption[];
    /**
     * Set when the down key shifts the page; the up key restores the offsets only while it is set.
     */
    private static boolean scrolled = false;
    /**
     * Y position of the first summary line
     */
    public static int firstComponentY = 70;
    /**
     * Y origin used when deciding whether to scroll
     */
    public static int attributeY = 73;
    public static boolean exitDialogShown = false;
    public static boolean exitDialogActive = false;
    /**
     * Cleared in the constructor and again just before each payment submission.
     */
    public static boolean cardPaymentPending = false;
    private static WaitCanvas waitScreen = null;
    public static boolean showMenuFlag = false;
    /**
     * Credit-card choice: fire on focus 0 sets it, fire on focus 1 clears it, and it is copied
     * onto the transaction just before submitting.
     */
    private static boolean creditCardFlag = false;
    public static boolean canRender = true;

    public PaymentSummaryCanvas(Main mainApp) {
        super(false);
        paytmLogoImage = ResourceImages.getInstance().getPaytmLogo();
        bannerImage = ResourceImages.getInstance().getPaymentConfirm();
        Image textBoxHeaderImage = ResourceImages.getInstance().getHeaderBlank1();
        Image smallTextBox = ResourceImages.getInstance().getSmallTextBox();
        smallTextBox = ResourceImages.getInstance().getSmallTextBox();
        Image secureImage = ResourceImages.getInstance().getSecureArea();
        proceed = ResourceImages.getInstance().getProceed();
        proceedSelected = ResourceImages.getInstance().getProceedSelected();
        Image promo = ResourceImages.getInstance().getCheckedPromo();
        Image promoCode = ResourceImages.getInstance().getUncheckedPromoCode();

        signOutImage = ResourceImages.getInstance().getSignOutNormal();

        signOutSelectedImage = ResourceImages.getInstance().getSignOutSelected();
        promo = ResourceImages.getInstance().getCheckedPromo();
        promoCode = ResourceImages.getInstance().getUncheckedPromoCode();
        Image focusedPromo = ResourceImages.getInstance().getCheckedFocusedPromo();
        Image focusedPromoCode = ResourceImages.getInstance().getFocusedPromoCode();
        promo = ResourceImages.getInstance().getCheckedPromo();
        promoCode = ResourceImages.getInstance().getUncheckedPromoCode();
        focusedPromo = ResourceImages.getInstance().getCheckedFocusedPromo();
        focusedPromoCode = ResourceImages.getInstance().getFocusedPromoCode();
        Image mobileImage = ResourceImages.getInstance().getMobile();
        Image paytmLogoImg = ResourceImages.getInstance().getPaytmLogo();

        this.menuIndex = 0;
        this.mainApp = mainApp;
        setFullScreenMode(true);

        exitDialog = new ExitConfirmScreen(mainApp);
        graphicsObject = getGraphics();

        menuOption = new String[4];
        menuOption[0] = "Go";
        menuOption[1] = "Mobile Recharge";
        menuOption[2] = "Back";
        menuOption[3] = "Exit";
        this.menuOpen = false;
        showMenuFlag = true;
        waitScreen = new WaitCanvas(mainApp);
        cardPaymentPending = false;
        WaitCanvas.busy = false;
        // Starts from the choice already stored on the transaction, so rebuilding this screen
        // keeps it.
        creditCardFlag = Main.currentTransactionDetails.isCreditCard();

        // The offsets are reset for the new page; selectedOption is left as it was.
        firstComponentY = 70;
        attributeY = 73;

        // When the flag record reads back empty it is written as "0", so later reads find a value.
        if (RmsStorage.readRecord(AppResources.flagKey).equals("") || RmsStorage.readRecord(AppResources.flagKey) == null) {
            RmsStorage.writeRecord(AppResources.flagKey, "0");
        }

        this.paintSummary(graphicsObject);
    }

    private void paintSummary(Graphics g) {
        // Publishes the current canvas size to the shared AppResources fields on every paint.
        AppResources.screenWidth = this.getWidth();
        AppResources.screenHeight = this.getHeight();

        g.setColor(0xffffff);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(0x000000);

        // Draw Menu
        menu = new OptionPopup("Menu", "Exit", menuOption);

        int tempY;


        g.setColor(0x808080);
        g.setFont(AppResources.boldMediumFont);
        // The header rows appear only while the recharge screen is active, at firstComponentY, +20
        // and +40.
        if(MobileRechargeScreen.active){
            g.drawString("Recharge for:  " + Main.currentTransactionDetails.getOperatorName(), AppResources.smallSpacing, firstComponentY, Graphics.TOP | Graphics.LEFT);
            g.drawString("Mobile No.:  " + Main.currentTransactionDetails.getMobileNumber(), AppResources.smallSpacing, firstComponentY + 20, Graphics.TOP | Graphics.LEFT);
            g.drawString("Amount.:  " + Main.currentTransactionDetails.getAmount(), 10, firstComponentY + 40, Graphics.TOP | Graphics.LEFT);
        }

        // tempY starts at firstComponentY + 20, and each optional row below pushes it down: 25 for
        // the postpaid fee and 35 each for used cash and the promo line. The balance goes at tempY
        // + 40 and the button at tempY + 70; with all three rows at the default 70, tempY reaches
        // 185, the balance 225 and the button 255.
        tempY = firstComponentY + 20;
        long amount = 0;

        // For the balance, an instant promo discount comes off the amount, a fixed fee of 10 is
        // added for an active postpaid recharge, and then used cash is taken off. For example,
        // amount 100 with instant discount 20, postpaid and 30 used cash gives 100 - 20 + 10 - 30
        // = 60. A cash-back discount is shown but not subtracted.
        if (Main.currentTransactionDetails.isInstantDiscount()) {
            amount = Main.currentTransactionDetails.getAmount() - Main.currentTransactionDetails.getPromoDiscount();
        } else {
            amount = Main.currentTransactionDetails.getAmount();
        }


        if(MobileRechargeScreen.active && MobileRechargeScreen.isPostpaid ){
            tempY+= 25;
            int fee = 10;
            amount += fee;
            this.getWidth();
                g.drawString("Postpaid convenience fee:  "+ fee, AppResources.smallSpacing, tempY+20, Graphics.TOP | Graphics.LEFT);
        }

        // The used-cash row is drawn only when some cash is used.
        if (Main.currentTransactionDetails.getUsedPaytmCash() > 0) {
            tempY += 35;
            g.drawString("Used  Paytm  cash:  " + Main.currentTransactionDetails.getUsedPaytmCash(), AppResources.smallSpacing, tempY + 20, Graphics.TOP | Graphics.LEFT);
        }

        if (Main.currentTransactionDetails.isPromoApplied()) {
            tempY += 35;
            g.setFont(AppResources.boldMediumFont);
            g.setColor(0x808080);
            // When the discount is hidden no text is drawn, but tempY has still advanced by 35 for
            // the row.
            if (!Main.currentTransactionDetails.isDiscountHidden()) {
                if (Main.currentTransactionDetails.isInstantDiscount()) {
                    g.drawString("Promo discount:  " + "(-) " + Main.currentTransactionDetails.getPromoDiscount(), AppResources.smallSpacing, tempY + 20, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawString("Promo discount(cash back):  " + Main.currentTransactionDetails.getPromoDiscount(), AppResources.smallSpacing, tempY + 20, Graphics.TOP | Graphics.LEFT);
                }
            }
        }

        amount = amount - Main.currentTransactionDetails.getUsedPaytmCash();
        g.setFont(AppResources.boldMediumFont);
        g.setColor(0x808080);
        g.drawString("Balance to be paid:  " + amount, AppResources.smallSpacing, tempY + 40, Graphics.TOP | Graphics.LEFT);
        // Stored on every paint, so the transaction holds the balance last shown.
        Main.currentTransactionDetails.setBalanceAmount(amount);

        if (selectedOption == 2) {
            g.drawImage(proceedSelected, AppResources.smallSpacing, tempY + 70,
                    Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(proceed, AppResources.smallSpacing, tempY + 70, Graphics.TOP | Graphics.LEFT);
        }

        //Banner Top
        g.setColor(0xFFFFFF);
        // The header band is repainted after the body, so rows scrolled above y 50 are covered by
        // the logo and sign-out art.
        g.fillRect(0, 0, this.getWidth(), 50);
        g.drawImage(paytmLogoImage, AppResources.smallSpacing, 0, Graphics.TOP | Graphics.LEFT);

        if (selectedOption == -1) {

            g.drawImage(signOutSelectedImage, this.getWidth(), 0, Graphics.TOP |
                    Graphics.RIGHT);
        } else {
            g.drawImage(signOutImage, this.getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
        }

        //Banner
        g.setColor(0x3AB4FE);
        g.setFont(AppResources.boldMediumFont);
        g.drawImage(bannerImage, 0, 42, Graphics.TOP | Graphics.LEFT);

        // The exit dialog and then the menu are painted last so they sit on top; showing the
        // dialog also marks it active, which lets keyPressed route keys to it.
        if (exitDialogShown) {
            exitDialogActive = true;
            exitDialog.paint(g);
        }

        WaitCanvas.phase = 6;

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
        this.paintSummary(graphicsObject);
        this.flushGraphics();
    }

    protected final void keyPressed(int keyCode) {
        System.out.println("IN  KEY pressed>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + keyCode);
        if (keyEnabled) {
            // The count comes from the menu built by the last paint, so wrap-around follows the
            // four options shown.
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
                    menuOpen = !menuOpen;
                    this.paintSummary(graphicsObject);
                }
            } else if (keyCode == -2) // If key is down
            {
                if ((menuOpen)) {
                    menuIndex++;
                    if (menuIndex > menuItemCount - 1) {
                        menuIndex = 0;
                    }
                } else {
                    // Outside the menu, focus climbs by one up to 2 and then stays there.
                    if (selectedOption < 2) {

                        // The page scrolls only when the new focus is 0 or 1, the content bottom
                        // (either origin + 150) lies below height - 30, and at least one optional
                        // row is shown. On a 220-pixel screen the limit is 190: 73 + 150 = 223
                        // exceeds it, so both origins drop by 65 to 8 and 5; on the next step 158
                        // and 155 fit, and nothing moves.
                        selectedOption++;
                        // scroll up when the content does not fit the screen
                        if (selectedOption <= 1 && (this.getHeight() - 30 < attributeY + 150 || this.getHeight() - 30 < firstComponentY + 150)
                                && ((MobileRechargeScreen.active && MobileRechargeScreen.isPostpaid) || Main.currentTransactionDetails.isPromoApplied() || (Main.currentTransactionDetails.getUsedPaytmCash() > 0))) {
                            attributeY -= 65;
                            firstComponentY -= 65;
                            scrolled = true;
                            // repaint only queues a system paint; what the key shows is drawn by
                            // paintSummary and the flush at the end of keyPressed.
                            this.repaint();
                        }
                    } else {
                        selectedOption = 2;
                    }

                }
                this.paintSummary(graphicsObject);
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
                    // Focus falls by one to -1 and then stays there.
                    if (selectedOption == -1) {
                        selectedOption = -1;
                    } else {
                        selectedOption--;
                        // Reaching the sign-out button while scrolled restores both origins by 65.
                        // With selectedOption at -1 the inner test reads attributeY - 45 < 73, so
                        // from 8 the page returns to 73 and 70.
                        if (selectedOption == -1 && scrolled && attributeY < 73 && firstComponentY < 70) {

                            if (attributeY + selectedOption * 45 < 73) {
                                attributeY += 65;
                                firstComponentY += 65;
                                this.repaint();
                            }

                        }
                    }
                }
                this.paintSummary(graphicsObject);
            } else if (keyCode == -5) // If key is select/fire
            {
                if (menuOpen) {
                    // The menu is closed before acting, so the next screen is not left with it
                    // open.
                    menuOpen = !menuOpen;
                    switch (menuIndex) {
                        case 0: {

                          // "Go" acts on focus: proceed submits and sign-out logs out, while focus
                          // 0 or 1 does nothing here.
                          if(selectedOption == 2){
                               try {
                                    // Before submitting, the pending and busy flags are cleared,
                                    // Main.responseFlag is raised and the card choice is copied
                                    // onto the transaction. The request carries the device id, the
                                    // user id, the amount from getAmount as text and the recharge
                                    // fields.
                                    cardPaymentPending = false;
                                    WaitCanvas.busy = false;
                                    Main.responseFlag = true;
                                    Main.currentTransactionDetails.setCreditCard(creditCardFlag);
                                    System.out.println("Credit card flag is >>>>>>>>>" + creditCardFlag);
                                    AppController.getInstance().submitPayment(Main.IMEI,
                                            Main.currentTransactionDetails.getUserId(), "CC",
                                            String.valueOf(Main.currentTransactionDetails.getAmount()),
                                            "Mobile", Main.currentTransactionDetails.getRechargeType(),
                                            Main.currentTransactionDetails.getMobileNumber(),
                                            Main.currentTransactionDetails.getOperatorName(),
                                            Main.currentTransactionDetails.getCircle(), Main.currentTransactionDetails.getRechargeDetails());
                                } catch (Exception e) {
                                    // Any exception from submitting is shown in a dialog with its
                                    // text, and this screen stays in place.
                                    mainApp.showDialog(e.toString());
                                }
                            }else if(selectedOption == -1){
                                // Sign-out clears the signed-in state, stores "0" under "Sign",
                                // empties the user token and shows a newly built recharge screen.
                                Main.isSignedIn = false;
                                Main.createDeviceIDRMS("Sign", "0");
                                mainApp.mobileRechargeScreen = null;
                                Main.currentTransactionDetails.setUserToken("");
                                mainApp.showMobileRechargeScreen();
                                mainApp.mobileRechargeScreen.refresh();
                            }
                        }
                        break;
                        // "Mobile Recharge" builds a fresh recharge screen whichever button has
                        // focus.
                        case 1: {
                            mainApp.mobileRechargeScreen = null;
                            mainApp.showMobileRechargeScreen();
                            mainApp.mobileRechargeScreen.refresh();
                        }
                        break;
                        case 2: {
                             WaitCanvas.busy = false;
                            //backPress
                            if (PromoCodeCanvas.cashFlowActive) {
                                // Going back to the promo-code page builds a new page, puts the
                                // stored code back into its text field and feeds keys -3 and -4 to
                                // that field before redrawing.
                                PromoCodeCanvas.firstPromoPass = true;
                                String promocode = Main.currentTransactionDetails.getPromoCode();
                                String cashBack = Main.currentTransactionDetails.getCashBack();
                                mainApp.promoCodeInputPage = null;
                                mainApp.showPromoCodePage();
                                mainApp.promoCodeInputPage.textInput.setText(promocode);
                                mainApp.promoCodeInputPage.textInput.keyPressed(-3);
                                mainApp.promoCodeInputPage.textInput.keyPressed(-4);
                                mainApp.promoCodeInputPage.redraw();
                            } else {
                                if (MobileRechargeScreen.active) {
                                    MobileRechargeScreen.firstRunPending = true;
                                    // Going back to the recharge screen captures its number, plan
                                    // type, promo and payment flags, amount text, operator list
                                    // and dropdown selection, then writes them into the new
                                    // screen; postpaid is set as the opposite of prepaid.
                                    String mobileNumber = MobileNumberCanvas.getMobileNumber();
                                    boolean prepaid = MobileRechargeScreen.isPrepaid;
                                    boolean postpaid = !MobileRechargeScreen.isPrepaid;
                                    boolean promoFlag = MobileRechargeScreen.promoCodeApplied;
                                    boolean paymentFlag = MobileRechargeScreen.paymentPending;
                                    String amount = RechargeAmountField.getText();
                                    CustomDropDown operatorField = mainApp.mobileRechargeScreen.operatorList;
                                    int oprId = CustomDropDown.selectedOption;
                                    // Order matters: values must be read before
                                    // mobileRechargeScreen is nulled, and written only after
                                    // showMobileRechargeScreen has made the new instance.
                                    mainApp.mobileRechargeScreen = null;
                                    mainApp.showMobileRechargeScreen();
                                    MobileRechargeScreen.mobileInput.setText(mobileNumber);
                                    CustomDropDown.selectedOption = oprId;
                                    mainApp.mobileRechargeScreen.operatorList = operatorField;
                                    MobileRechargeScreen.isPrepaid = prepaid;
                                    MobileRechargeScreen.isPostpaid = postpaid;
                                    MobileRechargeScreen.paymentPending = paymentFlag;
                                    mainApp.mobileRechargeScreen.amountInput.setText(amount);
                                    MobileRechargeScreen.promoCodeApplied = promoFlag;
                                    mainApp.mobileRechargeScreen.refresh();

                                }
                            }
                        }
                        break;
                        case 3: {
                            // "Exit" opens the dialog the same way the right soft key does when
                            // the menu is closed.
                            exitDialogShown = true;
                            keyEnabled = false;
                        }
                        break;
                    }
                } else {

                    // Without the menu, fire on proceed submits directly with the same steps as
                    // the menu's "Go".
                    if (selectedOption == 2) {
                        try {
                            cardPaymentPending = false;
                            WaitCanvas.busy = false;
                            Main.responseFlag = true;
                            Main.currentTransactionDetails.setCreditCard(creditCardFlag);
                            System.out.println("Credit card flag is >>>>>>>>>" + creditCardFlag);
                            AppController.getInstance().submitPayment(Main.IMEI,
                                    Main.currentTransactionDetails.getUserId(), "CC",
                                    String.valueOf(Main.currentTransactionDetails.getAmount()),
                                    "Mobile", Main.currentTransactionDetails.getRechargeType(),
                                    Main.currentTransactionDetails.getMobileNumber(),
                                    Main.currentTransactionDetails.getOperatorName(),
                                    Main.currentTransactionDetails.getCircle(), Main.currentTransactionDetails.getRechargeDetails());
                        } catch (Exception e) {
                            mainApp.showDialog(e.toString());
                        }
                    }else if(selectedOption == -1){
                        Main.isSignedIn = false;
                        Main.createDeviceIDRMS("Sign", "0");
                        mainApp.mobileRechargeScreen = null;
                        Main.currentTransactionDetails.setUserToken("");
                        mainApp.showMobileRechargeScreen();
                        mainApp.mobileRechargeScreen.refresh();
                    }else if (selectedOption == 0) {
                        // Focus 0 and 1 only change the card choice, which reaches the transaction
                        // when the payment is submitted.
                        creditCardFlag = true;
                    } else if (selectedOption == 1) {
                        creditCardFlag = false;
                    }
                }
            } else if (keyCode == -6) // If key is Left soft key
            {
                // The left soft key only opens the menu; a second press leaves it open.
                if (!menuOpen) {
                    menuOpen = true;
                }
                this.paintSummary(graphicsObject);
            }
        } else // keys disabled: forward them to the exit dialog
         {
            // The dialog becomes active in the paint that follows its opening, so it receives keys
            // from the next press on.
            if (exitDialogActive && exitDialogShown) {
                System.out.println("inside the exitDialogFlag");
                exitDialog.keyPressed(keyCode);
                this.paintSummary(graphicsObject);
            }

        }
        // Every key, whether handled or not, ends with a paint and a flush, so the display shows
        // changes even from branches that did not paint.
        this.paintSummary(graphicsObject);
        this.flushGraphics();
    }
}
