// Stand-in for the utility module's API (https://vn-utility.example/api/utility/...): answers computed from stubs/server/data/utility.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.fold;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/**
 * Menu, gold, currency rates and the converter's rates, weather per location, weather locations, covid, car and bike
 * prices. A location is asked by its key or by an app key ("apps" names each app's location); image names in the data
 * become this host's /files/ addresses.
 */
final class UtilityApi {
    private static final String FILES = "https://vn-utility.example/files/";
    private static final Set<String> IMAGES = Set.of("icon", "image", "background");
    private final JsonObject data;

    UtilityApi(JsonObject data) {
        this.data = data;
        files(data);
    }

    private static void files(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) files(x);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (IMAGES.contains(x.getKey()) && x.getValue().isJsonPrimitive()) x.setValue(new JsonPrimitive(FILES + x.getValue().getAsString()));
                else files(x.getValue());
            }
        }
    }

    JsonObject api(StubServer.Req r, String p) {
        return switch (p) {
            case "menu" -> menu(location(r.get("location") != null ? r.get("location") : r.get("key")));
            case "gold", "currency", "car", "bike" -> ok(data.get(p));
            case "currency/calculator" -> ok(calculator());
            case "weather" -> weather(location(r.get("key")));
            case "weather/location" -> ok(locations());
            case "covid" -> r.get("type") != null && data.getAsJsonObject("covid").has(r.get("type"))
                    ? ok(data.getAsJsonObject("covid").get(r.get("type"))) : fail(404, "Không có dữ liệu");
            default -> fail(404, "Không tìm thấy utility/" + p);
        };
    }

    private JsonObject location(String key) {
        if (key == null) return null;
        String k = data.getAsJsonObject("apps").has(key) ? str(data.getAsJsonObject("apps"), key) : key;
        for (JsonElement e : data.getAsJsonArray("locations")) {
            if (k.equals(str(e.getAsJsonObject(), "key"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The weather card is named after the location; car, bike and rate cards carry their first items as JSON text. */
    private JsonObject menu(JsonObject location) {
        if (location == null) return fail(404, "Không tìm thấy địa điểm");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("menu")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            switch (str(item, "contentType")) {
                case "weather" -> item.addProperty("name", str(item, "name") + " " + str(location, "name"));
                case "car_price", "bike_price" -> item.addProperty("data", GSON.toJson(models(str(item, "contentType").replace("_price", ""), 4)));
                case "exchangerate" -> item.addProperty("data", GSON.toJson(data.getAsJsonArray("currency").get(0).getAsJsonObject().get("data")));
                default -> { }
            }
            out.add(item);
        }
        return ok(out);
    }

    /** The first n models over all brands. */
    private JsonArray models(String kind, int n) {
        JsonArray out = new JsonArray();
        for (JsonElement brand : data.getAsJsonArray(kind)) {
            for (JsonElement m : brand.getAsJsonObject().getAsJsonArray("data")) if (out.size() < n) out.add(m);
        }
        return out;
    }

    /** The first source's currencies, each at its transfer price in dong, and the dong itself at 1. */
    private JsonObject calculator() {
        JsonObject source = data.getAsJsonArray("currency").get(0).getAsJsonObject();
        JsonArray prices = new JsonArray();
        JsonObject vnd = data.getAsJsonObject("vnd").deepCopy();
        vnd.addProperty("rate", 1);
        prices.add(vnd);
        for (JsonElement e : source.getAsJsonArray("data")) {
            JsonObject price = e.getAsJsonObject().deepCopy();
            price.addProperty("rate", Double.parseDouble(str(price, "transfer").replace(",", "")));
            prices.add(price);
        }
        JsonObject out = new JsonObject();
        out.addProperty("source", str(source, "name"));
        out.addProperty("updateTime", str(source, "updateTime"));
        out.add("data", prices);
        return out;
    }

    private JsonObject weather(JsonObject location) {
        if (location == null) return fail(404, "Không tìm thấy địa điểm");
        JsonObject weather = location.getAsJsonObject("weather"), general = weather.deepCopy();
        general.remove("hours");
        general.remove("days");
        general.addProperty("name", str(location, "name"));
        JsonObject out = new JsonObject();
        out.add("generalInfo", general);
        out.add("hours", weather.get("hours"));
        out.add("days", weather.get("days"));
        return ok(out);
    }

    /** Every location with its name and, for search, the name without accents. */
    private JsonArray locations() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("locations")) {
            JsonObject location = new JsonObject();
            location.addProperty("key", str(e.getAsJsonObject(), "key"));
            location.addProperty("name", str(e.getAsJsonObject(), "name"));
            location.addProperty("notAccent", fold(str(e.getAsJsonObject(), "name")));
            out.add(location);
        }
        return out;
    }
}
