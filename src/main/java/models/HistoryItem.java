package models;

/**
 * One row of tb_history; coordinates stay text as the table stores them.
 */
public class HistoryItem {
    public final int id;
    public final String time;
    public final String adress;
    public final String latitude;
    public final String longitude;

    public HistoryItem(int id, String time, String adress, String latitude, String longitude) {
        this.id = id;
        this.time = time;
        this.adress = adress;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
