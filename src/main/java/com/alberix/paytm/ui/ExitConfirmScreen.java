/*
 * Shows a Yes/No prompt asking whether to exit, then acts on the user's choice. Host screens paint
 * it into their own Graphics, and they forward their key presses to keyPressed. keyPressed reacts
 * only while at least one host's static exit flag is set. Yes calls destroyApp(true) on the
 * midlet. No clears the flags of the host that opened the dialog, turns its key handling back on,
 * and refreshes that host through the midlet. The highlighted choice is kept in selection, which
 * paint reads to pick the plain or selected button image.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppResources;
import unnamed.ResourceImages;

/*
 * Exit Confirmation dialog shown when user tries to quit, displaying a prompt with Yes/No options.
 */

public final class ExitConfirmScreen extends Canvas {
    /**
     * Used for two things: ending the app on Yes, and reaching the host screen that must be
     * refreshed on No.
     */
    private Main midlet;
    /**
     * 0 means Yes (the left button) and 1 means No (the right button). Nothing here resets it, so
     * a later showing starts on whichever choice was highlighted last.
     */
    private int selection = 0;
    /**
     * Recomputed on every paint from the current canvas size, so the box stays centred even if the
     * screen size changes.
     */
    private int dialogX = 0;
    private int dialogY = 0;
    /**
     * The box is 200 by 110. paint's centring subtracts half of 200 horizontally but 75
     * vertically, so the box sits 20 pixels above true centre.
     */
    private int dialogWidth = 200;
    private int dialogHeight = 110;

    private Image questionIcon;
    private Image noIcon;
    private Image noIconSelected;
    private Image yesIcon;
    private Image yesIconSelected;

    public ExitConfirmScreen(Main midlet) {

        questionIcon = ResourceImages.getInstance().getDialogAppIcon();
        noIcon = ResourceImages.getInstance().getNo();
        noIconSelected = ResourceImages.getInstance().getNoSelected();
        yesIcon = ResourceImages.getInstance().getYes();
        yesIconSelected = ResourceImages.getInstance().getYesSelected();
        this.midlet = midlet;
        setFullScreenMode(true);
    }

