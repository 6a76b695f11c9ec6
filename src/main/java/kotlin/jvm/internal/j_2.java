package kotlin.jvm.internal;

/** Enum codes shared by the views. */
public final class j_2 {
    private j_2() {
    }

    /** The int form of an enum value: its ordinal plus one, as enums.NodeTypes reads it back. */
    public static int p0(Enum<?> value) {
        return value.ordinal() + 1;
    }
}
