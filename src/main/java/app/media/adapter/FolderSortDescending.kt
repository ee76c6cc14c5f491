package app.media.adapter

import com.zenvizo.xtreamproiptv.ndplayer.models.FolderModel

/** Orders FolderModels by name, Z to A, ignoring case. */
object FolderSortDescending : Comparator<FolderModel> {
    override fun compare(o1: FolderModel, o2: FolderModel): Int = o2.name.compareTo(o1.name, ignoreCase = true)
}
