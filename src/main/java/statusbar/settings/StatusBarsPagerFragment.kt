/*
 * Hosts two pages in a ViewPager2 with tabs: position 0 holds StatusBarSettingsFragment and
 * position 1 holds StatusBarModsPrefsFragment. It presents itself as a single
 * PreviewStyleInterface by forwarding preview, layout and action calls to whichever page is
 * current, finding pages by exact class among its child fragments. The last selected tab is saved
 * by a mode 0 PageCallbackDispatcher and restored when the view is created. Insets are cached and
 * pushed to both pages, and a one-time dialog lets the user pick a starting page.
 */
package statusbar.settings

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.actions.ViewModelFactory
import app.slider.InsetData
import app.slider.InsetListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.statusbar.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import errors.ErrorReporter
import java.util.LinkedList
import app.settings.AppHelpers
import app.text.TextBuilder
import preview.PreviewStyleInterface
import ui.tips.TipItem

class StatusBarsPagerFragment : Fragment(), PreviewStyleInterface, InsetListener {

    lateinit var viewPager: ViewPager2
    /**
     * Restored from preferences in onViewCreated, and stays 0 when nothing was saved.
     */
    var lastTab = 0
    /**
     * Set only by onInsetsChanged. StatusBarModsPrefsFragment reads it when its view is created,
     * which throws if no insets have arrived yet.
     */
    lateinit var cachedInsets: InsetData
    /**
     * Must be set through setPreviewChangedCallback before the first page selection, because the
     * page dispatcher calls it on every selection.
     */
    lateinit var viewChangedListener: (View?) -> Unit

    override fun apply(params: ViewGroup.LayoutParams, context: Context) {
        // Until onViewCreated assigns the pager, these forwarding calls do nothing, and
        // getPreviewView returns null.
        if (!this::viewPager.isInitialized) return

        val page = getPage(viewPager.currentItem)
        (page as PreviewStyleInterface).apply(params, context)
    }

    override fun onInsetsChanged(insets: InsetData) {
        // Cached first so that a page whose view is created later can still fetch the latest
        // insets. Pages not yet among the child fragments are skipped here.
        cachedInsets = insets
        (findFragment(StatusBarSettingsFragment::class.java) as StatusBarSettingsFragment?)?.onInsetsChanged(
            insets
        )

        (findFragment(StatusBarModsPrefsFragment::class.java) as StatusBarModsPrefsFragment?)?.onInsetsChanged(
            insets
        )

    }

    override fun getDropdownTips(): LinkedList<TipItem> {
        return LinkedList<TipItem>()
    }

    override fun onAction() {
        if (!this::viewPager.isInitialized) return

        val page = getPage(viewPager.currentItem)
        (page as PreviewStyleInterface).onAction()
    }

    override fun getPreviewView(): View? {
        if (!this::viewPager.isInitialized) return null

        val page = getPage(viewPager.currentItem)
        return (page as PreviewStyleInterface?)?.getPreviewView()
    }

    override fun setPreviewChangedCallback(listener: (View?) -> Unit) {
        viewChangedListener = listener
    }

    fun getPage(position: Int): Fragment? {
        // Any position other than 0 or 1 throws. Either page may still come back null if it is not
        // among the child fragments.
        return when (position) {
            0 -> findFragment(StatusBarSettingsFragment::class.java)
            1 -> findFragment(StatusBarModsPrefsFragment::class.java)
            else -> throw Exception("This should never happen")
        }
    }

    fun findFragment(fragmentClass: Class<*>): Fragment? {
        try {
            childFragmentManager.fragments
                .forEach {
                    // Compares exact classes, so a subclass of the requested page would not match.
                    if (it.javaClass == fragmentClass) {
                        return it
                    }
                }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from the child fragment manager is logged and reported, and
            // the search then yields null.
            Log.e("SuperStatusBar", "", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return null
    }

    override fun onCreate(bundle: Bundle?) {
        val application = requireActivity().application
        val factory = ViewModelFactory(AppHelpers.getAppComponent(application), 5)
        val activity = requireActivity()
        // Creates or fetches the activity-scoped StatusBarViewModel before super.onCreate. The
        // result is not kept, so the call only makes sure the shared instance exists, built with
        // this factory.
        ViewModelProvider(
            activity.viewModelStore,
            factory,
            activity.defaultViewModelCreationExtras
        )[StatusBarViewModel::class]

        super.onCreate(bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_status_bars, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        viewPager = view.findViewById<ViewPager2>(R.id.view_pager)!!
        val tabLayout = view.findViewById<TabLayout>(R.id.tabs)!!

        val sharedPrefs =
            requireContext().getSharedPreferences("com.example.statusbar.private_prefs", 0)

        lastTab = sharedPrefs.getInt("status_bars_last_fragment", 0)

        viewPager.adapter = PagerAdapter(this, childFragmentManager)
        // With only two pages, a limit of 1 keeps the neighbour of the current page alive, so
        // findFragment can reach both once they have been created.
        viewPager.offscreenPageLimit = 1

        TabLayoutMediator(tabLayout, viewPager) { tab, pos ->
            when (pos) {
                0 -> tab.setText(R.string.status_bar_modify)
                1 -> tab.setText(R.string.status_bar_custom)
            }
        }.attach()

        // Restores the saved tab without animation before the dispatcher is registered, so the
        // dispatcher does not see this jump.
        viewPager.setCurrentItem(lastTab, false)

        val callbacksDispatcher = PageCallbackDispatcher(0, this)
        viewPager.registerOnPageChangeCallback(callbacksDispatcher)

        // Show dialog prompting users to select what type of status bar they want
        val setupPreferences = TextBuilder.getPreferences(requireContext(), 0)

        // Only show once
        if (!setupPreferences.getBoolean("has_setup_status_bars", false)) {
            // The flag is saved before the dialog is built, so the prompt is not offered again
            // even if the dialog is dismissed or the view lookup below fails.
            setupPreferences.edit()
                .putBoolean(
                    "has_setup_status_bars",
                    true
                )
                .apply()

            val setupView: View =
                layoutInflater.inflate(R.layout.status_bars_setup_view, null, false)
            val statusBar: TextView? =
                setupView.findViewById<TextView>(R.id.status_bar_custom)
            if (statusBar != null) {
                val setupLayout = setupView as LinearLayout
                statusBar.setText(
                    "${getString(R.string.status_bar_custom)} ${getString(R.string.recomended_brackets)}"
                )

                val builder = MaterialAlertDialogBuilder(
                    requireActivity(),
                    R.style.AlertDialogMaterialThemeOutlinedButtons
                )
                builder.setTitle(R.string.status_bars_setup)
                builder.setView(setupLayout)
                builder.setCancelable(true)
                // The positive button passes 0 and the negative button passes 1 to
                // PagePickerListener, which maps 0 to position 1 and 1 to position 0.
                builder.setPositiveButton(
                    R.string.status_bar_modify,
                    PagePickerListener(this, 0)
                )
                builder.setNegativeButton(
                    R.string.status_bar_custom,
                    PagePickerListener(this, 1)
                )
                builder.show()
                return
            }
            val resources = setupView.resources
            val name = resources.getResourceName(R.id.status_bar_custom)
            // Reached only when the setup layout lacks the custom view. The problem is reported by
            // resource name, and no dialog is shown.
            ErrorReporter.report("Missing required view with ID: $name")
        }
    }
}
