/*
 * Keeps one Retrofit instance for the whole app and makes service proxies from it. The instance is
 * built on first use and again whenever the application context object differs from the one it was
 * built for. Its Jackson mapper skips JSON properties the models do not declare instead of failing
 * on them.
 */
package network;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velletra.sales.R;

import core.BaseApplication;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the Retrofit services of the backend whose address the base_url setting holds. Replies
 * are delivered on the main thread.
 */
public class ServiceFactory {
    private static Retrofit retrofit;
    private static Context builtFor;

    private ServiceFactory() {
    }

    public static synchronized <S> S create(Class<S> service) {
        Context context = BaseApplication.getContext();
        // The contexts are compared by reference, so any different Context object forces a
        // rebuild, even one that is equal.
        if (retrofit == null || builtFor != context) {
            builtFor = context;
            ObjectMapper mapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(JacksonConverterFactory.create(mapper))
                    .callbackExecutor(ContextCompat.getMainExecutor(context))
                    .build();
        }
        // Every call returns a new proxy. Because the method is synchronized, the null check and
        // the rebuild happen as one step across threads.
        return retrofit.create(service);
    }
}
