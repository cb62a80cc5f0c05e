package app.compat;

// Parked in pending/, out of the build: the package-checksum requests of ApiCompat, typed with the Google Mobile Ads
// SDK's internal checksum listeners. Nothing in the app calls them.

import android.content.pm.PackageManager;

import com.google.android.gms.internal.ads.zzauo;
import com.google.android.gms.internal.ads.zzaym;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class ApiCompatMerged {
    /**
     * Passing false for includeSplits asks for checksums of the base package only, without split
     * APKs.
     */
    public static void requestPackageChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzauo listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    /**
     * Same request as above; only the listener type differs.
     */
    public static void requestPackageChecksumsCallback(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzaym listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }
}
