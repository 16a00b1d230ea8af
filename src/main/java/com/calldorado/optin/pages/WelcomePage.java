/*
 * Runs the consent and permission step of the opt-in flow as a fragment page. onLayoutReady(View)
 * wires the views, builds an ordered list of permission groups and shows legislation links; a tap
 * on the accept button then records consent and starts a chain of permission requests. Each group
 * goes out in one requestPermissions call with code 2801, and onRequestPermissionsResult logs the
 * outcome and calls requestNextPermissions until permissionIndex passes the last group, at which
 * point moveNext4 advances the activity. A default SMS role request can pause the chain: while
 * roleRequested is true the permission handler holds back, and the role result (RoleManager
 * launcher on Android 10 and later, onActivityResult below that) resumes it through
 * onRoleFlowFinished.
 */
package com.calldorado.optin.pages;

import android.Manifest;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.calldorado.optin.ConsentHelper;
import com.calldorado.optin.OptinActivity;
import com.calldorado.optin.OptinApi;
import com.calldorado.optin.OptinCallback;
import com.calldorado.optin.OptinLogger;
import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.R;
import com.calldorado.optin.Utils;
import com.calldorado.optin.databinding.PageWelcomeBinding;
import com.calldorado.optin.model.Legislation;
import com.calldorado.optin.model.LinkifyModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements PagesCommunicator so showMoreInfo can hand this page to the info pages it opens as
 * their communicator.
 */
public class WelcomePage extends BasePage implements PagesCommunicator {

    /**
     * Serves both as the log tag and as the value getPageTag returns to identify this page.
     */
    public static final String TAG = "WelcomePage";
    /**
     * Set to true by onLinkClicked only when the tapped link matches privacyTag or eulaTag;
     * exposed through isLinkClicked and setLinkClicked.
     */
    private boolean linkClicked;

    /**
     * Selects which info page showMoreInfo builds.
     */
    public enum DIALOG_TYPES {
        PHONE, CONTACTS,
    }

    // Ordered groups of permissions, requested one group at a time
    private ArrayList<ArrayList<String>> permissionGroups = new ArrayList<>();
    /**
     * Index of the next group in permissionGroups to request. requestNextPermissions advances it
     * by one after each request, and once it reaches the list size the page moves on.
     */
    private int permissionIndex = 0;

    /**
     * True from requestDefaultSmsRole until onRoleFlowFinished. While set,
     * onRequestPermissionsResult does not ask for the next group, so the chain resumes only once,
     * from the role result.
     */
    private boolean roleRequested = false;
    /**
     * Filled by parseLinkTags and compared with the link text in onLinkClicked; eulaTag below
     * works the same way.
     */
    private String privacyTag = "";
    private String eulaTag = "";
    private PageWelcomeBinding binding;
    private PreferencesManager preferences;
    /**
     * Millisecond timestamp taken in requestDefaultSmsRole; onRoleFlowFinished measures how
     * quickly the picker returned against it.
     */
    private long roleRequestTime = 0;

