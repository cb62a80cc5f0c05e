/*
 * Response holding a nullable user_type code that can be read but not set from outside.
 */
package app.api

import com.google.gson.annotations.SerializedName

class UserType {
    @SerializedName("user_type")
    var userType: Int? = null
        private set
}
