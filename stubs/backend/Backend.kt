// Stand-in for the app's backend (its HTTP API), which can't be had here: a small in-memory server on 127.0.0.1
// built on MockWebServer. It loads seed.json and answers every request from the stored state and the request, in
// the app's envelope {"code", "msg", "data"}; the login token travels in a "token" header. Tests start it
// in-process on a free port; `main` runs it as a process for the start command.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.security.SecureRandom
import java.util.UUID

class Backend : Dispatcher() {
    /** A request the backend turns down: answered with this code and message. */
    class Refusal(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val server = MockWebServer()
    private val random = SecureRandom()
    private val seed = JsonParser.parseString(javaClass.getResource("seed.json")!!.readText()).asJsonObject
    val users: MutableList<JsonObject> = seed.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()
    /** Codes sent and not used yet, by their key: phone and code. */
    private val codes = HashMap<String, Pair<String, String>>()
    private val tokens = HashMap<String, JsonObject>()

    /** Starts listening on 127.0.0.1 (a free port for 0) and answers with the base URL. */
    fun start(port: Int = 0): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return "http://127.0.0.1:${server.port}/"
    }

    fun stop() = server.shutdown()

    fun requestCount(): Int = server.requestCount

    /** The code sent last to this phone that is still unused, as the SMS would show it. */
    fun lastCode(phone: String): String? = codes.values.lastOrNull { it.first == phone }?.second

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path.substringBefore('?').trimStart('/')
        val text = request.body.readUtf8()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val reply = JsonObject()
        synchronized(this) {
            try {
                reply.add("data", gson.toJsonTree(route(path, body, tokens[request.getHeader("token")])))
                reply.addProperty("code", 200)
                reply.addProperty("msg", "成功")
            } catch (e: Refusal) {
                reply.addProperty("code", e.code)
                reply.addProperty("msg", e.message)
            }
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(reply.toString())
    }

    private fun route(path: String, body: JsonObject, user: JsonObject?): Any? = when (path) {
        "sms/code" -> sendCode(body.str("phone"))
        "user/login" -> login(body.str("phone"), body.str("code"), body.str("key"))
        "user/info" -> signedIn(user)
        else -> throw Refusal(404, "接口不存在: $path")
    }

    private fun sendCode(phone: String): Map<String, String> {
        if (!Regex("1[3-9]\\d{9}").matches(phone)) throw Refusal(400, "手机号格式不正确")
        val code = (100000 + random.nextInt(900000)).toString()
        val key = UUID.randomUUID().toString()
        codes[key] = phone to code
        println("SMS code for $phone: $code")
        return mapOf("key" to key)
    }

    private fun login(phone: String, code: String, key: String): Map<String, Any> {
        if (codes[key] != (phone to code)) throw Refusal(400, "验证码错误")
        codes.remove(key)
        val user = users.firstOrNull { it.str("username") == phone } ?: JsonObject().apply {
            addProperty("id", (users.maxOf { it.str("id").toInt() } + 1).toString())
            addProperty("username", phone)
            addProperty("name", "用户" + phone.takeLast(4))
            users.add(this)
        }
        val token = UUID.randomUUID().toString()
        user.addProperty("token", token)
        tokens[token] = user
        return mapOf("token" to token, "userInfo" to user)
    }

    private fun signedIn(user: JsonObject?): JsonObject = user ?: throw Refusal(401, "请先登录")

    private fun JsonObject.str(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString ?: ""

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val url = Backend().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Backend listening on $url")
            Thread.sleep(Long.MAX_VALUE)
        }
    }
}
