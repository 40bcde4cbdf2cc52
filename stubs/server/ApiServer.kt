/*
 * Stand-in for the app's JSON API server, which can't be had here: a small HTTP server on this
 * machine's loopback that answers the app's six calls from api-data.json beside this file and
 * records what is posted to it. Port 0 picks a free port when it starts.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class ApiServer(dataFile: File = File("stubs/server/api-data.json"), port: Int = 0) {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Each accepted contact form: name, mobile, type and query. */
    val contacts = CopyOnWriteArrayList<Map<String, String>>()
    /** Each accepted user e-mail address. */
    val emails = CopyOnWriteArrayList<String>()

    /** The base URL to hand to NetworkModule. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trim('/')
            val params = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
                    .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val answer: JsonElement? = when ("${exchange.requestMethod} ${path.substringBefore('/')}") {
                "GET tracks" -> pick("banner_image", "category")
                "GET artist" -> pick("artist")
                "GET admininfo" -> pick("admininfo")
                "GET category" -> JsonObject().apply {
                    add("tracks", JsonArray().apply {
                        data["tracks"].asJsonArray
                                .filter { it.asJsonObject["category"].asString == path.substringAfter('/') }
                                .forEach { add(it) }
                    })
                }
                "POST contact_form" -> {
                    val form = listOf("name", "mobile", "type", "query").associateWith { params[it].orEmpty() }
                    val complete = form.values.none { it.isEmpty() }
                    if (complete) contacts.add(form)
                    status(complete)
                }
                "POST user_email" -> {
                    val email = params["email"].orEmpty()
                    if (email.isNotEmpty()) emails.add(email)
                    status(email.isNotEmpty())
                }
                else -> null
            }
            val body = (answer ?: JsonObject()).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
            exchange.sendResponseHeaders(if (answer == null) 404 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    private fun pick(vararg keys: String) = JsonObject().apply { keys.forEach { add(it, data[it]) } }

    private fun status(ok: Boolean) = JsonObject().apply { addProperty("status", ok) }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}