     protected final void keyPressed(int keyCode) {
        // Keys are ignored unless some host screen has raised its exit flag. This stops stray
        // forwarded keys from changing selection or closing the app.
        if (MobileRechargeScreen.exitFlag || CardPaymentCanvas.overlayShown
                || OtpRechargeCanvas.exitDialogShown
                || OtpScreen.showingExitPanel
                || LoginCanvas.exitShown
                || RegistrationScreen.exitDialogReady
                || PaymentSummaryCanvas.exitDialogActive
                || PaymentSummaryCanvas2.exitDialogActive
                || PromoCodeCanvas.exitDialogShown
                || PaymentStatusCanvas.exitDialogActive
                || TermsCanvas.exitDialogDrawn) {
            switch (keyCode) {
                // Keys -2 and -4 move the highlight to No. The else branch clamps selection to 1,
                // so repeated presses stay on No.
                case -2:
                case -4: {
                    if (selection <= 0) {
                        selection = selection + 1;
                    } else {
                        selection = 1;
                    }
                    break;
                }
                // Keys -1 and -3 move the highlight back toward Yes and stop at 0.
                case -1:
                case -3: {
                    if (selection == 0) {
                        selection = 0;
                    } else {
                        selection = selection - 1;
                    }
                    break;
                }
                case -5: {
                    if (selection == 0) {
                        // Yes shuts the application down through the midlet; no host screen is
                        // touched.
                        midlet.destroyApp(true);
                    } else if (selection == 1) {
                        // The hosts are tested in a fixed order, and only the first flag found set
                        // is handled. Each host gets the same three steps: clear its two dialog
                        // flags, turn its key handling flag back on, and refresh it so the dialog
                        // disappears from its buffer.
                        if (MobileRechargeScreen.exitFlag) {

                            MobileRechargeScreen.exitFlag = false;
                            MobileRechargeScreen.exitRequested = false;
                            MobileRechargeScreen.mainScreenActive = true;
                            midlet.mobileRechargeScreen.refresh();

                        } else if (OtpRechargeCanvas.exitDialogShown) {

                            OtpRechargeCanvas.exitDialogShown = false;
                            OtpRechargeCanvas.showExitDialog = false;
                            OtpRechargeCanvas.acceptingKeys = true;
                            midlet.otpRechargeScreen.refresh();

                        } else if (OtpScreen.showingExitPanel) {

                            OtpScreen.showingExitPanel = false;
                            OtpScreen.exitRequested = false;
                            OtpScreen.running = true;
                            midlet.otpRechargeScreenCommonMsg.refresh();

                        } else if (LoginCanvas.exitShown) {

                            LoginCanvas.exitShown = false;
                            LoginCanvas.exitRequested = false;
                            LoginCanvas.keysEnabled = true;
                            midlet.loginPage.refresh();

                        } else if (RegistrationScreen.exitDialogReady) {

                            RegistrationScreen.exitDialogReady = false;
                            RegistrationScreen.exitDialogShown = false;
                            RegistrationScreen.active = true;
                            midlet.registrationPage.refresh();

                        } else if (PaymentSummaryCanvas.exitDialogActive) {

                            PaymentSummaryCanvas.exitDialogActive = false;
                            PaymentSummaryCanvas.exitDialogShown = false;
                            PaymentSummaryCanvas.keyEnabled = true;
                            midlet.allPaymentOptions.refresh();

                        } else if (CardPaymentCanvas.overlayShown) {

                            CardPaymentCanvas.overlayShown = false;
                            CardPaymentCanvas.exitRequested = false;
                            CardPaymentCanvas.keysEnabled = true;
                            midlet.creditCardPaymentPage.refresh();

                        } else if (PaymentSummaryCanvas2.exitDialogActive) {

                            PaymentSummaryCanvas2.exitDialogActive = false;
                            PaymentSummaryCanvas2.exitDialogVisible = false;
                            PaymentSummaryCanvas2.keysEnabled = true;
                            midlet.fullPaytmCashPage.refresh();

                        } else if (PromoCodeCanvas.exitDialogShown) {

                            PromoCodeCanvas.exitDialogShown = false;
                            PromoCodeCanvas.exitRequested = false;
                            PromoCodeCanvas.mainActive = true;
                            // This host is redrawn through redraw, whereas every other host here
                            // uses refresh.
                            midlet.promoCodeInputPage.redraw();

                        } else if (PaymentStatusCanvas.exitDialogActive) {

                            PaymentStatusCanvas.exitDialogActive = false;
                            PaymentStatusCanvas.exitDialogShown = false;
                            PaymentStatusCanvas.keyEnabled = true;
                            midlet.orderStatus.refresh();

                        } else if (TermsCanvas.exitDialogDrawn) {

                            TermsCanvas.exitDialogDrawn = false;
                            TermsCanvas.exitDialogActive = false;
                            TermsCanvas.keysEnabled = true;
                            midlet.termsAndCondition.refresh();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    protected final void paint(Graphics g) {
        // Example: a 240 by 320 screen gives dialogX = 20 and dialogY = 85, so the box spans x 20
        // to 220.
        dialogX = getWidth() / 2 - 100;
        dialogY = getHeight() / 2 - 75;
        g.setColor(0x3AB4FE);
        // The outline is one pixel larger than the fill, which starts one pixel in, so a 1-pixel
        // border stays visible around the white box.
        g.drawRoundRect(dialogX, dialogY, dialogWidth + 1, dialogHeight + 1, 10, 10);
        g.setColor(0xFFFFFF);
        g.fillRoundRect(dialogX + 1, dialogY + 1, dialogWidth, dialogHeight, 10, 10);
        // The icon is centred on a point 30 pixels in and 40 pixels down, to the left of the text
        // at x + 55.
        g.drawImage(questionIcon, dialogX + 30, dialogY + 40, Graphics.HCENTER | Graphics.VCENTER);

        // Screens at least 320 wide get the small bold font and one extra leading space per line;
        // narrower screens get the medium bold font.
        if (getWidth() >= 320) {
            g.setFont(AppResources.boldSmallFont);
        } else {
            g.setFont(AppResources.boldMediumFont);
        }
        g.setColor(0x000000); // Black text
        if (getWidth() >= 320) {
            g.drawString("   Do you want to", dialogX + 55, dialogY + 20, 0);
            g.drawString("   exit Moneta?", dialogX + 55, dialogY + 40, 0);
        } else {
            g.drawString("  Do you want to", dialogX + 55, dialogY + 20, 0);
            g.drawString("  exit Moneta?", dialogX + 55, dialogY + 40, 0);
        }
        // This switch only logs the current choice; the drawing below does not depend on it.
        switch (selection) {

            case 0: {
                System.out.println("YOU ARE ON YES BUTTON...............");
                break;
            }
            case 1: {
                System.out.println("YOU ARE ON NO BUTTON...............");
                break;
            }

            default: {
            }
        }
        // The Yes button is left-anchored at x + 20 and No is right-anchored at x + 180. Only the
        // highlighted one uses its selected image.
        if (selection == 0) {
            g.drawImage(yesIconSelected, dialogX + 20, dialogY + 70, Graphics.LEFT | Graphics.TOP);
            g.drawImage(noIcon, dialogX + 180, dialogY + 70, Graphics.RIGHT | Graphics.TOP);
        } else if (selection == 1) {
            g.drawImage(noIconSelected, dialogX + 180, dialogY + 70, Graphics.RIGHT | Graphics.TOP);
            g.drawImage(yesIcon, dialogX + 20, dialogY + 70, Graphics.LEFT | Graphics.TOP);
        }
    }
}
