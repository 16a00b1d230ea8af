/*
 * Shows an informational phone page on the shared generic layout and requests no permission
 * itself. Once the base page passes in the binding through setBinding, onLayoutReady wires the
 * button and then fills texts, image and theme in order. Of the content views it toggles only the
 * image's visibility. The call-to-action button and the back key both go through moveNext, which
 * hides the image, notifies pagesCommunicator when present and removes the page from the hosting
 * activity.
 */
package com.calldorado.optin.pages;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.calldorado.optin.OptinActivity;
import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.R;
import com.calldorado.optin.Utils;
import com.calldorado.optin.databinding.PageGenericBinding;

public class InfoPhonePage extends BaseInfoPage {

    public static final String TAG = "InfoPhonePage";

    /**
     * Set only through setBinding when the object is a PageGenericBinding; all view access below
     * depends on that having happened before onLayoutReady.
     */
    private PageGenericBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.g;
    }

    public static InfoPhonePage newInstance() {
        Bundle args = new Bundle();
        InfoPhonePage fragment = new InfoPhonePage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setBinding(Object binding) {
        if (binding instanceof PageGenericBinding) {
            this.binding = (PageGenericBinding) binding;
        }
    }

    @Override
    protected void onLayoutReady(View view) {
        Log.d(TAG, "layoutReady: ");
        binding.optinThemeCtaBtn.setOnClickListener(this::onNextClicked);

        if (Utils.hasPermission(getOptinActivity(), android.Manifest.permission.READ_CALL_LOG)) {
            binding.optinThemeBodyTitle.setText(getString(R.string.n));
        }
        setTexts();
        setImage();
        // Called after setTexts, so the phone title, body, button and header texts from
        // PreferencesManager overwrite the resource strings set a line earlier.
        applyPreferences();
        // Only the image is made visible here; title, body and button keep their layout visibility
        // and stay shown while the page leaves.
        setImageVisibility(View.VISIBLE);
    }

    public void applyPreferences() {
        PreferencesManager preferencesManager = PreferencesManager.getInstance(getContext());
        // Takes the first colour of the header list, so the list must be non-empty.
        binding.incHeaderTv.setTextColor(preferencesManager.getHeaderColors().get(0));
        int bodyTextColor = preferencesManager.getBodyTextColorMain();
        binding.optinThemeBodyTitle.setTextColor(bodyTextColor);
        binding.optinThemeBodyContent.setTextColor(bodyTextColor);
        binding.optinThemeCtaBtn.setTextColor(preferencesManager.getCtaTextColor());
        binding.optinThemeBodyTitle.setText(preferencesManager.getPhonePermissionTitleText());
        binding.optinThemeBodyContent.setText(preferencesManager.getPhonePermissionBodyText());
        binding.optinThemeCtaBtn.setText(preferencesManager.getCtaButtonPhoneText());
        binding.incHeaderTv.setText(preferencesManager.getHeaderTextPhone());
    }

    private void setTexts() {
        binding.optinThemeBodyTitle.setText(getString(R.string.W));
        binding.optinThemeBodyContent.setText(getString(R.string.G));
        binding.incHeaderTv.setText(PreferencesManager.getInstance(getContext()).getHeaderTextPhone());
    }

    private void onNextClicked(View view) {
        moveNext();
    }

    private void moveNext() {
        // The image is hidden before the page change is reported and before the activity removes
        // this page.
        setImageVisibility(View.INVISIBLE);
        if (pagesCommunicator != null) {
            pagesCommunicator.onPageChanged();
        }
        getOptinActivity().removePage(this);
    }

    private void setImage() {
        binding.optinThemeImage.setImageResource(R.drawable.g);
    }

    private void setImageVisibility(int visibility) {
        binding.optinThemeImage.setVisibility(visibility);
    }

    @Override
    public boolean shouldShow(OptinActivity activity) {
        // No condition is checked; the page is offered whenever the flow reaches it.
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Back performs the same exit as the button and then returns false.
        moveNext();
        return false;
    }

    @Override
    public String getPageTag() {
        return TAG;
    }
}
