/*
 * Holds the look values, and build() wraps them together with a listener in a PressableSpan. The
 * span keeps a reference to the builder and reads its fields each time it draws, so later changes
 * to a builder also change spans it has already built.
 */
package io.talvilia.client.view.spannablestream.style;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import io.talvilia.client.view.spannablestream.listener.SpannableClickListener;

/**
 * Look of a clickable span: text colour, typeface style, background and background while pressed.
 */
public class SpannableStyleBuilder {
    /**
     * The colours start at 0, which as an ARGB int is fully transparent.
     */
    private int foreground;
    private int style = Typeface.NORMAL;
    private int background;
    private int pressedBackground;

    public static SpannableStyleBuilder create() {
        return new SpannableStyleBuilder();
    }

    /**
     * The resource is resolved to a colour here; the context is not kept.
     */
    public SpannableStyleBuilder foreground(Context context, int colorRes) {
        foreground = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public SpannableStyleBuilder style(int style) {
        this.style = style;
        return this;
    }

    /**
     * Unlike foreground and pressedBackground, this takes a colour int rather than a resource id.
     */
    public SpannableStyleBuilder background(int color) {
        background = color;
        return this;
    }

    public SpannableStyleBuilder pressedBackground(Context context, int colorRes) {
        pressedBackground = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public PressableSpan build(SpannableClickListener listener) {
        return new PressableSpan(this, listener);
    }

    /**
     * Clickable span drawn in the builder's look; TextViewWithClick sets pressed while touched.
     */
    public static class PressableSpan extends ClickableSpan {
        private final SpannableStyleBuilder look;
        private final SpannableClickListener listener;
        /**
         * Written by TextViewWithClick while the span is touched, and read on the next draw.
         */
        public boolean pressed;

        PressableSpan(SpannableStyleBuilder look, SpannableClickListener listener) {
            this.look = look;
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(look.foreground);
            // The TextPaint's bgColor fills behind the span's text; a value of 0 paints nothing.
            ds.bgColor = pressed ? look.pressedBackground : look.background;
            // Deriving from the current typeface keeps the font family and changes only the style.
            ds.setTypeface(Typeface.create(ds.getTypeface(), look.style));
            // Clears the underline that ClickableSpan's default drawing would add.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            CharSequence text = "";
            if (widget instanceof TextView && ((TextView) widget).getText() instanceof Spanned) {
                Spanned spanned = (Spanned) ((TextView) widget).getText();
                // Reports the text this span covers in the widget. When the widget is not a
                // TextView holding spanned text, the listener gets an empty string.
                text = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this));
            }
            listener.onSpannableItemClick(widget, text);
        }
    }
}
