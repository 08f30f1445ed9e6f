/*
 * Draws and drives a full-screen DTH recharge form with six stops: operator drop-down, subscriber
 * id, amount, card drop-down, CVV and a submit button. Each row sits at a vertical offset that
 * scrolls in 55-pixel steps. keyPressed is the single entry point: it moves focusIndex, opens the
 * soft-key menu, and forwards keys to the focused widget or an open popup. Every path ends in
 * drawScreen and flushGraphics. drawScreen turns focusIndex into per-widget focus flags and
 * rebuilds the soft-key labels, so it has to run after each focus change. Much of the state is
 * public static and shared with the widget classes and sibling recharge screens, and inputEnabled
 * decides whether keys reach the form or a popup.
 */
package com.alberix.paytm.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.AppConstants;
import unnamed.CardInputField;
import unnamed.ImageRegistry;
import unnamed.MobileNumberCanvas;
import unnamed.OptionListCanvas;
import unnamed.PaymentOptionScreen;
import unnamed.RechargeAmountField;
import unnamed.RechargeResponseHandler;
import unnamed.Validator;

public final class RechargeCanvas extends GameCanvas 
{
    private Main main;
     private MobileNumberCanvas subscriberIdField;
     private RechargeAmountField amountField;
    private OptionListCanvas operatorSelector;
     private PaymentOptionScreen cardSelector;
     private CardInputField cvvField;
     private AreaScreen areaPanel;
     private ExitConfirmCanvas exitPanel;
    private Image headerLogo;
     private Image verisignIcon;
     private Image smallBanner;
    private Image wideBanner;
    private Image subscriberIcon;
    private Image operatorIcon;
     private Image amountIcon;
    private Image rupeeIcon;
    private Image paymentIcon;
     private Image cvvIcon;
    private Image submitIcon;
     private Image submitFocusIcon;
    /**
     * Rebuilt by every drawScreen call to match the focused stop, so its right-hand label switches
     * between Clear on text fields and Exit elsewhere; keyPressed reads its options for menu
     * wrap-around.
     */
    private  SoftKeyMenu menu;
    /**
     * The off-screen buffer of this GameCanvas; drawing into it shows nothing until flushGraphics
     * runs at the end of keyPressed.
     */
    private  Graphics graphics; 
     /**
      * True while the soft-key menu list is drawn instead of its labels; up and down then move
      * menuIndex rather than the form focus.
      */
     private  boolean menuOpen;
    /**
     * When false, keys skip the form and go to whichever popup is open: the area panel, the exit
     * panel, the operator list or the card list.
     */
    public static boolean inputEnabled = true;
    public static boolean operatorChosen = false;
     public static boolean cardChosen = false;
    /**
     * Form position, 0 to 5: 0 operator, 1 subscriber id, 2 amount, 3 card, 4 CVV, 5 submit
     * button. It is static, so building a new instance resets it for every reader.
     */
    public static int focusIndex = 0;
     private  int menuIndex;
     private String menuItems[];
       /**
        * Set once the form has scrolled down; the up-key branch uses it to decide when to scroll
        * back. Only focus on the operator row clears it.
        */
       private static boolean scrolled = false;
    public static boolean active = false;
    /**
     * Y origin for the labels and icons, while scrollY is the Y origin for the widgets; both shift
     * by 55 per scroll step, keeping the gap of 3 between them.
     */
    public static int baseY = 15;
     public static int scrollY = 18;
    /**
     * areaActive asks for the area panel, and areaVisible is set once drawScreen has painted it;
     * both must be true for keys to reach the panel. The exit pair below works the same way.
     */
    public static boolean areaActive = false;
    public static boolean areaVisible = false;
    
    static boolean exitActive = false;
   public static boolean exitVisible = false;
  
