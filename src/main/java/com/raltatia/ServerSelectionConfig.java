/*
 * Mutable holder of server-selection parameters, exposed as public fields and a few getters. They
 * cover latency thresholds per network generation, server lists, the test sequence, timing and
 * thread counts. Two sets of threshold fields exist: getLatencyThresholdFor reads only
 * defaultThreshold and the twoG to fourG fields, never the latencyThreshold ones.
 */
package com.raltatia;

import com.raltatia.sdk.common.network.NetworkTypeUtils;

import java.util.List;

public final class ServerSelectionConfig {
  public long durationMillis;

  public int latencySampleCount;

  public int latencySampleSize;

  public List latencyServers;

  public int latencyThreshold;

  public int latencyThreshold2g;

  public int latencyThreshold2gp;

  public int latencyThreshold3g;

  public int latencyThreshold3gp;

  public int latencyThreshold4g;
  public int latencyMethodCode;

  public long pageDelay;

  public List serverList;

  public com.raltatia.sdk.common.configurations.ServerSelectionMethod serverSelectionMethod;

  public List testSequence;

  public long timeoutMillis;
  public int defaultThreshold;
  public int twoGThreshold;
  public int twoGPlusThreshold;
  public int threeGThreshold;
  public int threeGPlusThreshold;
  public int fourGThreshold;
  public int thresholdCount;
  public int thresholdRetries;
  public int downloadServers;
  public int uploadServers;
  public int downloadThreads;
  public int uploadThreads;
  public int downloadDuration;
  public int uploadDuration;

  /**
   * Maps the integer network type to a generation through NetworkTypeUtils.getLatencyGeneration
   * and returns that generation's threshold. Any generation without a case here gets
   * defaultThreshold. For example, a type that maps to THREE_G_P returns threeGPlusThreshold.
   */
  public int getLatencyThresholdFor(int networkIntegerType) {
    switch (NetworkTypeUtils.getLatencyGeneration(networkIntegerType)) {
      case TWO_G: {
        return this.twoGThreshold;
      }
      case TWO_G_P: {
        return this.twoGPlusThreshold;
      }
      case THREE_G: {
        return this.threeGThreshold;
      }
      case THREE_G_P: {
        return this.threeGPlusThreshold;
      }
      case FOUR_G: {
        return this.fourGThreshold;
      }
    }
    return this.defaultThreshold;
  }

  public long getPageDelay() {
    return this.pageDelay;
  }

  /**
   * The list getters return the stored references directly, so changes made through them affect
   * this config.
   */
  public List getTestSequence() {
    return this.testSequence;
  }

  public long getTimeoutMillis() {
    return this.timeoutMillis;
  }

  public List getLatencyServers() {
    return this.latencyServers;
  }

  public int getThresholdCount() {
    return this.thresholdCount;
  }

  public int getThresholdRetries() {
    return this.thresholdRetries;
  }

  public com.raltatia.sdk.common.configurations.ServerSelectionMethod getServerSelectionMethod() {
    return this.serverSelectionMethod;
  }

  public List getServerList() {
    return this.serverList;
  }

  public long getDurationMillis() {
    return this.durationMillis;
  }
}
