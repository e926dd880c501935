// Part of the backend replacement (see Backend.kt): the driver side. Taking orders per role, running orders, the
// flash hall and its orders' steps, flash registration, file uploads, road and byway trips, the driver's score,
// travel tools, area notices and the app version.
package backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale

class DriverApi(private val backend: Backend) {
    /** A driver taking orders in one role ("1" designated driving, "4" flash), and where they were last. */
    class OnlineDriver(val userId: String, val type: String, var lat: Double, var lng: Double, val cityCode: String)

    /** The drivers taking orders, by "<role>:<user id>". */
    val online = HashMap<String, OnlineDriver>()
    private val trips = ArrayList<JsonObject>()

    init {
        backend.handle("driver/start") { body, user -> start(signedIn(user), body) }
        backend.socket.on(21) { message, _ -> today(message.str("userId"), message.str("type")) }
        backend.handle("driver/stop") { body, user ->
            online.remove(key(body.str("type"), signedIn(user)))
            if (body.str("type") == "1") backend.driving.onlineDrivers.remove(user!!.str("id"))
            null
        }
        backend.handle("driver/online") { body, user ->
            if (body.str("type") == "1") signedIn(user).str("id") in backend.driving.onlineDrivers
            else key(body.str("type"), signedIn(user)) in online
        }
        backend.handle("driver/score") { _, user -> score(signedIn(user)) }
        backend.handle("order/ongoing") { body, user -> ongoing(signedIn(user), body.str("orderType"), body.str("userType")) }
        backend.handle("tools/driver") { _, _ -> mapOf("value" to backend.seed.get("driverTools").toString()) }
        backend.handle("tools/road") { _, _ -> mapOf("value" to backend.seed.get("roadTools").toString()) }
        backend.handle("area/notice") { body, _ -> backend.seed.getAsJsonObject("notices").get(body.str("areaCode")) }
        backend.handle("app/version") { _, _ ->
            backend.seed.getAsJsonObject("appVersion").deepCopy().apply { addProperty("url", backend.baseUrl + str("url")) }
        }
        backend.handle("flash/hall") { body, user -> hall(signedIn(user), body) }
        backend.handle("flash/order/detail") { body, user -> signedIn(user).let { order { it.str("id") == body.str("id") } } }
        backend.handle("flash/order/status") { body, user -> step(signedIn(user), body.str("orderId"), body.str("status")) }
        backend.handle("flash/register") { body, user -> flashRegister(signedIn(user), body.str("fontImg")) }
        backend.handle("file/upload") { body, user ->
            signedIn(user)
            mapOf("url" to backend.baseUrl + body.str("file").ifEmpty { throw Backend.Refusal(400, "请选择文件") })
        }
        backend.handle("route/create") { body, user -> createTrip(signedIn(user), body) }
        backend.handle("route/trips") { body, user ->
            trips.filter { it.str("driverId") == signedIn(user).str("id") && it.str("type") == body.str("type") && it.str("status") == "1" }
        }
        backend.handle("route/cancel") { body, user -> openTrip(signedIn(user), body.str("type")).addProperty("status", "0").let { null } }
        backend.handle("route/orders") { body, user -> matches(signedIn(user), body.str("id")) }
    }

