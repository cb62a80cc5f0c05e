/*
 * Gson body carrying one account_type integer, which defaults to 0 when it is not given.
 */
package app.api

import com.google.gson.annotations.SerializedName

class AccountType(
    @SerializedName("account_type")
    private var accountType: Int? = 0,
)
