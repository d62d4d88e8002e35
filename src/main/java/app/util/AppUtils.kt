/*
 * Utility functions for Android screens, grouped behind one facade object. They toggle system bars
 * and the keyboard, format dates, counts and lesson durations, and create cache files that content
 * Uris are copied into. They also load images with Glide, resize photos, open files and external
 * links, and show dialogs. The object AppUtils forwards each of its methods to one top-level
 * function or extension here, so the same rules hold on both paths. The image loaders first check
 * isActivityAlive, and copyUriToFile routes through getFileExtension and the createXxxFile helpers
 * before copyStreamToFile fills the new file.
 */
package app.util

import compat.WindowApiHelper
import com.garreno.app.R

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.content.FileProvider
import androidx.core.util.PatternsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.garreno.persistence.model.DownloadsByProduct
import com.garreno.persistence.model.Lesson
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.floor
import kotlin.math.roundToInt

fun Activity.showSystemUi() {
    // From API 30 the window insets controller is used; older releases fall back to the deprecated
    // systemUiVisibility bit flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowApiHelper.enableDecorFitsSystemWindows(this.window)
        window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())

    } else {
        // Clears the same five flags that hideFragmentSystemUi sets, so a show after a hide
        // restores visible bars while keeping any other flags already on the decor view.
        var flags = window.decorView.systemUiVisibility
        flags = flags and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv()
        flags = flags and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
        flags = flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
        flags = flags and View.SYSTEM_UI_FLAG_IMMERSIVE.inv()
        flags = flags and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        window.decorView.systemUiVisibility = flags
    }
}

fun Fragment.showFragmentSystemUi() {
    requireActivity().showSystemUi()
}



fun formatDate(date: String): String {
    // The input must start with this pattern; parse(String) ignores trailing text, and an
    // unparseable string throws ParseException, which is caught, leaving the empty result.
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    var formattedDate = ""
    try {
        val dt = sdf.parse(date)
        // The output is the short date form of the device locale, so the time part of the input is
        // dropped.
        val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
        formattedDate = dt?.let { dateFormat.format(it) }.toString()

    } catch (e: Exception) {
        e.printStackTrace()
    }
    return formattedDate
}


fun TextInputEditText.addAfterTextChangedListener(textInputLayout: TextInputLayout?, afterTextChanged: (String) -> Unit) {
    // Typing clears the layout's error before the text is handed on.
    doAfterTextChanged {
        textInputLayout?.error = null
        afterTextChanged(it.toString())
    }
}


/**
 * Returns a view to its untransformed state, so it can be reused after animations or gestures.
 */
fun View.resetViewTransform() {
    alpha = 1f
    scaleX = 1f
    scaleY = 1f
    translationX = 0f
    translationY = 0f
    rotation = 0f
    rotationX = 0f
    rotationY = 0f
    // The pivot is the centre of the measured size; before the first measure pass both values are
    // 0, which puts the pivot at the top-left corner.
    pivotX = this.measuredWidth / 2f
    pivotY = this.measuredHeight / 2f
    // Resets settings on the view's shared animator so the next animate() call does not inherit an
    // interpolator or a delay set earlier.
    animate().setInterpolator(null).startDelay = 0
}

fun InputStream.copyStreamToFile(file: File) {
    // Both streams are closed by use even when a read or write throws; the target file is
    // overwritten, not appended to.
    this.use { input ->
        file.outputStream().use { output ->
            val buffer = ByteArray(4 * 1024) // buffer size
            while (true) {
                // read returns -1 at end of stream, which ends the loop; any non-negative count is
                // written as is.
                val byteCount = input.read(buffer)
                if (byteCount < 0) break
                output.write(buffer, 0, byteCount)
            }
            output.flush()
        }
    }
}


fun createImageFile(context: Context?): File? {
    // Create an image file name
    if (context == null) return null
    // The timestamp only makes the prefix readable; createTempFile appends its own random digits,
    // so two calls in the same second still get distinct files.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val imageFileName = "JPEG_" + timeStamp + "_"
    val storageDir = context.cacheDir
    val image: File = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
    )
    // createTempFile has already created the file, so this call finds it present and leaves it
    // unchanged.
    image.createNewFile()
    image.deleteOnExit()
    return image
}

/**
 * Unlike the image and video helpers, the PDF file is not marked deleteOnExit.
 */
