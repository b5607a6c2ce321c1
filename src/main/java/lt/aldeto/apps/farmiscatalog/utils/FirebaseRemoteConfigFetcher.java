package lt.aldeto.apps.farmiscatalog.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfigFetcher {

	public FirebaseRemoteConfig mFirebaseRemoteConfig;
	private static final Executor LISTENER_EXECUTOR = Executors.newSingleThreadExecutor();


	/**
	 * Fetched values become active only when the fetch succeeds. On failure the values already
	 * active stay in use.
	 */
	public void init() {
		fetchData(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				if (task.isSuccessful()) {
					mFirebaseRemoteConfig.activate();
				}
			}
		});

	}

	/**
	 * This call should be made asynchronously in order not to block the UI Thread.
	 */
	public void fetchData(OnCompleteListener<Void> onCompleteListener) {
		mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
		mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

		// In seconds. Values cached for less than 7200 s (two hours) are used without asking the
		// server.
		long cacheExpiration = 7200;

		// Every call shares one single-thread executor. The listener runs there, off the main
		// thread, so it must not touch views.
		mFirebaseRemoteConfig.fetch(cacheExpiration)
				.addOnCompleteListener(LISTENER_EXECUTOR, onCompleteListener);
	}
}
