/*
 * Robolectric tests of the opt-in flow, started as an app starts it. A host activity calls
 * OptinApi.startOptinWithCallback, and the intent it started is used to build OptinActivity. Each
 * permission prompt is then answered by hand. Every OptinCallback report is recorded as
 * permission=status, and the first page is chosen by storing firebase_screens_order_q in
 * optin_prefs before starting. Static state in PreferencesManager and OptinApi is cleared before
 * and after each test, and Koin is stopped after each one, because every test builds a new
 * Application.
 */
package com.calldorado.optin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptinFlowTest {

    /**
     * Filled by the callback in the order of its reports, one entry per reported permission.
     */
    private final List<String> permissionResults = new ArrayList<>();

    @Before
    @After
    public void resetProcessState() {
        // The preferences singleton keeps the first context of the process.
        ReflectionHelpers.setStaticField(PreferencesManager.class, "instance", null);
        // The callback field is static; left set, it would carry one test's callback into the
        // next.
        OptinApi.callback = null;
    }

    @After
    public void endProcess() {
        // each test's Application starts Koin again
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Started the way the app starts it: OptinApi.startOptin from the app's activity. */
    private OptinActivity startOptin() {
        // A plain started activity is enough as host, since it only has to start OptinActivity for
        // a result.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OptinApi.startOptinWithCallback(host, 0, new OptinCallback() {
            @Override
            public void onPermissionResult(String permission, Status status) {
                permissionResults.add(permission + "=" + status);
            }
        });
        // Robolectric records started activities without launching them, so the recorded intent is
        // used to build OptinActivity here.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        OptinActivity optin = Robolectric.buildActivity(OptinActivity.class, intent).setup().get();
        // Lets posted work run so the first page is in place before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return optin;
    }

    /** Answers the permission prompt that is open and returns what it asked for. */
    private List<String> answer(OptinActivity optin, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(optin).getLastRequestedPermission();
        // One result for each requested permission, all alike: every one granted or every one
        // denied.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Also granted in the shadow application, so later permission checks made by the flow
            // see the grant.
            shadowOf(optin.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // as Activity.dispatchRequestPermissionsResult delivers it
        ReflectionHelpers.setField(Activity.class, optin, "mHasCurrentPermissionsRequest", false);
        // Called directly with the recorded request code and permissions, on the path a real
        // delivery takes.
        optin.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so the test can check which group was asked, in request order.
        return Arrays.asList(request.requestedPermissions);
    }

    @Test
    public void acceptOnWelcomeStoresConsentAndAsksPermissionGroupsInOrder() {
        OptinActivity optin = startOptin();
        // With no page order stored, the flow opens on WelcomePage.
        assertEquals("WelcomePage", optin.getTopPage().getPageTag());

        // Accepting stores both consent flags and starts the permission prompts.
        optin.getTopPage().requireView().findViewById(R.id.content_accept_btn).performClick();

        SharedPreferences prefs = optin.getSharedPreferences("optin_prefs", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("optin_eula_accepted", false));
        assertTrue(prefs.getBoolean("optin_pp_accepted", false));
        // Phone permissions come first, then the call log, then contacts, each group denied here.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ANSWER_PHONE_CALLS), answer(optin, false));
        assertEquals(Arrays.asList(Manifest.permission.READ_CALL_LOG), answer(optin, false));
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), answer(optin, false));
        // Each denied group yields one report, named by its first permission, with the
        // never-ask-again status.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE + "=STATUS_NEVER_ASK_AGAIN",
                Manifest.permission.READ_CALL_LOG + "=STATUS_NEVER_ASK_AGAIN",
                Manifest.permission.READ_CONTACTS + "=STATUS_NEVER_ASK_AGAIN"), permissionResults);
        // the permissions answered, the flow goes on to the next page of the order
        assertEquals("OverlayPage", optin.getTopPage().getPageTag());
    }

    @Test
    public void locationPageReportsItsGrantAndAsksBackgroundLocationAfterwards() {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("optin_prefs", Context.MODE_PRIVATE).edit()
                .putString("firebase_screens_order_q", "location").commit();
        OptinActivity optin = startOptin();
        assertEquals("LocationPage", optin.getTopPage().getPageTag());

        // The page's call-to-action asks for coarse and fine location together.
        optin.getTopPage().requireView().findViewById(R.id.optin_theme_cta_btn).performClick();

        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                answer(optin, true));
        // Only coarse location is reported, though both were granted.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION + "=STATUS_GRANTED"), permissionResults);
        // The grant is also kept in optin_prefs.
        assertTrue(optin.getSharedPreferences("optin_prefs", Context.MODE_PRIVATE).getBoolean("location_permission_given", false));
        // Background location is asked in a separate, later prompt, denied here.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_BACKGROUND_LOCATION), answer(optin, false));
        // the last page answered, the opt-in ends
        assertTrue(optin.isFinishing());
    }

    @Test
    public void notificationPageAsksForNotificationsAndEndsOnTheAnswer() {
        ApplicationProvider.getApplicationContext().getSharedPreferences("optin_prefs", Context.MODE_PRIVATE).edit()
                .putString("firebase_screens_order_q", "notification").commit();
        OptinActivity optin = startOptin();
        assertEquals("NotificationPage", optin.getTopPage().getPageTag());
        // the page's own title, not the location page's
        TextView title = optin.getTopPage().requireView().findViewById(R.id.optin_theme_body_title);
        assertEquals(optin.getString(R.string.z), title.getText().toString());

        optin.getTopPage().requireView().findViewById(R.id.optin_theme_cta_btn).performClick();

        // The notification page asks for POST_NOTIFICATIONS alone and finishes on that answer,
        // granted here.
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), answer(optin, true));
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS + "=STATUS_GRANTED"), permissionResults);
        assertTrue(optin.isFinishing());
    }

    @Test
    @Config(application = Application.class)
    public void optinIsDecidedWithoutAFirebaseApp() {
        // With the default FirebaseApp and the Remote Config singleton cleared, and the plain
        // Application configured above, the decision runs as if Firebase had never been set up.
        ReflectionHelpers.setStaticField(FirebaseApp.class, "defaultApp", null);
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Even without Firebase, the opt-in is still decided as shown.
        assertTrue(OptinApi.shouldShowOptin(host));
    }
}
