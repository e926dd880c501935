/*
 * Checks the customer-side driving rules end to end against the backend replacement: fare
 * estimates and the running fee, dispatch to online drivers, dispatch when a driver comes online,
 * and the limit on cancelling. Each test signs in as the customer, drives ConfirmCallViewModel and
 * waits on its LiveData. A MessageListener registered in setUp collects every socket message into
 * heard as (cmd, text) pairs. AppMainActivity logs the socket in, so setUp waits for that login
 * before any test sends or expects socket traffic. Tests also change orders by writing straight
 * into the backend's stored JSON, which the app then reads back.
 */
package com.melsatro.driving

import backend.Backend
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melsatro.conmon.base.App
import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.model.request.CreateOrderRequest
import com.melsatro.conmon.model.request.PredictPriceRequest
import com.melsatro.conmon.model.request.StartPickOrderRequest
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.driving.message.OrderDetailReceive
import com.melsatro.driving.message.OrderDetailSend
import com.melsatro.driver_app.viewmodel.FlashDriverMainViewModel
import com.melsatro.driving.viewmodel.ConfirmCallViewModel
import com.melsatro.socket.MessageListener
import com.melsatro.socket.MessageManger
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
import com.melsatro.support.waitUntil
import com.melsatro.xiaohongfeng.AppMainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** The backend rules the customer's order screen rests on, through its view model, the HTTP client and the socket. */
@RunWith(RobolectricTestRunner::class)
class DrivingOrderRulesTest {
    private lateinit var backend: Backend
    private lateinit var viewModel: ConfirmCallViewModel
    /**
     * The socket's thread writes this list while waitUntil reads it on the test thread, hence a
     * copy-on-write list. It is never cleared, but JUnit builds a new test object for every test,
     * so each test starts with an empty one.
     */
    private val heard = CopyOnWriteArrayList<Pair<Int, String>>()
    private val listener = object : MessageListener {
        override fun onMessage(cmd: Int, text: String) {
            heard.add(cmd to text)
        }
    }

    @Before
    fun setUp() {
        backend = startBackend()
        backend.signIn("13800000001")
        viewModel = ConfirmCallViewModel(App.getInstance())
        // The listener is added before the activity logs the socket in, so no message after login
        // is missed. tearDown removes it because MessageManger comes from getInstance and outlives
        // the test.
        MessageManger.getInstance().addListener(listener)
        Robolectric.buildActivity(AppMainActivity::class.java).setup() // the user home logs the socket in
        // Tests that send on the socket or expect cmd 11 rely on this wait; "1" is the user the
        // signed-in customer's socket is expected to log in as.
        waitUntil("the socket login") { backend.socket.loggedIn("1") }
    }

    @After
    fun tearDown() {
        MessageManger.getInstance().removeListener(listener)
        backend.stop()
    }

    /** Orders a drive north along longitude 116.4 and loads the order. */
    private fun order(fromLat: Double, toLat: Double): OrderDetailResult {
        viewModel.createOrder(CreateOrderRequest().apply {
            startLatitude = "$fromLat"
            startLongitude = "116.4"
            endLatitude = "$toLat"
            endLongitude = "116.4"
            type = "1"
        })
        waitUntil("the new order") { viewModel.createOrderLiveData.value != null }
        // Clearing createOrderLiveData after reading it makes the next order() call wait for a
        // fresh answer instead of passing at once on this one.
        return detail(viewModel.createOrderLiveData.value!!.id!!).also { viewModel.createOrderLiveData.value = null }
    }

    private fun detail(id: String): OrderDetailResult {
        // Cleared first so the wait below passes only on the answer to this request, not on a
        // detail the view model still holds from an earlier call.
        viewModel.orderDetailLiveData.value = null
        viewModel.getOrderDetail(id)
        waitUntil("the order") { viewModel.orderDetailLiveData.value != null }
        return viewModel.orderDetailLiveData.value!!
    }

    @Test
    fun estimateAndRunningFeeFollowTheFare() {
        // Two destinations due north of the origin, each with the estimate expected for it. The
        // wait matches the exact value, so the second round cannot pass on the first round's
        // "20.0".
        for ((toLat, price) in listOf(39.92 to "20.0", 39.989932 to "41.0")) {
            viewModel.getPredictPrice(PredictPriceRequest().apply {
                origin = "116.4,39.9"
                destination = "116.4,$toLat"
                type = "1"
            })
            waitUntil("the estimate") { viewModel.predictPriceLiveData.value?.price == price }
        }

        val order = order(39.9, 40.0)
        // The backend's stored order is forced to status 5 with 15 * 60 = 900 seconds of waiting,
        // which must come back as waitTime 900.
        backend.driving.order(order.id).addProperty("status", "5")
        backend.driving.order(order.id).addProperty("waitSeconds", 15 * 60)
        // Three track points at latitudes 39.9, 39.92 and 39.944966, about 0.045 degrees in all,
        // which the fee reply must report as a distance of 5.0 within 0.01.
        listOf(39.9, 39.92, 39.944966).forEach { backend.track.add(order.sid, order.orderId, it, 116.4) }
        // cmd 22 asks for this order's running fee over the socket; the reply is parsed as
        // OrderDetailReceive, whose data carries distance, waitTime and price.
        MessageManger.getInstance().sendMessage(Gson().toJson(OrderDetailSend(22, order.areaCode, "1", order.sid, order.orderId, order.createTime)))
        waitUntil("the running fee") { heard.any { it.first == 22 } }
        val fee = Gson().fromJson(heard.first { it.first == 22 }.second, OrderDetailReceive::class.java).data!!
        assertEquals(5.0, fee.distance!!, 0.01)
        assertEquals(900, fee.waitTime)
        assertEquals(31.0, fee.price!!, 0.0)
    }

