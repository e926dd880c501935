/*
 * Calls FlashDriverMainViewModel directly against a local backend and reads its results from the
 * ViewModel's LiveData. start() builds a start-taking-orders request for a fixed place and city
 * under a given role. failure() reads the display message of the latest error. The tests cover
 * going online and offline per role, with the online state read back by a fresh ViewModel. They
 * also cover refusal for an unapproved role, hall paging and snatching, a file upload the backend
 * serves back, and the rules setTakeTimes uses to turn picked day, hour and minute labels into a
 * date-time string.
 */
package com.melsatro.driver_app.viewmodel

import backend.Backend
import backend.str
import com.melsatro.conmon.base.App
import com.melsatro.conmon.model.request.IsOnlineRequest
import com.melsatro.conmon.model.request.OrderListRequest
import com.melsatro.conmon.model.request.StartPickOrderRequest
import com.melsatro.conmon.model.request.StopOrderRequest
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
import com.melsatro.support.waitUntil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FlashDriverMainViewModelTest {
    private lateinit var backend: Backend
    private lateinit var vm: FlashDriverMainViewModel

    @Before
    fun setUp() {
        backend = startBackend()
        // Each test gets its own ViewModel, built on the app instance.
        vm = FlashDriverMainViewModel(App.getInstance())
    }

    @After
    fun tearDown() = backend.stop()

    private fun start(role: String) = vm.startPickOrder(StartPickOrderRequest().apply {
        // The location string is longitude first. The backend reads "116.481,39.996" as lat 39.996
        // and lng 116.481.
        location = listOf(StartPickOrderRequest.LocationData().apply { location = "116.481,39.996" })
        cityCode = "110105"
        type = role
    })

    /**
     * Only the latest error is kept, so each wait checks for one specific message.
     */
    private fun failure() = vm.exceptionMutableLiveData.value?.displayMessage

    @Test
    fun startsAndStopsTakingOrdersPerRole() {
        backend.signIn("13800000002")
        start("1")
        waitUntil("the start") { vm.isDriverOnline.value == true }
        // Role "1" sets isDriverOnline and leaves isFlashDriverOnline false. The backend stores
        // the driver under the key "1:2".
        assertEquals("1002", vm.driverStartPickOrderResultListData.value!!.serviceId)
        assertEquals(false, vm.isFlashDriverOnline.value)
        val seen = backend.driver.online.getValue("1:2")
        assertEquals(39.996 to 116.481, seen.lat to seen.lng)

        // A second ViewModel, built with no start of its own, has to learn the online state from
        // the backend alone.
        val fresh = FlashDriverMainViewModel(App.getInstance())
        fresh.isUserOnline(IsOnlineRequest().apply { type = "1" })
        waitUntil("the online state") { fresh.isDriverOnline.value == true }

        vm.stopPickOrder(StopOrderRequest().apply { type = "1" })
        waitUntil("the stop") { vm.isDriverOnline.value == false }
        // Stopping role "1" empties the backend's online map.
        assertTrue(backend.driver.online.isEmpty())
    }

    @Test
    fun onlyAnApprovedRoleTakesOrders() {
        backend.signIn("13800000001")
        start("4")
        // The unapproved account's start is refused with an error message and leaves the online
        // map empty.
        waitUntil("the refusal") { failure() == "您还未通过审核，不能接单" }
        assertTrue(backend.driver.online.isEmpty())
    }

    @Test
    fun hallIsPagedAndASnatchedOrderLeavesIt() {
        backend.signIn("13800000002")
        val model = backend.orders.first { it.str("id") == "121" }
        // Seeded order 121 plus 9 copies, with fresh ids and order numbers, gives this query 12
        // hall orders in all.
        repeat(9) { i -> backend.orders.add(model.deepCopy().apply { addProperty("id", "9$i"); addProperty("orderId", "F9$i") }) }
        val hall = OrderListRequest().apply {
            userType = "3"
            type = "2"
            payStatus = "2"
            orderStatusList = listOf("1")
        }
        vm.orderList(hall, true)
        // A refresh (true) loads the first 10. Paging on (false) appends the other 2, giving 12.
        waitUntil("page 1") { vm.orderLists.value?.size == 10 }
        vm.orderList(hall, false)
        waitUntil("page 2") { vm.orderLists.value?.size == 12 }

        val snatch = UpdateOrderStatusRequest().apply { orderId = "F101"; status = "2" }
        vm.updateOrderStatus(snatch)
        // The snatch is refused until the rider starts taking orders.
        waitUntil("the refusal while offline") { failure() == "请先开始接单" }
        // Role "4" turns on isFlashDriverOnline, and only then is the snatch accepted.
        start("4")
        waitUntil("the start") { vm.isFlashDriverOnline.value == true }
        vm.updateOrderStatus(snatch)
        waitUntil("the snatch") { vm.updateOrderStatusLiveData.value != null }
        // The accepted snatch writes the driver id and the new status straight into the seeded
        // order, both "2".
        assertEquals("2" to "2", model.str("driverId") to model.str("status"))
        vm.updateOrderStatus(snatch)
        // Snatching the same order again is refused with "order already taken".
        waitUntil("the second snatch refused") { failure() == "订单已被抢" }

        vm.orderList(hall, true)
        // A fresh first page still has 10 orders, the snatched F101 is no longer among them, and
        // one of the copies takes its place.
        waitUntil("the refreshed hall") { vm.orderLists.value!!.let { it.size == 10 && it.none { o -> o.orderId == "F101" } } }
    }

    @Test
    fun uploadsAFileTheBackendServes() {
        backend.signIn("13800000002")
        val file = File(App.getInstance().cacheDir, "face.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        // The file is sent as a multipart part named "file" with an image/png body.
        vm.uploadFile(listOf(MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/png"), file))))
        waitUntil("the upload") { vm.uploadFileResultData.value != null }
        val url = vm.uploadFileResultData.value!!.url!!
        assertTrue(url.startsWith(backend.baseUrl))
        // The returned URL must point at the backend and serve back the same five bytes.
        assertArrayEquals(file.readBytes(), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.bytes())
    }

    @Test
    fun takeTimesAreTodayOrTomorrowAtThePickedTime() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val today = day.format(Date())
        val tomorrow = day.format(Date(System.currentTimeMillis() + 24 * 3600 * 1000L))
        // "9点" and "30分" give "9:30:00". The hour is not padded, "05分" keeps its zero, and "明天"
        // moves the date one day ahead.
        assertEquals("$today 9:30:00", vm.setTakeTimes("今天", "9点", "30分", "现在出发"))
        assertEquals("$tomorrow 21:05:00", vm.setTakeTimes("明天", "21点", "05分", "现在出发"))
        // A non-numeric hour, or a day other than today or tomorrow, gives an empty string.
        assertEquals("", vm.setTakeTimes("今天", "现在出发", "", "现在出发"))
        assertEquals("", vm.setTakeTimes("后天", "9点", "30分", "现在出发"))
    }
}
