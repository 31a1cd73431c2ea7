// Stand-in for the wheel widget library (no registry serves it): the items a wheel shows. Each
// item is a Drawable with its bounds set to the size it is drawn at.
package kankan.wheel.widget;

public interface WheelViewAdapter {
	int getItemsCount();

	/**
	 * A Drawable here; the library's adapter returns a View.
	 */
	Object getItem(int index);
}
