/*
 * Feeds three Wi-Fi scan information elements through InformationElementExtractor with a config
 * limiting element count and bytes. It expects only the first two back, with their ids and payload
 * text exactly as listed.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;

import android.net.wifi.ScanResult;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InformationElementExtractorTest {

    @Test
    public void readsElementsWithinTheCountAndByteLimits() {
        WifiScanConfig config = new WifiScanConfig(1, 0L, true, 2, 2);
        // The third element, id 255 with extension 35, is absent from the expected list, which
        // holds two entries.
        assertEquals(Arrays.asList(new WifiInformationElement(0, 0, "AQI="), new WifiInformationElement(221, 0, "BAU=")),
                new InformationElementExtractor().parseInformationElements(Arrays.asList(
                        new ScanResult.InformationElement(0, 0, new byte[]{1, 2, 3}),
                        new ScanResult.InformationElement(221, 0, new byte[]{4, 5, 6}),
                        new ScanResult.InformationElement(255, 35, new byte[]{7})), config));
    }
}
