package io.talvilia.client.view.spannablestream.listener;

import android.view.View;

/**
 * Told when a clickable span is tapped, with the span's text.
 */
public interface SpannableClickListener {
    /**
     * text is empty when the view is not a TextView showing spanned text.
     */
    void onSpannableItemClick(View v, CharSequence text);
}
