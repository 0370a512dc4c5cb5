// Stand-in for the SDK's list adapter over items v.
package com.elmetia.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class u extends BaseAdapter {
	private final Context x;
	private final ArrayList<v> l = new ArrayList<>();

	public u(Context c, ListView lv, ArrayList<v> items) {
		x = c;
		if (items != null) l.addAll(items);
	}

	/** The adapter set on lv, or null. */
	public static u a(ListView lv) {
		ListAdapter a = lv.getAdapter();
		if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		return (u) a;
	}

	public void b() {
		l.clear();
	}

	public void c() {
		notifyDataSetChanged();
	}

	public void a(ArrayList<v> items) {
		l.addAll(items);
	}

	public int getCount() {
		return l.size();
	}

	public Object getItem(int p) {
		return l.get(p);
	}

	public long getItemId(int p) {
		return p;
	}

	public View getView(int p, View cv, ViewGroup g) {
		return l.get(p).a(x);
	}
}
