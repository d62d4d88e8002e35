/*
 * Declares the Koin modules that wire the app together. Repositories and PdfDownloader are
 * singletons built from shared Api, TransferApi, SessionManager2 and PreferenceStore instances.
 * Services are factories, and MainViewModel is bound as a Koin view model. The transfer stack is
 * chained by qualifiers: the named OkHttp client feeds the named Retrofit, which creates the
 * unqualified TransferApi singleton that FilesRepository and PdfDownloader resolve by type.
 */
package com.garreno.app.di

import com.garreno.app.api.Api
import com.garreno.app.api.TransferApi
import com.garreno.app.di.download.DownloadFileService
import com.garreno.app.repository.CommunityRepository
import com.garreno.app.repository.FilesRepository
import com.garreno.app.repository.ProductsRepository
import com.garreno.app.repository.SearchRepository
import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.MainViewModel
import com.garreno.app.ui.lesson.lesson_detail.ExoPlayerService
import com.garreno.app.utils.download.PdfDownloader
import com.google.gson.GsonBuilder
import android.content.Context
import app.core.PreferenceStore
import app.session.SessionManager2
import app.session.ConfigAccessor
import app.network.BackendUrlInterceptor
import app.network.backendUrl
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

// Repositories module
val repositoriesModule = module {
    // Each single is built once on first request and then shared, so every repository receives the
    // same Api instance.
    single {   CommunityRepository(get<Api>()) }
    single { FilesRepository(get<TransferApi>(), get<SessionManager2>()) }
    single {
        ProductsRepository(
            get<Api>(),
            get<SessionManager2>(),
            get<PreferenceStore>()
        )
    }
    single {  UserRepository(get<Api>()) }
    single {   SearchRepository(get<Api>(),get<SessionManager2>(),) }
    single { PdfDownloader(get<Context>(), get<TransferApi>()) }
}

// Services module
val serviceModule = module {
    // A factory builds a new instance on every injection, so callers never share a
    // DownloadFileService or ExoPlayerService.
    factory { DownloadFileService() }
    factory { ExoPlayerService() }
}

// ViewModels module
val viewModelsModule = module {
    viewModel { MainViewModel(get<CommunityRepository>(), get<UserRepository>(), get<ProductsRepository>(), get<ConfigAccessor>()) }
}

val transferApiModule = module {
    // Cliente OkHttp para transferências: HTTP/1.1, pool de conexões e timeouts longos
    single(named("transferOkHttpClient")) {
        // The pool keeps PARALLEL_DOWNLOADS + 1 = 6 idle connections alive for up to 20 minutes.
        val PARALLEL_DOWNLOADS = 5
        // At level NONE this interceptor passes calls through without logging anything.
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }.let {
            // Connect, read and write timeouts are each 20 * 60 = 1200 seconds (20 minutes), so
            // long transfers are not cut off early.
            OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(BackendUrlInterceptor("https://api.example/api/v1/"))
                .addInterceptor(it)
                .connectionPool(ConnectionPool(PARALLEL_DOWNLOADS + 1, 20, TimeUnit.MINUTES))
                .connectTimeout(20 * 60, TimeUnit.SECONDS)
                .readTimeout(20 * 60, TimeUnit.SECONDS)
                .writeTimeout(20 * 60, TimeUnit.SECONDS)
        }

            .build()
    }

    // Retrofit instance configured with the transfer OkHttp client
    single(named("transferRetrofit")) {
        // Lenient Gson accepts loosely formed JSON. The client is resolved by the same qualifier
        // string used in its definition.
        Retrofit.Builder()
            .baseUrl(backendUrl("https://api.transfer.example/api/v1/"))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(get<OkHttpClient>(named("transferOkHttpClient")))
            .build()
    }

    // TransferApi configured with the underlying Retrofit instance
    single {
        // The qualifier must match "transferRetrofit" exactly, or resolution of TransferApi fails.
        val transferRetrofit: Retrofit = get(named("transferRetrofit"))
        transferRetrofit.create(TransferApi::class.java)
    }
    // Unqualified, so any get<ExecutorService>() receives this five-thread pool, the same count as
    // PARALLEL_DOWNLOADS.
    single<ExecutorService> {Executors.newFixedThreadPool(5) }
}

