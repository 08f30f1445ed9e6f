/*
 * Provides a drop-down chooser over AppConstants.circleNames. paint shows the chosen entry on a
 * bar image and, when focused and expanded, a box of four rows starting at topIndex with the
 * selected row highlighted. keyPressed reacts only while AreaScreen.areaChosen is set: up and down
 * move selectedIndex, and when scrolled is set they also shift topIndex and selectedY. Fire stores
 * selectedIndex into the static selectedOption unless the entry reads "Select", then clears
 * areaChosen, sets inAreaDialog and collapses the list. paint also sets scrolled once index 4 is
 * highlighted.
 */
package unnamed;

import com.alberix.paytm.ui.Main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionMenuCanvas extends Canvas
{

	private Font font =	null;
	public	boolean	focused	= false;
    private	int				posX		=	3;
    private	int				posY		=	3;
    private	Image			image;
    /**
     * Read by paint to show the list; fire clears it.
     */
    public	boolean			expanded	=	false;

    /**
     * Refers to the shared circleNames array; assignment does not copy it.
     */
    public	String[]			options		=	null;
    private	int				itemHeight	=	0;
    /**
     * Loop counter for paint, kept as a field.
     */
    private	int				rowIndex	=	0;
    /**
     * Arrow y offset: the key handlers shift it, and paint resets it to posY for indices 1 to 3.
     */
    private	int				selectedY	=	0;
    /**
     * First option index shown in the expanded list; starting at 1 leaves index 0 out of the first
     * view.
     */
    private	int				topIndex	=	1;
    /**
     * While true, the down key moves the window with topIndex++.
     */
    private	boolean			scrolled	=	false;
    /**
     * Highlighted entry: kept at most len-1 by the down-key clamp, and the up key stops at 1.
     */
    private	int				selectedIndex	=	0;
    /**
     * Static committed index, shown by paint in the collapsed bar and shared by every instance.
     */
    public	static int		selectedOption	=	0;
    

    public OptionMenuCanvas(Main mObj, int id)
    {		
	        font = AppConstants.plainFont;
	        image =	ImageRegistry.getInstance().getWhiteBarDropDownImage();
	        int	w =	getWidth(),	h =	font.getHeight();
	        for( int i=0; i<=AppConstants.circleNames.length; i++)
				{
			  	// Every pass assigns the same array, so the net effect is a single assignment.
			  	options = AppConstants.circleNames;
				}
	        
    }

    public final void setPosition(int x, int y)
    {
        posX = x;
        posY = y;
    }

  public final void keyPressed(int keyCode)
    {
        int len = options.length;
        System.out.println("inside before key: "+keyCode);
        // Key presses are ignored unless the area dialog has set areaChosen.
        if (com.alberix.paytm.ui.AreaScreen.areaChosen) {
        System.out.println("inside key: "+keyCode);
        	
            switch (keyCode)
            {

                case -2: // down key
                {
                        // e.g. with len 5, index 4 steps to 5, is clamped back to 4 and scrolled
                        // is cleared, so topIndex stays put.
                        if(selectedIndex < len){
                            selectedIndex++;
                        }
                        // Stepping past the end clamps to the last entry and clears scrolled,
                        // so the view does not scroll further.
                        if(selectedIndex == len){
                            scrolled =	false;
                            selectedIndex =	len-1;
                        }
                        if( scrolled )
                        {	topIndex++;
                            // With more than 15 options selectedY moves 2 px per step, since both
                            // branches add 2; otherwise it moves 10.
                            if (options.length > 15) {
                                if((selectedIndex%2)==0)
                                {
                                    selectedY += 2;
                        }
                            else
                            {
                                selectedY += 2;
                            }
                            } else {
                                selectedY += 10;
                            }
                     }
                    break;
                }
                case -1: // up key
                {
                    // The up key stops at index 1, so index 0 is never reached this way.
                    if(selectedIndex > 1)
                        selectedIndex -- ;
                    // The assignment inside the condition sets scrolled to true above index 3
                    // and false otherwise. Only in the first case does the window scroll back,
                    // e.g. going from index 5 to 4 decrements topIndex.
                    if( (selectedIndex > 3) ? ( scrolled =	true ) :	( scrolled	= false)	)
                    {   topIndex--;
                        // Same step sizes as the down key, subtracted.
                        if (options.length > 15) {
                            if((selectedIndex%2)==0)
                            {
                            selectedY -= 2;
                        }
                            else
                            {
                            selectedY -=  2;
                            }
                        } else {
                            selectedY -= 10;
                        }
                    }
                    break;
                }
                case -5: // fire key
                {
                	/* If selected city is "Select", it will just "return"
                	 * without doing anything
                	 */
                	if(!options[selectedIndex].trim().equals("Select"))
                	{
                	selectedOption = selectedIndex;
                	System.out.println("option: "+options[selectedOption]);
                    // Clearing areaChosen makes keyPressed ignore keys until it is set again.
                    com.alberix.paytm.ui.AreaScreen.areaChosen = false;
                    com.alberix.paytm.ui.AreaScreen.inAreaDialog = true;
                	expanded = false;
                	}	
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        }

    private static void drawHighlight(Graphics gfx, int x, int y, int w, int	h)
    {
        // Fills 15 px narrower than w and inset 2 px top and bottom, e.g. w 150, h 20 gives 135 by
        // 16 at y+2.
        gfx.setColor( 0xFD9500 );
        gfx.fillRect( x, y+2,	w-15, h-4);
    }

    private	void drawArrow(Graphics	gfx, int x,	int	y, int w, int h)
    {
        gfx.setColor(0xFFFFFF);
        // getWidth here is the inherited Canvas width; on a 320-px canvas the 11 by 16 block sits
        // 60 px right of x, otherwise 20, and w and h are not used.
        if (getWidth() == 320) {
            gfx.fillRect(x+60, y+24, 11, 16);
        }
        else
        {
            gfx.fillRect(x+20, y+24, 11, 16);

        }
    }

    public final void paint(Graphics gfx)
    {
        gfx.drawImage( image, posX,	posY,	Graphics.TOP | Graphics.LEFT );
        gfx.setFont( font );
        if(!	focused	)
        {
            gfx.setColor( 0x000000 );
            gfx.drawString( options[selectedOption],posX+5, posY, Graphics.TOP | Graphics.LEFT );
		}
        else
            if(	focused	)
            {
                gfx.setColor( 0xFD9500 );
                gfx.drawString( options[selectedOption], posX+5,	posY, Graphics.TOP | Graphics.LEFT );
                if( expanded )
                {
                    // Box starts 3 px left of the bar and 20 below it, is 50 px wider than the
                    // image and 80 tall, room for four 20-px rows.
                    int	x =	posX-3, y =	posY+20, w = image.getWidth()+50, h	= 80;

                    gfx.setColor(0x808080);
                    gfx.fillRect( x, y, w, h );
                    gfx.setColor( 0xD3D3D3 );
                    // A 2-px grey border is left around the light fill.
                    gfx.fillRect( x+2, y+2, w-4, h-4 );
                    gfx.setColor(0x808080);
                    // Scroll-track column, placed by the same 320-px width rule as the arrow.
                    if (getWidth() == 320) {
                     gfx.fillRect(w+60, y+2, 10, h-4);
                    } else {
                            gfx.fillRect(w+20, y+2, 10, h-4);
                    }
                    itemHeight = 20;

                    rowIndex = topIndex;
                    // Draws rows topIndex to topIndex+3, so options must hold at least topIndex+4
                    // entries.
                    while( rowIndex < topIndex+4)
                    {
                        if( rowIndex ==	selectedIndex )
                        {
                            // Indices 1 to 3 highlight at selectedIndex*20 below posY; index 4
                            // highlights at 80 and sets scrolled so the next down press moves the
                            // window.
                            if( selectedIndex >	0 && selectedIndex < 4 )
                            {
                                drawHighlight( gfx,	posX,	posY+(selectedIndex*itemHeight),	image.getWidth()+50,	itemHeight);
                                selectedY  = posY;
                                drawArrow(	gfx, image.getWidth()+50, selectedY, 13, 16);
                            }
                            if( selectedIndex == 4 )
                            {
                                drawHighlight( gfx,	posX,	posY+(selectedIndex*itemHeight),	image.getWidth()+50,	itemHeight);
                                drawArrow(	gfx, image.getWidth()+50, selectedY, 13, 16);
                                scrolled =	true;
                            }
                            // Once the window has scrolled, the highlight stays on the bottom row
                            // at posY+80.
                            if( topIndex > 1 && topIndex < options.length)
                            {
                                drawHighlight( gfx,	posX,	posY+(4*itemHeight),	image.getWidth()+50,	itemHeight);
                                drawArrow(	gfx, image.getWidth()+50, selectedY, 13, 16);
                            } 
                            gfx.setColor( 0x000000 );
                        } 
                        else
                        {
                            gfx.setColor( 0x000000 );
                        }
                        // Scrolled rows sit at (rowIndex+1-topIndex)*20, e.g. topIndex 3 and
                        // rowIndex 5 give 60; otherwise at rowIndex*20, so index 4 is at 80.
                        if(topIndex>1 && topIndex < options.length) 
                        {
                            gfx.drawString( options[rowIndex], posX+5,	posY+((rowIndex+1-topIndex)*itemHeight),	Graphics.TOP | Graphics.LEFT );
                        } 
                        else 
                        {
                            gfx.drawString( options[rowIndex], posX+5,	posY+(rowIndex*itemHeight),	Graphics.TOP | Graphics.LEFT );
                        }
                        ++ rowIndex;
                    }
                }
            }
    }
}
