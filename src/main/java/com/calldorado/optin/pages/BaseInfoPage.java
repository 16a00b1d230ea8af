package com.calldorado.optin.pages;

import com.calldorado.optin.PreferencesManager;

/**
 * An explanation page added on top of another page (OptinActivity.addPage). It removes itself and
 * tells the page below through its communicator.
 */
public abstract class BaseInfoPage extends BasePage {

    protected boolean layoutReady = false;
    protected PagesCommunicator pagesCommunicator;
    private int containerId;

    /**
     * @param position    position of the page on the stack of added pages
     * @param containerId the id of the view the page below sits in
     */
    public void setContainer(int position, int containerId) {
        this.containerId = containerId;
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    public void setCommunicator(PagesCommunicator pagesCommunicator) {
        this.pagesCommunicator = pagesCommunicator;
    }

    protected String getHeaderText() {
        return PreferencesManager.getAppName(getOptinActivity());
    }
}
