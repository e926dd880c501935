// Hand-written stand-in for the kotlin-android-extensions synthetic properties of layout activity_confirm_call_driver
// (with the toolbar it includes) that ConfirmCallDriverActivity reads.
package kotlinx.android.synthetic.main.activity_confirm_call_driver

import android.app.Activity
import android.widget.Chronometer
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.amap.api.maps.TextureMapView
import com.melsatro.conmon.util.TabLayoutView
import com.melsatro.driving.R

/**
 * Every property below runs findViewById on each read, with no caching. Use them only after
 * setContentView with a layout that holds these ids, which come from the driving module's R.
 */
val Activity.tabLayoutView: TabLayoutView get() = findViewById(R.id.tabLayoutView)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
/**
 * This is the only nullable property: a missing tv_right reads as null. A missing view behind any
 * non-null property here throws when it is read.
 */
val Activity.tv_right: TextView? get() = findViewById(R.id.tv_right)
val Activity.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Activity.tv_comment: TextView get() = findViewById(R.id.tv_comment)
val Activity.mapView: TextureMapView get() = findViewById(R.id.mapView)
val Activity.tv_money: TextView get() = findViewById(R.id.tv_money)
val Activity.ln_confirm_call: LinearLayout get() = findViewById(R.id.ln_confirm_call)
val Activity.ln_cancel: LinearLayout get() = findViewById(R.id.ln_cancel)
/**
 * Each read is a fresh lookup, but the Chronometer it returns keeps its own running state between
 * reads.
 */
val Activity.chronometer: Chronometer get() = findViewById(R.id.chronometer)
