package app.media.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Started on a worker thread by FileAdapter.showMessage; the layout change is posted to the main
 * thread.
 */
class FileMessageRunnable(
    private val adapter: FileAdapter,
    private val message: String,
    private val layout: LinearLayout?
) : Runnable {
    override fun run() {
        Handler(Looper.getMainLooper()).post { showEmptyMessage(adapter.itemCount, message, layout) }
    }
}

/**
 * With no items the layout shows, the message in its first TextView child; otherwise it hides.
 */
internal fun showEmptyMessage(itemCount: Int, message: String, layout: LinearLayout?) {
    if (layout == null) return
    if (itemCount == 0) {
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is TextView) {
                child.text = message
                break
            }
        }
        layout.visibility = View.VISIBLE
    } else {
        layout.visibility = View.GONE
    }
}
