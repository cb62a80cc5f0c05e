/*
 * Maps a condition's description text to display resources: an icon, a localized label, a
 * background, and whether the condition counts as wet. Every lookup recomputes the Md5Hasher hash
 * of the description wrapped in "d" and "t" and compares it against fixed hash keys, so an entry
 * applies only when the hash matches exactly. The icon, label and background lookups cover the
 * same set of hashes, so adding or changing a condition means editing each when block in step. The
 * night flag changes the result for only two hashes and for the fallback.
 */
package app.weather.model

import android.content.Context
import app.crypto.Md5Hasher
import app.util3.AppHelper
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields, but only description feeds the lookups below.
 */
class WeatherCondition {
    @SerializedName("id")
    private var id = 0

    @SerializedName("main")
    private var main: String = ""

    @SerializedName("description")
    private var description: String = ""
    /**
     * Returns the parsed text unchanged. WeatherResponse.isSevere lowercases it before matching
     * keywords, while the hash lookups here use it exactly as parsed.
     */
    fun getDescription(): String {
        return this.description
    }

    // Conditions are matched by the hash of the description wrapped in "d" and "t".
    fun getIconRes(night: Boolean): Int {
        // The hash is recomputed on every call and nothing is cached. Three different hash keys
        // return the same icon, 2131231846, so those descriptions share an icon while getLabel
        // still gives each its own string.
        when (Md5Hasher.hash("d" + this.description + "t")) {
            "d406f051ad8c9f8928ea2822ced98cc5" -> return 2131231829
            "321ed46006294f6f4b1f7210f3ec9edd" -> return 2131231849
            "624b6fa80212d1a859a2d5e7467044b3" -> return if (night) 2131231826 else 2131231836
            "4fe6605338be42159e4e724d71ee85d6" -> return 2131231835
            "07e180d0e36c9d0a900a4313534d0a23" -> return 2131231830
            "76af734920478fd2b581e5b1fbbc14de" -> return 2131231851
            "b45b9d0dfd409c0d79239ddb0e4f53fc" -> return 2131231831
            "1368051b580cb4502dd818e15fb6ad6e" -> return 2131231852
            "693eb76b6676ad98a1355c4ce9bb0e7c" -> return 2131231846
            "33fe448aa03fdb0b4f443943302aea0c" -> return 2131231848
            "bd206dffc616ac4f04410afa00623a02" -> return 2131231828
            "5a60373a3ab798e3904f9f8ada216a82" -> return 2131231834
            "529945db1d145ab5fdbb99eccf0131dc" -> return if (night) 2131231853 else 2131231825
            "c8fb97e15082ef2c77ccdee3f1743a88" -> return 2131231840
            "c3aad7a05b80510b182a557e18d30640" -> return 2131231832
            "bec322604dc42ac71ccf52734b5a7fb7" -> return 2131231847
            "0383483d6b7caf346ce7105bde62e030" -> return 2131231838
            "f1084c843aacedadde9b77742c2afc91" -> return 2131231837
            "21017cb87bb3f3ae9ca7fd9749d2b72a" -> return 2131231844
            "59e1cee46ecbc355ea4458b9e76cfa11" -> return 2131231846
            "5c71141e75de27b013dfaf0085fc055c" -> return 2131231845
            "adfbebe6c2ba078478e48183df4854a0" -> return 2131231846
            "72671f72f25f8fb313d6574e0e7258ae" -> return 2131231839
            "6f11ae181ba1a4e10f1dbc1dd4fab0ed" -> return 2131231827
            "fafe82eee93837798f7787a459301b5c" -> return 2131231833
            "b839391a30be29e556ef76ca87c14393" -> return 2131231841
            "13c2b9bfeea370e103d682872effd652" -> return 2131231850
            "22aad00d459962957b8328b29da21379" -> return 2131231842
        }
        // An unmatched description gets the same night and day pair as the 529945db… entry, so
        // that entry and any unknown description show the same icon.
        return if (night) 2131231853 else 2131231825
    }

