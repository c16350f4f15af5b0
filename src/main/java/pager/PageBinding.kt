package pager

import androidx.fragment.app.Fragment

/**
 * Ties a status bar page to the pager fragment hosting it, so the page can read what the pager
 * cached for it (the last insets).
 */
class PageBinding(val page: Fragment, val host: Fragment)
