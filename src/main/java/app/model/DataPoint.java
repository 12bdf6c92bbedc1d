/*
 * Plain holder for one stored record: integer points plus date, time and type strings, which
 * DatabaseManager writes and reads back. The no-arg constructor leaves points at 0 and the strings
 * null.
 */
package app.model;

public class DataPoint {
    private int points;
    private String date;
    private String time;
    private String type;

    public DataPoint() {
    }

    public DataPoint(int points, String date, String time, String type) {
        this.points = points;
        this.date = date;
        this.time = time;
        this.type=type;
    }

    public String getDate() {
        return date;
    }

    public int getPoints() {
        return points;
    }

    public String getTime() {
        return time;
    }

    public String getType() {return type;}
}
