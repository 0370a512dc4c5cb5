/*
 * Shows reward items from the com.elmetia.w.a.d passed as "models" and drives one button whose
 * handling depends on com.elmetia.m.b.f(). Setup finds the views, runs h(), which calls k() when
 * f() is true, then fills the list from e_4.i_2. k() sends e_4.m with the current time. Returned
 * rewards go to com.elmetia.core.a_2.d().a only if the reply matches both. A button click either
 * posts message 0, which handleMessage turns into a call on the "closedialog" object, or starts
 * t.b with login settings. "kt.login" repeats k(); "kt.loginregister.finish" updates the button
 * and calls n().
 */
package com.elmetia.u.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kryptanium.net.KTNetRequest;
import com.kryptanium.net.KTNetRequestListener;
import com.kryptanium.util.KTLog;
import com.elmetia.core.b.s;
import com.elmetia.core.b.t;
import com.elmetia.core.b_2;
import com.elmetia.core.u;
import com.elmetia.open.KTError;
import com.elmetia.open.KTRewardItem;
import com.elmetia.p.v;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class d extends com.elmetia.g.a {
    private ListView a_6;
    private ImageView c;
    private TextView b_5;
    /**
     * From params "models"; its i_2 fills the list once at setup and its m is the code sent by
     * k().
     */
    private com.elmetia.w.a.d e_4;
    /**
     * From params "closedialog"; a() is called on it only from handleMessage for message 0.
     */
    private c.a d;

    public d(Context context, Intent intent, HashMap<String, Object> params) {
        super(context, intent);
        com.kryptanium.d.b.a(this, "kt.loginregister.finish");
        com.kryptanium.d.b.a(this, "kt.login");
        b("kt.login");
        d = (c.a) params.get("closedialog");
        e_4 = (com.elmetia.w.a.d) params.get("models");
    }

    @Override
    protected int b() {
        return com.elmetia.v.a.h.aT;
    }

    @Override
    protected void a(Context context, View contentView) {
        super.a(context, contentView);
        l();
        f_();
    }

    @Override
    protected View a(Context context) {
        s.a options = new s.a();
        // Title and a_4 depend on com.elmetia.m.b.f(), the same check used by h() and a(View).
        if (com.elmetia.m.b.f()) {
            options.h = this.r().getResources().getString(com.elmetia.v.a.k.eW);
        } else {
            options.h = this.r().getResources().getString(com.elmetia.v.a.k.cN);
            options.a_4 = true;
        }
        return s.a(context, this, options);
    }

    private void l() {
        // f() must come first: h() and a(items) use b_5, c and a_6, which stay null until it runs.
        f();
        h();
        j();
        // e_4.i_2 is passed as a raw List; every element must be a KTRewardItem or a(List) throws
        // ClassCastException.
        ArrayList<com.elmetia.core.v> items = a((List) e_4.i_2);
        a(items);
    }

    @Override
    public void e(Context context) {
        super.e(context);
    }

    @Override
    public void b(Context context) {
        a_6 = null;
        super.b(context);
    }

    public void f() {
        a_6 = (ListView) K().findViewById(com.elmetia.v.a.f.fs);
        b_5 = (TextView) K().findViewById(com.elmetia.v.a.f.fp);
        c = (ImageView) K().findViewById(com.elmetia.v.a.f.ft);
    }

    public void h() {
        if (com.elmetia.m.b.f()) {
            k();
            b_5.setText(com.elmetia.v.a.k.L);
            c.setVisibility(View.GONE);
        } else {
            b_5.setText(com.elmetia.v.a.k.cM);
            c.setVisibility(View.VISIBLE);
        }
    }

    public void j() {
    }

    /**
     * Wraps each row in a com.elmetia.k.v in order; an empty list gives an empty result and a null
     * list throws NullPointerException in the loop.
     */
    private ArrayList<com.elmetia.core.v> a(List<v> elttms) {

        ArrayList<com.elmetia.core.v> items = new ArrayList<com.elmetia.core.v>();

        for (v data : elttms) {
            com.elmetia.k.v item = new com.elmetia.k.v((KTRewardItem) data);
            items.add(item);
        }
        return items;
    }

    private void a(ArrayList<com.elmetia.core.v> uiItems) {
        // A new adapter replaces any previous one on a_6, then c() is called on it.
        u adapter = new u(r(), a_6, uiItems);
        a_6.setAdapter(adapter);
        adapter.c();

    }

    @Override
    public int[] a() {
        int[] ids = {com.elmetia.v.a.f.fp};
        return ids;
    }

    @Override
    public void a(View v) {
        Activity activity = (Activity) r();
        int id = v.getId();
        if (id == com.elmetia.v.a.f.fp) {
            if (com.elmetia.m.b.f()) {
                // Message 0 reaches handleMessage, which calls d.a() and then super.handleMessage.
                u().sendEmptyMessage(0);
            } else {
                com.elmetia.m.c loginSettings = new com.elmetia.m.c();
                loginSettings.j = 0;
                t.b(this, loginSettings);
            }
        }
    }

    public void k() {
        s();
        final String code = e_4.m;
        // Code and time are captured before sending so the callback can check the reply against
        // them.
        final long timestamp = System.currentTimeMillis();
        int requestId = com.elmetia.u.a.a.a(code, timestamp, new KTNetRequestListener() {

            @Override
            public void onNetRequestComplete(KTNetRequest request, boolean success, Object data, Object error) {
                d.this.t();
                if (success) {
                    com.elmetia.w.a.d pagination = (com.elmetia.w.a.d) data;
                    // The reply is used only when its m equals the sent code and
                    // pagination.a(timestamp) is true; otherwise it is dropped silently.
                    if (code.equals(pagination.m) && pagination.a(timestamp)) {
                        ArrayList<KTRewardItem> rewards = new ArrayList<KTRewardItem>();
                        // Each element of pagination.b() must be a KTRewardItem; they are copied
                        // into a new list before being handed on.
                        for (int i = 0; i < pagination.b().size(); i++) {
                            KTRewardItem reward = (KTRewardItem) pagination.b().get(i);
                            rewards.add(reward);
                        }
                        com.elmetia.core.a_2.d().a(rewards);
                    }
                } else {
                    d.this.a(b_2.a(), null, null);
                    // On failure the error must be a KTError. Its description goes to
                    // com.elmetia.tools.e.a after a(b_2.a(), null, null).
                    KTError error2 = (KTError) error;
                    com.elmetia.tools.e.a(error2.description);
                }
            }
        });
        a(requestId);
    }


    @Override
    protected void a(com.kryptanium.d.a notification) {
        super.a(notification);
        KTLog.v("KTRedemptionResultController", "Redemption.handleNotification:" + notification);
        // Matching uses notification.a, so any other name does nothing beyond
        // super.a(notification).
        if ("kt.login".equals(notification.a)) {
            k();
        } else if ("kt.loginregister.finish".equals(notification.a)) {
            // Same button state as the f() branch of h(), without sending the request.
            b_5.setText(com.elmetia.v.a.k.L);
            c.setVisibility(View.GONE);
            n();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                d.a();
            }
            break;
        }
        return super.handleMessage(msg);
    }

}
