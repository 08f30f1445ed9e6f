/*
 * BitmapFont subclass whose constructor forwards its arguments, always passing 0 as spacing.
 */
package unnamed;

final class SmallFont extends BitmapFont {
    SmallFont(String resourcePath, String charset, int[] widths, int spacing) {
        super(resourcePath, charset, widths, 0);
    }
}
