/*
 * Two callbacks: one receives sink events, the other receives sink errors.
 */
package app.crypto.support;

public interface EventSink {
    void onEvent(SinkEvent event);

    void onFailure(SinkError error);
}
