/*
 * Gathers many unrelated service interfaces into one class whose cache, memory and lifecycle hooks
 * do nothing or return null. Alongside them it does real work: mapping the default locale to a
 * language code, building SQLite open helpers and the shared Room database, creating URL stream
 * loaders and turning GIF buffers into byte resources. The companion object adds static helpers
 * for range checks, GET connections, shared preferences, video fragment arguments, stack frame
 * text and punctuation tests. The shared state is the database held by MyDatabase and the
 * companion's private instance; getDatabase guards the first by locking on the AppServices object
 * it is called on.
 */
package app.gesture

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.camera.core.impl.E_2
import androidx.camera.core.impl.H_2
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import bitmapcache.BitmapCache
import bytes.BytesResource
import camera.ImageConfig
import coil.memory.MemoryCache.Key
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.User
import com.garreno.persistence.repository.local.MyDatabase
import androidx.room.Room
import diskcache.CacheWriter
import diskcache.DiskCache
import gif.GifImage
import language.LanguageProvider
import load.CacheKey
import load.LoadOptions
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.WebUrl
import locale.AppLocale
import locale.AppLocaleList
import locale.LocaleDelegate
import locale.PlatformLocale
import net.HttpResponse
import quirks.CaptureQuirk
import quirks.QuirkRegistry
import resource.Resource
import services.AppService
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import sqlite.OpenHelperFactory
import stream.UrlStreamLoader
import strongcache.CachedValue
import strongcache.StrongCache
import transcode.Transcoder
import util.BufferUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.util.Locale

