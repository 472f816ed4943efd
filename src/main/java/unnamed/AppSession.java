package unnamed;

/**
 * The app-wide task executor; delegate holds the main-thread handler that posts go through.
 */
public final class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    public final HandlerHolder delegate = new HandlerHolder();

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }
}
