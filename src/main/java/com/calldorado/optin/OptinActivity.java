/*
 * Hosts the opt-in flow. It builds an ordered list of pages from the screen order held by
 * PreferencesManager, keeps only pages whose shouldShow passes, and shows them one at a time
 * through nextPage, which swaps the fragment in a single container. addPage and removePage put
 * extra fragments on the back stack, and getTopPage reads from that stack. Finishing goes through
 * finishOptin, which packs the drop-out step, the source, the third-party list and the consent
 * flags into the result Intent. Nothing finishes while the consent dialog is open. The static
 * fields and callback in OptinApi are shared with the launching code.
 */
package com.calldorado.optin;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.calldorado.optin.helperInterfaces.PermissionLogicHandlerInterface;
import com.calldorado.optin.lists.PageList;
import com.calldorado.optin.lists.ThirdPartyList;
import com.calldorado.optin.model.ThirdParty;
import com.calldorado.optin.pages.BasePage;
import com.calldorado.optin.pages.ChinesePage;
import com.calldorado.optin.pages.LocationPage;
import com.calldorado.optin.pages.NotificationPage;
import com.calldorado.optin.pages.OverlayPage;
import com.calldorado.optin.pages.WelcomePage;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class OptinActivity extends FragmentActivity implements PermissionLogicHandlerInterface, PreferencesManager.FirebaseRemoteConfigListener {

    private static final String TAG = "OptinActivity";

    /**
     * View looked up by R.id.W. addPage uses its id, and ensureContainer looks it up again if it
     * is still null.
     */
    private ConstraintLayout container;
    /**
     * Index in pages of the next page to consider. nextPage moves it past both shown and skipped
     * pages, onConfigFetched stops rebuilding the list once it reaches 2, and finishOptin only
     * reports onOptinCancelled when it is non-zero.
     */
    private int pageIndex = 0;
    private PageList pages = new PageList();

    /**
     * Set by finishOptin so that onDestroy does not produce a second result.
     */
    private boolean finishing = false;
    /**
     * Set when a back press is not consumed by the page. cancelNotificationIfNeeded then schedules
     * a reminder notification instead of cancelling one.
     */
    private boolean handlingBack = false;
    /**
     * Read once from preferences in checkFromNotification and exposed through isFromNotification.
     */
    private boolean fromNotification = false;
    /**
     * While true, finishOptin returns at once. Only the consent dialog listeners clear it.
     */
    private boolean consentDialogShowing = false;

    private PreferencesManager preferences;
    private FirebaseAnalytics firebaseAnalytics;
    private Dialog consentDialog;



    /**
     * Asks the top page first. If the page declines and the back stack is empty, the flow finishes
     * as RESULT_CANCELED. If entries remain, only handlingBack is set and nothing is popped here.
     * With no page at all, the flow finishes directly.
     */
    private OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (getTopPage() != null) {
                String pageOnTopTag = getTopPage().getPageTag();
                Log.d(TAG, "onBackPressed() pageOnTopTag = " + pageOnTopTag + ", count = " + getSupportFragmentManager().getBackStackEntryCount());

                if (!getTopPage().onBackPressed()) {
                    handlingBack = true;
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        Log.d(TAG, "onBackPressed() back from " + pageOnTopTag);
                        OptinLogger.logEvent(OptinActivity.this, "optin_click_back");
                        finishOptin(ActivityFinishingSource.ON_BACK, RESULT_CANCELED, pageOnTopTag);
                        popAllPages();
                    }
                }
            } else {
                Log.d(TAG, "onBackPressed() getTopPage is null");
                OptinLogger.logEvent(OptinActivity.this, "optin_click_back");
                finishOptin(ActivityFinishingSource.ON_BACK, RESULT_CANCELED, TAG);
                popAllPages();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate()");

        setContentView(R.layout.b);



        Utils.initOptin(this);

        preferences = PreferencesManager.getInstance(this);
        preferences.incrementOptinCount();


        firebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Computed before startOptinFlow2 on purpose. If loading finds no page to show, its
        // finishOptin call returns early, and the activity stays alive for the consent dialog.
        consentDialogShowing = Utils.isOptinRequired(this) && Utils.isConsentOutdated(this);

        checkFromNotification();

        // Must run after preferences is assigned, because onConfigFetched reads the screen order
        // from that field and nextPage reads the transition animation from it.
        startOptinFlow2();

        migrateBrokenUsers();



        if (consentDialogShowing) {
            Log.d(TAG, "onCreate: Show consent dialog");
            // Removes any top page before the dialog is created, so the dialog is the only thing
            // the user acts on.
            ensureContainer();
            consentDialog = createConsentDialog();
        }


        Log.d(TAG, "The running variant is base");


        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }


    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // An activity destroyed without passing through finishOptin still reports a cancelled
        // result. This call is also skipped while the consent dialog flag is set.
        if (!finishing) {
            finishOptin(ActivityFinishingSource.ON_DESTROY, Activity.RESULT_CANCELED, TAG);
        }

        // Cancels the dialog before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (consentDialog != null && consentDialog.isShowing()) {
            consentDialog.cancel();
            consentDialog = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        BasePage pageOnTop = getTopPage();

        if (pageOnTop != null) {
            String tag = pageOnTop.getPageTag();

            // Logs an "away" event only once per page. Pages check isAwayLogged, and a tag whose
            // page class does not match logs nothing.
            if (tag != null && !pageOnTop.isAwayLogged()) {
                Log.d(TAG, "onPause: Adding away stat because for = " + tag);

                switch (tag) {
                    case "WelcomePage":
                        if (pageOnTop instanceof WelcomePage) {
                            WelcomePage welcomePage = (WelcomePage) pageOnTop;
                            // A click on a link pauses the activity without counting as leaving.
                            // The flag is reset afterwards so that the next pause counts.
                            if (!welcomePage.isLinkClicked()) {
                                OptinLogger.logEvent(this, "optin_screen_intro_away");//Away intro
                            }
                            welcomePage.setLinkClicked(false);
                        }
                        break;
                    case "LocationPage":
                        if (pageOnTop instanceof LocationPage) {
                            LocationPage locationPage = ((LocationPage) pageOnTop);
                            // The system permission prompt pauses the activity, so a pending
                            // request is not logged as away. The flag is then cleared.
                            if (!locationPage.isPermissionPending()) {
                                OptinLogger.logEvent(this, "optin_screen_location_away");//Away location
                            }
                            locationPage.setPermissionPending(false);
                        }
                        break;
                    case "NotificationPage":
                        OptinLogger.logEvent(this, "optin_screen_notification_away");//Away notification
                        break;

                    case "OverlayPage":
                        if (pageOnTop instanceof OverlayPage) {
                            OverlayPage overlayPage = ((OverlayPage) pageOnTop);
                            // Unlike the two cases above, the CTA flag is not reset here.
                            if (!overlayPage.isCtaClicked()) {
                                OptinLogger.logEvent(this, "optin_screen_overlay_away");//Away overlay
                            }
                        }
                        break;
                    case "ChinesePage":
                        OptinLogger.logEvent(this, "optin_screen_chinese_away");//chinese away
                        break;

                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        OptinApi.activityRunning = true;
        // startOptin sets this to true just before launching, so it is true only between the
        // launch and this onStart.
        OptinApi.consentRequested = false;
        super.onStart();
    }

    @Override
    protected void onStop() {
        OptinApi.activityRunning = false;
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Keeps only the low 16 bits, so a request code with extra high bits still matches the
        // constants below.
        requestCode = requestCode & 0xFFFF;
        Log.d(TAG, "onActivityResult: " + requestCode);

        // Battery-optimization result. Both outcomes are logged, then the flow finishes with -1,
        // which is the value of RESULT_OK, whatever the user chose.
        if (requestCode == 59732) {
            if (resultCode == Activity.RESULT_OK) {
                OptinLogger.logEvent(OptinActivity.this, "optin_permission_battery_optimized_off"); //battery optimized off
                Log.d(TAG, "onActivityResult: BatteryOptimizations disabled, yay!");
            } else {
                OptinLogger.logEvent(OptinActivity.this, "optin_permission_battery_optimized_on"); //battery optimized on
                Log.d(TAG, "onActivityResult: BatteryOptimizations enabled.. :-(");
            }
            finishOptin(ActivityFinishingSource.BY_BATTERY_OPTIMIZATION, -1, TAG + "'s onActivityResult()");
        } else if (requestCode == 59731) {
            finishOptin(ActivityFinishingSource.BY_PAGE, -1, TAG + "'s onActivityResult()");
        }
    }

    /**
     * Cause of finishing. Its toString value goes into the drop_out_source extra.
     */
    public enum ActivityFinishingSource {
        ON_DESTROY,
        ON_BACK,
        BY_PAGE,
        BY_CONSENT_UPDATE,
        BY_REOPTIN,
        BY_BATTERY_OPTIMIZATION
    }

    /**
     * Returns without doing anything while the consent dialog is showing. The dialog listeners
     * call it again when the flow is already past its last page. Otherwise it marks the activity
     * as finishing, sets the result with its extras, notifies the callback, handles the reminder
     * notification and finishes.
     */
    public void finishOptin(ActivityFinishingSource activityFinishingSource, int status, String fromMethod) {
        if (consentDialogShowing) {
            Log.d(TAG, "Not finishing since the consent dialog is showing to the user");
            return;
        }

        finishing = true;

        Log.d(TAG, "finishing optin from " + fromMethod + ", status OK = " + (status == RESULT_OK) + ", source = " + activityFinishingSource.toString());
        Intent res = new Intent();
        // The drop_out_step extra is left out when no fragment is attached.
        if (getTopPage() != null) {
            res.putExtra("drop_out_step", getTopPage().getPageTag());
        }
        res.putExtra("drop_out_source", activityFinishingSource.toString());

        // The class loader is set so that the receiver can unparcel the ThirdParty entries in the
        // list.
        res.setExtrasClassLoader(ThirdParty.class.getClassLoader());
        res.putExtra("EXTRA_THIRD_PARTY_LIST", ThirdPartyList.restoreListFromPref(this));

        PreferencesManager preferences = PreferencesManager.getInstance(this);

        res.putExtra("status_consent_eula_granted", preferences.isOptinEulaAccepted());
        res.putExtra("status_consent_pp_granted", preferences.isOptinPpAccepted());

        setResult(status, res);

        // onOptinCancelled fires whenever at least one page was shown or skipped, whatever the
        // status. For example, RESULT_OK with pageIndex 2 still reports it.
        if (OptinApi.callback != null && pageIndex != 0) {
            OptinApi.callback.onOptinCancelled();
        }
        cancelNotificationIfNeeded();

        finish();
    }

    private void startOptinFlow2() {
        Log.d(TAG, "startOptinFlow()");


        container = findViewById(R.id.W);

        loadPages();

        PreferencesManager preferences = PreferencesManager.getInstance(this);
        preferences.setConfigListener(this);

        // Short-circuit order matters. nextPage, which shows the first page, runs only when the
        // interval has passed or opt-in is not required. If it finds nothing, it has already
        // called finishOptin itself.
        if ((preferences.isOptinIntervalPast() || !Utils.isOptinRequired(this)) && nextPage()) {
            preferences.setOptinShownTimestamp(System.currentTimeMillis());

            // record stats for first time opt in shown
            if (Utils.isFirstLaunch(this) || Utils.wasFlagSet("welcome_screen_viewed", this)) {
                Log.d(TAG, "onCreate: StatConstants.FIRST_OPTIN_SHOWN recorded");
                logFirebaseEvent("optin_shown_first");
                sendFirstStat("optin_shown_first");
                preferences.setScreenViewed("welcome_screen_viewed");
            }

            Log.d(TAG, "onCreate: StatConstants.OPTIN_SCREEN ");

            OptinLogger.logEvent(this, "optin_shown"); //optin shown

            logFirebaseEvent("optin_shown");

        } else {
            finishOptin(ActivityFinishingSource.ON_DESTROY, RESULT_CANCELED, "");
        }
    }


    private void migrateBrokenUsers() {


        // The marker gates the whole check, so once the flag is written the aftercall preference
        // is never read again.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("has_migrated_broken_user", false)) {

            String AC = "cdo_pref_aftercall";
            boolean hasBrokenData = getSharedPreferences(AC, Context.MODE_PRIVATE).getBoolean("hasAlternativeACBeenAccepted", false);

            if (hasBrokenData) {
                try {

                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("has_migrated_broken_user", true).apply();
                } catch (Exception exception) {
                    Log.e(TAG, "migrateBrokenUsers: " + exception.getMessage());
                }
            }
        }
    }

    private void showPage(String tag, int animMode) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Mode 1 sets all four enter, exit, pop-enter and pop-exit animations. Mode 2 animates
        // only exit and pop-enter with R.anim.e. Any other value shows no animation.
        switch (animMode) {
            case 1:
                ft.setCustomAnimations(R.anim.b, R.anim.d,
                        R.anim.a, R.anim.c);
                break;
            case 2:
                ft.setCustomAnimations(0, R.anim.e,
                        R.anim.e, 0);
                break;
            default:
                break;
        }
        // Replaces whatever is in R.id.p without a back stack entry, so back does not return to
        // the previous page.
        ft.replace(R.id.p, pages.createPage(tag));

        // Allows the commit after the state is saved, for example when called from a listener
        // after onPause.
        ft.commitAllowingStateLoss();
    }

    private void checkFromNotification() {

        // Assigns and tests in one step. The stored flag is cleared right away, so only the first
        // launch after a notification sees true.
        if ((fromNotification = PreferencesManager.getInstance(this).isFromNotification())) {
            PreferencesManager.getInstance(this).setFromNotification(false);
        }

        Log.d(TAG, "checkFromNotifcation: " + fromNotification);
    }

    private void cancelNotificationIfNeeded() {
        // After an unhandled back press, a reminder is scheduled if preferences allow it and none
        // is shown yet. In every other case a reminder that is already shown is cancelled.
        if (handlingBack && preferences.shouldSendNotification() && !Utils.isNotificationShown(OptinActivity.this)) {
            Utils.scheduleNotification(OptinActivity.this);
        } else if (Utils.isNotificationShown(this)) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(Utils.NOTIFICATION_ID);
        }
    }

    private void ensureContainer() {
        if (getTopPage() != null) {
            removePage(getTopPage());
        }

        // onCreate normally sets container in startOptinFlow2. This covers the case where it is
        // still null.
        if (container == null) {
            container = findViewById(R.id.W);
        }
    }

    public BasePage getTopPage() {
        if (getSupportFragmentManager().getFragments().size() == 0) {
            return null;
        }

        // Uses the back stack count as an index into the fragment list. With no entries, index 0
        // is the page from showPage. After one addPage, the count is 1 and index 1 is the added
        // fragment. Every fragment is assumed to be a BasePage.
        return (BasePage) getSupportFragmentManager().getFragments()
                .get(getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Shows the page at pageIndex if it still passes shouldShow, or else recurses to the next one.
     * Running past the end finishes the flow as cancelled and returns false. Example: with 3 pages
     * where index 1 now fails, a call at index 1 skips to index 2, shows it and leaves pageIndex
     * at 3.
     */
    public boolean nextPage() {
        Log.d(TAG, "nextPage: curIndex = " + pageIndex + ", size: " + pages.size());

        if (pageIndex >= pages.size()) {
            Log.d(TAG, "nextPage: Finished pages" + pageIndex);
            finishOptin(ActivityFinishingSource.ON_DESTROY, RESULT_CANCELED, "");

            return false;
        }

        if (pages.get(pageIndex).shouldShow(this)) {
            Log.d(TAG, "nextPage: should show page " + pages.get(pageIndex).getPageTag());

            int animMode = 0;
            // The first page appears without animation. Later pages use the configured transition,
            // cast from the stored value.
            if (pageIndex != 0) {
                animMode = (int) preferences.getOptinTransitionAnimation();
            }

            showPage(pages.get(pageIndex).getPageTag(), animMode);

            // Called before the increment, so the progress is computed for the page just shown.
            pages.get(pageIndex).setProgress(getVisiblePageIndex(), getTotalPageCount());

            pageIndex++;
            return true;
        } else {
            Log.d(TAG, "nextPage: should not show");
            pageIndex++;
            return nextPage();
        }
    }

    /**
     * Counts the pages from 0 to pageIndex inclusive that are not NotificationPage, minus one.
     * Example: for [Welcome, Notification, Location] at index 2, two pages count, giving 1. The
     * notification page itself gets the same number as the page before it.
     */
    private int getVisiblePageIndex() {
        int ret = -1;

        for (int i = 0; i <= pageIndex; i++) {
            if (!(pages.get(i) instanceof NotificationPage)) {
                ret++;
            }
        }

        return ret;
    }

    /**
     * Subtracts one if any NotificationPage is present. With several, it still subtracts only one.
     */
    private int getTotalPageCount() {

        for (BasePage page : pages) {
            if (page instanceof NotificationPage) {
                return pages.size() - 1;
            }
        }

        return pages.size();
    }

    public void popAllPages() {
        // Pops every back stack entry, including the first, leaving only the page placed by
        // showPage.
        getSupportFragmentManager().popBackStack(null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void removePage(BasePage page) {
        getSupportFragmentManager().beginTransaction()
                .remove(page).commitAllowingStateLoss();
        // Also pops the latest back stack entry, which is asynchronous, so the stack shrinks after
        // this method returns.
        getSupportFragmentManager().popBackStack();
    }

    public void sendFirstStat(String firstStat) {
        // send first stats
        if (!PreferencesManager.getInstance(this).consumeFlag(firstStat)) {
            Log.d(TAG, "sendFirstStat: sending first stat = " + firstStat);
            OptinLogger.logEvent(this, firstStat);
        }
    }

    public void addPage(BasePage page) {
        // Adds the page on top in the container view with its tag, and records a back stack entry
        // under the same tag so back can pop it.
        getSupportFragmentManager().beginTransaction().add(container.getId(), page, page.getPageTag()).addToBackStack(page.getPageTag()).commitAllowingStateLoss();
    }

    /**
     * Logs the given event to Firebase Analytics.
     *
     * @param event event name
     */
    public void logFirebaseEvent(String event) {
        firebaseAnalytics.logEvent(event, null);
    }

    public boolean isFromNotification() {

        return fromNotification;
    }

    private void loadPages() {
        onConfigFetched();
    }


    @Override
    public void onConfigFetched() {
        // Runs both from loadPages and when remote config arrives. A rebuild is still allowed
        // while only the first page has been shown (pageIndex 1), and nextPage then continues at
        // index 1 of the new list. From 2 on, the list stays fixed.
        if (pageIndex >= 2) {
            Log.d(TAG, "firebaseConfigsReady: " + pageIndex);
            return;
        }

        ArrayList<String> screenOrders = preferences.getScreensOrder();
        Log.d(TAG, "gotConfig: " + screenOrders);

        pages.clear();
        for (String item : screenOrders) {
            BasePage page = null;
            // Unknown names in the screen order leave page null and are skipped.
            switch (item) {
                case "WelcomePage": {
                    page = WelcomePage.newInstance();
                }
                break;
                case "LocationPage": {
                    page = LocationPage.newInstance();
                }
                break;
                case "OverlayPage": {
                    page = OverlayPage.newInstance();
                }
                break;
                case "ChinesePage": {
                    page = ChinesePage.newInstance();
                }
                break;
                case "NotificationPage": {
                    page = NotificationPage.newInstance();
                }
                break;
            }

            if (page != null) {
                page.attachTo(this);

                // Filtering happens both here and again in nextPage, because permission state can
                // change between building the list and reaching the page.
                if (page.shouldShow(this)) {
                    pages.add(pages.size(), page);
                }
            }

        }
    }

    public void setHandlingBack(boolean handlingBack) {
        this.handlingBack = handlingBack;
    }

    private Dialog createConsentDialog() {
        return ThirdPartyConsentDialog.createDialog(this, new ThirdPartyConsentDialog.ThirdPartyUpdateListener() {
            @Override
            public void onLater() {
                Log.d(TAG, "onLater: ask when doing reoptin");
                consentDialogShowing = false;
                OptinLogger.logEvent(OptinActivity.this, "optin_consent_dialog_update_later"); //consent update later

                // If nextPage already ran out of pages, its finishOptin call was blocked by the
                // dialog flag, so the finish is done here. Otherwise the flow continues with the
                // remaining pages.
                if (pageIndex >= pages.size()) {
                    finishOptin(ActivityFinishingSource.BY_REOPTIN, RESULT_CANCELED, TAG + "'s consent dialog onLater()");
                }
            }

            @Override
            public void onAccepted() {
                Log.d(TAG, "onAccepted: ");
                consentDialogShowing = false;
                if (pageIndex >= pages.size()) {
                    finishOptin(ActivityFinishingSource.BY_REOPTIN, RESULT_OK, TAG + "'s consent dialog onAccepted()");
                }

                // Runs after finishOptin as well. finish() only schedules the teardown, so the
                // consent id is still stored.
                preferences.setGlobalConsentId(Utils.getConsentId(OptinActivity.this));
            }
        });
    }
}
