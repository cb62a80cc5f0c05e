package data

/**
 * One phrase group of the Phrases tab, as read from the phrase data file: its id (the id resource
 * named by the group's key when there is one, such as R.id.nav_daily_voice), its name (the title,
 * also the key of its icon) and the ids of its phrases (see [PhraseGroupRepository.phraseText]).
 */
class PhraseGroupEntity(val id: Int, val text: String, val itemIds: List<Int>)
