/*
 * Declares the Koin modules that build the app's networking stack, shared services and fragments.
 * In the API module, the auth interceptor singleton is injected into a cached OkHttpClient. That
 * client backs a Retrofit instance using a lenient Gson, and the Api service is created from that
 * Retrofit. The qualifiers "OkHttpClient" and "retrofit" tie these steps together. The app module
 * supplies Glide, analytics, preference, session and cast singletons, and the fragments module
 * registers two fragments with Koin.
 */
package com.garreno.app.di

import app.core.AnalyticsTracker
import app.core.BooleanJsonDeserializer
import app.core.PreferenceStore
import app.network.AppInfo
import app.network.AuthInterceptor
import app.network.backendUrl
import app.session.ConfigAccessor
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.app.api.Api
import com.garreno.app.api.NetworkEventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragment
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

val apiModule =
    module {
        single<Interceptor> {
            AuthInterceptor(get(), get())
        }

        single<OkHttpClient>(named("OkHttpClient")) {
            // With level NONE the logging interceptor stays in the chain but writes nothing.
            val logLevel = HttpLoggingInterceptor.Level.NONE
            val logging =
                HttpLoggingInterceptor().apply {
                    level = logLevel
                }

            // 5 * 1024 * 1024 = 5,242,880 bytes, computed as Int and then widened to Long.
            val cacheSize = (5 * 1024 * 1024).toLong()
            val cache =
                Cache(
                    androidContext().cacheDir,
                    cacheSize,
                )
            // Application interceptors run in the order they are added, so logging, added last,
            // sees the request after the auth interceptor has changed it.
            OkHttpClient
                .Builder()
                .cache(cache)
                .addInterceptor(ConnectivityCacheInterceptor(this))
                .addInterceptor(get<Interceptor>())
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        }
        single(named("retrofit")) {
            val gson =
                GsonBuilder()
                    .registerTypeAdapter(object : TypeToken<Boolean>() {}.type, BooleanJsonDeserializer())
                    .setLenient()
                    .create()
            Retrofit.Builder()
                .baseUrl(backendUrl("https://api.example/api/v1/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(get<OkHttpClient>(qualifier = named("OkHttpClient")))
                .build()
        }
        // The qualifier is required because the Retrofit definition is registered only under
        // named("retrofit").
        single { (get<Retrofit>(qualifier = named("retrofit"))).create(Api::class.java) }
        single<ExecutorService> { Executors.newFixedThreadPool(5) }
    }

val appModule =
    module {
        // Configuração de RequestOptions para Glide
        single<RequestOptions> { RequestOptions().placeholder(R.drawable.user_placeholder).lock() }
        single { Glide.with(androidContext()).applyDefaultRequestOptions(get<RequestOptions>()) }

        // Cria a instância compartilhada apenas se ainda não existir
        single {
            val context = androidContext()
            // Reuses an AnalyticsTracker instance that was already registered elsewhere, so Koin
            // and direct callers share one object.
            if (AnalyticsTracker.getInstance() == null) {
                AnalyticsTracker.setInstance(AnalyticsTracker(context))
            }
            AnalyticsTracker.getInstance()!!
        }

        single { PreferenceStore(get()) }
        single { SessionManager2(get(), get()) }

        single { AppInfo() }

        single { ConfigAccessor(get()) }

        single { NetworkEventBus() }

        single { CastContext.getSharedInstance(androidContext()) }
    }

val fragmentsModule =
    module {
        fragment { com.garreno.app.ui.splash.SplashFragment() }
        fragment { com.garreno.app.ui.terms.TermsFragment() }
    }
