package models;

/**
 * Posted by a history row: type 1 deletes it, type 2 shares it.
 */
public class HistoryEvent {
    public final int type;
    public final int position;

    public HistoryEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
