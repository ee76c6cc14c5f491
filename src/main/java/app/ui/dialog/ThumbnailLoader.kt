package app.ui.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes embedded pictures small.
 */
object ThumbnailLoader {
    /**
     * Decodes with the largest power-of-two inSampleSize that keeps the picture at least
     * reqW by reqH; null when the bytes are no picture.
     */
    fun decodeSampled(bytes: ByteArray, reqW: Int, reqH: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        var sampleSize = 1
        while (options.outWidth / (sampleSize * 2) >= reqW && options.outHeight / (sampleSize * 2) >= reqH) {
            sampleSize *= 2
        }
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }
}
