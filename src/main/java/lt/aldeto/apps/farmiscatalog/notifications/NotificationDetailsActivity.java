/*
 * Shows a Firebase remote message on a full screen with a collapsing header. onCreate only sets up
 * the window and binds the views and toolbar. onStart reads the RemoteMessage from the intent and
 * fills in the title, body, optional action button and header image, so the screen is refilled
 * each time the activity starts. If the message or its notification payload is missing, it shows a
 * toast and closes.
 */
package lt.aldeto.apps.farmiscatalog.notifications;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.messaging.RemoteMessage;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.mvpbase.BaseActivity;

public class NotificationDetailsActivity extends BaseActivity<NotificationsDetailsPresenter, NotificationsDetailsViewInterface> implements NotificationsDetailsViewInterface {
	public static final String TAG = "NotificationDetailsActivity";
	private static final long COLLAPSE_DELAY = 1500;
	public static final String EXTRA_REMOTE_MESSAGE = "remote_message";
	
	private AppBarLayout mPrimaryAppBar;
	private CollapsingToolbarLayout mCollapsingToolbar;
	private ImageView mHeaderImage;
	private Toolbar mActionBarToolbar;
	
	private TextView mContentTextView, mDetailedMessageTextView;
	private Button mPrimaryActionButton;
	
	private RemoteMessage mRemoteMessage;
	
	private Handler mMainLooperHandler;
	
	/**
	 * Holds an intent built in advance and starts it on every click; as an inner class it uses the
	 * activity's startActivity.
	 */
	class UrlButtonClickListener implements View.OnClickListener {
		Intent intent;
		
		public UrlButtonClickListener(Intent intent) {
			this.intent = intent;
		}
		
		@Override
		public void onClick(View view) {
			startActivity(intent);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window flags and the transparent status bar are set before super.onCreate and
		// setContentView, so the layout can draw behind the system bars.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		getWindow().setStatusBarColor(Color.TRANSPARENT);
		
		setLayoutNoBounds(true);
		super.onCreate(savedInstanceState);

		mMainLooperHandler = new Handler(Looper.getMainLooper());
		super.setContentView(R.layout.activity_notification_details);
		
		mPrimaryAppBar = findViewById(R.id.appbar_primary);
		mCollapsingToolbar = findViewById(R.id.container_collapsing_header);
		mActionBarToolbar = findViewById(R.id.toolbar_actionbar);
		mHeaderImage = findViewById(R.id.image_notification_header);
		mContentTextView = findViewById(R.id.text_notification_content);
		mDetailedMessageTextView = findViewById(R.id.text_notification_detailed_message);
		mPrimaryActionButton = findViewById(R.id.button_notification_action);
		
		// This must come before the getSupportActionBar calls below, which use its result
		// directly.
		setSupportActionBar(mActionBarToolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		// The header starts collapsed with no animation, and onStart never expands it.
		mPrimaryAppBar.setExpanded(false, false);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any items, so the toolbar offers only the up button.
		return true;
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		Intent intent = getIntent();
		
		mRemoteMessage = intent.getParcelableExtra(EXTRA_REMOTE_MESSAGE);
		// A message with only a data payload gives a null notification, so both values are
		// checked.
		RemoteMessage.Notification notification = mRemoteMessage != null ? mRemoteMessage.getNotification() : null;
		
		if (mRemoteMessage == null || notification == null) {
			Toast.makeText(this, R.string.notification_empty, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		
		String title = notification.getTitle();
		
		// TextUtils.isEmpty treats null as empty; in that case the fallback title is set on all
		// three title holders so the toolbar and header show the same text.
		if (!TextUtils.isEmpty(title)) {
			mActionBarToolbar.setTitle(title);
			getSupportActionBar().setTitle(title);
			mCollapsingToolbar.setTitle(title);
		} else {
			mActionBarToolbar.setTitle(getBaseContext().getString(R.string.full_notification));
			getSupportActionBar().setTitle(getBaseContext().getString(R.string.full_notification));
			mCollapsingToolbar.setTitle(getBaseContext().getString(R.string.full_notification));
		}
		
		String body = notification.getBody();
		
		if (!TextUtils.isEmpty(body)) {
			mContentTextView.setText(body);
			mContentTextView.setVisibility(View.VISIBLE);
		} else {
			mContentTextView.setVisibility(View.GONE);
		}
		
		String detailedMessage = "";
		mDetailedMessageTextView.setVisibility(View.GONE);
		
		if (!TextUtils.isEmpty(detailedMessage)) {
			mDetailedMessageTextView.setText(Html.fromHtml(detailedMessage));
			mDetailedMessageTextView.setVisibility(View.VISIBLE);
		} else {
			mDetailedMessageTextView.setVisibility(View.GONE);
		}
		
		// getData returns the message's key-value map, and a missing key gives null.
		String releaseUrl = mRemoteMessage.getData().get("content_url");
		String buttonTermKey = mRemoteMessage.getData().get("button_term_key");
		
		// The button is set up only when "content_url" is present, and its visibility is left as
		// the layout defines it otherwise. Any Throwable while building the label or the intent
		// hides it, so a bad URL never leaves a button that does nothing.
		if (releaseUrl != null) {
			try {
				mPrimaryActionButton.setText(CloudMessagingUtils.INSTANCE.getButtonStringByTerm(this, buttonTermKey));
				
				Intent i = CloudMessagingUtils.INSTANCE.constructUrlOpeningIntent(releaseUrl);
				mPrimaryActionButton.setOnClickListener(new UrlButtonClickListener(i));
				
				mPrimaryActionButton.setVisibility(View.VISIBLE);
			} catch (Throwable e) {
				e.printStackTrace();
				mPrimaryActionButton.setVisibility(View.GONE);
			}
		}
		
		// With an image URL, Glide loads it into the header image asynchronously; without one, the
		// header is collapsed again with no animation.
		Uri image = notification.getImageUrl();
		
		if (image != null) {
			Glide
					.with(mHeaderImage)
					.load(image)
					.into(mHeaderImage);
		} else {
			mPrimaryAppBar.setExpanded(false, false);
		}
	}
	
	@Override
	public NotificationsDetailsPresenter createPresenter() {
		return new NotificationsDetailsPresenter(this);
	}
	
	@Override
	public void prepareLayout() {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes this screen rather than navigating to a parent activity.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	private void loadingFailedProcedure() {
		if (mPrimaryAppBar == null)
			return;
		
		mPrimaryAppBar.setExpanded(false);
	}
	
	@Override
	public Toolbar getToolbar() {
		// Returns the toolbar bound in onCreate, which is null before that runs.
		return mActionBarToolbar;
	}
}
