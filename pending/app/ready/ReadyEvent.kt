/*
 * Wraps an id and a JSON payload as a value object whose equality, hashing and text form all use
 * both fields.
 */
package app.ready

import org.json.JSONObject

class ReadyEvent(override val id: String, override val data: JSONObject) :
    IdentifiedPayload {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ReadyEvent) return false

        if (id != o.id) return false
        return if (data != o.data) false else true
    }

    override fun hashCode(): Int {
        // Mixes the id hash with the data hash, so events equal under equals hash alike.
        var result = id.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "Ready(id=" + this.id + ", data=" + this.data + ')'
    }
}
