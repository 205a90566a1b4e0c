package per.goweii.anylayer;

import android.app.Dialog;
import android.view.View;

/**
 * Stand-in for AnyLayer (not served), under the names its callers use: a shown layer; g(id) finds
 * a view in it, F() dismisses it.
 */
public class j {
    /** Binds the layer's views once it is shown. */
    public interface c_2 {
        void bindData(j layer);
    }

    Dialog dialog;
    View content;

    public View g(int id) {
        return content.findViewById(id);
    }

    public void F() {
        dialog.dismiss();
    }
}
