/*
 * Full-screen image gallery that hands the inherited images to the inherited pager adapter and
 * refreshes it.
 */
package lt.aldeto.apps.farmiscatalog.utils;

import android.os.Bundle;

import lt.aldeto.apps.farmiscatalog.images.PageChangeListener;
import lt.aldeto.apps.farmiscatalog.images.SimpleGalleryActivity;

public class FullImageActivity extends SimpleGalleryActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pager.addOnPageChangeListener(new PageChangeListener() {
			@Override
			public void onPageSelected(int position) {
			}
		});

		// Must run after super.onCreate, which has to set the inherited pager, adapter and images
		// fields used here.
		adapter.setImagesList(images);
		adapter.notifyDataSetChanged();
	}

	public void postError() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
}
