package notices

import licenses.License

/** One third-party notice of the licences page: the library, its link, copyright and licence. */
class Notice(
    @JvmField val name: String?,
    @JvmField val url: String?,
    @JvmField val copyright: String?,
    @JvmField val license: License?,
)
