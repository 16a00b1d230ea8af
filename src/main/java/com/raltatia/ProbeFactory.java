package com.raltatia;

/**
 * Builds the probes a traceroute sends; TracerouteJob only holds it.
 */
public interface ProbeFactory {
}