   public RechargeCanvas(Main main) 
   {
      // Passing false keeps key events flowing to keyPressed instead of suppressing them for
      // getKeyStates polling.
      super(false);

        headerLogo = ImageRegistry.getInstance().getPaytmLogoImage();
 	        verisignIcon   = ImageRegistry.getInstance().getVerisignImage();
		smallBanner = ImageRegistry.getInstance().getHeaderImage();
		wideBanner= ImageRegistry.getInstance().getHeader1Image();
				subscriberIcon   = ImageRegistry.getInstance().getTextBoxImage();
		operatorIcon = ImageRegistry.getInstance().getDropDownImage();
 		amountIcon   = ImageRegistry.getInstance().getSmallTextBoxImage();
		 rupeeIcon    = ImageRegistry.getInstance().getRupeeImage();
 		paymentIcon  = ImageRegistry.getInstance().getDropDownAltImage();
                cvvIcon      = ImageRegistry.getInstance().getSmallTextBoxImage();
		submitIcon     = ImageRegistry.getInstance().getRechargeImage();
		submitFocusIcon   = ImageRegistry.getInstance().getRechargeSelectedImage(); 
          
         menuIndex = 0;

        this.main = main;
       
        // Set before getGraphics so the buffer and getWidth/getHeight cover the full screen.
        this.setFullScreenMode(true);
        // The numeric arguments differ per widget, with the CVV field using 2 and the others 1;
        // their meaning lies in those classes.
        this.subscriberIdField = new MobileNumberCanvas(1);
       this.amountField         = new RechargeAmountField(1);
        this.operatorSelector    = new OptionListCanvas(main, 1);
        this.cardSelector        = new PaymentOptionScreen(main, 1);
        this.cvvField            = new CardInputField(2);
        this.areaPanel           = new AreaScreen(main);
        this.exitPanel = new ExitConfirmCanvas(main);
        graphics = this.getGraphics();
        this.menuItems = new String[] { "Go", "Mobile Recharge","Change Area", "Version","Exit" };
    
         menuOpen = false;
        // The form opens with focus on the CVV field, not on the first row.
        focusIndex = 4;
       cvvField.setText("");
        // Draws into the buffer only; nothing reaches the display until a later flushGraphics.
        drawScreen(this.graphics);
    }

