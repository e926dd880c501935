// The kotlin-android-extensions synthetic properties of layout activity_driver_navigation (the plugin is gone from
// Kotlin 2); tv_right and iv_right come from the included toolbar.
package kotlinx.android.synthetic.main.activity_driver_navigation

import android.app.Activity
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import com.amap.api.navi.AMapNaviView
import com.melsatro.driving_driver.R

/**
 * Each getter repeats findViewById on every access, so keep the result in a local where a view is
 * used often. The ids come from the driving_driver module's R.
 */
val Activity.aMapNaviView: AMapNaviView get() = findViewById(R.id.aMapNaviView)
/**
 * Non-null like every property here, so reading it throws if the included toolbar lacks this id
 * instead of returning null.
 */
val Activity.tv_right: TextView get() = findViewById(R.id.tv_right)
val Activity.iv_right: View get() = findViewById(R.id.iv_right)
val Activity.tv_wait: TextView get() = findViewById(R.id.tv_wait)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
val Activity.tv_submit: TextView get() = findViewById(R.id.tv_submit)
val Activity.chronometer: Chronometer get() = findViewById(R.id.chronometer)
val Activity.tv_phone: TextView get() = findViewById(R.id.tv_phone)
val Activity.tv_money: TextView get() = findViewById(R.id.tv_money)
val Activity.tv_people: TextView get() = findViewById(R.id.tv_people)
val Activity.tv_close: TextView get() = findViewById(R.id.tv_close)
val Activity.tv_date: TextView get() = findViewById(R.id.tv_date)
val Activity.tv_orderfee: TextView get() = findViewById(R.id.tv_orderfee)
val Activity.tv_distance: TextView get() = findViewById(R.id.tv_distance)
/**
 * Typed as a plain View, so callers can set visibility or click listeners but must cast it to
 * change its text.
 */
val Activity.tv_wait_money: View get() = findViewById(R.id.tv_wait_money)
val Activity.cardView: View get() = findViewById(R.id.cardView)
val Activity.frameLayout: View get() = findViewById(R.id.frameLayout)
