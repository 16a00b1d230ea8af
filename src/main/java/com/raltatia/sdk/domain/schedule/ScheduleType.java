package com.raltatia.sdk.domain.schedule;

/**
 * How a task is scheduled, stored by value. No file names a type, so DEFAULT (0) is the one
 * constant.
 */
public enum ScheduleType {
    DEFAULT(0);

    public final int value;

    ScheduleType(int value) {
        this.value = value;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * An unknown value gives DEFAULT, as SdkLogLevel.fromValue gives its default.
         */
        public final ScheduleType fromValue(int value) {
            for (ScheduleType type : ScheduleType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return DEFAULT;
        }
    }
}
