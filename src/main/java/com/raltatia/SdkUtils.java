package com.raltatia;

import com.raltatia.sdk.data.task.dependencies.Dependency;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Class presence checks and the stored dynamic-test list parser.
 */
public final class SdkUtils {
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isExoPlayerAvailable() {
        return isClassAvailable(Dependency.EXOPLAYER.className());
    }

    /**
     * The names of the tests in a stored dynamic configuration: as in
     * AutomationTestConfig.getDynamicTests, each entry is named by the hash of its JSON text. Text
     * that does not parse gives an empty list.
     */
    public static ArrayList<String> parseList(String json) {
        ArrayList<String> names = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                names.add(String.valueOf(array.get(i).toString().hashCode()));
            }
        } catch (Exception ignored) {
        }
        return names;
    }
}
