package app.core

class SocketAddress(hostPort : String, val websocketUrlFromBackend: String? = null) {
    val host: String
    val port: Int
    val ssl: Boolean

    init {
        val (host, port, ssl) = parseSocketAddress(hostPort)
        this.host = host
        this.port = port
        this.ssl = ssl
    }

    companion object Parser {
        private fun parseSocketAddress(value: String): Triple<String, Int, Boolean> {
            val ssl = value.startsWith("ssl://")
            // Any extra colon makes more than two fields and fails the require check.
            val fields = value.replace("ssl://", "").split(":")
            require(fields.size == 2) { "$value is not a proper format for [ssl://]<host>:<port>" }
            // A port that is not a number throws NumberFormatException.
            return Triple(fields[0], fields[1].toInt(), ssl)
        }
    }
}
