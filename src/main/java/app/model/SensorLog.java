package app.model;

/**
 * One stored alert: the name of the sensor that sent the last event, the alert type and the time
 * in milliseconds.
 */
public class SensorLog {
    private String sensorName;
    private String sensorType;
    private long timestamp;

    public SensorLog(String sensorName, String sensorType, long timestamp) {
        this.sensorName = sensorName;
        this.sensorType = sensorType;
        this.timestamp = timestamp;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getSensorType() {
        return sensorType;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
