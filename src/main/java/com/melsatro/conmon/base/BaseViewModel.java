package com.melsatro.conmon.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.melsatro.conmon.http.exception.ApiException;

/**
 * View models reach the backend through their repository ({@code repository} in Kotlin) and publish failures to
 * {@link #exceptionMutableLiveData}.
 */
public abstract class BaseViewModel<R> extends AndroidViewModel {
    public final MutableLiveData<ApiException> exceptionMutableLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingStatus = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public abstract R getRepository();
}
