/*
 * Routes media-session changes to overridable hooks whose defaults do nothing. The constructor
 * picks one path by SDK level. On API 21 and above, a ProxyCallback is wrapped by
 * MediaControllerCompatApi21 into a system callback kept in stub, and it calls the hooks directly.
 * Below 21, a StubCallback kept in compat turns each change into a numbered message through
 * postToHandler. Both adapters hold this object only weakly, so once it is collected, incoming
 * changes are ignored.
 */
package app.media.controller;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 媒体控制器回调：会话状态变化时调用下面的回调方法。
 */
public abstract class MediaControllerCallback implements IBinder.DeathRecipient {
	/**
	 * Set only on API 21 and above, to the platform callback proxy that wraps a ProxyCallback; it
	 * stays null below 21.
	 */
	public Object stub;// 媒体控制器回调 (API 21 and above)
	/**
	 * Target of every postToHandler message; while it is null, those messages are discarded rather
	 * than queued.
	 */
	public CallbackHandler handler; // 回调处理
	/**
	 * Set only below API 21. When it is non-null, ProxyCallback stops forwarding playback state,
	 * and below API 23 it also stops forwarding session events, so the two paths don't both
	 * deliver them.
	 */
	public ControllerCompat compat; // API 21 以下的兼容回调

	/**
	 * Exactly one of stub or compat is assigned here, chosen by Build.VERSION.SDK_INT.
	 */
	public MediaControllerCallback() {
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			stub = MediaControllerCompatApi21.createCallbackProxy(new ProxyCallback(this));
		} else {
			compat = new StubCallback(this);
		}
	}

	@Override
	public void binderDied() {
		// Uses code 8, the same code StubCallback.onSessionDestroyed posts, so a dead binder and
		// an explicit destroy reach the handler the same way.
		postToHandler(8, null, null);
	}

	// 消息编号：1 事件，2 播放状态，3 元数据，4 音量信息，5 队列，6 队列标题，7 附加数据，8 会话销毁，13 会话就绪
	public void postToHandler(int what, Object obj, Bundle data) {
		// Without a handler the event is dropped outright: it is not queued or replayed once a
		// handler is set later.
		if (handler == null) return;
		// obtainMessage takes a pooled Message carrying what and obj, and setData attaches the
		// bundle. For example, StubCallback.onEvent("seek", extras) becomes what=1, obj="seek",
		// data=extras.
		Message msg = handler.obtainMessage(what, obj);
		msg.setData(data);
		msg.sendToTarget();
	}

	/**
	 * 回调处理程序
	 */
	public class CallbackHandler extends Handler {}

	// <editor-fold desc="MediaControllerCompat回调">

	/**
	 * 会话事件
	 */
	public void onSessionEvent(String event, Bundle extras) {}

	/**
	 * PlaybackState 改变
	 */
	public void onPlaybackStateChanged(PlaybackStateCompat state) {}

	/**
	 * Metadata 改变
	 */
	public void onMetadataChanged(MediaMetadataCompat metadata) {}

	/**
	 * 更新 PlaybackInfo
	 */
	public void onAudioInfoChanged(AudioInfo audioInfo) {}

	/**
	 * 更新队列
	 */
	public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {}

	/**
	 * 媒体会话的队列的Title已更改
	 */
	public void onQueueTitleChanged(CharSequence title) {}

	/**
	 * onExtras
	 */
	public void onExtrasChanged(Bundle extras) {}

	/**
	 * 会话已被销毁
	 */
	public void onSessionDestroyed() {}// </editor-fold>

	// <editor-fold desc="回调">

	/**
	 * API 21 的回调
	 */
	public static class ProxyCallback implements MediaControllerCompatApi21.Callback2 {
		/**
		 * Held weakly so the system-side proxy does not keep the outer callback alive; each method
		 * re-reads get() and does nothing once it returns null.
		 */
		public final WeakReference<MediaControllerCallback> callbackRef;

		public ProxyCallback(MediaControllerCallback callback) {
			callbackRef = new WeakReference<>(callback);
		}

		@Override
		public void onExtras(Bundle extras) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null) callback.onExtrasChanged(extras);
		}

		@Override
		public void onQueue(List<?> queue) {
			MediaControllerCallback callback = callbackRef.get();
			// The system hands over platform queue items typed as List<?>; fromQueueItemList
			// converts them to the compat QueueItem type that the hook expects.
			if (callback != null)
				callback.onQueueChanged(MediaSessionCompat.QueueItem.fromQueueItemList(queue));
		}

		@Override
		public void onQueueTitle(CharSequence title) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null) callback.onQueueTitleChanged(title);
		}

		@Override
		public void onDestroyed() {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null) callback.onSessionDestroyed();
		}

		@Override
		public void onMetadata(Object metadata) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null)
				callback.onMetadataChanged(MediaMetadataCompat.fromMediaMetadata(metadata));
		}

		@Override
		public void onAudioInfo(int ty, int as, int cc, int mv, int ci) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null)
				callback.onAudioInfoChanged(new AudioInfo(ty, as, cc, mv, ci));
		}

		@Override
		public void onPlaybackState(Object state) {
			MediaControllerCallback callback = callbackRef.get();
			// 有兼容回调时不在这里转发
			if (callback != null && callback.compat == null)
				callback.onPlaybackStateChanged(PlaybackStateCompat.fromPlaybackState(state));
		}

		@Override
		public void onEvent(String event, Bundle extras) {
			// A session event is delivered here when there is no compat path, or on API 23 and
			// above even if there is one. On API 21 or 22 with compat set, this path skips it.
			MediaControllerCallback callback = callbackRef.get();
			// 有兼容回调时，仅 API 23 及以上在这里转发
			if (callback != null && (callback.compat == null || Build.VERSION.SDK_INT >= 23))
				callback.onSessionEvent(event, extras);
		}
	}

	/**
	 * 控制器回调的补充 (API < 21)，经 handler 转发。
	 */
	public static class StubCallback extends ControllerCompat.CompatCallback {
		/**
		 * Same weak-reference rule as ProxyCallback: it never keeps the outer callback reachable.
		 */
		public final WeakReference<MediaControllerCallback> callbackRef;

		public StubCallback(MediaControllerCallback callback) {
			callbackRef = new WeakReference<>(callback);
		}

		@Override
		public void onShufflingChanged(boolean shuffling) {
			MediaControllerCallback callback = callbackRef.get();
			// Codes 9, 11 and 12 (shuffle mode, shuffling flag and repeat mode) are absent from
			// the code list above postToHandler. The boolean or int is autoboxed into msg.obj.
			if (callback != null)
				callback.postToHandler(11, shuffling, null);
		}

		@Override
		public void onCaptioningChanged(boolean captioning) {}

		@Override
		public void onSessionDestroyed() {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null) callback.postToHandler(8, null, null);
		}

		@Override
		public void onVolumeInfoChanged(ParcelableVolumeInfo pvi) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null) {
				// A null volume info still posts code 4, with a null obj, so the receiver must
				// accept a missing AudioInfo.
				AudioInfo audioInfo = null;
				if (pvi != null)
					audioInfo = new AudioInfo(pvi.a, pvi.b, pvi.c, pvi.d, pvi.e);
				callback.postToHandler(4, audioInfo, null);
			}
		}

		@Override
		public void onSessionReady() {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null)
				callback.postToHandler(13, null, null);
		}

		@Override
		public void onEvent(String event, Bundle extras) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null)
				callback.postToHandler(1, event, extras);
		}

		@Override
		public void onPlaybackStateChanged(PlaybackStateCompat state) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null)
				callback.postToHandler(2, state, null);
		}

		@Override
		public void onMetadataChanged(MediaMetadataCompat metadata) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null)
				callback.postToHandler(3, metadata, null);
		}

		@Override
		public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null)
				callback.postToHandler(5, queue, null);
		}

		@Override
		public void onQueueTitleChanged(CharSequence title) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null)
				callback.postToHandler(6, title, null);
		}

		@Override
		public void onExtrasChanged(Bundle extras) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null)
				callback.postToHandler(7, extras, null);
		}

		@Override
		public void onRepeatModeChanged(int repeatMode) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null)
				callback.postToHandler(12, repeatMode, null);
		}

		@Override
		public void onShuffleModeChanged(int shuffleMode) {
			MediaControllerCallback callback = callbackRef.get();
			if (callback != null)
				callback.postToHandler(9, shuffleMode, null);
		}
	}// </editor-fold>

}
