package data

import android.content.Context
import com.easy.all.language.translate.BaseApplication
import org.json.JSONObject

/**
 * The phrase groups of the Phrases tab. They come from the plain data file assets/phrases.json:
 * {"language": code of the phrases' language, "groups": [{"key", "name", "phrases": [text, ...]}]}.
 * The file is read once, on first use (callers read it off the main thread).
 */
object PhraseGroupRepository {
    const val FILE_NAME = "phrases.json"

    private class Data(val language: String, val groups: List<PhraseGroupEntity>, val texts: Map<Int, String>)

    private val data: Data by lazy { load(BaseApplication.appContext()) }

    /** The groups in file order. */
    val groups: List<PhraseGroupEntity>
        get() = data.groups

    /** The language the phrases are written in (the source of their translations). */
    val language: String
        get() = data.language

    /** The text of the phrase with this id; "" for an unknown id. */
    fun phraseText(id: Int): String = data.texts[id] ?: ""

    private fun load(context: Context): Data {
        val json = context.assets.open(FILE_NAME).bufferedReader().use { it.readText() }
        val root = JSONObject(json)
        val groupsJson = root.getJSONArray("groups")
        val groups = ArrayList<PhraseGroupEntity>(groupsJson.length())
        val texts = HashMap<Int, String>()
        for (g in 0 until groupsJson.length()) {
            val group = groupsJson.getJSONObject(g)
            // A group's key names its id resource; a key without one gets its position as id.
            val key = group.optString("key")
            val resId = if (key.isEmpty()) 0 else context.resources.getIdentifier(key, "id", context.packageName)
            val phrases = group.getJSONArray("phrases")
            val ids = ArrayList<Int>(phrases.length())
            for (p in 0 until phrases.length()) {
                val id = texts.size + 1
                texts[id] = phrases.getString(p)
                ids.add(id)
            }
            groups.add(PhraseGroupEntity(if (resId != 0) resId else g + 1, group.getString("name"), ids))
        }
        return Data(root.optString("language", "en"), groups, texts)
    }
}
