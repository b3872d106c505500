package app.version

/**
 * Represents a version consisting of a sequence of numbers such as "1.2.3".
 *
 * The major/minor/patch numbers of the semantic version are obtained from the beginning of the
 * sequence. If the sequence contains fewer than 3 components, the missing ones are -1.
 * The remaining components can be obtained using [components].
 */
internal abstract class BinaryVersion(vararg val numbers: Int) {

	private val major: Int
	private val minor: Int
	private val patch: Int

	/**
	 * Additional version components, beyond [major], [minor] and [patch].
	 */
	val components: List<Int>

	init {
		major = numbers.getOrElse(0) { -1 }
		minor = numbers.getOrElse(1) { -1 }
		patch = numbers.getOrElse(2) { -1 }
		components =
			if (numbers.size > 3) {
				// The limit applies only to versions longer than three numbers.
				require(numbers.size <= 1024) {
					"BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}."
				}

				(3..numbers.lastIndex).map { numbers[it] }
			} else {
				emptyList()
			}
	}

	/**
	 * Returns Whether this is at least as recent as the specified version.
	 *
	 * This compares the [major], [minor], and [patch] versions and returns true if the current version
	 * is either more recent or exactly equal to the given version.
	 */
	fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
		// A missing patch is -1, so version 1.2 fails isAtLeast(1, 2, 0).
		if (this.major > major) return true
		if (this.major < major) return false
		// major == other.major
		if (this.minor > minor) return true
		if (this.minor < minor) return false
		// major == other.major && minor == other.minor
		return this.patch >= patch
	}

	override fun equals(other: Any?): Boolean {
		// The classes must match exactly, so different subclasses with equal numbers are never
		// equal.
		if (other == null || javaClass != other.javaClass) return false
		other as BinaryVersion

		// Missing parts read as -1, so (1, 2) equals (1, 2, -1).
		return this.major == other.major &&
			this.minor == other.minor &&
			this.patch == other.patch &&
			this.components == other.components
	}

	override fun hashCode(): Int {
		var result = major
		result += 31 * result + minor
		result += 31 * result + patch
		result += 31 * result + components.hashCode()
		return result
	}

	override fun toString(): String {
		// Printing stops at the first -1: (1, 2, -1) prints "1.2" and (1, -1, 3) prints "1".
		val numberStrings = numbers.takeWhile { it != -1 }.map { it.toString() }
		return if (numberStrings.isEmpty())
			"unknown"
		else
			numberStrings.joinToString(".")
	}
}
