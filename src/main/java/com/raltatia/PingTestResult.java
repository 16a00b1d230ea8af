package com.raltatia;

public final class PingTestResult {
}
