package app.heartbeat;

/**
 * Gives the heartbeat code of a key (see HeartBeatController for the codes).
 */
public interface HeartBeatSource {
    int getHeartBeatCode(String key);
}
