package com.velraria.collage.photoframe.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    private ControllerCompositionRoot mControllerCompositionRoot;

    /**
     * Created on first call and then reused, so every caller in this activity shares one
     * composition root.
     */
    public ControllerCompositionRoot getControllerCompositionRoot() {
        if (mControllerCompositionRoot == null) {
            mControllerCompositionRoot = new ControllerCompositionRoot(this);
        }

        return mControllerCompositionRoot;
    }

    public final Context getContext() {
        return this;
    }
}
