package com.dortevia.poetry.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows one item of its adapter at a time. A horizontal swipe turns to the next item (right to
 * left) or the previous one, wrapping round; every turn is shown on the indicator and told to the
 * listener.
 */
public class ViewFlow extends FrameLayout {

	private Adapter adapter;
	private int current;
	private CircleFlowIndicator indicator;
	private OnPageSelectedListener listener;
	private final int swipeDistance;
	private float downX;
	private float downY;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		swipeDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		setSelection(0);
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
	}

	public void setOnPageChangeListener(OnPageSelectedListener listener) {
		this.listener = listener;
	}

	public void setSelection(int position) {
		removeAllViews();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count == 0) {
			return;
		}
		current = position;
		addView(adapter.getView(position, null, this));
		if (indicator != null) {
			indicator.setPosition(position, count);
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	/**
	 * Watches every touch before the item gets it; a swipe turns the page and cancels the touch
	 * for the item, so that it is not taken as a tap.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP && adapter != null
				&& adapter.getCount() > 0) {
			float dx = event.getX() - downX;
			if (Math.abs(dx) > swipeDistance && Math.abs(dx) > Math.abs(event.getY() - downY)) {
				int count = adapter.getCount();
				setSelection((current + (dx < 0 ? 1 : count - 1)) % count);
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		super.dispatchTouchEvent(event);
		return true;
	}
}
