package io.talvilia.client.base.sliding;

import android.os.Bundle;

import io.talvilia.client.base.BaseCompatActivity;

/**
 * Base of the home screen: once the screen is built, onInit starts its loading.
 */
public class BaseHomeCompatActivity extends BaseCompatActivity {
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so the subclass's views exist when onInit
        // starts loading.
        onInit();
    }

    protected void onInit() {
    }
}
