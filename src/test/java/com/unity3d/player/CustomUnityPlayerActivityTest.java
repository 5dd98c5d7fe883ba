/*
 * Robolectric tests drive CustomUnityPlayerActivity through launch, lifecycle, key presses and
 * channel-specific UI. They check what reached middleClass by reading the log entries written
 * under the "middleClass" tag, which ShadowLog keeps in call order. The main looper is advanced by
 * hand so the delayed init can be timed to the millisecond. Two tests change global state first:
 * one rewrites the application's package name through reflection, and one temporarily sets
 * Build.VERSION.SDK_INT.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CustomUnityPlayerActivityTest {

    /** The calls the activity made on the SDK stand-in so far, one a line. */
    private static String sdkCalls() {
        StringBuilder calls = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("middleClass")) {
            // Keeps only the first word, which is the method name, so "onResume <activity>
            // <callback>" becomes "onResume".
            calls.append(item.msg.split(" ")[0]).append('\n');
        }
        return calls.toString();
    }

    /**
     * The index counts every entry under the tag in order, so index 1 is the second SDK call, such
     * as init after onResume.
     */
    private static String sdkLog(int index) {
        return ShadowLog.getLogsForTag("middleClass").get(index).msg;
    }

    /**
     * Masking lets a test check chosen system UI flags while ignoring any others on the decor
     * view.
     */
    private static int uiFlags(Activity activity, int mask) {
        return activity.getWindow().getDecorView().getSystemUiVisibility() & mask;
    }

    @Test
    public void launchStartsTheActivityAndInitsTheSdkAfterThreeSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent from the manifest must name this activity class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CustomUnityPlayerActivity.class.getName(), launch.getComponent().getClassName());

        long created = SystemClock.uptimeMillis();
        CustomUnityPlayerActivity activity = Robolectric.buildActivity(CustomUnityPlayerActivity.class, launch).setup().get();
        assertSame(activity, CustomUnityPlayerActivity.currentActivity);
        // With the default package name the content view stays empty, unlike the channel packages
        // used in serviceDialogOnChannel.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, uiFlags(activity, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        // This stops at created + 2999 ms, one short of three seconds, so init must not have run
        // yet.
        ShadowLooper.idleMainLooper(created + 2999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertEquals("onResume\n", sdkCalls());
        // One more millisecond reaches 3000 ms, and init runs then.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals("onResume\ninit\n", sdkCalls());
        // Both Activity arguments are this activity, followed by the flags true and false.
        assertEquals("init " + activity + " " + activity + " true false", sdkLog(1));
    }

    @Test
    public void lifecycleAndResultsReachTheSdk() {
        ActivityController<CustomUnityPlayerActivity> controller = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup();
        // RESULT_OK is -1 and a null intent prints as "null", which gives "7 -1 null".
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        // stop adds no SDK call, so the expected list goes straight from onPause to onDestroy.
        controller.pause().stop().destroy();
        assertEquals("onResume\nonActivityResult\nonPause\nonDestroy\n", sdkCalls());
        assertEquals("onActivityResult 7 -1 null", sdkLog(1));
    }

    @Test
    public void backGoesToOtherExitAndOtherKeysDoNot() {
        CustomUnityPlayerActivity activity = Robolectric.setupActivity(CustomUnityPlayerActivity.class);
        // BACK must be consumed (true) and call otherExit, while the A key adds nothing to the
        // log.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals("onResume\notherExit\n", sdkCalls());
    }

    private static String serviceDialogOnChannel(String packageName) {
        // Rewriting mPackageName on the base context's package info makes getPackageName return
        // the channel package for the activity set up next.
        ReflectionHelpers.setField(ReflectionHelpers.getField(RuntimeEnvironment.getApplication().getBaseContext(), "mPackageInfo"), "mPackageName", packageName);
        ViewGroup content = Robolectric.setupActivity(CustomUnityPlayerActivity.class).findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        View button = content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        // The button is 80 by 80 and anchored to the bottom-right corner.
        assertEquals("80x80 " + (Gravity.BOTTOM | Gravity.RIGHT), params.width + "x" + params.height + " " + params.gravity);
        assertEquals(R.drawable.applovin_ic_mediation_verve, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        // The click must have shown an AlertDialog, and the latest one is inspected.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("客服联系", dialog.getTitle().toString());
        return dialog.getMessage().toString();
    }

    @Test
    public void otherChannelsGetTheServiceButtonAndDialog() {
        // Each call builds a fresh activity: the vivo package must show the QQ contact and the
        // nearme package the email.
        assertTrue(serviceDialogOnChannel("com.gzxt.smgdmx.vivo").contains("客服QQ：10000000"));
        assertTrue(serviceDialogOnChannel("com.gzxt.smgdmx.nearme.gamecenter").contains("客服邮箱：support@mail.example"));
    }

    @Test
    public void belowApi19TheNavigationBarIsHiddenWithLowProfile() {
        CustomUnityPlayerActivity activity = Robolectric.setupActivity(CustomUnityPlayerActivity.class);
        int sdk = Build.VERSION.SDK_INT;
        // API 18 is faked only around hideNavigationBar, and finally restores the real level for
        // later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        try {
            activity.hideNavigationBar();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        int mask = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, uiFlags(activity, mask));
    }
}
