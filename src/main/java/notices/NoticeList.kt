package notices

/** The notices shown on the licences page, in order. */
class NoticeList(@JvmField val notices: ArrayList<Notice> = ArrayList())
