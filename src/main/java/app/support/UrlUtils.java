/*
 * Builds service URLs. Two hosts are computed lazily from SwitchSupplier values, and joinUrl glues
 * a base and a path, adding or merging the slash at the seam.
 */
package app.support;

import app.floating.SwitchSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class UrlUtils {
	/**
	 * Computed on first access and reused afterwards; getBaseUrl casts it to String, so any other
	 * value type would throw.
	 */
	public static final Lazy primaryHostLazy = LazyKt.lazy(
			new SwitchSupplier(6)
	);

	public static final Lazy secondaryHostLazy = LazyKt.lazy(
					new SwitchSupplier(7)
	);

	public static final String getBaseUrl() {
		return (String) primaryHostLazy.getValue();
	}

	public static final String joinUrl(String baseUrl, String uriPart) {
		boolean missingUri = false;
		boolean missingUriWithoutBase = false;
		if (baseUrl != null && baseUrl.length() != 0) {
			if (uriPart != null && uriPart.length() != 0) {
				// Absolute URLs are returned unchanged
				if (kotlin.text.StringsKt.startsWith(uriPart, "http", false) || baseUrl.length() <= 0 || uriPart.length() <= 0) {
					return uriPart;
				}

				if (baseUrl.charAt(baseUrl.length() - 1) != '/' && uriPart.charAt(0) != '/') {
					uriPart = baseUrl + "/" + uriPart;
				} else if (baseUrl.charAt(baseUrl.length() - 1) == '/' && uriPart.charAt(0) == '/') {
					uriPart = baseUrl + uriPart.substring(1);
				} else {
					uriPart = baseUrl + uriPart;
				}
			} else {
				// An empty but non-null part also ends up returned as "", the same as null.
				if (uriPart == null) {
					missingUri = true;
				}

				if (missingUri) {
					return "";
				}
			}

			return uriPart;
		} else {
			// With no base, a null part becomes "" and any other part, even a relative one, is
			// returned untouched.
			if (uriPart == null) {
				missingUriWithoutBase = true;
			}

			if (missingUriWithoutBase) {
				return "";
			} else {
				return uriPart;
			}
		}
	}
}
