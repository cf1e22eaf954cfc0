/*
 * Log tree that hands every message unchanged to a format strategy. The public constructor takes
 * the strategy from FormatStrategyFactory, and the package-private one lets code in this package
 * supply it directly.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import static app.logging.Preconditions.checkNotNull;

public class PrettyLogTree implements LogTree {
    private final LogFormatStrategy formatStrategy;

    public PrettyLogTree() {
        formatStrategy = FormatStrategyFactory.getInstance().createStrategy();
    }

    /**
     * The supplied strategy is passed through checkNotNull before it is stored.
     */
    PrettyLogTree(LogFormatStrategy strategy) {
        formatStrategy = checkNotNull(strategy);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        throw null;
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        formatStrategy.log(priority, tag, message);
    }
}
