// Replacement for the iApp runtime's image view wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class tx extends kj<ImageView> {
	public tx(View view) {
		super(view);
	}

	/** Shows a drawable resource id, or loads an image address. */
	public void tx(Object image) {
		show(st, image);
	}

	static void show(ImageView v, Object image) {
		if (image instanceof Number) v.setImageResource(((Number) image).intValue());
		else if (image == null) v.setImageDrawable(null);
		else Glide.with(v.getContext()).load(String.valueOf(image)).into(v);
	}
}
