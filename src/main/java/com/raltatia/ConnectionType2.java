package com.raltatia;

/**
 * The connection a SpeedTestResult was measured on (its connectionInfo; starts null).
 */
public interface ConnectionType2 {
}
