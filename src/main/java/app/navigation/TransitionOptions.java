/*
 * Six option slots for push, pop and set-root, each held as a PropertyOption and a
 * TransitionOption bounds entry, all starting with null contents; mergeFrom folds another instance
 * into this one slot by slot.
 */
package app.navigation;

public final class TransitionOptions {
   public PropertyOption pushOptions = new PropertyOption(null);
   public PropertyOption popOptions = new PropertyOption(null);
   public PropertyOption setRootOptions = new PropertyOption(null);
   public TransitionOption pushBounds = new TransitionOption(null, null);
   public TransitionOption popBounds = new TransitionOption(null, null);
   public TransitionOption setRootBounds = new TransitionOption(null, null);

   public final void mergeFrom(TransitionOptions other) {
      // other and each of its six fields must be non-null; each slot merges only with its
      // same-named counterpart, so push settings never flow into pop or setRoot.
      this.pushOptions.mergeWith(other.pushOptions);
      this.popOptions.mergeWith(other.popOptions);
      this.pushBounds.mergeWith(other.pushBounds);
      this.setRootOptions.mergeWith(other.setRootOptions);
      this.popBounds.mergeWith(other.popBounds);
      this.setRootBounds.mergeWith(other.setRootBounds);
   }
}
