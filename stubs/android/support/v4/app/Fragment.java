package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the pre-AndroidX support library's Fragment (not served, and no Jetifier here):
 * ARouter's compiler looks the type up, and its navigation hands arguments to one.
 */
public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
