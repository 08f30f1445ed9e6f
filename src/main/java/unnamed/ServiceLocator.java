/*
 * Creates one RequestWorker on the first getService call, then returns that same instance.
 */
package unnamed;

public final class ServiceLocator {

    private static RequestWorker service = null;

    public static RequestWorker getService() {
        if (ServiceLocator.service == null)
            ServiceLocator.service = new RequestWorker();
        return ServiceLocator.service;
    }
}
