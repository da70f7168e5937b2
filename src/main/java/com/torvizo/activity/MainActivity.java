/*
 * Home screen that pages through exercise groups four at a time inside a two-child ViewSwitcher.
 * onCreate loads the groups from an asset list, adds a page-indicator dot for each page when there
 * are more than four groups, and builds the first page. showNext builds pages on demand into pages
 * and swaps them into the switcher's hidden slot; showPrevious and a later showNext reuse built
 * pages. pageIndex is the one-based number of the page shown, and builtPages is how many pages
 * exist. Clicks handle the two suggestion buttons, the back dialog and a package download to
 * external storage.
 */
package com.torvizo.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.torvizo.lowfat.R;
import com.torvizo.media.GroupItem;
import com.torvizo.ui.PopupDialog;
import com.torvizo.ui.VideoGroupView;
import com.torvizo.util.DimenUtil;
import com.torvizo.util.DownloadDialogController;
import com.torvizo.util.PicDescLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends StatisticsActivity implements
		View.OnClickListener {

	private PopupDialog backDialog;
	private Dialog suggestDialog;
	private LinearLayout pointContainer;
	private List groups;
	/**
	 * One-based number of the shown page; buildPage also reads it as the count of pages built so
	 * far.
	 */
	private int pageIndex = 0;
	private int builtPages = 0;

	private String nameAt(int i) {
		return ((GroupItem) groups.get(i)).getName();
	}

	private ViewSwitcher viewSwitcher;
	private VideoGroupView currentPage;
	/**
	 * Counts the views added to the switcher; once it reaches 2, each new page replaces child 0,
	 * so the switcher never holds more than two children.
	 */
	private int shownPages = 1;

	private void makeFocusable(View v) {
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
	}

	/**
	 * True when at least one activity matches; any exception from the query yields false.
	 */
	private boolean isIntentResolvable(Intent i) {
		boolean result=false;
		try {
			result = getPackageManager().queryIntentActivities(i, 0).size() > 0;
			
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * The stream is closed by try-with-resources; on failure null is returned and the slot's
	 * background stays empty.
	 */
	private Drawable loadIcon(int i) {
		String name = ((GroupItem) groups.get(i)).getIconPath();
		Drawable d = null;
		try (InputStream icon = getAssets().open(name)) {
			d = Drawable.createFromStream(icon, name);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * The page count rounds up: 10 groups give 2 full pages plus 1, so 3 dots. With four or fewer
	 * groups, no dots are added.
	 */
	private void addPointIndicators() {
		if (groups.size() > 4) {
			int pageNum = groups.size() / 4;
			if (groups.size() % 4 > 0) {
				pageNum += 1;
			}
			for (int i = 0; i < pageNum; i++) {
				ImageView iv = new ImageView(this);
				iv.setPadding(5, 0, 5, 0);
				iv.setImageResource(R.drawable.select_point);
				pointContainer.addView(iv);
			}
		}
	}

	private List pages;
	private int pageStart;

	/**
	 * Starts at groups index pageIndex*4, fills up to four slots and hides the unused ones, then
	 * raises pageIndex and builtPages and appends the page to pages. For example, with 6 groups
	 * and pageIndex 1, pageStart is 4 and the remainder of 2 hides slots 3 and 4. Once pageStart
	 * is past the end, it returns null and changes nothing.
	 */
	@SuppressLint("NewApi")
	private VideoGroupView buildPage() {
		pageStart = pageIndex * 4;
		if (pageStart >= groups.size()) {
			return null;
		}
		VideoGroupView page = new VideoGroupView(this);
		if (groups.size() - pageStart < 4) {

			switch (groups.size() - pageStart) {
			case 1:
				page.item2.setVisibility(View.INVISIBLE);
				page.item3.setVisibility(View.INVISIBLE);
				page.item4.setVisibility(View.INVISIBLE);
				page.picture1.setBackground(loadIcon(pageStart));
				page.description1.setText(nameAt(pageStart));
				break;
			case 2:
				page.item3.setVisibility(View.INVISIBLE);
				page.item4.setVisibility(View.INVISIBLE);
				page.picture1.setBackground(loadIcon(pageStart));
				page.description1.setText(nameAt(pageStart));
				page.picture2.setBackground(loadIcon(pageStart + 1));

				page.description2.setText(nameAt(pageStart + 1));

				break;
			case 3:
				page.item4.setVisibility(View.INVISIBLE);
				page.picture1.setBackground(loadIcon(pageStart));
				page.description1.setText(nameAt(pageStart));
				page.picture2.setBackground(loadIcon(pageStart + 1));
				page.description2.setText(nameAt(pageStart + 1));
				page.picture3.setBackground(loadIcon(pageStart + 2));
				page.description3.setText(nameAt(pageStart + 2));
				break;
			default:
				break;
			}

			// pageIndex is raised before the dots are updated, so the new page's dot (pageIndex -
			// 1) is the one enabled.
			pageIndex += 1;
			updatePointIndicators();
			this.builtPages = pageIndex;
			pages.add(page);
			return page;
		} else {
			page.picture1.setBackground(loadIcon(pageStart));
			page.description1.setText(nameAt(pageStart));
			page.picture2.setBackground(loadIcon(pageStart + 1));
			page.description2.setText(nameAt(pageStart + 1));
			page.picture3.setBackground(loadIcon(pageStart + 2));
			page.description3.setText(nameAt(pageStart + 2));
			page.picture4.setBackground(loadIcon(pageStart + 3));
			page.description4.setText(nameAt(pageStart + 3));
			pageIndex++;
			updatePointIndicators();
			this.builtPages = pageIndex;
			pages.add(page);
			return page;
		}
	}

	private void initViews() {
		pages = new ArrayList();
		viewSwitcher = (ViewSwitcher) findViewById(R.id.vs_changegroup);
		findViewById(R.id.btn_main_suggest2).setOnClickListener(this);
		findViewById(R.id.btn_main_suggest1).setOnClickListener(this);
		pointContainer = (LinearLayout) findViewById(R.id.ll_main_point);
		versionText = (TextView) findViewById(R.id.tv_main_version);
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			versionText.setText("版本号：" + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only dot pageIndex - 1, the shown page, stays enabled.
	 */
	private void updatePointIndicators() {

		for (int i = 0; i < pointContainer.getChildCount(); i++) {
			ImageView temp = (ImageView) pointContainer.getChildAt(i);
			temp.setEnabled(false);
			if (i == pageIndex - 1) {
				temp.setEnabled(true);
			}
		}
	}

	/**
	 * The switcher holds only two pages, so a built page it no longer holds goes back into the
	 * slot that is not shown before the switcher flips to it.
	 */
	private void placeHidden(VideoGroupView page) {
		if (viewSwitcher.indexOfChild(page.view) < 0) {
			// With child 0 displayed, the hidden slot is 1, and the other way round.
			int hidden = 1 - viewSwitcher.getDisplayedChild();
			viewSwitcher.removeViewAt(hidden);
			viewSwitcher.addView(page.view, hidden);
		}
	}

	/**
	 * Acts only past the first page: pages[pageIndex - 2] is the previous page, and after the
	 * decrement, focus goes to the fourth slot of the page now shown.
	 */
	public void showPrevious() {
		viewSwitcher.setOutAnimation(this, R.anim.slide_out_right);
		viewSwitcher.setInAnimation(this, R.anim.slide_in_left);
		if (pageIndex > 1) {
			placeHidden((VideoGroupView) pages.get(pageIndex - 2));
			viewSwitcher.showPrevious();
			pageIndex--;
			makeFocusable(((VideoGroupView) pages.get(pageIndex - 1)).item4);
			((VideoGroupView) pages.get(pageIndex - 1)).item4.requestFocus();
			updatePointIndicators();
		}
		return;
	}

	public void showNext() {
		viewSwitcher.setOutAnimation(this, R.anim.slide_out_left);
		viewSwitcher.setInAnimation(this, R.anim.slide_in_right);
		// At the newest built page, moving on builds another; past the last group buildPage
		// returns null and nothing changes. Otherwise it shows the next page already built.
		if (pageIndex == builtPages) {
			currentPage = this.buildPage();
			if (currentPage != null) {
				if (shownPages >= 2) {
					viewSwitcher.removeViewAt(0);
				}
				viewSwitcher.addView(currentPage.view);
				shownPages++;
				viewSwitcher.showNext();
			}
		} else {
			// pageIndex is one-based, so this index is the page after the one shown.
			placeHidden((VideoGroupView) pages.get(pageIndex));
			viewSwitcher.showNext();
			pageIndex++;
			updatePointIndicators();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 200 marks the return from the app launched by the first suggestion button.
		if (requestCode == 200) {
			if (suggestDialog != null && suggestDialog.isShowing()) {
				suggestDialog.dismiss();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A new dialog is built on each press; its two buttons reach onClick, where one dismisses
	 * backDialog and the other finishes.
	 */
	@Override
	public void onBackPressed() {
		View contentView = View.inflate(this, R.layout.backdialog, null);
		contentView.findViewById(R.id.btn_closedia).setOnClickListener(this);
		contentView.findViewById(R.id.btn_finish).setOnClickListener(this);
		backDialog = new PopupDialog(this, contentView);
		backDialog.show();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_main_suggest1:
			com.umeng.analytics.MobclickAgent.onEvent(this, "RecommendApp");
			 intent = getPackageManager().getLaunchIntentForPackage(
					"com.lovesport.collection");
			if (isIntentResolvable(intent)) {
				startActivityForResult(intent, 200);
				com.umeng.analytics.MobclickAgent.onEvent(this, "RecommendApp_GoIn");
			} else {
				// When nothing resolves, a 600 by 420 dp dialog offers a download, with its
				// progress text hidden at first.
				suggestDialog = new Dialog(this, R.style.dialog);
				View dialogContent = View.inflate(this,
						R.layout.suggetst1dialog, null);
				dialogContent.findViewById(R.id.btn_testnow)
						.setOnClickListener(this);
				progressText = (TextView) dialogContent
						.findViewById(R.id.tv_suggest1dialog_progress);
				suggestDialog
						.setContentView(
								dialogContent,
								new LinearLayout.LayoutParams(DimenUtil.dipToPx(this, 600.0F), DimenUtil
										.dipToPx(this, 420.0F)));
				progressText.setVisibility(View.INVISIBLE);
				suggestDialog.show();
			}
			break;
		case R.id.btn_main_suggest2:
			com.umeng.analytics.MobclickAgent.onEvent(this, "RecommendProduct");
			new PopupDialog(this, View.inflate(this,
					R.layout.suggetst2dialog, null)).show();
			break;
		case R.id.btn_closedia:
			backDialog.dismiss();
			break;
		case R.id.btn_finish:
			finish();
			break;
		case R.id.btn_testnow:
			try {
	            // Storage that is not mounted for writing (unmounted, removed, shared or read-only)
	            // is rejected here.
	            if (!Environment.MEDIA_MOUNTED.equals(Environment
	                    .getExternalStorageState())) {
	                Toast.makeText(this, "请确保有外置存储后再进行安装", Toast.LENGTH_SHORT)
	                        .show();
	                return;
	            }
	            String path = Environment.getExternalStorageDirectory().getPath();
	            // The recommend.url system property overrides the default download address.
	            String url = System.getProperty("recommend.url", "https://download.example/apk/recommend.apk");
	            // Uses the suggestDialog and progressText from the latest first-suggestion click.
	            DownloadDialogController.with(suggestDialog, progressText)
	            .startDownload(url,
	                        path, MainActivity.this);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
			break;
		default:
			break;
		}
	}

	private TextView progressText;

	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		com.umeng.update.c.a(false);
		com.umeng.update.c.a(this);
		initViews();
		try {
			groups = PicDescLoader.loadPicDescList(this,
					"vsitem.json");
		} catch (Exception e) {
			e.printStackTrace();
		}
		addPointIndicators();
		// Built with pageIndex 0, which leaves pageIndex and builtPages at 1.
		VideoGroupView v = buildPage();

		viewSwitcher.addView(v.view);
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
		// Killing the process ends every other component still running in it.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
