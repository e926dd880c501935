// The kotlin-android-extensions synthetic properties of layout activity_q_r_code (the plugin is gone from Kotlin 2).
package kotlinx.android.synthetic.main.activity_q_r_code

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.melsatro.common_view.R

/**
 * Each property looks its view up again on every read, using common_view's R. A missing id throws,
 * because the declared types are non-null.
 */
val Activity.iv_avatar: SimpleDraweeView get() = findViewById(R.id.iv_avatar)
val Activity.tv_name: TextView get() = findViewById(R.id.tv_name)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_qrcode: SimpleDraweeView get() = findViewById(R.id.iv_qrcode)
/**
 * Both buttons are typed as View, which is enough for click listeners.
 */
val Activity.btn_action: View get() = findViewById(R.id.btn_action)
val Activity.btn_close: View get() = findViewById(R.id.btn_close)
