/*
 * A fragment page that asks for the draw-over-other-apps permission. Tapping the CTA opens the
 * system overlay settings with request code 2803 and shows a guide activity after a configured
 * delay. It also starts a background thread that polls for the grant and relaunches OptinActivity
 * once it appears. onActivityResult stops that poll through the shared volatile flag, records the
 * outcome once in analytics and preferences, and advances the flow unless forced overlay mode
 * still requires the grant. onLayoutReady must run before the CTA, onPause or the result handlers,
 * since it sets the preferences field they use.
 */
package com.calldorado.optin.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.calldorado.optin.OptinActivity;
import com.calldorado.optin.OptinApi;
import com.calldorado.optin.OptinCallback;
import com.calldorado.optin.OptinLogger;
import com.calldorado.optin.OverlayGuideActivity;
import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.R;
import com.calldorado.optin.Utils;
import com.calldorado.optin.databinding.PageGenericBinding;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

public class OverlayPage extends BasePage {

	public static final String TAG = OverlayPage.class.getSimpleName();

	private PageGenericBinding binding;
	private PreferencesManager preferencesManager;
	/**
	 * Written on the main thread and read by the polling thread and the delayed guide runnable,
	 * hence volatile; false stops both.
	 */
	private volatile boolean checkRunning = true;
	Thread checkThread;
	/**
	 * Guards handleOverlayResult so its stats and callbacks fire at most once per fragment
	 * instance.
	 */
	boolean activityResultHandled = false;
	/**
	 * Set on a CTA tap and never reset here; exposed through isCtaClicked.
	 */
	private boolean ctaClicked;

