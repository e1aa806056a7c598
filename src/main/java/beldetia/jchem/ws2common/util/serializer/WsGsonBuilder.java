package beldetia.jchem.ws2common.util.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holds the one Gson instance with which the web service reads requests and writes results.
 */
public class WsGsonBuilder {

    private static final Gson GSON = new GsonBuilder().create();

    private WsGsonBuilder() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
