/*
 * Holds the premium flag in memory only, so it is false again at each process start.
 */
package config

object AppConfig {
    /** Purchase state: false until a purchase is made. */
    var isPremium = false
}
