/*
 * Runtime method marker read by JsonOrBeanConverterFactory: JSON selects the scalars converter,
 * and any other value selects Gson.
 */
package cn.quarirex.zn.rxnet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述：用来标识接口的格式  用于Json response解析
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AResponseFormat {
    String BEAN = "bean";
    String JSON = "json";

    /**
     * Compared case-insensitively against JSON.
     */
    String value() default BEAN;
}
