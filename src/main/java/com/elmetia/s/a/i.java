/*
 * Shows a paged list of topics for the ah passed as "model" and keeps it current. Setup finds the
 * ListView and installs an empty adapter. It then calls R(), which requests a page of 10 for
 * c.e_2. Its callback turns each row into an an item and, depending on b(curPage), either replaces
 * the adapter or appends to it. When the intent's is_myprofile flag is set, each reply's timestamp
 * is saved in shared preferences. The next conversion reads it back as the last query time for
 * every item.
 */
package com.elmetia.s.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.kryptanium.net.KTNetRequest;
import com.kryptanium.net.KTNetRequestListener;
import com.elmetia.core.b.j;
import com.elmetia.core.b.k;
import com.elmetia.core.b.s;
import com.elmetia.core.b.t;
import com.elmetia.core.b_2;
import com.elmetia.core.u;
import com.elmetia.core.v;
import com.elmetia.k.an;
import com.elmetia.p.ah;
import com.elmetia.p.ai;
import com.elmetia.p.o;

import java.util.ArrayList;
import java.util.HashMap;

public class i extends j implements k {
    ArrayList<v> a_7;
    private ListView b_6;
    private ah c;
    /**
     * When true, R() skips s() before the request and the callback skips t(), so neither runs for
     * that round; i() sets it and the callback clears it.
     */
    private boolean e;
    /**
     * Copy of the intent extra is_myprofile, false when absent; it enables the saved timestamp,
     * the extra step in b(Context) and the second title id in f().
     */
    private boolean d;

    public i(Context context, Intent intent, HashMap<String, Object> params) {
        super(context, intent);
        // params must hold an ah under "model"; its e_2 goes into every page request and ends the
        // preference key written in the callback.
        c = (ah) params.get("model");
        d = intent.getBooleanExtra("is_myprofile", false);
        // Registers for "kt.deletedtopic"; a(notification) calls l() when it arrives.
        com.kryptanium.d.b.a(this, "kt.deletedtopic");
    }

    @Override
    protected void a(Context context, View contentView) {
        super.a(context, contentView);
        k();
        F();
        G();
    }

    @Override
    protected int b() {
        return com.elmetia.v.a.h.bx;
    }

    @Override
    public void e(Context context) {
        super.e(context);
    }

    @Override
    public void b(Context context) {
        b_6 = null;
        c = null;
        a_7 = null;
        // Only when is_myprofile was set does teardown call com.elmetia.core.i.a(8, false) and set
        // the static h.a_7.
        if (d) {
            com.elmetia.core.i.a(8, false);
            h.a_7 = true;
        }
        super.b(context);
    }

    @Override
    protected View a(Context context) {
        s.a options = new s.a();
        options.a_4 = true;
        options.h = b_2.a().getString(com.elmetia.v.a.k.gu);
        View view = s.a(b_2.a(), this, options);
        return view;
    }

    private void k() {
        b_6 = (ListView) K().findViewById(com.elmetia.v.a.f.hj);
    }

    private void F() {
    }

    private void G() {
        // The adapter must be on b_6 before R() runs, because a later page reaches it through
        // u.a(b_6) and appends to it.
        H();
        a(b_6);
        Activity activity = (Activity) r();
        D();
        R();
    }

    private void H() {
        u adapter = new u(r(), b_6, null);
        b_6.setAdapter(adapter);
    }

    private void R() {
        final int curPage = B();
        long queryTime = C();
        // s() here is paired with t() in the callback; both are skipped for a refresh started by
        // i().
        if (!e) {
            s();
        }

        // Page size is 10 here and again in a(model, !success, 10), so the two must change
        // together; curPage and queryTime are taken from B() and C() at call time.
        int requestId = com.elmetia.e.a.a.a(c.e_2, curPage, 10, queryTime, new KTNetRequestListener() {
            @Override
            public void onNetRequestComplete(KTNetRequest request, boolean success, Object data, Object error) {
                com.elmetia.p.u model = null;
                if (i.this.e) {
                    i.this.e = false;
                } else {
                    i.this.t();
                }
                if (success) {
                    model = (com.elmetia.p.u) data;
                    ArrayList<com.elmetia.p.v> datas = model.b();
                    i.this.a(i.this.a(datas), curPage);

                    if (i.this.d) {
                        SharedPreferences.Editor editor = com.kryptanium.util.f.b(i.this.r());
                        // a(datas) reads this back using com.elmetia.m.b.a().e_2, so the lookup
                        // only finds the value when that id and c.e_2 name the same user.
                        String key = "kt_query_user_topics" + i.this.c.e_2;
                        // Stored only after this reply's rows were converted at the line above, so
                        // those items still see the earlier saved value; the new model.b applies
                        // from the next reply on.
                        editor.putLong(key, model.b);
                        com.kryptanium.util.f.a(editor);
                    }

                    if (i.this.b(curPage)) {

                    }

                    i.this.f_();
                } else {
                    t.a(error);
                    i.this.x();
                }
                // Runs on both outcomes; on failure model stays null and the second argument is
                // true.
                i.this.a(model, !success, 10);
                i.this.v().a();
            }

        });
        a(requestId);
    }

