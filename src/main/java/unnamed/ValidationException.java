/*
 * Checked exception whose constructor takes a length and a limit but keeps neither.
 */
package unnamed;

public final class ValidationException extends Exception {

    public ValidationException(int length, int maxLength) {
    }
}
