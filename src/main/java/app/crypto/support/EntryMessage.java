/*
 * A protobuf-lite message holding a repeated list, a nested EntryDetails, a string and two ints.
 * The runtime works it through dynamicMethod, as with EntryDetails. Its schema hands the runtime
 * KnownModeChecker, so only codes 0 and 1 pass the check for that field. A single default instance
 * is registered at class load.
 */
package app.crypto.support;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EntryMessage extends GeneratedMessageLite<EntryMessage, EntryBuilder> implements MessageLiteOrBuilder {
    private static final EntryMessage DEFAULT_INSTANCE;
    // field names are resolved reflectively by the message schema
    private int zzb;
    private Internal.ProtobufList zzg = emptyProtobufList();
    private EntryDetails zzh;
    private String zze = "";
    private int zzf;

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinal 0 returns 1 as the memoized is-initialized flag, 2 the schema, 3 a new instance
        // and 4 a builder. Ordinal 5 reaches the final return of the default, and any other
        // ordinal gets null.
        int i = method.ordinal();
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5)
                            return null;
                    } else
                        return new EntryBuilder(0);
                } else {
                    return new EntryMessage();
                }
            } else {
                // KnownModeChecker.INSTANCE sits among the schema objects as the verifier for one
                // field. Changing what it accepts changes which codes that field admits.
                Object[] objects = {"", "", "", KnownModeChecker.INSTANCE, "", ""};
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects
                );
            }
        } else
            return (byte) 1;
        return DEFAULT_INSTANCE;
    }

    public static EntryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The default must be registered before the runtime is asked to parse or build this type.
        DEFAULT_INSTANCE = new EntryMessage();
        registerDefaultInstance(EntryMessage.class, DEFAULT_INSTANCE);
    }
}
