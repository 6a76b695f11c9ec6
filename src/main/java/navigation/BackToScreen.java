/*
 * Immutable navigation command carrying a destination id. The executor pops the back stack down to
 * that destination and keeps it on top. Equality and hashing rest on the id alone.
 */
package navigation;

public final class BackToScreen implements NavCommand {
    public final int id;

    public BackToScreen(int id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackToScreen)) {
            return false;
        }
        return this.id == ((BackToScreen) obj).id;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "BackToScreen(id=" + this.id + ')';
    }
}
