/*
 * Retrofit converter factory that chooses, per interface method, between the scalars converter and
 * a Gson converter. For each response type Retrofit asks it, the first AResponseFormat among the
 * method annotations decides, and with no annotation Gson is used. Request bodies go through the
 * same choice.
 */
package cn.quarirex.zn.rxnet;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * description：对同一个接口定义为json 或bean类型 并转换为String或实体的转换工厂
 */
public class JsonOrBeanConverterFactory extends Converter.Factory {

    /**
     * The delegate parses beans with the Gson instance passed in.
     */
    private GsonConverterFactory gsonConverterFactory;
    /**
     * Handles String and primitive types only; for other types it returns null, which leaves
     * Retrofit to ask the next registered factory.
     */
    private ScalarsConverterFactory scalarsConverterFactory = ScalarsConverterFactory.create();
    private Gson gson;

    public JsonOrBeanConverterFactory(Gson gson) {
        gsonConverterFactory = GsonConverterFactory.create(gson);
        this.gson = gson;
    }

    /**
     * Instance method, not static: it needs an existing factory and returns a new one over a
     * default Gson, leaving this one unchanged.
     */
    public JsonOrBeanConverterFactory create() {
        return create(new Gson());
    }

    @SuppressWarnings("ConstantConditions") // Guarding public API nullability.
    public static JsonOrBeanConverterFactory create(Gson gson) {
        // Rejects a null Gson before any factory is built.
        if (gson == null) throw new NullPointerException("gson == null");
        return new JsonOrBeanConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Only the first AResponseFormat found counts, since both branches return.
        for (Annotation annotation : annotations) {
            if (annotation instanceof AResponseFormat) {
                // Because the match ignores case, Json also selects scalars; bean or any other
                // value goes to Gson.
                if (((AResponseFormat) annotation).value().equalsIgnoreCase(AResponseFormat.JSON)) {
                    return scalarsConverterFactory.responseBodyConverter(type, annotations, retrofit);
                }else {
                    return gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
                }
            }
        }
        // Methods without the annotation are parsed as beans.
        return gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {


        // The choice here is made from the parameter annotations only; method annotations are
        // passed on but not inspected.
        for (Annotation annotation : parameterAnnotations) {
            if (annotation instanceof AResponseFormat) {
                if (((AResponseFormat) annotation).value().equalsIgnoreCase(AResponseFormat.JSON)) {
                    return scalarsConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
                }else {
                    return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
                }
            }
        }

        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
