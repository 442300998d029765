/*
 * Declares a Retrofit service for the version-check endpoint and builds it on the first request,
 * caching it in a static field. verifyVersion posts two form-encoded fields and returns an rx
 * Observable of UpdateInfo, so the call adapter factory from BaseApi must produce rx Observables.
 */
package com.garvenor.tool.module.common.network;

import com.welrodor.xcommon.network.BaseApi;
import com.welrodor.xcommon.utils.update.model.UpdateInfo;

import rx.Observable;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class VersionApi extends BaseApi {
    public interface VersionService {
        @FormUrlEncoded
        @POST("generalFunction/versionAndroidVerify")
        Observable<UpdateInfo> verifyVersion(@Field("authorityKey") String authorityKey,
                                     @Field("versionNumber") String versionNumber);
    }

    private static VersionService service;

    /**
     * Client, base URL, converter and call adapter all come from BaseApi; once built, later calls
     * return the cached instance.
     */
    public static VersionService getVersionService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .build()
                    .create(VersionService.class);
        }
        return service;
    }

}
