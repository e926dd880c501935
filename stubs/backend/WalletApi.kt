// Part of the backend replacement (see Backend.kt): the common configuration, withdrawals and red packets.
package backend

import com.google.gson.JsonObject

class WalletApi(private val backend: Backend) {
    /** A user's red packets: shakes left, the amount drawn and not yet withdrawn, withdrawals made. */
    class RedPackage(var canShakeCount: Int = SHAKES, var canWithdraw: Double = 0.0, var withdrawCount: Int = 0)

    private val redPackages = HashMap<String, RedPackage>()

    init {
        backend.handle("common/config") { _, _ -> config() }
        backend.handle("wallet/withdraw") { body, user -> withdraw(signedIn(user), body.num("price")) }
        backend.handle("redpacket/info") { _, user -> redPackageOf(signedIn(user)) }
        backend.handle("redpacket/shake") { _, user -> shake(signedIn(user)) }
        backend.handle("redpacket/withdraw") { body, user -> redPacketToBalance(signedIn(user), body.num("price")) }
    }

    private fun config() = mapOf(
        "registAgreementUrl" to backend.baseUrl + "h5/agreement",
        "onlineServiceTel" to SERVICE_TEL,
        "driverRegistUrl" to backend.baseUrl + "h5/driver-register",
        "driveFeeDetailUrl" to backend.baseUrl + "h5/drive-fee",
        "orderDetailFeeDetailUrl" to backend.baseUrl + "h5/order-fee"
    )

    /** Takes the amount off the available balance (and the balance) of the user. */
    private fun withdraw(user: JsonObject, price: Double): Any? {
        if (price <= 0) throw Backend.Refusal(400, "提现金额不能为0")
        if (price > user.num("availableBalance")) throw Backend.Refusal(400, "提现金额大于可提现金额")
        user.addProperty("availableBalance", cents(user.num("availableBalance") - price))
        user.addProperty("balance", cents(user.num("balance") - price))
        return null
    }

    private fun redPackageOf(user: JsonObject) = redPackages.getOrPut(user.str("id")) { RedPackage() }

    /** Draws once: nothing in one draw of three, else 0.10 to 5.00 yuan. */
    private fun shake(user: JsonObject): Double {
        val red = redPackageOf(user)
        if (red.canShakeCount <= 0) throw Backend.Refusal(400, "今天的摇红包次数已用完")
        red.canShakeCount--
        val amount = if (backend.random.nextInt(3) == 0) 0.0 else (10 + backend.random.nextInt(491)) / 100.0
        red.canWithdraw = cents(red.canWithdraw + amount)
        return amount
    }

    private fun redPacketToBalance(user: JsonObject, price: Double): Any? {
        val red = redPackageOf(user)
        if (price <= 0 || price > red.canWithdraw) throw Backend.Refusal(400, "可提现红包金额不足")
        red.canWithdraw = cents(red.canWithdraw - price)
        red.withdrawCount++
        user.addProperty("balance", cents(user.num("balance") + price))
        user.addProperty("availableBalance", cents(user.num("availableBalance") + price))
        return null
    }

    companion object {
        const val SHAKES = 3
        const val SERVICE_TEL = "4008001234"
    }
}
