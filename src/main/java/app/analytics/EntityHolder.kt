package app.analytics

import app.api.PackageListResponse
import app.base.TypeReference

/**
 * A concrete subclass that fixes the TypeReference type argument to PackageListResponse.
 */
class EntityHolder : TypeReference<PackageListResponse>()
