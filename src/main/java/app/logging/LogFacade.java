package app.logging;

import static app.logging.Preconditions.checkNotNull;

/**
 * Facade class which uses {@link RootLogger}
 *
 * <h3>Usage</h3>
 * 1. Plant a {@link LogTree} with {@link #plant(LogTree)}.
 * 2. Once set, use logger anywhere in the project by:
 * LogFacade.debug("Debugging message")
 * LogFacade.error("Error message")
 */
public final class LogFacade {

    /**
     * A single RootLogger is shared by all callers. Every tree passed to plant receives output
     * from all methods here.
     */
    private static Logger logger = new RootLogger();

    public static void plant(LogTree logTree) {
        logger.plant(checkNotNull(logTree));
    }

    public static void error(String message, Object... args) {
        // No throwable is passed, so these error entries never carry a stack trace.
        logger.error(null, message, args);
    }

    public static void info(String message, Object... args) {
        logger.info(message, args);
    }

    public static void debug(String message, Object... args) {
        logger.debug(message, args);
    }

    public static void debugObject(Object object) {
        logger.debugObject(object);
    }
}
