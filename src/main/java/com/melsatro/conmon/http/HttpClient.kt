package com.melsatro.conmon.http

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.melsatro.conmon.Constants
import com.melsatro.conmon.R
import com.melsatro.conmon.base.App
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.util.SPUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * The app's HTTP client. Requests go to the base URL of the "base_url" preference (by default the `base_url`
 * resource), carry the login token in a `token` header and get an envelope `{"code", "msg", "data"}` back: code
 * 200 delivers `data`, any other code an [ApiException] with `msg`. Answers arrive on the main thread.
 */
object HttpClient {
    private val JSON = MediaType.parse("application/json; charset=utf-8")
    private val client = OkHttpClient()
    private val gson = Gson()
    private val main = Handler(Looper.getMainLooper())

    fun baseUrl(): String =
        SPUtil.getString(App.getInstance(), "base_url") ?: App.getInstance().getString(R.string.base_url)

    fun <T> post(path: String, body: Any?, type: Type, callback: DataLoadCallback<T>) =
        send(path, RequestBody.create(JSON, gson.toJson(body ?: emptyMap<String, String>())), type, callback)

    /** Sends the parts as one multipart form. */
    fun <T> upload(path: String, parts: List<MultipartBody.Part>, type: Type, callback: DataLoadCallback<T>) =
        send(path, MultipartBody.Builder().setType(MultipartBody.FORM).apply { parts.forEach { addPart(it) } }.build(),
            type, callback)

    private fun <T> send(path: String, body: RequestBody, type: Type, callback: DataLoadCallback<T>) {
        val request = Request.Builder().url(baseUrl() + path)
            .header("token", Constants.TOKEN ?: "")
            .post(body)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onLoadFailed(ApiException(-1, "网络连接失败，请稍后重试")) }
            }

            override fun onResponse(call: Call, response: Response) {
                val envelope = try {
                    JsonParser.parseString(response.body()!!.string()).asJsonObject
                } catch (e: Exception) {
                    null
                }
                main.post {
                    when {
                        envelope == null -> callback.onLoadFailed(ApiException(response.code(), "服务器异常"))
                        envelope.get("code").asInt != 200 ->
                            callback.onLoadFailed(ApiException(envelope.get("code").asInt, envelope.get("msg")?.asString))
                        else -> callback.onDataLoaded(gson.fromJson<T>(envelope.get("data"), type))
                    }
                }
            }
        })
    }
}
