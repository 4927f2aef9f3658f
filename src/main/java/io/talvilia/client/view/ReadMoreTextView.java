package io.talvilia.client.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that shows the first lines of a long text and expands or collapses when tapped.
 */
public class ReadMoreTextView extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        // While collapsed, the end of the third line shows an ellipsis.
        setEllipsize(TextUtils.TruncateAt.END);
        // The view is its own click listener; setting another listener ends the toggling.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Integer.MAX_VALUE removes the line cap.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
