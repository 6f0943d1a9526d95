/*
 * Adapts the platform MediaController.Callback to the Callback2 interface, passing platform
 * playback state, metadata and queue items on as Object or List<?> for the receiver to convert.
 * createCallbackProxy wraps a Callback2 in a CallbackProxy, which forwards each system callback
 * one-to-one. Extras bundles first get the compat class loader. Audio info is flattened to five
 * ints, with the legacy stream type derived from AudioAttributes by PlaybackInfoUtil.
 */
package app.media.controller;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

/**
 * 把系统 MediaController 的回调转给 Callback2
 */
public class MediaControllerCompatApi21 {

	/**
	 * Returns the proxy as Object. MediaControllerCallback keeps it in its stub field.
	 */
	public static Object createCallbackProxy(Callback2 callback) {
		return new CallbackProxy<>(callback);
	}

	public static class CallbackProxy<T extends Callback2> extends MediaController.Callback {
		public final T callback;

		public CallbackProxy(T callback) {this.callback = callback;}

		@Override public void onSessionEvent(String event, Bundle extras) {
			// ensureClassLoader sets the compat library's class loader on the bundle before the
			// receiver reads it, so compat Parcelables inside can be unparceled. The same step is
			// repeated for onExtrasChanged.
			MediaSessionCompat.ensureClassLoader(extras);
			callback.onEvent(event, extras);
		}
		@Override public void onSessionDestroyed() {callback.onDestroyed();}
		@Override public void onQueueChanged(List<MediaSession.QueueItem> queue) {callback.onQueue(queue);}
		@Override public void onQueueTitleChanged(CharSequence title) {callback.onQueueTitle(title);}
		@Override public void onExtrasChanged(Bundle extras) {
			MediaSessionCompat.ensureClassLoader(extras);
			callback.onExtras(extras);
		}
		@Override public void onMetadataChanged(MediaMetadata metadata) {callback.onMetadata(metadata);}
		@Override public void onPlaybackStateChanged(PlaybackState state) {callback.onPlaybackState(state);}
		@Override public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
			// The argument order here must match Callback2.onAudioInfo: type, stream, control,
			// max, current. Swapping any two would silently mislabel volume data.
			callback.onAudioInfo(info.getPlaybackType(), PlaybackInfoUtil.getLegacyStreamType(info),
					info.getVolumeControl(), info.getMaxVolume(), info.getCurrentVolume());
		}
	}

	/**
	 * Platform types are erased to Object or List<?> so implementers call the compat fromX
	 * converters themselves, as ProxyCallback does.
	 */
	public interface Callback2 {
		void onEvent(String event, Bundle extras);
		void onDestroyed();
		void onPlaybackState(Object state);
		void onMetadata(Object metadata);
		void onQueue(List<?> queue);
		void onQueueTitle(CharSequence title);
		void onExtras(Bundle extras);
		void onAudioInfo(int type, int stream, int control, int max, int current);
	}

	public static class PlaybackInfoUtil {
		public static AudioAttributes getAudioAttributes(Object playbackInfo) {
			// The cast throws ClassCastException if anything other than a
			// MediaController.PlaybackInfo is passed in.
			return ((MediaController.PlaybackInfo) playbackInfo).getAudioAttributes();
		}

		public static int getLegacyStreamType(Object playbackInfo) {
			return toLegacyStreamType(getAudioAttributes(playbackInfo));
		}

		public static int toLegacyStreamType(AudioAttributes attrs) {
			// FLAG_AUDIBILITY_ENFORCED is bit 0, so the masked value equals 1 exactly when that
			// flag is set.
			if ((attrs.getFlags() & AudioAttributes.FLAG_AUDIBILITY_ENFORCED) == 1)
				return 7;// 系统_强制
			// Both flag checks run before the usage switch and take priority. For example, usage
			// MEDIA with flag bit 4 set yields STREAM_BLUETOOTH_SCO, not STREAM_MUSIC.
			if ((attrs.getFlags() & 4) == 4)
				return AudioManager.STREAM_BLUETOOTH_SCO;// 蓝牙 SCO

			switch (attrs.getUsage()) {
				case AudioAttributes.USAGE_ASSISTANCE_SONIFICATION:
					return AudioManager.STREAM_SYSTEM;// 系统
				case AudioAttributes.USAGE_MEDIA:
					return AudioManager.STREAM_MUSIC;// 音乐
				case AudioAttributes.USAGE_VOICE_COMMUNICATION:
					return AudioManager.STREAM_VOICE_CALL;// 语音通话
				case AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING:
					return AudioManager.STREAM_DTMF;// DTMF
				case AudioAttributes.USAGE_ALARM:
					return AudioManager.STREAM_ALARM;// 告警
				case AudioAttributes.USAGE_NOTIFICATION_RINGTONE:
					return AudioManager.STREAM_RING;// 铃声
				case AudioAttributes.USAGE_NOTIFICATION:
				// All five notification usages share STREAM_NOTIFICATION.
				case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST:
				case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT:
				case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED:
				case AudioAttributes.USAGE_NOTIFICATION_EVENT:
					return AudioManager.STREAM_NOTIFICATION;// 通告
				default:
					// Usages not listed, such as USAGE_GAME, fall back to STREAM_MUSIC.
					return AudioManager.STREAM_MUSIC;// 音乐
			}
		}
	}
}
