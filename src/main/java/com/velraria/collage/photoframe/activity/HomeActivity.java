package com.velraria.collage.photoframe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.velraria.collage.R;
import com.velraria.collage.photoframe.common.BaseActivity;
import com.velraria.collage.view.dialog.ExitDialog;
import com.velraria.collage.view.screen.home.HomeView;

/**
 * The launcher: the home screen's two buttons, its menu, and the question on leaving.
 */
public class HomeActivity extends BaseActivity implements HomeView.Listener, ExitDialog.Listener {

    private HomeView mHomeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeView = getControllerCompositionRoot().getViewMvcFactory().getHomeView(null);
        setContentView(mHomeView.getRootView());
        setSupportActionBar(mHomeView.getToolbar());
        mHomeView.registerListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuMoreApps) {
            onMoreAppsMenuClicked();
        } else if (id == R.id.menuRateUs) {
            onRateUsMenuClicked();
        } else if (id == R.id.menuPrivacy) {
            onPrivacyMenuClicked();
        } else if (id == R.id.menuShare) {
            onShareMenuClicked();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBrowseFrameMenuClicked() {
        startActivity(new Intent(this, BrowseFrameActivity.class));
    }

    @Override
    public void onMyWorksMenuClicked() {
        startActivity(new Intent(this, MyWorkActivity.class));
    }

    @Override
    public void onMoreAppsMenuClicked() {
        openPage(getString(R.string.more_apps_url));
    }

    @Override
    public void onRateUsMenuClicked() {
        openPage(getStoreUrl());
    }

    @Override
    public void onPrivacyMenuClicked() {
        openPage(getString(R.string.privacy_url));
    }

    @Override
    public void onShareMenuClicked() {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text, getStoreUrl()));
        startActivity(Intent.createChooser(intent, getString(R.string.share_app)));
    }

    private String getStoreUrl() {
        return getString(R.string.app_store_url, getPackageName());
    }

    private void openPage(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onBackPressed() {
        getControllerCompositionRoot().getDialogFactory().getExitDialog(this).show();
    }

    @Override
    public void onExitConfirmed() {
        finish();
    }
}
