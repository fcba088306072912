/*
 * Defines a logging callback that takes a message, a severity level and optionally a throwable;
 * LogLevel pairs each severity with a rank from 1 to 4.
 */
package com.fenvavel.multidex.log;

public interface Logger {

    public enum LogLevel {
        DBUG(1), INFO(2), WARN(3), ERROR(4);

        private int _level;

        private LogLevel(int level) {
            this._level = level;
        }

        public int getLevel() {
            return _level;
        }

        public static LogLevel getValue(int level) {
            for (LogLevel logLevel : LogLevel.values()) {
                if (logLevel.getLevel() == level) {
                    return logLevel;
                }
            }
            // Any rank with no match, such as 0 or 5, falls back to DBUG.
            return DBUG;
        }
    }

    void log(String msg, LogLevel logLevel);

    void log(String msg, LogLevel logLevel, Throwable throwable);

}
