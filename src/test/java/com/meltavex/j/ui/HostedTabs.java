package com.meltavex.j.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lets MainActivity host its tabs under Robolectric, as a phone does: a tab starts through
 * LocalActivityManager, whose launch checks for SDK-sandbox activities with a system context the
 * host lacks (the app has none, so the check is turned off), and the host answers getParent()
 * from a field of its own, which is given the parent the tab was attached to.
 */
public final class HostedTabs implements Application.ActivityLifecycleCallbacks {

    public static void enable() {
        // The real flags are wrapped so that only the sandbox check changes.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        // Flags reads this static field, so the change holds for every check made afterwards. Call
        // this before any tab starts.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        // The callbacks run for every activity the app starts from here on.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new HostedTabs());
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle state) {
        // mParent is set by attach, which runs before pre-create. The shadow therefore knows the
        // parent before the tab's own onCreate.
        shadowOf(activity).setParent(ReflectionHelpers.getField(activity, "mParent"));
    }

    /**
     * Only pre-create matters. These are here because the interface requires them.
     */
    public void onActivityCreated(Activity activity, Bundle state) {}
    public void onActivityStarted(Activity activity) {}
    public void onActivityResumed(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    public void onActivityDestroyed(Activity activity) {}
}
