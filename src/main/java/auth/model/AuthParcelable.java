/*
 * Marker type that adds no members to Parcelable.
 */
package auth.model;

import android.os.Parcelable;

public interface AuthParcelable extends Parcelable {
}
