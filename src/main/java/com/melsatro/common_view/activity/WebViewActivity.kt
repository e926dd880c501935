/*
 * Hosts a web page in a WebView and bridges it to native sharing, photo picking and order payment.
 * initEventAndData reads the address from the intent, appends the signed-in user's token and phone
 * as query parameters, sets up and loads the WebView, then subscribes to the view model's order
 * and payment streams. Page script reaches the methods exposed under the name "android". orderPay
 * runs a chain from order detail to a payment dialog, prePay and the helper's pay, and ends by
 * loading an order detail page. File inputs go through MyChromeWebClient, which keeps the
 * WebView's callback in a field until the picker in showDialog answers it.
 */
package com.melsatro.common_view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.lifecycle.ViewModelProvider

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.melsatro.common_view.R
import com.melsatro.common_view.databinding.ActivityWebViewBinding
import com.melsatro.common_view.dialog.PayHelper
import com.melsatro.common_view.viewmodel.WebViewViewModel
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.dialog.ShareDialog
import com.melsatro.conmon.dialog.TakePhotoDialog
import com.melsatro.conmon.model.request.OrderPayRequest
import com.melsatro.conmon.model.result.CouponsResult
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.UserInfo
import com.melsatro.conmon.util.AppUtil
import com.melsatro.conmon.util.ToastUtil
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.PictureFileUtils

import java.io.File
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Registered as a router path, so the screen can be opened by that path as well as through the
 * companion startActivity.
 */
