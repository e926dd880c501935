// Part of the backend replacement (see Backend.kt): the customer's designated-driving orders (type "1"). The price
// estimate comes from the straight-line distance. A new order (status 2) goes to the nearest online driver without a
// designated-driving order under way (status 3-5), or waits for a driver to come online; both sides hear cmd 11. The
// customer cancels ("7") while the status is at most 4 (→ 9) and rates ("6") a paid order (→ 8); the driver moves it
// on (4 at the pickup, 5 driving with the pickup photo, 6 at the destination with the fare settled), waits, shows the
// payment code, or takes an order for a customer who asks in person. On the socket, cmd 22 answers an order's running
// fee from its track, cmd 23 the distance and minutes from a terminal's last track point to a point. An order's
// waiting is kept in "waitSeconds" (finished waits) and "waitStart" (epoch milliseconds, while the driver waits).
package backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

class DrivingApi(private val backend: Backend) {
    /** The drivers taking orders, by id, with where they are (latitude, longitude). */
    val onlineDrivers = LinkedHashMap<String, DoubleArray>()

    init {
        backend.seed.getAsJsonArray("onlineDrivers")?.map { it.asJsonObject }?.forEach {
            onlineDrivers[it.str("id")] = doubleArrayOf(it.get("lat").asDouble, it.get("lng").asDouble)
        }
        backend.handle("order/predictPrice") { body, _ -> estimate(point(body.str("origin")), point(body.str("destination"))) }
        backend.handle("order/create") { body, user -> create(body, signedIn(user)) }
        backend.handle("order/updateStatus") { body, user -> updateStatus(body, signedIn(user)) }
        backend.handle("order/wait") { body, user ->
            val order = order(body.str("orderId"))
            if (order.str("driverId") != signedIn(user).str("id") || order.str("status") != "5") throw Backend.Refusal(400, "行驶中才能等待")
            wait(order, body.str("type"))
        }
        backend.handle("order/payCode") { body, user ->
            val order = order(body.str("orderId")).takeIf { it.str("driverId") == signedIn(user).str("id") && it.str("status") == "6" }
                ?: throw Backend.Refusal(400, "订单未到待付款状态")
            mapOf("url" to backend.baseUrl + "h5/pay?orderId=" + order.str("orderId") + "&amount=" + order.str("price"))
        }
        backend.handle("driver/askForOther") { body, user -> forCustomer(body, signedIn(user)) }
        backend.socket.on(22) { message, _ -> runningFee(message) }
        backend.socket.on(23) { message, _ -> distanceAndTime(message) }
    }

    /** The fare's parts: 20 yuan covers 3 km, each further km costs 3 yuan, each minute waited past 10 costs 1 yuan. */
    fun fare(metres: Double, waitSeconds: Long) = listOf(
        "起步价（含3公里）" to 20.0,
        "里程费" to round(3 * max(0.0, metres / 1000 - 3)),
        "等候费" to max(0L, waitSeconds / 60 - 10).toDouble())

    fun fee(metres: Double, waitSeconds: Long) = round(fare(metres, waitSeconds).sumOf { it.second })

    fun order(key: String): JsonObject = backend.order.find(key)

    /** Gives each order still dispatching to the nearest free online driver; both sides hear cmd 11. */
    fun dispatch() {
        for (order in backend.orders.filter { it.str("type") == "1" && it.str("status") == "2" }) {
            val busy = backend.orders.filter { it.str("type") == "1" && it.str("status") in listOf("3", "4", "5") }.map { it.str("driverId") }
            val start = point(order.str("startLongitude") + "," + order.str("startLatitude"))
            val driverId = onlineDrivers.filterKeys { it !in busy }.entries
                .minByOrNull { (_, at) -> metres(at[0], at[1], start[0], start[1]) }?.key ?: return
            val driver = backend.users.first { it.str("id") == driverId }
            order.addProperty("status", "3")
            order.addProperty("driverId", driverId)
            order.addProperty("driverSid", driver.str("sid"))
            order.addProperty("driverName", driver.str("name"))
            order.addProperty("driverPhone", driver.str("username"))
            order.addProperty("driverLevel", driver.str("driverLevel"))
            order.addProperty("driveSelfImg", driver.str("selfImg"))
            order.addProperty("driveScore", driver.str("driveScore"))
            changed(order)
        }
    }

