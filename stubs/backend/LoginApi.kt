// Part of the backend replacement (see Backend.kt): SMS codes, login and the user's info.
package backend

import com.google.gson.JsonObject
import java.util.UUID

class LoginApi(private val backend: Backend) {
    /** Codes sent and not used yet, by their key: phone and code. */
    private val codes = HashMap<String, Pair<String, String>>()
    private val tokens = HashMap<String, JsonObject>()

    init {
        backend.handle("sms/code") { body, _ -> sendCode(body.str("phone")) }
        backend.handle("user/login") { body, _ -> login(body.str("phone"), body.str("code"), body.str("key")) }
        backend.handle("user/info") { _, user -> info(signedIn(user)) }
    }

    /** The user as the app gets it: the driver's QR code at its address on this server. */
    private fun info(user: JsonObject) = user.deepCopy().apply {
        if (has("driverQrCode")) addProperty("driverQrCode", backend.baseUrl + str("driverQrCode"))
    }

    fun userOf(token: String?): JsonObject? = tokens[token]

    fun lastCode(phone: String): String? = codes.values.lastOrNull { it.first == phone }?.second

    private fun sendCode(phone: String): Map<String, String> {
        if (!Regex("1[3-9]\\d{9}").matches(phone)) throw Backend.Refusal(400, "手机号格式不正确")
        val code = (100000 + backend.random.nextInt(900000)).toString()
        val key = UUID.randomUUID().toString()
        codes[key] = phone to code
        println("SMS code for $phone: $code")
        return mapOf("key" to key)
    }

    private fun login(phone: String, code: String, key: String): Map<String, Any> {
        if (codes[key] != (phone to code)) throw Backend.Refusal(400, "验证码错误")
        codes.remove(key)
        val user = backend.users.firstOrNull { it.str("username") == phone } ?: JsonObject().apply {
            addProperty("id", (backend.users.maxOf { it.str("id").toInt() } + 1).toString())
            addProperty("username", phone)
            addProperty("name", "用户" + phone.takeLast(4))
            backend.users.add(this)
        }
        val token = UUID.randomUUID().toString()
        user.addProperty("token", token)
        tokens[token] = user
        return mapOf("token" to token, "userInfo" to info(user))
    }
}
