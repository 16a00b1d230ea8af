package com.raltatia;

public final class ToggleAdapter implements Toggle {
    public final PreferenceStore preferenceStore;

    public ToggleAdapter(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    @Override
    public final boolean isEnabled() {
        return this.preferenceStore.getFlag();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.preferenceStore.setFlag(enabled);
    }
}
