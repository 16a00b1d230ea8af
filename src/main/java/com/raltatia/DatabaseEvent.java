/*
 * Three database event names, declared in order, with no attached values.
 */
package com.raltatia;

public enum DatabaseEvent {
    ConnectionEnd,
    ExportStart,
    OnStop
}