    /** Tells the order's customer and driver over the socket that it changed (cmd 11). */
    fun changed(order: JsonObject) = listOf(order.str("customerId"), order.str("driverId")).filter { it.isNotEmpty() }
        .forEach { backend.socket.push(it, 11, mapOf("orderId" to order.str("id"), "status" to order.str("status"))) }

    fun waitSeconds(order: JsonObject): Long = (order.get("waitSeconds")?.asLong ?: 0) +
        (order.get("waitStart")?.asLong?.let { (System.currentTimeMillis() - it) / 1000 } ?: 0)

    private fun estimate(from: DoubleArray, to: DoubleArray): Map<String, Any> {
        val metres = metres(from[0], from[1], to[0], to[1])
        return mapOf("price" to fee(metres, 0), "list" to fare(metres, 0).map { mapOf("name" to it.first, "price" to it.second) })
    }

    private fun create(body: JsonObject, user: JsonObject, dispatch: Boolean = true): Map<String, String> {
        val start = point(body.str("startLongitude") + "," + body.str("startLatitude"))
        val end = point(body.str("endLongitude") + "," + body.str("endLatitude"))
        val id = ((backend.orders.maxOfOrNull { it.str("id").toIntOrNull() ?: 0 } ?: 0) + 1).toString()
        val phone = user.str("username")
        backend.orders.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("orderId", "DJ" + id.padStart(8, '0'))
            addProperty("type", "1")
            addProperty("status", "2")
            addProperty("payStatus", "1")
            addProperty("sid", ORDER_TRACK_SID)
            addProperty("customerId", user.str("id"))
            addProperty("customerPhone", phone)
            addProperty("hideCustomerPhone", phone.take(3) + "****" + phone.takeLast(4))
            for (name in listOf("areaCode", "senderAddress", "receiverAddress")) add(name, body.get(name))
            addProperty("startLatitude", start[0].toString())
            addProperty("startLongitude", start[1].toString())
            addProperty("endLatitude", end[0].toString())
            addProperty("endLongitude", end[1].toString())
            addProperty("price", fee(metres(start[0], start[1], end[0], end[1]), 0).toString())
            addProperty("createTime", now())
        })
        if (dispatch) dispatch()
        return mapOf("id" to id)
    }

    private fun updateStatus(body: JsonObject, user: JsonObject): JsonObject {
        val order = order(body.str("orderId"))
        if (order.str("driverId") == user.str("id") && order.str("type") == "1") return driverStep(order, body)
        if (order.str("customerId") != user.str("id")) throw Backend.Refusal(403, "无权操作该订单")
        when (body.str("status")) {
            "7" -> {
                if (order.str("status").toInt() > 4) throw Backend.Refusal(400, "订单当前状态不可取消")
                order.addProperty("status", "9")
                order.addProperty("cancelReason", body.str("cancelReason"))
            }
            "6" -> {
                if (order.str("status") != "7") throw Backend.Refusal(400, "订单付款后才能评价")
                if ((body.str("serviceScore").toFloatOrNull() ?: 0f) !in 1f..5f) throw Backend.Refusal(400, "请为司机评分")
                order.addProperty("status", "8")
                order.addProperty("serviceScore", body.str("serviceScore"))
                order.addProperty("evaluation", body.str("evaluation"))
            }
            else -> throw Backend.Refusal(400, "不支持的订单操作")
        }
        changed(order)
        return order
    }

    /**
     * The driver moves the order one step on: 4 at the pickup, 5 driving (with the pickup photo), 6 at the destination,
     * where the fare is settled from the order's track and its waiting.
     */
    private fun driverStep(order: JsonObject, body: JsonObject): JsonObject {
        val next = body.str("status")
        if (next !in listOf("4", "5", "6") || next.toInt() != order.str("status").toInt() + 1)
            throw Backend.Refusal(400, "订单状态已变化，请刷新")
        when (next) {
            "4" -> order.addProperty("arrivePickTime", now())
            "5" -> {
                if (body.str("receivePickImg").isEmpty()) throw Backend.Refusal(400, "请先拍照片")
                order.addProperty("receivePickImg", body.str("receivePickImg"))
                order.addProperty("arrivedTime", now())
            }
            "6" -> {
                wait(order, "0")
                val metres = driven(order)
                order.addProperty("orderDistance", round(metres / 1000, 100).toString())
                order.addProperty("waitTime", (waitSeconds(order) / 60).toString())
                order.addProperty("price", fee(metres, waitSeconds(order)).toString())
            }
        }
        order.addProperty("status", next)
        changed(order)
        return order
    }

    /** The driver starts ("1") or stops ("0") the waiting time of an order on its way. */
    private fun wait(order: JsonObject, type: String): JsonObject {
        if (type == "1" && !order.has("waitStart")) order.addProperty("waitStart", System.currentTimeMillis())
        if (type == "0" && order.has("waitStart")) {
            order.addProperty("waitSeconds", waitSeconds(order))
            order.remove("waitStart")
        }
        return order
    }

    /** An order the driver takes for a customer who asked him in person: under way to the driver's place (status 3). */
    private fun forCustomer(body: JsonObject, driver: JsonObject): Map<String, String> {
        val phone = body.str("phone")
        if (!Regex("1[3-9]\\d{9}").matches(phone)) throw Backend.Refusal(400, "请输入正确的手机号")
        val customer = backend.users.firstOrNull { it.str("username") == phone }
            ?: JsonObject().apply {
                addProperty("id", (backend.users.maxOf { it.str("id").toInt() } + 1).toString())
                addProperty("username", phone)
                backend.users.add(this)
            }
        val id = create(body.deepCopy().apply {
            addProperty("endLatitude", body.str("startLatitude"))
            addProperty("endLongitude", body.str("startLongitude"))
        }, customer, dispatch = false).getValue("id")
        val order = order(id)
        listOf("driverId" to "id", "driverSid" to "sid", "driverName" to "name", "driverPhone" to "username")
            .forEach { (field, from) -> order.addProperty(field, driver.str(from)) }
        order.addProperty("status", "3")
        changed(order)
        return mapOf("id" to id)
    }

    private fun driven(order: JsonObject) = backend.track.points(order.str("sid"), order.str("orderId"))
        .zipWithNext { a, b -> metres(a.lat, a.lng, b.lat, b.lng) }.sum()

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis())

    /** Cmd 22: the order's distance so far (km, along its track), waiting (seconds, and 1 while waiting) and fee. */
    private fun runningFee(message: JsonObject): Map<String, Any> {
        val order = order(message.str("orderId"))
        val metres = driven(order)
        val wait = waitSeconds(order)
        return mapOf("distance" to round(metres / 1000, 100), "waitTime" to wait,
            "isWait" to if (order.has("waitStart")) 1 else 0, "price" to fee(metres, wait))
    }

    /** Cmd 23: metres from the terminal's last point to the point, and minutes at 15 km/h to the start (interval
     * "1", the driver rides there) or at 30 km/h to the destination ("2"); no answer data without a point. */
    private fun distanceAndTime(message: JsonObject): Map<String, Any>? {
        val last = backend.track.points(message.str("sid"), message.str("entityName")).lastOrNull() ?: return null
        val to = point(message.str("coords"))
        val metres = metres(last.lat, last.lng, to[0], to[1])
        val metresPerMinute = if (message.str("interval") == "1") 250.0 else 500.0
        return mapOf("distance" to metres.roundToInt().toDouble(), "time" to max(1, ceil(metres / metresPerMinute).toInt()))
    }

    /** A "longitude,latitude" text as (latitude, longitude). */
    private fun point(text: String): DoubleArray {
        val parts = text.split(",").mapNotNull { it.trim().toDoubleOrNull() }
        if (parts.size != 2) throw Backend.Refusal(400, "请选择起点和终点")
        return doubleArrayOf(parts[1], parts[0])
    }

    private fun round(value: Double, scale: Int = 10) = (value * scale).roundToInt().toDouble() / scale

    companion object {
        /** The track service of the orders' own tracks (terminal: the order number). */
        const val ORDER_TRACK_SID = "1000"
    }
}
