/*
 * Implements several provider interfaces in one class, mostly by forwarding to platform or library
 * calls, and kind picks the branch in convert and createSerializer. The companion holds a binary
 * search for a dotted name in a sorted byte list of rules split by a delimiter byte. It also holds
 * the typeface builder that both typeface methods share, and conversions of strings and Files to
 * FilePath.
 */
package app.factory

import android.content.Context
import android.graphics.Typeface
import android.media.CamcorderProfile
import app.provider.DependencyProvider
import app.components.ComponentContainer
import app.components.SerializerFactory
import app.crypto.EngineFactory
import app.executor.WrappedExecutor
import app.font.AffiliationFetcher
import app.font.Alignment
import app.font.Carrierat
import app.font.NamedFontFamily
import app.geometry.GeometryUtils
import app.image.StringChecks
import app.info.PlatformInfo
import app.io.DataBuffer
import app.io.FilePath
import app.io.internal.PathParser
import app.ipc.aidl.ModuleLoader
import app.ipc.aidl.ModuleVersionSource
import app.learn.Converter
import app.learn.ElementData
import app.learn.SymbolData
import app.mapping.Mapper
import app.platform.VersionEntry
import app.platform.VersionRegistry
import app.functional.ValueProvider
import app.route.ElementSpanA
import app.time.Clock
import app.util.ByteConstants
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.Executors
import javax.crypto.Mac

/**
 * kind is fixed at construction; only 18 in convert and 10 in createSerializer pick a special
 * branch.
 */
