/*
 * Stores one url; the four getters all read that field, so setting url changes every one of them.
 */
package app.animation.model

/** One animation of a storage listing: the URL of its thumbnail. */
class AnimationItem {
    @JvmField
    var url: String? = null

    val thumbnailUrl: String? get() = url
    val imageUrl: String? get() = url
    val image: String? get() = url
    val thumbnail: String? get() = url
}
