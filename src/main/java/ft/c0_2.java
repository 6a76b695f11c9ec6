package ft;

/** Switch map over ns.a0_2: each constant's 1-based position. */
public final class c0_2 {
    public static final int[] $SwitchMap$ns$a0_2 = new int[ns.a0_2.values().length];

    static {
        for (ns.a0_2 modality : ns.a0_2.values()) {
            $SwitchMap$ns$a0_2[modality.ordinal()] = modality.ordinal() + 1;
        }
    }
}
