/*
 * Static wrappers that each forward to one Android platform call: picture-in-picture builder
 * settings, notification big-picture style, content-info builders, edge effects, clearing render
 * effects and setting an audio-record context. Every method except noOp makes exactly one call or
 * constructor invocation and returns its result, if any, unchanged. There is no shared state and
 * no required call order.
 */
package compat;

import android.app.Notification;
import android.app.PictureInPictureParams;
import android.content.ClipData;
import android.content.Context;
import android.graphics.RenderNode;
import android.graphics.drawable.Icon;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EdgeEffect;

public abstract class ApiHelper {
	public static void disableAutoEnter(PictureInPictureParams.Builder builder)
	{
		// false stops the window from entering picture-in-picture automatically.
		builder.setAutoEnterEnabled(false);
	}

	public static ContentInfo.Builder newContentInfoBuilder(
			ClipData clip,
			int source)
	{
		// The builder comes back unbuilt, so the setContentInfoFlags, setContentInfoLinkUri and
		// setContentInfoExtras methods below can still be applied before build().
		return new ContentInfo.Builder(clip, source);
	}

	public static EdgeEffect newEdgeEffect(
			Context context,
			AttributeSet attrs)
	{
		return new EdgeEffect(context, attrs);
	}

	public static void noOp()
	{
	}

	public static void setBigPictureIcon(Notification.BigPictureStyle style, Icon icon)
	{
		style.bigPicture(icon);
	}

	public static void setBigPictureContentDescription(Notification.BigPictureStyle style, CharSequence description)
	{
		style.setContentDescription(description);
	}

	public static void showBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show)
	{
		style.showBigPictureWhenCollapsed(show);
	}

	public static void enableSeamlessResize(PictureInPictureParams.Builder builder)
	{
		builder.setSeamlessResizeEnabled(true);
	}

	public static void clearRenderNodeEffect(RenderNode node)
	{
		// Passing null removes whatever render effect the node had.
		node.setRenderEffect(null);
	}

	public static void setAudioRecordContext(AudioRecord.Builder builder, Context context)
	{
		builder.setContext(context);
	}

	public static void setContentInfoFlags(ContentInfo.Builder builder, int flags)
	{
		builder.setFlags(flags);
	}

	public static void setContentInfoLinkUri(ContentInfo.Builder builder, Uri uri)
	{
		builder.setLinkUri(uri);
	}

	public static void setContentInfoExtras(ContentInfo.Builder builder, Bundle extras)
	{
		builder.setExtras(extras);
	}

	public static void clearViewRenderEffect(View view)
	{
		// Same as clearRenderNodeEffect but on a View; null clears any effect previously set.
		view.setRenderEffect(null);
	}
}