    @Override
    protected void h() {
        R();
    }

    /**
     * A null list yields an empty result. lastQueryTime stays 0 unless is_myprofile is set and a
     * value was saved. Each row must be an ai or the cast throws ClassCastException.
     */
    private ArrayList<v> a(ArrayList<com.elmetia.p.v> datas) {
        int topicSize = (datas == null) ? 0 : datas.size();
        ArrayList<v> list = new ArrayList<v>();
        long lastQueryTime = 0;
        if (d) {
            SharedPreferences pref = com.kryptanium.util.f.a(r());
            String kKeyLastTopic = "kt_query_user_topics" + com.elmetia.m.b.a().e_2;
            lastQueryTime = pref.getLong(kKeyLastTopic, 0);
        }
        for (int i = 0; i < topicSize; i++) {
            ai model = (ai) datas.get(i);
            an item = new an(model, this, lastQueryTime, d);
            list.add(item);
        }

        return list;
    }

    /**
     * When b(curPage) holds, a null or empty list first gets b() and c() on any existing adapter,
     * and in every case a new adapter over list replaces it. Otherwise the adapter from u.a(b_6)
     * receives list through a(list), then c().
     */
    private void a(ArrayList<v> list, int curPage) {
        if (b(curPage)) {
            if (list == null || list.size() == 0) {
                u adapter = u.a(b_6);
                if (adapter != null) {
                    adapter.b();
                    adapter.c();
                }
            }
            u adapter = new u(r(), b_6, list);
            b_6.setAdapter(adapter);
        } else {
            u adapter = u.a(b_6);
            adapter.a(list);
            adapter.c();
        }
    }

    @Override
    protected void a(com.kryptanium.d.a notification) {
        if (notification.a("kt.deletedtopic")) {
            l();
        }
    }

    @Override
    public int[] a() {
        return null;
    }

    @Override
    public void i() {
        super.i();
        // Set before R() so this round skips the s()/t() pair; D() runs before the request, as in
        // G().
        e = true;
        D();
        R();
    }

    @Override
    public void a(View v) {
    }

    /**
     * Action 1 opens a com.elmetia.e.b.j controller with info as its "model". Action 2 needs info
     * to be a String, wraps it in an o and hands it to t.a with image_isPreview set. Other actions
     * do nothing.
     */
    @Override
    public void a(v item, int action, Object info) {
        switch (action) {
            case 1: {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("model", info);
                com.elmetia.e.b.j controller = new com.elmetia.e.b.j(b_2.a(), new Intent(), params);
                a(b_2.a(), controller);
            }
                break;
            case 2: {
                o model = new o();
                model.a = (String) info;
                Intent intent = new Intent();
                HashMap<String, Object> params = new HashMap<String, Object>();
                intent.putExtra("image_isPreview", true);
                params.put("image_single_url", model);
                t.a(intent, params, this);
            }
                break;
        }
    }

    @Override
    public int[] d() {
        return new int[]{com.elmetia.v.a.f.hj};
    }

    @Override
    protected ListView j() {
        return b_6;
    }

    @Override
    protected int[] f() {
        int[] ids = new int[]{com.elmetia.v.a.k.dE, 0};
        // The first id is always dE; the second is dq when is_myprofile is set and gL otherwise.
        ids[1] = d ? com.elmetia.v.a.k.dq : com.elmetia.v.a.k.gL;
        return ids;
    }
}
