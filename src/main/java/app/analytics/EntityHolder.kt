package app.analytics

import app.api.PackageListResponse
import com.google.gson.reflect.TypeToken

/**
 * A concrete subclass that fixes the TypeToken type argument to PackageListResponse.
 */
class EntityHolder : TypeToken<PackageListResponse>()
