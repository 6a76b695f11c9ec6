/*
 * Shows a Material snackbar of text, made from view, for duration.
 */
package ou

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun showSnackBar(view: View, text: String, duration: Int) = Snackbar.make(view, text, duration).show()
