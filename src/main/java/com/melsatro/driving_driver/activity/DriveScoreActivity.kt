/*
 * Shows the driver's score. onCreate sets the layout and toolbar, then asks CommonRepository once
 * for the score. On success the callback fills two text views; on failure it only shows a toast
 * with the error's display message. Nothing is cached, so every new instance of the screen loads
 * the score again.
 */
package com.melsatro.driving_driver.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.DriverScoreResult
import com.melsatro.conmon.repository.CommonRepository
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.util.initToolbar
import com.melsatro.driving_driver.R

/** The driver's score (代驾分): the mean rating of their rated orders. */
class DriveScoreActivity : AppCompatActivity() {
    companion object {
        /**
         * Static so Java callers can use it too. No extras are passed, because getDriverScore
         * takes no argument besides its callback.
         */
        @JvmStatic
        fun startActivity(ctx: Context) = ctx.startActivity(Intent(ctx, DriveScoreActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drive_score)
        initToolbar("代驾分")
        CommonRepository().getDriverScore(object : DataLoadCallback<DriverScoreResult?> {
            override fun onDataLoaded(data: DriverScoreResult?) {
                // A null result and a null score both fall back to the no-rating text. For
                // example, a score of 4.5 is shown as "4.5".
                findViewById<TextView>(R.id.tv_score).text = data?.score?.toString() ?: "暂无评分"
                // The count defaults to 0 when the data is null, so an empty answer still reads as
                // zero ratings.
                findViewById<TextView>(R.id.tv_score_count).text = "共${data?.count ?: 0}单评价"
            }

            override fun onLoadFailed(ex: ApiException) = ToastUtil.shortShow(ex.displayMessage)
        })
    }
}
