/*
 * Holds the request addresses as compile-time constants, each built by appending one path to the
 * shared base.
 */
package vn.go.fenvibex.app

/**
 * The utility API, one path per request.
 */
object Constant {
    /**
     * Paths below add no separator of their own, so this base has to keep its trailing slash.
     */
    const val API_URL = "https://vn-utility.example/api/utility/"

    const val API_MENU = API_URL + "menu"
    const val API_GOLD = API_URL + "gold"
    const val API_CURRENCY = API_URL + "currency"
    const val API_CURRENCY_CALCULATOR = API_URL + "currency/calculator"
    const val API_WEATHER = API_URL + "weather"
    const val API_WEATHER_LOCATION = API_URL + "weather/location"
    const val API_COVID = API_URL + "covid"
    const val API_CAR = API_URL + "car"
    const val API_BIKE = API_URL + "bike"
}