    /**
     * Held in a field so onDestroyView can remove the same listener instance it registered.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created; results go to onRoleResult.
     */
    private final ActivityResultLauncher<Intent> roleLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), this::onRoleResult);

    /**
     * Appends groups in a fixed order (phone, call log, contacts, SMS), and that order is the
     * order the prompts appear. The list is never cleared here, so a second call would append
     * duplicate groups. onLayoutReady calls it once, before the accept button is wired.
     */
    private void buildPermissionGroups() {
        // SEPARATE ACTUAL PERMISSIONS FROM EXTRAS

        // 1) PHONE — request separately
        if (WelcomePageHelper.needsPhonePermission(getOptinActivity())) {
            ArrayList<String> phone = new ArrayList<>();
            phone.add(Manifest.permission.READ_PHONE_STATE);

            phone.add(Manifest.permission.CALL_PHONE);

            // ANSWER_PHONE_CALLS exists only from API 26, so it joins the phone group only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                phone.add(Manifest.permission.ANSWER_PHONE_CALLS);

            // PROCESS_OUTGOING_CALLS joins the phone group only when Utils.isPermissionGranted
            // already reports it for this activity.
            if (Utils.isPermissionGranted(getOptinActivity(), Manifest.permission.PROCESS_OUTGOING_CALLS)) {
                phone.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
            }

            permissionGroups.add(phone);
        }

        // 2) CALL LOG — after phone
        if (WelcomePageHelper.needsCallLogPermission(getOptinActivity()) && Utils.isPermissionGranted(getOptinActivity(), Manifest.permission.READ_CALL_LOG)) {
            // Reached only when the helper reports call log is needed and
            // Utils.isPermissionGranted also returns true for READ_CALL_LOG; otherwise no call log
            // group is requested.
            ArrayList<String> log = new ArrayList<>();
            log.add(Manifest.permission.READ_CALL_LOG);
            // The text set here is later replaced, because onLayoutReady calls setupTextViews and
            // applyThemeColors after this method, and both set content22Tv.
            binding.content22Tv.setText(getString(R.string.o));
            permissionGroups.add(log);
        }

        // 3) CONTACTS
        if (WelcomePageHelper.needsContactsPermission(getOptinActivity())) {
            ArrayList<String> contacts = new ArrayList<>();
            contacts.add(Manifest.permission.READ_CONTACTS);
            contacts.add(Manifest.permission.WRITE_CONTACTS);
            permissionGroups.add(contacts);
        }

        // 4) SMS
        if (Utils.isSmsSupported() && WelcomePageHelper.needsSmsPermission(getOptinActivity())) {

            // The SMS group has no logging branch in requestNextPermissions or in
            // onRequestPermissionsResult, so its result only advances the chain.
            ArrayList<String> sms = new ArrayList<>();
            sms.add(Manifest.permission.READ_SMS);
            sms.add(Manifest.permission.SEND_SMS);
            permissionGroups.add(sms);
        }
    }

    /**
     * Hides the theme image and pushes an info page into this page's container. The back-stack
     * listener from registerBackStackListener makes the image visible again once the back stack is
     * empty.
     */
    private void showMoreInfo(DIALOG_TYPES type) {
        setThemeImageVisibility(View.INVISIBLE);
        BaseInfoPage page;
        switch (type) {
            case PHONE:
                page = InfoPhonePage.newInstance();
                break;
            case CONTACTS:
                page = InfoContactsPage.newInstance();
                break;
            default:
                page = InfoPhonePage.newInstance();
        }
        page.setContainer(0, getContainerId());
        page.attachTo(getOptinActivity());
        // Passing this page as communicator lets the info page call back into it.
        page.setCommunicator(this);
        getOptinActivity().addPage(page);
    }

    /**
     * Pulls the privacy and EULA tag texts out of the string resource by splitting on "###"
     * markers. It takes the text between the first and second markers as privacyTag, skips to
     * after the third marker, and takes the text up to the fourth as eulaTag. For "Read
     * ###Privacy### and ###EULA### now" this gives privacyTag "Privacy" and eulaTag "EULA". With
     * fewer markers, the fields it cannot reach keep their current values.
     */
    private void parseLinkTags() {
        String s = getString(R.string.p);
        if (s.indexOf("###") != -1) {
            s = s.substring(s.indexOf("###") + 3);

            if (s.indexOf("###") != -1) {
                privacyTag = s.substring(0, s.indexOf("###"));
                s = s.substring(s.indexOf("###") + 3);

                if (s.indexOf("###") != -1) {
                    s = s.substring(s.indexOf("###") + 3);

                    if (s.indexOf("###") != -1) {
                        eulaTag = s.substring(0, s.indexOf("###"));
                    }
                }
            }
        }
    }

    /**
     * Opens the phone info page and logs it. The extra call-log event fires only when Utils
     * reports READ_CALL_LOG granted.
     */
    private void onPhoneInfoClick(View view) {

        showMoreInfo(DIALOG_TYPES.PHONE);

        OptinLogger.log(getOptinActivity(), "optin_more_info_phone");
        if (Utils.isPermissionGranted(getOptinActivity(), Manifest.permission.READ_CALL_LOG)) {
            OptinLogger.log(getOptinActivity(), "optin_more_info_calllog");
        }
    }

    private void onContactsInfoClick(View view) {
        showMoreInfo(DIALOG_TYPES.CONTACTS);
        OptinLogger.log(getOptinActivity(), "optin_more_info_contacts");
    }

    /**
     * The CCPA branch in onLayoutReady attaches this to the first legislation link; it opens the
     * CPRA limit-data screen instead of a do-not-sell screen.
     */
    private void onPrivacyInfoClick(View view) {
        OptinApi.Legality.openCpraLimitData(getContext());
    }

    /**
     * Each of these handlers passes a single Legislation value to openDoNotSellMyData.
     * onLayoutReady attaches them to legislation2Tv or legislation1Tv depending on which law
     * applies.
     */
    private void onCcpaClick(View view) {
        OptinApi.Legality.openDoNotSellMyData(getContext(), Legislation.CCPA);
    }

    private void onCpaClick(View view) {
        OptinApi.Legality.openDoNotSellMyData(getContext(), Legislation.CPA);
    }

    private void onUcpaClick(View view) {
        OptinApi.Legality.openDoNotSellMyData(getContext(), Legislation.UCPA);
    }

    private void onCtdpaClick(View view) {
        OptinApi.Legality.openDoNotSellMyData(getContext(), Legislation.CTDPA);
    }

    private void onVcdpaClick(View view) {
        OptinApi.Legality.openDoNotSellMyData(getContext(), Legislation.VCDPA);
    }

    /**
     * Called by the linkify callback with the tapped link's text. Only exact matches against the
     * tags parsed in parseLinkTags set the flag; parseLinkTags runs at the end of onLayoutReady,
     * before any tap can occur.
     */
    private void onLinkClicked(String link) {
        if (link.equals(privacyTag) || link.equals(eulaTag)) {
            setLinkClicked(true);
        }
    }

    /**
     * The button is disabled first so repeated taps cannot start the consent and permission chain
     * twice.
     */
    private void onAcceptClick(View view) {
        binding.contentAcceptBtn.setEnabled(false);
        onLayoutReady();
    }

    // ---------------------------------------------------------------------
    // Role flow
    // ---------------------------------------------------------------------

    private void onRoleResult(ActivityResult result) {
        // Only logs the result. onRoleFlowFinished checks the actual default-SMS state instead of
        // the result code.
        try {
            Log.d(TAG, "result : " + result.toString());
        } catch (Exception e) {
            // ignore
        }
        onRoleFlowFinished();
    }

    /**
     * Ends this page: hides the theme image, marks the welcome step as requested in preferences,
     * and asks the activity for the next page.
     */
    private void moveNext4() {
        Log.d(TAG, "moveNext()");

        setThemeImageVisibility(View.INVISIBLE);
        binding.optinThemeImage.setVisibility(View.GONE);
        // Inherited flag that records this page has asked to advance.
        moveNextRequested = true;

        getPreferencesManager().setOptinWelcomeRequested(true);
        getOptinActivity().nextPage();
    }

    /**
     * Builds the dialog shown when back is pressed before the terms are accepted. It is dismissed
     * by tapping outside, by the back key or by the button.
     */
    private void showExitDialog() {
        final Dialog alertDialog = new Dialog(getOptinActivity(), R.style.a);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(getOptinActivity());

        View view = inflater.inflate(R.layout.f, null);
        alertDialog.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(true);

        if (alertDialog.getWindow() != null) {
            // Width is the screen width minus Utils.dpToPx(48); for example, if dpToPx returns 132
            // on a 1080-pixel-wide screen, the dialog is 948 pixels wide.
            alertDialog.getWindow().setLayout(Utils.getScreenWidth(getOptinActivity()) - Utils.dpToPx(getOptinActivity(), 48), WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
            // background is drawn.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        }

        Button ok = alertDialog.findViewById(R.id.E);
        TextView body = alertDialog.findViewById(R.id.F);

        // Button and body text both use the second body text color from the shared
        // PreferencesManager.
        ok.setTextColor(PreferencesManager.getInstance(this.getContext()).getBodyTextColorSecond());
        body.setTextColor(PreferencesManager.getInstance(this.getContext()).getBodyTextColorSecond());


        AppCompatImageView consentClose = alertDialog.findViewById(R.id.G);
        Drawable originalDrawable = consentClose.getDrawable();
        // The close icon's drawable is tinted with a color resource before it is shown.
        Drawable newDrawable = Utils.tintDrawable(originalDrawable, getResources().getColor(R.color.f));
        consentClose.setImageDrawable(newDrawable);


        ok.setOnClickListener(view1 -> dismissDialog(alertDialog, view1));

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Back dismisses the dialog. Returning true for every key means the dialog
                // consumes all key events, not only back.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alertDialog.dismiss();
                }
                return true;
            }
        });
        alertDialog.show();
    }

    // ---------------------------------------------------------------------
    // Initialization
    // ---------------------------------------------------------------------

    /**
     * Sets up click listeners and legislation links, builds the ordered permission groups,
     * and applies texts and colors.
     */
    @Override
    protected void onLayoutReady(View v) {
        // Stores preferences in a field because the accept handler and the permission result
        // handler use it; both can run only after this method.
        preferences = PreferencesManager.getInstance(requireActivity());
        Log.d(TAG, "layoutCreated()");

        binding.contentMore1Tv.setOnClickListener(this::onPhoneInfoClick);
        binding.contentMore2Tv.setOnClickListener(this::onContactsInfoClick);

        // The link and legislation setup is skipped entirely when the page has no OptinActivity.
        if (getOptinActivity() != null) {
            // Both models use "###" as their marker; Utils.linkify receives them with the text and
            // reports taps through onLinkClicked.
            LinkifyModel privacyInfoLink = new LinkifyModel("###", "https://legal.example/privacy-policy/", "optin_more_info_privacy");
            LinkifyModel eulaLink = new LinkifyModel("###", "https://legal.example/end-user-license-agreement/", "optin_more_info_eula");

            String welcomePpEula = binding.content4Tv.getText().toString();
            binding.content4Tv.setText(
                    Utils.linkify(getOptinActivity(), this::onLinkClicked, welcomePpEula, false,
                            privacyInfoLink, eulaLink));

            // LinkMovementMethod is needed for clickable spans in a TextView to react to taps, and
            // the transparent highlight hides the tap highlight.
            binding.content4Tv.setMovementMethod(LinkMovementMethod.getInstance());
            binding.content4Tv.setHighlightColor(Color.TRANSPARENT);

            // The else-if chain picks one legislation only, checked in the order CCPA, CPA, CTDPA.
            // If none applies, this method leaves both links as the layout defines them.
            if (Utils.isCcpaApplicable(getOptinActivity())) {
                // The "_first" events fire only when isFirstShow is true; the plain "_shown"
                // events fire on every layout.
                if (isFirstShow()) {
                    OptinLogger.log(getOptinActivity(), "optin_ccpa_shown_first");
                    OptinLogger.log(getOptinActivity(), "optin_cpra_shown_first");
                }

                OptinLogger.log(getOptinActivity(), "optin_ccpa_shown");
                OptinLogger.log(getOptinActivity(), "optin_cpra_shown");

                binding.legislation1Tv.setVisibility(View.VISIBLE);
                binding.legislation1Tv.setOnClickListener(this::onPrivacyInfoClick);

                binding.legislation2Tv.setVisibility(View.VISIBLE);
                binding.legislation2Tv.setOnClickListener(this::onCcpaClick);
            } else if (Utils.isCpaApplicable(getOptinActivity())) {
                // When CPRA is enforced, the CPA case also logs UCPA events and shows the UCPA
                // link as the second link.
                boolean isCpra = OptinApi.Legality.isCpraEnforced();

                if (isFirstShow()) {
                    OptinLogger.log(getOptinActivity(), "optin_cpa_shown_first");

                    if (isCpra) {
                        OptinLogger.log(getOptinActivity(), "optin_ucpa_shown_first");
                    }
                }

                OptinLogger.log(getOptinActivity(), "optin_cpa_shown");

                if (isCpra) {
                    OptinLogger.log(getOptinActivity(), "optin_ucpa_shown");
                }

                binding.legislation1Tv.setText(R.string.b0);
                binding.legislation1Tv.setVisibility(View.VISIBLE);
                binding.legislation1Tv.setOnClickListener(this::onCpaClick);

                if (isCpra) {
                    binding.legislation2Tv.setText(R.string.d0);
                    binding.legislation2Tv.setVisibility(View.VISIBLE);
                    binding.legislation2Tv.setOnClickListener(this::onUcpaClick);
                }
            } else if (Utils.isCtdpaApplicable(getOptinActivity())) {
                if (isFirstShow()) {
                    OptinLogger.log(getOptinActivity(), "optin_ctdpa_shown_first");
                    OptinLogger.log(getOptinActivity(), "optin_vcdpa_shown_first");
                }

                OptinLogger.log(getOptinActivity(), "optin_ctdpa_shown");
                OptinLogger.log(getOptinActivity(), "optin_vcdpa_shown");

                binding.legislation1Tv.setText(R.string.c0);
                binding.legislation1Tv.setVisibility(View.VISIBLE);
                binding.legislation1Tv.setOnClickListener(this::onCtdpaClick);

                binding.legislation2Tv.setText(R.string.e0);
                binding.legislation2Tv.setVisibility(View.VISIBLE);
                binding.legislation2Tv.setOnClickListener(this::onVcdpaClick);
            }
        }

        if (getOptinActivity() != null) {
            // The groups are built before the accept listener is attached, so the list is complete
            // before any tap can start the requests.
            buildPermissionGroups();

            binding.contentAcceptBtn.setOnClickListener(this::onAcceptClick);
            checkPermissions();
            // Runs after the legislation block, so it can hide links that block just made visible
            // when the terms are already accepted.
            setupViewsVisibility();
            registerBackStackListener();
            setupTextViews();
            // Runs after setupTextViews, so the texts applyThemeColors sets are the ones left on
            // screen.
            applyThemeColors();
            setThemeImageVisibility(View.VISIBLE);

            // Parses the tags onLinkClicked compares against.
            parseLinkTags();

        }
    }

    /**
     * Applies colors and texts from PreferencesManager to the header, body, more-info links and
     * accept button. It replaces the header and both permission titles set earlier by
     * setupTextViews.
     */
    public void applyThemeColors() {

        PreferencesManager preferencesManager = PreferencesManager.getInstance(this.getContext());

        // Uses the first header color, so getHeaderColors must return at least one entry.
        binding.incHeaderTv.setTextColor(preferencesManager.getHeaderColors().get(0));
        binding.content22Tv.setTextColor(preferencesManager.getBodyTextColorMain());
        binding.content32Tv.setTextColor(preferencesManager.getBodyTextColorMain());
        binding.content1Tv.setTextColor(preferencesManager.getBodyTextColorSecond());
        binding.content4Tv.setTextColor(preferencesManager.getBodyTextColorSecond());
        binding.contentAcceptBtn.setTextColor(preferencesManager.getCtaTextColor());
        binding.contentMore1Tv.setTextColor(preferencesManager.getPrimaryColor());
        binding.contentMore2Tv.setTextColor(preferencesManager.getPrimaryColor());
        binding.incHeaderTv.setText(preferencesManager.getHeaderTextWelcome());
        binding.content1Tv.setText(preferencesManager.getIntroText());
        binding.content22Tv.setText(preferencesManager.getPhonePermissionTitleText());
        binding.content32Tv.setText(preferencesManager.getContactsPermissionTitleText());

    }


    /**
     * Called when the accept button is clicked. Records the acceptance if needed, then starts
     * the default SMS role flow or requests the next ordered permission group.
     */
    private void onLayoutReady() {
        // Runs on the accept tap, not on layout. It notifies the callback, records consent once,
        // sends first-time stats, then starts either the SMS role flow or the permission chain.
        if (OptinApi.callback != null) {
            OptinApi.callback.onScreenShown(OptinCallback.Screens.WELCOME_SCREEN);
        }

        // Consent is recorded and onOptinFinished reported only when terms were not yet accepted.
        // Either way the permission chain still starts below.
        if (!Utils.isTermsAccepted(getOptinActivity())) {
            verifyAcceptance();

            if (OptinApi.callback != null) OptinApi.callback.onOptinFinished();
        }

        // The screen flag is written after the stat is sent, so this pass still sees the flag as
        // it was before the tap.
        if (isFirstShow() || Utils.isFlagSet("cta_eula_consent_first", getOptinActivity())) {
            getOptinActivity().sendFirstStat("optin_cta_consent_first");
            getOptinActivity().logFirebaseEvent("optin_cta_consent_first");
            preferences.setScreenViewed("cta_eula_consent_first");
        }

        Log.d(TAG, "layoutReady: PERMISSIONS list order: " + permissionGroups.toString());

        // With phone state already granted, the role request comes first and resumes the chain
        // afterwards. Otherwise the chain starts now, and the phone result branch requests the
        // role later.
        if (WelcomePageHelper.hasPhoneStatePermission(getOptinActivity())) {
            requestDefaultSmsRole();

        } else {
            requestNextPermissions();
        }
    }

    /**
     * Requests permissions sequentially. If nothing is left, moves to the next page; otherwise
     * logs the right analytics and triggers the system permission prompt.
     */
    private void requestNextPermissions() {
        // If everything has been asked, finish the page
        if (permissionIndex >= permissionGroups.size()) {
            // permissionRequested is cleared before leaving, so nothing waits on a prompt that was
            // never shown.
            permissionRequested = false;
            moveNext4();
            return;
        }
        // Marks a prompt as pending for the inherited logic until onRequestPermissionsResult
        // clears it.
        permissionRequested = true;

        // The group is copied into an array because requestPermissions takes a String array.
        ArrayList<String> group = permissionGroups.get(permissionIndex);
        String[] perms = new String[group.size()];
        group.toArray(perms);

        // Log requests once per group
        if (group.contains(Manifest.permission.READ_PHONE_STATE)) {
            OptinLogger.log(getOptinActivity(), "optin_permission_phone_requested");
            sendNotificationStat("optin_notification_phone_requested");
            sendFirstNotificationStat("optin_notification_phone_shown_first");
        }
        if (group.contains(Manifest.permission.READ_CONTACTS)) {
            OptinLogger.log(getOptinActivity(), "optin_permission_contact_requested");
            sendNotificationStat("optin_notification_contacts_requested");
            sendFirstNotificationStat("optin_notification_contacts_shown_first");
        }
        if (group.contains(Manifest.permission.READ_CALL_LOG)) {
            OptinLogger.log(getOptinActivity(), "optin_permission_calllog_requested");
            sendNotificationStat("optin_notification_calllog_requested");
            sendFirstNotificationStat("optin_notification_calllog_shown_first");
        }

        // Code 2801 is the only request code onRequestPermissionsResult acts on.
        requestPermissions(perms, 2801);
        // The index moves after the request, so while group 0's prompt is open permissionIndex is
        // already 1 and the next call asks for group 1.
        permissionIndex++;
    }

    /**
     * Sends only the intro-shown statistics; it requests no permissions.
     */
    private void checkPermissions() {
        Log.d(TAG, "checkPermissions " + permissionGroups.toString());

        if (Utils.isPermissionGranted(getOptinActivity(), Manifest.permission.READ_CALL_LOG)) {
            OptinLogger.log(getOptinActivity(), "optin_screen_intro_shown_calllog");
        }

        OptinLogger.log(getOptinActivity(), "optin_screen_intro_shown");

        // Sends the first-time consent stat, then records eula_screen_viewed with setScreenViewed.
        if (Utils.isFirstRunScreen(getOptinActivity()) || Utils.isFlagSet("eula_screen_viewed", getOptinActivity())) {
            getOptinActivity().sendFirstStat("optin_screen_consent_shown_first");
            getOptinActivity().logFirebaseEvent("optin_screen_consent_shown_first");
            preferences.setScreenViewed("eula_screen_viewed");
        }

        sendNotificationStat("optin_notification_intro_shown");
    }

    /**
     * Sets default titles and logs them. content22Tv must carry a view tag, because its toString()
     * is called in the log line.
     */
    private void setupTextViews() {
        binding.content22Tv.setText(R.string.W);
        binding.content32Tv.setText(R.string.T);
        binding.incHeaderTv.setText(getString(R.string.Q));

        Log.d(TAG, "View: " + binding.content22Tv.getTag().toString() + " String: " + binding.content22Tv.getText());
        Log.d(TAG, "View: " + binding.content32Tv.getId() + " String: " + binding.content32Tv.getText());
        Log.d(TAG, "View: " + binding.incHeaderTv.getId() + " String: " + binding.incHeaderTv.getText());
    }

    /**
     * Hides rows for permissions that will not be asked. Consent text and legislation links are
     * hidden once the terms are accepted.
     */
    private void setupViewsVisibility() {
        if (Utils.isTermsAccepted(getOptinActivity())) {
            Log.d(TAG, "setupViewsVisibility: Terms accepted");
            binding.content4Tv.setVisibility(View.GONE);
            binding.legislation1Tv.setVisibility(View.GONE);
            binding.legislation2Tv.setVisibility(View.GONE);
        }

        // The contacts row is hidden only when contacts are not needed and SMS is not supported,
        // so SMS support alone keeps it visible.
        if (!WelcomePageHelper.needsContactsPermission(getOptinActivity()) && !Utils.isSmsSupported()) {
            Log.d(TAG, "setupViewsVisibility: Should not show contacts");
            binding.contentMore2Tv.setVisibility(View.GONE);
            binding.content32Tv.setVisibility(View.GONE);
        }

        // The phone row is hidden only when neither call log nor phone permission is needed.
        if (!WelcomePageHelper.needsCallLogPermission(getOptinActivity()) && !WelcomePageHelper.needsPhonePermission(getOptinActivity())) {
            Log.d(TAG, "setupViewsVisibility: Should not show phone");
            binding.contentMore1Tv.setVisibility(View.GONE);
            binding.content22Tv.setVisibility(View.GONE);
        }

        // When none of phone, call log or contacts is needed, the intro text depends only on SMS
        // support.
        if (!WelcomePageHelper.needsContactsPermission(getOptinActivity()) && !WelcomePageHelper.needsPhonePermission(getOptinActivity()) && !WelcomePageHelper.needsCallLogPermission(getOptinActivity())) {
            Log.d(TAG, "setupViewsVisibility: Should not show call log");
            if (Utils.isSmsSupported()) {
                binding.content1Tv.setVisibility(View.VISIBLE);
            } else {
                binding.content1Tv.setVisibility(View.GONE);
            }
        }
    }

    // ---------------------------------------------------------------------
    // Actions
    // ---------------------------------------------------------------------

    @Override
    public boolean onBackPressed() {
        // After the terms are accepted it returns false and leaves the back press unhandled here;
        // before that it shows the exit dialog and consumes the press.
        Log.d(TAG, "back: ");
        if (Utils.isTermsAccepted(this.getContext())) return false;

        showExitDialog();
        return true;
    }

    /**
     * Attaches an empty argument Bundle; the page reads no arguments.
     */
    public static WelcomePage newInstance() {
        Bundle args = new Bundle();
        WelcomePage fragment = new WelcomePage();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isLinkClicked() {
        return linkClicked;
    }

    /**
     * Matches the click-listener shape used by the OK button; only the dialog is used.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The listener restores the theme image when the back stack empties, which happens when an
     * info page from showMoreInfo is popped.
     */
    private void registerBackStackListener() {
        backStackListener =
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        // The null check covers calls that arrive while the fragment has no
                        // FragmentManager.
                        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() == 0) {
                            setThemeImageVisibility(View.VISIBLE);
                        }
                    }
                };
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onDestroyView() {
        // Removes the listener so it cannot touch binding after the view is destroyed.
        if (backStackListener != null && getFragmentManager() != null) {
            getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        backStackListener = null;
        super.onDestroyView();
    }

    private void setThemeImageVisibility(int visibility) {
        binding.optinThemeImage.setVisibility(visibility);
    }

    @Override
    public boolean shouldShow(OptinActivity activity) {
        // Whether this page appears at all is decided by WelcomePageHelper.shouldShowPermissions.
        return WelcomePageHelper.shouldShowPermissions(activity);
    }

    @Override
    public String getPageTag() {
        return TAG;
    }

    @Override
    public void onPageChanged() {
        // No need to implement
    }

    /**
     * Also set by onLinkClicked when a privacy or EULA link is tapped.
     */
    public void setLinkClicked(boolean linkClicked) {
        this.linkClicked = linkClicked;
    }

    /**
     * Request default SMS role:
     * - Android 10+ (Q): use RoleManager
     * - Older: fallback to system picker intent
     *
     * After result, continue with runtime permissions if needed.
     */
    public void requestDefaultSmsRole() {
        // If the app already holds the role, it skips straight to the next permission group and
        // leaves roleRequested unchanged.
        if (WelcomePageHelper.isDefaultSmsApp(getOptinActivity())) {
            requestNextPermissions();
            return;
        }

        // Set before launching so onRequestPermissionsResult will not advance the chain while the
        // picker is open.
        roleRequested = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = getOptinActivity().getSystemService(RoleManager.class);
            boolean isSmsRoleAvailable = roleManager.isRoleAvailable(RoleManager.ROLE_SMS);
            Log.d(TAG, "isSmsRoleAvailable: " + isSmsRoleAvailable);
            if (roleManager != null) {
                Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS);

                roleLauncher.launch(intent);
            } else {
                Log.d(TAG, "roleManager null");
            }

        } else {
            Intent intent =
                    new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, getOptinActivity().getPackageName());
            // Request code 5523 comes back through onActivityResult on versions below Android 10.
            startActivityForResult(intent, 5523);
        }

        // The timestamp is taken right after the launch call, and onRoleFlowFinished measures the
        // elapsed time against it.
        roleRequestTime = System.currentTimeMillis();
    }

    // Called when the pre-Android 10 default SMS picker returns
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Continues with onRoleFlowFinished whatever the request code or result code.
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult: reqCode=" + requestCode + ", resultCode=" + resultCode);

        // Proceed regardless of the result
        onRoleFlowFinished();
    }

    /**
     * Common finalization steps after the role picker returns. Updates internal flags and
     * continues with the next permission group.
     */
    private void onRoleFlowFinished() {
        // Clears roleRequested, records a fast refusal if needed, and resumes the permission
        // chain; both role result paths end here.
        roleRequested = false;

        boolean defaultSmsSet = WelcomePageHelper.isDefaultSmsApp(getOptinActivity());
        // Despite its name, timePassed is true when less than 200 ms have elapsed; for a request
        // at 1000 ms and a result at 1150 ms, 150 < 200 gives true.
        boolean timePassed = System.currentTimeMillis() - roleRequestTime < 200;

        // A result that arrives in under 200 ms without the role being granted is stored as
        // never_ask_again_role in the default shared preferences.
        if (!defaultSmsSet && timePassed) {
            PreferenceManager.getDefaultSharedPreferences(getOptinActivity())
                    .edit()
                    .putBoolean("never_ask_again_role", true)
                    .apply();
        }

        requestNextPermissions();
    }

    /**
     * Marks both the privacy policy and the EULA as accepted before ConsentHelper records the
     * consent.
     */
    private void verifyAcceptance() {
        Log.d(TAG, "verifyAcceptance: ");
        final PreferencesManager preferences = PreferencesManager.getInstance(getOptinActivity());
        preferences.setOptinPpAccepted(true);
        preferences.setOptinEulaAccepted(true);

        // Record initial consent
        ConsentHelper.recordConsent(getOptinActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d(TAG, "onRequestPermissionsResult requestCode = " + requestCode +
                ",\npermissions = " + Arrays.toString(permissions) +
                ",\ngrantResults = " + Arrays.toString(grantResults));

        // Any result clears the pending flag, including results for request codes other than 2801.
        permissionRequested = false;

        if (requestCode == 2801) {
            Log.d(TAG, "onRequestPermissionsResult: shouldShowRequestPermissionRationale = " +
                    ActivityCompat.shouldShowRequestPermissionRationale(getOptinActivity(), Manifest.permission.READ_PHONE_STATE));

            // Walks the returned permissions. Only READ_PHONE_STATE, READ_CONTACTS and
            // READ_CALL_LOG have branches, so the other members of each group are ignored here.
            for (String permission : permissions) {
                if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permission)) {
                    if (ContextCompat.checkSelfPermission(getOptinActivity(), permission) ==
                            PackageManager.PERMISSION_GRANTED) {
                        // Permission granted
                        Log.d(TAG, "onRequestPermissionsResult: StatConstants.optin_web_phone_accept");
                        OptinLogger.log(getOptinActivity(), "optin_permission_phone_accepted");
                        sendNotificationStat("optin_notification_phone_accepted");
                        sendFirstNotificationStat("optin_notification_phone_accepted_first");
                        getOptinActivity().logFirebaseEvent("optin_permission_phone_accepted");

                        if (isFirstShow() || Utils.isFlagSet("phone_state_screen_viewed", getOptinActivity())) {
                            Log.d(TAG, "onRequestPermissionsResult: StatConstants.first_phone_accept");
                            getOptinActivity().sendFirstStat("optin_permission_phone_accepted_first");
                            getOptinActivity().logFirebaseEvent("optin_permission_phone_accepted_first");
                        }

                        Utils.logEvent(getOptinActivity(), "cdo_phone_accepted",
                                "phone permission accepted in optin");
                        // onPermissionHandled receives 0 for granted, 1 for denied while a
                        // rationale may still be shown, and 2 for denied with no rationale; the
                        // contacts and call log branches use the same codes.
                        onPermissionHandled(Manifest.permission.READ_PHONE_STATE, 0);
                    } else {
                        // Permission denied
                        Log.d(TAG, "onRequestPermissionsResult: StatConstants.optin_web_phone_deny");

                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                            // User denied without "never ask again"
                            OptinLogger.log(getOptinActivity(), "optin_permission_phone_denied");
                            sendNotificationStat("optin_notification_phone_denied");
                            // The dismissal key joins the class name and the permission, for
                            // example "WelcomePage_android.permission.READ_PHONE_STATE".
                            getPreferencesManager().setUserDismissed(WelcomePage.class.getSimpleName() +
                                    "_" + Manifest.permission.READ_PHONE_STATE);
                            // Sets setHandlingBack(true) on the activity only in the
                            // denied-with-rationale case.
                            getOptinActivity().setHandlingBack(true);
                            onPermissionHandled(Manifest.permission.READ_PHONE_STATE, 1);
                        } else {
                            // User denied with "never ask again"
                            OptinLogger.log(getOptinActivity(), "optin_permission_phone_neverask");
                            sendNotificationStat("optin_notification_phone_neverask");
                            onPermissionHandled(Manifest.permission.READ_PHONE_STATE, 2);
                        }
                    }

                    // Written after the first-accept check above, so that check sees the flag's
                    // earlier state.
                    preferences.setScreenViewed("phone_state_screen_viewed");

                    // Proceed to SMS (which may bring its own role flow)
                    if (Utils.isSmsSupported() && !WelcomePageHelper.isDefaultSmsApp(getOptinActivity())) {
                        // Starting the role flow sets roleRequested, so the check at the end of
                        // this method skips the next request and onRoleFlowFinished continues the
                        // chain instead.
                        requestDefaultSmsRole();
                    }

                } else if (Manifest.permission.READ_CONTACTS.equalsIgnoreCase(permission)) {
                    if (ContextCompat.checkSelfPermission(getOptinActivity(), permission) ==
                            PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult: StatConstants.optin_web_contacts_accept");
                        OptinLogger.log(getOptinActivity(), "optin_permission_contacts_accepted");
                        sendNotificationStat("optin_notification_contacts_accepted");
                        sendFirstNotificationStat("optin_notification_contacts_accepted_first");

                        if (isFirstShow() || Utils.isFlagSet("contacts_screen_viewed", getOptinActivity())) {
                            Log.d(TAG, "onRequestPermissionsResult: StatConstants.first_contacts_accept");
                            getOptinActivity().sendFirstStat("optin_permission_contacts_accepted_first");
                            getOptinActivity().logFirebaseEvent("optin_permission_contacts_accepted_first");
                        }

                        Utils.logEvent(getOptinActivity(), "cdo_read_contacts_accepted",
                                "read contacts permission accepted in optin");
                        onPermissionHandled(Manifest.permission.READ_CONTACTS, 0);
                    } else {
                        Log.d(TAG, "onRequestPermissionsResult: StatConstants.optin_web_contacts_deny");

                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                            OptinLogger.log(getOptinActivity(), "optin_permission_contacts_denied");
                            sendNotificationStat("optin_notification_contacts_denied");
                            getPreferencesManager().setUserDismissed(WelcomePage.class.getSimpleName() +
                                    "_" + Manifest.permission.READ_CONTACTS);
                            getOptinActivity().setHandlingBack(true);
                            onPermissionHandled(Manifest.permission.READ_CONTACTS, 1);
                        } else {
                            OptinLogger.log(getOptinActivity(), "optin_permission_contacts_neverask");
                            sendNotificationStat("optin_notification_contacts_neverask");
                            onPermissionHandled(Manifest.permission.READ_CONTACTS, 2);
                        }
                    }

                    // As with the phone flag, this is written after the first-accept check.
                    preferences.setScreenViewed("contacts_screen_viewed");

                } else if (Manifest.permission.READ_CALL_LOG.equalsIgnoreCase(permission)) {
                    if (ContextCompat.checkSelfPermission(getOptinActivity(), permission) ==
                            PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult: StatConstants.");
                        OptinLogger.log(getOptinActivity(), "optin_permission_calllog_accepted");
                        sendNotificationStat("optin_notification_calllog_accepted");
                        sendFirstNotificationStat("optin_notification_calllog_accepted_first");

                        if (isFirstShow() || Utils.isFlagSet("call_log_screen_viewed", getOptinActivity())) {
                            Log.d(TAG, "onRequestPermissionsResult: StatConstants.FIRST_CALLLOG_ACCEPT");
                            getOptinActivity().sendFirstStat("optin_permission_calllog_accepted_first");
                            getOptinActivity().logFirebaseEvent("optin_permission_calllog_accepted_first");
                        }

                        Utils.logEvent(getOptinActivity(), "cdo_read_call_log_accepted",
                                "read call permission accepted in optin");
                        onPermissionHandled(Manifest.permission.READ_CALL_LOG, 0);
                    } else {
                        Log.d(TAG, "onRequestPermissionsResult: StatConstants.");

                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CALL_LOG)) {
                            OptinLogger.log(getOptinActivity(), "optin_permission_calllog_denied");
                            sendNotificationStat("optin_notification_calllog_denied");
                            getPreferencesManager().setUserDismissed(WelcomePage.class.getSimpleName() +
                                    "_" + Manifest.permission.READ_CALL_LOG);
                            getOptinActivity().setHandlingBack(true);
                            onPermissionHandled(Manifest.permission.READ_CALL_LOG, 1);
                        } else {
                            OptinLogger.log(getOptinActivity(), "optin_permission_calllog_neverask");
                            sendNotificationStat("optin_notification_calllog_neverask");
                            onPermissionHandled(Manifest.permission.READ_CALL_LOG, 2);
                        }
                    }

                    // Recorded after the call log branch's first-accept check, like the other two
                    // flags.
                    preferences.setScreenViewed("call_log_screen_viewed");
                }
            }

            Log.d(TAG, "onRequestPermissionsResult: welcomeReqFirst = " +
                    getPreferencesManager().isOptinWelcomeRequested() +
                    ", sholdShowRationale =  " + ActivityCompat.shouldShowRequestPermissionRationale(
                    getOptinActivity(), Manifest.permission.READ_PHONE_STATE));

            // Advances to the next group only when no role picker is pending; otherwise the role
            // result resumes the chain.
            if (!roleRequested) {
                requestNextPermissions();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource this page inflates.
        return R.layout.h;
    }

    @Override
    protected void setBinding(Object viewBinding) {
        // Stores the binding only when it is a PageWelcomeBinding; any other object leaves the
        // field as it was.
        if (viewBinding instanceof PageWelcomeBinding) {
            binding = (PageWelcomeBinding) viewBinding;
        }
    }

}
