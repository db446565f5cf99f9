/*
 * A protobuf-lite message with three int fields. The protobuf runtime drives it through
 * dynamicMethod, asking by MethodToInvoke code for its schema, new instances, builders and the
 * shared default. That default is built and registered once, when the class loads.
 */
package app.crypto.support;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EntryDetails extends GeneratedMessageLite<EntryDetails, DetailsBuilder> implements MessageLiteOrBuilder {
    private static final EntryDetails DEFAULT_INSTANCE;
    // field names are resolved reflectively by the message schema
    private int zzb;
    private int zze;
    private int zzf;

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // The ordinal follows protobuf's MethodToInvoke order: 0 reports the memoized
        // is-initialized flag as 1, 2 builds the schema, 3 a new instance, 4 a builder, and 5
        // falls through to the default instance. Any other ordinal yields null.
        int i = method.ordinal();
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5)
                            return null;
                    } else
                        return new DetailsBuilder(1);
                } else {
                    return new EntryDetails();
                }
            } else {
                Object[] objects = {"", "", ""};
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

    public static EntryDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Registration lets the runtime find the default instance by class, so it has to happen
        // before any parse or builder call.
        DEFAULT_INSTANCE = new EntryDetails();
        registerDefaultInstance(EntryDetails.class, DEFAULT_INSTANCE);
    }
}
