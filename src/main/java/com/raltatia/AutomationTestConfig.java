/*
 * Keeps automation test settings in ConfigReader through static getter and setter pairs. Each call
 * passes the shared static DatabaseConnection.context and a fixed key string, so a getter and its
 * setter agree only because they repeat the same key text. Getters return a default when a key is
 * unset: a literal, a ConfigDefaults field, or, for the f_test getters, the current value of
 * another setting read on the same call. Doubles are stored as strings and parsed back. Video,
 * dynamic and ICMP test lists are stored as JSON text; getVideoTests, getDynamicTests and
 * getIcmpServers parse that text, with parseVideoTests doing the per-entry video work, and fall
 * back to defaults or an empty list when the text is empty or fails to parse.
 */
package com.raltatia;

import com.raltatia.sdk.framework.DatabaseConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class passes and returns raw List and ArrayList types, for example in parseVideoTests'
 * network-type and location parameters and in the list getters. This annotation silences the
 * unchecked warnings that come from mixing those raw types with generic lists.
 */
@SuppressWarnings("unchecked")
public final class AutomationTestConfig {

    /**
     * Returns false until setQos0 has stored a value under the same qos_0 key.
     */
    public static boolean isQos0 () {
        return ConfigReader.getBoolean( DatabaseConnection.context ,  "qos_0" , false);
    }

