package app.history.ui

import app.core.FavoriteEntity
import app.history.ui.EntityDiffItem as DiffItem

/**
 * Diff item for a [FavoriteEntity]: two items are the same entity when their
 * ids match, and equal in content when they are equal objects.
 */
class EntityKey(val entity: FavoriteEntity) : DiffItem {
    val phrase: FavoriteEntity
        get() = entity

    /**
     * Only ids are compared, so an entity whose other fields changed still counts as the same
     * item.
     */
    override fun sameEntity(other: Any?): Boolean =
        other is EntityKey && entity.id == other.entity.id

    override fun isEqualTo(other: Any?): Boolean = this == other
}
