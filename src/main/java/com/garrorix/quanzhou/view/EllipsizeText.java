/*
 * A TextView that trims its own text to maxLines and appends "..." itself, measuring candidate
 * strings with StaticLayout at draw time. onTextChanged stores each externally set text as the
 * original and marks it dirty, and setMaxLines also marks it dirty. onDraw then cuts and rewrites
 * the text once per change. Its own setText runs with ignoreTextChange set, so the shortened
 * string is not taken as new original text.
 */
package com.garrorix.quanzhou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizeText extends TextView {
	private String originalText;
	private boolean needsEllipsize;
	private boolean ignoreTextChange;

	private float spacingMult = 1.0f;
	private float spacingAdd = 0.0f;

	/**
	 * With -1, onDraw skips trimming and only resyncs the displayed text with originalText.
	 */
	private int maxLines = -1;
	private boolean ellipsized;

	public EllipsizeText(Context context) {
		super(context);
	}

	public EllipsizeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.spacingMult = getLineSpacingMultiplier();
		this.spacingAdd = getLineSpacingExtra();
		this.maxLines = getMaxLines();
	}

	public EllipsizeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.spacingMult = getLineSpacingMultiplier();
		this.spacingAdd = getLineSpacingExtra();
		this.maxLines = getMaxLines();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (needsEllipsize) {
			// Platform ellipsizing is switched off so it cannot add a second ellipsis on top of
			// the manual one.
			super.setEllipsize(null);
			int maxLines = this.maxLines;
			String text = this.originalText;
			String out = this.originalText;
			boolean changed = false;
			Layout layout;
			if (maxLines != -1) {
				layout = createLayout(text);
				if (layout.getLineCount() > maxLines) {
					// Cuts at the end of the last allowed line, e.g. with maxLines 2 it keeps text
					// up to getLineEnd(1); appending "..." can push that onto a third line, so the
					// loop below trims further.
					out = this.originalText.substring(0,
							layout.getLineEnd(maxLines - 1)).trim();
					text = out + "...";
					// Repeatedly remove characters until it fits within
					// maxLines
					int index = out.length();
					// Drops one character per pass until the text plus "..." fits; each pass
					// builds a new StaticLayout, so cost grows with how much must be removed.
					while (createLayout(text).getLineCount() > maxLines
							&& index != -1) {
						index--;
						out = out.substring(0, index);
						text = out + "...";
					}
					text = out.substring(0, index) + "...";
					changed = true;
				}
			}

			// Skips setText when the computed text already matches what is shown, which avoids a
			// redundant relayout.
			if (!text.equals(getText())) {
				// Only make changes to the text while ignoring onTextChanged
				ignoreTextChange = true;
				try {
					this.setText(text);
					this.invalidate();
				} finally {
					ignoreTextChange = false;
				}
			}

			// Cleared so later draws skip all measuring until the text or maxLines change again.
			needsEllipsize = false;
			if (changed != ellipsized) {
				ellipsized = changed;
			}
		}

		super.onDraw(canvas);
	}

	/**
	 * Uses the view's paint, content width and line spacing, so the line counts match what will
	 * actually be drawn.
	 */
	private Layout createLayout(String text) {
		return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft()
				- getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, spacingMult,
				spacingAdd, false);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (!ignoreTextChange) {
			originalText = text.toString();
			needsEllipsize = true;
		}
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		// Stored so that createLayout measures with the spacing the view draws with.
		this.spacingAdd = add;
		this.spacingMult = mult;
		super.setLineSpacing(add, mult);
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		this.maxLines = maxlines;
		needsEllipsize = true;
	}
}
