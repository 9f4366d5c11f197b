/*
 * Draws the page dots of a ViewFlow: setPosition stores the shown page and the page count and
 * invalidates, and onDraw then lays out the whole row from the view's size.
 */
package com.dortevia.poetry.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewFlow, in a centred row; the dot of the page shown is filled.
 */
public class CircleFlowIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int current;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF8B4513);
		paint.setStrokeWidth(2);
	}

	final void setPosition(int current, int count) {
		this.current = current;
		this.count = count;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 4f;
		float step = radius * 3;
		// The centres of the first and last dots are step*(count-1) apart, and that span is
		// centred. For example, width 200, height 40 and 3 dots give radius 10, step 30 and x 70,
		// so the centres fall at 70, 100 and 130.
		float x = (getWidth() - step * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
