/*
 * Listener whose single method takes no arguments and returns nothing.
 */
package app.api;

public interface UpdateListener {
    void onUpdate();
}
