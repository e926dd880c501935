/*
 * Registers the user as a flash rider in two steps. First, takePhoto opens the camera, previews
 * the shot and uploads it through the view model. Then the register button sends the uploaded URL
 * as the face image. The URL is read from uploadFileResultData, so registering is refused with a
 * toast until an upload has succeeded. When flashRegisterLiveData emits, the screen shows a toast
 * and closes.
 */
package com.melsatro.flash_driver.register

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.melsatro.conmon.model.request.FlashRegisterRequest
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.util.initToolbar
import com.melsatro.driver_app.R
import com.melsatro.driver_app.viewmodel.FlashDriverMainViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/** Registration as a flash rider: a face photo is taken and uploaded, then sent for review. */
class FlashRegisterActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun startActivity(activity: Activity) = activity.startActivity(Intent(activity, FlashRegisterActivity::class.java))
    }

    private val viewModel by lazy { ViewModelProvider(this).get(FlashDriverMainViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_register)
        initToolbar("成为闪送骑士")
        findViewById<TextView>(R.id.btn_take_photo).setOnClickListener { takePhoto() }
        findViewById<TextView>(R.id.btn_register).setOnClickListener {
            // Reads the latest upload result. A newer photo replaces it only once that photo's
            // upload returns.
            val url = viewModel.uploadFileResultData.value?.url
            if (url == null) {
                ToastUtil.shortShow("请先拍摄正面照片")
            } else {
                viewModel.flashRegister(FlashRegisterRequest().apply { fontImg = url })
            }
        }
        // Any emission counts as success; the emitted value is not read.
        viewModel.flashRegisterLiveData.observe(this) {
            ToastUtil.shortShow("提交成功，请等待审核")
            finish()
        }
    }

    private fun takePhoto() {
        PictureSelector.create(this).openCamera(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>) {
                // Only the first result is used. It prefers the compressed file when the picker
                // made one, and otherwise the original path.
                val path = result[0].compressPath ?: result[0].path
                findViewById<ImageView>(R.id.iv_photo).setImageBitmap(BitmapFactory.decodeFile(path))
                // The preview decodes the whole file. The same path is then uploaded as a form
                // part named "file" with the file's own name, declared as image/png.
                val body = RequestBody.create(MediaType.parse("image/png"), File(path))
                viewModel.uploadFile(listOf(MultipartBody.Part.createFormData("file", File(path).name, body)))
            }

            // A cancelled camera changes nothing, so any earlier photo and upload stay in place.
            override fun onCancel() {
            }
        })
    }
}