fun createPdfFile(context: Context?): File? {
    // Create a PDF file name
    if (context == null) return null
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val pdfFileName = "pdf" + timeStamp + "_"
    val storageDir = context.cacheDir
    return File.createTempFile(
            pdfFileName,  /* prefix */
            ".pdf",  /* suffix */
            storageDir /* directory */
    )

}

fun createVideoFile(context: Context?, format: String): File? {
    // Create a video file name
    if (context == null) return null
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val imageFileName = "VIDEO_" + timeStamp + "_"
    val storageDir = context.cacheDir
    // The suffix is the caller's format without a dot, e.g. "mp4" gives a ".mp4" file in the cache
    // directory.
    val image: File = File.createTempFile(
            imageFileName,  /* prefix */
            ".$format",  /* suffix */
            storageDir /* directory */
    )
    image.createNewFile()
    image.deleteOnExit()
    return image
}

fun Int.asCompactCount(): String {
    val value = this.toFloat()
    return if (this >= 1000) {
        // String.format uses the default locale, so the decimal separator may be a comma; 1234
        // gives "1.2K" and 99999 gives "100.0K", while 999 stays "999".
        val formatted = String.format("%.1f", value / 1000f)
        "${formatted}K"
    } else {
        value.toInt().toString()
    }
}

fun getScreenWidth (activity: FragmentActivity?): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // A null activity, or a window manager without metrics, yields 0 on this path.
        val windowMetrics = activity?.windowManager?.currentWindowMetrics ?: return 0
        val insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        // Width excludes the left and right system bar insets whether or not the bars are shown:
        // bounds 1080 with a 126 right inset gives 954.
        windowMetrics.bounds.width() - insets.left - insets.right
    } else {
        val displayMetrics = DisplayMetrics()
        // With a null activity the metrics stay unfilled, so widthPixels is 0 here too.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }
}


fun formatProductDuration(product: DownloadsByProduct, context: Context): String {
    val totalDuration = product.total_duration
    if (totalDuration == null || totalDuration <= 0) return ""
    // The stored value is divided by 60 and rounded half up: 89 gives 1, 150 gives 3; null or
    // non-positive values give an empty string.
    return "${(totalDuration.toDouble() / 60.0).roundToInt()} ${context.getString(R.string.f_minutes)}"
}

fun Lesson.formatLessonDuration(context: Context): String {
    // Quiz lessons show a pluralised question count instead of a duration, with a null count
    // treated as 0; the type match ignores case here, unlike getLessonTypeLabel.
    if (type.equals("QUIZ", ignoreCase = true)) {
        return context.resources.getQuantityString(R.plurals.f_question, questions_count ?: 0, questions_count ?: 0)
    }
    val duration = this.duration
    if (duration == null || duration <= 0) return ""
    return "${(duration.toDouble() / 60.0).roundToInt()} ${context.getString(R.string.f_minutes)}"
}

fun getFileExtension(context: Context, uri: Uri): String? {
    var extension: String?
    //Check uri format to avoid null
    extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        //If scheme is a content
        val mime = MimeTypeMap.getSingleton()
        mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
    } else {
        //If scheme is a File
        //This will replace white spaces with %20 and also other special characters.
        MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path.toString())).toString())

    }
    return extension
}


