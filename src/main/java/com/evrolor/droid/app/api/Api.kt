/*
 * Declares the server endpoints as Retrofit methods that return RxJava Observables, with paths
 * relative to the Retrofit base URL; no request is sent until a caller subscribes.
 */
package com.evrolor.droid.app.api

import com.evrolor.droid.app.models.ArtistsModel
import com.evrolor.droid.app.models.CategoryTracksModel
import com.evrolor.droid.app.models.StatusModel
import com.evrolor.droid.app.models.admin.AdminModel
import com.evrolor.droid.app.models.homemodel.HomeModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface Api {
    /**
     * The id argument replaces {id} in the path, so id "5" requests category/5.
     */
    @GET("category/{id}")
    fun getTracks(@Path("id") id: String): Observable<CategoryTracksModel>

    @GET("artist")
    fun getVocalists(): Observable<ArtistsModel>

    @GET("tracks")
    fun getHomeResponse(): Observable<HomeModel>

    @GET("admininfo")
    fun getAdminResponse(): Observable<AdminModel>

    @POST("contact_form")
    fun sendInfo(@Query("name") name: String,
                 @Query("mobile") mobile: String,
                 @Query("type") type: String,
                 @Query("query") query: String): Observable<StatusModel>

    @POST("user_email")
    fun sendEmail(@Query("email") email: String): Observable<StatusModel>
}
