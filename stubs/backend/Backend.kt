// Stand-in for the app's backend (its HTTP API), which can't be had here: a small in-memory server on 127.0.0.1
// built on MockWebServer. It loads seed.json and answers every request from the stored state and the request, in
// the app's envelope {"code", "msg", "data"}; the login token travels in a "token" header. Uploaded files and the
// drivers' QR codes are served at their paths. The app's socket is a WebSocket on path "ws" (SocketApi). Each area
// of the API (LoginApi, OrderApi, ...) registers its paths with [handle]. Tests start it in-process on a free port;
// `main` runs it as a process for the start command.
package backend

import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.ByteString
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.security.SecureRandom
import java.util.Random
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

class Backend(
    /** Draws SMS codes and red packets; a test may give a seeded one. */
    val random: Random = SecureRandom()
) : Dispatcher() {
    /** A request the backend turns down: answered with this code and message. */
    class Refusal(val code: Int, message: String) : Exception(message)

    val gson = Gson()
    private val server = MockWebServer()
    private val handlers = HashMap<String, (body: JsonObject, user: JsonObject?) -> Any?>()
    val seed: JsonObject = JsonParser.parseString(javaClass.getResource("seed.json")!!.readText()).asJsonObject
    val users: MutableList<JsonObject> = seed.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()
    /** Orders of every type; see OrderApi. */
    val orders: MutableList<JsonObject> = seed.getAsJsonArray("orders").map { it.asJsonObject }.toMutableList()
    /** Uploaded files by path ("files/<name>"), served back as they came. */
    val files: MutableMap<String, ByteArray> = ConcurrentHashMap()
    /** This server's own address, for the links it hands out. */
    var baseUrl = ""
        private set
    val login = LoginApi(this)
    val wallet = WalletApi(this)
    val order = OrderApi(this)
    val socket = SocketApi(this)
    val track = TrackApi(this)
    val driving = DrivingApi(this)
    val driver = DriverApi(this)

    /** Serves a path: the handler gets the request's JSON body and the signed-in user (null without a token). */
    fun handle(path: String, handler: (body: JsonObject, user: JsonObject?) -> Any?) {
        handlers[path] = handler
    }

    /** Starts listening on 127.0.0.1 (a free port for 0) and answers with the base URL. */
    fun start(port: Int = 0): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), port)
        baseUrl = "http://127.0.0.1:${server.port}/"
        return baseUrl
    }

    fun stop() = server.shutdown()

    fun requestCount(): Int = server.requestCount

    /** The code sent last to this phone that is still unused, as the SMS would show it. */
    fun lastCode(phone: String): String? = login.lastCode(phone)

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path.substringBefore('?').trimStart('/')
        if (path == "ws") return socket.upgrade()
        files[path]?.let { return MockResponse().setBody(Buffer().write(it)) }
        users.firstOrNull { it.str("driverQrCode") == path }?.let { return MockResponse().setBody(Buffer().write(qrPng(it.str("id")))) }
        val text = if (request.getHeader("Content-Type").orEmpty().startsWith("multipart/")) "" else request.body.readUtf8()
        val body = if (text.isNotBlank()) JsonParser.parseString(text).asJsonObject else form(request)
        val reply = JsonObject()
        synchronized(this) {
            try {
                val handler = handlers[path] ?: throw Refusal(404, "接口不存在: $path")
                reply.add("data", gson.toJsonTree(handler(body, login.userOf(request.getHeader("token")))))
                reply.addProperty("code", 200)
                reply.addProperty("msg", "成功")
            } catch (e: Refusal) {
                reply.addProperty("code", e.code)
                reply.addProperty("msg", e.message)
            }
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(reply.toString())
    }

    /** A multipart form as a JSON body: each file part is kept in [files] and stands as its path, text parts as text. */
    private fun form(request: RecordedRequest): JsonObject {
        val body = JsonObject()
        val boundary = ByteString.encodeUtf8("--" + request.getHeader("Content-Type").orEmpty().substringAfter("boundary="))
        val data = request.body.readByteString()
        var start = data.indexOf(boundary)
        while (start >= 0) {
            val from = start + boundary.size() + 2
            val end = data.indexOf(boundary, from)
            if (end < 0) break
            val part = data.substring(from, end - 2)
            val split = part.indexOf(ByteString.encodeUtf8("\r\n\r\n"))
            val headers = part.substring(0, split).utf8()
            val name = headers.substringAfter("name=\"").substringBefore('"')
            if ("filename=\"" in headers) {
                val fileName = headers.substringAfter("filename=\"").substringBefore('"')
                val file = "files/" + UUID.randomUUID() + "." + fileName.substringAfterLast('.', "bin")
                files[file] = part.substring(split + 4).toByteArray()
                body.addProperty(name, file)
            } else {
                body.addProperty(name, part.substring(split + 4).utf8())
            }
            start = end
        }
        return body
    }

    /** A PNG of the text as a black-on-white QR code (a driver's QR code carries his id). */
    private fun qrPng(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 270, 270)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_BYTE_BINARY)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val url = Backend().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Backend listening on $url")
            Thread.sleep(Long.MAX_VALUE)
        }
    }
}

/** A string field of a request or a stored record; "" when absent. */
fun JsonObject.str(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString ?: ""

/** A number field of a request or a stored record; 0 when absent or not a number. */
fun JsonObject.num(name: String): Double = str(name).toDoubleOrNull() ?: 0.0

/** Money rounded to cents. */
fun cents(amount: Double): Double = Math.round(amount * 100) / 100.0

/** The signed-in user, or a refusal for a request without a valid token. */
fun signedIn(user: JsonObject?): JsonObject = user ?: throw Backend.Refusal(401, "请先登录")