   private void drawScreen(Graphics g) 
   {
       // Publishes the current canvas size through AppConstants before anything is drawn, so other
       // classes read the size this canvas last drew at.
       AppConstants.screenWidth = getWidth();
       AppConstants.screenHeight = getHeight();
         g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        System.out.println("width : "+getWidth());
        System.out.println("height : "+getHeight());
              
       // Exactly one widget gets its focus flag per stop, and stop 5 clears all of them. The
       // operator and card branches depend on these flags, so changing the mapping changes which
       // widget receives keys.
       switch (focusIndex) 
       {
            case 0:
            
            subscriberIdField.highlighted = false;
            amountField.focused = false;
             operatorSelector.active = true;
            cardSelector.highlighted = false;
            cvvField.focused = false;
            scrolled = false;
           System.out.println("YOU ARE ON OPERATOR DROP DOWN...............");
            menu = new SoftKeyMenu("Menu", "Exit", menuItems);
            break;
            case 1:
              
            subscriberIdField.highlighted = true;
            amountField.focused = false;
             operatorSelector.active = false;
            cardSelector.highlighted = false;
            cvvField.focused = false;
             menu = new SoftKeyMenu("Menu", "Clear", menuItems);
            break;
            case 2:
           
            subscriberIdField.highlighted = false;
            amountField.focused = true;
             operatorSelector.active = false;
            cardSelector.highlighted = false;
            cvvField.focused = false;
             menu = new SoftKeyMenu("Menu", "Clear", menuItems);
            break;
            case 3:
           
            subscriberIdField.highlighted = false;
            amountField.focused = false;
             operatorSelector.active = false;
            cardSelector.highlighted = true;
            cvvField.focused = false;
            System.out.println("YOU ARE ON CARD DROP DOWN...............");
           menu = new SoftKeyMenu("Menu", "Exit", menuItems);
            break;
            case 4:
          
            subscriberIdField.highlighted = false;
            amountField.focused = false;
            operatorSelector.active = false;
            cardSelector.highlighted = false;
            cvvField.focused = true;
           menu = new SoftKeyMenu("Menu", "Clear", menuItems);
            break;
            case 5:
            System.out.println("YOU ARE ON FIRST BUTTON...............");
            subscriberIdField.highlighted = false;
            amountField.focused = false;
            operatorSelector.active = false;
            cardSelector.highlighted = false;
            cvvField.focused = false;
            menu = new SoftKeyMenu("Menu", "Exit", menuItems);
            break;
        }

        headerLogo.getHeight();
        g.setFont(AppConstants.plainFont);
        // Labels and icons go at baseY plus a fixed row offset (0, 55, 110, 165, 220, then 275 for
        // the button), and widgets go at scrollY plus the same offset plus 20; scrolling by 55
        // moves a whole row.
        g.drawString("DTH Operator", AppConstants.smallSpacing, baseY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(operatorIcon, AppConstants.smallSpacing,baseY+20,20);
        operatorSelector.setPosition(AppConstants.largeSpacing, scrollY + 20);
        g.setColor(0x000000);
        g.setFont(AppConstants.plainFont);
        g.drawString("Subscriber Id", AppConstants.smallSpacing, baseY + 55, Graphics.TOP | Graphics.LEFT);
	g.drawImage(subscriberIcon,AppConstants.smallSpacing, baseY + 75,20);
        subscriberIdField.setPosition(AppConstants.largeSpacing, scrollY + 75, 10);
        g.setFont(AppConstants.plainFont);
        g.drawString("Recharge Amnt", AppConstants.smallSpacing, baseY + 110, Graphics.TOP | Graphics.LEFT);
        g.drawImage(rupeeIcon, AppConstants.smallSpacing + 110, baseY + 113, Graphics.TOP | Graphics.LEFT);
        g.drawImage(amountIcon, AppConstants.smallSpacing,  baseY + 130, Graphics.TOP | Graphics.LEFT);
        amountField.setGeometry(AppConstants.largeSpacing, scrollY + 130, 5);
	g.setFont(AppConstants.plainFont);
        g.drawString("Pay Using", AppConstants.smallSpacing, baseY + 165, Graphics.TOP | Graphics.LEFT);
        g.drawImage(paymentIcon, AppConstants.smallSpacing, baseY + 185, Graphics.TOP | Graphics.LEFT);
	cardSelector.setPosition(AppConstants.largeSpacing, scrollY + 185);
	g.setFont(AppConstants.plainFont);
        g.drawString("CVV", AppConstants.smallSpacing, baseY + 220, Graphics.TOP | Graphics.LEFT);
        g.drawImage(cvvIcon,AppConstants.smallSpacing, baseY + 240,20);
        cvvField.setPosition(AppConstants.largeSpacing, scrollY + 240, 3);
       
       
        // Copies the text held statically by each field class back into the widget instances on
        // each redraw, so values typed earlier survive screen changes and new instances. An empty
        // value leaves the widget as it is.
        if(MobileNumberCanvas.getMobileNumber().length() != 0)
              subscriberIdField.setText(MobileNumberCanvas.getMobileNumber());
            
                     
        if(RechargeAmountField.getText().length() != 0)
         amountField.setText(RechargeAmountField.getText());
             
        if(CardInputField.getText().length() != 0)
        cvvField.setText(CardInputField.getText());
        // The submit image is swapped for its highlighted version only when focus is on stop 5.
        if(focusIndex<5)
        {
        g.drawImage(submitIcon,AppConstants.smallSpacing, baseY + 275, Graphics.TOP | Graphics.LEFT);
        
        }
        
       else if(focusIndex == 5)
            {
               System.out.println("COUNT POS 1  "+focusIndex );
              	g.drawImage(submitFocusIcon,AppConstants.smallSpacing, baseY + 275, Graphics.TOP | Graphics.LEFT);
             
            }
      
        
        // Widgets are painted after the form images so they sit on top of them; the operator list
        // goes last so an open drop-down covers the fields below it.
        subscriberIdField.paint(g);
	amountField.paint(g);
	cvvField.paint(g);
	cardSelector.paint(g);
	operatorSelector.paint(g);
         // Header strip painted after the scrolled form, so rows moved above the top are hidden
         // behind the logo and banner instead of overlapping them.
         g.setColor(0xFFFFFF);   
	g.fillRect(0, 0,240, 50);
	g.drawImage(headerLogo, AppConstants.smallSpacing,AppConstants.smallSpacing,20);
       g.drawImage(verisignIcon,getWidth()-5, 10, Graphics.TOP | Graphics.RIGHT);
	
	// The wide banner is used only on a screen exactly 320 pixels wide; every other width gets the
	// small one.
	if(getWidth()==320)
        g.drawImage(wideBanner,0,45,20);
      
         else
           g.drawImage(smallBanner,0,45,20);
           
        // Popups are painted over the finished form. Marking them visible here is what lets
        // keyPressed route keys to them on the next press.
        if (areaActive)
        {
           areaVisible = true;
           areaPanel.paint(g);
        }
        
        if (exitActive)
        {
           exitVisible = true;
           exitPanel.paint(g);
        }
        
       // Painted last so the soft-key labels or the open menu list stay above everything else.
       if (!menuOpen)
            menu.paintLabels(this, g);
        else
            menu.paintMenu(this, g, menuIndex);
    }
   
    
   /**
    * Repaints the form into the buffer without flushing it to the display.
    */
   public final void refresh() 
   {
        drawScreen(graphics);
   
    }

   /** Marks this screen as the DTH card screen on view, each time it is shown. */
   protected void showNotify()
   {
        active = true;
        RechargeCanvas2.active = false;
        RechargeCanvas3.active = false;
   }

   /**
    * Sends the recharge with the saved card chosen under "Pay using", as the mobile saved-card
    * screen does: its last four digits and its expiry, with the subscriber id as the number.
    */
   private void submit()
   {
        // The expiry list is indexed two below the chosen card option, so option 2 reads the first
        // expiry. A 6-character value keeps only its first two and last two characters, so
        // "012345" is sent as "0145".
        String expiry = RechargeResponseHandler.cardExpiries[PaymentOptionScreen.chosenIndex - 2];
        if (expiry.length() == 6)
            expiry = expiry.substring(0, 2) + expiry.substring(4, 6);
        try {
            // Arguments come from the statics the field classes keep: trimmed subscriber id,
            // amount, operator label and CVV, plus characters 15 to 18 of the chosen card label.
            // Any exception from the controller call is shown as a dialog with its toString text.
            main.controller.sendRechargeRequest(Main.IMEI, MobileNumberCanvas.getMobileNumber().trim(),
                    RechargeAmountField.getText().trim(), OptionListCanvas.options[OptionListCanvas.selectedOption].trim(),
                    PaymentOptionScreen.options[PaymentOptionScreen.chosenIndex].substring(15, 19), expiry,
                    CardInputField.getText().trim());
        } catch (Exception e) {
            main.showDialog(e.toString());
        }
   }

    protected final void keyPressed(int keyCode) 
    {
        if (inputEnabled)
        {
            // Options are read before any branch so the up and down menu wrap uses the current
            // menu length.
            int len = menu.getOptions().length;
            menuItems = menu.getOptions();
            // Handle navigation
        if (keyCode == -7)
            {
                    if(!menuOpen)
                    {
                        if (focusIndex == 1 || focusIndex == 2 || focusIndex == 4) 
                        {
                            if(focusIndex==1)
                            {
                              subscriberIdField.keyPressed(-8);
                               
                            }
                            else if(focusIndex==2)
                            {
                              amountField.keyPressed(-8);
                            }
                           
                            else if(focusIndex==4)
                            {
                              cvvField.keyPressed(-8);
                            }
                            
                       }

                        else if (focusIndex == 0 || focusIndex == 3 || focusIndex == 5) 
                        {
                            exitActive = true;
                            inputEnabled = false;
                       }
                 }
                 else 
                 {
                            
            
                        menuOpen = false;
                        drawScreen(graphics);
                 
                }
            
          }  
        
        
        else if (keyCode == -2) {
                // Next field
                if (menuOpen) {
                    // Menu selection wraps; with five items, moving down from index 4 returns to
                    // 0.
                    menuIndex++;
                    if (menuIndex > len - 1)
                        menuIndex = 0;
                }
                
                else {
                    
                    
                    // Focus stops at 5. Each step down checks whether the new row falls below the
                    // screen height minus 30 and, if so, scrolls up one row. On a 320-high screen,
                    // moving from 4 to 5 with scrollY 18 gives 18 + 275 = 293 > 290, so scrollY
                    // becomes -37 and baseY -40.
                    if(focusIndex < 5)
                    {
                        
                        focusIndex++;
                        if (getHeight() - 30  < scrollY + ((focusIndex) * 55) || (getHeight() - 30) < baseY + ((focusIndex) * 55)) 
                        {
                            scrollY -= 55;
                            baseY -= 55;
                            scrolled = true;
                            repaint();

                         }
                   }
                   else
                   {
                      focusIndex = 5;
                   }
                }
                drawScreen(graphics);
            }
           
        
        
        
        
          else if (keyCode == -1) 
          {
                
                if (menuOpen) 
                {
                    // Wraps upward; from index 0 it jumps to the last option.
                    menuIndex--;
                    if (menuIndex < 0)
                        menuIndex = len - 1;
                }
                    else
                    {
                    if (focusIndex == 0) 
                    {
                        focusIndex = 0;
                    }
                    else 
                    {
                        focusIndex--;
                        // Three ways to scroll back down by one row. The first fires once scrolled
                        // and focus reaches 0. The second fires at exactly one step below the
                        // start (18 + 55 = 73, 15 + 55 = 70). The third fires when the focused row
                        // would sit above those tops. From scrollY -37, baseY -40, moving to focus
                        // 1 gives 18 < 73 and 15 < 70, so both return to 18 and 15.
                        if (scrolled  && scrollY + 55 > ((scrollY + ((focusIndex) * 55))) && baseY + 55 > ((baseY + ((focusIndex) * 55)))) 
                        {
                            scrollY += 55;
                            baseY += 55;
                            repaint();
                        } 
                            else if(scrolled && scrollY == 73 && baseY == 70)
                        {
                            scrollY += 55;
                            baseY += 55;
                            repaint();
                        }
                            else if(scrollY + ((focusIndex) * 55)< 73 && baseY + ((focusIndex) * 55) < 70)
                        
                        {
                            scrollY += 55;
                            baseY += 55;
                            repaint();
                        }
                    }
                }
                drawScreen(graphics);
          }
    
                
        else if (keyCode == -5) 
        { // Center key pressed
              // The chosen action runs after menuOpen is cleared, so any dialog or panel it starts
              // is drawn over the form rather than over the menu.
              if (menuOpen) 
              {
                    menuOpen = false;
                     switch (menuIndex) 
                    {
                        case 0: //Go
                         // Go only submits when focus is on the submit button; on any other stop
                         // it just closes the menu.
                         if(focusIndex==5)
                    {
                          // Checks run in form order and stop at the first failure, so each press
                          // shows at most one dialog and submit runs only when every check passes.
                          // Amounts "0", "00" and "000" are refused before the general amount
                          // check.
                          if (OptionListCanvas.options[OptionListCanvas.selectedOption].equals("Select"))
        
                            main.showDialog("Please Select Operator!");
			else if (MobileNumberCanvas.getMobileNumber().trim().length() == 0)
        
                            main.showDialog("Subscriber Id should not be empty!");
                        else if (MobileNumberCanvas.getMobileNumber().trim().length() < 10)
       
                            main.showDialog("Subscriber Id should be valid or should be 10 digits!");
                        else if (!Validator.isValidSubscriberId(MobileNumberCanvas.getMobileNumber().trim()))
       
                            main.showDialog(Validator.message);
                        else if (RechargeAmountField.getText().trim().length() == 0)	
                        
                            main.showDialog("Please enter a valid recharge amount!");
			else if (RechargeAmountField.getText().trim().equals("0") || RechargeAmountField.getText().trim().equals("00") || RechargeAmountField.getText().trim().equals("000"))
                            main.showDialog("Please enter a valid recharge amount!");
			else if (!Validator.isValidAmount(RechargeAmountField.getText().trim()))
                          
                            main.showDialog(Validator.message);
			else if(PaymentOptionScreen.options[PaymentOptionScreen.chosenIndex].equals("Select"))
        		
                            main.showDialog("Please Select Card!");
			else if (CardInputField.getText().trim().length() == 0)
                           
                              main.showDialog("Please enter the 3-digit CVV number!");
			else if (!Validator.isValidCvv(CardInputField.getText().trim()))
                            main.showDialog(Validator.message);
			else
                            submit();
			
                    }
                            break;
 
                         case 1: //Mobile Recharge: Showing Mobile Recharge Screen
                             main.showMobileRechargeScreen();
                             break;
                             
                        // The area panel is not painted here: the redraw at the end of keyPressed
                        // sees areaActive, paints it and marks it visible, after which keys go to
                        // it.
                        case 2:
                      
                            areaActive = true;
                            inputEnabled = false;
                            break;
                            
                        case 3:
                            Alert alert  = new Alert("Paytm", "Version 1.0", null, AlertType.INFO);
                            alert.setTimeout(Alert.FOREVER);
                            // Shows the version alert with no timeout, returning to this canvas
                            // once the user dismisses it.
                            AppConstants.mainInstance.setCurrDisp(alert, this);
                            break;
 
                        case 4:
                         exitActive = true;
                         inputEnabled = false;
                            break;
 
                      }
                } 
                
               else if (operatorSelector.active) 
               {
                   operatorChosen = true;
                    inputEnabled = false;
                    operatorSelector.popupOpen = true;
                    drawScreen(graphics);
                 
                } 
              
              else if (!cardSelector.highlighted)
              {
                 if(focusIndex==5)
                 {
			if (OptionListCanvas.options[OptionListCanvas.selectedOption].equals("Select"))
        
                            main.showDialog("Please Select Operator!");
			else if (MobileNumberCanvas.getMobileNumber().trim().length() == 0)
        
                            main.showDialog("Subscriber Id should not be empty!");
                        else if (MobileNumberCanvas.getMobileNumber().trim().length() < 10)
       
                            main.showDialog("Subscriber Id should be valid or should be 10 digits!");
                        else if (!Validator.isValidSubscriberId(MobileNumberCanvas.getMobileNumber().trim()))
       
                            main.showDialog(Validator.message);
                        else if (RechargeAmountField.getText().trim().length() == 0)	
                        
                            main.showDialog("Please enter a valid recharge amount!");
			else if (RechargeAmountField.getText().trim().equals("0") || RechargeAmountField.getText().trim().equals("00") || RechargeAmountField.getText().trim().equals("000"))
                            main.showDialog("Please enter a valid recharge amount!");
			else if (!Validator.isValidAmount(RechargeAmountField.getText().trim()))
                          
                            main.showDialog(Validator.message);
			else if(PaymentOptionScreen.options[PaymentOptionScreen.chosenIndex].equals("Select"))
        		
                            main.showDialog("Please Select Card!");
			else if (CardInputField.getText().trim().length() == 0)
                           
                              main.showDialog("Please enter the 3-digit CVV number!");
			else if (!Validator.isValidCvv(CardInputField.getText().trim()))
                            main.showDialog(Validator.message);
			else
                            submit();
			}
                 }
              
            else 
            {
                // Reached only when the card row is highlighted; it opens the card list and passes
                // later keys to it.
                cardChosen = true;
                inputEnabled = false;
               cardSelector.menuOpen = true;
                drawScreen(graphics);
               
            }
              
        }
            

          else if (keyCode == -6) 
          {
                // This key only opens the menu; it closes through the other soft key or by
                // choosing an item.
                if (!menuOpen) {
                    menuOpen = true;
                }
                drawScreen(graphics);
            }
       
            // --- Focused field routing ---
            if (subscriberIdField.highlighted) 
            {
                subscriberIdField.keyPressed(keyCode);
                 drawScreen(graphics);
            }
            if (amountField.focused)
             {
                amountField.keyPressed(keyCode);
                 drawScreen(graphics);
            }
           
            if (cvvField.focused) 
            {
                cvvField.keyPressed(keyCode);
                 drawScreen(graphics);
            }
        }
  
         else if (areaVisible) 
         {
             System.out.println("inside the keyAreaFlag");
             if (areaActive) 
             {
                    areaPanel.keyPressed(keyCode);
                        drawScreen(graphics);
              }
        }
         else if (exitVisible) {
            System.out.println("inside the keyExitFlag");
            if (exitActive) {
                  exitPanel.keyPressed(keyCode);
                   drawScreen(graphics);
            }
        }
         
         else if (operatorSelector.active) 
         {
                operatorSelector.keyPressed(keyCode);
             drawScreen(graphics);
    
         } 
         else if (cardSelector.highlighted) 
         {
                cardSelector.keyPressed(keyCode);
           drawScreen(graphics);
    
         } 
       
       
        // Always redraw after input
        drawScreen(graphics);
        flushGraphics();
    }

   
}
