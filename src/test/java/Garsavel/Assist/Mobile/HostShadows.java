/*
 * Robolectric shadows that replace its default TabActivity, TabHost and TabSpec shadows with ones
 * that add no behaviour, so the real framework code of those classes runs, plus one that answers
 * the SDK-sandbox check with false. Each nested class is found through its @Implements target.
 * They share no state and need no order of calls, but they only take effect for tests whose
 * Robolectric configuration lists them.
 */
package Garsavel.Assist.Mobile;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * What the host (Robolectric, standing in for the phone) lacks for a TabActivity: its own TabActivity, TabHost
 * and TabSpec shadows never start the tab activities, and on SDK 35 a local activity start asks a package
 * manager call it does not serve. These shadows let the real TabActivity, TabHost and LocalActivityManager run.
 */
final class HostShadows {

    /**
     * Private constructor because the class only groups the nested shadows and is never
     * instantiated.
     */
    private HostShadows() {
    }

    /** Lets TabActivity keep its real tab host and local activities. */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    /** Lets every TabHost method run its real code. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
        /**
         * Robolectric injects the TabHost being built here, so the constructor shadow below can
         * forward to it.
         */
        @RealObject
        private TabHost realTabHost;

        @Implementation
        protected void __constructor__(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            // Passes all four constructor arguments to the real TabHost constructor on
            // realTabHost, so its real constructor body runs instead of the default shadow's
            // version.
            Shadow.invokeConstructor(TabHost.class, realTabHost, ClassParameter.from(Context.class, context),
                    ClassParameter.from(AttributeSet.class, attrs), ClassParameter.from(int.class, defStyleAttr),
                    ClassParameter.from(int.class, defStyleRes));
        }
    }

    /** Lets every TabSpec method run its real code. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** No activity of this app is an SDK-sandbox activity. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // Always false, so no intent is ever reported as an SDK-sandbox activity intent.
            return false;
        }
    }
}
