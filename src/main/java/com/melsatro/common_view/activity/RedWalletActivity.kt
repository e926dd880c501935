/*
 * Shows the user's red packet balance, remaining shake count and withdrawal count, and turns a
 * phone shake into a request for a new packet. Accelerometer readings arrive only between onResume
 * and onPause and are turned into a speed. A fast enough reading calls the view model once and
 * sets isShake, so further shakes are ignored until the overlay is closed. The shake result
 * refreshes the summary, sets the amount text and runs a fade-in, then a particle burst.
 * Withdrawing sends the whole withdrawable amount and reloads the summary when the result arrives.
 */
package com.melsatro.common_view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fadai.particlesmasher.ParticleSmasher
import com.fadai.particlesmasher.SmashAnimator
import com.melsatro.common_view.R
import com.melsatro.common_view.adapter.MainBottomShopAdapter
import com.melsatro.common_view.databinding.ActivityRedWalletBinding
import com.melsatro.common_view.viewmodel.RedWalletViewModel
import com.melsatro.conmon.arouter.LoginNavigationCallbackImpl
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.model.request.WithdrawToBalanceRequest
import com.melsatro.conmon.util.Utils
import com.melsatro.conmon.util.VoiceUtil
import kotlinx.android.synthetic.main.activity_red_wallet.*

@Route(path = "/common_view/RedWalletActivity")
class RedWalletActivity : BaseActivity<ActivityRedWalletBinding>(), SensorEventListener {
    // Speed threshold in the units computed in onSensorChanged: the change in acceleration per
    // millisecond, times 10000.
    private val SPEED_SHRESHOLD = 4000
    // Minimum gap in milliseconds between two evaluated readings; closer readings are dropped
    // without updating the stored values.
    private val UPTATE_INTERVAL_TIME = 70
    private lateinit var mainBottomShopAdapter: MainBottomShopAdapter
    private var redCount = 0
    private val viewModel by lazy {
        ViewModelProvider(this).get(RedWalletViewModel::class.java)
    }
    private var mSensorManager: SensorManager? = null
    private var mAccelerometerSensor: Sensor? = null
    private var lastUpdateTime: Long = 0
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    // Stops repeated shake requests; it is set when a shake is sent and cleared only by the
    // overlay's close button.
    private var isShake = false

    override fun getLayoutId() = R.layout.activity_red_wallet

    override fun initEventAndData() {
        title = "我的红包"
        initGoBack(R.mipmap.icon_back_white)
        toolbar?.setBackgroundColor(resources.getColor(R.color.transparency))
        titleTv?.setTextColor(resources.getColor(R.color.white))

        initRecycleView(recyclerView)
        recyclerView.layoutManager = GridLayoutManager(
            mContext,
            3
        )
        recyclerView.setLoadMoreEnabled(false)
        recyclerView.setRefreshEnabled(false)
        mainBottomShopAdapter = MainBottomShopAdapter()
        recyclerView.adapter = mainBottomShopAdapter
        mSmasher = ParticleSmasher(this)
        setFinishOnclick()
        viewModel.userRedPackage()
        // Null emissions are skipped, leaving the previous texts in place.
        viewModel.redWalletLiveData.observe(this, Observer {
            if (it != null) {
                viewDataBinding.tvAmount.text = it.canWithdraw.toString()
                viewDataBinding.tvYao.text = "剩余${it.canShakeCount}次"
                viewDataBinding.tvCash.text = "已提现${it.withdrawCount}次"

            }
        })
        viewModel.withDrawToBalanceLiveData.observe(this,
            {
                viewModel.userRedPackage()
            })
        viewDataBinding.ivCash.setOnClickListener {
            withDraw()
        }
        iv_close.setOnClickListener {
            isShake = false
            frameLayout_red.visibility = View.GONE
        }
        // Each shake result reloads the summary, so the remaining-count text updates. It then sets
        // the amount text, with a fixed message when the value is exactly 0.0, before starting the
        // animation.
        viewModel.sharkLiveData.observe(this,
            Observer {
                viewModel.userRedPackage()
                tv_red_amount.text = if (it == 0.0) "谢谢参与" else "恭喜，获得(${it})元"
                shark()
            })
    }

