/*
 * Logging contract behind LogFacade; RootLogger implements it by keeping the planted trees and
 * formatting each message.
 */
package app.logging;

interface Logger {

    void plant(LogTree logTree);

    void debugObject(Object object);

    void debug(String message, Object... args);

    void error(Throwable throwable, String message, Object... args);

    void info(String message, Object... args);

}
