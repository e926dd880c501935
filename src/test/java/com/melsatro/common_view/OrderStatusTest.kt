/*
 * Checks the two status converters without any screen: FlashOrderStatus turns a status code plus a
 * pay flag into a flash stage, and OrderStatus reads the status of an OrderDetailResult.
 */
package com.melsatro.common_view

import com.google.gson.Gson
import com.melsatro.common_view.FlashOrderStatus.ORDER_STATUS_CANCELED
import com.melsatro.common_view.FlashOrderStatus.ORDER_STATUS_DELIVERING
import com.melsatro.common_view.FlashOrderStatus.ORDER_STATUS_FINISHED
import com.melsatro.common_view.FlashOrderStatus.ORDER_STATUS_RECEIVED
import com.melsatro.common_view.FlashOrderStatus.ORDER_STATUS_WAITING_LIST
import com.melsatro.common_view.FlashOrderStatus.ORDER_STATUS_WAITING_PAY
import com.melsatro.conmon.model.result.OrderDetailResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OrderStatusTest {
    @Test
    fun flashStagesComeFromStatusAndPayment() {
        // Status "1" needs the pay flag: 1 gives the waiting-pay stage, 2 the waiting-list stage.
        assertEquals(ORDER_STATUS_WAITING_PAY, FlashOrderStatus.convert2orderStatus("1", 1))
        assertEquals(ORDER_STATUS_WAITING_LIST, FlashOrderStatus.convert2orderStatus("1", 2))
        // With pay flag 2 several codes share a stage, e.g. "2" and "4" both give received, "9"
        // and "11" both give canceled.
        assertEquals(listOf(ORDER_STATUS_RECEIVED, ORDER_STATUS_RECEIVED, ORDER_STATUS_DELIVERING, ORDER_STATUS_FINISHED,
            ORDER_STATUS_FINISHED, ORDER_STATUS_CANCELED, ORDER_STATUS_CANCELED),
            listOf("2", "4", "5", "6", "8", "9", "11").map { FlashOrderStatus.convert2orderStatus(it, 2) })
        // An unknown code or a null code gives null rather than a default stage.
        assertNull(FlashOrderStatus.convert2orderStatus("12", 2))
        assertNull(FlashOrderStatus.convert2orderStatus(null, 2))
    }

    @Test
    fun drivingStatusIsReadFromTheOrder() {
        // Builds the order through Gson from JSON holding only status; Gson.toJson(null) writes
        // null, so the null case is covered too.
        fun order(status: String?) = Gson().fromJson("{\"status\": ${Gson().toJson(status)}}", OrderDetailResult::class.java)
        assertEquals(OrderStatus.ORDER_STATUS_START_DRIVING, OrderStatus.convert2OrderStatus(order("5")))
        assertEquals(OrderStatus.ORDER_STATUS_ARRIVED, OrderStatus.convert2OrderStatus(order("6")))
        assertEquals(OrderStatus.ORDER_STATUS_TIMEOUT_CANCEL, OrderStatus.convert2OrderStatus(order("11")))
        // Status "1" has no driving stage, and a null order also gives null.
        assertNull(OrderStatus.convert2OrderStatus(order("1")))
        assertNull(OrderStatus.convert2OrderStatus(null))
    }
}
