/*
 * Hooks that mirror Application lifecycle events, each given the Application. onAttachBaseContext
 * also receives the base Context.
 */
package hf.sdk.shell.callback;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IAppication {
    void onCreate(Application application);

    void onAttachBaseContext(Application application, Context base);

    void onConfigurationChanged(Application application, Configuration newConfig);

    void onTerminate(Application application);
}
