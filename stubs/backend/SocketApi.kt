// Part of the backend replacement (see Backend.kt): the app's socket, a WebSocket on path "ws". Messages are JSON
// objects with a "cmd". The app logs in with {"cmd": 10, "userId", "secret"}; any other cmd goes to the handler an
// area registered with [on], and its answer goes back as {"cmd", "data"} (a refusal as {"cmd", "code", "msg"}).
// [push] sends to every socket of a user.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.ConcurrentHashMap

class SocketApi(private val backend: Backend) {
    private val users = ConcurrentHashMap<WebSocket, String>()
    private val handlers = HashMap<Int, (message: JsonObject, userId: String?) -> Any?>()

    fun on(cmd: Int, handler: (message: JsonObject, userId: String?) -> Any?) {
        handlers[cmd] = handler
    }

    fun loggedIn(userId: String) = userId in users.values

    fun push(userId: String, cmd: Int, data: Any?) = users.filterValues { it == userId }.keys.forEach { send(it, cmd, data) }

    fun upgrade(): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            val cmd = message.get("cmd").asInt
            synchronized(backend) {
                if (cmd == LOGIN) {
                    users[webSocket] = message.str("userId")
                } else handlers[cmd]?.let { handler ->
                    try {
                        send(webSocket, cmd, handler(message, users[webSocket]))
                    } catch (e: Backend.Refusal) {
                        webSocket.send("{\"cmd\":$cmd,\"code\":${e.code},\"msg\":\"${e.message}\"}")
                    }
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            users.remove(webSocket)
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            users.remove(webSocket)
        }
    })

    private fun send(socket: WebSocket, cmd: Int, data: Any?) = socket.send(JsonObject().apply {
        addProperty("cmd", cmd)
        add("data", backend.gson.toJsonTree(data))
    }.toString())

    companion object {
        const val LOGIN = 10
    }
}
