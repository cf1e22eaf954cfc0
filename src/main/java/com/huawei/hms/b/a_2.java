/*
 * Base class for an alert dialog whose title, message and button labels come from four abstract
 * text methods; a null text leaves that part out. a(Activity, a_3) stores the activity and the
 * callback, then builds the dialog with a(Activity) and shows it. The activity must be stored
 * first because the builder takes its context from e(). a() cancels the shown dialog and b()
 * dismisses it, while c() and d() forward to the callback's b and a.
 */
package com.huawei.hms.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.mpaas.project.aar.convert.converter.ConvertResouceUtils;

public abstract class a_2 {

    public interface a_3 {

        void b(a_2 dialog);

        void a(a_2 dialog);
    }

    private Activity a;
    private a_3 c;
    private AlertDialog b;

    protected abstract String c(Context context);

    protected abstract String a(Context context);

    protected abstract String b(Context context);

    protected abstract String d(Context context);

    protected AlertDialog a(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(e(), f());

        String title = c(activity);
        if (title != null) {
            builder.setTitle(title);
        }

        String message = a((Context) activity);
        if (message != null) {
            builder.setMessage(message);
        }

        String positiveButton = b(activity);
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, new b(this));
        }

        String negativeButton = d(activity);
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, new c(this));
        }

        return builder.create();
    }

    public void a(Activity activity, a_3 callback) {

        this.a = activity;
        this.c = callback;

        // Nothing is built or shown for a null or finishing activity, although the activity and
        // the callback have already been stored.
        if (this.a == null || this.a.isFinishing()) {
            com.huawei.hms.support.log.a_2.d("AbstractDialog", "In show, The activity is null or finishing.");
            return;
        }
        b = a(this.a);
        // Touching outside the dialog does not close it; cancel and key events go to the listeners
        // set next.
        b.setCanceledOnTouchOutside(false);
        b.setOnCancelListener(new d(this));
        b.setOnKeyListener(new e(this));
        b.show();
    }

    public void a() {
        if (b != null) {
            b.cancel();
        }
    }

    public void b() {
        if (b != null) {
            b.dismiss();
        }
    }

    protected void c() {
        if (c != null) {
            c.b(this);
        }
    }

    protected void d() {
        if (c != null) {
            c.a(this);
        }
    }

    protected Activity e() {
        return a;
    }

    protected int f() {
        // This is the theme argument for the builder: 0 when the Theme.Emui style resolves to a
        // nonzero id and the SDK is Jelly Bean or higher, otherwise THEME_HOLO_LIGHT.
        return e(a) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? 0 : AlertDialog.THEME_HOLO_LIGHT;
    }

    private static int e(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        return ConvertResouceUtils.getIdentifier(resources, "androidhwext:style/Theme.Emui", null, null);
    }
}
