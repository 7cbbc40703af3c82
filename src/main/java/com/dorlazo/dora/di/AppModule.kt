/*
 * Supplies the app-wide Dagger bindings: JSON mapping, persistent cookies, two separate HTTP
 * stacks, the background job queue and its network check, the system job scheduler, shared
 * subjects and a few helpers. One Gson instance feeds both HTTP stacks. The cookie jar,
 * Preferences, the unauthed subject and the user-agent interceptor all go into the client inside
 * retrofitBuilder, while nonDynamicApi builds a client without any of them. Bindings marked
 * @Singleton are created once per component; the others are built anew at each injection.
 */
package com.dorlazo.dora.di

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.util.Log
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.dorlazo.dora.data.api.NonDynamicApi
import com.dorlazo.dora.data.api.RestrictedSocketFactory
import com.dorlazo.dora.data.api.interceptor.AddCookiesInterceptor
import com.dorlazo.dora.data.api.interceptor.DynamicEndpoint
import com.dorlazo.dora.data.api.interceptor.ReceivedCookieInterceptor
import com.dorlazo.dora.data.api.interceptor.UnauthedInterceptor
import com.dorlazo.dora.data.api.interceptor.UserAgentInterceptor
import com.dorlazo.dora.data.network.CustomNetworkUtilImpl
import com.dorlazo.dora.domain.ExecutionWrapper
import com.dorlazo.dora.domain.gateway.Preferences
import com.dorlazo.dora.domain.gateway.UserRepo
import com.dorlazo.dora.execution.ExecutionWrapperImpl
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import org.aaronhe.threetengson.ThreeTenGsonAdapter
import io.reactivex.subjects.PublishSubject
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * Keeps the Application given at construction, so providers such as notificationSync can use it
 * without injecting it.
 */
@Module
internal class AppModule(private val app: Application) {

    @Provides @Singleton
    fun app() = app

    @Provides @Singleton
    fun gson(): Gson {
        // Maps snake_case JSON keys to camelCase fields, so a key created_at fills a field named
        // createdAt.
        return GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                // registers the ThreeTen type adapters on the builder
                .apply { ThreeTenGsonAdapter.registerInstant(this) }
                .create()
    }

    /**
     * Cookies sit in an in-memory SetCookieCache backed by SharedPreferences, so they outlive the
     * process.
     */
    @Provides @Singleton
    fun cookieJar(app: Application): CookieJar = PersistentCookieJar(
        SetCookieCache(),
        SharedPrefsCookiePersistor(app))

    /**
     * Not a singleton, and it returns an unbuilt Retrofit.Builder, so each caller gets a fresh
     * OkHttpClient and finishes the builder itself. OkHttp runs application interceptors on a
     * request in the order they were added, starting with DynamicEndpoint. Responses pass back
     * through them in reverse, so UnauthedInterceptor sees a response first.
     */
    @Provides
    fun retrofitBuilder(cookieJar: CookieJar, prefs: Preferences, gson: Gson, unauthedSubject: PublishSubject<Unit>, userAgentInterceptor: UserAgentInterceptor) = OkHttpClient.Builder()
            .addInterceptor(DynamicEndpoint(prefs))
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(AddCookiesInterceptor(cookieJar))
            .addInterceptor(ReceivedCookieInterceptor(cookieJar))
            .addInterceptor(UnauthedInterceptor(unauthedSubject))
            .cookieJar(cookieJar)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
            .let {
                // Retrofit will not build without a base URL, so one is always set here; the
                // converter and call adapter match those in nonDynamicApi.
                Retrofit.Builder()
                        .baseUrl("https://empty.example")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(it)
            }

    /**
     * This client gets none of the cookie, user-agent, Preferences or unauthed handling that
     * retrofitBuilder adds. Its read and write timeouts are one minute each, where retrofitBuilder
     * sets only a 30 second read timeout.
     */
    @Provides @Singleton
    fun nonDynamicApi(gson: Gson): NonDynamicApi {
        val builder = OkHttpClient.Builder().apply {
            socketFactory(RestrictedSocketFactory(1024*16))
            readTimeout(1, TimeUnit.MINUTES)
            writeTimeout(1, TimeUnit.MINUTES)
        }

        return Retrofit.Builder()
                .baseUrl("https://empty.example")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build().create(NonDynamicApi::class.java)
    }

    /**
     * Singleton: every injection point shares one subject instance.
     */
    @Provides @Singleton
    fun unauthedSubject() = PublishSubject.create<Unit>()

    /**
     * Builds the single JobManager on the injected NetworkUtil, which networkUtil below supplies
     * as a CustomNetworkUtilImpl.
     */
    @Provides @Singleton
    fun jobManager(app: Application, networkUtil: com.birbit.android.jobqueue.network.NetworkUtil): JobManager {
        // consumer settings, network check and logging for the job queue
        val builder = Configuration.Builder(app).apply {
            // Idle consumers are kept for 120 seconds and one to three consumer threads may run;
            // loadFactor 3 sets how many waiting jobs one consumer takes on before another is
            // started, up to the maximum.
            consumerKeepAlive(120)
            networkUtil(networkUtil)
            minConsumerCount(1)
            maxConsumerCount(3)
            loadFactor(3)
            // d writes its text without applying args, e formats text with args through
            // String.format, verbose output is dropped, and isDebugEnabled reports false.
            customLogger(object : com.birbit.android.jobqueue.log.CustomLogger {
                override fun d(text: String, vararg args: Any) {
                    Log.d("DoraJobQueue", text)
                }

                override fun e(text: String, vararg args: Any) {
                    Log.e("DoraJobQueue", String.format(text, *args))
                }

                override fun e(t: Throwable?, text: String, vararg args: Any) {
                    Log.e("DoraJobQueue", String.format(text, *args), t)
                }

                override fun isDebugEnabled(): Boolean {
                    return false
                }

                override fun v(text: String, vararg args: Any) { }
            })
        }
        return JobManager(builder.build())
    }

    @Provides @Singleton
    fun networkUtil(app: Application, prefs: Preferences): com.birbit.android.jobqueue.network.NetworkUtil {
        return CustomNetworkUtilImpl(app, prefs)
    }

    @Provides @Singleton
    fun jobScheduler(app: Application): JobScheduler {
        return app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    }

    /**
     * Not a singleton, so each retrofitBuilder call gets its own interceptor, built from a fixed
     * version string, the device model and the Android release.
     */
    @Provides
    fun userAgent() = UserAgentInterceptor(
        "1.7.0 Build 120",
        android.os.Build.MODEL,
        "Android: ${android.os.Build.VERSION.RELEASE}")

    @Provides @Singleton
    fun executionWrapper(): ExecutionWrapper {
        return ExecutionWrapperImpl()
    }

    /**
     * Each injection gets a new NotificationSync, built with the module's own Application.
     */
    @Provides
    fun notificationSync(
            userRepo: UserRepo,
            executionWrapper: ExecutionWrapper) =
            NotificationSync(app, userRepo, executionWrapper)

    /**
     * Singleton, like unauthedSubject, so all injection points share one stream.
     */
    @Provides @Singleton
    fun cancelSubject() = PublishSubject.create<String>()
}
