// Replacement for the iApp runtime's web view wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class llq extends kj<WebView> {
	public llq(View view) {
		super(view);
	}

	/** Sets the page up for ordinary sites (JavaScript, DOM storage, page-wide view); clients stay as set. */
	public void csh() {
		WebSettings s = st.getSettings();
		s.setJavaScriptEnabled(true);
		s.setDomStorageEnabled(true);
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);
	}

	/** Loads the address (nothing for null). */
	public void zrwz(Object url) {
		if (url != null) st.loadUrl(String.valueOf(url));
	}

	/** The current address. */
	public String wz() {
		return st.getUrl();
	}

	/** The current page title. */
	public String bt() {
		return st.getTitle();
	}

	/** Whether there is a page to go back to. */
	public boolean kht() {
		return st.canGoBack();
	}

	/** Goes n steps back (negative) or forward. */
	public void kzqjht(int n) {
		st.goBackOrForward(n);
	}
}
