/*
 * Sends GET requests to the utility API's endpoints and routes each answer to a typed listener.
 * Every public getter in the companion goes through the private request(), which builds a
 * MyHttpRequest, hands it to the caller's listener through onPreRequest and only then sends it.
 * The response listener is built around that same listener object, so one caller object first
 * receives the request handle and then the endpoint's parsed data. A null listener is accepted: no
 * onPreRequest call is made, but the request is still sent.
 */
package vn.go.fenvibex.service

import android.content.Context
import vn.galnodex.go.service.Method
import vn.go.fenvibex.app.Constant
import vn.go.fenvibex.model.ItemBaseApi
import vn.go.fenvibex.model.ItemBike
import vn.go.fenvibex.model.ItemCar
import vn.go.fenvibex.model.ItemCategory
import vn.go.fenvibex.model.ItemCovid
import vn.go.fenvibex.model.ItemCurrency
import vn.go.fenvibex.model.ItemCurrencyCalculator
import vn.go.fenvibex.model.ItemGold
import vn.go.fenvibex.model.ItemWeather
import vn.go.fenvibex.model.ItemWeatherLocation

/**
 * The utility API's requests. Each listener gets the request before it is sent (to cancel it),
 * then the parsed "result" of the answer.
 */
class ServiceManager {

    /**
     * Base of each typed listener, so request() can call onPreRequest without knowing which result
     * type the endpoint has.
     */
    interface OnRequestListener {
        fun onPreRequest(myHttpRequest: MyHttpRequest?)
    }

    interface OnBaseRequestListener : OnRequestListener {
        fun onResponse(isSuccess: Boolean, message: String?, statusCode: Int?, itemList: ArrayList<ItemBaseApi>?)
    }

    /**
     * Each listener below differs only in the type of its last onResponse argument: a list for the
     * list endpoints, and a single object for the calculator, weather and covid answers.
     */
    interface OnCategoryRequestListener : OnRequestListener {
        fun onResponse(isSuccess: Boolean, message: String?, statusCode: Int?, itemList: ArrayList<ItemCategory>?)
    }

    interface OnGoldRequestListener : OnRequestListener {
        fun onResponse(isSuccess: Boolean, message: String?, statusCode: Int?, itemList: ArrayList<ItemGold>?)
    }

    interface OnCurrencyRequestListener : OnRequestListener {
        fun onResponse(isSuccess: Boolean, message: String?, statusCode: Int?, itemList: ArrayList<ItemCurrency>?)
    }

    interface OnCurrencyCalculatorRequestListener : OnRequestListener {
        fun onResponse(isSuccess: Boolean, message: String?, statusCode: Int?, itemCurrencyCalculator: ItemCurrencyCalculator?)
    }

    interface OnWeatherRequestListener : OnRequestListener {
        fun onResponse(isSuccess: Boolean, message: String?, statusCode: Int?, itemObj: ItemWeather?)
    }

    interface OnWeatherLocationRequestListener : OnRequestListener {
        fun onResponse(isSuccess: Boolean, message: String?, statusCode: Int?, itemList: ArrayList<ItemWeatherLocation>?)
    }

    interface OnCovidRequestListener : OnRequestListener {
        fun onResponse(isSuccess: Boolean, message: String?, statusCode: Int?, itemObj: ItemCovid?)
    }

    interface OnCarRequestListener : OnRequestListener {
        fun onResponse(isSuccess: Boolean, message: String?, statusCode: Int?, itemList: ArrayList<ItemCar>?)
    }

    interface OnBikeRequestListener : OnRequestListener {
        fun onResponse(isSuccess: Boolean, message: String?, statusCode: Int?, itemList: ArrayList<ItemBike>?)
    }

    companion object {

        /**
         * Shared by every getter. The listener sees the request before request() is called on it,
         * so the caller holds a handle to cancel before the request is sent.
         */
        private fun request(context: Context, url: String, requestParams: RequestParams?,
                            listener: OnRequestListener?, responseListener: MyHttpRequest.ResponseListener) {
            // A new MyHttpRequest is made for each call, and callers get hold of it only through
            // onPreRequest.
            val request = MyHttpRequest(context)
            listener?.onPreRequest(request)
            // Every endpoint here is fetched with GET; requestParams may be null, since most
            // getters pass on whatever the caller gives.
            request.request(Method.GET, url, requestParams, responseListener)
        }

        /**
         * The menu answer reaches listener as ItemCategory items, which ItemSubMenuLanguage also
         * names.
         */
        fun getMenu(context: Context, requestParams: RequestParams?, listener: OnCategoryRequestListener?) {
            request(context, Constant.API_MENU, requestParams, listener, MenuResponseListener(listener, context))
        }

        fun getGold(context: Context, requestParams: RequestParams?, listener: OnGoldRequestListener?) {
            request(context, Constant.API_GOLD, requestParams, listener, GoldResponseListener(listener, context))
        }

        fun getCurrency(context: Context, requestParams: RequestParams?, listener: OnCurrencyRequestListener?) {
            request(context, Constant.API_CURRENCY, requestParams, listener, CurrencyResponseListener(listener, context))
        }

        /**
         * Unlike the list getters, its listener receives one ItemCurrencyCalculator object.
         */
        fun getCurrencyCalculator(context: Context, requestParams: RequestParams?,
                                  listener: OnCurrencyCalculatorRequestListener?) {
            request(context, Constant.API_CURRENCY_CALCULATOR, requestParams, listener,
                CurrencyCalculatorResponseListener(listener, context))
        }

        /**
         * key: the location's key.
         */
        fun getWeather(context: Context, key: String?, listener: OnWeatherRequestListener?) {
            // Unlike the other getters, this one builds its own params, so a caller passes only
            // the location key; a null key is handed to put() unchanged.
            val requestParams = RequestParams()
            requestParams.put("key", key)
            request(context, Constant.API_WEATHER, requestParams, listener, WeatherResponseListener(listener, context))
        }

        /**
         * Returns ItemWeatherLocation entries, whose key is what getWeather later takes.
         */
        fun getWeatherLocation(context: Context, requestParams: RequestParams?, listener: OnWeatherLocationRequestListener?) {
            request(context, Constant.API_WEATHER_LOCATION, requestParams, listener,
                WeatherLocationResponseListener(listener, context))
        }

        /**
         * The covid answer is delivered as one ItemCovid object, not a list.
         */
        fun getCovid(context: Context, requestParams: RequestParams?, listener: OnCovidRequestListener?) {
            request(context, Constant.API_COVID, requestParams, listener, CovidResponseListener(listener, context))
        }

        /**
         * The car answer is a list of brands, each holding its ItemCarDetail models.
         */
        fun getCar(context: Context, requestParams: RequestParams?, listener: OnCarRequestListener?) {
            request(context, Constant.API_CAR, requestParams, listener, CarResponseListener(listener, context))
        }

        /**
         * The bike answer is a list of brands, each holding its ItemBikeDetail models.
         */
        fun getBike(context: Context, requestParams: RequestParams?, listener: OnBikeRequestListener?) {
            request(context, Constant.API_BIKE, requestParams, listener, BikeResponseListener(listener, context))
        }
    }
}