    /** Cmd 21: the driver's orders finished today in the role (type "1" designated driving, "2" flash) and their income. */
    private fun today(userId: String, type: String): Map<String, Any> {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis())
        val done = backend.orders.filter {
            it.str("driverId") == userId && it.str("type") == type && it.str("payStatus") == "2" && it.str("createTime").startsWith(today)
        }
        return mapOf("type" to type, "orderCount" to done.size, "income" to cents(done.sumOf { it.num("price") }))
    }

    private fun key(type: String, user: JsonObject) = type + ":" + user.str("id")

    /** Only a driver approved for the role takes its orders, from where they are ("longitude,latitude"). */
    private fun start(user: JsonObject, body: JsonObject): Map<String, String> {
        val type = body.str("type")
        val check = ROLE_CHECKS[type] ?: throw Backend.Refusal(400, "未知的接单类型")
        if (user.num(check) != 6.0) throw Backend.Refusal(400, "您还未通过审核，不能接单")
        val at = body.getAsJsonArray("location")?.firstOrNull()?.asJsonObject?.str("location")?.split(",")
            ?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 } ?: throw Backend.Refusal(400, "未获取到您的位置")
        online[key(type, user)] = OnlineDriver(user.str("id"), type, at[1], at[0], body.str("cityCode"))
        // designated-driving orders are dispatched from DrivingApi's list of free drivers
        if (type == "1") {
            backend.driving.onlineDrivers[user.str("id")] = doubleArrayOf(at[1], at[0])
            backend.driving.dispatch()
        }
        return mapOf("serviceId" to user.str("sid"), "sid" to user.str("sid"))
    }

    /** The mean of the ratings of the driver's rated orders, to one decimal. */
    private fun score(user: JsonObject): Map<String, Any?> {
        val rated = backend.orders.filter { it.str("driverId") == user.str("id") && it.str("serviceScore").isNotEmpty() }
        val mean = if (rated.isEmpty()) null else Math.round(rated.map { it.num("serviceScore") }.average() * 10) / 10.0
        return mapOf("score" to mean, "count" to rated.size)
    }

    /** The orders of a type that the user (userType "1") or driver ("2") has under way. */
    private fun ongoing(user: JsonObject, type: String, userType: String): List<JsonObject> {
        val running = if (type == "1") listOf("3", "4", "5", "6") else listOf("2", "3")
        val side = if (userType == "2") "driverId" else "customerId"
        return backend.orders.filter { it.str("type") == type && it.str(side) == user.str("id") && it.str("status") in running }
    }

    /** One page of the orders nobody has taken yet that match the filters. */
    private fun hall(user: JsonObject, body: JsonObject): List<JsonObject> {
        signedIn(user)
        val statuses = body.getAsJsonArray("orderStatusList")?.map { it.asString }.orEmpty()
        val waiting = backend.orders.filter {
            it.str("type") == body.str("type") && it.str("status") in statuses && it.str("payStatus") == body.str("payStatus") &&
                it.str("driverId").isEmpty()
        }
        return waiting.drop((body.num("page").toInt().coerceAtLeast(1) - 1) * PAGE_SIZE).take(PAGE_SIZE)
    }

    private fun order(match: (JsonObject) -> Boolean) = backend.orders.firstOrNull(match) ?: throw Backend.Refusal(404, "订单不存在")

    /** "2" gives a hall order to a rider taking flash orders; "3" (picked up) and "4" (delivered) follow in turn. */
    private fun step(user: JsonObject, orderId: String, status: String): Any? {
        val order = order { it.str("orderId") == orderId && it.str("type") == "2" }
        if (status == "2") {
            if (order.str("status") != "1" || order.str("driverId").isNotEmpty()) throw Backend.Refusal(400, "订单已被抢")
            if (key("4", user) !in online) throw Backend.Refusal(400, "请先开始接单")
            order.addProperty("driverId", user.str("id"))
            order.addProperty("driverName", user.str("name"))
            order.addProperty("driverPhone", user.str("username"))
        } else if (order.str("driverId") != user.str("id") || status !in listOf("3", "4") ||
            status.toInt() != order.str("status").toInt() + 1
        ) throw Backend.Refusal(400, "订单状态已变化，请刷新")
        order.addProperty("status", status)
        return null
    }

    /** A trained rider's photo sends the registration to its last check (4); anyone else's starts the check (1). */
    private fun flashRegister(user: JsonObject, fontImg: String): Any? {
        if (fontImg.isEmpty()) throw Backend.Refusal(400, "请上传正面照片")
        val status = user.num("deliveryCheckStatus").toInt()
        if (status == 6) throw Backend.Refusal(400, "您已是闪送骑士")
        user.addProperty("deliveryImg", fontImg)
        user.addProperty("deliveryCheckStatus", if (status == 3) 4 else 1)
        return null
    }

    /** A driver has at most one open trip of each type ("3" road, "4" byway). */
    private fun createTrip(user: JsonObject, body: JsonObject): Map<String, String> {
        val type = body.str("orderType")
        if (type != "3" && type != "4") throw Backend.Refusal(400, "未知的行程类型")
        if (trips.any { it.str("driverId") == user.str("id") && it.str("type") == type && it.str("status") == "1" }) {
            throw Backend.Refusal(400, "您已有进行中的行程")
        }
        if (body.str("senderTime").isEmpty()) throw Backend.Refusal(400, "请选择出发时间")
        if (type == "4" && body.num("num") < 1) throw Backend.Refusal(400, "请选择座位数")
        val trip = body.deepCopy().apply {
            addProperty("id", "T" + (trips.size + 1))
            addProperty("type", type)
            addProperty("driverId", user.str("id"))
            addProperty("status", "1")
            addProperty("orderTimeLabel", body.str("senderTime"))
        }
        trips.add(trip)
        return mapOf("id" to trip.str("id"))
    }

    private fun openTrip(user: JsonObject, type: String) =
        trips.firstOrNull { it.str("driverId") == user.str("id") && it.str("type") == type && it.str("status") == "1" }
            ?: throw Backend.Refusal(400, "没有进行中的行程")

    /** The waiting orders of the trip's type that start and end within [MATCH_KM] of the trip's start and end. */
    private fun matches(user: JsonObject, id: String): List<JsonObject> {
        val trip = trips.firstOrNull { it.str("id") == id && it.str("driverId") == user.str("id") } ?: throw Backend.Refusal(404, "行程不存在")
        return backend.orders.filter {
            it.str("type") == trip.str("type") && it.str("status") == "1" && it.str("driverId").isEmpty() &&
                near(it, trip, "start") && near(it, trip, "end")
        }
    }

    private fun near(order: JsonObject, trip: JsonObject, side: String) =
        metres(order.num(side + "Latitude"), order.num(side + "Longitude"),
            trip.num(side + "Latitude"), trip.num(side + "Longitude")) <= MATCH_KM * 1000

    companion object {
        const val PAGE_SIZE = 10
        const val MATCH_KM = 5.0
        private val ROLE_CHECKS = mapOf("1" to "driverCheckStatus", "4" to "deliveryCheckStatus")
    }
}
