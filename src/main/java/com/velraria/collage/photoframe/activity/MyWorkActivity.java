package com.velraria.collage.photoframe.activity;

import android.os.Bundle;

import com.velraria.collage.photoframe.common.BaseActivity;
import com.velraria.collage.view.screen.my_work.MyWorkView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The saved works, newest first, read again (away from the main thread) each time the screen
 * comes to the front.
 */
public class MyWorkActivity extends BaseActivity implements MyWorkView.Listener {

    private MyWorkView mMyWorkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyWorkView = getControllerCompositionRoot().getViewMvcFactory()
                .getMyWorkView(null, getControllerCompositionRoot().getAdapterFactory());
        setContentView(mMyWorkView.getRootView());
        setUpToolbar(mMyWorkView.getToolbar());
        mMyWorkView.registerListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMyWorkView.showProgressBar();
        final File worksFolder = getWorksFolder();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = readWorks(worksFolder);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paths.isEmpty()) {
                            mMyWorkView.bindEmptyItem();
                        } else {
                            mMyWorkView.bindMyWorks(paths);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The paths of the saved works, newest first.
     */
    private static List<String> readWorks(File worksFolder) {
        File[] works = worksFolder.listFiles();
        List<String> paths = new ArrayList<>();
        if (works == null) return paths;
        Arrays.sort(works, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                return Long.compare(second.lastModified(), first.lastModified());
            }
        });
        for (File work : works) {
            paths.add(work.getPath());
        }
        return paths;
    }

    @Override
    public void onWorkItemClicked(String imagePath) {
        ShareActivity.start(this, imagePath, true);
    }
}
