/*
 * A drop-down selector over a list of provider names. When collapsed it draws the chosen option
 * over a background bar. When active with popupOpen set, it also draws a four-row window of
 * options starting at firstVisible and highlights selectedIndex. Keys move the selection only
 * while one of three other screens' static selection flags is set; OK stores the choice, clears
 * that flag, re-enables that screen's keys and closes the popup. paint and keyPressed share the
 * scroll state: paint sets scrolled when the fourth row is selected, and the next Down then shifts
 * the window.
 */
package unnamed;

import com.alberix.paytm.ui.Main;
import com.alberix.paytm.ui.RechargeCanvas;
import com.alberix.paytm.ui.RechargeCanvas2;
import com.alberix.paytm.ui.RechargeCanvas3;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionListCanvas extends Canvas {
	private Main app;
	private Font font = null;

	public boolean active = false;
	
	private int x = 3;
	
	private int y = 3;

	private Image background;

	public boolean popupOpen = false;

	/**
	 * Static, like selectedOption below, so other screens can read the list and the confirmed
	 * choice without holding an instance.
	 */
	public static String options[] = null;
	
	private int itemHeight = 0;
	
	private int i=0;
	
	private int selectedIndex = 0;
	
	/**
	 * Vertical position passed to drawScrollArrow; each scrolling Down or Up moves it by 2 px for
	 * lists over 15 items, otherwise by 20.
	 */
	private int offsetY=0;	
	/**
	 * Index of the top row of the four-row popup window; option 0 is not shown while this is 1.
	 */
	private int firstVisible = 1;
	/**
	 * Set when the selection sits on the window's bottom row, so the next Down moves the window
	 * instead of the highlight.
	 */
	private boolean scrolled = false;
	
	public static int selectedOption = 0;
	
	public OptionListCanvas(Main main,int x1) {
		app = main;
		font = AppConstants.plainFont;
		background = ImageRegistry.getInstance().getWhiteBarDropDownImage();
		getWidth();
		font.getHeight();		
		// Every pass assigns the same array reference, so options ends up as the provider-name
		// list.
		for(int x= 0; x <= AppConstants.dthProviderNames.length;x++){		
			options = AppConstants.dthProviderNames;
		}
			

	}

	public final void setPosition(int posX, int posY) {
		x = posX;
		y = posY;
	}

	public final void keyPressed(int keyCode) {
		int total = options.length;

		// The three branches differ only in which screen's flags they clear and which screen they
		// refresh. The first flag found true wins, and when none is set, keys are ignored.
		if(com.alberix.paytm.ui.RechargeCanvas3.operatorSelecting == true){			
			
			switch (keyCode) {

			case -2:// Down
				// Down stops at the last index: with 6 options, 5 goes to 6 and is reset to 5.
				if(selectedIndex<total)
				{				
					selectedIndex = selectedIndex+1;
				}	
				// Reaching the bottom clears scrolled so the window does not scroll past the end.
				if (selectedIndex == total) {							
					scrolled = false;
					selectedIndex = total-1;
				}	
				// While scrolled is set, the window moves down one row and offsetY moves the scroll
				// thumb: 2 px for lists over 15 items, otherwise 20.
				if(scrolled){
					firstVisible = firstVisible+1;
					if(options.length >15){
						if(selectedIndex%2==0){
							offsetY=offsetY + 2;
						}else{
							offsetY=offsetY + 2;
						}
					}
					else{
						offsetY=offsetY + 20;	
					}

				}	
				break;
			case -1:// Up
				// Up stops at index 1, so index 0 can only be the starting selection.
				if(selectedIndex>1)
				{
					selectedIndex = selectedIndex - 1;                  
				}	
				// Up scrolls the window only while selectedIndex stays above 3.
				if (selectedIndex > 3) {					
					scrolled = true;
				}
				else{
					scrolled = false;
				}
				if(scrolled){
					firstVisible = firstVisible-1;
					if(options.length >15){
						if(selectedIndex%2==0){
							offsetY=offsetY - 2;
						}else{
							offsetY=offsetY - 2;
						}
					}
					else{
						offsetY=offsetY - 20;
					}

				}
				break;

			case -5:
				if(!options[selectedIndex].trim().equals("Select")){	// when no option is selected and still if the user presses OK. no action is taken.
					// paint shows options[selectedOption] in the collapsed field, so the confirmed
					// choice appears there once the popup closes.
					selectedOption = selectedIndex;
					System.out.println("option: "+options[selectedOption]);
					RechargeCanvas3.operatorSelecting = false;
					
					RechargeCanvas3.keysEnabled = true;
					popupOpen = false;
				}
				break;	
			default:				
				break;
			}
		}else if(com.alberix.paytm.ui.RechargeCanvas.operatorChosen == true){
			
			
			switch (keyCode) {

			case -2:// Down
				if(selectedIndex<total)
				{				
					selectedIndex = selectedIndex+1;
				}	
				if (selectedIndex == total) {							
					scrolled = false;
					selectedIndex = total-1;
				}	
				if(scrolled){
					firstVisible = firstVisible+1;
					if(options.length >15){
						if(selectedIndex%2==0){
							offsetY=offsetY + 2;
						}else{
							offsetY=offsetY + 2;
						}
					}
					else{
						offsetY=offsetY + 20;	
					}

				}	
				break;
			case -1:// Up
				if(selectedIndex>1)
				{
					selectedIndex = selectedIndex - 1;                  
				}	
				if (selectedIndex > 3) {					
					scrolled = true;
				}
				else{
					scrolled = false;
				}
				if(scrolled){
					firstVisible = firstVisible-1;
					if(options.length >15){
						if(selectedIndex%2==0){
							offsetY=offsetY - 2;
						}else{
							offsetY=offsetY - 2;
						}
					}
					else{
						offsetY=offsetY - 20;
					}

				}
				break;

			case -5:
				if(!options[selectedIndex].trim().equals("Select")){	// when no option is selected and still if the user presses OK. no action is taken.
					selectedOption = selectedIndex;
					System.out.println("option: "+options[selectedOption]);
					RechargeCanvas.operatorChosen = false;
					
					RechargeCanvas.inputEnabled = true;
					popupOpen = false;
					app.dthRechargeSavedCardScreen.refresh();
				}
				break;	
			default:				
				break;
			}
			
			
		}else if(com.alberix.paytm.ui.RechargeCanvas2.operatorChosen == true){
			
			
			switch (keyCode) {

			case -2:// Down
				if(selectedIndex<total)
				{				
					selectedIndex = selectedIndex+1;
				}	
				if (selectedIndex == total) {							
					scrolled = false;
					selectedIndex = total-1;
				}	
				if(scrolled){
					firstVisible = firstVisible+1;
					if(options.length >15){
						if(selectedIndex%2==0){
							offsetY=offsetY + 2;
						}else{
							offsetY=offsetY + 2;
						}
					}
					else{
						offsetY=offsetY + 20;	
					}

				}	
				break;
			case -1:// Up
				if(selectedIndex>1)
				{
					selectedIndex = selectedIndex - 1;                  
				}	
				if (selectedIndex > 3) {					
					scrolled = true;
				}
				else{
					scrolled = false;
				}
				if(scrolled){
					firstVisible = firstVisible-1;
					if(options.length >15){
						if(selectedIndex%2==0){
							offsetY=offsetY - 2;
						}else{
							offsetY=offsetY - 2;
						}
					}
					else{
						offsetY=offsetY - 20;
					}

				}
				break;

			case -5:
				if(!options[selectedIndex].trim().equals("Select")){	// when no option is selected and still if the user presses OK. no action is taken.
					selectedOption = selectedIndex;
					System.out.println("option: "+options[selectedOption]);
					RechargeCanvas2.operatorChosen = false;
					
					RechargeCanvas2.keysEnabled = true;
					popupOpen = false;
					app.dthRechargeNewCardScreen.refresh();
				}
				break;	
			default:				
				break;
			}		
			
			
		}
		

	}
	/**
	 * Fills a bar that starts 2 px below the row top, is 4 px shorter than the row and ends 15 px
	 * short of width.
	 */
	private static void drawHighlight(Graphics g, int x, int y, int width, int height) 
	{
		g.setColor(16618752);
		g.fillRect(x, y + 2, width-15, height - 4);
	}

	/**
	 * Draws the scroll thumb as a white block 13 px wide and height tall at x, starting 55 px
	 * above y, which callers pass as offsetY.
	 */
	private void drawScrollArrow(Graphics g, int x, int y, int width, int height) 
	{
		g.setColor(16777215);
		getWidth();
		g.fillRect(x, y-55, 12+1, height);
	}
	
	public final void paint(Graphics g) {

		g.drawImage(background, x, y, Graphics.LEFT | Graphics.TOP);
		g.setFont(font);
		
		// Collapsed, the selected option is drawn in black when inactive and in the highlight
		// color when active.
		if (!active) {
			g.setColor(0);
			g.drawString(options[selectedOption], x+5, y, Graphics.LEFT | Graphics.TOP);
		}else if (active) {
			g.setColor(16618752);
			g.drawString(options[selectedOption], x + 5, y, Graphics.LEFT | Graphics.TOP);	
			
			if (popupOpen) 
			{
				// The popup starts 20 px below the field. It is 80 px tall, which fits four 20 px
				// rows, and 50 px wider than the bar, with a 10 px track at the right.
				int width = 0;
				int height = 0;
				int tempY= y + 20;	
				width = background.getWidth() + 50 ;
				height = 80 ;
				int popUpX = x-3;
				
				// popup border, body and scroll bar track
				g.setColor(0x808080);
				g.fillRect(popUpX, tempY, width, height);
				
				g.setColor(0xD3D3D3);
				g.fillRect(popUpX +2, tempY + 2, (width - 4), height - 4);				
					
				g.setColor(0x808080);
				g.fillRect(width, tempY + 2, 10, height - 4);

				
				itemHeight =20;
				
				// Reads options[firstVisible] through options[firstVisible + 3], so the list needs
				// at least firstVisible + 4 entries or an ArrayIndexOutOfBoundsException is
				// thrown.
				for (i = firstVisible; i < firstVisible+4; i++) {							
													
					if (i != selectedIndex) {
						g.setColor(0);
					} else {
						// In the unscrolled window, rows 1 to 3 are highlighted at their own
						// position: selectedIndex 2 gives y + 40.
						if(i >0 && i < 4){									
							drawHighlight(g, x, y + (selectedIndex * itemHeight),
									background.getWidth() + 50, itemHeight);
							drawScrollArrow(g, background.getWidth() + 50, offsetY, 13, 16);
						}
						// Selecting the fourth row sets scrolled, so the next Down advances
						// firstVisible instead of moving the highlight out of the box.
						if(i ==4){
							drawHighlight(g, x, y + (selectedIndex * itemHeight),
									background.getWidth() + 50, itemHeight);
							drawScrollArrow(g, background.getWidth() + 50, offsetY, 13, 16);
							scrolled = true;
						}											
						
						
						// Once the window has scrolled, the highlight stays on the bottom row at y
						// + 80.
						if(firstVisible >1 && firstVisible < options.length){
								drawHighlight(g, x, y + (4 * itemHeight),
									background.getWidth() + 50, itemHeight);
								drawScrollArrow(g, background.getWidth() + 50, offsetY, 13, 16);
						}
					}
					
				
					// Scrolled rows are placed by their position in the window. With firstVisible
					// 3, option 3 is drawn at y + 20 and option 6 at y + 80; unscrolled, option i
					// is drawn at y + i * 20.
					if(firstVisible >1 && firstVisible < options.length ){							
						g.setColor(0);
						g.drawString(options[i], x+5, y+(((i+1)-firstVisible)*itemHeight), Graphics.LEFT | Graphics.TOP);
					}else{
						g.setColor(0);
						g.drawString(options[i], x+5, +y+i*itemHeight, Graphics.LEFT | Graphics.TOP);
					}
				}
				
			}
		}
	}
}
