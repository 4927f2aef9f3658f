package io.talvilia.client.base;

/**
 * Forwards a tap on the main title's left icon to the activity's left-click handler.
 */
class ActivityMainTitleLeftListener extends ActivityTitleLeftClickListener {
    /**
     * Behaves exactly as ActivityTitleLeftClickListener built with the same activity.
     */
    ActivityMainTitleLeftListener(BaseCompatActivity activity) {
        super(activity);
    }
}
