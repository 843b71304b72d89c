/*
 * No-op base for Application.ActivityLifecycleCallbacks: every lifecycle event has an empty
 * handler, so a subclass overrides only the events it cares about.
 */
package app.update.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Abstract even though every method has a body, so it must be subclassed before use.
 */
public abstract class ActivityCallbacksAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?): Unit = Unit

    override fun onActivityStarted(activity: Activity): Unit = Unit

    override fun onActivityResumed(activity: Activity): Unit = Unit

    override fun onActivityPaused(activity: Activity): Unit = Unit

    override fun onActivityStopped(activity: Activity): Unit = Unit

    /**
     * outState is non-null here, matching the platform callback signature.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle): Unit = Unit

    override fun onActivityDestroyed(activity: Activity): Unit = Unit
}
