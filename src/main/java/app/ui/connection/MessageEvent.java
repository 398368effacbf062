/*
 * Mutable pair of a numeric code and a string payload, posted over EventBus.
 */
package app.ui.connection;

public final class MessageEvent {

    public int code;
    public String data;

    public MessageEvent(int code, String data) {
        this.code = code;
        this.data = data;
    }

}