	private void requestOverlayPermission() {
		ctaClicked = true;
		if (OptinApi.callback != null) {
			OptinApi.callback.onScreenShown(OptinCallback.Screens.OVERLAY_SCREEN);
		}

		// Blocks repeat taps while settings is open; onResume enables the button again.
		binding.optinThemeCtaBtn.setEnabled(false);
		String POSTFIX = "_first";

		Log.d(TAG, "checkOverlay: requestedOverlay");

		// On devices below Q this stored flag makes OverlayPageHelper.needsOverlayPermission
		// return false from then on.
		getPreferencesManager().setOptinOverlayRequested(true);
		OptinLogger.logEvent(getOptinActivity(), "optin_permission_overlay_requested");
		final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getOptinActivity().getPackageName()));
		// The same code 2803 is matched in onActivityResult to recognise the return from settings.
		startActivityForResult(intent, 2803);

		final Intent guideActivityIntent = new Intent(getOptinActivity(), OverlayGuideActivity.class);
		new Handler().postDelayed((new Runnable() {

			public void run() {
				// Skips the guide if the fragment is detached or the result has already arrived
				// and cleared checkRunning.
				if (!isAdded() || !checkRunning) {
					return;
				}

				startActivity(guideActivityIntent);
			}
		}), getPreferencesManager().getOverlayTutorialDelayMs());
		try {
			checkRunning = true;
			// Polls for the permission and brings the optin back to front once it is granted
			checkThread = (new Thread() {

				public void run() {
					int i = 0;
					// At most 100 checks 200 ms apart, so polling gives up after roughly 20
					// seconds.
					while (!Settings.canDrawOverlays(getOptinActivity()) && checkRunning && i < 100) {
						i++;
						try {
							Log.d(TAG, "run: still no permission");
							Thread.sleep(200);
						} catch (InterruptedException interruptedexception) {
							interruptedexception.printStackTrace();
						}
					}


					// i < 100 separates a grant from a timeout, and a cleared checkRunning means
					// onActivityResult already took over, so neither case relaunches.
					if (checkRunning && i < 100 && getOptinActivity() != null && isAdded()) {

						Intent intent = new Intent(getOptinActivity(), OptinActivity.class);
						intent.putExtra("from_overlay", true);
						// CLEAR_TOP with NEW_TASK lets this launch return to the task holding
						// OptinActivity and drop activities above it; from_overlay marks why it
						// reopened.
						intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
						intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
						startActivity(intent);
					}

				}
			});
			checkThread.start();
		} catch (Exception exception) {
		}

		// First-use CTA stats go out when this is the first show or the cta_overlay_first marker
		// is unset; the marker is set here and in onPause.
		if (isFirstShow() || Utils.isScreenNotViewed("cta_overlay_first", getOptinActivity())) {
			getOptinActivity().sendFirstStat("optin_cta_overlay" + POSTFIX);
			getOptinActivity().logFirebaseEvent("optin_cta_overlay" + POSTFIX);
			preferencesManager.setScreenViewed("cta_overlay_first");
		}
		sendNotificationStat("optin_notification_overlay_requested");
	}

	/**
	 * Arguments are an empty Bundle, so the page takes no parameters.
	 */
	public static OverlayPage newInstance(){
		Bundle args = new Bundle();

		OverlayPage fragment = new OverlayPage();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public String getPageTag() {
		return TAG;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.g;
	}

	@Override
	protected void setBinding(Object binding) {
		// A binding of any other type is ignored, leaving the field as it was.
		if(binding instanceof PageGenericBinding){
			this.binding = (PageGenericBinding) binding;
		}
	}

	@Override
	protected void onLayoutReady(View view) {

		// Set here rather than at construction; requestOverlayPermission, handleOverlayResult and
		// onPause read this field, so they rely on this method having run.
		preferencesManager = PreferencesManager.getInstance(requireActivity());

		Log.d(TAG, "layoutReady: ");
		if (getOptinActivity() != null) {
			OptinLogger.logEvent(getOptinActivity(), "optin_screen_overlay_shown");
		}
		binding.optinThemeCtaBtn.setOnClickListener(v -> onCtaClick(v));

		setImageVisibility(View.VISIBLE);
		// bindStrings runs first, then applyTheme overwrites title, CTA and header with preference
		// values, and on API 30 and above the body text too.
		bindStrings();

		setOverlayImage();
		applyTheme();

		sendNotificationStat("optin_notification_overlay_shown");
		sendFirstNotificationStat("optin_notification_overlay_shown_first");
		// Q is API 29, so this event is logged only on API 30 and above, the same threshold
		// applyTheme uses.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			// FIREBASE EVENT
			Bundle bundle = new Bundle();
			bundle.putString("strategy", PreferencesManager.getInstance(getContext()).getOptinOverlayA11StrategyName());
			FirebaseAnalytics.getInstance(getContext()).logEvent("optin_a11_asked", bundle);
			if (getOptinActivity() != null) {
				OptinLogger.logEvent(getOptinActivity(), "optin_a11_asked");
			}
		}
	}

	private void onCtaClick(View v) {
		requestOverlayPermission();
	}

	private void setOverlayImage(){
		binding.optinThemeImage.setImageResource(R.drawable.f);
	}

	private void setImageVisibility(int visibility){
		binding.optinThemeImage.setVisibility(visibility);
	}

	@Override
	public boolean shouldShow(OptinActivity activity) {
		return OverlayPageHelper.needsOverlayPermission(activity);
	}

	public boolean isCtaClicked() {
		return ctaClicked;
	}

	private void handleOverlayResult() {
		if (activityResultHandled) {
			return;
		}
		activityResultHandled = true;

		int sdkVersion = Build.VERSION.SDK_INT;

		String POSTFIX = "_first";
		// The outcome comes from the live permission state; resultCode is not consulted.
		if (Settings.canDrawOverlays(getOptinActivity())) {
			Log.d(TAG, "onActivityResult: StatConstants.OVERLAY_PERMISSION_ACCEPT");
			OptinLogger.logEvent(getOptinActivity(), "optin_permission_overlay_accepted");

			sendNotificationStat("optin_notification_overlay_accepted");
			sendFirstNotificationStat("optin_notification_overlay_accepted" + POSTFIX);

			if (isFirstShow() || Utils.isScreenNotViewed("overlay_screen_viewed", getOptinActivity())) {
				Log.d(TAG, "onActivityResult: StatConstants.FIRST_OVERLAY_PERMISSION_ACCEPT");
				getOptinActivity().sendFirstStat("optin_permission_overlay_accepted" + POSTFIX);
				getOptinActivity().logFirebaseEvent("optin_permission_overlay_accepted" + POSTFIX);
				preferencesManager.setScreenViewed("overlay_screen_viewed");
			}

			Utils.sendStat(getOptinActivity(),
					"cdo_overlay_accepted",
					"overlay permission accepted in optin");
			// The second argument is 0 on this granted path and 1 on the denied path below.
			onPermissionHandled(android.Manifest.permission.SYSTEM_ALERT_WINDOW, 0);

			if (sdkVersion > Build.VERSION_CODES.Q) {
				Bundle bundle = new Bundle();
				bundle.putString("strategy", PreferencesManager.getInstance(getContext()).getOptinOverlayA11StrategyName());
				FirebaseAnalytics.getInstance(getContext()).logEvent("optin_a11_accepted", bundle);
				OptinLogger.logEvent(getOptinActivity(), "optin_a11_accepted");
			}

		} else {
			Log.d(TAG, "onActivityResult: StatConstants.OVERLAY_PERMISSION_DENY");
			sendNotificationStat("optin_notification_overlay_denied");

			if (isFirstShow() || Utils.isScreenNotViewed("overlay_screen_viewed", getOptinActivity())) {
				getOptinActivity().logFirebaseEvent("optin_permission_overlay_denied" + POSTFIX);
			}
			OptinLogger.logEvent(getOptinActivity(), "optin_permission_overlay_denied");

			// On denial the activity takes over Back handling, and overlay_screen_viewed is set
			// unconditionally, whereas the granted path sets it only inside the first-show branch.
			getOptinActivity().setHandlingBack(true);
			onPermissionHandled(android.Manifest.permission.SYSTEM_ALERT_WINDOW, 1);
			preferencesManager.setScreenViewed("overlay_screen_viewed");
		}
	}

	@Override
	public boolean onBackPressed(){
		PreferencesManager pm = PreferencesManager.getInstance(getOptinActivity());
		// In forced overlay mode Back ends this activity and those below it with the same
		// affinity; false is returned either way.
		if(pm.isForcedOverlay()){
			getOptinActivity().finishAffinity();
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult: ");
		if (requestCode == 2803) {
			// Stopping the poll first keeps the thread from relaunching OptinActivity after the
			// result is handled here.
			if (checkThread != null && checkThread.isAlive()) {
				Log.d(TAG, "onActivityResult: ALIVE");
				checkRunning = false;
			}
			handleOverlayResult();
			PreferencesManager pm = PreferencesManager.getInstance(getOptinActivity());
			// Without forced overlay the flow always advances; with it the page stays until the
			// permission is actually granted.
			if(!pm.isForcedOverlay()) {
				getOptinActivity().nextPage();
			}
			else if(Settings.canDrawOverlays(getOptinActivity())){
				getOptinActivity().nextPage();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pausing marks the CTA first-use stat as done, so a later tap sends it only if
		// isFirstShow is true.
		preferencesManager.setScreenViewed("cta_overlay_first");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.d(TAG, "onRequestPermissionsResult" +
				" requestCode = " + requestCode +
				",\npermissions = " + Arrays.toString(permissions) +
				",\ngrantResults = " + Arrays.toString(grantResults));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-enables the CTA disabled in requestOverlayPermission, for example when the user
		// returns from settings without granting.
		binding.optinThemeCtaBtn.setEnabled(true);
		Log.d(TAG, "onResume: ");
	}

	private void bindStrings(){
		binding.optinThemeBodyTitle.setText(getString(R.string.V));
		binding.optinThemeBodyContent.setText(getString(R.string.E));
		binding.optinThemeCtaBtn.setText(getString(R.string.K));

		binding.incHeaderTv.setText(PreferencesManager.getInstance(getContext()).getHeaderTextOverlay());
	}

	public void applyTheme(){
		// Only the first entry of the header colour list is used.
		binding.incHeaderTv.setTextColor(PreferencesManager.getInstance(getContext()).getHeaderColors().get(0));

		//Color
		int textColor = PreferencesManager.getInstance(getContext()).getBodyTextColorMain();
		binding.optinThemeBodyTitle.setTextColor(textColor);
		binding.optinThemeBodyContent.setTextColor(textColor);
		binding.optinThemeCtaBtn.setTextColor(PreferencesManager.getInstance(getContext()).getCtaTextColor());

		//Strings
		binding.optinThemeBodyTitle.setText(PreferencesManager.getInstance(getContext()).getOverlayPermissionTitleText());
		binding.optinThemeCtaBtn.setText(PreferencesManager.getInstance(getContext()).getCtaButtonOverlayText());

		binding.incHeaderTv.setText(PreferencesManager.getInstance(getContext()).getHeaderTextOverlay());

		// On API 30 and above the body is rendered as HTML, strategy 3 picks the alternative
		// string, and any exception keeps the text set earlier.
		if (android.os.Build.VERSION.SDK_INT > 29) {
			try {
				String ACCESSIBILITY_BODY_TEXT = getString(R.string.E);
				if (PreferencesManager.getInstance(getOptinActivity()).getOptinOverlayA11Strategy() == 3) {
					ACCESSIBILITY_BODY_TEXT = getString(R.string.F);
				}
				binding.optinThemeBodyContent.setText(HtmlCompat.fromHtml(ACCESSIBILITY_BODY_TEXT, 0));
			} catch (Exception e) {
			}
		}
	}

}
