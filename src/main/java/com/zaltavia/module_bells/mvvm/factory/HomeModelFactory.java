/*
 * Creates HomeViewModel for ViewModelProvider and hands it the Application that AndroidViewModel
 * needs. One factory is kept and is rebuilt only when it is asked for with a different
 * application.
 */
package com.zaltavia.module_bells.mvvm.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zaltavia.module_bells.mvvm.viewmodel.HomeViewModel;

public class HomeModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static HomeModelFactory instance;
    private final Application application;

    private HomeModelFactory(Application application) {
        this.application = application;
    }

    public static HomeModelFactory getInstance(Application application) {
        // Identity comparison: a call with another Application object replaces the cached factory
        // instead of reusing one bound to the old application.
        if (instance == null || instance.application != application) {
            instance = new HomeModelFactory(application);
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes such as ViewModel, which still yield a
        // HomeViewModel; any other class throws.
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
