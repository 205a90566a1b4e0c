package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for AnyLayer's dialog layer (not served), under the names its callers use: a dialog
 * that shows the content layout at the gravity, dim and colour set, then runs the binder.
 */
public class d_2 extends j {
    private final Context context;
    private int layoutId;
    private boolean cancelOnTouchOutside;
    private float dimAmount;
    private int gravity;
    private int backgroundColor;
    private c_2 binder;

    private d_2(Context context) {
        this.context = context;
    }

    public static d_2 b(Context context) {
        return new d_2(context);
    }

    /** The content layout. */
    public d_2 a(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** Cancel on a touch outside. */
    public d_2 c(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        return this;
    }

    /** The dim amount behind. */
    public d_2 b(float amount) {
        this.dimAmount = amount;
        return this;
    }

    /** The animation style; a plain dialog has none. */
    public d_2 a(f.a_2 style) {
        return this;
    }

    /** The gravity of the content. */
    public d_2 c(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** The background colour. */
    public d_2 e(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Dismiss by dragging; a plain dialog has none. */
    public d_2 j(boolean drag) {
        return this;
    }

    /** The binder of the content's views. */
    public d_2 a(c_2 binder) {
        this.binder = binder;
        return this;
    }

    /** Shows the layer. */
    public void T_() {
        content = LayoutInflater.from(context).inflate(layoutId, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(dimAmount);
        if (binder != null) {
            binder.bindData(this);
        }
        dialog.show();
    }
}
