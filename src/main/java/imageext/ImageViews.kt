/*
 * Loads remote images into an ImageView: the placeholder shows at once, and the image is fetched
 * and decoded on the IO dispatcher, then set on the main thread. Each call's job is kept in the
 * view's tag, so the next call cancels it first.
 */
package imageext

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.annotation.DrawableRes
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

private val client = OkHttpClient()

/** Shows [placeholder], then the image at [url] once loaded; a later call replaces an unfinished load. */
fun ImageView.setImage(url: String?, @DrawableRes placeholder: Int) {
    (getTag(R.id.ypay_image_load) as? Job)?.cancel()
    setImageResource(placeholder)
    // A null or empty url keeps the placeholder and starts no new job.
    if (url.isNullOrEmpty()) return
    val job = CoroutineScope(Dispatchers.Main).launch {
        val bitmap = withContext(Dispatchers.IO) {
            // Network and decode errors turn into a null bitmap instead of failing the coroutine.
            runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) response.body?.byteStream()?.let(BitmapFactory::decodeStream) else null
                }
            }.getOrNull()
        }
        // A failed load keeps the placeholder.
        if (bitmap != null) setImageBitmap(bitmap)
    }
    setTag(R.id.ypay_image_load, job)
}

fun ImageView.setImageRes(@DrawableRes id: Int) = setImageResource(id)
