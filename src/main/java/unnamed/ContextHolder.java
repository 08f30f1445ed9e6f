/*
 * Creates one shared RequestQueue on the first synchronized call and returns it afterwards.
 */
package unnamed;

public final class ContextHolder {
    private static RequestQueue instance = null;

    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }
}