    public static void setQos0(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "qos_0", i);
    }

    /**
     * Unset reads as 0. This value is also what getFTest1 returns while f_test1 is unset, so
     * changing the default here changes both results.
     */
    public static int getQos1 () {
        return ConfigReader.getInt( DatabaseConnection.context  , "qos_1", 0);
    }

    /**
     * Writing qos_1 also changes getFTest1's result for as long as f_test1 itself has never been
     * set.
     */
    public static void setQos1(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "qos_1", i);
    }

    public static boolean isQos2 () {
        return ConfigReader.getBoolean( DatabaseConnection.context  , "qos_2" , false);
    }

    public static void setQos2(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "qos_2", i);
    }

    public static boolean isQos3 () {
        return ConfigReader.getBoolean( DatabaseConnection.context  , "qos_3" , false );
    }

    public static void setQos3(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "qos_3", i);
    }

    public static boolean isQos4 () {
        return ConfigReader.getBoolean( DatabaseConnection.context  , "qos_4" , false );
    }

    public static void setQos4(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "qos_4", i);
    }

    /**
     * The qos_5 and qos_6 setters come before their getters. The pairing rests only on the key
     * literal, which isQos5 and isQos6 repeat below.
     */
    public static void setQos5(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "qos_5", i);
    }

    public static void setQos6(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "qos_6", i);
    }

    public static boolean isQos5 () {
        return ConfigReader.getBoolean( DatabaseConnection.context  , "qos_5" , false);
    }

    public static boolean isQos6 () {
        return ConfigReader.getBoolean( DatabaseConnection.context  , "qos_6" , false);
    }

    public static boolean isQoSTestOnConnectivityChangeEnabled () {
        // Unlike most flags in this class, this one is true when unset. The key is a long literal
        // that the setter below repeats exactly; editing one copy without the other would split
        // reads and writes onto different keys.
        return ConfigReader.getBoolean( DatabaseConnection.context  , "TNAT_SDK_AutomationConfiguration.isQoSTestOnConnectivityChangeEnabled()", true);
    }

    public static void setQoSTestOnConnectivityChangeEnabled(boolean isQoSTestOnConnectivityChangeEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isQoSTestOnConnectivityChangeEnabled()", isQoSTestOnConnectivityChangeEnabled);
    }

    public static boolean isQoSTestOnLocationChange () {
        // The default comes from ConfigDefaults.defaultQosTestOnLocationChange and is read on each
        // call, not fixed here.
        return ConfigReader.getBoolean( DatabaseConnection.context  , "TNAT_SDK_AutomationConfiguration.isQoSTestOnLocationChange()", ConfigDefaults.defaultQosTestOnLocationChange);
    }

    public static void setQoSTestOnLocationChange(boolean isQoSTestOnLocationChangeEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isQoSTestOnLocationChange()", isQoSTestOnLocationChangeEnabled);
    }



    public static boolean isVTest2() {
        // The v_test boolean flags all return false when unset, and each setter below writes the
        // matching key.
        return ConfigReader.getBoolean( DatabaseConnection.context  , "v_test2" , false);
    }
    public static boolean isVTest3 () {
        return ConfigReader.getBoolean( DatabaseConnection.context  , "v_test3" , false);
    }
    public static boolean isVTest4 () {
        return ConfigReader.getBoolean( DatabaseConnection.context  , "v_test4" , false);
    }
    public static boolean isVTest12 () {
        return ConfigReader.getBoolean( DatabaseConnection.context  , "v_test12" , false);
    }

    public static void setVTest2 (boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "v_test2", i);
    }
    public static void setVTest3 (boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "v_test3", i);
    }

    public static void setVTest4 (boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "v_test4", i);
    }
    public static void setVTest12(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "v_test12", i);
    }

    /**
     * getVideoTests reads v_test7 with ConfigReader.getLocationFilterList as the global location
     * filter. This setter writes the key with putString.
     */
    public static void setVTest7(String i) {
        ConfigReader.putString( DatabaseConnection.context  , "v_test7", i);
    }

    /**
     * getVideoTests reads v_test8 with getStringList as the global SSID filter.
     */
    public static void setVTest8(String i) {
        ConfigReader.putString( DatabaseConnection.context  , "v_test8", i);
    }

    /**
     * getVideoTests reads v_test9 with getStringList as the global MCC-MNC filter.
     */
    public static void setVTest9(String i) {
        ConfigReader.putString( DatabaseConnection.context  , "v_test9", i);
    }

    /**
     * getVideoTests reads v_test10 with getStringList as the global MCC filter.
     */
    public static void setVTest10(String i) {
        ConfigReader.putString( DatabaseConnection.context  , "v_test10", i);
    }

    /**
     * getVideoTests reads v_test11 with getStringList and converts it with
     * JsonListParser.toNetworkTypeList into the global network-type filter.
     */
    public static void setVTest11(String i) {
        ConfigReader.putString( DatabaseConnection.context  , "v_test11", i);
    }

    public static int getVTest13() {
        // Unset reads as 86400. getTutTest7, getTutTest8 and getTTest4 use the same literal on
        // their own keys, so setting one of them does not change the others.
        return ConfigReader.getInt( DatabaseConnection.context  , "v_test13" , 86400);
    }

    public static void setVTest13(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "v_test13", i);
    }

    /**
     * getVideoTests reads v_test14, 10 when unset, and passes it as globalSafeMargin to every
     * MediaTrackInfo it builds. This class has no getter for it.
     */
    public static void setVTest14(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "v_test14", i);
    }

    public static int getVTest15() {
        // Unset reads as 0. This is also the fallback getFTest2 returns while f_test2 is unset.
        return ConfigReader.getInt( DatabaseConnection.context  , "v_test15" , 0);
    }

    public static void setVTest15(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "v_test15", i);
    }

    public static boolean isSci0() {
        return ConfigReader.getBoolean( DatabaseConnection.context  , "sci_0" , false);
    }

    public static void setSci0(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "sci_0" , i);
    }

    public static boolean isSci2() {
        return ConfigReader.getBoolean( DatabaseConnection.context  , "sci_2" , false);
    }

    public static void setSci2(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "sci_2",i);
    }

    public static boolean isSci3() {
        // sci_3 is the one sci flag that is true when unset.
        return ConfigReader.getBoolean( DatabaseConnection.context  , "sci_3" , true);
    }

    public static void setSci3(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "sci_3", i);
    }

    public static long getSci1() {
        // Stored as a long; the default int literal 0 is widened to 0L.
        return ConfigReader.getLong( DatabaseConnection.context  , "sci_1" , 0);
    }

    public static void setSci1(long i) {
        ConfigReader.putLong( DatabaseConnection.context  , "sci_1", i);
    }


    public static boolean isWv0() {
        // The wv flag is false when unset, and the two wv ints below are 0 when unset.
        return ConfigReader.getBoolean( DatabaseConnection.context  , "wv_0" , false );
    }

    public static void setWv0(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "wv_0", i);
    }

    public static int getWv1() {
        return ConfigReader.getInt( DatabaseConnection.context  , "wv_1" , 0);
    }

    public static void setWv1(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "wv_1", i);
    }

    public static int getWv2() {
        return ConfigReader.getInt( DatabaseConnection.context  , "wv_2" , 0);
    }

    public static void setWv2(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "wv_2", i);
    }

    // collection consent: the stored ordinal is mapped back to its mode value
    public static int getCollectionConsent() {
        // Reads the stored int, defaulting to CollectionMode.ordinal(1) when the key was never
        // written.
        int mode = ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.wasCollectionConsentGiven", CollectionMode.ordinal(1));

        // Uses the stored int as an index into the array returned by CollectionMode.values(3). A
        // stored number outside that array's bounds throws ArrayIndexOutOfBoundsException here.
        return CollectionMode.values(3)[mode];
    }

    public static void setCollectionConsent(int mode) {
        // The mode goes through CollectionMode.ordinal before it is stored, so the key holds that
        // converted int, which getCollectionConsent later uses as an array index.
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.wasCollectionConsentGiven", CollectionMode.ordinal(mode));
    }


    public static double getAsb2() {
        // The value is kept as text and parsed with Double.valueOf, with "1.0" when unset. A
        // stored string that is not a number throws NumberFormatException. Example: after
        // setAsb2(0.25) the key holds "0.25" and this returns 0.25.
        return Double.valueOf(ConfigReader.getString(DatabaseConnection.context, "asb_2", String.valueOf(1.0)));
    }

    public static void setAsb2(double i) {
        // String.valueOf(double) produces text that Double.valueOf parses back to exactly the same
        // double, so the stored value survives the round trip unchanged.
        ConfigReader.putString(DatabaseConnection.context, "asb_2", String.valueOf(i));
    }
    public static int getITest11() {
        // The i_test ints in this group return 30, 200, 60 and 3 when unset. Each setter writes
        // only its own key.
        return ConfigReader.getInt( DatabaseConnection.context  , "i_test11" , 30);
    }


    public static void setITest11(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "i_test11", i);
    }

    public static int getITest12() {
        return ConfigReader.getInt( DatabaseConnection.context  , "i_test12" , 200);
    }

    public static void setITest12(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "i_test12", i);
    }

    public static int getITest13() {
        return ConfigReader.getInt( DatabaseConnection.context  , "i_test13" , 60);
    }

    public static void setITest13(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "i_test13", i);
    }

    public static int getITest14() {
        return ConfigReader.getInt( DatabaseConnection.context  , "i_test14" , 3);
    }

    public static void setITest14(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "i_test14", i);
    }



    public static void saveList(ArrayList<String> list){
        // Passes the whole list to ConfigReader.saveList without a key, so ConfigReader alone
        // decides where it is stored.
        ConfigReader.saveList(DatabaseConnection.context,  list);
    }

    public static void setExportingLogsWithData(Boolean exportingLogsWithData) {
        // Takes a boxed Boolean, while setExportingOnCellular below takes a primitive boolean.
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isExportingLogsWithData()", exportingLogsWithData);
    }

    public static boolean isExportingLogsWithData() {
        // The default is read from ConfigDefaults on each call.
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isExportingLogsWithData()", ConfigDefaults.defaultExportingLogsWithData);
    }

    public static void setExportingOnCellular(final boolean isExportingOnCellular) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isExportingOnCellular()", isExportingOnCellular);
    }

    public static void setExportingOnWifi(final Boolean isExportingOnWifi) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isExportingOnWifi()", isExportingOnWifi);
    }

    public static boolean isExportingOnCellular() {
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isExportingOnCellular()", ConfigDefaults.defaultExportingOnCellular);
    }

    public static boolean isExportingOnWifi() {
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isExportingOnWifi()", ConfigDefaults.defaultExportingOnWifi);
    }

    public static void setPeriodicExportEnabled(final boolean isPeriodicExportEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isPeriodicExportEnabled()", isPeriodicExportEnabled);
    }

    public static boolean isPeriodicExportEnabled() {
        // Periodic export is on when unset.
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isPeriodicExportEnabled()",
                true);
    }

    public static void setPeriodicExportTimerFrequency(final int periodicExportTimerFrequency) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getPeriodicExportTimerFrequency()", periodicExportTimerFrequency);
    }

    public static int getPeriodicExportTimerFrequency() {
        // Unset reads as 1440.
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getPeriodicExportTimerFrequency()", 1440);
    }

    public static boolean isCollectingWifiScans() {
        // Wi-Fi scan collection is off when unset.
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isCollectingWifiScans()", false);
    }

    public static void setCollectingWifiScans(boolean isCollectingWifiScans) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isCollectingWifiScans()", isCollectingWifiScans);
    }

    public static int getTutTest0() {
        // The tut_test ints from 0 to 6 all return 0 when unset.
        return ConfigReader.getInt( DatabaseConnection.context  , "tut_test_0" , 0);
    }

    public static void setTutTest0(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_0", i);
    }

    public static int getTutTest1() {
        return ConfigReader.getInt( DatabaseConnection.context  , "tut_test_1" , 0);
    }

    public static void setTutTest1(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_1", i);
    }
    public static int getTutTest2() {
        return ConfigReader.getInt( DatabaseConnection.context  , "tut_test_2" , 0);
    }

    public static void setTutTest2(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_2", i);
    }

    public static int getTutTest3() {
        return ConfigReader.getInt( DatabaseConnection.context  , "tut_test_3" , 0);
    }

    public static void setTutTest3(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_3", i);
    }

    public static int getTutTest4() {
        return ConfigReader.getInt( DatabaseConnection.context  , "tut_test_4" , 0);
    }

    public static void setTutTest4(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_4", i);
    }

    public static int getTutTest5() {
        // tut_test_5 is also the fallback getFTest8 returns while f_test8 is unset.
        return ConfigReader.getInt( DatabaseConnection.context  , "tut_test_5" , 0);
    }

    public static void setTutTest5(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_5", i);
    }

    public static int getTutTest6() {
        // tut_test_6 is also the fallback getFTest9 returns while f_test9 is unset.
        return ConfigReader.getInt( DatabaseConnection.context  , "tut_test_6" , 0);
    }


    public static void setTutTest6(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_6", i);
    }

    public static int getTutTest7() {
        // Unset reads as 86400, and getFTest10 returns this value while f_test10 is unset.
        return ConfigReader.getInt( DatabaseConnection.context  , "tut_test_7" , 86400);
    }

    public static void setTutTest7(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_7", i);
    }


    public static int getTutTest8() {
        // Unset reads as 86400, and getFTest11 returns this value while f_test11 is unset.
        return ConfigReader.getInt( DatabaseConnection.context  , "tut_test_8" , 86400);
    }

    public static void setTutTest8(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_8", i);
    }

    public static boolean isTutTest9() {
        // tut_test_9 is a boolean, false when unset, unlike the int keys around it.
        return ConfigReader.getBoolean( DatabaseConnection.context  , "tut_test_9" , false);
    }

    public static void setTutTest9(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "tut_test_9", i);
    }

    /**
     * tut_test_10 to tut_test_12 have setters only in this class.
     */
    public static void setTutTest10(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_10", i);
    }

    public static void setTutTest11(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_11", i);
    }

    public static void setTutTest12(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "tut_test_12", i);
    }

    public static long getMinPassiveTestDelta() {
        // The key is a getter-style literal that setMinPassiveTestDelta repeats. Unset reads as 0,
        // and this value is also getFTest6's fallback.
        return ConfigReader.getLong( DatabaseConnection.context  , "TNAT_SDK_AutomationConfiguration.getMinPassiveTestDelta()" , 0);

    }

    public static  void  setMinPassiveTestDelta(long min) {
        ConfigReader.putLong( DatabaseConnection.context  , "TNAT_SDK_AutomationConfiguration.getMinPassiveTestDelta()", min);

    }

    public static long getMinResponseTestDelta() {
        // Unset reads as 0. This value is also getFTest7's fallback, and setMinResponseTestDelta
        // writes the same literal.
        return ConfigReader.getLong( DatabaseConnection.context  , "TNAT_SDK_AutomationConfiguration.getMinResponseTestDelta()" , 0);
    }

    public static void setMinResponseTestDelta(long min) {
        ConfigReader.putLong( DatabaseConnection.context  , "TNAT_SDK_AutomationConfiguration.getMinResponseTestDelta()", min);
    }

    //FTEST

    public static  int getFTest1() {
        // The fallback getQos1() is evaluated on every call, before ConfigReader checks f_test1,
        // so each read touches two keys. Example: with qos_1 = 4 and f_test1 unset this returns 4;
        // after setFTest1(9) it returns 9 whatever qos_1 holds.
        return ConfigReader.getInt( DatabaseConnection.context  , "f_test1" , getQos1());
    }

    public static  void  setFTest1(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "f_test1", i);
    }
    public static  void  setFTest2(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "f_test2", i);
    }
    public static  int getFTest2() {
        // Falls back to getVToken15's source key v_test15 while f_test2 is unset; that setting is
        // itself 0 when unset.
        return ConfigReader.getInt( DatabaseConnection.context  , "f_test2" , getVTest15());

    }
    public static long getFTest6() {
        // Falls back to the current min passive delta while f_test6 is unset, both as longs.
        return ConfigReader.getLong( DatabaseConnection.context  , "f_test6" , getMinPassiveTestDelta());
    }

    public static void setFTest6(long l) {
        ConfigReader.putLong( DatabaseConnection.context  , "f_test6" , l);
    }

    public static long getFTest7() {
        // Falls back to the current min response delta while f_test7 is unset.
        return ConfigReader.getLong( DatabaseConnection.context  , "f_test7" , getMinResponseTestDelta());
    }

    public static void setFTest7(long l) {
        ConfigReader.putLong( DatabaseConnection.context  , "f_test7" , l);
    }
    public static   int getFTest8() {
        // f_test8 to f_test11 follow the same pattern, falling back to tut_test_5, 6, 7 and 8
        // respectively. That makes the defaults 0, 0, 86400 and 86400 when neither key is set.
        return ConfigReader.getInt( DatabaseConnection.context  , "f_test8" , getTutTest5());
    }

    public static  void  setFTest8(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "f_test8" , i);
    }

    public static   int getFTest9() {
        return ConfigReader.getInt( DatabaseConnection.context  , "f_test9" , getTutTest6());
    }
    public static   void setFTest9(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "f_test9" , i);
    }
    public static   int getFTest10() {
        return ConfigReader.getInt( DatabaseConnection.context  , "f_test10" , getTutTest7());
    }
    public static   void setFTest10(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "f_test10" , i);
    }
    public  static   int getFTest11() {
        return ConfigReader.getInt( DatabaseConnection.context  , "f_test11" , getTutTest8());
    }
    public static   void setFTest11(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "f_test11" , i);
    }

    public static boolean isITest1() {
        // i_test1 is true when unset.
        return ConfigReader.getBoolean( DatabaseConnection.context  , "i_test1" , true);
    }
    public static void setITest1(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "i_test1", i);
    }
    public static String getITest2() {
        // Unset returns a fixed host-name literal. setITest2 stores any string without checking
        // it.
        return ConfigReader.getString( DatabaseConnection.context  , "i_test2" , "www.google.com");
    }
    public static void setITest2(String i) {
        ConfigReader.putString( DatabaseConnection.context  , "i_test2", i);
    }
    public static  int getITest3() {
        // The two ints below return 5 and 56 when unset.
        return ConfigReader.getInt( DatabaseConnection.context  , "i_test3" , 5);
    }
    public static  void setITest3(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "i_test3", i);
    }
    public static  int getITest4() {
        return ConfigReader.getInt( DatabaseConnection.context  , "i_test4" , 56);
    }
    public static  void setITest4(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "i_test4", i);
    }


    public static  int getITest51() {
        // The key text is "i_test5_1", with an underscore that the method name lacks. Unset reads
        // as 1000.
        return ConfigReader.getInt( DatabaseConnection.context  , "i_test5_1" , 1000);
    }
    public static  void setITest51(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "i_test5_1", i);
    }
    public static String getITest6() {
        // Unset returns the empty string, not null.
        return ConfigReader.getString( DatabaseConnection.context  , "i_test6" , "");
    }
    public static void setITest6(String i) {
        ConfigReader.putString( DatabaseConnection.context  , "i_test6", i);
    }

    public static long getITest8 () {
        // Stored as a long; unset reads as 10.
        return ConfigReader.getLong( DatabaseConnection.context  , "i_test8" , 10);
    }
    public static void setITest8(long i) {
        ConfigReader.putLong( DatabaseConnection.context  , "i_test8", i);
    }

    public static boolean isITest9() {
        return ConfigReader.getBoolean( DatabaseConnection.context  , "i_test9" , false);
    }

    public static void setITest9(boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "i_test9", i);
    }
    public static   int getITest10() {
        // Written by setTracerouteNodeTimeout.
        return ConfigReader.getInt( DatabaseConnection.context  , "i_test10" , 5);
    }

    public static void setTracerouteNodeTimeout(int timeout) {
        // Writes i_test10, the key getITest10 reads (5 until set).
        ConfigReader.putInt( DatabaseConnection.context  , "i_test10" , timeout);
    }

    public static void setITest20(int i) {
        // The setter comes before the getter; the getter returns 0 when unset.
        ConfigReader.putInt( DatabaseConnection.context  , "i_test20", i);
    }
    public static int getITest20() {
        return ConfigReader.getInt( DatabaseConnection.context  , "i_test20" , 0);
    }

    public static int getITest16() {
        // i_test16 and i_test17 both return 1 when unset.
        return ConfigReader.getInt( DatabaseConnection.context  , "i_test16" , 1);
    }


    public static void setITest16(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "i_test16", i);
    }
    public static int getITest17() {
        return ConfigReader.getInt( DatabaseConnection.context  , "i_test17" , 1);
    }


    public static void setITest17(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "i_test17", i);
    }
    public static String getITest18() {
        // Unset returns the dotted-quad literal. setITest18 stores any string without checking its
        // form.
        return ConfigReader.getString( DatabaseConnection.context  , "i_test18" , "255.255.255.255");
    }

    public static void setITest18(String dns) {
        ConfigReader.putString( DatabaseConnection.context  , "i_test18", dns);
    }

    public static String getITest19() {
        // Unset returns the literal "/128", stored and returned as plain text.
        return ConfigReader.getString( DatabaseConnection.context  , "i_test19" , "/128");
    }

    public static void setITest19(String dns) {
        ConfigReader.putString( DatabaseConnection.context  , "i_test19", dns);
    }
    public static boolean isPTest1() {
        // The p_test settings are one flag, false when unset, and two ints that are 30 and 0 when
        // unset.
        return ConfigReader.getBoolean( DatabaseConnection.context  , "p_test1" , false);
    }

    public static void  setPTest1(boolean test) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "p_test1", test);
    }

    public static int getPTest2() {
        return ConfigReader.getInt( DatabaseConnection.context  , "p_test2" , 30);
    }


    public static void setPTest2(int test) {
        ConfigReader.putInt( DatabaseConnection.context  , "p_test2", test);
    }
    public static int getPTest3() {
        return ConfigReader.getInt( DatabaseConnection.context  , "p_test3" , 0);
    }

    public static void setPTest3(int test) {
        ConfigReader.putInt( DatabaseConnection.context  , "p_test3", test);
    }
    // ASB
    public static boolean isAsb0 () {
        // asb_0 is false and asb_1 is 30 when unset. asb_2 and asb_3 are doubles stored as text.
        return ConfigReader.getBoolean( DatabaseConnection.context  , "asb_0" , false);
    }

    public static void setAsb0 (boolean i) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "asb_0", i);
    }

    public static int getAsb1() {
        return ConfigReader.getInt( DatabaseConnection.context  , "asb_1" , 30);
    }

    public static void setAsb1(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "asb_1", i);
    }



    public static double getAsb3() {
        // Same text round trip as getAsb2: "1.0" when unset, and NumberFormatException if the
        // stored text is not a number.
        return Double.valueOf(ConfigReader.getString( DatabaseConnection.context  , "asb_3" , String.valueOf(1.0)));
    }

    public static 	void setAsb3(double i) {
        ConfigReader.putString( DatabaseConnection.context  , "asb_3", String.valueOf(i));
    }

    public static boolean isTTest1() {
        // The t_test settings are one flag, false when unset, then ints that are 30, 2, 86400 and
        // 200 when unset, and one long.
        return ConfigReader.getBoolean( DatabaseConnection.context  , "t_test1" , false);
    }

    public static void setTTest1(boolean q) {
        ConfigReader.putBoolean( DatabaseConnection.context  , "t_test1", q);
    }

    public static int getTTest2() {
        return ConfigReader.getInt( DatabaseConnection.context  , "t_test2" , 30);
    }

    public static void setTTest2(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "t_test2", i);
    }

    public static int getTTest3() {
        return ConfigReader.getInt( DatabaseConnection.context  , "t_test3" , 2);
    }
    public static void setTTest3(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "t_test3", i);
    }
    public static int getTTest4() {
        return ConfigReader.getInt( DatabaseConnection.context  , "t_test4" , 86400);
    }
    public static void setTTest4(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "t_test4", i);
    }
    public  static  int getTTest5()
    {
        return ConfigReader.getInt( DatabaseConnection.context  , "t_test5" , 200);
    }
    public static void setTTest5(int i) {
        ConfigReader.putInt( DatabaseConnection.context  , "t_test5", i);
    }
    public static  long getTTest6() {
        // 100*1024*1024 is computed in int arithmetic as 104857600, which fits in an int and is
        // then widened to long. A larger product written this way would overflow the int before
        // widening.
        return ConfigReader.getLong( DatabaseConnection.context  , "t_test6" , 100*1024*1024);
    }


    public static void setTTest6(long i) {
        ConfigReader.putLong( DatabaseConnection.context  , "t_test6", i);
    }

    public static int getServerResponseTestFrequency() {
        // Unset reads as 60.
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getServerResponseTestFrequency()", 60);
    }

    public static void setServerResponseTestFrequency(int serverResponseTestFrequency) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getServerResponseTestFrequency()", serverResponseTestFrequency);
    }

    public static boolean isPeriodicServerResponseTestEnabled() {
        // Periodic server response testing is on when unset, but the Wi-Fi and cellular flags
        // below are both off when unset.
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isPeriodicServerResponseTestEnabled()", true);
    }

    public static void setPeriodicServerResponseTestEnabled(boolean isPeriodicServerResponseTestEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isPeriodicServerResponseTestEnabled()", isPeriodicServerResponseTestEnabled);
    }

    public static boolean isServerResponseTestOverWifiEnabled() {
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isServerResponseTestOverWifiEnabled()", false);
    }

    public static void setServerResponseTestOverWifiEnabled(boolean isServerResponseTestOverWifiEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isServerResponseTestOverWifiEnabled()", isServerResponseTestOverWifiEnabled);
    }

    public static boolean isServerResponseTestOverCellularEnabled() {
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isServerResponseTestOverCellularEnabled()", false);
    }

    public static void setServerResponseTestOverCellularEnabled(boolean isServerResponseTestOverCellularEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isServerResponseTestOverCellularEnabled()", isServerResponseTestOverCellularEnabled);
    }

    public static int getPeriodicThroughputFrequency() {
        // Unset reads as 300.
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getPeriodicThroughputFrequency()", 300);
    }

    public static void setPeriodicThroughputFrequency(int periodicThroughputFrequency) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getPeriodicThroughputFrequency()", periodicThroughputFrequency);
    }

    public static boolean isPeriodicThroughputTestEnabled() {
        // Periodic throughput testing is on when unset, while the Wi-Fi and cellular flags below
        // are off when unset.
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isPeriodicThroughputTestEnabled()", true);
    }

    public static void setPeriodicThroughputTestEnabled(boolean isPeriodicThroughputTestEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isPeriodicThroughputTestEnabled()", isPeriodicThroughputTestEnabled);
    }

    public static boolean isThroughputOverWifiEnabled() {
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isThroughputOverWifiEnabled()", false);
    }

    public static void setThroughputOverWifiEnabled(boolean isThroughputOverWifiEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isThroughputOverWifiEnabled()", isThroughputOverWifiEnabled);
    }

    public static boolean isThroughputOverCellularEnabled() {
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isThroughputOverCellularEnabled()", false);
    }

    public static void setThroughputOverCellularEnabled(boolean isThroughputOverCellularEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isThroughputOverCellularEnabled()", isThroughputOverCellularEnabled);
    }

    public static void setNTypeList(ArrayList<String> arrayList) {
        // Stores the list's toString text, for example "[a, b]" for two elements, not a JSON
        // array. A null list throws NullPointerException at toString.
        ConfigReader.putString(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.nTYpe", arrayList.toString());
    }

    public static void setSsidTestFilter(ArrayList<String> ssidTestFilter) {
        // The three test filters are stored with putStringList, so their stored form is whatever
        // ConfigReader uses for string lists.
        ConfigReader.putStringList(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getSSIDTestFilter()", ssidTestFilter);
    }

    public static void setMccCountryTestFilter(ArrayList<String> mccCountryTestFilter) {
        ConfigReader.putStringList(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getMCCCountryTestFilter()", mccCountryTestFilter);
    }

    public static void setMccMncTestFilter(ArrayList<String> mccMncTestFilter) {
        ConfigReader.putStringList(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getMCCMNCTestFilter()", mccMncTestFilter);
    }

    public static void setScInfo(boolean scInfo) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.scInfo", scInfo);
    }

    public static boolean isScInfo() {
        // scInfo is true when unset.
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.scInfo", true);
    }

    public static void setVTest6(String i) {
        // v_test6 holds the JSON array text that getVideoTests parses. Text that is not a JSON
        // array makes getVideoTests log the error and return ConfigDefaults.defaultVideoTests.
        ConfigReader.putString( DatabaseConnection.context  , "v_test6", i);
    }

    public static List getVideoTests(){

        // When v_test6 is unset, the text parsed below is the toString of the default video test
        // list.
        String videoTestListString = ConfigReader.getString( DatabaseConnection.context  , "v_test6", ConfigDefaults.defaultVideoTests.toString());

        try {
            JSONArray jArray = new JSONArray(videoTestListString);
            // An empty array returns the defaults list itself without calling parseVideoTests. A
            // non-empty array is parsed even if every entry turns out unusable, and then the
            // result is an empty list rather than the defaults.
            if(jArray.length()==0) {
                return ConfigDefaults.defaultVideoTests;
            }else {
                // The global filters are read fresh on each call from v_test10 (MCC), v_test9
                // (MCC-MNC), v_test8 (SSID), v_test11 (network types) and v_test7 (location), with
                // v_test14 as the safe margin, 10 when unset. An entry's own filter arrays
                // override these inside parseVideoTests.
                return parseVideoTests(
                        jArray,
                        ConfigReader.getStringList(DatabaseConnection.context, "v_test10", ConfigDefaults.defaultVideoMccFilter),
                        ConfigReader.getStringList(DatabaseConnection.context, "v_test9", ConfigDefaults.defaultVideoMccMncFilter),
                        ConfigReader.getStringList(DatabaseConnection.context, "v_test8", ConfigDefaults.defaultVideoSsidFilter),
                        JsonListParser.toNetworkTypeList (ConfigReader.getStringList(DatabaseConnection.context, "v_test11", ConfigDefaults.defaultVideoNetworkTypeFilter) ),
                        ConfigReader.getLocationFilterList(DatabaseConnection.context, "v_test7", ConfigDefaults.defaultVideoLocationFilter),
                        ConfigReader.getInt(DatabaseConnection.context, "v_test14", 10));
            }
        }catch (Exception exception){
            // Any exception, whether from parsing the array, reading a filter or inside
            // parseVideoTests, lands here. The whole result is then replaced by the defaults, so
            // one bad entry also discards every good one.
            ErrorReporter.errorWithThrowable("TNAT_SDK_AutomationConfiguration", "Error retrieving video tests.", exception);
            return ConfigDefaults.defaultVideoTests;
        }
    }


    public static List getDynamicTests(TestConfig testConfig) {

        // When d_test_0 is unset, the text parsed is the toString of the default dynamic test
        // list.
        String dynamicTestString = ConfigReader.getString(DatabaseConnection.context, "d_test_0", ConfigDefaults.defaultDynamicTests.toString());

        try {

            // Empty text skips parsing, and an empty array below also falls through; both cases
            // return the defaults.
            if(dynamicTestString.length()>0) {
                JSONArray jsonArray = new JSONArray(dynamicTestString);
                if (jsonArray.length() > 0) {
                    ArrayList<TestConfig> dynamicTestConfig = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dynamicTest = jsonArray.getJSONObject(i);
                        // The id given to each entry is its JSON text's hashCode as a decimal
                        // string, which can be negative. Entries with identical text get the same
                        // id.
                        int requestHash = dynamicTest.toString().hashCode();
                        // The caller's testConfig is passed unchanged to every entry's parse.
                        TestConfig dynamicTestCfg = ConfigurationContainer.parseTestConfiguration(dynamicTest, String.valueOf(requestHash), testConfig);
                        // Entries that parse to null are dropped. If every entry returns null, the
                        // method returns an empty list rather than the defaults.
                        if (dynamicTestCfg != null) {
                            dynamicTestConfig.add(dynamicTestCfg);
                        }
                    }
                    return dynamicTestConfig;
                }
            }

        }catch (Exception exception){
            // An exception at any entry, such as an element that is not an object, discards the
            // entries already built and falls through to the defaults.
            ErrorReporter.errorWithThrowable("DynamicTest", "Error parsing dynamic configuration in list", exception);
        }

        return ConfigDefaults.defaultDynamicTests;

    }

    public static void setDynamicTestsJson(String dynamicTestConfig) {
        // Stores the raw text without validating it, so malformed JSON is only noticed when
        // getDynamicTests reads it.
        ConfigReader.putString(DatabaseConnection.context, "d_test_0", dynamicTestConfig);
    }

    public static void setPassiveModeEnabled(boolean isPassiveModeEnabled) {
        ConfigReader.putBoolean(DatabaseConnection.context,  "TNAT_SDK_AutomationConfiguration.isPassiveModeEnabled()", isPassiveModeEnabled);
    }

    public static boolean isPassiveModeEnabled() {
        // The default is read from ConfigDefaults on each call.
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isPassiveModeEnabled()", ConfigDefaults.defaultPassiveModeEnabled);
    }

    public static String getDynamicTestsJson(){
        // Uses the same key and default as getDynamicTests but returns the text unparsed.
        return ConfigReader.getString( DatabaseConnection.context  , "d_test_0", ConfigDefaults.defaultDynamicTests.toString());
    }

    public static boolean isDynamicConfigurationEnabled() {
        // This class has a getter only for this flag; its default comes from ConfigDefaults.
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isDynamicConfigurationEnabled()", ConfigDefaults.defaultDynamicConfigurationEnabled);
    }

    public static boolean isDiag0() {
        // diag_0 is read-only here and false when unset.
        return ConfigReader.getBoolean( DatabaseConnection.context  , "diag_0", false);
    }

    public static List getIcmpServers(){
        // When i_test7 is unset or empty, parsing is skipped and a new empty list is returned.
        String icmpConfig = ConfigReader.getString( DatabaseConnection.context  , "i_test7", "");

        if(icmpConfig.length()!=0) {
            try {

                JSONArray jsonArray = new JSONArray(icmpConfig);
                ArrayList<String> icmpList = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject icmpJson = jsonArray.getJSONObject(i);
                    // Objects without icmpTestUrl are skipped. Example:
                    // [{"icmpTestUrl":"h1"},{"x":1}] gives ["h1"].
                    if (icmpJson != null && icmpJson.has("icmpTestUrl")) {
                        icmpList.add(icmpJson.getString("icmpTestUrl"));
                    }
                }

                return icmpList;
            } catch (Exception exception) {
                // Any exception is logged and the URLs collected so far are discarded; the method
                // then returns a new empty list.
                ErrorReporter.errorWithThrowable("TNAT_SDK_AutomationConfiguration", "Error retrieving icmp server list.", exception);
            }
        }

        // A fresh list is returned on each call, so callers can change it without touching any
        // shared value.
        return new ArrayList<>();
    }

    public static void setITest7(String icmpConfig) {
        // Stores the JSON array text that getIcmpServers reads. No check is made here.
        ConfigReader.putString( DatabaseConnection.context  , "i_test7", icmpConfig);
    }

    /**
     * Builds one MediaTrackInfo for each usable entry of jArray. An entry counts only if it is
     * an object that has videoTestType, videoTestLinkV3, videoTestTimeout and videoTestSize;
     * entries missing any of these are skipped without a log. A non-object element, or a required
     * value of the wrong type, throws JSONException and aborts the whole call rather than skipping
     * that one entry.
     */
    public static List parseVideoTests(JSONArray jArray, ArrayList<String> globalMccFilter, ArrayList<String> globalMccMncFilter, ArrayList<String> globalSSIDFilter, ArrayList globalNetworkTypeFilter, ArrayList globalLocationFilter, int globalSafeMargin) throws JSONException {
        // Entries that qualify are added in array order. The result is empty if none qualify.
        ArrayList<MediaTrackInfo> videoTestConfigArrayList = new ArrayList<>();

        for(int i = 0; i<jArray.length(); i++) {
            JSONObject videoTestObject = jArray.getJSONObject(i);

            // All four keys must be present; this check looks only at presence, not at types.
            if(videoTestObject != null && videoTestObject.has("videoTestType") && videoTestObject.has("videoTestLinkV3")
                    && videoTestObject.has("videoTestTimeout") && videoTestObject.has("videoTestSize")){
                // getInt throws if the type is not numeric. Types 1, 2 and 3 also need
                // videoTestIdentifier. Any type for which MediaTrackInfo.isMediaTypeCode
                // holds also needs videoPlaybackLength.
                int type = videoTestObject.getInt("videoTestType");

                // skip entries lacking an identifier or a playback length their type needs
                if(!((((type == 1) || (type == 2) || (type == 3))&& !videoTestObject.has("videoTestIdentifier" )) || (MediaTrackInfo.isMediaTypeCode(type) && !videoTestObject.has("videoPlaybackLength" )))) {

                    // get the filter from config
                    ArrayList<String> videoTestMccFiler = globalMccFilter;
                    // Without an entry-level override, every MediaTrackInfo receives the same
                    // global list objects, shared across entries and with the caller.
                    ArrayList<String> videoTestMccMncFiler = globalMccMncFilter;
                    ArrayList<String> videoTestSsidFiler = globalSSIDFilter;
                    ArrayList videoTestnetworkTypeFiler = globalNetworkTypeFilter;
                    ArrayList videoLocationFilter = globalLocationFilter;
                    // Starts empty, so an entry without decoder values passes an empty list, never
                    // null.
                    ArrayList<String[]> additionParams = new ArrayList<>();

                    // An entry's own filter array replaces the global one entirely instead of
                    // merging with it. Example: a videoMccTestFilter of ["a"] yields just ["a"],
                    // however long the global MCC list is.
                    if (videoTestObject.has("videoMccTestFilter")) {
                        videoTestMccFiler = JsonListParser.toStringList(videoTestObject.getJSONArray("videoMccTestFilter"));
                    }
                    if (videoTestObject.has("videoMccmncTestFilter")) {
                        videoTestMccMncFiler = JsonListParser.toStringList(videoTestObject.getJSONArray("videoMccmncTestFilter"));
                    }
                    if (videoTestObject.has("videoSsidTestFilter")) {
                        videoTestSsidFiler = JsonListParser.toStringList(videoTestObject.getJSONArray("videoSsidTestFilter"));
                    }
                    if (videoTestObject.has("videoNetworkTypeFilter")) {
                        // Network-type and location overrides go through parseNetworkTypeFilter
                        // and parseLocationFilter on the entry's JSON array, not through the
                        // stored-string readers that getVideoTests uses.
                        videoTestnetworkTypeFiler = JsonListParser.parseNetworkTypeFilter(videoTestObject.getJSONArray("videoNetworkTypeFilter"));
                    }
                    if (videoTestObject.has("videoTestLocationFilter")) {
                        videoLocationFilter = JsonListParser.parseLocationFilter(videoTestObject.getJSONArray("videoTestLocationFilter"));
                    }
                    if (videoTestObject.has("videoURLDecoderValues")) {
                        JSONArray decoderValues = videoTestObject.getJSONArray("videoURLDecoderValues");
                        additionParams = new ArrayList<>();
                        if (decoderValues != null) {
                            try {
                                // each entry is a [key, value] pair
                                for (int j = 0; j < decoderValues.length(); j++) {
                                    JSONArray decoderPair = decoderValues.getJSONArray(j);
                                    // Pairs of any length other than 2 are skipped silently.
                                    // Example: [["k","v"],["x"]] adds one pair.
                                    if (decoderPair.length() == 2) {
                                        additionParams.add(new String[]{decoderPair.getString(0), decoderPair.getString(1)});
                                    }
                                }
                            } catch (Exception exception) {
                                // A failure partway through the list is logged, the pairs read so
                                // far are kept, and the entry is still built.
                                ErrorReporter.errorWithThrowable("TUUtilityFunctions", " JSONException getting Decoder Params: ", exception);
                            }
                        }
                    }

                    // The cookie is null when absent, unlike the optString fields below, which
                    // default to the empty string.
                    String cookie = videoTestObject.has("videoTestCookie") ? videoTestObject.getString("videoTestCookie") : null;

                    Map adaptiveDefaults = null;

                    if(videoTestObject.has("adaptiveDefaults")){

                        // adaptiveDefaults is read as a string and then parsed as JSON object
                        // text. Text that is not an object throws JSONException out of the whole
                        // method.
                        String adaptiveTestString = videoTestObject.getString("adaptiveDefaults");

                        if(adaptiveTestString != null){
                            // The parsed object is turned into a map by
                            // ConfigurationContainer.toStringMap.
                            adaptiveDefaults = ConfigurationContainer.toStringMap(new JSONObject(adaptiveTestString));
                        }

                    }

                    // getString, getInt and getLong throw on wrongly typed link, timeout or size
                    // values. optInt gives 0 for a missing videoTestConsecutiveMax or
                    // videoPlaybackLength, optString gives "" for a missing identifier, user agent
                    // or pattern, and globalSafeMargin is the same for every entry.
                    videoTestConfigArrayList.add(new MediaTrackInfo(

                            type,
                            videoTestObject.getString("videoTestLinkV3"),
                            videoTestObject.getInt("videoTestTimeout"),
                            videoTestObject.getLong("videoTestSize"),
                            videoTestObject.optInt("videoTestConsecutiveMax", 0),
                            videoTestObject.optString("videoTestIdentifier"),
                            videoTestMccFiler,
                            videoTestMccMncFiler,
                            videoTestSsidFiler,
                            videoTestnetworkTypeFiler,
                            videoLocationFilter,
                            videoTestObject.optString("videoTestUserAgent"),
                            videoTestObject.optString("videoTestPattern"),
                            videoTestObject.optInt("videoPlaybackLength", 0),
                            additionParams,
                            globalSafeMargin,
                            cookie,
                            adaptiveDefaults));

                }

            }
        }

        // The list is built fresh on each call and filled in jArray order.
        return videoTestConfigArrayList;

    }

    // Settings that have no accessor under a preference-key name: stored under their own names.

    public static boolean isEthernetAsWifiEnabled() {
        // The flags in this group are all false when unset, and each setter repeats its getter's
        // key literal exactly.
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isEthernetAsWifiEnabled()", false);
    }

    public static void setEthernetAsWifiEnabled(boolean value) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isEthernetAsWifiEnabled()", value);
    }

    public static boolean isDltpDiagnosticEnabled() {
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isDltpDiagnosticEnabled()", false);
    }

    public static void setDltpDiagnosticEnabled(boolean value) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isDltpDiagnosticEnabled()", value);
    }

    public static boolean isUltpDiagnosticEnabled() {
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isUltpDiagnosticEnabled()", false);
    }

    public static void setUltpDiagnosticEnabled(boolean value) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isUltpDiagnosticEnabled()", value);
    }

    public static boolean isCollectingServiceStateWifi() {
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isCollectingServiceStateWifi()", false);
    }

    public static void setCollectingServiceStateWifi(boolean value) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isCollectingServiceStateWifi()", value);
    }

    public static boolean isCollectingServiceStateCellular() {
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isCollectingServiceStateCellular()", false);
    }

    public static void setCollectingServiceStateCellular(boolean value) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isCollectingServiceStateCellular()", value);
    }

    public static boolean isCollectingSecondaryCellChangeTrigger() {
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isCollectingSecondaryCellChangeTrigger()", false);
    }

    public static void setCollectingSecondaryCellChangeTrigger(boolean value) {
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isCollectingSecondaryCellChangeTrigger()", value);
    }

    public static int getDltpPostDelay() {
        // The post delays and randomization factors in this group are all 0 when unset.
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getDltpPostDelay()", 0);
    }

    public static void setDltpPostDelay(int value) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getDltpPostDelay()", value);
    }

    public static int getUltpPostDelay() {
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getUltpPostDelay()", 0);
    }

    public static void setUltpPostDelay(int value) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getUltpPostDelay()", value);
    }

    public static int getServerResponsePostDelay() {
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getServerResponsePostDelay()", 0);
    }

    public static void setServerResponsePostDelay(int value) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getServerResponsePostDelay()", value);
    }

    public static int getPeriodicThroughputTestRandomizationFactor() {
        // Unset reads as 0; the setter below stores any int, including a negative one, without
        // checking it.
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getPeriodicThroughputTestRandomizationFactor()", 0);
    }

    public static void setPeriodicThroughputTestRandomizationFactor(int value) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getPeriodicThroughputTestRandomizationFactor()", value);
    }

    public static int getPeriodicServerResponseTestRandomizationFactor() {
        return ConfigReader.getInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getPeriodicServerResponseTestRandomizationFactor()", 0);
    }

    public static void setPeriodicServerResponseTestRandomizationFactor(int value) {
        ConfigReader.putInt(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.getPeriodicServerResponseTestRandomizationFactor()", value);
    }

    public static boolean isBackgroundCollectionTurnedOff() {
        // The getter and setter names differ, isBackgroundCollectionTurnedOff against
        // setTurnOffBackgroundCollection, but they share one key literal. Unset reads as false.
        return ConfigReader.getBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isBackgroundCollectionTurnedOff()", false);
    }

    public static void setTurnOffBackgroundCollection(boolean value) {
        // Writes the same key that isBackgroundCollectionTurnedOff reads, so true here makes that
        // getter return true.
        ConfigReader.putBoolean(DatabaseConnection.context, "TNAT_SDK_AutomationConfiguration.isBackgroundCollectionTurnedOff()", value);
    }
}