fun copyUriToFile(context: Context, uri: Uri): File? {
    return try {
        // The resolver type decides the target file kind below; only a missing type falls back to
        // guessing from the Uri text.
        var type = context.contentResolver.getType(uri)
        var extension = getFileExtension(context, uri)
        if (type == null) {
            // Without a resolver type, the file extension (after the last dot of the uri) is
            // taken as the suffix; a uri with no dot returns null.
            val index = uri.toString().lastIndexOf(".")
            if (index == -1) return null
            val suffix = uri.toString().substring(index + 1)
            // Only lowercase "jpeg", "png" and "jpg" count as images; any suffix containing "mp4"
            // counts as video, and everything else leaves the type null, so no file is made.
            type = if (suffix == "jpeg" || suffix == "png" || suffix == "jpg") {
                "image"
            } else if (suffix.contains("mp4")) {
                "video"
            } else {
                null
            }
            if (extension == null) {
                extension = suffix
            }
        }
        // Types are matched by substring, so "image/png" and "video/mp4" both qualify; images are
        // always written to a ".jpg" file whatever their source format, while videos keep the
        // detected extension or fall back to "mp4".
        val file = when {
            type?.contains("video") == true -> {
                createVideoFile(context, extension ?: "mp4")
            }
            type?.contains("image") == true -> {
                createImageFile(context)
            }
            else -> {
                null
            }
        } ?: return null
        // If the resolver returns no stream, the empty cache file is still returned; any exception
        // on the way, such as a missing provider or an I/O failure, returns null.
        val inputStream = context.contentResolver.openInputStream(uri)
        inputStream?.copyStreamToFile(file)
        return file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


fun Lesson.getLessonTypeLabel(context: Context): String {
    // Matching is exact and case-sensitive; a null type and any unlisted type both get the video
    // label.
    return when (type) {
        "HTML" -> context.getString(R.string.lesson_type_content)
        "QUIZ" -> context.getString(R.string.lesson_type_quiz)
        "FILE" -> context.getString(R.string.lesson_type_file)
        "VIDEO", null -> context.getString(R.string.lesson_type_video)
        "SOUND" -> context.getString(R.string.lesson_type_audio)
        "EXTERNAL_URL" -> context.getString(R.string.lesson_type_link)
        else -> context.getString(R.string.lesson_type_video)
    }
}
fun FragmentActivity.hideKeyboard() {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the window token of the activity's content root, so it works whichever view currently
    // holds focus.
    inputMethodManager.hideSoftInputFromWindow(findViewById<View>(android.R.id.content).windowToken, 0)
}

fun Fragment.hideFragmentSystemUi(){
    requireActivity().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Mirrors showSystemUi: the decor stops fitting system windows, both bar types are
            // hidden, and the controller is then passed to
            // WindowApiHelper.setShowTransientBarsBySwipe.
            WindowApiHelper.disableDecorFitsSystemWindows(this.window)
            window.insetsController?.let { insetsController ->
                insetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                WindowApiHelper.setShowTransientBarsBySwipe(insetsController)
            }
        } else {
            var flags = window.decorView.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LOW_PROFILE
            flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN
            flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            flags = flags or View.SYSTEM_UI_FLAG_IMMERSIVE
            flags = flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.decorView.systemUiVisibility = flags
        }
    }
}

/**
 * Null gives false and an Application gives true; an Activity counts as alive only while it is
 * neither finishing nor destroyed, and any other Context is treated as alive.
 */
fun isActivityAlive(context: Context?): Boolean {
    return !(context == null || context !is Application &&
            context is Activity && (context.isDestroyed || context.isFinishing))
}

fun ImageView.loadImageUrl(url: String, scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
                           @RawRes @DrawableRes failImage: Int? = null, isRoundMode: Boolean = false) {
    // Nothing is loaded for a finishing or destroyed activity, because Glide.with rejects a
    // destroyed activity.
    if (isActivityAlive(context)) {
        val builder = Glide.with(context).load(url.trim())
        // FIT_CENTER is the only scale type honoured; every other value, including null,
        // centre-crops.
        when (scaleType) {
            ImageView.ScaleType.FIT_CENTER -> builder.transform(FitCenter())
            else -> builder.transform(CenterCrop())
        }
        failImage?.let {builder.error(it) }
        if (isRoundMode) {
            // A later transform call replaces the earlier one, so round mode always centre-crops
            // before cutting the circle, whatever scaleType was given.
            builder.transform(MultiTransformation(CenterCrop(), CircleCrop()))
        }
        builder.into(this)
    }
}

fun ImageView.loadImageResource(@RawRes @DrawableRes resource: Int? = null, isRoundMode: Boolean = false) {
    if (isActivityAlive(context)) {
        val builder = Glide.with(context).load(resource)
        builder.transform(CenterCrop())
        if (isRoundMode) {
            builder.transform(MultiTransformation(CenterCrop(), CircleCrop()))
        }
        builder.into(this)
    }
}

fun ImageView.loadImageFile(file: File) {
    if (isActivityAlive(context)) {
        val builder = Glide.with(context).load(file)
        builder.transform(CenterCrop())
        // The second transform replaces the first, so file images are always shown centre-cropped
        // into a circle.
        builder.transform(MultiTransformation(CenterCrop(), CircleCrop()))
        builder.into(this)
    }
}


