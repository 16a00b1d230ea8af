package com.raltatia;

/**
 * A source of the device's cell info values (NullSignalInfo is the one with no data). No caller
 * reads through this type, so it declares no members.
 */
public interface CellInfoSource {
}
