/*
 * Serves the red-packet wallet screen. Each method makes one RedWalletRepository call and posts
 * the answer to its own LiveData. The callback helper sends failures to exceptionMutableLiveData
 * and shows a toast.
 */
package com.melsatro.common_view.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melsatro.common_view.repository.RedWalletRepository
import com.melsatro.conmon.base.BaseViewModel
import com.melsatro.conmon.base.callback
import com.melsatro.conmon.model.request.WithdrawToBalanceRequest
import com.melsatro.conmon.model.result.RedPackage

class RedWalletViewModel(application: Application) : BaseViewModel<RedWalletRepository>(application) {
    val redWalletLiveData = MutableLiveData<RedPackage?>()
    val withDrawToBalanceLiveData = MutableLiveData<Any?>()
    /** The amount of the last draw; 0.0 when it won nothing. */
    val sharkLiveData = MutableLiveData<Double>()

    override fun getRepository() = RedWalletRepository()

    fun userRedPackage() {
        repository.userRedPackage(callback { redWalletLiveData.value = it })
    }

    /** Draws one red packet. */
    fun shark() {
        // A null amount is stored as 0.0, so observers always receive a non-null Double.
        repository.shake(callback { sharkLiveData.value = it ?: 0.0 })
    }

    fun withdrawToBalance(request: WithdrawToBalanceRequest) {
        // The answer itself is dropped, and observers only learn that the withdrawal succeeded.
        repository.withdrawToBalance(callback { withDrawToBalanceLiveData.value = Any() }, request)
    }
}
