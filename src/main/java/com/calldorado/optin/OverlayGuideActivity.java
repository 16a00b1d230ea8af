package com.calldorado.optin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shown over the system overlay settings: tells the user which switch to turn on. A tap closes it
 * and leaves the settings screen below.
 */
public class OverlayGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView guide = new TextView(this);
        guide.setText(R.string.optin_overlay_guide);
        guide.setOnClickListener(view -> finish());
        setContentView(guide);
        OptinLogger.logEvent(this, "optin_overlay_guide_shown");
    }
}
