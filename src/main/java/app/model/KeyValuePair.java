/*
 * Serializable pair of strings set at construction, with no setters, so key and value stay as
 * first given.
 */
package app.model;

import java.io.Serializable;

public class KeyValuePair implements Serializable {

    private String key;
    private String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }


    public String getKey() {
        return key;
    }
}