    // Assigned in initEventAndData before any observer is attached, so it is always set before
    // shark can run from a shake result.
    private lateinit var mSmasher: ParticleSmasher

    private fun onVibrator() {
        var vibrator: Vibrator? = getSystemService(VIBRATOR_SERVICE) as? Vibrator;
        if (vibrator == null) {
            vibrator = applicationContext.getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        vibrator.vibrate(200)
    }

    private fun withDraw() {
        // Uses the last loaded summary; if nothing has arrived yet, the tap does nothing. The full
        // canWithdraw value is sent as the price string.
        val redPackgeResult = viewModel.redWalletLiveData.value
        if (redPackgeResult != null) {
            viewModel.withdrawToBalance(WithdrawToBalanceRequest().apply {
                price = redPackgeResult.canWithdraw.toString()
            })
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
        ) {
            ARouter.getInstance()
                .build("/common_view/RedWalletActivity")
                .navigation(
                    context,
                    LoginNavigationCallbackImpl()
                )
        }
    }

    override fun isTranslate(): Boolean {
        return true
    }

    // Only replaces the toolbar's back action when redCount is non-zero; it then returns the count
    // as a string extra with RESULT_OK.
    private fun setFinishOnclick() {
        if (redCount == 0) return
        toolbar?.setNavigationOnClickListener {
            val intent = Intent()
            intent.putExtra("redCount", "" + redCount)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    //摇一摇动画
    fun shark() {
        onVibrator()
        // The amount text is hidden first so that it only appears after the burst, while the
        // closed image fades in over 1000 ms.
        frameLayout_red.visibility = View.VISIBLE
        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 1000
        iv_red.startAnimation(fadeIn)
        tv_red_amount.visibility = View.GONE
        iv_red.setImageResource(R.mipmap.icon_red_close)
        fadeIn.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Once the fade ends, the image breaks into particles after a 300 ms delay, over
                // 7000 ms. The sound plays during the burst, and at its end the opened image is
                // restored in place with the amount shown.
                mSmasher.with(iv_red)
                    .setStyle(1)
                    .setDuration(7000)
                    .setStartDelay(300)
                    .setHorizontalMultiple(8f)
                    .setVerticalMultiple(8f)
                    .setParticleRadius(Utils.dp2Px(8))
                    .addAnimatorListener(object : SmashAnimator.OnAnimatorListener() {
                        override fun onAnimatorStart() {
                            super.onAnimatorStart()
                            VoiceUtil.getInstance().playVoice(R.raw.sounds)
                        }

                        override fun onAnimatorEnd() {
                            super.onAnimatorEnd()
                            tv_red_amount.visibility = View.VISIBLE
                            iv_red.setImageResource(R.mipmap.icon_red_open)
                            mSmasher.reShowView(iv_red)
                            VoiceUtil.getInstance().stopVoice()
                        }

                    })
                    .start()
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })

    }

    override fun onResume() {
        super.onResume()
        // The listener is registered here and removed in onPause, so no readings arrive while the
        // screen is in the background.
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        mAccelerometerSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        mSensorManager?.registerListener(this, mAccelerometerSensor,
            SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        mSensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent?) {
        val sensor = event!!.sensor
        val type = sensor.type
        val currentTime = System.currentTimeMillis()
        val timeInterval = currentTime - lastUpdateTime
        // The first reading passes because lastUpdateTime starts at 0. Its huge interval makes the
        // computed speed tiny, so it only seeds lastX, lastY and lastZ.
        if (timeInterval < UPTATE_INTERVAL_TIME) return
        lastUpdateTime = currentTime
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ

        lastX = x
        lastY = y
        lastZ = z
        // Example: a vector change of length 28 over exactly 70 ms gives 28 / 70 * 10000 = 4000,
        // which just reaches the threshold. The same change over 140 ms gives 2000 and is ignored.
        val speed =
            Math.sqrt((deltaX * deltaX + deltaY * deltaY).toDouble() + deltaZ * deltaZ) / timeInterval * 10000
        if (speed >= SPEED_SHRESHOLD && !isShake) {
            viewModel.shark()
            isShake = true;
        }
    }

}