class ComponentFactory(@JvmField val kind: Int) : Mapper,
    DependencyProvider, EngineFactory, Clock, SerializerFactory,
    ModuleVersionSource, Converter, ValueProvider, Carrierat {
    override fun getLocalVersion(context: Context?, scope: String?): Int {
        return ModuleLoader.getLocalVersion(context, scope)
    }

    override fun getRemoteVersion(context: Context?, scope: String?, flag: Boolean): Int {
        return ModuleLoader.getRemoteVersion(context, scope, flag)
    }

    override fun invoke(value: Any?): Any? {
        return value
    }

    /**
     * Hands italic to createTypeface as the weight and weight as the style, with no family.
     */
    override fun typefaceForStyle(weight: Int, italic: Alignment): Typeface? {
        return createTypeface(null, italic, weight)
    }

    override fun getProfile(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun hasProfile(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getMac(algorithm: String?, p: Provider?): Any? {
        // A null provider uses the default provider lookup; both paths throw
        // NoSuchAlgorithmException for an unknown algorithm.
        return if (p == null) {
            Mac.getInstance(algorithm)
        } else Mac.getInstance(algorithm, p)
    }

    override fun convert(value: Any?): Any? {
        // Each branch casts value, so input of another type throws ClassCastException; the
        // SymbolData branch keeps its own bounds and gets an empty language.
        when (kind) {
            18 -> {
                val symbol = value as SymbolData
                val text = symbol.text
                val bounds = symbol.bounds
                val points = symbol.points
                return ElementSpanA(text, bounds, points, "", null)
            }

            else -> {
                val data = value as ElementData
                // Bounds are the bounding rectangle of the corner points; null or empty text and
                // language become "" and "und".
                val points = GeometryUtils.cornerPoints(data.geometry)
                val raw = data.text
                val from = if (StringChecks.isNullOrEmpty(raw)) "" else raw
                val language = data.language
                return ElementSpanA(
                    from,
                    GeometryUtils.boundingRect(points),
                    points,
                    if (StringChecks.isNullOrEmpty(language)) "und" else language,
                    null
                )
            }
        }
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Each call creates a fresh single-thread executor wrapped with 1; nothing is cached.
     */
    override fun get(): Any {
        return WrappedExecutor(1, Executors.newSingleThreadExecutor())
    }

    override fun createSerializer(settings: ComponentContainer): Any? {
        // kind 10 builds a VersionRegistry from every VersionEntry in the container; other kinds
        // build one VersionEntry from its PlatformInfo.
        return when (kind) {
            10 -> VersionRegistry(
                settings.getAll(
                    VersionEntry::class.java
                )
            )

            else -> VersionEntry(
                settings.get(
                    PlatformInfo::class.java
                )
            )
        }
    }

    override fun typefaceForFont(
        family: NamedFontFamily,
        weight: Alignment,
        style: Int
    ): Typeface? {
        return createTypeface(family.name, weight, style)
    }

    companion object {
        /**
         * Binary search over bytes, which must be sorted with each rule ended by a byte of value
         * 10, for the rule equal to name's labels from index radix joined by dots; it returns that
         * rule as UTF-8, or null. Example: name [a, b] with radix 0 matches the rule a.b.
         */
        @JvmStatic
        fun searchRule(bytes: ByteArray, name: Array<ByteArray>, radix: Int): String? {
            val e = PublicSuffixDatabase.e
            var begin = 0
            var end: Int = bytes.size
            while (begin < end) {
                // mid lands inside a rule, so it is walked back to the previous 10-byte and then
                // one past it, to the rule's first byte or 0.
                var mid = (begin + end) / 2
                while (mid > -1 && bytes.get(mid).toInt() != 10) {
                    mid--
                }
                mid++
                var extraCount = 1
                // This needs every rule, the last included, to end with a 10-byte.
                while (!(bytes.get(mid + extraCount).toInt() == 10)) {
                    extraCount++
                }
                val publicSuffixLength = mid + extraCount - mid
                var ruleLine: Int = radix
                var jumpToNext: Boolean = false
                var firstCharacter: Int
                var ruleByteIndex = 0
                var publicSuffixIndex = 0
                var compareResult = 0
                // Compares unsigned bytes one by one; after a label runs out with more labels
                // left, a dot is compared next and ruleByteIndex -1 becomes 0 on increment.
                while (true) {
                    if (jumpToNext) {
                        firstCharacter = '.'.code
                        jumpToNext = false
                    } else {
                        val b = name[ruleLine][ruleByteIndex]
                        val ignored = ByteConstants.bytes
                        firstCharacter = b.toInt() and 0xff
                    }
                    val publicSuffixByte = bytes[mid + publicSuffixIndex]
                    val ignored = ByteConstants.bytes
                    val publicSuffixCharCode =
                        publicSuffixByte.toInt() and 0xff
                    compareResult = firstCharacter - publicSuffixCharCode
                    if (compareResult != 0) {
                        break
                    }
                    publicSuffixIndex++
                    ruleByteIndex++
                    if (publicSuffixIndex == publicSuffixLength) {
                        break
                    }
                    if (name[ruleLine].size != ruleByteIndex) {
                        continue
                    }
                    if (ruleLine == name.size - 1) {
                        break
                    }
                    ruleLine++
                    jumpToNext = true
                    ruleByteIndex = -1
                }
                // Negative means name sorts before this rule, so the upper half is dropped;
                // positive skips past the rule's terminator.
                if (compareResult < 0) {
                    end = mid - 1
                } else if (compareResult > 0) {
                    begin = mid + publicSuffixLength + 1
                } else {
                    // Equal so far means one is a prefix of the other, and the shorter sorts
                    // first. Example: rule a.b against name [a, b, c] leaves 0 rule bytes and 1
                    // name byte (the dot before c is not counted), so begin moves past the rule.
                    val publicSuffixLengthLeft = publicSuffixLength - publicSuffixIndex
                    var ruleLengthLeft: Int = name[ruleLine].size - ruleByteIndex

                    var next = ruleLine + 1
                    while (next < name.size) {
                        ruleLengthLeft += name[next].size
                        ++next
                    }
                    if (ruleLengthLeft < publicSuffixLengthLeft) {
                        end = mid - 1
                    } else if (ruleLengthLeft > publicSuffixLengthLeft) {
                        begin = mid + publicSuffixLength + 1
                    } else {
                        return String(bytes, mid, publicSuffixLength, StandardCharsets.UTF_8)
                    }
                }
            }

            // no rule found
            return null
        }

        @JvmStatic
        fun createTypeface(
            family: String?, weight: Alignment, style: Int
        ): Typeface {
            // Returns Typeface.DEFAULT when equalsStyle reports style as 0, weight is regular and
            // family is null or empty.
            if (AffiliationFetcher.equalsStyle(style, 0) && weight == Alignment.regular && (family == null || family.isEmpty())) {
                return Typeface.DEFAULT
            }
            // Only a null family starts from DEFAULT; an empty one still goes through
            // Typeface.create by name.
            var resultTypeface = family?.let {
                Typeface.create(family, 0)
            } ?: Typeface.DEFAULT

            // Applies weight.weight, and italic when equalsStyle reports style as 1.
            resultTypeface = Typeface.create(
                resultTypeface, weight.weight, AffiliationFetcher.equalsStyle(style, 1)
            )

            return resultTypeface
        }

        @JvmStatic
        fun String.toFilePath(normalize: Boolean): FilePath {
            val separator = PathParser.separator
            val buffer = DataBuffer()
            // PathParser reads the string back from a UTF-8 DataBuffer and normalizes only when
            // asked.
            buffer.writeUtf8(this)
            return PathParser.toPath(buffer, normalize)
        }

        @JvmStatic
        fun fromFile(file: File): FilePath {
            // Converts the File's toString form without normalizing.
            return file.toString().toFilePath(false)
        }
    }
}
