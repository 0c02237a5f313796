/*
 * Robolectric tests drive MainActivity through its list, the three fragment steps, the ads and the
 * loading dialog. The ad classes post their answers to the main looper, so every helper that
 * clicks drains it afterwards. Tests that click directly can check state before that answer
 * arrives. offline() clears the reported active network, which is read only when the posted work
 * runs, so calling it before idle() turns a pending load into a failure.
 */
package com.selbenix.statusdownloader

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AudienceNetworkAds
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubView
import com.selbenix.statusdownloader.admanger.AdManager
import com.selbenix.statusdownloader.adapter.ListAdapter
import com.selbenix.statusdownloader.fragments.FirstFragment
import com.selbenix.statusdownloader.fragments.SecoundFragment
import com.selbenix.statusdownloader.fragments.ThreeFragment
import com.selbenix.statusdownloader.model.ListModel
import com.selbenix.statusdownloader.views.CustomButton
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Set by launch(), which every test calls before touching the activity.
     */
    private lateinit var activity: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun offline() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    private fun launch() {
        // setup() takes the activity through create, start and resume, so the list is laid out and
        // the ads are requested before idle() delivers their answers.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.recyclerView)

    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)

    private fun tap(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    private fun tapRow(position: Int) {
        // Returns null for a row that is not laid out, and the !! then fails the test at this
        // point.
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun step() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun startOpensTheList() {
        launch()
        assertEquals(3, list().adapter!!.itemCount)
        // Child 1 is the row at position 1 only because the list has not been scrolled.
        val row = list().getChildAt(1)
        assertEquals("Green circle", row.findViewById<TextView>(R.id.itemTView).text)
        assertNotNull(row.findViewById<ImageView>(R.id.itemImg).drawable)
    }

    @Test
    fun rowTapOpensFirstStep() {
        launch()
        tapRow(1)
        assertTrue(step() is FirstFragment)
    }

    @Test
    fun rowTapHandsTheListenerItsRow() {
        launch()
        var tapped: Pair<Int, ListModel>? = null
        (list().adapter as ListAdapter).onItemClickListener = { position, data -> tapped = position to data }
        tapRow(1)
        assertEquals(1 to ListModel(R.drawable.row_green, "Green circle"), tapped)
    }

    @Test
    fun stepsMoveForwardAndBack() {
        launch()
        tapRow(0)
        tap(R.id.nextBt)
        assertTrue(step() is SecoundFragment)
        tap(R.id.nextBt)
        assertTrue(step() is ThreeFragment)
        tap(R.id.previewsBt)
        assertTrue(step() is SecoundFragment)
        tap(R.id.previewsBt)
        assertTrue(step() is FirstFragment)
    }

    /** Taps End on the third step: MainActivity starts once, and only after the ad's answer. */
    private fun assertEndStartsMainActivity() {
        tapRow(0)
        tap(R.id.nextBt)
        tap(R.id.nextBt)
        view<View>(R.id.endBt).performClick()
        // Robolectric's nextStartedActivity removes the intent it returns, so the null check after
        // the start proves exactly one start, and this first null check proves nothing starts
        // until the ad's posted answer runs.
        assertNull(shadowOf(activity).nextStartedActivity)
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun endStartsMainActivityOnceTheAdCloses() {
        launch()
        assertEndStartsMainActivity()
    }

    @Test
    fun offlineNoDialogNoNativeAdButTheStepsAndEndStillWork() {
        offline()
        launch()
        // Going offline before launch makes the native request fail, so nothing is appended.
        assertEquals(0, view<ViewGroup>(R.id.nativeContainer).childCount)
        assertEndStartsMainActivity()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun loadingDialogIsNotCancelableAndShowsUntilTheAdClosesOrFails() {
        launch()
        // No idle here, so the dialog can be checked while the interstitial's answer is still
        // pending.
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        idle()
        assertFalse(dialog.isShowing)
        // Once the activity is finishing, a new request is expected to show no dialog: the latest
        // dialog stays the one from before.
        activity.finish()
        AdManager.showFullInActivityScreenAd(activity, Intent(activity, MainActivity::class.java))
        assertSame(dialog, ShadowDialog.getLatestDialog())
        view<View>(R.id.nextBt).performClick()
        val failing = ShadowDialog.getLatestDialog()
        assertTrue(failing.isShowing)
        // Cutting the network before the posted load runs makes it fail, and the dialog must close
        // on that failure too.
        offline()
        idle()
        assertFalse(failing.isShowing)
    }

    @Test
    fun nativeAdAppendsOneViewEachLoad() {
        launch()
        val container = view<ViewGroup>(R.id.nativeContainer)
        assertEquals(1, container.childCount)
        assertNotNull(container.getChildAt(0).findViewById(R.id.native_sponsored_text_view))
        // A second load appends a view instead of replacing the first, taking the count from 1 to
        // 2.
        AdManager.loadNativeAd(activity, container)
        idle()
        assertEquals(2, container.childCount)
    }

    @Test
    fun bannerIsOneMoPubViewWithItsUnitAndSize() {
        launch()
        val container = view<ViewGroup>(R.id.bannerContainer)
        // launch already loaded a banner once, so a count of 1 after this second call means the
        // container still holds a single view.
        AdManager.loadBanner(activity, container)
        assertEquals(1, container.childCount)
        val banner = container.getChildAt(0) as MoPubView
        assertEquals(AdManager.MOPUB_BANNER, banner.adUnitId)
        assertEquals(MoPubView.MoPubAdSize.MATCH_VIEW, banner.adSize)
    }

    @Test
    fun networkIsReportedAndEachSdkIsInitialisedOnFirstUseOnly() {
        launch()
        assertTrue(AdManager.isNetworkConnected(activity))
        tapRow(0)
        tap(R.id.nextBt)
        assertTrue(MoPub.isSdkInitialized() && AudienceNetworkAds.isInitialized(activity))
        val logs = ShadowLog.getLogsForTag(AdManager.LOG).map { it.msg }
        // Two interstitial requests, from the row tap and from Next, must still log each
        // initialisation at most once.
        assertTrue(logs.count { it == "onInitializationFinished" } <= 1)
        assertTrue(logs.count { it.startsWith("AudienceNetworkAds initialize") } <= 1)
        offline()
        assertFalse(AdManager.isNetworkConnected(activity))
    }

    @Test
    fun stepButtonsAreCustomButtonsWithoutStateListAnimator() {
        launch()
        tapRow(0)
        val next = view<CustomButton>(R.id.nextBt)
        assertEquals("Next", next.text)
        // Null means the button has no press animation from its state list.
        assertNull(next.stateListAnimator)
    }
}
