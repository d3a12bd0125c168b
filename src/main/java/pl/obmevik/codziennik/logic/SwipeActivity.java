/*
 * Detects horizontal flings on a whole Activity. onCreate builds a GestureDetector from the
 * system's touch settings, and dispatchTouchEvent shows it every event before the views do.
 * Subclasses supply previous and next, which run on the UI thread from inside event dispatch.
 */
package pl.obmevik.codziennik.logic;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * An Activity whose horizontal flings, anywhere on it and over the lists in it too, call
 * previous() and next(), by the same rule as Home's page.
 */
public abstract class SwipeActivity extends Activity {
	private GestureDetector gestureDetector;

	protected abstract void previous();

	protected abstract void next();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewConfiguration vc = ViewConfiguration.get(this);
		// Minimum horizontal travel is the paging slop, the vertical limit is the maximum fling
		// velocity's value, and the speed floor is the minimum fling velocity, all scaled for the
		// screen.
		final int swipeMinDistance = vc.getScaledPagingTouchSlop();
		final int swipeMaxOffPath = vc.getScaledMaximumFlingVelocity();
		final int swipeThresholdVelocity = vc.getScaledMinimumFlingVelocity();
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// e1 can be null when the down event was not seen; too much vertical drift or too
				// slow a horizontal speed also rejects the fling.
				if (e1 == null || Math.abs(e1.getY() - e2.getY()) > swipeMaxOffPath
						|| Math.abs(velocityX) <= swipeThresholdVelocity) {
					return false;
				}
				// A right-to-left fling goes to the next entry, the opposite way to the previous.
				if (e1.getX() - e2.getX() > swipeMinDistance) {
					next();
					return true;
				} else if (e2.getX() - e1.getX() > swipeMinDistance) {
					previous();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Fed before dispatch, so flings register even over lists that consume the touches; super
		// still gets every event, so taps and scrolls work as before.
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
}