class AppServices() : AppService, OpenHelperFactory, LocaleDelegate, LoaderFactory, DiskCache, Transcoder,
    LanguageProvider, StrongCache, BitmapCache
{
    // Takes a mode that is not stored, so the object matches one built with the no-argument
    // constructor.
    constructor(mode: Int) : this()

    constructor(context: Context) : this()
    {
        StringBuilder().append(context.getPackageName()).append("_preferences")
    }

    override val isEnabled: Boolean
        get() = true

    // Returns the default locale's language, rewriting the legacy codes that Locale reports for
    // Indonesian, Hebrew and Yiddish to their current forms, so a device set to Hebrew yields "he"
    // rather than "iw".
    override fun getLanguageCode(): String
    {
        val language: String = Locale.getDefault().getLanguage()
        // Chinese gets the country appended after a hyphen, so a default of zh_TW gives "zh-TW",
        // and with no country set the result is "zh-".
        return when (language)
        {
            "in" -> "id"
            "iw" -> "he"
            "ji" -> "yi"
            "zh" -> "${language}-${Locale.getDefault().getCountry()}"
            else -> language
        }
    }

    // Ignores options and requires the resource to hold a GifImage, otherwise the cast throws
    // ClassCastException; the image's buffer is turned into a byte array by BufferUtils and
    // wrapped in a new BytesResource.
    override fun decodeByteBuffer(resource: Resource, options: LoadOptions?): Resource
    {
        val byteBuffer: ByteBuffer =
            (resource.get() as GifImage).buffer
        return BytesResource(BufferUtils.toBytes(byteBuffer))
    }

    override fun parseLanguageTag(languageTag: String): PlatformLocale
    {
        // forLanguageTag does not throw on a malformed tag; it drops the first bad subtag and
        // everything after it, so an unusable tag yields a locale with an empty language.
        val locale: Locale = Locale.forLanguageTag(languageTag)
        return PlatformLocale(locale)
    }

    // Passes each field of config straight to the framework helper, so the no-backup directory
    // choice and the recovery data-loss flag come from the caller.
    override fun createOpenHelper(config: OpenHelperConfig): OpenHelper
    {
        return FrameworkSQLiteOpenHelper(
            config.context,
            config.name,
            config.callback,
            config.useNoBackupDirectory,
            config.allowDataLossOnRecovery
        )
    }

    // Creates the Room database only while MyDatabase holds none, under a lock on this AppServices
    // object, and then returns the stored instance.
    @Synchronized
    fun getDatabase(context: Context): MyDatabase
    {
        if (MyDatabase.getInstance() == null)
        {
            // The application context is used so the database does not hold on to a shorter-lived
            // context such as an activity; the file name is fixed, so every call opens the same
            // file.
            val builder = Room.databaseBuilder(context.getApplicationContext(), MyDatabase::class.java, "database.db")
            builder.addMigrations(MyDatabase.getMigration0To1(), MyDatabase.getMigration1To2())
            // Any upgrade with no registered migration path drops and recreates the tables instead
            // of failing, so stored data is lost in that case.
            builder.fallbackToDestructiveMigration()
            MyDatabase.setInstance(builder.build())
        }
        // The cast is non-null because the branch above stores an instance whenever one was
        // missing.
        return MyDatabase.getInstance() as MyDatabase
    }

    override fun trimMemory(level: Int)
    {
    }

    // Wraps just the default locale, so the list always has exactly one entry.
    override fun getLocales(): AppLocaleList
    {
        val locale: Locale = Locale.getDefault()
        val platformLocale: PlatformLocale = PlatformLocale(locale)
        return AppLocaleList(listOf(AppLocale(platformLocale)))
    }

    // Every lookup misses, and putInMemoryCache below discards what it is given, so the memory
    // cache stays empty.
    override fun getCached(key: Key?): CachedValue?
    {
        return null
    }

    override fun onRequestStart(key: CacheKey?, writer: CacheWriter?)
    {
    }

    // Returns null for every key, so no disk cache directory is offered.
    override fun getDiskCacheDirectory(key: CacheKey?): File?
    {
        return null
    }

    override fun putInMemoryCache(key: Key?, bitmap: Bitmap?, extras: Map<String, Any>?, size: Int)
    {
    }

    // Asks the factory for a loader from WebUrl to InputStream and wraps it, so fetching a web URL
    // goes through that stream loader.
    override fun createFetcher(factory: MultiLoaderFactory): Loader
    {
        return UrlStreamLoader(factory.build(WebUrl::class.java, InputStream::class.java))
    }

    override fun shutdown()
    {
    }

    fun onPreferenceEvent(event: androidx.preference.q_2)
    {
    }

    fun onPreferenceState(state: androidx.preference.r_2)
    {
    }

    companion object
    {
        // Set only by ensureInstance and not read anywhere in this class.
        private var instance: AppServices? = null

        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int)
        {
            // Bounds are checked before order, so fromIndex -1 with toIndex -2 gives
            // IndexOutOfBoundsException, while 5 to 3 within size 10 gives
            // IllegalArgumentException; equal indices, an empty range, pass.
            if (fromIndex < 0 || toIndex > size)
            {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex)
            {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(url: String): HttpResponse
        {
            // The cast holds for http and https URLs; another scheme yields a connection of a
            // different type and the cast throws ClassCastException, while a malformed string
            // throws MalformedURLException, an IOException.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.setRequestMethod("GET")
            // connect opens the connection here, so network failures surface from this method as
            // IOException.
            connection.connect()
            return HttpResponse(connection)
        }

        @JvmStatic
        fun ensureInstance()
        {
            if (instance == null)
            {
                instance =
                    AppServices()
            }
        }

        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences
        {
            // Mode 0 is Context.MODE_PRIVATE, and the package name plus "_preferences" is the file
            // that PreferenceManager uses for default preferences.
            return context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                0
            )
        }

        /**
         * Each set bit of [defaultsMask] replaces the matching argument (uri, user, watermark,
         * position, lesson, post, from the lowest bit up) with null.
         */
        @JvmStatic
        fun newInstance(
            uri: Uri?,
            user: User?,
            watermark: Boolean?,
            position: Long?,
            lesson: Lesson?,
            post: Post?,
            defaultsMask: Int
        ): ExoPlayerVideoFragment
        {
            val mode = ExoPlayerVideoFragment.DEFAULT_MODE
            // With defaultsMask 0x0C, for example, the bits for 4 and 8 are set, so watermark and
            // position become null and are later stored as false and 0.
            val uriArg = if ((defaultsMask and 1) != 0) null else uri
            val userArg = if ((defaultsMask and 2) != 0) null else user
            val watermarkArg = if ((defaultsMask and 4) != 0) null else watermark
            val positionArg = if ((defaultsMask and 8) != 0) null else position
            val lessonArg = if ((defaultsMask and 0x10) != 0) null else lesson
            val postArg = if ((defaultsMask and 0x20) != 0) null else post
            val exoPlayerVideoFragment: ExoPlayerVideoFragment = ExoPlayerVideoFragment()
            val bundle: Bundle = Bundle()
            // Parcelables are keyed by the fully qualified class name, so the fragment must read
            // them back with those keys; a null value is stored as a null entry.
            bundle.putParcelable(Uri::class.java.getName(), uriArg)
            bundle.putParcelable(User::class.java.getName(), userArg)
            // Copies clear the first property of a lesson and the third property of a post
            bundle.putParcelable(Lesson::class.java.getName(), lessonArg?.copy(null))
            bundle.putParcelable(
                Post::class.java.getName(),
                postArg?.copy(postArg.component1(), postArg.component2(), null)
            )
            // A null watermark, passed or masked, is stored as false, and a null position on the
            // next line as 0.
            bundle.putBoolean("arg.watermark", watermarkArg ?: false)
            bundle.putLong("arg.position", positionArg ?: 0L)
            exoPlayerVideoFragment.setArguments(bundle)
            return exoPlayerVideoFragment
        }

        @JvmStatic
        fun isEligible(config: ImageConfig): Boolean
        {
            // When any CaptureQuirk is registered the result is false whatever the format;
            // otherwise only configs with image format 256 qualify.
            val quirk: CaptureQuirk? = QuirkRegistry.find(CaptureQuirk::class.java)
            if (quirk != null)
            {
                val option: H_2 = E_2.h
            }
            // 256 is the JPEG image format
            return quirk == null && config.imageFormat == 256
        }

        // Builds text shaped like a Java stack trace line, for example a.B.run(B.kt:12).
        @JvmStatic
        fun formatStackFrame(stackTraceElement: StackTraceElement): String
        {
            val sb = StringBuilder()
            sb.append(stackTraceElement.getClassName())
            sb.append(".")
            sb.append(stackTraceElement.getMethodName())
            // A native method wins over file data; a frame with a file name but a negative line
            // number prints just (B.kt), and a null or empty file name prints (Unknown Source).
            if (stackTraceElement.isNativeMethod())
            {
                sb.append("(Native Method)")
            }
            else if (stackTraceElement.getFileName() != null && stackTraceElement.getFileName()
                    .length > 0
            )
            {
                sb.append("(")
                sb.append(stackTraceElement.getFileName())
                if (stackTraceElement.getLineNumber() >= 0)
                {
                    sb.append(":")
                    sb.append(stackTraceElement.getLineNumber())
                }
                sb.append(")")
            }
            else
            {
                sb.append("(Unknown Source)")
            }
            return sb.toString()
        }

        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean
        {
            // Character.getType gives the Unicode general category of the code point, with the Int
            // overload covering supplementary characters; the result is true only for the seven
            // category codes compared below.
            val type: Int = Character.getType(codePoint)
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }
    }
}
