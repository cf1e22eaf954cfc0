/*
 * Log tree that accepts every level and tag and passes each message unchanged to its format
 * strategy. Only code in this package can create one, because the constructor is package-private.
 */
package app.logging;

import static app.logging.Preconditions.checkNotNull;

public class StrategyLogTree implements LogTree {
    private final LogFormatStrategy formatStrategy;

    StrategyLogTree(LogFormatStrategy strategy) {
        formatStrategy = checkNotNull(strategy);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
