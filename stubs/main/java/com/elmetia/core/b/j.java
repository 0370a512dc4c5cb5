// Stand-in for the SDK's paged list controller: pages from 1, a load-more footer.
package com.elmetia.core.b;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.elmetia.core.u;

public abstract class j extends c {
	private int pg = 1;
	private long qt;
	private boolean mr;
	private w ft;

	public j(Context context, Intent intent) {
		super(context, intent);
	}

	/** Loads page B(). */
	protected abstract void h();

	protected abstract ListView j();

	/** Texts shown when the list is empty. */
	protected abstract int[] f();

	/** Refresh hook; the subclass reloads. */
	public void i() {
	}

	/** Adds the footer: a tap loads the next page while there is one. */
	protected void a(ListView l) {
		ft = new w(l.getContext());
		ft.setOnClickListener(v -> {
			if (mr) {
				mr = false;
				ft.setText("...");
				h();
			}
		});
		l.addFooterView(ft);
	}

	/** Back to the first page. */
	protected void D() {
		pg = 1;
		qt = 0;
		mr = false;
		ft.setText("...");
	}

	protected int B() {
		return pg;
	}

	/** Time of the first page's reply, sent with the later pages. */
	protected long C() {
		return qt;
	}

	protected boolean b(int page) {
		return page == 1;
	}

	/** Failed: the footer offers the same page again. */
	protected void x() {
		mr = true;
	}

	/** After a reply: moves to the next page and sets the footer text. */
	protected void a(com.elmetia.p.u m, boolean failed, int size) {
		if (!failed) {
			if (b(pg)) qt = m.b;
			mr = m.b().size() >= size;
			pg++;
		}
		int[] e = f();
		Context x = r();
		ft.m = mr ? "+" : u.a(j()).getCount() > 0 ? "" : x.getString(e[0]) + "\n" + x.getString(e[1]);
	}

	public w v() {
		return ft;
	}

	/** Reload from the first page. */
	protected void l() {
		D();
		h();
	}
}
