package kotlin.jvm.internal;

import java.lang.reflect.Method;

/**
 * View lookups and enum codes shared by the views. Names no android type: classes of the kotlin
 * package are loaded outside Robolectric's sandbox, where a View in a signature can't link.
 */
public final class j_2 {
    private j_2() {
    }

    /** The view with the id among the view's children (searched in depth), or null. */
    @SuppressWarnings("unchecked")
    public static <T> T C(int id, Object view) {
        try {
            Class<?> type = view.getClass();
            Method count = type.getMethod("getChildCount");
            Method childAt = type.getMethod("getChildAt", int.class);
            for (int i = 0, n = (int) count.invoke(view); i < n; i++) {
                Object child = childAt.invoke(view, i);
                Object found = child.getClass().getMethod("findViewById", int.class).invoke(child, id);
                if (found != null) return (T) found;
            }
            return null;
        } catch (NoSuchMethodException e) {
            return null; // not a ViewGroup: no children
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The int form of an enum value: its ordinal plus one, as enums.NodeTypes reads it back. */
    public static int p0(Enum<?> value) {
        return value.ordinal() + 1;
    }
}
