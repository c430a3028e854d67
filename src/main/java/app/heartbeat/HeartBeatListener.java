package app.heartbeat;

/**
 * Marks a live heartbeat detector.
 */
public interface HeartBeatListener {
}
