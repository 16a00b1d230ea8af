/*
 * Static front end for logging that routes through one shared ReportLogger. The entry points
 * debug, info, warning, error and the throwable variants return early while
 * DatabaseConnection.loggingEnabled is false. Error-level reports pass through checkKillSwitch,
 * which counts errors per 24-hour period in ConfigReader storage. Once the count reaches the
 * configured maximum, it sets killSwitchActive and stops the SDK. Dead-object failures are spotted
 * by type or by name, and only the first one is handled as a real error.
 */
package com.raltatia;

import android.content.Context;
import android.os.DeadObjectException;

import com.raltatia.sdk.framework.DatabaseConnection;
import com.raltatia.sdk.framework.DatabaseMaintenance;
import com.raltatia.sdk.framework.TUException;

public final class ErrorReporter {
  public static boolean deadObjectReported;

  public static ReportLogger logger;

  public static boolean killSwitchActive;

  public static boolean debugDisabled;

  /**
   * Returns the shared logger, calling DatabaseMaintenance.initialize() and retrying while the
   * field is still null, so it only ever returns a non-null logger.
   */
  public static ReportLogger getLogger() {
    ReportLogger reportLogger = logger;
    if (reportLogger != null) {
      return reportLogger;
    }
    DatabaseMaintenance.initialize();
    return getLogger();
  }

  public static void debug(String str, String str2) {
    if (!DatabaseConnection.loggingEnabled) {
      return;
    }
    getLogger().logMessage(LogLevel.DEBUG.low, str, str2, "");
  }

  /**
   * Logs a throwable at level i and returns whether the kill switch is on. Only error levels are
   * counted against the kill switch; other levels are logged and return false. A repeat
   * dead-object failure is downgraded to a debug entry instead. After logging, any JsonListParser
   * error code other than 9 goes to DatabaseMaintenance.handleError.
   */
  public static boolean logWithDeadObjectCheck(int i, String str, String str2, Throwable th) {
    String str3;
    if (!DatabaseConnection.loggingEnabled) {
      return false;
    }
    if (shouldReport(th instanceof DeadObjectException)) {
      boolean checkKillSwitch = LogLevel.isError(i) ? checkKillSwitch(str, str2) : false;
      if (!checkKillSwitch) {
        if (LogLevel.isError(i)) {
          // Error tags carry the period's error count, which checkKillSwitch has just incremented.
          // For example, tag "Net" on the second error is logged as "Net: 2".
          str3 = str + ": " + ConfigReader.getErrorCount(DatabaseConnection.context);
        } else {
          str3 = str;
        }
        getLogger().logException(i, str3, str2, th);

        if (th != null) {
          int errorCode = JsonListParser.getErrorCode(th);
          if (errorCode != 9) {
            DatabaseMaintenance.handleError(errorCode);
          }
        }
      }
      return checkKillSwitch;
    }
    getLogger().logException(LogLevel.DEBUG.low, str, str2, th);
    return false;
  }

  /**
   * Starts a new error period when j is at least 86,400,000 ms (24 hours) past the stored start
   * time. A reset clears the kill switch in memory and storage, zeroes the count and makes j the
   * new start. Example: with start 1,000, j of 86,401,000 resets but 86,400,999 does not. Returns
   * whether a reset happened.
   */
  public static boolean resetErrorPeriod(long j) {
    boolean periodElapsed;
    if (j >= ConfigReader.getLong(DatabaseConnection.context, "tut_Error_Period_StartTime") + 86400000L) {
      periodElapsed = true;
    } else {
      periodElapsed = false;
    }
    if (periodElapsed) {
      killSwitchActive = false;
      ConfigReader.putLong(DatabaseConnection.context, "tut_Error_Period_StartTime", j);
      ConfigReader.putInt(DatabaseConnection.context, "tut_Error_Count_In_Period", 0);
      ConfigReader.getErrorCount(DatabaseConnection.context);
      ConfigReader.putBoolean(DatabaseConnection.context, "tut_Kill_Switch_Activated", false);
    }
    return periodElapsed;
  }

