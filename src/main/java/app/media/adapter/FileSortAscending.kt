package app.media.adapter

import com.zenvizo.xtreamproiptv.ndplayer.models.FileModel

/** Orders FileModels by name, A to Z, ignoring case. */
object FileSortAscending : Comparator<FileModel> {
    override fun compare(o1: FileModel, o2: FileModel): Int = o1.name.compareTo(o2.name, ignoreCase = true)
}
