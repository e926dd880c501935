/*
 * A ViewModel for the driver app's main screens that sends each request through MainRepository and
 * writes the answer into a MutableLiveData field for the UI to observe. Each request method hands
 * the repository a DataLoadCallback, either as an anonymous object or built with the base callback
 * helper. Many calls serve two roles, a driver and a flash driver, and the branch for each is
 * picked from the request's type or order type, with a separate field for each role. Failures
 * mostly go to the inherited exceptionMutableLiveData, and some also show a toast. Some results
 * start further loads: creating an order reloads its trip list. The order list keeps a page
 * counter between calls, so its refresh and load-more calls must come in order.
 */
package com.melsatro.driver_app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melsatro.conmon.Constants
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseViewModel
import com.melsatro.conmon.base.callback
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.LocationInfo
import com.melsatro.conmon.model.request.CreateRouteOrderRequest
import com.melsatro.conmon.model.request.FlashRegisterRequest
import com.melsatro.conmon.model.request.IsOnlineRequest
import com.melsatro.conmon.model.request.OnGoingOrderRequest
import com.melsatro.conmon.model.request.OrderListRequest
import com.melsatro.conmon.model.request.StartPickOrderRequest
import com.melsatro.conmon.model.request.StopOrderRequest
import com.melsatro.conmon.model.result.CommonToolsResult
import com.melsatro.conmon.model.result.CreateRouteOrderResult
import com.melsatro.conmon.model.result.NewVesionData
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.StartPickOrderResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.conmon.model.result.UploadResult
import com.melsatro.conmon.model.result.UserInfo
import com.melsatro.conmon.util.TimeUtil
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.driver_app.repository.MainRepository
import okhttp3.MultipartBody
import java.util.Date

 class FlashDriverMainViewModel(application: Application) : BaseViewModel<MainRepository>(application) {

    /**
     * Start and stop results are kept per role, so a screen for one role never sees the other
     * role's responses.
     */
    val driverStartPickOrderResultListData = MutableLiveData<StartPickOrderResult>()
    val flashStartPickOrderResultListData = MutableLiveData<StartPickOrderResult>()
    val driverStopPickOrderResultListData = MutableLiveData<Any>()
    val flashStopPickOrderResultListData = MutableLiveData<Any>()
    /**
     * Both online flags start false and change only after a start, stop or online check succeeds;
     * until then the UI shows the user as offline.
     */
    val isDriverOnline = MutableLiveData<Boolean>(false)
    val isFlashDriverOnline = MutableLiveData<Boolean>(false)
    /**
     * One ongoing-order list per order type 1 to 4, filled by getOnGongingOrder.
     */
    val driverOnGoingOrderLiveData = MutableLiveData<List<OrderDetailResult>>()
    val flashOnGoingOrderLiveData = MutableLiveData<List<OrderDetailResult>>()
    val deliveryOnGoingOrderLiveData = MutableLiveData<List<OrderDetailResult>>()
    val bywayOnGoingOrderLiveData = MutableLiveData<List<OrderDetailResult>>()
    val driverToolsLivaData = MutableLiveData<List<CommonToolsResult.ValueBean>>()
    val roadToolsLivaData = MutableLiveData<List<CommonToolsResult.ValueBean>>()
    val areaConfigLiveData = MutableLiveData<String>()
    val flashRegisterLiveData = MutableLiveData<Any>()
    val newVersionLiveData = MutableLiveData<NewVesionData>()
    val deliveryOrderLiveData = MutableLiveData<List<OrderDetailResult>>()
    val deliveryBywayOrderLiveData = MutableLiveData<List<OrderDetailResult>>()
    val bywayTripListData = MutableLiveData<List<OrderDetailResult>>()
    val rodaTripListData = MutableLiveData<List<OrderDetailResult>>()
    /**
     * These trip-cancel flags are only ever set to true in this class, each by its own cancel
     * method.
     */
    val isBywayCancelTrip = MutableLiveData<Boolean>(false)
    val isRoadCancelTrip = MutableLiveData<Boolean>(false)

    /**
     * The base class calls this to get its repository, so each ViewModel gets its own new
     * MainRepository.
     */
    override fun getRepository(): MainRepository {
        return MainRepository()
    }

    /**
     * Marks the role as online only once the server accepts the start, so the flag follows the
     * server and not the button press.
     */
    fun startPickOrder(request: StartPickOrderRequest) {
        repository.startPickOrder(object : DataLoadCallback<StartPickOrderResult> {
            override fun onDataLoaded(data: StartPickOrderResult) {
                // Any type other than Constants.APP_DRIVER is treated as the flash role, both here
                // and in stopPickOrder and isUserOnline.
                if (request.type == Constants.APP_DRIVER) {
                    driverStartPickOrderResultListData.value = data
                    isDriverOnline.value = true
                } else {
                    flashStartPickOrderResultListData.value = data
                    isFlashDriverOnline.value = true
                }
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
            }

        }, request)
    }

    /**
     * Sends the result to a field chosen by orderType: 1 driver, 2 flash, 3 delivery, 4 byway. Any
     * other value drops the result without posting it.
     */
    fun getOnGongingOrder(request: OnGoingOrderRequest) {
        repository.getOngoingOrder(request, object : DataLoadCallback<List<OrderDetailResult>?> {
            override fun onDataLoaded(data: List<OrderDetailResult>?) {
                when (request.orderType) {
                    1 -> driverOnGoingOrderLiveData.value = data
                    2 -> flashOnGoingOrderLiveData.value = data
                    3 -> deliveryOnGoingOrderLiveData.value = data
                    4 -> bywayOnGoingOrderLiveData.value = data
                }
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
            }

        })
    }

    /**
     * Mirrors startPickOrder: on success it stores the response and sets the matching role's
     * online flag back to false.
     */
    fun stopPickOrder(request: StopOrderRequest) {
        repository.stopPickOrder(object : DataLoadCallback<Any?> {
            override fun onDataLoaded(data: Any?) {
                if (request.type == Constants.APP_DRIVER) {
                    driverStopPickOrderResultListData.value = data
                    isDriverOnline.value = false
                } else {
                    flashStopPickOrderResultListData.value = data
                    isFlashDriverOnline.value = false
                }
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
            }

        }, request)

    }

    /**
     * Overwrites the role's online flag with the server's answer; a null answer leaves the current
     * flag as it is.
     */
    fun isUserOnline(request: IsOnlineRequest) {
        repository.isUserOnline(object : DataLoadCallback<Boolean?> {
            override fun onDataLoaded(data: Boolean?) {
                data?.let {
                    if (request.type == Constants.APP_DRIVER) {
                        isDriverOnline.value = it
                    } else {
                        isFlashDriverOnline.value = it
                    }
                }
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
            }

        }, request)
    }

    /**
     * The server sends the tool list as a JSON string in value, which Gson parses here into
     * ValueBean items. A null value posts nothing, so observers keep the last list they had.
     */
    fun getDriverTools() {
        repository.getDriverTools(object : DataLoadCallback<CommonToolsResult?> {
            override fun onDataLoaded(data: CommonToolsResult?) {
                val value = data?.value
                if (value != null) {
                    driverToolsLivaData.value = Gson().fromJson<List<CommonToolsResult.ValueBean>>(value, object : TypeToken<List<CommonToolsResult.ValueBean>>() {}.type)
                }
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
            }

        })
    }

    /**
     * Same parsing as getDriverTools, but for the road tools list; each call makes its own Gson
     * instance.
     */
    fun getRoadTools() {
        repository.getRoadTools(object : DataLoadCallback<CommonToolsResult?> {
            override fun onDataLoaded(data: CommonToolsResult?) {
                val value = data?.value
                if (value != null) {
                    roadToolsLivaData.value = Gson().fromJson<List<CommonToolsResult.ValueBean>>(value, object : TypeToken<List<CommonToolsResult.ValueBean>>() {}.type)
                }
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
            }

        })
    }

    /**
     * Posts the config string as it arrives, null included; a failure posts nothing, not even to
     * exceptionMutableLiveData.
     */
    fun getAreaConfig(areaId: String) {
        repository.getAreaConfig(object : DataLoadCallback<String?> {
            override fun onDataLoaded(data: String?) {
                areaConfigLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) {
            }

        }, areaId)
    }

    /**
     * As with getAreaConfig, a failure is silent and only a successful answer reaches
     * newVersionLiveData.
     */
    fun getAppVersion() {
        repository.getAppVersion(object : DataLoadCallback<NewVesionData?> {
            override fun onDataLoaded(data: NewVesionData?) {
                newVersionLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) {

            }

        })
    }

    /**
     * A failure is shown only as a toast and never reaches exceptionMutableLiveData, so observers
     * of that field are not told.
     */
    fun flashRegister(request: FlashRegisterRequest) {
        repository.flashRegister(object : DataLoadCallback<Any?> {
            override fun onDataLoaded(data: Any?) {
                flashRegisterLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) {
                ToastUtil.shortShow(ex.displayMessage)
            }
        }, request)
    }

    /**
     * Builds an order of type "3" using the given travel tool and time. Coordinates are sent as
     * strings, e.g. lat 22.5 becomes "22.5", and a city name has the character 市 removed before
     * sending.
     */
    fun routeOrderCreate(start: LocationInfo, end: LocationInfo, travelToolsType: String?, senderTime: String?) {
        val request = CreateRouteOrderRequest()
        request.setEndLatitude(end.lat.toString())
        request.setEndLongitude(end.lng.toString())
        request.setOrderType("3")
        request.setTravelTool(travelToolsType)
        request.setSenderTime(senderTime)
        request.setStartLatitude(start.lat.toString())
        request.setStartLongitude(start.lng.toString())
        request.setSenderAddress(start.address)
        request.setSenderCityCode(start.cityCode)
        request.setSenderCityName(start.cityName?.replace("市", ""))
        request.setReceiverAddress(end.address)

        repository.routeOrderCreate(object : DataLoadCallback<CreateRouteOrderResult?> {
            override fun onDataLoaded(data: CreateRouteOrderResult?) {
                // A non-null result reloads the road trip list with the same type "3", so
                // rodaTripListData shows the new order; a null result reloads nothing.
                data?.let { getRoadTripList("3") }
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
                ToastUtil.shortShow(ex.displayMessage)
            }

        }, request)
    }

    /**
     * Fills deliveryOrderLiveData; getDeLiveryBywayOrders makes the same repository call and
     * differs only in the field it fills.
     */
    fun getDeLiveryOrders(id: String, isRefresh: Boolean = true) {
        repository.getRouteOrder(object : DataLoadCallback<List<OrderDetailResult>?> {
            override fun onDataLoaded(data: List<OrderDetailResult>?) {
                deliveryOrderLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
                ToastUtil.shortShow(ex.displayMessage)
            }

        }, id)
    }

    fun getDeLiveryBywayOrders(id: String, isRefresh: Boolean = true) {
        repository.getRouteOrder(object : DataLoadCallback<List<OrderDetailResult>?> {
            override fun onDataLoaded(data: List<OrderDetailResult>?) {
                deliveryBywayOrderLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
                ToastUtil.shortShow(ex.displayMessage)
            }
        }, id)
    }

    /**
     * getBywayTripList and getRoadTripList make the same getTripList call with the caller's type;
     * only the target field differs, so byway and road screens can list trips on their own.
     */
    fun getBywayTripList(type: String) {
        repository.getTripList(object : DataLoadCallback<List<OrderDetailResult>?> {
            override fun onDataLoaded(data: List<OrderDetailResult>?) {
                bywayTripListData.value = data
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
                ToastUtil.shortShow(ex.displayMessage)
            }
        }, type)
    }

    fun getRoadTripList(type: String) {
        repository.getTripList(object : DataLoadCallback<List<OrderDetailResult>?> {
            override fun onDataLoaded(data: List<OrderDetailResult>?) {
                rodaTripListData.value = data
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
                ToastUtil.shortShow(ex.displayMessage)
            }
        }, type)
    }

    /**
     * The cancel response itself is not kept; success only sets the byway flag, and cancelRoadTrip
     * does the same for the road flag.
     */
    fun cancelBywayTrip(type: String) {
        repository.cancelTrip(object : DataLoadCallback<Any?> {
            override fun onDataLoaded(data: Any?) {
                isBywayCancelTrip.value = true
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
                ToastUtil.shortShow(ex.displayMessage)
            }
        }, type)
    }

    fun cancelRoadTrip(type: String) {
        repository.cancelTrip(object : DataLoadCallback<Any?> {
            override fun onDataLoaded(data: Any?) {
                isRoadCancelTrip.value = true
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
                ToastUtil.shortShow(ex.displayMessage)
            }
        }, type)
    }

    /**
     * Unlike routeOrderCreate, this fixes order type "4" and travel tool "1" and also sends a
     * passenger count. On success it reloads the byway list with type "4".
     */
    fun tripOrderCreate(start: LocationInfo, end: LocationInfo, senderTime: String, count: String) {
        val request = CreateRouteOrderRequest()
        request.setEndLatitude(end.lat.toString())
        request.setEndLongitude(end.lng.toString())
        request.setOrderType("4")
        request.setTravelTool("1")
        request.setSenderTime(senderTime)
        request.setNum(count)
        request.setStartLatitude(start.lat.toString())
        request.setStartLongitude(start.lng.toString())
        request.setSenderAddress(start.address)
        request.setSenderCityCode(start.cityCode)
        request.setSenderCityName(start.cityName?.replace("市", ""))
        request.setReceiverAddress(end.address)

        repository.routeOrderCreate(object : DataLoadCallback<CreateRouteOrderResult?> {
            override fun onDataLoaded(data: CreateRouteOrderResult?) {
                data?.let { getBywayTripList("4") }
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
                ToastUtil.shortShow(ex.displayMessage)
            }

        }, request)
    }

    /**
     * Builds a send time from picker labels. It returns an empty string when the hour label
     * contains showText, or when the day label contains neither 今天 nor 明天.
     */
    fun setTakeTimes(
        day: String,
        hour: String,
        min: String,
        showText: String
    ): String {
        var senderTime = ""
        if (hour.contains(showText)) {
            return senderTime
        }
        // Removes the unit characters from the labels, e.g. "14点" and "30分" become "14" and "30".
        val hourNew = hour.replace("点", "").trim()
        val minNew = min.replace("分", "").trim()
        if (day.contains("今天")) {
            // For a 今天 label, today's date is formatted with a pattern that has the hour and
            // minute already written in, e.g. "yyyy-MM-dd 14:30:00".
            senderTime =
                TimeUtil.getTime(Date().time, "yyyy-MM-dd $hourNew:$minNew:00")
        } else if (day.contains("明天")) {
            // For a 明天 label, the next day's date from TimeUtil is joined with the same hour,
            // minute and ":00" seconds.
            senderTime =
                "${TimeUtil.getNextDay()} $hourNew:$minNew:00"
        }
        return senderTime
    }

    val userInfoLiveData = MutableLiveData<UserInfo?>()
    val orderLists = MutableLiveData<List<OrderDetailResult>>()
    val updateOrderStatusLiveData = MutableLiveData<Any?>()
    val uploadFileResultData = MutableLiveData<UploadResult?>()
    /**
     * The last page number that was loaded; it starts at 1 and only orderList changes it.
     */
    private var page = 1

    /** Reloads the signed-in user, which App keeps for every screen. */
    fun getUserInfo() {
        // A null info still reaches userInfoLiveData, but App's stored user is only replaced by a
        // non-null one.
        repository.getUserInfo(callback { info ->
            info?.let { App.setUserInfo(it) }
            userInfoLiveData.value = info
        })
    }

    /** A refresh loads the first page; otherwise the next page is added to the list (an empty page stays unread). */
    fun orderList(request: OrderListRequest, isRefresh: Boolean) {
        // The page is worked out before the request but stored only on success. With page 2, a
        // load-more asks for 3, and if page 3 comes back empty page stays 2, so the next load-more
        // asks for 3 again.
        val next = if (isRefresh) 1 else page + 1
        repository.orderList(callback { data ->
            if (isRefresh || !data.isNullOrEmpty()) page = next
            // A refresh starts from an empty list, while a load-more adds the new page to the
            // current items; a null page adds nothing.
            orderLists.value = (if (isRefresh) emptyList() else orderLists.value.orEmpty()) + data.orEmpty()
        }, request, next)
    }

    fun updateOrderStatus(request: UpdateOrderStatusRequest) {
        // A null response is replaced with a new Any(), so observers get a value on every
        // successful update.
        repository.updateOrderStatus(callback { updateOrderStatusLiveData.value = it ?: Any() }, request)
    }

    /**
     * Uploads the prepared multipart parts and posts the upload result, which may be null.
     */
    fun uploadFile(parts: List<MultipartBody.Part>) {
        repository.uploadFile(callback { uploadFileResultData.value = it }, parts)
    }
}
