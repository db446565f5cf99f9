package app.crypto.support;

public final class EntryDetails extends ProtoMessage<EntryDetails, DetailsBuilder> implements MessageView {
    private static final EntryDetails DEFAULT_INSTANCE;
    // field names are resolved reflectively by the message schema
    private int zzb;
    private int zze;
    private int zzf;

    @Override
    public final Object dynamicMethod(int an, Object anotherDynamicMethod, Object nd2Object) {
        int i = an - 1;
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
                Object[] nd = {"", "", ""};
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        nd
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
        EntryDetails nd2 = new EntryDetails();
        DEFAULT_INSTANCE = nd2;
        ProtoMessage.registerDefaultInstance(EntryDetails.class, nd2);
    }
}
