package app.media.adapter

import com.zenvizo.xtreamproiptv.ndplayer.models.FileModel

/** Orders FileModels by name, Z to A, ignoring case. */
object FileSortDescending : Comparator<FileModel> {
    override fun compare(o1: FileModel, o2: FileModel): Int = o2.name.compareTo(o1.name, ignoreCase = true)
}
