package app.filetrans

import app.core.FileEntity

/**
 * One row of the recent-files lists: a record of the `file` table.
 */
class FileEntryItem(val entity: FileEntity) {

    /**
     * The file name without surrounding blanks, compared by the NAME order.
     */
    fun getTrimmedName(): String = entity.name?.trim() ?: ""
}
