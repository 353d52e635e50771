package app.core

/**
 * A balancer to ask for the trading server's address: `GET {balancerHost}/balancer?platform={platformName}`
 * answers lines `platformName[.postfix]=value`.
 */
data class ServerAddress(val platformName: String, val balancerHost: String)
