// The kotlin-android-extensions synthetic properties of layout activity_red_wallet (the plugin is gone from Kotlin 2).
package kotlinx.android.synthetic.main.activity_red_wallet

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melsatro.common_view.R
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView

/**
 * Like the other layout accessors, each read is a fresh findViewById using common_view's R, and a
 * missing view throws on read.
 */
val Activity.recyclerView: SuperRecyclerView get() = findViewById(R.id.recyclerView)
val Activity.iv_close: View get() = findViewById(R.id.iv_close)
/**
 * frameLayout_red and iv_close are plain Views, so only View methods such as visibility and click
 * listeners apply without a cast.
 */
val Activity.frameLayout_red: View get() = findViewById(R.id.frameLayout_red)
val Activity.tv_red_amount: TextView get() = findViewById(R.id.tv_red_amount)
val Activity.iv_red: ImageView get() = findViewById(R.id.iv_red)
