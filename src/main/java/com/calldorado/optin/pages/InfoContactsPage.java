/*
 * Shows an informational contacts page on the shared generic layout and requests no permission
 * itself. The base page hands over the inflated binding through setBinding and then calls
 * onLayoutReady. That method wires the button and fills the texts, image and theme values in a
 * fixed order, then makes the views visible. The call-to-action button and the back key both lead
 * to moveNext, which hides the views, notifies pagesCommunicator if one is set and asks the
 * hosting activity to remove this page.
 */
package com.calldorado.optin.pages;

import android.os.Bundle;
import android.view.View;

import com.calldorado.optin.OptinActivity;
import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.R;
import com.calldorado.optin.databinding.PageGenericBinding;

public class InfoContactsPage extends BaseInfoPage {

    public static final String TAG = "InfoContactsPage";

    /**
     * Assigned only when setBinding receives a PageGenericBinding; every other method dereferences
     * it, so setBinding must have run with that type before onLayoutReady.
     */
    private PageGenericBinding binding;

    public static InfoContactsPage newInstance() {
        Bundle args = new Bundle();
        InfoContactsPage fragment = new InfoContactsPage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g;
    }

    @Override
    protected void setBinding(Object binding) {
        if (binding instanceof PageGenericBinding) {
            this.binding = (PageGenericBinding) binding;
        }
    }

    @Override
    protected void onLayoutReady(View view) {
        binding.optinThemeCtaBtn.setOnClickListener(this::onNextClicked);

        binding.incHeaderTv.setText(getHeaderText());
        // The inherited ready flag is raised before the texts and theme are applied, so it is
        // already true while the rest of this setup runs.
        layoutReady = true;
        setTexts();
        setImage();
        // Runs after setTexts, so the title, body, button and header texts from PreferencesManager
        // replace what setTexts placed from string resources.
        applyPreferences();
        setViewsVisibility(View.VISIBLE);
    }

    public void applyPreferences() {
        PreferencesManager preferencesManager = PreferencesManager.getInstance(getContext());
        // Only the first entry of the header colour list is used, so that list must hold at least
        // one colour.
        binding.incHeaderTv.setTextColor(preferencesManager.getHeaderColors().get(0));
        int bodyTextColor = preferencesManager.getBodyTextColorMain();
        binding.optinThemeBodyTitle.setTextColor(bodyTextColor);
        binding.optinThemeBodyContent.setTextColor(bodyTextColor);
        binding.optinThemeCtaBtn.setTextColor(preferencesManager.getCtaTextColor());
        binding.optinThemeBodyTitle.setText(preferencesManager.getContactsPermissionTitleText());
        binding.optinThemeBodyContent.setText(preferencesManager.getContactsPermissionBodyText());
        binding.optinThemeCtaBtn.setText(preferencesManager.getCtaButtonContactsText());
        binding.incHeaderTv.setText(preferencesManager.getHeaderTextContacts());
    }

    private void setViewsVisibility(int visibility) {
        binding.optinThemeImage.setVisibility(visibility);
        binding.optinThemeCtaBtn.setVisibility(visibility);
        binding.optinThemeBodyContent.setVisibility(visibility);
        binding.optinThemeBodyTitle.setVisibility(visibility);
    }

    private void setTexts() {
        binding.optinThemeBodyContent.setText(getString(R.string.C));
        binding.optinThemeBodyTitle.setText(getString(R.string.T));
        binding.incHeaderTv.setText(PreferencesManager.getInstance(getContext()).getHeaderTextContacts());
    }

    private void onNextClicked(View view) {
        moveNext();
    }

    private void moveNext() {
        // All four content views are hidden first, then the communicator is told about the change,
        // and only then is the page removed from the activity.
        setViewsVisibility(View.INVISIBLE);
        if (pagesCommunicator != null) {
            pagesCommunicator.onPageChanged();
        }
        getOptinActivity().removePage(this);
    }

    private void setImage() {
        binding.optinThemeImage.setImageResource(R.drawable.c);
    }

    @Override
    public boolean shouldShow(OptinActivity activity) {
        // This page has no skip condition and is offered whenever the flow reaches it.
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Back leaves the page exactly as the button does, then returns false to the caller.
        moveNext();
        return false;
    }

    @Override
    public String getPageTag() {
        return TAG;
    }
}
