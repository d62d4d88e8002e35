/*
 * Static helpers that each make a single Android framework call: create or look up notification
 * channels by fixed ids, set channel descriptions, and configure picture-in-picture params, a
 * media muxer, text justification, font variation and audio focus requests. No state is kept
 * between calls. The create methods only construct channel objects; each lookup method returns
 * whatever the NotificationManager holds under the matching id, so the id strings in a create
 * method and its getter must stay identical.
 */
package app.download.notification;

import app.lesson.detail.AudioFocusListener;
import app.playback.AudioFocusCallback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.graphics.Paint;
import android.media.AudioFocusRequest;
import android.media.MediaMuxer;
import android.text.StaticLayout;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class NotificationChannels {

    /** The pushes' channel; getDefaultChannel looks up the same id. */
    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel("channel_default", "default", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * The lookup works only if a channel built by createDefaultChannel, with the same id, was
     * registered with this manager earlier.
     */
    public static NotificationChannel getDefaultChannel(final NotificationManager mNotificationManager) {
        return mNotificationManager.getNotificationChannel("channel_default");
    }

    public static void doNothing() {
    }

    /**
     * Uses a separate fixed id from the default channel, with the same high importance, so it can
     * be configured on its own.
     */
    public static NotificationChannel createNotificationsChannel() {

        return new NotificationChannel("channel_notifications", "notifications",
                NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Passing null removes any description that the user would see in the channel's system
     * settings.
     */
    public static void clearDescription(final NotificationChannel channel) {
        channel.setDescription(null);
    }


    /**
     * The id comes from the caller, but the visible name is fixed; low importance keeps upload
     * progress quiet.
     */
    public static NotificationChannel createUploadChannel(final String id) {
        return new NotificationChannel(id, "Stories upload", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setUploadDescription(final NotificationChannel channel) {
        channel.setDescription("Stories upload");
    }


    /**
     * The id and the visible name are the same string, which getMediaChannel and
     * setMediaDescription also use.
     */
    public static NotificationChannel createMediaChannel() {
        return new NotificationChannel("lesson_media", "lesson_media", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getMediaChannel(final NotificationManager mNotificationManager) {
        return mNotificationManager.getNotificationChannel("lesson_media");
    }

    public static void setMediaDescription(final NotificationChannel channel) {
        channel.setDescription("lesson_media");
    }


    /**
     * The id is fixed while the visible name comes from the caller, so getDownloadChannel still
     * finds the channel whatever name was shown.
     */
    public static NotificationChannel createDownloadChannel(final String channel_) {
        return new NotificationChannel("app.DOWNLOAD_CHANNEL_ID", channel_, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getDownloadChannel(NotificationManager mNotificationManager) {
        return mNotificationManager.getNotificationChannel("app.DOWNLOAD_CHANNEL_ID");
    }

    /**
     * Returns a new, empty builder on each call; the caller sets the aspect ratio and other params
     * on it.
     */
    public static PictureInPictureParams.Builder createPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    /**
     * format is one of the MediaMuxer.OutputFormat values; the constructor throws IOException if
     * it cannot write to the descriptor.
     */
    public static MediaMuxer createMuxer(final FileDescriptor fileDescriptor, final int format) throws IOException {
        return new MediaMuxer(fileDescriptor, format);
    }

    /**
     * art is passed as the layout's justification mode, one of the framework's JUSTIFICATION_MODE
     * constants.
     */
    public static void setJustification(
            final StaticLayout.Builder builder, final int art) {
        builder.setJustificationMode(art);
    }

    /**
     * settings uses the CSS font-variation-settings syntax, for example "'wght' 700".
     */
    public static void setFontVariation(Paint textPaint, String settings) {

        textPaint.setFontVariationSettings(settings);
    }

  /**
   * With false, a request that cannot get focus right away fails instead of waiting for focus to
   * be granted later.
   */
  public static void disableDelayedFocusGain(AudioFocusRequest.Builder builder) {
    builder.setAcceptsDelayedFocusGain(false);
   }
   
   /**
    * This overload and the next differ only in the listener type; both types must implement
    * OnAudioFocusChangeListener for the builder call to compile.
    */
   public static void setAudioFocusListener(AudioFocusRequest.Builder builder, final AudioFocusCallback focus) {
       	builder.setOnAudioFocusChangeListener(focus);
       }

   public static void setAudioFocusListener(AudioFocusRequest.Builder builder, final AudioFocusListener audioFocusListener) {
       builder.setOnAudioFocusChangeListener(audioFocusListener);
   }

}
