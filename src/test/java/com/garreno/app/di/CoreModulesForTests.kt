package com.garreno.app.di

import android.content.Context
import app.core.AnalyticsTracker
import app.core.BooleanJsonDeserializer
import app.core.PreferenceStore
import app.network.AppInfo
import app.network.AuthInterceptor
import app.network.BackendUrlInterceptor
import app.network.backendUrl
import app.session.ConfigAccessor
import app.session.SessionManager2
import com.garreno.app.api.Api
import com.garreno.app.api.TransferApi
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.SearchRepository
import com.garreno.app.repository.UserRepository
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/*
 * The definitions of appModule/apiModule (AppModuleKt.kt) and transferApiModule/repositoriesModule
 * (AppModule.kt) that don't name screens, built from the same app classes in the same way. Those
 * files stay out of the build while their other modules name screens that don't compile yet; once
 * they compile, the tests load the app's modules again and this file goes.
 */
val coreModuleForTests = module {
    single { startSdksAsTheAppDoes(androidContext()); AnalyticsTracker(androidContext()) }
    single { PreferenceStore(get()) }
    single { SessionManager2(get(), get()) }
    single { AppInfo() }
    single { ConfigAccessor(get()) }
}

/** What MyApplication and the SDKs' own start (library manifests' init providers) do before the tracker is made. */
fun startSdksAsTheAppDoes(context: Context) {
    FirebaseApp.initializeApp(context)
    if (!FacebookSdk.isInitialized()) { FacebookSdk.setApplicationId("0"); FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false); FacebookSdk.sdkInitialize(context) }
}

val clientModulesForTests = module {
    single {
        val client = OkHttpClient.Builder().addInterceptor(ConnectivityCacheInterceptor(this))
            .addInterceptor(AuthInterceptor(get(), get())).build()
        val gson = GsonBuilder().registerTypeAdapter(object : TypeToken<Boolean>() {}.type, BooleanJsonDeserializer())
            .setLenient().create()
        Retrofit.Builder().baseUrl(backendUrl("https://api.example/api/v1/"))
            .addConverterFactory(GsonConverterFactory.create(gson)).client(client).build().create(Api::class.java)
    }
    single {
        Retrofit.Builder().baseUrl(backendUrl("https://api.transfer.example/api/v1/"))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(OkHttpClient.Builder().addInterceptor(BackendUrlInterceptor("https://api.example/api/v1/")).build())
            .build().create(TransferApi::class.java)
    }
    single { CommunityRepository(get<Api>()) }
    single { FilesRepository(get<TransferApi>(), get<SessionManager2>()) }
    single { ProductsRepository(get<Api>(), get<SessionManager2>(), get<PreferenceStore>()) }
    single { UserRepository(get<Api>(), get<PreferenceStore>()) }
    single { SearchRepository(get<Api>(), get<SessionManager2>()) }
}
