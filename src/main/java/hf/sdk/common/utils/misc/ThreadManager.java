/*
 * Lazily creates one shared instance that owns a cached thread pool and passes runnables to it,
 * ignoring null ones. The pool makes new threads as needed and reuses idle ones.
 */
package hf.sdk.common.utils.misc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class ThreadManager {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile ThreadManager instance = null;
    private ExecutorService executor = Executors.newCachedThreadPool();
    private LinkedBlockingDeque<Object> mTaskQueue = new LinkedBlockingDeque<>();

    private ThreadManager() {
        this.init();
    }

    private void init() {
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }

        return instance;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            this.executor.execute(runnable);
        }
    }

    public void submit(Runnable runnable) {
        if (runnable != null) {
            // The returned Future is not kept, so an exception thrown by the task stays inside it
            // and does not reach the pool thread the way it does with execute.
            this.executor.submit(runnable);
        }
    }
}
