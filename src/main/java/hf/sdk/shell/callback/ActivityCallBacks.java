/*
 * A composite IActivityCallback that passes each activity lifecycle, result and input event to
 * every registered callback, in the order they were registered. Callbacks join through
 * addActivityCallBack, which skips nulls and duplicates. Each forwarding method walks the list and
 * wraps every call in its own try/catch, so an Exception from one callback is logged under the
 * "hf_sdk" tag and the remaining callbacks still run. The list is a plain ArrayList with no
 * locking. Registration must not happen from inside a dispatched event, because the iterator's
 * next() sits outside the try and would throw ConcurrentModificationException out of the dispatch.
 */
package hf.sdk.shell.callback;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import hf.sdk.common.utils.misc.FLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityCallBacks implements IActivityCallback {
    /**
     * The ArrayList keeps insertion order, which fixes the order in which every event reaches the
     * callbacks.
     */
    private List<IActivityCallback> activityCallbacks = new ArrayList<>();

    public ActivityCallBacks() {
    }

    /**
     * Duplicates are judged by equals through contains. For example, adding A, then B, then A
     * again leaves [A, B], so A is notified once per event.
     */
    public void addActivityCallBack(IActivityCallback hfActivityCallback) {
        if (this.activityCallbacks == null) {
            this.activityCallbacks = new ArrayList<>();
        }

        // Together the two checks mean a null argument is never stored. That lets the forwarding
        // loops call each element without a null check of their own.
        if (!this.activityCallbacks.contains(hfActivityCallback) && hfActivityCallback != null) {
            this.activityCallbacks.add(hfActivityCallback);
        }

    }

    /**
     * This method shows the pattern every forwarding method in the class repeats. It iterates the
     * list in order, calls the same method on each callback with the arguments unchanged, and
     * catches failures one callback at a time.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                // The try/catch sits around each single call, so one throwing callback cannot keep
                // the later ones from receiving the result. Only Exception is caught, so an Error
                // still escapes and ends the loop.
                try {
                    activityCallback.onActivityResult(activity, requestCode, resultCode, data);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }

    /**
     * The interface methods return void, so no callback can consume the back press. Every
     * registered callback sees it, whatever the earlier ones did.
     */
    @Override
    public void onBackPressed(Activity activity) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                try {
                    activityCallback.onBackPressed(activity);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                try {
                    activityCallback.onConfigurationChanged(activity, newConfig);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }

    @Override
    public void onStart(Activity activity) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                try {
                    activityCallback.onStart(activity);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }

    @Override
    public void onPause(Activity activity) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                try {
                    activityCallback.onPause(activity);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }

    @Override
    public void onResume(Activity activity) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                try {
                    activityCallback.onResume(activity);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                try {
                    activityCallback.onNewIntent(activity, intent);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }

    /**
     * The permissions and grantResults arrays are passed as the same references to each callback.
     * If one callback changes an element, later callbacks see the change.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                try {
                    activityCallback.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }

    @Override
    public void onStop(Activity activity) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                try {
                    activityCallback.onStop(activity);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                try {
                    activityCallback.onDestroy(activity);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                try {
                    activityCallback.onRestart(activity);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }

    /**
     * Like every forwarder here, this does nothing when no callback is registered. Events that
     * arrive before registration are dropped and are not replayed later.
     */
    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (this.activityCallbacks != null) {
            Iterator<IActivityCallback> iterator = this.activityCallbacks.iterator();

            while(iterator.hasNext()) {
                IActivityCallback activityCallback = iterator.next();

                try {
                    activityCallback.onWindowFocusChanged(activity, hasFocus);
                } catch (Exception e) {
                    FLogger.e("hf_sdk", e.getMessage());
                }
            }

        }
    }
}