@Route(path = "/common_view/WebViewActivity")
class WebViewActivity : BaseActivity<ActivityWebViewBinding>(),
    PlatformActionListener {

    /**
     * Created on first use and scoped to this activity, so its LiveData survives configuration
     * changes.
     */
    private val viewModel: WebViewViewModel by lazy {
        ViewModelProvider(this).get(WebViewViewModel::class.java)
    }

    /**
     * Log tag made of the class's simple name with "1" appended.
     */
    private var Tag = javaClass.simpleName + "1"

    private var payHelper: PayHelper? = null

    private var couponResult: CouponsResult? = null

    var userInfo: UserInfo? = null

    /**
     * Set only on the full-screen title branch; while false, onKeyDown leaves the back key to the
     * activity.
     */
    var isBack = false


    //上传文件监听5.0以下
    private var mUploadMessage: ValueCallback<Uri>? = null

    //上传文件监听5.0以上
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * Replaced by a fresh dialog on every share request from the page.
     */
    var shareDialog: ShareDialog? = null
    /**
     * Holds the address actually loaded, which is the intent's webUrl plus the token and phone
     * query parameters.
     */
    var url: String? = ""

    var mtitle: String? = ""

    /**
     * Set by the page through orderPay and read again in onPaySuccess to build the order detail
     * address.
     */
    var orderId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }

    override fun initEventAndData() {
        Log.i("Class", "WebViewActivity");

        // With no webUrl extra the method returns here, before the title, the WebView and the
        // observers are set up.
        val webUrl = intent.getStringExtra("webUrl")
        url = webUrl
        if (webUrl == null) {
            return
        }
        //判断是否有参数
        if (webUrl.contains("?")) {
            //有参数了
            url += "&token=${App.getUserInfo().token}&phone=${App.getUserInfo().username}"
        } else {
            //没有参数
            url += "?token=${App.getUserInfo().token}&phone=${App.getUserInfo().username}"
        }
        setTitle(intent.getStringExtra("webTitle"))
        initGoBack(R.mipmap.icon_back)
        initWebView()
        // title is the activity title set just above, compared against fixed strings that switch
        // on screen-specific UI.
        if ("用户返佣" == title) {
            findViewById<View>(R.id.iv_right).visibility = View.VISIBLE
        }
        if ("全国特产" == title) {
            // This branch also hides the top bar and goes full screen, so the back key has to walk
            // the page history instead of a toolbar button.
            isBack = true
            viewDataBinding.idWebviewTop.visibility = View.GONE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // Opens a second instance of this screen, passing only a title extra.
        findViewById<View>(R.id.iv_right).setOnClickListener {
            val intent = Intent(this@WebViewActivity, WebViewActivity::class.java)
            intent.putExtra("webTitle", "全国排名")
            startActivity(intent)
        }
        viewDataBinding.webView.loadUrl(url)

        userInfo = App.getUserInfo()
        // The order detail for an orderPay request arrives here and opens the payment dialog.
        // Responses with no orderInfo are ignored.
        viewModel.orderDetailLiveData.observe(this, Observer {
            if (it != null) {
                it.orderInfo?.let { orderInfo -> Pay(orderInfo) }
            }

        })

        // Any error from the view model closes the loading dialog that prePay opened.
        viewModel.exceptionMutableLiveData.observe(this, Observer {
            if (it != null) {
                dismissLoadingDialog()
            }
        })

        // The prepaid order from orderH5Pay is handed to the dialog created in Pay. If Pay never
        // ran, payHelper is null and nothing happens.
        viewModel.orderPayLiveData.observe(this, Observer {
            dismissLoadingDialog()
            payHelper?.pay(it)
        })
    }

    private fun initWebView() {
        viewDataBinding.webView.settings.setUseWideViewPort(true) //设置此属性，可任意比例缩放
        viewDataBinding.webView.settings.setLoadWithOverviewMode(true) //让webview读取网页设置的viewport，pc版的网页能够在手机上显示
        viewDataBinding.webView.settings.setJavaScriptEnabled(true)
        viewDataBinding.webView.settings.setDomStorageEnabled(true)
        viewDataBinding.webView.settings.setAllowFileAccess(true) //设置可以访问文件
        viewDataBinding.webView.settings.setBuiltInZoomControls(false) //设置是否出现缩放工具
        viewDataBinding.webView.settings.setSupportZoom(true) //设置是否可以缩放
        val webSettings = viewDataBinding.webView.settings
        // SINGLE_COLUMN layout reflows content to the screen width.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        viewDataBinding.webView.setWebViewClient(WebViewClient())
        viewDataBinding.webView.setWebChromeClient(MyChromeWebClient())
        // Passing true clears disk files as well as the memory cache, so each visit fetches fresh
        // content.
        viewDataBinding.webView.clearCache(true)

        // Every cookie is removed before loading, so the page receives the user's identity only
        // through the token and phone query added in initEventAndData.
        CookieSyncManager.createInstance(this)
        val cookieManager =
            CookieManager.getInstance()
        cookieManager.removeAllCookie()
        // Exposes this activity's @JavascriptInterface methods to page script as window.android.
        // The WebView invokes them on its own background thread, not the UI thread.
        viewDataBinding.webView.addJavascriptInterface(this, "android")
    }


    /**
     * The title argument is not used. Page script calls this to return RESULT_OK to the caller and
     * close the screen.
     */
    @JavascriptInterface
    fun nameAuthentication(title: String?) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    //分享
    @JavascriptInterface
    @Throws(JSONException::class)
    fun onShareClick(shareJson: String?) = runOnUiThread {
        Log.i(Tag, shareJson)
        val jsonObject = JSONObject(shareJson)
        val title = jsonObject.get("title") as String
        val content = jsonObject.get("content") as String
        val imageUrl = jsonObject.get("imageUrl") as String
        val targetUrl = jsonObject.get("targetUrl") as String
        // The user id is one more query parameter, as the page address gets its token.
        val separator = if (targetUrl.contains("?")) "&" else "?"
        shareDialog = ShareDialog(this)
        shareDialog!!.setOnButtonClickListener(object : ShareDialog.OnButtonClickListener {
            override fun wechat() { // 微信好友分享
                val platform = ShareSDK.getPlatform(
                    Wechat.NAME
                )
                val sp = Platform.ShareParams()
                sp.setText(content)
                sp.setTitle(title)
                // With targetUrl "page" and user id 7 this yields "page?userId=7&showTitle=0&…".
                // With no user info the userId value is left blank.
                sp.setUrl(targetUrl + separator + "userId=" +(if (userInfo==null) "" else  userInfo!!.id)+ "&showTitle=0&from=singlemessage&isappinstalled=0")
                sp.setImageUrl(imageUrl)
                sp.shareType = 4
                // Results come back to this activity's onComplete, onError and onCancel.
                platform.platformActionListener = this@WebViewActivity
                platform.share(sp)
            }

            override fun circle() { // 微信朋友圈分享
                val platform = ShareSDK.getPlatform(
                    WechatMoments.NAME
                )
                val sp = Platform.ShareParams()
                sp.setText(content)
                sp.setTitle(title)
                sp.setUrl(targetUrl + separator + "userId=" +(if (userInfo==null) "" else  userInfo!!.id)+ "&showTitle=0&from=singlemessage&isappinstalled=0")
                sp.setImageUrl(imageUrl)
                sp.shareType = 4
                platform.platformActionListener = this@WebViewActivity
                platform.share(sp)
            }

            override fun qq() { // QQ分享
                val platform = ShareSDK.getPlatform(
                    QQ.NAME
                )
                val sp = Platform.ShareParams()
                sp.setText(content)
                sp.setTitle(title)
                // The QQ share takes the link through setTitleUrl, where the WeChat shares use
                // setUrl.
                sp.setTitleUrl(targetUrl + separator + "userId=" + (if (userInfo==null) "" else  userInfo!!.id) + "&showTitle=0&from=singlemessage&isappinstalled=0")
                sp.setImageUrl(imageUrl) //网络图片rul
                sp.shareType = 4
                platform.platformActionListener = this@WebViewActivity
                platform.share(sp)
            }
        })
        shareDialog!!.show()
    }

    /**
     * 清空系统存储的取消监听
     */
    private fun cancelFilePathCallback() {
        // The WebView expects each chooser callback to be answered once. Passing null reports a
        // cancellation and lets the page open a chooser again.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL!!.onReceiveValue(null)
            mUploadCallbackAboveL = null
        } else if (mUploadMessage != null) {
            mUploadMessage!!.onReceiveValue(null)
            mUploadMessage = null
        }
    }

    /**
     * 打开图片选择弹窗
     *
     *
     * 使用图片选择框架
     */
    private fun showDialog() {
        TakePhotoDialog.Builder(this)
            .setCallback(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    // If the WebView has no pending callback, the picked media has nowhere to go
                    // and is dropped.
                    if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                        return
                    }
                    // Only the first picked item is used. Its compressed path is preferred, then
                    // the cropped path, then the original path.
                    val filePath = if (!AppUtil.isEmpty(result[0].compressPath)) {
                        result[0].compressPath
                    } else if (!AppUtil.isEmpty(result[0].cutPath)) {
                        result[0].cutPath
                    } else {
                        result[0].path
                    }
                    // The 5.0+ callback takes an array and the older one a single Uri. Each is
                    // cleared after use so it is answered only once.
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL!!.onReceiveValue(
                            arrayOf(
                                PictureFileUtils.parUri(this@WebViewActivity, File(filePath))
                            )
                        )
                        mUploadCallbackAboveL = null
                    } else {
                        mUploadMessage!!.onReceiveValue(
                            PictureFileUtils.parUri(this@WebViewActivity, File(filePath))
                        )
                        mUploadMessage = null
                    }
                }

                override fun onCancel() {
                    cancelFilePathCallback()
                }
            })
            .show()
    }

    override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {
        Log.i(Tag, "1111111111111")
        // The toast is posted to the UI thread, since share callbacks are not guaranteed to arrive
        // on it.
        runOnUiThread { ToastUtil.shortShow(platform.name + "分享成功") }
    }

    override fun onError(platform: Platform, action: Int, throwable: Throwable) {
        Log.i(Tag, "222222222222")
        runOnUiThread { ToastUtil.shortShow(platform.name + "分享失败") }
    }

    override fun onCancel(platform: Platform, action: Int) {
        Log.i(Tag, "333333333")
        runOnUiThread { ToastUtil.shortShow(platform.name + "分享取消") }
    }

    //调用支付
    @JavascriptInterface
    fun orderPay(orderId: String?) {
        // Stores the id for onPaySuccess, then asks for the order detail. The result comes back
        // through orderDetailLiveData, which calls Pay.
        this.orderId = orderId
        viewModel.getOrderDetail(mapOf(Pair("orderId", orderId)) as Map<String, String>)

    }
    @JavascriptInterface
    fun close(){
       finish()
    }

    /**
     * Each call creates and shows a new PayHelper, replacing the one that orderPayLiveData feeds.
     */
    fun Pay(orderResultBean: OrderDetailResult) {
        payHelper = PayHelper(this)
        payHelper!!.show()

        payHelper!!.setOnPayListener(object : PayHelper.OnPayListener {
            override fun onPaySuccess(payType: String?) {

                // The order detail address depends on whether the installed build is debuggable.
                // Both variants end with the stored orderId as a query value.
                val url =
                    if (isApkInDebug(this@WebViewActivity)) "http://admin.shop.example/mall/#/order/order-detail?orderId=" + orderId else "http://203.0.113.10:82/#/order/order-detail?orderId=" + orderId
                viewDataBinding.webView.loadUrl(url)

            }

            override fun onCouPonClick() {
            }

            override fun onPayFailure(payType: String?) {
            }

            override fun payTypeCallback(payType: String?) {
                // The pay type chosen in the dialog starts prePay with this order's id. When
                // couponResult is null the coupon id is blank.
                payType?.let { prePay(orderResultBean.id, it, couponResult?.id ?: "") }
            }

        })

    }

    fun isApkInDebug(context: Context): Boolean {
        try {
            val info: ApplicationInfo = context.applicationInfo
            // FLAG_DEBUGGABLE is set in the application's flags for debuggable builds.
            return info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
        }
        return false
    }

    private fun prePay(orderId: String, payType: String, couponUserId: String?) {
        // Shown here and dismissed by either the orderPay observer or the exception observer.
        showLoadingDialog("")
        val request = OrderPayRequest()
        request.orderId = orderId
        request.payType = payType
        request.couponUserId = couponUserId ?: ""
        viewModel.orderH5Pay(request)

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Only when isBack is set does the back key step through the WebView history. Once the
        // history is empty, the key falls through to the default handling, which leaves the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBack) { //表示按返回键 时的操作
            if (viewDataBinding.webView.canGoBack()) { //是否可以后退
                viewDataBinding.webView.goBack() //后退操作
                return true //已处理
            }
        }

        return super.onKeyDown(keyCode, event) //未处理
    }

    override fun isTranslate(): Boolean {
        return true
    }

    /**
     * Inner class, so it can write the upload callback fields and call showDialog on the activity.
     */
    inner class MyChromeWebClient : WebChromeClient() {
        // For Android API < 3.0
        fun openFileChooser(valueCallback: ValueCallback<Uri>?) {
            mUploadMessage = valueCallback
            showDialog()
        }

        // For 3.0 <= Android API < 4.1
        fun openFileChooser(
            valueCallback: ValueCallback<Uri>?,
            acceptType: String?
        ) {
            mUploadMessage = valueCallback
            showDialog()
        }

        // For Android API >= 4.1
        @Suppress("VIRTUAL_MEMBER_HIDDEN") // the build's framework jar carries this hidden method of WebChromeClient
        fun openFileChooser(
            valueCallback: ValueCallback<Uri>?,
            acceptType: String?, capture: String?
        ) {
            mUploadMessage = valueCallback
            showDialog()
        }

        // For Android API >= 5.0
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            mUploadCallbackAboveL = filePathCallback
            showDialog()
            // Returning true tells the WebView that this app owns the chooser and will call
            // filePathCallback itself.
            return true
        }

    }

    companion object {
        /**
         * Puts the extras under the keys that initEventAndData reads. A null url makes the new
         * screen stop at its null check.
         */
        fun startActivity(context: Context, title: String?, url: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webTitle", title)
            intent.putExtra("webUrl", url)
            context.startActivity(intent)
        }
    }


}