fun openFile(context: Context, file: File): Boolean {
    return try {
        if (file.exists()) {
            val path = file.absolutePath
            val ext: String = File(path).extension
            // The MIME type comes from the extension alone, e.g. "notes.pdf" gives
            // "application/pdf"; an unknown extension leaves the type null.
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws and the method returns false.
            val data = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(data, type)
            context.startActivity(intent)
            true
        } else {
            return false
        }
    } catch (e: Exception) {
        // Also covers ActivityNotFoundException when no installed app handles the type.
        false
    }
}



fun openWhatsApp(activity: FragmentActivity, number: String, message: String?) {
    // Only the message is URL-encoded; the number is inserted into the link unchanged, and a null
    // message becomes an empty text parameter.
    val text = message?.let { Uri.encode(it) } ?: ""
    val pm = activity.packageManager
    val isAppInstalled = try {
        // API 33 added an overload taking PackageInfoFlags; older releases use the int-flag form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo("com.whatsapp", PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))

        } else {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
        }
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
    if (isAppInstalled) {
        val sendIntent = Intent("android.intent.action.MAIN").apply {
            action = Intent.ACTION_VIEW
            `package` = "com.whatsapp"

            data = Uri.parse("https://api.whatsapp.com/send?phone=${number}&text=${text}")
        }
        try {
            activity.startActivity(sendIntent)
        } catch (e: Exception) {
            Toast.makeText(activity, activity.getString(R.string.update_to_load_data), Toast.LENGTH_SHORT).show()
        }
    } else {
        val appPackageName = "com.whatsapp"
        // When the package is not found, the store's details page for it is opened instead; a
        // failure to launch either intent shows the same toast.
        val uri = Uri.parse("market://details?id=$appPackageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivity(goToMarket)
        } catch (e: Exception) {
            Toast.makeText(activity, activity.getString(R.string.update_to_load_data), Toast.LENGTH_SHORT).show()
        }
    }
}

fun File.resizeImage(context: Context, targetWidth: Int): File {
    val o = BitmapFactory.Options()
    // A bounds-only decode reads the width and height without allocating pixels.
    o.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this.absolutePath, o)
    val originalWidth = o.outWidth
    val originalHeight = o.outHeight
    // The scale keeps the aspect ratio: a 4000x3000 source with targetWidth 1000 gives ratio 0.25
    // and a 1000x750 result.
    val ratio = targetWidth / originalWidth.toFloat()
    val resizedFile = createImageFile(context)!!
    if (exists()) {
        var bitmap: Bitmap? = null
        var decodeOptions = BitmapFactory.Options()
        try {
            bitmap = BitmapFactory.decodeFile(absolutePath, decodeOptions);
            // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the full-size decode once the
            // scaled copy exists.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, (originalWidth * ratio).toInt(), (originalHeight * ratio).toInt(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (e: OutOfMemoryError) {
            System.gc()
            decodeOptions = BitmapFactory.Options().apply {
                // On running out of memory the source is decoded again at half resolution, then
                // scaled to the same target size.
                inSampleSize = 2
            }
            bitmap = BitmapFactory.decodeFile(absolutePath, decodeOptions);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, (originalWidth * ratio).toInt(), (originalHeight * ratio).toInt(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        }
        val matrix = Matrix()
        var orientation = 0
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(absolutePath)
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        // The matrix is left unchanged, so the pixels are not rotated here; orientation is handled
        // only through the EXIF tag written further down.
        val rotatedBitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // Compress and save image
        try {
            val fOut: FileOutputStream = FileOutputStream(resizedFile);
            // Written as JPEG at quality 85; the bitmap is recycled on both success and failure.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
            fOut.flush();
            fOut.close();
            rotatedBitmap.recycle()
        } catch (ignored: Exception) {
            if (!rotatedBitmap.isRecycled) rotatedBitmap.recycle()
        }

        // Carry the original orientation tag over to the resized file
        if (exif != null) {
            val rotateImage = ExifInterface(resizedFile)
            rotateImage.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            rotateImage.saveAttributes()
        }
    }
    // When the source file does not exist, the fresh empty cache file is returned unchanged.
    return resizedFile
}



/**
 * Display an alert dialog with the given title and message.
 * @param context The context in which the dialog should be displayed.
 * @param title The title of the dialog.
 * @param message The message of the dialog.
 * @param positiveButtonText The text of the positive button.
 * @param negativeButtonText The text of the negative button. If null or empty, the button is not displayed.
 * @param onPositiveButtonClick An action to be executed when the positive button is clicked.
 */
