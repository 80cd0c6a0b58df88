// Stand-in for the AGC datastore's @SharedPreference: names the preferences file, key and crypto under which a
// field is stored.
package com.huawei.agconnect.datastore.annotation;

import com.huawei.agconnect.common.api.AgcCrypto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SharedPreference {
    String key();

    String fileName();

    Class<? extends AgcCrypto> crypto();
}