    @Test
    fun ordersGoToTheNearestFreeOnlineDriverAndBothSidesHearIt() {
        // A second driver, id "5" with sid 1005, so the backend can name whoever the order goes
        // to.
        backend.users.add(JsonObject().apply {
            addProperty("id", "5")
            addProperty("name", "王师傅")
            addProperty("sid", "1005")
        })
        // The pickup is at latitude 39.9. Driver "5" at 39.91 is 0.01 away and driver "2" at 39.95
        // is 0.05 away, so "5" is nearest.
        backend.driving.onlineDrivers["2"] = doubleArrayOf(39.95, 116.4)
        backend.driving.onlineDrivers["5"] = doubleArrayOf(39.91, 116.4)
        val driverHeard = CopyOnWriteArrayList<String>()
        // Driver "5" has no app session here, so it talks to the backend's ws endpoint over a bare
        // OkHttp socket whose listener keeps the raw JSON text.
        val driverSocket = OkHttpClient().newWebSocket(Request.Builder().url(HttpClient.baseUrl() + "ws").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    driverHeard.add(text)
                }
            })
        // cmd 10 with userId and secret logs this socket in; the wait below confirms the backend
        // registered it.
        driverSocket.send("""{"cmd":10,"userId":"5","secret":"123"}""")
        waitUntil("the driver's login") { backend.socket.loggedIn("5") }

        val first = order(39.9, 40.0)
        // The first order goes to driver "5" with status "3", driverId and driverName, which
        // leaves that driver busy.
        assertEquals("3", first.status)
        assertEquals("5", first.driverId)
        assertEquals("王师傅", first.driverName)
        // cmd 11 must reach both sides: the customer through MessageManger, and the driver's bare
        // socket, matched by its raw JSON text.
        waitUntil("cmd 11 on both sides") { heard.any { it.first == 11 } && driverHeard.any { "\"cmd\":11" in it } }

        // With "5" taken, the second order falls to "2" despite the greater distance.
        assertEquals("2", order(39.9, 40.0).driverId)
        // Both drivers now hold an order, so the third one stays at status "2" with no driverId.
        val third = order(39.9, 40.0)
        assertEquals("2", third.status)
        assertEquals(null, third.driverId)
        driverSocket.close(1000, null)
    }

    @Test
    fun aWaitingOrderGoesToTheDriverWhoComesOnline() {
        // With no driver online, the order can only wait at status "2".
        backend.driving.onlineDrivers.clear()
        val waiting = order(39.9, 40.0)
        assertEquals("2", waiting.status)
        // The session switches to the driver's phone. The customer's socket, logged in during
        // setUp, still feeds heard.
        backend.signIn("13800000002")
        // startPickOrder with a location at the pickup is expected to bring driver "2" online and
        // get the waiting order dispatched to that driver.
        FlashDriverMainViewModel(App.getInstance()).startPickOrder(StartPickOrderRequest().apply {
            type = "1"
            location = listOf(StartPickOrderRequest.LocationData().apply { location = "116.4,39.9" })
        })
        // Checked on the backend's stored order, since the view model session now belongs to the
        // driver.
        waitUntil("the dispatch") { backend.driving.order(waiting.id).get("driverId")?.asString == "2" }
        waitUntil("cmd 11 for the customer") { heard.any { it.first == 11 } }
    }

    @Test
    fun theCustomerCancelsOnlyUntilTheDriveStarts() {
        // Requests status "7" with a reason. The outcome shows either in updateOrderStatusLiveData
        // or in exceptionMutableLiveData.
        fun cancel(order: OrderDetailResult) = viewModel.updateOrderStatus(UpdateOrderStatusRequest().apply {
            orderId = order.orderId
            status = "7"
            cancelReason = "联系不上司机"
        })

        val waiting = order(39.9, 40.0)
        // Status "3" means a driver is assigned but the drive has not started.
        assertEquals("3", waiting.status)
        cancel(waiting)
        waitUntil("the cancel") { viewModel.updateOrderStatusLiveData.value != null }
        // A cancel requested as status 7 leaves the order at status 9, and the reason is stored
        // with it.
        assertEquals("9", detail(waiting.id).status)
        assertEquals("联系不上司机", viewModel.orderDetailLiveData.value!!.cancelReason)

        val started = order(39.9, 40.0)
        // Forcing status 5 marks the drive as started, so the same request must be refused with
        // this message and the status kept.
        backend.driving.order(started.id).addProperty("status", "5")
        cancel(started)
        waitUntil("the refusal") { viewModel.exceptionMutableLiveData.value != null }
        assertEquals("订单当前状态不可取消", viewModel.exceptionMutableLiveData.value!!.displayMessage)
        assertEquals("5", detail(started.id).status)
    }
}
