/*
 * Draws and drives a sign-up form made of mobile number, password and email fields, a sign-up
 * button and a T&C link, selected through the shared focusIndex 0 to 4. Every key goes to
 * keyPressed. It moves focus, scrolls the form, runs the soft-key menu, and validates and submits,
 * then forwards the key to the focused field. render redraws the whole off-screen buffer, and
 * keyPressed or refresh flushes it to the display. Exit goes through an embedded
 * ExitConfirmScreen: setting exitDialogShown and clearing active makes render set exitDialogReady.
 * From then on keys go to the dialog until its No choice resets these statics.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppController;
import unnamed.AppResources;
import unnamed.InputCanvas;
import unnamed.MaskedInputCanvas;
import unnamed.MobileNumberCanvas;
import unnamed.ResourceImages;
import unnamed.RmsStorage;
import unnamed.ServerResponseHandler;
import unnamed.Validator;

public final class RegistrationScreen extends GameCanvas {
    private Main midlet;

    /**
     * At submit, values are read back through static members of these field classes
     * (getMobileNumber, getText, text), not through these references.
     */
    MobileNumberCanvas mobileField;
    InputCanvas emailField;
    MaskedInputCanvas passwordField;
    private ExitConfirmScreen exitDialog;

    private Image headerImage;

    private Image headerImageNarrow;
    private Image headerImageWide;

    private Image mobileIcon;
    private Image emailIcon;
    private Image passwordIcon;

    private Image signUpButton;
    private Image signUpButtonSelected;

    /**
     * Rebuilt on every render from focusIndex. The right label is Clear on the three fields and
     * Exit on the sign-up button.
     */
    private OptionPopup commandBar;
    private Graphics graphics;

    /**
     * While true, up and down move menuIndex instead of focus, and no key is forwarded to a field.
     */
    private boolean menuOpen;

    /**
     * Cleared when the exit dialog takes over the keys. ExitConfirmScreen sets it back to true
     * when the user picks No.
     */
    public static boolean active = true;
    /**
     * 0 is mobile, 1 is password, 2 is email, 3 is the sign-up button and 4 is the T&C link. Down
     * stops at 4 and up stops at 0.
     */
    public static int focusIndex = 0;
    private int menuIndex;
    private String[] softKeyLabels;
    /**
     * Set after a downward scroll and cleared when the form is shifted back or when render reaches
     * focus 0. This allows at most one pending 75-pixel shift.
     */
    private static boolean scrolled = false;
    /**
     * Cleared when a Text Input request is refused, and set again by the next accepted request.
     * While false, no key reaches any field.
     */
    private boolean inputAllowed;

    /**
     * scrollY places labels and icons and fieldY places the input fields. Both move together in
     * steps of 75, so each field stays 3 pixels below its icon.
     */
    public static int scrollY = 70;
    public static int fieldY = 73;

    /**
     * exitDialogShown asks for the dialog to be shown. exitDialogReady is set only once render has
     * drawn it, and keyPressed routes keys to the dialog only when ready is set.
     */
    public static boolean exitDialogShown = false;
    public static boolean exitDialogReady = false;

    /**
     * While true, render draws the wait overlay over the form. In this class, only a failed
     * registration call clears it.
     */
    public static boolean submitting = false;
    private static WaitCanvas progressOverlay = null;
    /**
     * Parsed only when Validator accepts the trimmed number, so a rejected entry leaves the
     * previous value, which starts at 0. It feeds the 7000000000 to 9999999999 range check.
     */
    private long mobileNumber;
    public static boolean fieldsEnabled = false ;
	/**
	 * Cleared on the first render with submitting set. In this class only a registration call
	 * that throws sets it back, so otherwise startAnimation runs only once.
	 */
	public static  boolean showOverlay= true;

    /**
     * Statics outlive any single instance, so the constructor resets focus, scroll offsets and
     * submit flags before the first render.
     */
    public RegistrationScreen(Main midlet) {
        super(false);
        

        headerImage = ResourceImages.getInstance().getPaytmLogo();

        headerImageNarrow = ResourceImages.getInstance().getSignupHeader();
        headerImageWide = ResourceImages.getInstance().getSignupHeader();

        mobileIcon = ResourceImages.getInstance().getTextBox();
        emailIcon = ResourceImages.getInstance().getTextBoxAlt();
        passwordIcon = ResourceImages.getInstance().getTextBox();

        ResourceImages.getInstance().getSignIn();
        ResourceImages.getInstance().getSignInSelected();

        signUpButton = ResourceImages.getInstance().getSignUp();
        signUpButtonSelected  =ResourceImages.getInstance().getSignUpSelected();

        menuIndex = 0;
        inputAllowed = true;
        mobileNumber = 0;
        this.midlet = midlet;
        setFullScreenMode(true);

        mobileField = new MobileNumberCanvas(1);
        passwordField = new MaskedInputCanvas(2);
        emailField = new InputCanvas(2);
        exitDialog = new ExitConfirmScreen(midlet);
        graphics = getGraphics();
        softKeyLabels = new String[]{"Go", "Back", "Text Input", "Exit"};
        menuOpen = false;

        progressOverlay = new WaitCanvas(midlet);
        submitting = false;
        WaitCanvas.busy = false;
        LoginCanvas.ready = false;

        fieldsEnabled = true;
        focusIndex = 0;
        scrollY = 70;
        fieldY = 73;

        passwordField.setText("");
        passwordField.keyPressed(-3);
        passwordField.keyPressed(-4);
        emailField.setText("");
        emailField.keyPressed(-3);
        emailField.keyPressed(-4);

        // The mobile field is prefilled from the current transaction details; the password and
        // email fields start empty.
        mobileField.setText(Main.currentTransactionDetails.getMobileNumber());
        mobileField.keyPressed(-3);
        mobileField.keyPressed(-4);

        // If the flag record reads as empty, it is written as "0" so that later reads find a
        // value.
        if ((RmsStorage.readRecord(AppResources.flagKey)).equals("")
                || RmsStorage.readRecord(AppResources.flagKey) == null) {
            RmsStorage.writeRecord(AppResources.flagKey, "0");
        }

        // Draws the first frame into the off-screen buffer only. Nothing is flushed here, so the
        // frame appears on the first refresh or key press.
        render(graphics);
    }

    private void render(Graphics g) {

        // The current canvas size is published to AppResources on every render.
        AppResources.screenWidth = getWidth();
        AppResources.screenHeight = getHeight();

        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);

        System.out.println("In Registration check  reload, Count Pos =  "
                + focusIndex);
        // Focus 0 to 2 sets exactly one field's focus flag and clears the other two. Focus 3
        // clears all three. Focus 4 falls through to default, so the flags and commandBar keep
        // their values from focus 3, the only place 4 is reached from.
        switch (focusIndex) {

            case 0: {
                mobileField.highlighted = true;
                passwordField.focused = false;
                emailField.isSelected = false;
                // Reaching the top field always clears the scroll marker, whatever the offsets
                // are.
                scrolled = false;
                System.out
                        .println("YOU ARE ON MOBILE NUMBER ...............COUNT="
                                + focusIndex);
                commandBar = new OptionPopup("Menu", "Clear", softKeyLabels);
                break;
            }
            case 1: {
                mobileField.highlighted = false;
                passwordField.focused = true;
                emailField.isSelected = false;
                System.out.println("YOU ARE ON PASSWORD...............");
                commandBar = new OptionPopup("Menu", "Clear", softKeyLabels);
                break;
            }
            case 2: {
                mobileField.highlighted = false;
                passwordField.focused = false;
                emailField.isSelected = true;
                System.out.println("YOU ARE ON Email...............");
                commandBar = new OptionPopup("Menu", "Clear", softKeyLabels);
                break;
            }

            case 3: {
                System.out.println("YOU ARE ON FIRST BUTTON...............");
                mobileField.highlighted = false;
                passwordField.focused = false;
                emailField.isSelected = false;
                commandBar = new OptionPopup("Menu", "Exit", softKeyLabels);
                break;
            }
            default: {
                // DO_NOTHING
            }
        }

        headerImage.getHeight();

        g.setColor(0x808080);
        g.setFont(AppResources.boldMediumFont);
        // Example with scrollY 70 and fieldY 73: label at y 75, icon at 95, field at 98.
        g.drawString("Mobile Number", AppResources.smallSpacing, 5 + scrollY,
                Graphics.LEFT | Graphics.TOP);
        g.drawImage(mobileIcon, AppResources.smallSpacing, 25+ scrollY, Graphics.LEFT
                | Graphics.TOP);

        // Position the mobile number field
        mobileField.setPosition(AppResources.largeSpacing, 25 + fieldY, 10);

        // Rows are 50 pixels apart: labels at 5, 55 and 105 and icons at 25, 75 and 125, all added
        // to scrollY.
        g.drawString("Password", AppResources.smallSpacing, 55+ scrollY,
                Graphics.LEFT | Graphics.TOP);
        g.drawImage(passwordIcon, AppResources.smallSpacing, 75 + scrollY, Graphics.LEFT
                | Graphics.TOP);

        // Position the password field
        passwordField.setLayout(AppResources.largeSpacing, 75 + fieldY, 15);

        g.drawString("Email", AppResources.smallSpacing, 105+ scrollY,
                Graphics.LEFT | Graphics.TOP);
        g.drawImage(emailIcon, AppResources.smallSpacing, 125 + scrollY, Graphics.LEFT
                | Graphics.TOP);

        // Position the email field
        emailField.setLayout(AppResources.largeSpacing, 125 + fieldY, 30);

        // The sign-up button switches to its selected image only at focus 3.
        if (focusIndex == 3) {
            g.drawImage(signUpButtonSelected, AppResources.smallSpacing - 3,
                    155 + scrollY, Graphics.LEFT | Graphics.TOP);
        } else {
            g.drawImage(signUpButton, AppResources.smallSpacing - 3, 155 + scrollY,
                    Graphics.LEFT | Graphics.TOP);
        }

        g.setFont(AppResources.boldSmallFont);

        // Draw link for Terms and Condition
        g.drawString("By signing up you agree with", AppResources.smallSpacing - 7,
                180 + scrollY, Graphics.LEFT | Graphics.TOP);
        // The T&C link is placed right after the agreement text. Its x offset is 225 on screens at
        // least 320 wide and 192 otherwise, and it turns orange at focus 4.
        if (getWidth() >= 320) {
            if (focusIndex == 4) {
                g.setColor(0xFD9500);
                g.drawString("T&C", AppResources.smallSpacing + 225, 180 + scrollY,
                        Graphics.LEFT | Graphics.TOP);
            } else {
                g.setColor(0x3AB4FE);
                g.drawString("T&C", AppResources.smallSpacing + 225, 180 + scrollY,
                        Graphics.LEFT | Graphics.TOP);
            }
        } else {
            if (focusIndex == 4) {
                g.setColor(0xFD9500);
                g.drawString("T&C", AppResources.smallSpacing + 192,
                        180 + scrollY, Graphics.LEFT | Graphics.TOP);
            } else {
                g.setColor(0x3AB4FE);
                g.drawString("T&C", AppResources.smallSpacing + 192,
                        180 + scrollY, Graphics.LEFT | Graphics.TOP);
            }
        }

        // Draw text input hint
        g.setFont(AppResources.plainSmallFont);
        g.setColor(0x3AB4FE);
        g.drawString("(Menu->TextInput,can be used for Text inputs)",
                AppResources.smallSpacing - 7, 200 + scrollY, Graphics.LEFT | Graphics.TOP);

        // Draw the input fields
        mobileField.paint(g);
        // The fields are painted after all labels and icons, so they sit on top of the text-box
        // images.
        emailField.paint(g);
        passwordField.paint(g);

        // The top 50 pixels are blanked after the form is drawn, so rows scrolled upward vanish
        // under the header. The logo and header strip are then drawn at y 0 and y 42.
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), 50);

        // Draw header logo
        g.drawImage(headerImage, AppResources.smallSpacing, 0, Graphics.LEFT | Graphics.TOP);
        if (getWidth() >= 320) {
            g.drawImage(headerImageWide, 0, 42, Graphics.LEFT | Graphics.TOP);
        } else {
            g.drawImage(headerImageNarrow, 0, 42, Graphics.LEFT | Graphics.TOP);
        }

        // exitDialogReady is raised here, at draw time. Keys therefore go to the dialog only after
        // it has been drawn at least once.
        if (exitDialogShown) {
            exitDialogReady = true;
            exitDialog.paint(g);
        }

        WaitCanvas.phase = 2;

        if (submitting && showOverlay == true ) {
        	showOverlay= false;
            WaitCanvas.busy = true;
            progressOverlay.startAnimation();
        }

        // While submitting stays true, the overlay is drawn on every render; in this class only a
        // registration call that throws clears it.
        if (submitting) {
            progressOverlay.paintWait(g);
        }

        // The soft-key labels or the open menu are drawn last, so they cover the form, the dialog
        // and the overlay.
        if (!menuOpen) {
            commandBar.paintLabels(this, g);
        } else {

            commandBar.paintMenu(this, g, menuIndex);
        }
    }

    /**
     * Initiates a UI refresh cycle by rendering the registration page components
     * onto the provided Graphics context and committing the buffered frame.
     */
    public final void refresh() {
        // Redraws the full buffer, then copies it to the display.
        render(graphics);
        flushGraphics();
    }

    /**
     * Processes user keypad actions for the registration page.
     *
     * <p>Manages navigation, menu interactions, input forwarding,
     * and submission based on the selected {@code focusIndex}.</p>
     */
    protected final void keyPressed(int keyCode) {
        System.out.println("IN  KEY pressed>>>>>>>>>>>>>>>>>>>>>>>>>>>> "
                + keyCode);
        if (active) {
            // The wrap limit for menuIndex comes from the options of the commandBar built by the
            // last render.
            int len = commandBar.getOptions().length;
            softKeyLabels = commandBar.getOptions();

            // Right soft key: it closes an open menu. Otherwise it clears the focused field (by
            // sending -8) on focus 0 to 2, or opens the exit dialog on focus 3. At focus 4 it does
            // nothing.
            if (keyCode == -7) {
                System.out.println("IN RIGHT SOFT KEY");
                if (menuOpen) {
                    menuOpen = false;
                    render(graphics);
                } else {
                    if (focusIndex == 0 || focusIndex == 1 || focusIndex == 2) {
                        if (focusIndex == 0) {
                            mobileField.keyPressed(-8);
                        } else if (focusIndex == 1) {
                            passwordField.keyPressed(-8);
                        } else {
                            emailField.keyPressed(-8);
                        }
                    } else if (focusIndex == 3) {
                        exitDialogShown = true;
                        active = false;
                    }
                }
            } else if (keyCode == -2) {
                // Down key. In the menu, menuIndex wraps from the last option back to 0.
                if (menuOpen) {
                    menuIndex++;
                    if (menuIndex > len - 1) {
                        menuIndex = 0;
                    }
                } else {
                    // Focus moves down, and for new focus 1 or 2 the next row is checked against
                    // getHeight() - 65. Example with height 240: the limit is 175. Moving to 1
                    // gives 73 + 55 = 128, so there is no scroll. Moving to 2 gives 73 + 110 =
                    // 183, so fieldY becomes -2 and scrollY becomes -5.
                    if (focusIndex < 4) {
                        focusIndex++;
                    if(focusIndex<3){
                            if(((getHeight()-65<(fieldY +focusIndex*55))||getHeight()-65<(scrollY +focusIndex*55))){
                        	fieldY = fieldY - 75;
                        	scrollY = scrollY - 75;
                        	scrolled = true;
                        	repaint();
                            }
                            }

                    } else {
                        if (focusIndex == 4) {
                            focusIndex = 4;
                        }
                    }

                }
                System.out
                        .println(" before Reload 280 line>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> "
                                + focusIndex);
                // Rendering here updates the focus flags, so the forwarding below hands this key
                // to the field that just gained focus.
                render(graphics);
            } else if (keyCode == -1) {
                // Up key. In the menu, menuIndex wraps from 0 to the last option.
                if (menuOpen) {
                    menuIndex--;

                    if (menuIndex < 0) {
                        menuIndex = len - 1;
                    }
                } else {

                    if (focusIndex == 0) {
                        focusIndex = 0;
                    } else {
                        focusIndex--;
                        // Cancelling fieldY and scrollY on both sides, this test reduces to
                        // focusIndex < 1. It restores the 75-pixel shift when the top field is
                        // reached.
                        if((scrolled && ((fieldY+55) > (fieldY+focusIndex*55)) &&((scrollY+55) > (scrollY+focusIndex*55)))){
                            	fieldY = fieldY + 75;
                            	scrollY = scrollY + 75;
                            	scrolled = false;
                            	repaint();
                            }else if (scrolled && fieldY == 73 && scrollY == 70){
                            	fieldY = fieldY + 75;
                            	scrollY = scrollY + 75;
                            	scrolled = false;
                            	repaint();

                            }else if (scrolled && ((fieldY+focusIndex*55) < 73) && ((scrollY+focusIndex*55) <70) ){
                            	fieldY = fieldY + 75;
                            	scrollY 	= scrollY + 75;
                            	scrolled = false;
                            	repaint();
                            }
                    }
                }

                render(graphics);
            } else if (keyCode == -5) { /* user selected a menu item or "GO" */
                // Select while the menu is open: the menu closes and the chosen item runs. Its
                // index matches the labels Go, Back, Text Input and Exit.
                if (menuOpen) {
                    menuOpen = false;
                    switch (menuIndex) {
                        case 0: { // Go
                            // Go on the sign-up button runs the same checks as selecting it
                            // directly, in this order: network error, empty number, fewer than 10
                            // digits, Validator mobile rule, numeric range, then password and
                            // email. Only the first failing check shows a dialog.
                            if (focusIndex == 3) {
                                if (MobileNumberCanvas.getMobileNumber()
                                        .trim().equals("")
                                        || (MobileNumberCanvas.getMobileNumber()
                                                .trim() == null)) {
                                } else {
                                    if (Validator.isValidMobile(MobileNumberCanvas
                                            .getMobileNumber().trim())) {
                                        mobileNumber = Long
                                                .parseLong(MobileNumberCanvas
                                                        .getMobileNumber().trim());
                                    }
                                }

                                if (ServerResponseHandler.networkError) {
                                    midlet.showForeverDialog("A problem is encountered while initializing application. Please restart application to proceed. Our Apologies for inconvenience.");
                                } else {

                                    // Validate using Validator
                                    if (MobileNumberCanvas.getMobileNumber().trim()
                                            .length() == 0) {
                                        midlet.showDialog("Please enter a valid 10-digit mobile number!");

                                    }

                                    else if (MobileNumberCanvas.getMobileNumber()
                                            .trim().length() < 10) {
                                        midlet.showDialog("Please enter a valid 10-digit mobile number!");

                                    }

                                    else if (!Validator
                                            .isValidMobile(MobileNumberCanvas
                                                    .getMobileNumber().trim())) {
                                        midlet.showDialog(Validator.message);

                                    } else if (mobileNumber > 7000000000L
                                            && mobileNumber < 9999999999L) {

                                        if (MaskedInputCanvas.getText()
                                                .trim().length() == 0) {
                                            midlet.showDialog("Password should be between 4 to 15 characters");

                                        } else if (!Validator
                                                .isValidPassword(MaskedInputCanvas
                                                        .getText().trim())) {
                                            midlet.showDialog(Validator.message);

                                        } else if (InputCanvas.getText().trim()
                                                .length() == 0) {
                                            midlet.showDialog("Please enter a valid Email Id! ");

                                        } else if (!Validator
                                                .isValidEmail(InputCanvas.getText()
                                                        .trim())) {
                                            midlet.showDialog(Validator.message);

                                        } else {
                                            // No render runs before register on this path, so the
                                            // wait overlay first appears in the render at the end
                                            // of this key press.
                                            try {

                                                submitting = true;
                                                Main.currentTransactionDetails.setMobileNumber(MobileNumberCanvas.mobileNumber.trim());
                                                InputCanvas.text.trim();
                                                MaskedInputCanvas.text.trim();

                                                AppController.getInstance().register(MobileNumberCanvas.mobileNumber.trim(),MaskedInputCanvas.text,InputCanvas.text);
                                            } catch (Exception e) {
                                                // Reset after a failed call so that the next submit
                                                // shows the overlay and restarts its animation.
                                                submitting = false;
                                                showOverlay = true;
                                                WaitCanvas.busy = false;
                                                midlet.showDialog(e.toString());
                                            }
                                        }
                                    } else {
                                        midlet.showDialog("Mobile Number is invalid");
                                    }
                                }
                            } else if (focusIndex == 4) {
                                midlet.showTermsAndConditionPage();
                                midlet.termsAndCondition.refresh();
                            }

                            break;
                        }
                        case 1: { // Back
                            midlet.loginPage = null;
                            midlet.showLoginPage();
                            midlet.loginPage.refresh();

                            break;
                        }
                        case 2: { // Text Input
                            // The input request asks for the room left in the focused field.
                            // Example: 4 digits typed asks for 10 - 4 = 6 more. The limits are 10
                            // for mobile, 15 for password and 30 for email.
                            if ((focusIndex == 0)
                                    && (MobileNumberCanvas.getMobileNumber().length() < 10)) {
                                inputAllowed = true;
                                midlet.showTextInputField(10 - MobileNumberCanvas.getMobileNumber().length(), "Mobile Number");
                            } else if ((focusIndex == 1)
                                    && (MaskedInputCanvas.getText().length() < 16)) {
                                inputAllowed = true;
                                midlet.showTextInputField(
                                        15 - MaskedInputCanvas.getText().length(), "Password");
                            } else if ((focusIndex == 2)
                                    && (InputCanvas.getText().length() < 30)) {
                                inputAllowed = true;
                                midlet.showTextInputField(30 - InputCanvas.getText().length(), "Email");
                            } else {
                                // When the field is full or the focus is not on a field, a
                                // timeless alert is shown. Field input stays blocked until a later
                                // Text Input request is accepted.
                                inputAllowed = false;

                                Alert alert = new Alert(
                                        "Moneta",
                                        "Text Input option can only be used to enter input text field as per limit of fields",
                                        null, AlertType.INFO);
                                alert.setTimeout(Alert.FOREVER);
                                AppResources.mainApp.setCurrDisp(alert, this);
                            }

                            break;
                        }

                        case 3: { // Exit
                            // Clearing active makes later keys skip the form logic. The final
                            // render then sets exitDialogReady and draws the dialog.
                            exitDialogShown = true;
                            active = false;
                            break;
                        }
                        default: {
                            // DO NOTHING
                        }
                    } // End switch
                } else {
                    // Select without the menu open acts only on the sign-up button (submit) or the
                    // T&C link (open terms).
                    if (focusIndex == 3) {
                        if (MobileNumberCanvas.getMobileNumber().trim()
                                .equals("")
                                || (MobileNumberCanvas.getMobileNumber().trim() == null)) {
                        } else {
                            if (Validator.isValidMobile(MobileNumberCanvas
                                    .getMobileNumber().trim())) {
                                mobileNumber = Long
                                        .parseLong(MobileNumberCanvas
                                                .getMobileNumber().trim());
                            }
                        }

                        if (ServerResponseHandler.networkError) {
                            midlet.showForeverDialog("A problem is encountered while initializing application. Please restart application to proceed. Our Apologies for inconvenience.");

                        } else {
                            // Validate using Validator
                            if (MobileNumberCanvas.getMobileNumber().trim()
                                    .length() == 0) {
                                midlet.showDialog("Please enter a valid 10-digit mobile number!");

                            }

                            else if (MobileNumberCanvas.getMobileNumber().trim()
                                    .length() < 10) {
                                midlet.showDialog("Please enter a valid 10-digit mobile number!");

                            }

                            else if (!Validator
                                    .isValidMobile(MobileNumberCanvas
                                            .getMobileNumber().trim())) {
                                midlet.showDialog(Validator.message);
                            } else if (mobileNumber > 7000000000L
                                    && mobileNumber < 9999999999L) {

                                if (MaskedInputCanvas.getText().trim()
                                        .length() == 0) {
                                    midlet.showDialog("Password should be between 4 to 15 characters");
                                } else if (!Validator
                                        .isValidPassword(MaskedInputCanvas
                                                .getText().trim())) {
                                    midlet.showDialog(Validator.message);
                                } else if (InputCanvas.getText().trim()
                                        .length() == 0) {
                                    midlet.showDialog("Please enter a valid Email Id! ");
                                } else if (!Validator.isValidEmail(InputCanvas
                                        .getText().trim())) {
                                    midlet.showDialog(Validator.message);

                                } else {
                                    try {

                                        submitting = true;
                                        // Rendering before register starts the wait animation and
                                        // draws the overlay into the buffer before the call runs.
                                        render(graphics);
                                        Main.currentTransactionDetails.setMobileNumber(MobileNumberCanvas.mobileNumber.trim());
                                        InputCanvas.text.trim();
                                        MaskedInputCanvas.text.trim();

                                        AppController.getInstance().register(MobileNumberCanvas.mobileNumber.trim(),MaskedInputCanvas.text,InputCanvas.text);
                                        } catch (Exception eg) {
                                        submitting = false;
                                        showOverlay = true;
                                        WaitCanvas.busy = false;
                                        midlet.showDialog(eg.toString());
                                    }

                                }
                            } else {
                                midlet.showDialog("Mobile Number is invalid");
                            }
                        }
                    } else if (focusIndex == 4) {
                        midlet.showTermsAndConditionPage();
                        midlet.termsAndCondition.refresh();
                    }
                }

            } else if (keyCode == -6) {
                // Left soft key opens the menu. menuIndex keeps its last value, so the menu
                // reopens on the previously chosen item.
                if (!menuOpen) {
                    menuOpen = true;
                }

                render(graphics);
            }

            // After the branches above, the same key goes to whichever field is focused, unless
            // the menu or the exit dialog is showing or text input was refused.
            if ((mobileField.highlighted) && (!menuOpen) && (!exitDialogShown) && inputAllowed) {
                mobileField.keyPressed(keyCode);
                render(graphics);
            }

            if ((passwordField.focused) && (!menuOpen) && (!exitDialogShown) && inputAllowed) {
                passwordField.handlePasswordKey(keyCode);
                render(graphics);
            }

            if ((emailField.isSelected) && (!menuOpen) && (!exitDialogShown) && inputAllowed) {
                emailField.handleEmailKey(keyCode);
                render(graphics);
            }

        } else if (exitDialogReady) { // End outer if

            System.out.println("inside the keyExitFlag");
            if (exitDialogShown) {
                exitDialog.keyPressed(keyCode);
                render(graphics);
            }							
        }

        // Every key press, handled or ignored, ends with a full redraw and a flush.
        render(graphics);
        flushGraphics();

    }





}
