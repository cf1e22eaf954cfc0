/*
 * Issues string IDs built from the millisecond clock through one shared instance.
 */
package app.id;

public class TimestampIdGenerator {

  public static TimestampIdGenerator instance = new TimestampIdGenerator();

  public volatile long lastTimestamp = 0L;

  public static TimestampIdGenerator getInstance() {
    return instance;
  }

  public String nextId() {
    synchronized (this) {
      long timestamp = System.currentTimeMillis();
      if (timestamp <= lastTimestamp) {
        // A repeated or earlier millisecond is bumped to the last value plus one, so 1000 after
        // 1000 gives 1001.
        timestamp = lastTimestamp + 1;
      }
      lastTimestamp = timestamp;
      return timestamp + "";
    }
  }
}
