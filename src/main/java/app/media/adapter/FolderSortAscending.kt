package app.media.adapter

import com.zenvizo.xtreamproiptv.ndplayer.models.FolderModel

/** Orders FolderModels by name, A to Z, ignoring case. */
object FolderSortAscending : Comparator<FolderModel> {
    override fun compare(o1: FolderModel, o2: FolderModel): Int = o1.name.compareTo(o2.name, ignoreCase = true)
}
