package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs the unlock prompt's callbacks on the main thread.
 */
public final class PromptCallback implements Executor {
    @Override
    public void execute(Runnable command) {
        AsyncUtils.runOnMainThread(command);
    }
}
