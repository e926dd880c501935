package com.melsatro.conmon.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.pm.PackageInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView
import com.melsatro.conmon.R
import com.melsatro.conmon.model.result.NewVesionData

/**
 * Screens bound to a data-binding layout. onCreate binds [getLayoutId], finds the toolbar of `layout_toobar` when
 * the layout includes it (the activity title is shown in its title view), then calls [initEventAndData].
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    protected val TAG: String = javaClass.simpleName
    lateinit var viewDataBinding: B
    lateinit var mContext: Context
    var savedInstanceState: Bundle? = null
    var toolbar: Toolbar? = null
    var titleTv: TextView? = null
    private var loadingDialog: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    abstract fun initEventAndData()

    /** Screens that draw under a translucent status bar answer true. */
    open fun isTranslate() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        mContext = this
        if (isTranslate()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        viewDataBinding.lifecycleOwner = this
        if (isTranslate()) {
            viewDataBinding.root.fitsSystemWindows = true
        }
        toolbar = findViewById(R.id.toolbar)
        titleTv = toolbar?.findViewById(R.id.tv_title)
        titleTv?.text = title
        initEventAndData()
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        titleTv?.text = title
    }

    fun initGoBack(iconRes: Int) {
        toolbar?.setNavigationIcon(iconRes)
        toolbar?.setNavigationOnClickListener { finish() }
    }

    /** A map starts at street level. */
    fun initMap(mapView: TextureMapView) {
        mapView.map.moveCamera(CameraUpdateFactory.zoomTo(16f))
    }

    /** A vertical list; callers that want another layout set theirs afterwards. */
    fun initRecycleView(rv: SuperRecyclerView) {
        rv.layoutManager = LinearLayoutManager(this)
    }

    fun showLoadingDialog(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this).apply { setCancelable(false) }
        }
        loadingDialog?.setMessage(msg)
        loadingDialog?.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /** True when the touch falls outside the focused input field. */
    fun isShouldHideKeyboard(v: View?, ev: MotionEvent): Boolean {
        if (v !is EditText) return false
        val bounds = Rect()
        v.getGlobalVisibleRect(bounds)
        return !bounds.contains(ev.rawX.toInt(), ev.rawY.toInt())
    }

    fun hideKeyboard(token: IBinder?) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    /** Offers the backend's version in a dialog when it is newer than this app; 立即更新 opens its download address. */
    fun checkNewVersion(data: NewVesionData) {
        if (data.versionCode <= PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))) return
        AlertDialog.Builder(this)
            .setTitle("发现新版本 " + data.versionName.orEmpty())
            .setMessage(data.content)
            .setNegativeButton("以后再说", null)
            .setPositiveButton("立即更新") { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url))) }
            .show()
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }
}
