package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws text from one horizontal strip image of glyphs. A character's slice is found by its index
 * in charMap, with its start taken from charOffsets and its width from charWidths.
 */
public class BitmapFont {
	/** Caches the base image and its color variants, keyed by color. */
	private Hashtable imageCache;

	/** The charMap is the string representing all the char in the bitmap font */
	private String charMap;
	
	/** The glyphHeight is the picture height. */
	private int glyphHeight;

	/** The spacing between letters inside a string. */
	private int letterSpacing;

	/** Vertical padding added when the string is anchored at the bottom. */
	private int verticalPadding = 2;

	/** Individual char width array */
	private int[] charWidths;

	/** The charOffsets is computed and used in the drawString method */
	private int[] charOffsets;

	public BitmapFont(String fontImageFile, String fontCharMap, int[] charWidth,
			int fontSpacing) {
		// Offsets are set before the image loads. If loading fails, the constructor returns early
		// and charMap and letterSpacing keep their defaults.
		setCharWidths(charWidth);

		Image fontImage;
		try {
			fontImage = Image.createImage(fontImageFile);
			glyphHeight = fontImage.getHeight();
			// The unrecoloured image is cached under key 0, which getColorVariant treats as the
			// base.
			cacheImage(fontImage, 0);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		charMap = fontCharMap;
		letterSpacing = fontSpacing;
	}
	
	/**
	 * Cache procedure using a hashtable. The key is a 0xAARRGGBB 
	 * integer representing the color and the alpha.
	 * @param image - The image to add in the cache (associated with the key)
	 * @param key
	 */
	private void cacheImage(Image image, int key) {
		if (imageCache == null) {
			imageCache = new Hashtable();
		}
		imageCache.put(new Integer(key), image);
	}

	/** The getColorVariant method create new pictures depending on the
	 * parameters. If its a new color than the color mask, the picture is
	 * slower to create, else, we return the old picture
	 */
	private Image getColorVariant(int color) {
		Image colorVariant = (Image) imageCache.get(new Integer(
				color));

		// Key 0 is never recoloured, so looking up the base cannot recurse.
		if (colorVariant == null && color != 0) {
			Image baseImage = getColorVariant(0);

			int w = baseImage.getWidth();
			int h = baseImage.getHeight();

			int[] pixels = new int[w * h];

			int rowOffset = 0;
			// Reads one row per call into pixels at offset row * w. With w = 100, row 3 starts at
			// index 300.
			for (int i = 0; i < h; i++) {
				baseImage.getRGB(pixels, rowOffset, w, 0, i, w, 1);
				rowOffset += w;
			}

			for (int i = 0; i < pixels.length; i++) {
				// Only opaque pure black pixels take the colour, and alpha is forced to ff. For
				// example, 0x00ff0000 becomes 0xffff0000. All other pixels keep their value.
				if (pixels[i] == 0xff000000) {
					pixels[i] = 0xff000000 | color;
				}
			}

			// Passing true keeps per-pixel alpha, so transparent background stays transparent.
			colorVariant = Image.createRGBImage(pixels, w, h, true);
			cacheImage(colorVariant, color);
		}

		return colorVariant;
	}

	/** 
	 * Set the charwidth array
	 * @param charwidth - The index is the position of the char in the char map
	 * 	and the value, it's width in pixels
	 */
	private void setCharWidths(int[] charwidth) {
		charWidths = charwidth;
		
		charOffsets = new int[charWidths.length];

		// Each offset is the sum of the widths before it. Widths {5,7,4} give offsets {0,5,12}.
		for (int i = 0; i < charOffsets.length; i++) {
			if (i == 0) {
				charOffsets[i] = 0;
			} else {
				charOffsets[i] = charOffsets[i - 1] + charWidths[i - 1];
			}
		}
	}
	/**
	 * drawString.
	 * @param graphics
	 * @param theString
	 * @param x
	 * @param y
	 * @param anchor
	 * @param colorMask
	 */
	public final void drawString(Graphics graphics, String theString, int x,
			int y, int anchor, int colorMask) {
		Image theImage = getColorVariant(colorMask);
		char[] chars = theString.toCharArray();
		int totalWidth = 0;
		int dx = x;
		int dy = y;

		for (char theChar : theString.toCharArray()) {
			// Characters missing from charMap are measured as the space glyph.
			int charIndex = charMap.indexOf(theChar);
			if (charIndex == -1) {
				charIndex = charMap.indexOf(' ');
			}

			if ((charIndex >= 0) && (charIndex < charWidths.length)) {
				totalWidth += charWidths[charIndex];
			}
		}

		// Spacing is counted once per character, including the last. Widths 5 and 7 with spacing 1
		// give 14.
		totalWidth = totalWidth + (theString.toCharArray().length * letterSpacing);
		if ((anchor & Graphics.LEFT) == Graphics.LEFT) {
			// nop
		} else if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
			dx = x - totalWidth;
		} else if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
			dx = x - (totalWidth / 2);
		}
		if ((anchor & Graphics.TOP) == Graphics.TOP) {
			// nop
		} else if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
			dy = y - (glyphHeight + verticalPadding);
		}

		int clipX = graphics.getClipX();
		int clipY = graphics.getClipY();
		int clipWidth = graphics.getClipWidth();
		int clipHeight = graphics.getClipHeight();
		int xOffset = 0;
		for (int i = 0; i < chars.length; i++) {
			int letterIndex = charMap.indexOf(chars[i]);
			if (letterIndex == -1) {
				letterIndex = charMap.indexOf(' ');
			}

			// Clip to one glyph cell, then draw the whole strip shifted left by that glyph's
			// offset so only its slice shows. clipRect intersects with the current clip, so the
			// saved clip is restored after each character.
			graphics.clipRect((dx + xOffset), dy, charWidths[letterIndex],
					glyphHeight);
			graphics
					.drawImage(theImage, (dx + xOffset) - charOffsets[letterIndex],
							dy, Graphics.LEFT | Graphics.TOP);
			xOffset = xOffset + charWidths[letterIndex] + letterSpacing;
			graphics.setClip(clipX, clipY, clipWidth, clipHeight);
		}
	}
}
