// Stand-in for the HMS client library's Api: names an API and the type of its options.
package com.huawei.hms.api;

public class Api<O extends Api.ApiOptions> {
    public Api(String apiName) {
    }

    public interface ApiOptions {
        interface Optional extends ApiOptions {
        }
    }
}
