package app.media.adapter

import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout

/**
 * Started on a worker thread by FolderAdapter.showMessage; the layout change is posted to the main
 * thread.
 */
class FolderMessageRunnable(
    private val adapter: FolderAdapter,
    private val message: String,
    private val layout: LinearLayout
) : Runnable {
    override fun run() {
        Handler(Looper.getMainLooper()).post { showEmptyMessage(adapter.itemCount, message, layout) }
    }
}
