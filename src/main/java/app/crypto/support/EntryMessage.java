package app.crypto.support;

public final class EntryMessage extends ProtoMessage<EntryMessage, EntryBuilder> implements MessageView {
    private static final EntryMessage DEFAULT_INSTANCE;
    // field names are resolved reflectively by the message schema
    private int zzb;
    private ProtoList zzg = ProtoArrayList.EMPTY;
    private EntryDetails zzh;
    private String zze = "";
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
                        return new EntryBuilder(0);
                } else {
                    return new EntryMessage();
                }
            } else {
                Object[] nd = {"", "", "", KnownModeChecker.INSTANCE, "", ""};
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

    public static EntryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        EntryMessage nd2 = new EntryMessage();
        DEFAULT_INSTANCE = nd2;
        ProtoMessage.registerDefaultInstance(EntryMessage.class, nd2);
    }
}