  /**
   * Logs a message-only error and returns the kill-switch state. Dead-object failures are
   * recognised by name inside str3, and a repeat one is logged as a warning without being counted.
   * A null str3 skips that check.
   */
  public static boolean error(String str, String str2, String str3) {
    if (!DatabaseConnection.loggingEnabled) {
      return false;
    }
    if (str3 != null && (str3.contains("DeadSystemException") || str3.contains("DeadObjectException")) && !shouldReport(true)) {
      getLogger().logMessage(LogLevel.WARNING.low, str, str2, str3);
      return false;
    }
    boolean checkKillSwitch = checkKillSwitch(str, str2);
    if (!checkKillSwitch) {
      getLogger().logMessage(LogLevel.ERROR.low, str + ": " + ConfigReader.getErrorCount(DatabaseConnection.context), str2, str3);
    }
    return checkKillSwitch;
  }

  public static boolean errorWithThrowable(String str, String str2, Throwable th) {
    if (!DatabaseConnection.loggingEnabled) {
      return false;
    }
    boolean z = true;
    // th must not be null, because its class name is read to spot DeadSystemException by name.
    if (!((th instanceof DeadObjectException) | th.getClass().toString().contains("DeadSystemException"))) {
      z = false;
    }
    if (!shouldReport(z)) {
      getLogger().logException(LogLevel.WARNING.low, str, str2, th);
      return false;
    }
    boolean checkKillSwitch = checkKillSwitch(str, str2);
    if (!checkKillSwitch) {
      getLogger().logException(LogLevel.ERROR.low, str + ": " + ConfigReader.getErrorCount(DatabaseConnection.context), str2, th);
      int errorCode = JsonListParser.getErrorCode(th);
      if (errorCode != 9) {
        DatabaseMaintenance.handleError(errorCode);
      }
    }
    return checkKillSwitch;
  }

  // Dead object errors are reported only once
  public static boolean shouldReport(boolean z) {
    if (z && deadObjectReported) {
      return false;
    }
    if (z) {
      deadObjectReported = true;
    }
    return true;
  }

  public static void info(String str, String str2) {
    if (!DatabaseConnection.loggingEnabled) {
      return;
    }
    getLogger().logMessage(LogLevel.INFO.low, str, str2, "");
  }

  /**
   * Counts one error and returns whether reporting should stop; while killSwitchActive is already
   * set, nothing is counted and true is returned.
   */
  public static boolean checkKillSwitch(String str, String str2) {
    long currentTimeMillis = System.currentTimeMillis();
    if (!killSwitchActive) {
      // With debugDisabled set, the error is logged as a warning through the logger field
      // directly. The SDK is then shut down and true is returned without counting or setting
      // killSwitchActive.
      if (debugDisabled) {
        logger.logMessage(LogLevel.WARNING.low, str, str2, "");
        DatabaseMaintenance.shutdown(false, false, true, false);
        return true;
      }
      // The period reset runs before the increment, so an error arriving after a 24-hour gap
      // counts as the first of a new period.
      resetErrorPeriod(currentTimeMillis);
      ConfigReader.putInt(DatabaseConnection.context, "tut_Error_Count_In_Period", ConfigReader.getErrorCount(DatabaseConnection.context) + 1);
      int errorCount = ConfigReader.getErrorCount(DatabaseConnection.context);
      getLogger();
      Context context = DatabaseConnection.context;
      int intConfig = TudscConfiguration.getInstance(context).getIntConfig("tutMaxDailyErrors");
      // Unset values fall back to three errors per period
      int maxDailyErrors = 3;
      if (intConfig != Integer.MIN_VALUE && intConfig != -32768) {
        maxDailyErrors = intConfig;
      }
      // With the default maximum of 3, the third error in a period (count 2 becoming 3) trips the
      // switch. The flag is set before stopSdk is called. Exceptions from persisting the flag, and
      // a TUException from stopSdk, are ignored.
      if (errorCount >= maxDailyErrors) {
        try {
          killSwitchActive = true;
          ConfigReader.putBoolean(DatabaseConnection.context, "tut_Kill_Switch_Activated", true);
        } catch (Exception ignored) {
        }
        try {
          DatabaseMaintenance.stopSdk(false, false);
        } catch (TUException ignored) {
        }
      }
    }
    return killSwitchActive;
  }

  public static void warning(String str, String str2) {
    if (!DatabaseConnection.loggingEnabled) {
      return;
    }
    getLogger().logMessage(LogLevel.WARNING.low, str, str2, "");
  }
}