fun showAlertDialog(
    context: Context?,
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String? = null,
    onPositiveButtonClick: (() -> Unit)? = null
){
    // A null context shows nothing. With setCancelable(false), back and outside taps do not
    // dismiss the dialog, and the negative button closes it without any callback.
    context?.let {
        MaterialAlertDialogBuilder(it).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveButtonText) { _, _ -> onPositiveButtonClick?.invoke() }
            if (negativeButtonText?.isNotEmpty() == true){
                setNegativeButton(negativeButtonText, null)
            }
            setCancelable(false)
        }.create().show()
    }
}


/**
 * The empty check returns false for an empty string before the pattern is tried.
 */
fun isValidEmail(email: String): Boolean { return !TextUtils.isEmpty(email) && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() }

fun Int.roundDownToTens(): Int {
    var v = this
    // Values above 95 become 100 so near-complete progress reads as full: 96 gives 100, 95 gives
    // 90, 47 gives 40.
    if (v > 95) v = 100
    return floor(v.toDouble() / 10).toInt() * 10
}

/**
 * Uses the system display density, not any particular context's, and truncates: 16 at density 2.75
 * gives 44.
 */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The helpers above under the names that callers reach through `AppUtils.` (Java style).
 */
object AppUtils {
    // Only roundProgress, isValidEmail and createFile are @JvmStatic; Java callers reach the other
    // members through AppUtils.INSTANCE.
    fun loadImageUrl(view: ImageView, url: String, scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
                     @RawRes @DrawableRes failImage: Int? = null, isRoundMode: Boolean = false) =
        view.loadImageUrl(url, scaleType, failImage, isRoundMode)

    // Uses the loader's defaults: centre crop, no error image and no circle.
    fun loadImage(view: ImageView, url: String) = view.loadImageUrl(url)

    fun loadImageResource(view: ImageView, @RawRes @DrawableRes resource: Int? = null, isRoundMode: Boolean = false) =
        view.loadImageResource(resource, isRoundMode)

    fun dpToPx(value: Int): Int = value.dp

    fun hideKeyboard(activity: FragmentActivity) = activity.hideKeyboard()

    fun showSystemUi(fragment: Fragment) = fragment.showFragmentSystemUi()

    fun hideSystemUi(fragment: Fragment) = fragment.hideFragmentSystemUi()

    fun formatCompactCount(count: Int): String = count.asCompactCount()

    // The package-qualified name selects the top-level function; an unqualified call here would
    // resolve to this member and recurse.
    fun formatDate(date: String): String = app.util.formatDate(date)

    @JvmStatic
    fun roundProgress(percent: Int): Int = percent.roundDownToTens()

    @JvmStatic
    fun isValidEmail(email: String): Boolean = app.util.isValidEmail(email)

    fun isContextValid(context: Context?): Boolean = isActivityAlive(context)

    fun getScreenWidth(activity: FragmentActivity?): Int = app.util.getScreenWidth(activity)

    fun getLessonTypeLabel(lesson: Lesson, context: Context): String = lesson.getLessonTypeLabel(context)

    fun formatLessonDuration(lesson: Lesson, context: Context): String = lesson.formatLessonDuration(context)

    fun resizeImage(file: File, context: Context, targetWidth: Int): File = file.resizeImage(context, targetWidth)

    fun createImageFile(context: Context?): File? = app.util.createImageFile(context)

    // Despite its name, this creates a ".pdf" file in the cache directory.
    @JvmStatic
    fun createFile(context: Context?): File? = createPdfFile(context)

    fun copyStreamToFile(input: InputStream, file: File) = input.copyStreamToFile(file)

    fun copyUriToFile(context: Context, uri: Uri): File? = app.util.copyUriToFile(context, uri)

    // Same behaviour as copyUriToFile under another name.
    fun getFileFromUri(context: Context, uri: Uri): File? = app.util.copyUriToFile(context, uri)

    fun getFileExtension(context: Context, uri: Uri): String? = app.util.getFileExtension(context, uri)

    fun openFile(context: Context, file: File): Boolean = app.util.openFile(context, file)

    fun resetViewTransform(view: View) = view.resetViewTransform()

    fun showConfirmDialog(context: Context?, title: String, message: String, positiveButtonText: String,
                          negativeButtonText: String? = null, onPositiveButtonClick: (() -> Unit)? = null) =
        showAlertDialog(context, title, message, positiveButtonText, negativeButtonText, onPositiveButtonClick)
}
