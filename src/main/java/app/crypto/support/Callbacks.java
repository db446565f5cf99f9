/*
 * Declares lifecycle hooks plus one record callback carrying a pack, content and name.
 */
package app.crypto.support;

public interface Callbacks {
    void onInit();

    void onLoad();

    void onHold();

    void onClose();

    void onFinish();

    void onRecord(RecordData pack, String content, String name);
}