    /**
     * Resolves the label through the context returned by AppHelper.getContextOrApp(), so it
     * depends on that call giving a usable context. Unlike the icon and background, the label
     * never varies between night and day.
     */
    fun getLabel(): String {
        val context: Context = AppHelper.getContextOrApp()
        // A description that matches no key falls into else and gets the same string, 2131952310,
        // as the 529945db… entry.
        when (Md5Hasher.hash("d" + this.description + "t")) {
            "d406f051ad8c9f8928ea2822ced98cc5" -> return context.getString(2131952340)
            "321ed46006294f6f4b1f7210f3ec9edd" -> return context.getString(2131952364)
            "624b6fa80212d1a859a2d5e7467044b3" -> return context.getString(2131952343)
            "4fe6605338be42159e4e724d71ee85d6" -> return context.getString(2131952332)
            "07e180d0e36c9d0a900a4313534d0a23" -> return context.getString(2131952337)
            "76af734920478fd2b581e5b1fbbc14de" -> return context.getString(2131952330)
            "b45b9d0dfd409c0d79239ddb0e4f53fc" -> return context.getString(2131952349)
            "1368051b580cb4502dd818e15fb6ad6e" -> return context.getString(2131952331)
            "693eb76b6676ad98a1355c4ce9bb0e7c" -> return context.getString(2131952359)
            "33fe448aa03fdb0b4f443943302aea0c" -> return context.getString(2131952352)
            "bd206dffc616ac4f04410afa00623a02" -> return context.getString(2131952350)
            "c3aad7a05b80510b182a557e18d30640" -> return context.getString(2131952363)
            "5c71141e75de27b013dfaf0085fc055c" -> return context.getString(2131952362)
            "22aad00d459962957b8328b29da21379" -> return context.getString(2131952344)
            "529945db1d145ab5fdbb99eccf0131dc" -> return context.getString(2131952310)
            "13c2b9bfeea370e103d682872effd652" -> return context.getString(2131952341)
            "5a60373a3ab798e3904f9f8ada216a82" -> return context.getString(2131952361)
            "c8fb97e15082ef2c77ccdee3f1743a88" -> return context.getString(2131952348)
            "72671f72f25f8fb313d6574e0e7258ae" -> return context.getString(2131952329)
            "bec322604dc42ac71ccf52734b5a7fb7" -> return context.getString(2131952338)
            "0383483d6b7caf346ce7105bde62e030" -> return context.getString(2131952339)
            "b839391a30be29e556ef76ca87c14393" -> return context.getString(2131952311)
            "f1084c843aacedadde9b77742c2afc91" -> return context.getString(2131952328)
            "21017cb87bb3f3ae9ca7fd9749d2b72a" -> return context.getString(2131952368)
            "59e1cee46ecbc355ea4458b9e76cfa11" -> return context.getString(2131952309)
            "fafe82eee93837798f7787a459301b5c" -> return context.getString(2131952342)
            "adfbebe6c2ba078478e48183df4854a0" -> return context.getString(2131952326)
            "6f11ae181ba1a4e10f1dbc1dd4fab0ed" -> return context.getString(2131952325)
            else -> return context.getString(2131952310)
        }
    }

    /**
     * Uses the same hash keys as getIconRes but returns background resources. The 693eb76b…,
     * 59e1cee4… and adfbebe6… entries share 2131232017, just as they share an icon.
     */
    fun getBackgroundRes(night: Boolean): Int {
        when (Md5Hasher.hash("d" + this.description + "t")) {
            "6f11ae181ba1a4e10f1dbc1dd4fab0ed" -> return 2131231998
            "321ed46006294f6f4b1f7210f3ec9edd" -> return 2131232020
            "624b6fa80212d1a859a2d5e7467044b3" -> return if (night) 2131231997 else 2131232007
            "d406f051ad8c9f8928ea2822ced98cc5" -> return 2131232000
            "07e180d0e36c9d0a900a4313534d0a23" -> return 2131232001
            "4fe6605338be42159e4e724d71ee85d6" -> return 2131232006
            "76af734920478fd2b581e5b1fbbc14de" -> return 2131232022
            "b45b9d0dfd409c0d79239ddb0e4f53fc" -> return 2131232002
            "1368051b580cb4502dd818e15fb6ad6e" -> return 2131232023
            "693eb76b6676ad98a1355c4ce9bb0e7c" -> return 2131232017
            "33fe448aa03fdb0b4f443943302aea0c" -> return 2131232019
            "bd206dffc616ac4f04410afa00623a02" -> return 2131231999
            "c3aad7a05b80510b182a557e18d30640" -> return 2131232003
            "5c71141e75de27b013dfaf0085fc055c" -> return 2131232016
            "22aad00d459962957b8328b29da21379" -> return 2131232013
            "529945db1d145ab5fdbb99eccf0131dc" -> return if (night) 2131232024 else 2131231996
            "13c2b9bfeea370e103d682872effd652" -> return 2131232021
            "5a60373a3ab798e3904f9f8ada216a82" -> return 2131232005
            "c8fb97e15082ef2c77ccdee3f1743a88" -> return 2131232011
            "21017cb87bb3f3ae9ca7fd9749d2b72a" -> return 2131232015
            "f1084c843aacedadde9b77742c2afc91" -> return 2131232008
            "72671f72f25f8fb313d6574e0e7258ae" -> return 2131232010
            "bec322604dc42ac71ccf52734b5a7fb7" -> return 2131232018
            "0383483d6b7caf346ce7105bde62e030" -> return 2131232009
            "b839391a30be29e556ef76ca87c14393" -> return 2131232012
            "59e1cee46ecbc355ea4458b9e76cfa11" -> return 2131232017
            "fafe82eee93837798f7787a459301b5c" -> return 2131232004
            "adfbebe6c2ba078478e48183df4854a0" -> return 2131232017
        }
        // This fallback night and day pair is identical to the 529945db… entry.
        return if (night) 2131232024 else 2131231996
    }

    /**
     * True for nine of the hash keys and false for everything else, including descriptions that
     * match no key at all.
     */
    val isWetCondition: Boolean
        get() {
            when (Md5Hasher.hash("d" + this.description + "t")) {
                "321ed46006294f6f4b1f7210f3ec9edd" -> return true
                "76af734920478fd2b581e5b1fbbc14de" -> return true
                "33fe448aa03fdb0b4f443943302aea0c" -> return true
                "1368051b580cb4502dd818e15fb6ad6e" -> return true
                "bec322604dc42ac71ccf52734b5a7fb7" -> return true
                "5c71141e75de27b013dfaf0085fc055c" -> return true
                "13c2b9bfeea370e103d682872effd652" -> return true
                "6f11ae181ba1a4e10f1dbc1dd4fab0ed" -> return true
                "bd206dffc616ac4f04410afa00623a02" -> return true
            }
            return false
        }
}
