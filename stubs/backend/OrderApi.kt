// Part of the backend replacement (see Backend.kt): orders of every type (lists, detail, cancel, payment), the
// user's coupons, balance recharges and the mall's orders. Order types: "1" designated driving, "2" flash, "3" road, "4" byway;
// payStatus "1" unpaid, "2" paid. An order is found by its id or its order number.
package backend

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.util.UUID

class OrderApi(private val backend: Backend) {
    private val orders = backend.orders
    /** The mall's orders, paid from its pages through the app's pay sheet. */
    private val shopOrders = backend.seed.getAsJsonArray("shopOrders").map { it.asJsonObject }
    val coupons: List<JsonObject> = backend.seed.getAsJsonArray("coupons").map { it.asJsonObject }
    /** Recharges asked for: id, userId, amount, payType, payStatus (paid only when the channel says so). */
    val recharges = ArrayList<JsonObject>()
    private val amounts = backend.seed.getAsJsonArray("chargeAmounts").map { it.asString }
    private val pay = backend.seed.getAsJsonObject("pay")

    init {
        backend.handle("order/list") { body, user -> list(body, signedIn(user)) }
        backend.handle("order/detail") { body, user ->
            signedIn(user)
            find(body.str("orderId"))
        }
        backend.handle("order/pay") { body, user -> pay(body, signedIn(user)) }
        backend.handle("coupon/list") { body, user ->
            usableCoupons(signedIn(user), body.str("price").toDoubleOrNull() ?: 0.0, body.str("type"))
        }
        backend.handle("shop/order/detail") { body, user ->
            signedIn(user)
            mapOf("orderInfo" to find(body.str("orderId")))
        }
        backend.handle("shop/order/pay") { body, user -> pay(body, signedIn(user)) }
        backend.handle("recharge/amounts") { _, _ -> amounts }
        backend.handle("recharge/create") { body, user -> recharge(body, signedIn(user)) }
    }

    fun find(id: String): JsonObject =
        (orders + shopOrders).firstOrNull { it.str("id") == id || it.str("orderId") == id } ?: throw Backend.Refusal(404, "订单不存在")

    /**
     * One page (pageNum from 1, pageSize) of the newest orders first: userType "1" the user's as customer, "2" as
     * driver, "3" every order (the flash hall); type, orderStatusList and payStatus narrow it when given.
     */
    private fun list(body: JsonObject, user: JsonObject): List<JsonObject> {
        val statuses = body.getAsJsonArray("orderStatusList")?.map { it.asString }.orEmpty()
        val size = body.get("pageSize")?.asInt ?: 10
        val page = body.get("pageNum")?.asInt ?: 1
        return orders.filter {
            when (body.str("userType")) {
                "2" -> it.str("driverId") == user.str("id")
                "3" -> true
                else -> it.str("customerId") == user.str("id")
            } && (body.str("type").isEmpty() || it.str("type") == body.str("type")) &&
                (statuses.isEmpty() || it.str("status") in statuses) &&
                (body.str("payStatus").isEmpty() || it.str("payStatus") == body.str("payStatus"))
        }.sortedByDescending { it.str("createTime") }.drop((page - 1) * size).take(size)
    }

    /**
     * Pays the user's unpaid order, less the coupon's discount: balance ("3") pays at once when it covers the amount
     * (a designated-driving order at the destination, status 6, becomes 7, and both sides hear cmd 11); WeChat ("1")
     * and Alipay ("2") get the channel's pay parameters and the order stays unpaid.
     */
    private fun pay(body: JsonObject, user: JsonObject): Map<String, String> {
        val order = find(body.str("orderId"))
        if (order.str("customerId") != user.str("id")) throw Backend.Refusal(403, "无权操作该订单")
        if (order.str("payStatus") == "2") throw Backend.Refusal(400, "订单已支付")
        if (order.str("status").toInt() >= 9) throw Backend.Refusal(400, "订单已取消")
        val price = order.str("price").toDouble()
        val coupon = body.str("couponUserId").takeIf { it.isNotEmpty() }?.let { id ->
            usableCoupons(user, price, order.str("type")).firstOrNull { it.str("id") == id }
                ?: throw Backend.Refusal(400, "优惠券不可用")
        }
        val amount = maxOf(0.0, price - (coupon?.get("discount")?.asDouble ?: 0.0))
        if (body.str("payType") != "3") return payParameters(order.str("orderId"), amount, body.str("payType"))
        val balance = user.get("balance")?.asDouble ?: 0.0
        if (balance < amount) throw Backend.Refusal(400, "余额不足")
        user.addProperty("balance", cents(balance - amount))
        user.addProperty("availableBalance", minOf(user.get("availableBalance")?.asDouble ?: 0.0, user.get("balance").asDouble))
        coupon?.addProperty("used", true)
        order.addProperty("payStatus", "2")
        if (order.str("status") == "6") {
            order.addProperty("status", "7")
            backend.driving.changed(order)
        }
        return emptyMap()
    }

    /** The user's unused coupons of this order type (or of any) whose threshold the price reaches. */
    private fun usableCoupons(user: JsonObject, price: Double, type: String) = coupons.filter {
        it.str("userId") == user.str("id") && !it.get("used").asBoolean && price >= it.get("minPrice").asDouble &&
            (it.str("type").isEmpty() || it.str("type") == type)
    }

    /** A recharge of one of the listed amounts, by WeChat or Alipay: recorded unpaid, answered with pay parameters. */
    private fun recharge(body: JsonObject, user: JsonObject): Map<String, String> {
        val amount = body.str("amount")
        if (amount !in amounts) throw Backend.Refusal(400, "充值金额无效")
        if (body.str("payType") !in listOf("1", "2")) throw Backend.Refusal(400, "请选择微信或支付宝充值")
        val id = "CZ" + (recharges.size + 1)
        recharges.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("userId", user.str("id"))
            addProperty("amount", amount)
            addProperty("payType", body.str("payType"))
            addProperty("payStatus", "1")
        })
        return payParameters(id, amount.toDouble(), body.str("payType"))
    }

    /** WeChat's PayReq fields ("1") or Alipay's order string ("2") for paying the amount of this trade. */
    private fun payParameters(tradeNo: String, amount: Double, payType: String): Map<String, String> {
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val total = String.format("%.2f", amount)
        return when (payType) {
            "1" -> {
                val fields = sortedMapOf(
                    "appid" to pay.str("wechatAppId"), "partnerid" to pay.str("wechatPartnerId"),
                    "prepayid" to "wx$timestamp$tradeNo", "noncestr" to UUID.randomUUID().toString().replace("-", ""),
                    "timestamp" to timestamp, "package" to "Sign=WXPay"
                )
                fields + ("sign" to sign(fields.entries.joinToString("&") + "&total=$total"))
            }
            "2" -> {
                val content = "app_id=${pay.str("alipayAppId")}&biz_content={\"out_trade_no\":\"$tradeNo\"," +
                    "\"total_amount\":\"$total\"}&method=alipay.trade.app.pay&timestamp=$timestamp"
                mapOf("alipayUrl" to "$content&sign=${sign(content)}")
            }
            else -> throw Backend.Refusal(400, "请选择支付方式")
        }
    }

    private fun sign(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }
}
