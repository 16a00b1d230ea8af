/*
 * Enumerates reasons for data being disabled, each carrying a fixed integer from 0 to 3 that
 * getValue returns.
 */
package com.raltatia;

public enum DataDisabledReason
{
  DATA_DISABLED_REASON_USER(0),
  DATA_DISABLED_REASON_POLICY(1),
  DATA_DISABLED_REASON_CARRIER(2),
  DATA_DISABLED_REASON_THERMAL(3);
  
  private final int value;
  
  private DataDisabledReason(int value) {
    this.value = value;
  }
  
  public final int getValue()
  {
    return value;
  }
}
