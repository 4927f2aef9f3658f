package io.talvilia.client.base;

/**
 * Forwards a tap on the title's left icon to the activity's left-click handler.
 */
class ActivityTitleLeftIconListener extends ActivityTitleLeftClickListener {
    /**
     * Behaves exactly as ActivityTitleLeftClickListener built with the same activity.
     */
    ActivityTitleLeftIconListener(BaseCompatActivity activity) {
        super(activity);
    }
}
