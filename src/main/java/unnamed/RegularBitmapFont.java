/*
 * A BitmapFont whose constructor always passes spacing 0 to the superclass.
 */
package unnamed;

final class RegularBitmapFont extends BitmapFont {

    RegularBitmapFont(String fontPath, String charSet, int[] charWidths,
            int spacing) {
        super(fontPath, charSet, charWidths, 0);

    }

}
